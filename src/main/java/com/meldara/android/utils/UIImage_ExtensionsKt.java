/*
 * Turns a UIImage's content URI into a JPEG data URI string with its EXIF orientation applied.
 * getBase64 opens the URI twice and takes the rotation from one stream via getImageRotation and
 * exifToDegrees. It decodes the other stream into a bitmap, rotates it with
 * getBitmapRotatedByDegree when needed and passes it to encodeImage.
 */
package com.meldara.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class UIImage_ExtensionsKt {
	public static final @NonNull String getBase64(UIImage image) throws IOException {

		InputStream exifStream = null;
		InputStream bitmapStream = null;

		String base64Representation = "";

		Uri data;
		if (image.getData() != null) {
			data = image.getData();
		} else {
			return base64Representation;
		}

		Context context = UIApplication.Companion.getContext();
		ContentResolver resolver = context.getContentResolver();
		// Returns an empty string if the image has no data URI, no stream opens or the data is no
		// image.
		exifStream = resolver.openInputStream(data);
		if (exifStream != null) {
			try {
				// A second stream is needed because reading the EXIF data consumes the first one
				bitmapStream = resolver.openInputStream(data);
				// An unreadable EXIF block only prints a stack trace and yields 0, which leaves
				// the image unrotated.
				int rotation = getImageRotation(exifStream);
				Bitmap selectedImage = BitmapFactory.decodeStream(bitmapStream);
				// The finally block still closes both streams on this early return.
				if (selectedImage == null)
					return base64Representation;
				if(rotation!=0)
					selectedImage = getBitmapRotatedByDegree(selectedImage, rotation);
				base64Representation = encodeImage(selectedImage);
			} finally {
				exifStream.close();

				if(bitmapStream != null) bitmapStream.close();
			}

			// encodeImage always writes JPEG, whatever type the resolver gives.
			base64Representation = "data:image/jpeg;base64," + base64Representation;
		}
		return base64Representation;
	}

	private static String encodeImage(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting, trading size for fidelity.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		String encImage = Base64.encodeToString(b, Base64.DEFAULT);
		// DEFAULT wraps its output with line breaks every 76 characters; removing them gives one
		// unbroken line.
		return encImage.replace("\n", "");
	}

	private static int exifToDegrees(int exifOrientation) {
		// Only the three pure rotations are mapped; flipped, transposed, normal or unknown
		// orientation values all return 0.
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
		return 0;
	}

	private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree) {
		Matrix matrix = new Matrix();
		matrix.preRotate(rotationDegree);
		// Rotating by 90 or 270 swaps the dimensions, e.g. 4000 x 3000 becomes 3000 x 4000; the
		// final true filters the resampling.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private static int getImageRotation(InputStream imageFile){
		int rotation = 0;
		try {
			ExifInterface exif =  new ExifInterface(imageFile);
			// A missing orientation tag gives the default 0, which maps to no rotation.
			int mOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			rotation =exifToDegrees(mOrientation);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}
}
