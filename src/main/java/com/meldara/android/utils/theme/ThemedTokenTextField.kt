/*
 * Extends the themed text field with an alpha-tinted selection highlight and a callback fired on
 * backspace.
 */
package com.meldara.android.utils.theme

import android.widget.EditText
import com.meldara.android.gateways.ThemeGateway
import androidx.core.graphics.ColorUtils

class ThemedTokenTextField : ThemedTextField() {
    var backspacePressed: ((ThemedTokenTextField) -> Unit)? = null

    override fun setupTheme() {
        // This must run first, or the base class would overwrite the highlight with the menu
        // colour.
        super.setupTheme()
        (widget as EditText).highlightColor =
            ColorUtils.setAlphaComponent(ThemeGateway.actionOrSelectionColor.argb, 85)
    }

    /**
     * For example, an alpha of 85 out of 255 gives about 33 percent opacity. The callback runs
     * after the base deletion.
     */
    override fun deleteBackward() {
        super.deleteBackward()
        backspacePressed?.invoke(this)
    }
}
