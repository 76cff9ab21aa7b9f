/*
 * Vertical index strip that draws each entry of letters in an equal slice of its height and maps
 * touch positions back to an index. onTouchEvent records the touched index and calls the listener
 * only when the index changes to a valid one. It clears the index on up or cancel and redraws each
 * time, so onDraw paints the touched letter in the highlight color.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 字母索引边栏：letters 自上而下平分高度绘制，手指按住或滑过某个字母时回调一次。
 */
public class JDSideBar extends View {

    /**
     * Assigning a new array does not redraw by itself.
     */
    public String[] letters = new String[0];

    private OnLetterChangedListener listener;

    /**
     * -1 means no letter is touched.
     */
    private int touchedIndex = -1;

    private final Paint paint = new Paint();

    public JDSideBar(Context context) {
        super(context);
    }

    public JDSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.length == 0) {
            return;
        }
        // Integer division: height 520 with 26 letters gives 20 px slices, and leftover pixels at
        // the bottom stay empty.
        int singleHeight = getHeight() / letters.length;
        paint.setAntiAlias(true);
        paint.setTextSize(DPIUtil.dip2px(12.0F));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#f23030") : Color.parseColor("#686868"));
            float x = getWidth() / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of slice i, so with 20 px slices the first letter is
            // drawn at y = 20.
            canvas.drawText(letters[i], x, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters == null || letters.length == 0) {
            return false;
        }
        // Maps y to a fraction of the full height: y 105 of 520 with 26 letters gives 5.25,
        // truncated to 5; a small negative y also truncates to 0.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
        } else if (index != touchedIndex && index >= 0 && index < letters.length) {
            touchedIndex = index;
            if (listener != null) {
                listener.onLetterChanged(letters[index]);
            }
        }
        invalidate();
        // Returning true keeps the move events coming after the initial touch.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String key);
    }
}
