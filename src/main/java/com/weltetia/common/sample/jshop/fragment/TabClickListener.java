/*
 * Routes a tab click to tabArrow.performClick, so tapping a tab runs whatever the arrow's click
 * handler does.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final JShopGoodShopFragment fragment;

    TabClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.tabArrow.performClick();
    }
}
