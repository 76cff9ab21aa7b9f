/*
 * Click handler that resets the follow screen: it clears contentContainer, puts mContent back as
 * its only child, and reloads page one.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;

class FaxianFollowResetListener implements View.OnClickListener {
    final FaxianFollowActivity activity;

    FaxianFollowResetListener(final FaxianFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // removeAllViews detaches mContent if it is still inside the container, because addView
        // throws when the child already has a parent.
        this.activity.contentContainer.removeAllViews();
        this.activity.contentContainer.addView(this.activity.mContent);
        ((FaxianListPresenter)this.activity.getPresenter()).showPageOne();
    }
}
