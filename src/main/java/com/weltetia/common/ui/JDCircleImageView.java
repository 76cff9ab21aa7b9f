/*
 * Draws the image clipped to the largest circle centred in the view, then optionally strokes a
 * ring over it as a border. Border width and color come from the JDCircleImageView styleable
 * attributes and default to 0 px and white; with width 0 no ring is drawn.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltetia.common.R;

/**
 * 圆形图片（头像等）：按控件的内切圆裁剪，可带边框（borderWidth、borderColor）
 */
public class JDCircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public JDCircleImageView(Context context) {
        this(context, null);
    }

    public JDCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JDCircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.JDCircleImageView_borderWidth, 0);
        borderPaint.setColor(a.getColor(R.styleable.JDCircleImageView_borderColor, Color.WHITE));
        // The TypedArray must be recycled once its values have been read.
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-size sets the radius: a 200×100 view gives centre (100, 50) and radius
        // 50.
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring lifts the clip so the border stroke is drawn unclipped.
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the circle: width 4 and radius 50 put the path at 48, painting 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
