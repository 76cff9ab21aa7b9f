/*
 * Vertical letter index bar. It draws each entry of LETTERS in an equal-height slot and maps the
 * touch Y position to a slot index. Each newly touched letter is reported to the listener and
 * highlighted. Lifting the finger clears the highlight, makes the background transparent and hides
 * the optional dialog text view.
 */
package com.weltetia.app.mall.login.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

public class CountryListSideBar extends View {

    /**
     * 触摸事件处理回调接口
     */
    private OnLetterChangedListener listener;

    /**
     * A,B,C,D,E,…… 这是字母索引
     */
    public static String[] LETTERS = new String[] {"A", "B", "C",
        "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V",
        "W", "X", "Y", "Z"};

    /**
     * 当前触摸到的字母索引
     */
    private int touchedIndex = -1;
    /**
     * 用来绘制字母的画笔
     */
    private Paint paint = new Paint();
    /**
     * 显示选中索引内容的View
     */
    private TextView dialogTextView;

    public CountryListSideBar(Context context) {
        super(context);
    }

    public CountryListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryListSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置用来显示选中字母索引的View
     */
    public final void setTextView(TextView textView) {
        // In this class the view is only hidden, on ACTION_UP; nothing here makes it visible.
        this.dialogTextView = textView;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight(); // 边栏高度
        final int width = getWidth()  ;  // 边栏宽度
        // 边栏中每个字母所占的高度
        final int singleHeight = height / LETTERS.length;

        // beginning to paint a character (A, B, C ...)
        for (int i = 0; i < LETTERS.length; i++) {
            // Paint is reset at the end of every iteration, so colour, typeface, anti-aliasing and
            // size must be set again for each letter.
            paint.setColor(Color.parseColor("#2D90FF"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);

            paint.setTextSize(DPIUtil.dip2px(13.0F));
            // Only the touched slot gets the alternate colour and fake bold; touchedIndex -1 means
            // no slot is highlighted.
            if (i == touchedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // 计算边栏中当前展示的字母的x坐标
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // 计算边栏中当前展示的字母的y坐标
            float y = singleHeight * i + singleHeight;
            // y is the baseline at the bottom of slot i: with height 520, singleHeight is 20, so
            // letter 0 sits at 20 and letter 25 at 520. Integer division leaves any remainder
            // pixels unused at the bottom.
            canvas.drawText(LETTERS[i], x, y, paint);
            // Clears the highlight settings so they do not carry over to the next letter.
            paint.reset();
        }

    }

    /**
     * Returns true for every event, so the bar consumes all touches itself.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // The slot index is the touch's fraction of the height times the letter count, truncated.
        // For example, Y 130 on height 520 gives 130/520*26 = 6.5, so index 6, "G". A touch below
        // the bar gives 26 or more, which the range check rejects.
        final float touchedY = event.getY();

        /** 先记录下最后一次点击的字母索引index */
        final int lastIndex = touchedIndex;
        final OnLetterChangedListener listener = this.listener;
        /** 点击位置相对整个边栏的百分比乘以索引数组大小即得到了点击位置的字母索引*/
		final int thisIndex = (int) (touchedY / getHeight() * LETTERS.length);

        switch (action) {
            /** 如果手指抬起，就恢复当前索引到默认值，并且重新绘制画面 */
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                touchedIndex = -1;
                invalidate();
                if (dialogTextView != null) {
                    dialogTextView.setVisibility(View.INVISIBLE);
                }
                break;

            // Every action other than ACTION_UP lands here, including down and move.
            default:
                // The listener fires only when the slot changes, so moving within one letter
                // reports it once.
                if (lastIndex != thisIndex) {
                    // An out-of-range index is ignored and the previous highlight stays.
                    if (thisIndex >= 0 && thisIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[thisIndex],thisIndex);
                        }
                        touchedIndex = thisIndex;
                        invalidate();
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 设置触摸字母变化的监听
     */
    public final void setOnLetterChangedListener(OnLetterChangedListener listener) {
        // A null listener is allowed; dispatchTouchEvent skips the callback then.
        this.listener = listener;
    }


    /**
     * 事件回调接口
     *
     */
    public interface OnLetterChangedListener {
        void onTouchingLetterChanged(String letter,int thisIndex);
    }
}
