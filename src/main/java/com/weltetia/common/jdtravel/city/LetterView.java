/*
 * Draws a vertical column of index labels (three Chinese characters followed by A to Z) and turns
 * a finger's vertical position into one of them. onDraw splits the view height into equal slots,
 * one per label, and draws each label centred horizontally on its slot's bottom edge.
 * dispatchTouchEvent maps the touch y to the same slot index and reports each newly entered label
 * to the OnLetterChangedListener. It keeps pressed and chosenIndex as shared state, which onDraw
 * reads to tint the background. No label is reported or chosen until a listener has been set with
 * setOnLetterChangedListener.
 */
package com.weltetia.common.jdtravel.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class LetterView extends View {

    /**
     * Order matters: a label's array index is also its slot from the top, and the array length
     * (29) sets the slot height.
     */
    private String[] letters = {"当","历","热","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private TextView hintView;

    private OnLetterChangedListener letterListener;
    /**
     * 是否需要绘制背景，
     */
    private boolean pressed = false;
    /**
     * 当用户上下滑动时，记录当前的索引
     */
    private int chosenIndex = -1;

    public LetterView(Context context) {
        super(context);
        initPaint();
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private Paint mPaint;

    /**
     * Called by every constructor so the paint exists before the first onDraw; the text size comes
     * from a dimension resource, and since label widths differ they are measured per label when
     * drawing.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#6a737d"));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(getResources().getDimension(R.dimen.city_list_filter_text_size));
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.letterListener = listener;
    }


    public interface OnLetterChangedListener {
        /**
         * 索引改变
         *
         * @param s
         */
        public void onLetterChosen(String s);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed) {
            // 绘制背景
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        // 每个字母的高度
        final float height = getHeight() / (float) letters.length;
        float centerX;
        final int width = getWidth();
        for (int i = 0; i < letters.length; i++) {
            // Centring subtracts half the measured text width from half the view width; width / 2
            // is integer division, so an odd width loses half a pixel.
            centerX = width / 2 - mPaint.measureText(letters[i]) / 2;
            // Example: at a height of 580 px each slot is 580 / 29 = 20 px, so label 0 sits on
            // baseline 20 and the last label on baseline 580, the bottom edge.
            canvas.drawText(letters[i], centerX, i * height + height, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = chosenIndex;
        final OnLetterChangedListener listener = letterListener;
        // Uses the same slot division as onDraw: with a 580 px height, y = 45 gives 45 / 580 * 29
        // = 2.25, truncated to index 2, the third label. A y at or past the bottom gives 29 or
        // more and is rejected by the range checks below.
        final int c = (int) (y / getHeight() * letters.length);


        Log.d("MyLetterView","dispatchTouchEvent oldChoose="+oldChoose+"c ="+c+" action ="+action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Because UP and CANCEL reset chosenIndex to -1, a down inside the column always
                // counts as a change; with no listener set, nothing is chosen or redrawn here.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onLetterChosen(letters[c]);
                        chosenIndex = c;
                        Log.d("LetterView","b[choose] = "+letters[chosenIndex]);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a move into a different slot notifies the listener, so sliding within one
                // label fires it once.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onLetterChosen(letters[c]);
                        chosenIndex = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing pressed and chosenIndex and redrawing removes the tint and lets the
                // next down report its label even if it lands on the same slot.
                pressed = false;
                chosenIndex = -1;
                invalidate();
                break;
        }
        // Returning true for every action, including touches outside the slots, keeps the rest of
        // the gesture coming to this view.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }
}
