package app.model.codec;

/**
 * A class with no members. EmptyRecordCodecFactory encodes it.
 */
public final class EmptyRecord {
}
