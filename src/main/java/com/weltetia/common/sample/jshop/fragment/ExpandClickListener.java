/*
 * Toggles a promotion rule text between one and two lines when its row is clicked, reaching the
 * views through the EllipsisLayoutListener that created it. The view's maxLinesNum, its line
 * limit, the arrow drawable and the adapter's maxLines are changed together so they stay in step.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;

final class ExpandClickListener implements View.OnClickListener {

    final EllipsisLayoutListener layoutListener;

    ExpandClickListener(EllipsisLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onClick(View view) {
        // Any value of 1 or less counts as collapsed, so a click in that state expands to 2 lines
        // and shows the down arrow.
        if (layoutListener.ruleView.maxLinesNum <= 1) {
            layoutListener.ruleView.maxLinesNum = 2;
            layoutListener.ruleView.setMaxLines(2);
            layoutListener.arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_down);
            layoutListener.adapter.maxLines = 2;
        } else {
            layoutListener.ruleView.maxLinesNum = 1;
            layoutListener.ruleView.setMaxLines(1);
            layoutListener.arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_up);
            layoutListener.adapter.maxLines = 1;
        }
        layoutListener.ruleView.invalidate();
    }
}
