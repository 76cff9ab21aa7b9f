/*
 * A view that fills a triangle spanning its full bounds, with the apex at the top center and the
 * base along the bottom edge. The color starts from a resource default and can be changed with
 * setTriangleColor.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.util.color.SettlementColorUtils;

public class ExceptionTriangleView extends View {

    private Paint mPaint;

    public ExceptionTriangleView(Context context) {
        // Delegating with null attrs gives this constructor the same paint setup as the
        // two-argument one.
        this(context, null);
    }

    public ExceptionTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw and setTriangleColor both use this paint, and the constructors create it.
        mPaint = new Paint();
        mPaint.setColor(SettlementColorUtils.resolveColor(null, context.getResources().getColor(R.color.c_f0f2f5)));
    }

    public ExceptionTriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setColor(SettlementColorUtils.resolveColor(null, context.getResources().getColor(R.color.c_f0f2f5)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        int width = this.getWidth();
        // Example: a 20x10 view gets apex (10,0) and base corners (0,10) and (20,10); the path is
        // rebuilt on each draw, so it follows size changes.
        Path path = new Path();
        path.moveTo(width / 2.0f, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    public void setTriangleColor(int color) {
        mPaint.setColor(color);
        // invalidate schedules onDraw so the new color shows.
        this.invalidate();
    }

}
