/*
 * Decodes a base64 image, with or without a data-URL header, into a Bitmap and loads it into a
 * UIImageView with Coil. Corners are rounded only when cornerRadius is positive.
 */
package com.meldara.android.utils

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.meldara.cocoatouch.uikit.UIImageView

import java.util.regex.Pattern

fun UIImageView.base64(base64String: String) {
    val regex = "^data:image\\/[a-z]+;base64,"
    val pattern = Pattern.compile(regex)
    // Removes a leading header such as data:image/png;base64, so only the payload is decoded. A
    // string without the header passes through unchanged.
    val data = pattern.matcher(base64String).replaceAll("").toByteArray()
    val imageData = Base64.decode(data, Base64.DEFAULT)
    val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
    (widget as ImageView).load(bitmap) {
        if (cornerRadius > 0) {
            val radius = cornerRadius.toFloat().dpToPx
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }
    }
}
