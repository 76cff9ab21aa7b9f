/*
 * Drawee image view whose measured size keeps a width-to-height ratio, read from the first
 * attribute of R.styleable.image and defaulting to 1.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class JDImageView extends SimpleDraweeView {

    public JDImageView(Context context) {
        super(context);
        ratio = 1.0f;
    }

    public JDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.image);
        ratio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    private float ratio;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Examples: ratio 1.5 with width 300 measures 300 by 200, and ratio 0.5 with height 400
        // measures 200 by 400; the spec modes are ignored and only the sizes are used.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (ratio >= 1.0f) { // 宽固定，修改高度，高度 = 宽度/比例
            setMeasuredDimension(widthSize, Math.round(widthSize / ratio));

        } else { // 高固定，修改宽度，宽度 = 高度*比例
            setMeasuredDimension(Math.round(heightSize * ratio), heightSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false after the superclass has handled the event means that, on ACTION_DOWN,
        // the rest of the gesture goes to the parents instead of this view.
        super.onTouchEvent(event);
        return false;
    }

}
