/*
 * A FrameLayout that reports each height change to one ResizeListener, which lets the chat notice
 * the soft keyboard opening or closing.
 */
package com.weltetia.common.bing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat's front panel: tells its listener each change of its height.
 */
public class ResizeLayout extends FrameLayout {

    private ResizeListener listener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnResizeListener(ResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An old height of 0 is the first layout and is skipped, and width-only changes are
        // ignored. Example: going from 1800 to 1000 calls onResize(1800, 1000).
        if (listener != null && oldh != 0 && oldh != h) {
            listener.onResize(oldh, h);
        }
    }
}
