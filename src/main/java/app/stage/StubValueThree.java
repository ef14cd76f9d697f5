/*
 * Final class with no fields that overrides equals and hashCode together.
 */
package app.stage;

public final class StubValueThree {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
