package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

/**
 * The title's back button closes the tag's product list.
 */
class LeftClickListener implements View.OnClickListener {
    final SingleProductTagActivity activity;

    LeftClickListener(SingleProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
