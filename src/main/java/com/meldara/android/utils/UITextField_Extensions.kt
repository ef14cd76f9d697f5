/*
 * Sets up the EditText behind a UITextField for digit-only entry, a maximum width in dp, or a Go
 * action key.
 */
package com.meldara.android.utils

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.meldara.cocoatouch.uikit.BackEditText
import com.meldara.cocoatouch.uikit.UITextField

/**
 * The number-password variation brings up a numeric keypad. Clearing the transformation method
 * afterwards keeps the typed digits visible instead of masked.
 */
fun UITextField.enableOnlyNumber()  {
    (widget as BackEditText).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    (widget as BackEditText).transformationMethod = null
    (widget as BackEditText).imeOptions = EditorInfo.IME_ACTION_NONE
}

fun UITextField.maxWidth(dp: Dp)  {
    (widget as EditText).maxWidth = dp.dpToPx
}

/**
 * Shows a Go action key while keeping plain text as the raw input type.
 */
fun UITextField.setupEnterButton(){
    (widget as BackEditText).imeOptions = EditorInfo.IME_ACTION_GO
    (widget as BackEditText).setRawInputType(InputType.TYPE_CLASS_TEXT)
}
