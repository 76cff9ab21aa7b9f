/*
 * Click listener that asks the content fragment's presenter helper to show page one, whatever view
 * was clicked.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

class PageOneClickListener implements View.OnClickListener {
    final GoodStuffContentFragment contentFragment;

    PageOneClickListener(GoodStuffContentFragment goodStuffContentFragment) {
        contentFragment = goodStuffContentFragment;
    }

    @Override
    public void onClick(View v) {
        contentFragment.presenterHelper.showPageOne();
    }
}
