/*
 * A RadioGroup base for tab rows. It records the last id passed to check. It can attach a shared
 * click listener to its radio children. It also offers a text-width helper that subclasses use to
 * size tabs, with their summed width kept in totalWidth.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;

public class BabelRadioGroup extends RadioGroup {
    protected int totalWidth;//tab tile宽度
    /**
     * -1 means check has not been called yet.
     */
    int mLastCheckedId = -1;
    View.OnClickListener mOnReClickListener;
    private View.OnClickListener mOnClickListener = new ReClickListener(this);
    protected Paint paint;

    public BabelRadioGroup(Context context) {
        super(context);
    }

    @Override
    public void check(int id) {
        super.check(id);
        mLastCheckedId = id;
    }

    public void setOnReClickListener(View.OnClickListener listener) {
        mOnReClickListener = listener;
    }

    /**
     * Only affects RadioButton children present now. The addTab methods of the subclasses call
     * removeAllViews, so this must be called again after each rebuild.
     */
    public void enableReClickEvent(boolean enable) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                child.setOnClickListener(enable ? mOnClickListener : null);
            }
        }
    }

    /**
     * Returns the text width plus padding on both sides if that is at least alias or alias is not
     * positive; otherwise returns alias. Empty text returns alias unchanged. For example, 80 px of
     * text with padding 10 gives 100: alias 90 yields 100, alias 120 yields 120.
     */
    public int measureWidth(CharSequence charSequence, int padding, int alias, int textSize) {
        // One Paint is made lazily and reused; its text size is set again on every call.
        if (paint == null) {
            paint = new Paint();
        }
        paint.setTextSize(textSize);
        if (!TextUtils.isEmpty(charSequence)) {
            int measureWidth = (int) paint.measureText(charSequence.toString()) + padding + padding;
            if (measureWidth >= alias || alias <= 0) {
                alias = measureWidth;
            }
        }
        return alias;
    }

    public boolean isWiderThanScreen() {
        return ViewUtils.getViewWidth(this) > DensityUtils.getScreenWidth();
    }

    public int getTotalWidth() {
        return totalWidth;
    }
}
