package com.weltetia.app.mall.shopping.adapters;

import android.view.View;

/**
 * Forwards the click to the holder's target view.
 */
class ForwardClickListener implements View.OnClickListener {

    final PopRecommendViewHolder owner;

    ForwardClickListener(PopRecommendViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Goes through performClick so the target view's own listener and click feedback handle
        // the tap.
        owner.clickTarget.performClick();
    }
}
