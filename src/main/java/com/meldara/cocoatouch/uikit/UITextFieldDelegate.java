package com.meldara.cocoatouch.uikit;

import com.meldara.cocoatouch.foundation.NSRange;

/**
 * Receives a text field's editing events; textFieldShouldChange can refuse an insertion and
 * textFieldShouldReturn the return key.
 */
public interface UITextFieldDelegate {
    /**
     * Returning false takes the return key from the widget; true lets its default action run.
     */
    boolean textFieldShouldReturn(UITextField textField);

    /**
     * Returning false keeps the old text; string is empty for a deletion.
     */
    boolean textFieldShouldChange(UITextField textField, NSRange range, String string);

    void textFieldBeforeChange(UITextField textField, CharSequence s, int start, int count, int after);

    void textFieldDidChange(UITextField textField);

    void textFieldDidBeginEditing(UITextField textField);

    void textFieldDidEndEditing(UITextField textField);
}
