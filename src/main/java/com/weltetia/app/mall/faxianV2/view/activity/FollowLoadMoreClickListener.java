/*
 * Click handler that asks the follow activity's presenter to show the next page of the list.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.article.list.FaxianFloorPresenter;

final class FollowLoadMoreClickListener implements View.OnClickListener {
    final FaxianFollowActivity activity;

    FollowLoadMoreClickListener(FaxianFollowActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter must be a FaxianFloorPresenter, or the cast throws.
     */
    @Override
    public final void onClick(View view) {
        ((FaxianFloorPresenter) activity.getPresenter()).tryShowNextPage();
    }
}
