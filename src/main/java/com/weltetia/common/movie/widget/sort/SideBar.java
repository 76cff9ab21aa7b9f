/*
 * Draws the letters in equal vertical slots and maps touch height to a slot index; touchedIndex
 * links the two, choosing which letter is drawn highlighted and suppressing repeat callbacks while
 * the finger stays in one slot.
 */
package com.weltetia.common.movie.widget.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 城市列表右侧的字母索引："#"（热门城市）与 A-Z。触摸时把字母显示在 setTextView 给出的视图中，
 * 并在字母变化时通知监听器；抬起手指后隐藏该视图。
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnLetterChangedListener listener;
    private TextView letterView;
    /**
     * -1 means no letter is touched.
     */
    private int touchedIndex = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 显示当前触摸字母的视图
     */
    public void setTextView(TextView textView) {
        this.letterView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer slot height: a 540px bar gives 540 / 27 = 20px per letter.
        int singleHeight = getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(DPIUtil.dip2px(12.0F));
            paint.setColor(i == touchedIndex ? Color.parseColor("#f23030") : Color.parseColor("#686868"));
            float x = getWidth() / 2 - paint.measureText(LETTERS[i]) / 2;
            // Baseline at the bottom of slot i, 20 * i + 20, so "#" sits at 20 and "Z" at 540.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
            // reset clears color and size, which the next pass sets again.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Same 27 slots as drawing: y = 100 on a 540px bar gives 100 / 540 * 27 = 5, the letter
        // "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchedIndex = -1;
            invalidate();
            if (letterView != null) {
                letterView.setVisibility(View.INVISIBLE);
            }
        } else if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
            // A y below the bar gives 27 or more and is skipped; moving within one slot fires
            // nothing.
            touchedIndex = index;
            invalidate();
            if (letterView != null) {
                letterView.setText(LETTERS[index]);
                letterView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        // Returning true consumes every event of the gesture, so the later moves and ACTION_UP
        // reach this view.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
