/*
 * Final class with no fields or methods of its own.
 */
package app.model.codec;

public final class EmptyPlaceholder {
}
