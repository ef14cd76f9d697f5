package app.model.codec;

/**
 * A class with no members. EmptyRecordEncoder encodes it.
 */
public final class EmptyRecord {
}
