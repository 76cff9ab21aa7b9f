/*
 * Numeric edit field that shows a delete icon at its right end and reports icon taps and text
 * updates to a Callback. When a touch is released over the icon, the field clears its text and
 * calls onDelClick. onInputChange replaces the text, switches between plain and password number
 * input, sets the text size and moves the caret to the end. A callback must be set through
 * setCallback before either path runs, because both call it directly.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selroza.dns.R;

public class DelEditText extends AppCompatEditText {
    /**
     * Receives delete taps and new text lengths; assigned only through setCallback.
     */
    private Callback mCallback;

    public DelEditText(Context context) {
        this(context, null);
    }

    public DelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The icon goes in the right drawable slot, index 2 of getCompoundDrawables(), which
        // onTouchEvent reads back to hit-test taps.
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.edit_delete_icon), null);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP is always consumed here, even when the tap misses the icon; every other action
        // goes to the default handling.
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawableRight = getCompoundDrawables()[2];
                // The hit test checks only the x axis, against the strip that ends at the right
                // padding edge. Example: width 300, right padding 10 and a 40 px icon give a hit
                // for 250 < x < 290, with both ends excluded.
                if (drawableRight != null && event.getX() < getWidth() - getPaddingRight() && event.getX() > getWidth() - getPaddingRight() - drawableRight.getBounds().width()) {
                    //“X”被点击
                    setText("");
                    setTextSize(20);
                    mCallback.onDelClick();
                }
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * A null newString skips the size callback and sets the caret to 0. Plain mode always uses
     * size 17. Password mode uses 17 only for an empty string and 20 otherwise, null included.
     */
    protected void onInputChange(String newString, boolean isPlainText) {
        if (newString != null) {
            mCallback.onInputSizeChange(newString.length());
        }
        if (isPlainText) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
            setTypeface(Typeface.DEFAULT);
            setTextSize(17);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            setTypeface(Typeface.DEFAULT);
            if (newString != null && newString.length() == 0) {
                setTextSize(17);
            } else {
                setTextSize(20);
            }
        }
        setText(newString);
        // Putting the caret after the last character makes further typing append; for example,
        // "123" puts it at 3.
        setSelection(newString != null ? newString.length() : 0);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    protected void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setDelTextSize(int size) {
        setTextSize(size);
    }

    public void setFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    interface Callback {
        void onDelClick();

        void onInputSizeChange(int size);
    }
}
