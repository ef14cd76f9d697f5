/*
 * Rebuilds a TextPair from a Parcel field block, taking the first string from id 2 and the second
 * from id 3 and skipping all other ids.
 */
package app.model.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class TextPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TextPair[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String first = null;
        // Either string stays null if its field is absent from the block.
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                first = ParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                second = ParcelReader.readString(parcel, header);
            }
        }
        // Reading must stop exactly at end, or this check fails before the pair is built.
        ParcelReader.checkEnd(parcel, end);
        return new TextPair(first, second);
    }
}
