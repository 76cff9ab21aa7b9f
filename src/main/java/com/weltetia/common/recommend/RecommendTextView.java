/*
 * Draws its own text rather than TextView's: an optional bitmap at the top-left, then the text
 * padded with spaces to clear it. The text is wrapped by hand, using per-character widths, into at
 * most maxLinesNum rows, and the last row ends in "...". onDraw never calls super.onDraw and ends
 * by setting the view height to the summed rows, so values given to setBitamp and setMaxLinesNum
 * take effect on the next draw.
 */
package com.weltetia.common.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

public class RecommendTextView extends TextView {

    private static final String TAG = "MyTextView";


    /**
     * Text as actually drawn, including the leading spaces added for the bitmap.
     */
    private String content;

    private Bitmap mBitmap;
    /**
     * Refreshed from the bitmap on each draw, and zero when there is none.
     */
    private int bWidth;
    private int bHeight;

    private int width;

    /**
     * 默认显示两行
     */
    private int maxLinesNum = 2;

    public RecommendTextView(Context context) {
        super(context);
    }

    public RecommendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false lets the framework apply alpha to this view directly, without an offscreen
     * layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
            int i, j;
            width = this.getWidth(); // 所要绘制文本的宽度

            content = getText().toString();// 需要绘制的文本

            Paint paint = getPaint();

            // Text here goes through drawText on the view's own paint, so the current text color
            // is copied onto it by hand.
            paint.setColor(getCurrentTextColor());


            // 单行文字的高度
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this is the full glyph band, e.g. ascent -28 and descent 7
            // give 35.
            float textHeight = fm.descent - fm.ascent;


            float startX = width / 2 - DPIUtil.dip2px(2);
            float startY = textHeight - DPIUtil.dip2px(3.5f);

            float rowIndex = 0;

            if (mBitmap != null) {
                bHeight = mBitmap.getHeight();
                bWidth = mBitmap.getWidth();
                // 用空格在文本前面为图片留出位置
                float spaceWidth = paint.measureText(" ");
                // Number of spaces whose total width covers the bitmap, e.g. a 40px bitmap and 6px
                // spaces give ceil(6.67) = 7.
                int sp = (int) Math.ceil(bWidth / spaceWidth);
                StringBuffer sb = new StringBuffer();
                for (int k = 0; k < sp; k++) {
                    sb.append(" ");
                }
                sb.append(getText().toString());

                content = sb.toString();

                float bitmapTop = 0;
                // A taller bitmap pushes the baseline and row step down, e.g. textHeight 30 and
                // bHeight 50 give c 10, startY 34, rowIndex 46; a shorter one is centered in the
                // first row, e.g. 20px in 30 gives top 5.
                if (bHeight > textHeight) {
                    float c = (bHeight - textHeight) / 2;
                    startY = textHeight + c - 6;
                    rowIndex = bHeight - startY + textHeight;
                } else {
                    bitmapTop = (textHeight - bHeight) / 2;
                    rowIndex = textHeight;
                }
                canvas.drawBitmap(mBitmap, 0, bitmapTop, paint);
            } else {
                // Without a bitmap the first row is plain text height and rows are one text height
                // apart.
                bWidth = 0;
                bHeight = 0;
                rowIndex = textHeight;
            }

            int beginIndex = 0;
            // Per-character widths of the padded text, used below to find where each row must
            // break.
            float arr[] = new float[content.length()];
            paint.getTextWidths(content, arr);
            if (OKLog.D) {}

            float textWidth = paint.measureText(content);
            int buff = 0;
            int height = 0;

            if(OKLog.D) {
                OKLog.d(TAG, "  -->> content : " + content);
                OKLog.d(TAG, "  -->> measureText : " + textWidth);
                OKLog.d(TAG, "  -->> width : " + width);
                OKLog.d(TAG, "  -->> width : " + bWidth);
                OKLog.d(TAG, "  -->> width : " + bHeight);
            }

            // The whole padded text fits the width, so one row is drawn at x 0 and the height is
            // the taller of bitmap and text.
            if (textWidth <= width - buff) {// 要绘制的文本只有一行，直接画在图片右侧
                    paint.setTextAlign(Paint.Align.LEFT);
                    startX = width / 2 - DPIUtil.dip2px(1);
                    canvas.drawText(content, 0, startY, paint);
                    if (OKLog.D) {
                        OKLog.d(TAG, " one line -->> content : " + content);
                    }
                    height = (int) (0 + Math.max(bHeight, textHeight));
            } else {
                paint.setTextAlign(Paint.Align.LEFT);

                // Default 2; a limit of zero or less draws nothing and leaves the height at 0.
                int lineNum = getMaxLinesNum();

                int buffLen = 0;
                int num = 0;
                float measureText = 0;// 当前行已累计的文本宽度
                for (j = 0; j < lineNum; j++) {

                    if (beginIndex >= arr.length) {
                        break;
                    }

                    // Adds widths until the row reaches the view width; num ends on the
                    // overflowing character, which starts the next row, e.g. width 100 and 30px
                    // chars stop at index 3, so the row holds 0 to 2.
                    for (i = beginIndex; i < arr.length; i++) {
                        measureText += arr[i];
                        num = i;
                        if (measureText < width - buff) {
                            continue;
                        } else {
                            num = i;
                            break;
                        }
                    }

                    // No overflow means the loop ran out of text with num on the last index, so it
                    // is bumped to include that character.
                    if (measureText >= width - buff) {
                    } else {
                        num++;
                    }
                    if (OKLog.D) {
                        OKLog.d(TAG, "onDraw --> " + "======num :" + num + "," + content.length());
                    }

                    String st = null;
                    // Only the last allowed line, or the only line when the limit is 1, is cut with
                    // "...", giving up two of its fitted chars when there is room.
                    if (j == lineNum - 1 && measureText >= width - buff) {
                        if ((num - 2) >= beginIndex) {
                            st = content.substring(beginIndex, num - 2)
                                    + "...";
                        } else {
                            st = content.substring(beginIndex, num)
                                    + "...";
                        }
                    } else if(lineNum == 1){
                        if ((num - 2) >= beginIndex) {
                            st = content.substring(beginIndex, num - 2)
                                    + "...";
                        } else {
                            st = content.substring(beginIndex, num)
                                    + "...";
                        }
                    } else {
                        st = content.substring(beginIndex, num);
                    }

                    buffLen = height;
                    // Height grows by the taller of bitmap and text for the first row and by
                    // getLineHeight for each later row, while rows are drawn rowIndex apart.
                    if (j == 0) {
                        buffLen += Math.max(bHeight, textHeight);
                    } else {
                        buffLen += getLineHeight();
                    }

                    height = buffLen;

                    canvas.drawText(st, 0, j * rowIndex + startY, paint);

                    measureText = 0;
                    beginIndex = num;
                }
            }
        this.setHeight(height);
    }

    /**
     * Only stores the bitmap; its size is read on the next draw.
     */
    public final void setBitamp(Bitmap bitmap) {
        mBitmap = bitmap;
    }


    // ------ 自定义属性

    public int getMaxLinesNum() {
        return maxLinesNum;
    }

    /**
     * 设置 最大的行数
     */
    public void setMaxLinesNum(int maxNum) {
        this.maxLinesNum = maxNum;
    }

}
