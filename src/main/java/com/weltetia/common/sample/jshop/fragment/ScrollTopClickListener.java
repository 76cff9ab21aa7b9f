/*
 * On each click of the view it is attached to, calls gotoTop on the JShopBigProFragment it holds.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ScrollTopClickListener implements View.OnClickListener {
    final JShopBigProFragment fragment;

    ScrollTopClickListener(JShopBigProFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.gotoTop();
    }
}
