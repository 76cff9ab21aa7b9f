/*
 * Tells a listener after a draw whether the shown text is cut off by an ellipsis. onTextChanged
 * marks a check as pending, onDraw runs it once the text is drawn, and detaching drops the
 * listener.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * 对省略号敏感的 TextView
 */

public class EllipsisSensitiveTextView extends android.support.v7.widget.AppCompatTextView {

    public interface EllipsisListener {
        void onEllipsisChanged(boolean isEllipsis, int start);
    }

    private static boolean sEnabled=false;

    private EllipsisListener listener;
    private boolean needsCheck=false;
    private boolean isSpanned=false;
    /**
     * The content width above which spanned text counts as ellipsized; callers set it, since at 0
     * nothing is flagged.
     */
    public float ellipsisWidth=0;

    public EllipsisSensitiveTextView(Context context) {
        super(context);
    }

    public EllipsisSensitiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisSensitiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsisListener(EllipsisListener listener) {
        this.listener = listener;
    }

    private void notifyEllipsisState()
    {
        if(listener!=null){
            // Spanned text compares the inner width with ellipsisWidth and reports start -1; plain
            // text uses the ellipsis count and start of the last layout line.
            if(isSpanned) {
                boolean result=false;
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if(width < ellipsisWidth) {
                    result = true;
                }
                listener.onEllipsisChanged(result, -1);
            }else{
                Layout layout = getLayout();
                if (layout != null) {
                    int line = this.getLineCount() - 1;
                    boolean ellipsised = layout.getEllipsisCount(line) > 0;
                    listener.onEllipsisChanged(ellipsised, layout.getEllipsisStart(line));
                }
            }
            // The flag clears only when a listener exists, so without one the check repeats on
            // each draw.
            needsCheck = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsCheck) {
            notifyEllipsisState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.listener = null;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        // Only an exact SpannedString counts; SpannableString or subclasses fail this class-name
        // test.
        isSpanned = ("class android.text.SpannedString".equals(text.getClass().toString()));
        needsCheck = true;
    }
}
