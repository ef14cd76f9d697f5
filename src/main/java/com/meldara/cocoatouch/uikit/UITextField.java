package com.meldara.cocoatouch.uikit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldara.cocoatouch.foundation.NSRange;

import java.util.Arrays;

/**
 * A text field over an EditText (a BackEditText in the layouts). Written in Java so that Kotlin
 * callers have both the text property and text().
 */
public class UITextField extends UIControl {
    /**
     * Set by the first setDelegate call and never cleared, so the widget's listeners are installed
     * once per field.
     */
    private UITextFieldDelegate delegate;
    private boolean listening;
    /**
     * True while the text is set from code: the delegate is asked only about what the user types.
     */
    private boolean settingText;

    private EditText editText() {
        return (EditText) getWidget$app_prodRelease();
    }

    public String text() {
        return editText().getText().toString();
    }

    public String getText() {
        return text();
    }

    public void setText(String text) {
        // Code-set text passes the input filter without asking the delegate; finally clears the
        // flag even if setText throws. The text watcher still reports code-set changes.
        settingText = true;
        try {
            editText().setText(text);
        } finally {
            settingText = false;
        }
    }

    public void setPlaceholder(String placeholder) {
        editText().setHint(placeholder);
    }

    public void becomeFirstResponder() {
        EditText editText = editText();
        editText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void resignFirstResponder() {
        EditText editText = editText();
        editText.clearFocus();
        InputMethodManager keyboard = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isSecureTextEntry() {
        return editText().getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    public void setSecureTextEntry(boolean secure) {
        EditText editText = editText();
        editText.setTransformationMethod(secure ? PasswordTransformationMethod.getInstance() : null);
        editText.setSelection(editText.length());
    }

    /**
     * The backspace key as a key event (a hardware key; soft keyboards send one on an empty
     * field): deletes the selection, or the character before the cursor. Subclasses override it
     * to hear the key.
     */
    public void deleteBackward() {
        EditText editText = editText();
        // Selection offsets are -1 when there is no cursor; clamping to 0 turns that into no
        // deletion.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start != end) {
            // The start offset can lie after the end one, e.g. start 5 and end 2 deletes [2, 5).
            editText.getText().delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editText.getText().delete(start - 1, start);
        }
    }

    /**
     * The widget's events reach the delegate from here on: each insertion or deletion first
     * (textFieldShouldChange may refuse it), the text watcher's before and after, focus, and the
     * return key (textFieldShouldReturn returning false takes the key).
     */
    public void setDelegate(UITextFieldDelegate delegate) {
        this.delegate = delegate;
        // Later calls only swap the delegate, which every listener reads when its event fires.
        if (listening) {
            return;
        }
        listening = true;
        EditText editText = editText();

        InputFilter[] filters = editText.getFilters();
        // Appends to the widget's existing filters instead of replacing them.
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = (source, start, end, dest, dstart, dend) -> {
            UITextFieldDelegate current = this.delegate;
            // A null result keeps the change as typed.
            if (current == null || settingText) {
                return null;
            }
            String string = source.subSequence(start, end).toString();
            // Returning the replaced span of dest keeps the old text, refusing the change. For a
            // deletion source is empty, so string is "".
            return current.textFieldShouldChange(this, new NSRange(), string) ? null : dest.subSequence(dstart, dend);
        };
        editText.setFilters(filters);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (UITextField.this.delegate != null) {
                    UITextField.this.delegate.textFieldBeforeChange(UITextField.this, s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (UITextField.this.delegate != null) {
                    UITextField.this.delegate.textFieldDidChange(UITextField.this);
                }
            }
        });

        // This replaces any focus listener set earlier on the widget.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            UITextFieldDelegate current = this.delegate;
            if (current == null) {
                return;
            }
            if (hasFocus) {
                current.textFieldDidBeginEditing(this);
            } else {
                current.textFieldDidEndEditing(this);
            }
        });

        editText.setOnEditorActionListener((view, actionId, event) -> {
            UITextFieldDelegate current = this.delegate;
            // True consumes the editor action, so the widget's default action does not run.
            return current != null && !current.textFieldShouldReturn(this);
        });

        editText.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down of delete is handled; the key-up and all other keys go on to the
            // widget.
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            deleteBackward();
            // Taking the key leaves deleteBackward, or a subclass override, as the only deletion
            // for it.
            return true;
        });
    }
}
