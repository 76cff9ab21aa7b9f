/*
 * Draws a row of prefix bitmaps followed by the text, wrapping both by hand over at most maxLines
 * lines and ending an overflowing last line with "...". onMeasure estimates a line count from the
 * width of the text plus the prefixes, and it stores the measured width that onDraw wraps against,
 * so drawing depends on an earlier measure. setPrefixBitmaps and setPrefixBitmapList replace the
 * bitmap list and its summed width, which the next measure uses. onDraw does not call TextView's
 * drawing: it paints the bitmaps first, then starts the text on the row where the last bitmap
 * sits.
 */
package com.weltetia.app.mall.shopping.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 *
 * TextView that draws prefix bitmaps before its text and limits the number of lines
 *
 */
public class SimpleRTFTextView extends TextView {
    private Paint mPaint;
    private int maxLines = 2;
    private ArrayList<Bitmap> prefixBitmaps;
    /**
     * Sum of every prefix bitmap width plus one gap for each bitmap; bitmaps of 40px and 30px with
     * a 6px gap give 82.
     */
    private int prefixBitmapsWidth = 0;// 计算PrefixBitmap 时加上GAP
    private static final int prefixBitmapGap = DPIUtil.dip2px(3);
    private static final int startOffset = DPIUtil.dip2px(0);
    private Paint bitmapPaint;
    private static final int bitmapVerticalOffset = DPIUtil.dip2px(3);
    /**
     * Measured width saved in onMeasure; onDraw wraps both the bitmaps and the text against it.
     */
    private int width;
    /**
     * When true, prefix bitmaps are drawn at alpha 136 out of 255 instead of fully opaque.
     */
    private boolean isNStock = false;
    /**
     * Extra pixels added between text baselines, read from the first attribute of the rtftext
     * styleable; 0 when unset.
     */
    private int spaceExtra = 0;
    public SimpleRTFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.rtftext);
        spaceExtra = typedArray.getDimensionPixelSize(
                0, 0);
        typedArray.recycle();
        init();
    }
    private void init()
    {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }
    public SimpleRTFTextView(Context context) {
        super(context);
        init();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        mPaint = getPaint();
        if (Log.D) {
            Log.i("SimpleRTFTextView", " onMeasure ---> getText : " + getText());
        }
        float totalWidth = mPaint.measureText(getText().toString());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        totalWidth = totalWidth + this.prefixBitmapsWidth + SimpleRTFTextView.startOffset;
        if (Log.D) {
            Log.d("SimpleRTFTextView", " onMeasure ---> totalWidth : " + totalWidth);
            Log.d("SimpleRTFTextView", " onMeasure ---> width : " + width);
            Log.d("SimpleRTFTextView", " onMeasure --> height : " + height);
        }
        // Example: text plus prefixes of 500px in a 200px view gives 500 % 200 = 100, so 3 lines,
        // which maxLines then caps to 2.
        if (totalWidth > width) {
            int lineCount = 0;
            if (totalWidth % width > 0) {
                lineCount = (int) (totalWidth / width) + 1;
            } else {
                lineCount = (int) (totalWidth / width);
            }
            int currentLineCount = getLineCount();
            if (currentLineCount > maxLines) {
                currentLineCount = maxLines;
            }
            if (lineCount > maxLines) {
                lineCount = maxLines;
            }
            if (Log.D) {
                Log.d("SimpleRTFTextView", " onMeasure --> currentLineCount : "
                        + currentLineCount);
                Log.d("SimpleRTFTextView", " onMeasure --> lineCount : "
                        + lineCount);
            }
            // height / currentLineCount is the per-line height of TextView's own layout, so the
            // result is that height times the estimated line count.
            height = lineCount * (height / currentLineCount);
            setMeasuredDimension(width, height);
            if (Log.D) {
                Log.i("SimpleRTFTextView", " onMeasure --> height : " + height);
            }
        } else {
            if (Log.D) {
                Log.d("SimpleRTFTextView", " onMeasure else--> height : "
                        + height);
            }
            // The content fits on one line, but the height TextView measured is still multiplied
            // by maxLines.
            setMeasuredDimension(width, maxLines * height);
        }
        if (Log.D) {
            Log.d("SimpleRTFTextView", " onMeasure --> width : " + width);
            Log.d("SimpleRTFTextView", " onMeasure --> heitht : " + height);
            Log.d("SimpleRTFTextView", " onMeasure --> fontHeight : "
                    + fontHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (String) getText().toString();
        mPaint = getPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getCurrentTextColor());
        String eachLineText = "";
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        if (Log.D) {
            Log.i("SimpleRTFTextView", " onDraw --> descent : " + fm.descent);
            Log.d("SimpleRTFTextView", " onDraw --> ascent : " + fm.ascent);
            Log.d("SimpleRTFTextView", " onDraw --> fontHeight : " + fontHeight);
        }
        int top = 0, left = startOffset;
        int plus = 0;
        if (Log.D) {
            Log.d("SimpleRTFTextView", " onDraw ---> prefixBitmap.size() : "
                    + (prefixBitmaps == null ? -1 : prefixBitmaps.size()));
        }
        if (prefixBitmaps != null && prefixBitmaps.size() > 0) {
            if(isNStock)bitmapPaint.setAlpha(136);
            else bitmapPaint.setAlpha(255);
            for (int i = 0,len = prefixBitmaps.size(); i < len; i++) {
                Bitmap bitmap = prefixBitmaps.get(i);
                if (bitmap == null) {
                    continue;
                }
                // A bitmap that would reach the right edge starts a new row at startOffset; plus
                // counts these rows and later tells the text which row to start on.
                if ((left + bitmap.getWidth()) >= this.width) {
                    // 考虑bitmap 的超出宽度的问题
                    left = startOffset;

                    plus++;
                }
                if (Log.D) {
                    Log.d("SimpleRTFTextView", " onDraw --> getHeight : "
                            + bitmap.getHeight());
                }
                // Centres the bitmap on its row's text band: a bitmap taller than the font is
                // raised by half the difference, then moved up by bitmapVerticalOffset.
                top = (int) (fm.descent + plus * fontHeight
                        - (bitmap.getHeight() - fontHeight) / 2
                        - bitmapVerticalOffset);
                if (Log.D) {
                    Log.d("SimpleRTFTextView", " onDraw --> top : " + top);
                }
                canvas.drawBitmap(bitmap, left, top, bitmapPaint);
                left += bitmap.getWidth() + SimpleRTFTextView.prefixBitmapGap;
            }

        }
        // 绘制文字内容
        mPaint.setTextAlign(Paint.Align.LEFT);
        float[] widths = new float[text.length()];
        // 逐字测量宽度
        int charNum = mPaint.getTextWidths(text, 0, text.length(), widths);
        int lineEndIndex = 0, lineStartIndex = 0;

        // 剩余可用的宽度
        int tmpWith = this.width;
        // First text baseline, on the same row as the last bitmap; left still holds the x just
        // past that bitmap and its gap.
        top = (int) (fontHeight - bitmapVerticalOffset + plus * fontHeight);
        
        // 图片占用的行数也计入最大行数
        for (int i = plus; i < maxLines; i++) {
            int currentTmpWidth = tmpWith - left;
            int eachTextWidth = 0;
            // lineEndIndex advances only for characters whose running width stays under the space
            // left. The compound += on an int truncates after each add, so the sum can fall
            // slightly below the true width. Once the text runs out, later passes draw an empty
            // string.
            for (int letterIndex = lineStartIndex; letterIndex < charNum; letterIndex++) {
                eachTextWidth += widths[letterIndex];
                if (eachTextWidth >= currentTmpWidth) {
                    break;
                }
                lineEndIndex++;
            }
            eachLineText = text.substring(lineStartIndex, lineEndIndex);
            // 末行文字超宽时省略
            if(i==maxLines-1 && eachTextWidth >= currentTmpWidth){
            	if(eachLineText.length()>2){
            		eachLineText = eachLineText.substring(0,eachLineText.length()-2)+"...";
                }else{
                	eachLineText = "...";
                }
            }
            canvas.drawText(eachLineText, left, top, mPaint);
            if (Log.D) {
                Log.d("SimpleRTFTextView", " onDraw --> eachLineText : "
                        + eachLineText);
            }
            // Only the first text line shares its row with bitmaps; every later line starts at
            // startOffset.
            left = startOffset;

            // top最后是基线的位置
            top = (int) (top + fontHeight + spaceExtra);
            lineStartIndex = lineEndIndex;
        }
    }


    /**
     * Replaces the prefix list with the non-null bitmaps passed in and recomputes
     * prefixBitmapsWidth; a null array keeps the current list and width.
     */
    public void setPrefixBitmaps(Bitmap... prefixBitmap) {
        if (prefixBitmap == null) {
            return;
        }
        if (prefixBitmaps == null) {
            prefixBitmaps = new ArrayList<Bitmap>();
        }
        prefixBitmaps.clear();
        prefixBitmapsWidth = 0;
        for (int i = 0, len = prefixBitmap.length; i < len; i++) {
            if (prefixBitmap[i] == null) {
                continue;
            }
            if (Log.D) {
                Log.e("SimpleRTFTextView", " setPrefixBitmap ---> bitmaps[i] : " + prefixBitmap[i]);
            }
            prefixBitmapsWidth += prefixBitmap[i].getWidth();
            prefixBitmapsWidth += SimpleRTFTextView.prefixBitmapGap;
            prefixBitmaps.add(prefixBitmap[i]);
        }
    }
    /**
     * Same replacement as setPrefixBitmaps, for a list argument; a null list leaves the current
     * prefixes in place.
     */
    public void setPrefixBitmapList(ArrayList<Bitmap> prefixBitmapList) {
        if (prefixBitmapList == null) {
            return;
        }
        if (prefixBitmaps == null) {
            prefixBitmaps = new ArrayList<Bitmap>(3);
        }
        prefixBitmaps.clear();
        prefixBitmapsWidth = 0;

        for (int i = 0, len = prefixBitmapList.size(); i < len; i++) {
            if (prefixBitmapList.get(i) == null) {
                continue;
            }
            prefixBitmapsWidth += prefixBitmapList.get(i).getWidth();
            prefixBitmapsWidth += SimpleRTFTextView.prefixBitmapGap;
            prefixBitmaps.add(prefixBitmapList.get(i));
        }
    }
    public void clearPrefixBitmaps() {
        if (prefixBitmaps != null) {
            prefixBitmaps.clear();
        }
        prefixBitmapsWidth = 0;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Requests a new layout so onMeasure recomputes the height for the new text.
        requestLayout();
        super.setText(text, type);
    }
    public void setNStock(boolean bl)
    {
        isNStock = bl;
    }
    @Override
    public boolean hasOverlappingRendering () {
        return false;
    }
}
