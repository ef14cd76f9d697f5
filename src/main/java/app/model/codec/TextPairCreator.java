package app.model.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * A Parcelable creator for TextPair. Field 2 is read as first and field 3 as second.
 */
public final class TextPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new TextPair[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel in = parcel;
        int n = ParcelReader.readHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 2) {
                first = ParcelReader.readString(in, header);
            } else if (c != 3) {
                // Other ids are skipped, and absent strings stay null.
                ParcelReader.skipField(in, header);
            } else {
                second = ParcelReader.readString(in, header);
            }
        }
        ParcelReader.checkEnd(in, n);
        return new TextPair(first, second);
    }
}
