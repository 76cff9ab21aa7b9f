/*
 * Draws the 26 letters in equal rows down the view's height and maps each touch's height to a row.
 * onTouchEvent keeps the row under the finger in touchedIndex, which onDraw paints in the
 * highlight colour, and calls the listener only when the finger reaches a different valid row.
 * Lifting or cancelling the touch clears the highlight without a call.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside the city list: draws A to Z from top to bottom and reports the letter under
 * the finger each time it changes.
 */
public class MyLetterView extends View {
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no row is touched, so no letter is highlighted.
     */
    private int touchedIndex = -1;

    public MyLetterView(Context context) {
        super(context);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / (float) LETTERS.length;
        // The text takes four fifths of a row and is capped at the view's width: a view 520 px
        // high and 30 px wide has rows of 20 px and a text size of 16.
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth()));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#E4393C") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // The baseline is at the bottom of row i, so in 20 px rows "A" sits on y 20 and "B" on
            // y 40.
            canvas.drawText(LETTERS[i], x, rowHeight * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The height is split into 26 equal bands: a touch at y 250 in a 520 px view gives 12.5,
        // cut to 12, "M". Values past either end fall outside 0 to 25 and are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
        } else if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
            touchedIndex = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true for every event keeps the rest of the gesture, its moves and its lift,
        // coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
