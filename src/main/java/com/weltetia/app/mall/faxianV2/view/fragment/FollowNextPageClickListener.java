/*
 * Click handler for the follow fragment that casts its presenter to FaxianListPresenter and asks
 * it to show the next page through tryShowNextPage.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;

class FollowNextPageClickListener implements View.OnClickListener {
    final FollowFragment fragment;

    FollowNextPageClickListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((FaxianListPresenter) fragment.getPresenter()).tryShowNextPage();
    }
}
