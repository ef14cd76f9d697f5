/*
 * Rebuilds a CounterSnapshot from a Parcel by reading its block of tagged fields: ints under ids 1
 * to 4 and a long under id 5. Ids it does not know are skipped, and any field that never appears
 * keeps its zero default.
 */
package app.model.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class CounterSnapshotCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new CounterSnapshot[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the data position where this object's block ends, and the loop below
        // reads fields until it reaches that position.
        int end = ParcelReader.readHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        long field5 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits as the field id, while the full header goes
            // on to each read call.
            char fieldId = (char) header;
            if (fieldId == 1) {
                field1 = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                field2 = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                field3 = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                field4 = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                // An id outside 1 to 5 is stepped over, so data from a layout with extra fields
                // still parses.
                ParcelReader.skipField(parcel, header);
            } else {
                field5 = ParcelReader.readLong(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the offset end.
        ParcelReader.checkEnd(parcel, end);
        return new CounterSnapshot(field1, field2, field3, field4, field5);
    }
}
