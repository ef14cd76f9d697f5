package app.model.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/**
 * A Parcelable creator for CounterSnapshot. Ids 1 to 4 hold ints and id 5 holds a long.
 */
public final class CounterSnapshotCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new CounterSnapshot[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel in = parcel;
        int n = ParcelReader.readHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        long field5 = 0;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header carry the field id.
            char c = (char) header;
            if (c == 1) {
                field1 = ParcelReader.readInt(in, header);
            } else if (c == 2) {
                field2 = ParcelReader.readInt(in, header);
            } else if (c == 3) {
                field3 = ParcelReader.readInt(in, header);
            } else if (c == 4) {
                field4 = ParcelReader.readInt(in, header);
            } else if (c != 5) {
                // Unknown ids are skipped rather than rejected.
                ParcelReader.skipField(in, header);
            } else {
                field5 = ParcelReader.readLong(in, header);
            }
        }
        // Checks that reading stopped exactly at the end offset n.
        ParcelReader.checkEnd(in, n);
        return new CounterSnapshot(field1, field2, field3, field4, field5);
    }
}
