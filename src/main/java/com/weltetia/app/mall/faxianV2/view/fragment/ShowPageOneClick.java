/*
 * Click listener that puts the follow fragment's content view back into its container and then
 * reloads page one through the FaxianFloorPresenter.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.article.list.FaxianFloorPresenter;

final class ShowPageOneClick implements View.OnClickListener {

    final FollowFragment fragment;

    ShowPageOneClick(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the container first drops whatever view was shown in its place, so contentView
        // becomes its only child.
        fragment.container.removeAllViews();
        fragment.container.addView(fragment.contentView);
        ((FaxianFloorPresenter) fragment.getPresenter()).showPageOne();
    }

}
