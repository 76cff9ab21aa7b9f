/*
 * A SimpleDraweeView that passes each size change to one optional listener after the superclass
 * has handled it, so callers can act on the measured width and height.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 需要知道宽高的view，在onSizeChanged方法中回调
 */
public class BabelDraweeView extends SimpleDraweeView {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h);
    }

    private OnSizeChangedListener sizeChangedListener;

    public BabelDraweeView(Context context) {
        super(context);
    }

    public BabelDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a listener the size change is simply not forwarded; setSizeChangedListener
        // replaces any earlier listener.
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h);
        }
    }

    public void setSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }
}
