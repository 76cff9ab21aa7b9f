/*
 * Fresco image view that shifts its content vertically by translateY pixels before normal drawing.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserPlusDraweeView extends SimpleDraweeView {

    private int translateY = 0;

    public UserPlusDraweeView(Context context) {
        super(context);
    }

    public UserPlusDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas moves before super.onDraw, so everything SimpleDraweeView draws shifts
        // together.
        canvas.translate(0, translateY);
        super.onDraw(canvas);
    }
}
