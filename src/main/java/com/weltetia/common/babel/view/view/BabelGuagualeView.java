/*
 * Implements a scratch card. An off-screen ARGB bitmap is painted with an opaque cover colour and
 * a tiled mask image, and finger drags are stroked into it with a CLEAR-mode round pen, so the
 * cover is erased and whatever lies behind the view shows through. onDraw shows only that bitmap.
 * onSizeChanged builds the bitmap, and refresh rebuilds it with a new path and reset flags. While
 * enabled is false, touches only notify the listener and fall to default handling. When enabled, a
 * press starts the path, moves extend and redraw it, and a release or cancel posts a
 * GuagualeCheckRunnable.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.weltetia.app.mall.R;

public class BabelGuagualeView extends View {

    int mWidth;
    int mHeight;

    /**
     * Copied into strokePaint only in the constructor, so changing this field afterwards does not
     * change the pen.
     */
    public int strokeWidth = 50;
    public int strokeColor = Color.RED;
    /**
     * Together with hasStarted, it stops a press from calling listener.start again; refresh sets
     * both back to false.
     */
    public boolean finished = false;
    public boolean enabled = false;
    /** 已为这张卡请求过抽奖结果：再次按下不再请求，refresh 后重置 */
    public boolean hasStarted = false;
    public float scratchRatio = 0.2f;

    /**
     * Static, so the display looked up through the first instance's context is reused by every
     * later instance.
     */
    private static Display defaultDisplay;
    private Point displaySize = new Point();

    private int maskResId = R.drawable.babel_guaguale_mask_icon;

    private BitmapDrawable maskDrawable;
    private PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Path scratchPath = new Path();
    private Paint coverPaint = new Paint();
    private Paint strokePaint;
    private Paint mBitmapPaint;
    private Canvas bitmapCanvas;
    private float mTouchY;
    private float mTouchX;
    Bitmap bitmap;
    ScratchListener listener;
    /**
     * Sized by resetCanvas to one int per bitmap pixel, e.g. a 300 x 100 card gets 30000 entries.
     */
    int[] pixels;
    int pixelCount;

    public BabelGuagualeView(Context context) {
        this(context, null);
    }

    public BabelGuagualeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelGuagualeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        coverPaint.setAntiAlias(true);
        coverPaint.setDither(true);
        // The opaque cover is drawn first, under the mask, so no transparent gaps remain before
        // scratching.
        coverPaint.setColor(0xfff3ebed);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);

        loadMask(maskResId);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setXfermode(porterDuffXfermode);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        // Cached so onMeasure can fall back to the screen width when it is not given an exact
        // width.
        getDefaultDisplay().getSize(displaySize);
    }

    private void loadMask(int resId) {
        Bitmap mask = BitmapFactory.decodeResource(getResources(), resId);
        maskDrawable = new BitmapDrawable(mask);
        // Repeat tiling lets one mask image fill the card whatever size resetCanvas gives its
        // bounds.
        maskDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public Display getDefaultDisplay() {
        if (defaultDisplay == null) {
            defaultDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }
        return defaultDisplay;
    }

    public void setListener(ScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // Each event reaching a disabled card, not only a press, calls start before the default
        // handling runs.
        if (!enabled) {
            if(listener != null) {
                listener.start();
            }
            result = super.onTouchEvent(event);
            return result;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Asks for a result only once per card: not after it has finished, and not again
                // once started.
                if (!finished && !hasStarted && listener != null) {
                    listener.start();
                }
                // Stops scrolling parents from taking over the drag while the user scratches.
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouchX = x;
                mTouchY = y;
                // The path accumulates across strokes and is redrawn whole on every move, which
                // CLEAR mode tolerates because erasing twice has no further effect.
                scratchPath.moveTo(mTouchX, mTouchY);
				break;
            case MotionEvent.ACTION_MOVE:
                mTouchX = x;
                mTouchY = y;
                scratchPath.lineTo(mTouchX, mTouchY);
                // bitmapCanvas exists only after onSizeChanged, so the view must have been sized
                // before a move arrives.
                bitmapCanvas.drawPath(scratchPath, strokePaint);
                invalidate();
				break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The check runs on a later loop pass, after this event has finished being
                // handled.
                postEndCallback();
				break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCanvas(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws whatever is left of the cover; the bitmap must already exist, which onSizeChanged
        // ensures.
        canvas.drawBitmap(bitmap, 0, 0, mBitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
            // An exact width with an unspecified height gives a 3:1 card, e.g. 900 becomes 300.
            // Without an exact width, the screen width is used, e.g. 1080 becomes 1080 x 360.
            mHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? mWidth / 3 : heightSize;
        } else {
            mWidth = displaySize.x;
            mHeight = mWidth / 3;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    private void resetCanvas(int w, int h) {
        // Bitmap.createBitmap rejects a zero width or height, so this needs a measured, non-empty
        // view.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);

        Rect bounds = new Rect(0,0,w,h);
        bitmapCanvas.drawRect(bounds, coverPaint);

        Rect src = new Rect(bounds);
        maskDrawable.setBounds(src);
        maskDrawable.draw(bitmapCanvas);

        // Reallocated on each reset so its length always matches the current bitmap.
        pixels = new int[w * h];
    }

    private void postEndCallback() {
        // A Handler created here binds to the calling thread's looper, which is the UI thread that
        // delivers touch events.
        Handler handler = new Handler();
        handler.post(new GuagualeCheckRunnable(this));
    }

    public void refresh() {
        finished = false;
        hasStarted = false;
        // A fresh path drops the old strokes, so they are not drawn again onto the new cover.
        scratchPath = new Path();
        loadMask(maskResId);
        // Uses the measured size, so calling refresh before the first measure passes zero to
        // resetCanvas.
        resetCanvas(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
        setVisibility(VISIBLE);
    }

    public interface ScratchListener {
        void start();

        void end();
    }
}
