/*
 * Scratch card: a grey cover bitmap the size of the view is drawn over whatever lies beneath, and
 * touch strokes clear it with a round transparent brush. On finger lift, ScratchCardPercentTask
 * runs at once on the same thread. If it leaves scratchState at STATE_COMPLETE, the cover stops
 * drawing, touches are refused and the listener's complete is called. reset, which also runs on
 * every size change, builds a new cover and returns to scratching.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刮刮卡：灰色涂层盖住下面的奖品，手指划过处被刮开；刮开七成以上（ScratchCardPercentTask 置 scratchState 为
 * 3003）即算刮完，通知 ScratchCardListener。
 */
public class JshopSignScratchCardView extends View {

    /** 刮完 */
    public interface ScratchCardListener {
        void complete();
    }

    /**
     * The cover draws and takes touches in every state except STATE_COMPLETE.
     */
    static final int STATE_SCRATCHING = 3001;
    static final int STATE_COMPLETE = 3003;

    /** 涂层 */
    Bitmap mBitmap;
    int scratchState = STATE_SCRATCHING;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private ScratchCardListener listener;

    public JshopSignScratchCardView(Context context) {
        this(context, null);
    }

    public JshopSignScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the stroked pixels of the cover transparent, which uncovers what lies
        // beneath the view.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // The brush is 40dp wide, converted to pixels; at density 2 that is 80 px.
        erasePaint.setStrokeWidth(40 * context.getResources().getDisplayMetrics().density);
    }

    public void setScratchCardListener(ScratchCardListener listener) {
        this.listener = listener;
    }

    /** 重新盖上涂层 */
    public void reset() {
        scratchState = STATE_SCRATCHING;
        // Before layout the size is 0, so no cover is made; onSizeChanged calls reset again once a
        // size is known.
        if (getWidth() > 0 && getHeight() > 0) {
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(mBitmap);
            coverCanvas.drawColor(0xffc0c0c0);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null && scratchState != STATE_COMPLETE) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before a cover exists, or after completion, leaves the touch to other
        // views.
        if (coverCanvas == null || scratchState == STATE_COMPLETE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                coverCanvas.drawPoint(lastX, lastY, erasePaint);
                break;
            case MotionEvent.ACTION_MOVE:
                coverCanvas.drawLine(lastX, lastY, event.getX(), event.getY(), erasePaint);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // run() is called directly, so the state it sets can be checked on the very next
                // line.
                new ScratchCardPercentTask(this).run();
                if (scratchState == STATE_COMPLETE && listener != null) {
                    listener.complete();
                }
                break;
        }
        invalidate();
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
