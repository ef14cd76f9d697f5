/*
 * Themes an EditText's text, hint, cursor, selection highlight and selection handles from
 * ThemeGateway, over a transparent background. The class is open so subclasses can extend
 * setupTheme.
 */
package com.meldara.android.utils.theme

import android.graphics.Color
import android.widget.EditText
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.utils.setCursorDrawableColor
import com.meldara.android.utils.setHandlesColor
import com.meldara.cocoatouch.uikit.UITextField

open class ThemedTextField : UITextField() {
    /**
     * Subclasses that call super first can then override any colour set here, such as the
     * highlight.
     */
    open fun setupTheme() {
        (widget as EditText).setTextColor(ThemeGateway.inputColor.argb)
        (widget as EditText).setHintTextColor(ThemeGateway.borderColor.argb)
        (widget as EditText).setBackgroundColor(Color.TRANSPARENT)
        (widget as EditText).setCursorDrawableColor(ThemeGateway.actionOrSelectionColor.argb)
        (widget as EditText).highlightColor = ThemeGateway.menuBackgroundColor.argb
        (widget as EditText).setHandlesColor(ThemeGateway.actionOrSelectionColor.argb)
    }
}
