/*
 * Draws its own text in black at 14dp without calling super.onDraw. Text that fits within the
 * width minus a 10dp margin is centred on one line. Longer text is left-aligned over at most two
 * lines, split by summing each character's width, and anything past the second line is not drawn.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CustomTextView extends TextView {
    private String content;
    private int width;

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        content = getText().toString();
        int half = DPIUtil.dip2px(10);// 留白
        Paint pt = getPaint();
        pt.setColor(Color.argb(255, 0, 0, 0));
        pt.setTextSize(DPIUtil.dip2px(14));
        FontMetrics fm = pt.getFontMetrics();
        // Line height is descent minus ascent; ascent is negative, so this is the full glyph
        // height.
        float intervalLine = fm.descent - fm.ascent;
        float startW = (width / 2) - DPIUtil.dip2px(1);
        // The first baseline sits one line height down, less 1dp, so the tallest glyphs stay
        // inside the top.
        float startH = intervalLine - DPIUtil.dip2px(1);// 第一行基线高度
        float widths[] = new float[content.length()];
        pt.getTextWidths(content, widths);
        if (Log.D) {
        }
        if (pt.measureText(content) <= width - half) {
            pt.setTextAlign(Align.CENTER);
            canvas.drawText(content,
                    (width / 2) - DPIUtil.dip2px(1), startH, pt);
        } else {
            // 文字过长时最多画两行
            pt.setTextAlign(Align.LEFT);
            int num = 0;
            for (int j = 0; j < 2 && num < widths.length; j++) {
                float sw = 0;
                int currentNum = num;
                // The limit is checked before each add, so the character that crosses it is still
                // kept: with a 100px limit and 30px characters, four characters (120px) land on
                // the line.
                for (int i = num; i < widths.length && sw < width - half; i++) {
                    sw = sw + widths[i];
                    currentNum = i;
                }
                // Moves the last included index past itself to serve as substring's exclusive end.
                currentNum = currentNum + 1;
                if (Log.D) {
                    Log.d("MyTextView", "onDraw --> ======num :" + currentNum + ","
                            + content.length());
                }

                // Line j is drawn at x 0 with its baseline j line heights below the first.
                canvas.drawText(content.substring(num, currentNum), 0 + 0, j
                        * intervalLine + startH, pt);
                num = currentNum;
            }
        }
    }
}
