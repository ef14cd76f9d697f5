package com.meldara.android.utils

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.meldara.cocoatouch.uikit.UIColor

import java.lang.ref.WeakReference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A length in dp, as the screens pass it before converting with dpToPx.
 */
typealias Dp = Int

/**
 * Converts dp to px with the system density, e.g. 16 dp is 32 px at density 2.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Keeps the fraction, e.g. 1.5f dp is 3.75f px at density 2.5.
 */
val Float.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Truncates toward zero, e.g. 33 px at density 2 gives 16 dp, not 16.5.
 */
val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

// Function forms of the properties above, as some screens call them.
@JvmName("dpToPxOf")
fun getDpToPx(value: Int): Int = value.dpToPx

/**
 * Both overloads share the JVM name dpToPxOf; their Int and Float parameters keep the two
 * signatures apart.
 */
@JvmName("dpToPxOf")
fun getDpToPx(value: Float): Float = value.dpToPx

@JvmName("pxToDpOf")
fun getPxToDp(value: Int): Int = value.pxToDp

/**
 * Transparent; the name that Kotlin callers import next to UIColor.CLEAR.
 */
val UIColor.Companion.CLEAR: UIColor
    get() = UIColor.CLEAR

/**
 * The Kotlin name of UIColor_ExtensionsKt.isLight.
 */
fun isLight(color: UIColor): Boolean = UIColor_ExtensionsKt.isLight(color)

/**
 * Detaches the view from its parent, if it has one, so that it can be added elsewhere.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * A delegate that holds its value through a WeakReference, so it does not keep the value alive.
 */
fun <T> weakReference(value: T? = null): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    // The first value is held weakly too, so a read after garbage collection returns null.
    private var reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each set replaces the reference, and the old referent is not kept.
        reference = WeakReference(value)
    }
}

/**
 * The cursor and selection handles can be set from code only from API 29 on; before that they
 * keep the theme's colour.
 */
fun EditText.setCursorDrawableColor(color: Int) {
    // Below API 29 this does nothing, so the cursor keeps the theme's drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable = GradientDrawable().apply {
            setColor(color)
            // 2 dp wide and as tall as the text size in px, e.g. 4 px by 32 px at density 2 with
            // 32 px text.
            setSize(2.dpToPx, textSize.toInt())
        }
    }
}

/**
 * Tints the three selection handles from API 29 on; earlier it does nothing.
 */
fun EditText.setHandlesColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // mutate() gives each drawable its own state, so the tint does not reach other views that
        // share it. A null handle is left as it is.
        textSelectHandle?.let { setTextSelectHandle(it.mutate().apply { setTint(color) }) }
        textSelectHandleLeft?.let { setTextSelectHandleLeft(it.mutate().apply { setTint(color) }) }
        textSelectHandleRight?.let { setTextSelectHandleRight(it.mutate().apply { setTint(color) }) }
    }
}
