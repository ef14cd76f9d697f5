/*
 * Presents a camera capture result as image metadata: the tag bundle, Exif fields and timestamp
 * are read from the wrapped result on each call, while rotation and the transform are fixed
 * values.
 */
package d0;

import android.graphics.Matrix;

import v.ImageInfo;

import y.CameraCaptureResult;
import y.TagBundle;

public final class CameraCaptureResultImageInfo implements ImageInfo {
    /**
     * Every forwarding method dereferences this field, so constructing with null makes those calls
     * throw NullPointerException.
     */
    public final CameraCaptureResult delegate;

    public CameraCaptureResultImageInfo(CameraCaptureResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public final TagBundle getTagBundle() {
        return this.delegate.getTagBundle();
    }

    @Override
    public final void populateExifData(a0.ExifData.Builder builder) {
        this.delegate.populateExifData(builder);
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    /**
     * Always 0. getSensorToBufferTransformMatrix() returns a new identity Matrix on each call, while
     * getTagBundle, populateExifData and getTimestamp go to the delegate.
     */
    @Override
    public final int getRotationDegrees() {
        return 0;
    }

    @Override
    public final Matrix getSensorToBufferTransformMatrix() {
        // Callers may change the returned matrix without affecting later calls.
        return new Matrix();
    }
}
