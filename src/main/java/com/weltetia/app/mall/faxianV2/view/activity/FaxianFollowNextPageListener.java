/*
 * Click handler that casts the follow activity's presenter to FaxianListPresenter and asks it to
 * try showing the next page.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;

class FaxianFollowNextPageListener implements View.OnClickListener {
    final FaxianFollowActivity activity;

    FaxianFollowNextPageListener(final FaxianFollowActivity activity) {
        this.activity = activity;
    }

    /**
     * If the presenter is of another type, the cast throws ClassCastException.
     */
    @Override
    public void onClick(final View view) {
        ((FaxianListPresenter)this.activity.getPresenter()).tryShowNextPage();
    }
}
