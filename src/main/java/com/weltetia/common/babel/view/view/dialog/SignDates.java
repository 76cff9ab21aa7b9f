/*
 * Lays out a horizontal row of BabelSignIcon cells, one per SignDateEntity, each labeled with its
 * position and styled by the entry's state.
 */
package com.weltetia.common.babel.view.view.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.babel.model.entity.SignDateEntity;

import java.util.List;

public class SignDates extends LinearLayout {
    public SignDates(Context context) {
        super(context);
    }

    public SignDates(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignDates(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void update(List<SignDateEntity> signDates, int width, int outMargin, boolean onlyIcon) {
        int length = 0;
        if (signDates != null) {
            length = signDates.size();
        } else {
            length = 0;
        }
        // A null or empty list clears the row.
        if (length <= 0) {
            removeAllViews();
        } else {
            // Existing cells are reused when the count matches; otherwise the row is rebuilt from
            // scratch.
            if (length != getChildCount()) {
                removeAllViews();
            }
            int childCount = getChildCount();
            // The width minus both outer margins is split evenly by integer division. For example,
            // width 1080, outMargin 30 and 7 dates give 1020/7 = 145 px per cell, leaving 5 px
            // spare. Reused cells keep the width they were created with.
            int childWidth = (width - outMargin * 2) / length;
            ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(childWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < length; i++) {
                BabelSignIcon babelSignIcon;
                // childCount is read after any clearing, so 0 means new cells are built; every new
                // cell shares the one params object.
                if (childCount == 0) {
                    babelSignIcon = new BabelSignIcon(getContext(),onlyIcon);
                    addView(babelSignIcon, childParams);
                } else {
                    babelSignIcon = (BabelSignIcon) getChildAt(i);
                }
                SignDateEntity dateEntity = signDates.get(i);
                // The label is the 1-based index, not a value taken from the entity.
                babelSignIcon.setState(dateEntity.state, String.valueOf(i+1));
            }
        }
    }
}
