package com.meldara.cocoatouch.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class BackEditText extends AppCompatEditText {
    public OnBackListener backListener;

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Runs before the input method handles Back, so the listener fires even while the keyboard
        // is open; once per press, when the key is released.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null) {
                backListener.onBack();
            }
        }

        // Always defers to the superclass, so listening never consumes the Back key.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    public interface OnBackListener {
        void onBack();
    }
}
