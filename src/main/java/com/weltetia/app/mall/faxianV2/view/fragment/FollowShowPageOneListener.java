/*
 * Click handler that puts the follow fragment's main content view back into its container and then
 * shows page one.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;

class FollowShowPageOneListener implements View.OnClickListener {
    final FollowFragment fragment;

    FollowShowPageOneListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The container is emptied first, so mContent is its only child before the page-one reload
        // starts.
        fragment.contentLayout.removeAllViews();
        fragment.contentLayout.addView(fragment.mContent);
        ((FaxianListPresenter) fragment.getPresenter()).showPageOne();
    }
}
