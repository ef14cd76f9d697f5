/*
 * Enum of track kinds, each with a fixed number from 0 to 3 that getNumber returns.
 */
package app.model.codec;

public enum TrackType implements NumericEnum {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    public final int value;

    private TrackType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
