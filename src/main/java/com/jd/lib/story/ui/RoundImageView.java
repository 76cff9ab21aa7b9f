/*
 * Draws its image clipped to a circle and strokes a ring along that circle's edge. The circle is
 * kept as a Path that is rebuilt whenever the size changes. It is centred in the view, and its
 * radius is half the width minus half the border width, so the circle is always sized by the
 * width. On API 11 and later, rendering uses a software layer.
 */
package com.jd.lib.story.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.story.R;

/**
 * 自定义ImageView加载圆形图片
 */
public class RoundImageView extends ImageView {
    private Path circlePath;
    private int borderColor, borderWidth;// 边框颜色和宽度

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.lib_story_RoundImageView, 0, 0);

        // Attributes are read by index: index 0 is the border width in pixels (default 0), and
        // index 1 is the border colour (default white).
        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, Color.WHITE);

        a.recycle();
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Before layout the size is usually 0, which gives an empty circle; onSizeChanged builds
        // the real path.
        updatePath(getWidth(), getHeight());
    }

    private void updatePath(int w, int h) {
        circlePath = new Path();
        // Example: w = 100 and borderWidth = 4 give centre x 50 and radius 48, so the 4 px stroke,
        // centred on the path, spans 46 to 50.
        circlePath.addCircle(w / 2, h / 2, w / 2 - borderWidth / 2, Path.Direction.CW);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restore();

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        circlePaint.setColor(borderColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(borderWidth);
        // With no border, a 2 px transparent stroke in SRC_OUT mode is drawn along the edge
        // instead of a coloured ring.
        if (borderWidth <= 0) {
            circlePaint.setColor(Color.TRANSPARENT);
            circlePaint.setStrokeWidth(2);
            circlePaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawPath(circlePath, circlePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            updatePath(w, h);
        }
    }
}
