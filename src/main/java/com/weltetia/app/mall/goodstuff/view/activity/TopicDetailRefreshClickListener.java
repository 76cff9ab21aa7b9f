/*
 * Refresh control for the topic detail screen: a click clears the content container, then asks the
 * TopicPresenter to open the topic again by the current topicEntity id.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.eventpresenter.TopicPresenter;

class TopicDetailRefreshClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    TopicDetailRefreshClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentContainer.removeAllViews();
        ((TopicPresenter) activity.getPresenter()).openTopic(activity.topicEntity.id);
    }
}
