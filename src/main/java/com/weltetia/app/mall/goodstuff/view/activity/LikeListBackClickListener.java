/*
 * Back control for GoodStuffLikeListActivity; a click is handled the same way as the system back
 * key, by calling onBackPressed.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

class LikeListBackClickListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;
    LikeListBackClickListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
