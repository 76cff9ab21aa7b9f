/*
 * A FrameLayout that keeps a global layout listener registered while it is attached to a window,
 * and holds a KeyboardListener callback with show and hide events. Each attach creates a new
 * KeyboardLayoutListener with this layout, and detach removes it, so reattaching does not leave an
 * old one registered.
 */
package com.weltetia.common.babel.view.view.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyBoradFrameLayout extends FrameLayout {
    boolean keyboardShown = false;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    KeyboardListener listener;
    public KeyBoradFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyBoradFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoradFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        globalLayoutListener = new KeyboardLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (globalLayoutListener != null) {
            // The removal method was renamed at API 16; older devices only have
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }
    }

    /**
     * Stores the callback in a package-visible field; passing null clears it.
     */
    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShow();
        void onKeyboardHide();
    }


}
