/*
 * Annotation type with no elements whose class the encoders pass to FieldOutlines.describe.
 */
package app.model.codec;

public @interface MessageTag {
}
