/*
 * Click listener that toggles a rule text between one and two lines, holding its adapter, text
 * view and arrow directly. The view's maxLinesNum, its line limit, the arrow background and the
 * adapter's maxLines are changed together so all of them stay in step.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.ui.JShopProRuleTextView;

final class ToggleLinesClickListener implements View.OnClickListener {

    final PromotionAdapter adapter;
    final JShopProRuleTextView ruleView;
    final ImageView arrowView;

    ToggleLinesClickListener(PromotionAdapter adapter, JShopProRuleTextView paramJShopProRuleTextView1, ImageView imageView) {
        this.adapter = adapter;
        ruleView = paramJShopProRuleTextView1;
        arrowView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Values of 1 or less count as collapsed: 1 becomes 2 with the down arrow, and 2 becomes 1
        // with the up arrow.
        if (ruleView.maxLinesNum <= 1) {
            ruleView.maxLinesNum = 2;
            ruleView.setMaxLines(2);
            arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_down);
            adapter.maxLines = 2;
        } else {
            ruleView.maxLinesNum = 1;
            ruleView.setMaxLines(1);
            arrowView.setBackgroundResource(R.drawable.jshop_list_arrow_up);
            adapter.maxLines = 1;
        }
        // Requests a redraw after the line limit changes.
        ruleView.invalidate();
    }
}
