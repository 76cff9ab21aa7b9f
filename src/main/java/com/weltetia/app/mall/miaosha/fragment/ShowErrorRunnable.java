/*
 * Puts the list fragment in its error state: pager, tabs and newAccountImage are hidden and the
 * error view is shown. Unlike the empty branch of BindAdapterRunnable, this runs whether or not an
 * adapter exists.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class ShowErrorRunnable implements Runnable {
    final MiaoShaListResponseListener owner;

    ShowErrorRunnable(MiaoShaListResponseListener listResponseListener) {
        owner = listResponseListener;
    }

    @Override
    public void run() {
        owner.fragment.viewPager.setVisibility(View.GONE);
        owner.fragment.tabGroup.setVisibility(View.GONE);
        owner.fragment.newAccountImage.setVisibility(View.GONE);
        owner.fragment.errorView.setVisibility(View.VISIBLE);
    }
}
