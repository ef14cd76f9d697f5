/*
 * Declares a final class with no fields, methods or behaviour.
 */
package app.stage;

public final class EmptyMarker {
}
