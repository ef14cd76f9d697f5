// Compile-only stand-in for a type that the unused files under src/main/java/app, d0 and net name; nothing runs it.
package y;

import a0.ExifData;

public interface CameraCaptureResult {
    TagBundle getTagBundle();
    void populateExifData(ExifData.Builder builder);
    long getTimestamp();
}
