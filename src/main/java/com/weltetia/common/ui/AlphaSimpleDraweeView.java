/*
 * A SimpleDraweeView that reports no overlapping rendering. This lets Android apply view alpha
 * while drawing, without an offscreen layer. The constructors only pass through to the parent.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class AlphaSimpleDraweeView extends SimpleDraweeView {
    public AlphaSimpleDraweeView(Context context) {
        super(context);
    }

    public AlphaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * False is right only while the drawn content never overlaps itself, or translucent drawing
     * can look wrong.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
