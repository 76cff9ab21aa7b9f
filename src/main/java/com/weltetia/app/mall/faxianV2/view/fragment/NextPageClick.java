/*
 * Click listener that asks the follow fragment's presenter to show the next page. The presenter is
 * cast to FaxianFloorPresenter, so the fragment must hold one.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.article.list.FaxianFloorPresenter;

final class NextPageClick implements View.OnClickListener {

    final FollowFragment fragment;

    NextPageClick(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((FaxianFloorPresenter) fragment.getPresenter()).tryShowNextPage();
    }

}
