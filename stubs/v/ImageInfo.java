// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package v;

import a0.ExifData;
import android.graphics.Matrix;
import y.TagBundle;

public interface ImageInfo {
    TagBundle getTagBundle();
    void populateExifData(ExifData.Builder builder);
    long getTimestamp();
    int getRotationDegrees();
    Matrix getSensorToBufferTransformMatrix();
}
