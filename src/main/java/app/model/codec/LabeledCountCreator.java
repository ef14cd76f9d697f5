package app.model.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * A Parcelable creator for LabeledCount. Field 2 holds the int and field 3 holds the string.
 */
public final class LabeledCountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LabeledCount[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel in = parcel;
        int n = ParcelReader.readHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            char c = (char) header;
            if (c == 2) {
                i = ParcelReader.readInt(in, header);
            } else if (c != 3) {
                // Unknown ids are skipped, so newer writers stay readable.
                ParcelReader.skipField(in, header);
            } else {
                str = ParcelReader.readString(in, header);
            }
        }
        ParcelReader.checkEnd(in, n);
        // A missing field keeps its default of 0 or null.
        return new LabeledCount(str, i);
    }
}
