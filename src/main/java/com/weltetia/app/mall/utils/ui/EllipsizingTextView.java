/*
 * TextView that truncates its own text to the line limit and appends "..." itself instead of using
 * the platform ellipsize. The untruncated text is kept in fullText. Max-line changes, width
 * changes and outside text changes mark the text stale. The next onDraw then rebuilds the shown
 * text by measuring candidates with a StaticLayout that uses the view's paint, width and line
 * spacing. A flag set around its own setText keeps onTextChanged from replacing fullText with the
 * truncated version.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView{

    private final List<Object> ellipsizeListeners = new ArrayList<Object>();
    private boolean isEllipsized;
    private boolean isStale;
    private boolean programmaticChange;
    private String fullText;
    private int maxLines;
    private boolean maxLinesSet;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private boolean lineSpacingSet;
    private ParcelableSpan span;
    private int start;
    private int end;

    public EllipsizingTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where){
        // Ellipsize settings need to be ignored for this view
    }

    @Override
    public void setMaxLines(int maxlines){
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        this.maxLinesSet = true;
        this.isStale = true;
    }

    @Override
    public int getMaxLines(){
        // -1 until setMaxLines has been called, which resetText treats as no limit.
        return maxLinesSet ? maxLines : -1;
    }

    @Override
    public void setLineSpacing(float add, float mult){
        // Stored so the measuring layout uses the same spacing as the view; until set, measurement
        // uses multiplier 1.0 and extra 0.
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
        this.lineSpacingSet = true;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width affects line breaks, so a height-only change keeps the current text.
        if(w != oldw){
            this.isStale = true;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after){
        super.onTextChanged(text, start, before, after);
        if(!programmaticChange){
            this.fullText = text.toString();
            this.isStale = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        if(isStale){
            // Clears the platform ellipsize directly on the superclass, since this class's own
            // setEllipsize ignores calls.
            super.setEllipsize(null);
            resetText();
        }
        try{
            super.onDraw(canvas);
        }
        catch(Throwable exp){
            if (Log.E)
                exp.printStackTrace();
        }
    }

    private void resetText(){
        int maxLines = getMaxLines();
        String workingText = fullText;
        boolean ellipsized = false;
        if(Log.D)
            Log.d("OrderCommodityActivity", "fullText -->> " + fullText);
        if(maxLines != -1){
            Layout layout = createWorkingLayout(workingText);
            if(layout.getLineCount() > maxLines){
                // Keeps the text up to the end of the last allowed line, then drops the last word
                // until the text plus "..." fits; with maxLines 2 and a four-line text, the cut is
                // at the end of line index 1. If no space is left, as in text without spaces,
                // trimming stops and "..." is appended anyway.
                workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while(createWorkingLayout(workingText + "...").getLineCount() > maxLines){
                    int lastSpace = workingText.lastIndexOf(' ');
                    if(lastSpace == -1){
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + "...";
                ellipsized = true;
            }
        }
        // setText is called only when the computed text differs from what is shown.
        if(!workingText.equals(getText())){
            programmaticChange = true;
            try{
                if(Log.D)
                    Log.d("OrderCommodityActivity", "workingText -->> " + workingText);
                try{
                    Spannable ssb = null;
                    if(span != null){
                        int startSpan = start;
                        int endSpan = end;

                        // Clamps the stored span bounds to the shorter text, so an end of 20 on a
                        // 10-character text becomes 9; a span that still fails to apply falls back
                        // to plain text.
                        if(startSpan > workingText.length())
                            startSpan = workingText.length() - 1;
                        if(endSpan > workingText.length())
                            endSpan = workingText.length() - 1;
                        ssb = new SpannableStringBuilder(workingText);
                        ssb.setSpan(span, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if(ssb == null)
                        setText(workingText);
                    else
                        setText(ssb);
                }
                catch(Exception exp){
                	setText(workingText);
                }
            }
            finally{
                // Reset in finally so that later outside text changes update fullText again, even
                // if setText throws.
                programmaticChange = false;
            }
        }
        isStale = false;
        if(ellipsized != isEllipsized){
            isEllipsized = ellipsized;
            for(Object listener : ellipsizeListeners){
            }
        }
    }

    private Layout createWorkingLayout(String workingText){
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingSet ? lineSpacingMultiplier : 1.0f,
                lineSpacingSet ? lineSpacingExtra : 0.0f, false);
    }
}
