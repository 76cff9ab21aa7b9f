/*
 * A TextView that reports no overlapping rendering, so view alpha is applied directly while
 * drawing. The constructors only delegate to TextView.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaTextView extends TextView {
    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overlapping text parts, such as shadows, may blend wrongly under partial alpha.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
