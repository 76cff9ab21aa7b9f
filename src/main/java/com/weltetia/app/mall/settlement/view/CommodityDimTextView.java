/*
 * A TextView that reports whether its current text, measured as one line with its own paint, is
 * wider than the space inside its left and right padding. The measure and text-change overrides
 * only pass through to TextView.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommodityDimTextView extends TextView {
    public CommodityDimTextView(Context context) {
        super(context);
    }

    public CommodityDimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityDimTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    private int getContentWidth(){
        // Before layout getWidth() is 0, so this is 0 or negative, and isTextTooLong then returns
        // true for any text wider than that.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public boolean isTextTooLong(){
        final Paint paint = getPaint();
        float textLength = paint.measureText(getText().toString());
        if(textLength > getContentWidth()){
            return true;
        }
        return false;
    }
}
