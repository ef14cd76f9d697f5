// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package parceling;

import android.os.Parcel;

public final class ParcelReader {
    public static int readHeader(Parcel parcel) { return 0; }
    public static int readInt(Parcel parcel, int header) { return 0; }
    public static long readLong(Parcel parcel, int header) { return 0; }
    public static String readString(Parcel parcel, int header) { return null; }
    public static void skipField(Parcel parcel, int header) { }
    public static void checkEnd(Parcel parcel, int end) { }
}
