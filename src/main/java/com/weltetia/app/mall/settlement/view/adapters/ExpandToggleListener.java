/*
 * Toggles a long coupon limit text between one and two lines, using the clicked view's tag as the
 * state: "0" means collapsed and "1" means expanded.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;

class ExpandToggleListener implements View.OnClickListener {

    final CouponAdapter adapter;
    final ImageButton arrowButton;
    final TextView descriptionView;

    ExpandToggleListener(CouponAdapter adapter, ImageButton arrowButton, TextView descriptionView) {
        this.adapter = adapter;
        this.arrowButton = arrowButton;
        this.descriptionView = descriptionView;
    }


    @Override
    public void onClick(View v) {
        Object startFlag = v.getTag();

        // A view without a tag is ignored.
        if (null == startFlag) {
            return;
        }

        // Expanding shows the up arrow and collapsing shows the down arrow, and each writes the
        // opposite tag for the next tap.
        if ("0".equals(startFlag.toString())) {
            arrowButton.setBackgroundResource(R.drawable.unbale_use_info_tips_up_arrow);
            descriptionView.setMaxLines(2);
            v.setTag("1");
        } else {
            arrowButton.setBackgroundResource(R.drawable.unbale_use_info_tips_down_arrow);
            descriptionView.setMaxLines(1);
            v.setTag("0");
        }
    }
}
