/*
 * Converts PDF bytes into a base64 data URI string and back into a temporary file. getPdfContents
 * reads a content URI through encodePdfToBase64Binary, which prepends pdfPrefix. createTempPdfFile
 * strips that prefix, decodes the rest and writes it to a new file in the cache directory, so the
 * output of one can feed the other.
 */
package com.meldara.android.utils;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.meldara.cocoatouch.uikit.UIApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
	private static final String pdfPrefix = "data:application/pdf;base64,";

	public final static class Companion {

		private Companion() {}

		private final String encodePdfToBase64Binary(InputStream inputStream) throws IOException {
			StringBuilder builder = new StringBuilder(pdfPrefix);

			// Read the whole stream into memory before encoding it
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
			// Reads 8192-byte chunks until read returns -1; available() only sizes the initial
			// buffer.
			byte[] chunk = new byte[8192];
			while (true) {
				int read = inputStream.read(chunk);
				if (read < 0) {
					break;
				}
				buffer.write(chunk, 0, read);
			}

			return builder.append(Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP)).toString();
		}

		public final File createTempPdfFile(String encodedDocument) throws IOException {
			// replace strips every occurrence of the prefix, and input without it is decoded
			// unchanged.
			encodedDocument = encodedDocument.replace(pdfPrefix, "");

			File file = File.createTempFile("tempFile", ".pdf", UIApplication.Companion.getContext().getCacheDir());
			try {
				byte[] data = Base64.decode(encodedDocument, Base64.DEFAULT);

				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(data);
					fos.flush();
				}

			} catch (Exception e) {
				// Base64 or write failures yield null, while an IOException from createTempFile
				// propagates.
				file = null;
			}

			return file;
		}

		public final @NonNull String getPdfContents(Uri uri) throws IOException {
			InputStream stream;

			if (uri.getPath() != null) {
				stream = UIApplication.Companion.getContext().getContentResolver().openInputStream(uri);
				if (stream != null) {
					try {
						return encodePdfToBase64Binary(stream);
					} finally {
						stream.close();
					}
				}
			}

			// Reached when the URI has no path or the resolver gives no stream.
			return "";
		}
	}

	public static final Companion Companion = new Companion();
}
