/*
 * Draws the view's text by hand instead of calling TextView's own drawing. Text that fits the
 * width goes on one line; otherwise per-character widths split it into up to maxLinesNum lines,
 * breaking where the running width reaches the view width, and the last line gets "..." when it is
 * cut.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 按宽度逐行绘制文本，超出时截断并追加省略号
 */
public class JShopProRuleTextView extends TextView {

    /**
     * Read on every draw; a value of 1 takes a separate single-line path with its own ellipsis
     * rule.
     */
    public int maxLinesNum = 2;
    private int width;
    private String content;

    public JShopProRuleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JShopProRuleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        content = getText().toString();
        Paint p = getPaint();
        p.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = p.getFontMetrics();
        // textHeight is the step between lines and lineHeight is the first baseline. With a 30 px
        // glyph box at density 2 they come to 32 and 25, so line j sits at j*32+25 and the second
        // line at 57.
        float textHeight = fm.descent - fm.ascent + DPIUtil.dip2px(1);
        float lineHeight = textHeight - DPIUtil.dip2px(3.5f);


        int num = 0;
        // One width per char, so the inner loop can add them up without measuring substrings.
        float[] widths = new float[content.length()];
        p.getTextWidths(content, widths);
        if(Log.D) {
        }
        float measureText = p.measureText(content);
        if(Log.D) {
            Log.d("MyTextView", "  -->> content : " + content);
            Log.d("MyTextView", "  -->> measureText : " + measureText);
            Log.d("MyTextView", "  -->> width : " + width);
        }
        // Text that fits is drawn once at x 0, ignoring padding.
        if (measureText <= (width - 0)) {// 一行能显示完
            p.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(content, 0, 0 + lineHeight, p);

            if(Log.D) {
                Log.d("MyTextView", " one line -->> content : " + content);
            }

        } else {// 多行显示
            p.setTextAlign(Paint.Align.LEFT);
            int maxLines = maxLinesNum;//最多显示 行数
            // Stops at the line limit or once every char has been placed.
            for (int j = 0; j < maxLines && num < widths.length; j++) {
                int n = num;
                float textw = 0;
                // The width is checked before each char is added, so the char that crosses the
                // width is counted and then dropped. Example: width 100 and 30 px chars give a
                // total of 120 with n=3, so chars 0 to 2 are drawn. If the width is 0 the loop
                // breaks at once and every line is empty.
                for (int i = num; i < widths.length; i++) {
                    if (textw >= width - 0) {
                        break;
                    }
                    textw += widths[i];
                    n = i;
                }
                // The text ran out before filling the line, so n becomes an exclusive end that
                // takes in the last char.
                if (textw < width - 0 ) {
                    n = n + 1;
                }
                if (Log.D) {
                    Log.d("MyTextView", "onDraw --> ======num :" + n + "," + content.length());
                }

                String text;
                // A full last line drops two more characters to make room for "...", unless that
                // would start before the line. E.g. num=10, n=20 gives chars 10–17 plus "...".
                if (maxLines > 1 && j == maxLines - 1 && textw >= width - 0) {//最后一行超出宽度时显示省略号
                    n = n - 2 < num ? n : n - 2;
                    String substring = content.substring(num, n);
                    text = substring + "...";

                } else {
                    String substring = content.substring(num, n);
                    // On a single line num is 0; two chars are dropped for the ellipsis unless the
                    // cut-off tail is at most 3 chars, in which case the whole text is drawn.
                    // Example: 12 chars with n=10 drops to 8, and 12-8=4 gives the first 8 chars
                    // plus "...".
                    if(maxLines == 1) {
                        n = n - 2 < num ? n : n - 2;
                        substring = content.substring(num, n);
                        if(content.length() - substring.length() <= 3) {
                            substring = content;
                        } else {
                            substring = substring + "...";
                        }
                        text = substring;
                    } else {
                        text = content.substring(num, n);
                    }

                }
                // The next line starts at the first char this one left out.
                num = n;
                canvas.drawText(text, 0, j * textHeight + lineHeight, p);
            }
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Tells the framework the drawing has no overlapping layers, so alpha can be applied
        // without an offscreen buffer.
        return false;
    }
}
