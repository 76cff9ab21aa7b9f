/*
 * TextView whose long-click handling catches any exception from the framework's performLongClick
 * and then reports the click as not handled by returning false.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LongClickTextView extends TextView {
    public LongClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public LongClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickTextView(Context context) {
        super(context);
    }


    @Override
    public boolean performLongClick() {
        boolean b = false;
        try {
            b = super.performLongClick();
        } catch (Exception e) {
        }
        return b;
    }
}
