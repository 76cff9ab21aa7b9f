/*
 * Retry click handler for the topic detail screen. It empties the content layout and has the
 * presenter load the topic again from its id.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.impl.TopicDetailPresenter;

/**
 *
 * Description: 重试 listener
 */
final class TopicDetailRetryListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    TopicDetailRetryListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The existing views are cleared before the new request, so the reload fills an empty
        // layout.
        activity.contentLayout.removeAllViews();
        ((TopicDetailPresenter) activity.getPresenter()).dispatchAction(activity.topicEntity.id);
    }


}
