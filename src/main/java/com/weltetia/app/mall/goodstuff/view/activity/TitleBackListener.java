/*
 * The title's back button finishes the good-stuff activity.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final GoodStuffActivity activity;

    TitleBackListener(GoodStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
