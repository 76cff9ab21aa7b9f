/*
 * Reacts to the notice bar of the feedback screen. Both actions set pageActive and resumed to
 * true, which re-arms the one-time touch reports in FeedbackTouchListener. Showing opens the
 * notice URL and, when a config exists under the feedbackTongzhilan key, logs the click with that
 * config's event and page ids. Hiding stores the notice's red-dot version under the same key,
 * hides noticeLayout and logs the close.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.personel.extra.feedback.FeedbackNavigator;
import com.weltetia.app.mall.personel.extra.feedback.FeedbackPresenter;
import com.weltetia.app.mall.personel.home.NoticeListener;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;

class FeedbackNoticeListener implements NoticeListener {

    final FeedbackActivity feedbackActivity;

    FeedbackNoticeListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void showNotice(NoticeParament notice) {
        feedbackActivity.pageActive = true;
        feedbackActivity.resumed = true;
        ((FeedbackNavigator) feedbackActivity.getNavigator()).openWebUrl(feedbackActivity, notice.url); //打开通知兰界面
        HomeConfig homeConfig = ((FeedbackPresenter) feedbackActivity.getPresenter()).getHomeConfig("feedbackTongzhilan");
        // The lookup can return null; in that case the page still opens but nothing is tracked.
        if (homeConfig != null) {
            HomeClickTracker.trackClickWithPageId(feedbackActivity, homeConfig.eventId, feedbackActivity.className, "", homeConfig.pageId);
        }
    }

    @Override
    public void hideNotice(NoticeParament notice) {
        feedbackActivity.pageActive = true;
        feedbackActivity.resumed = true;
        RedDotStore.setRedDotTime("feedbackTongzhilan", notice.reddotversion);
        feedbackActivity.setViewVisibility(feedbackActivity.noticeLayout, View.GONE);
        HomeClickTracker.trackClickWithPageId(feedbackActivity, "MyJD_Feedback_CloseNotification", feedbackActivity.className, "", "MyJD_Feedback");
    }
}
