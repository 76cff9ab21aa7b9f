/*
 * Numeric edit field that takes focus on every touch and consumes the release event. Its
 * onInputChange shows the cursor, switches between plain and password number input, replaces the
 * text and puts the caret at the end.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GeneralEditText extends AppCompatEditText {

    public GeneralEditText(Context context) {
        this(context, null);
    }

    public GeneralEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus is requested before the action check, so even a consumed ACTION_UP focuses the
        // field.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // Returning true here means the default TextView handling never sees the release; all
        // other actions still reach it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected void onInputChange(String newString, boolean isPlainText) {
        setCursorVisible(true);
        if (isPlainText) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        setText(newString);
        // newString must not be null here; the caret is placed after its last character.
        setSelection(newString.length());
    }
}
