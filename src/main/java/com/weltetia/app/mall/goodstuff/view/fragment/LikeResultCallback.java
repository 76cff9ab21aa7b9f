/*
 * Passes each like-action result code to a LikeStateUpdater posted on the host
 * TopicDetailActivity's handler, so the fragment's views change on that handler's thread.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;

final class LikeResultCallback implements ZanHelper.ZanCallback {
    final TopicDetailFragment fragment;

    LikeResultCallback(TopicDetailFragment topicDetailFragment) {
        this.fragment = topicDetailFragment;
    }

    /**
     * The fragment must be attached to a TopicDetailActivity for this cast to succeed.
     */
    @Override
    public final void onZanResult(int i) {
        ((TopicDetailActivity) this.fragment.getActivity()).getHandler().post(new LikeStateUpdater(this, i));
    }
}
