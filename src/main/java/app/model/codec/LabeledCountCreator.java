/*
 * Rebuilds a LabeledCount from a Parcel field block, reading an int count under id 2 and a String
 * label under id 3, and skipping every other id.
 */
package app.model.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class LabeledCountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LabeledCount[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int count = 0;
        // Without its fields the label stays null and the count zero.
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                count = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                label = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // The constructor takes the label first, although count has the lower field id.
        return new LabeledCount(label, count);
    }
}
