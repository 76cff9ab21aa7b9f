/*
 * Forwards a like result to the hosting activity's handler, where LikeStatusRunnable applies it to
 * the fragment; the item id is not used.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;

class LikeCallback implements LikeHelper.LikeCallback {
    final TopicDetailFragment fragment;

    LikeCallback(TopicDetailFragment topicDetailFragment) {
        fragment = topicDetailFragment;
    }

    @Override
    public void onResult(int status, long itemId) {
        // Nothing is posted when the fragment is detached or the activity has no handler, so the
        // result is dropped.
        if (fragment.getActivity() != null && ((TopicDetailActivity) fragment.getActivity()).getHandler() != null) {
            ((TopicDetailActivity) fragment.getActivity()).getHandler().post(new LikeStatusRunnable(this, status));
        }
    }
}
