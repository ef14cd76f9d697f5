/*
 * Final class with no fields that overrides both equals and hashCode.
 */
package app.model.codec;

public final class OpaqueToken {
    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }
}
