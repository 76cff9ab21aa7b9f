/*
 * Opens the destination of one HomeConfig from the feedback screen through HomeConfigNavigator.
 * Setting pageActive and resumed first re-arms the touch-tracking flags, so the next touches on
 * the content and phone fields are reported again.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeConfigNavigator;
import com.weltetia.common.entity.personal.HomeConfig;

class FeedbackPersonalClickListener implements View.OnClickListener {

    final FeedbackActivity feedbackActivity;
    final HomeConfig homeConfig;

    FeedbackPersonalClickListener(FeedbackActivity feedbackActivity, HomeConfig homeConfig) {

        this.feedbackActivity = feedbackActivity;
        this.homeConfig = homeConfig;
    }

    @Override
    public void onClick(View view) {
        feedbackActivity.pageActive = true;
        feedbackActivity.resumed = true;
        HomeConfigNavigator.handleConfigClick(feedbackActivity, homeConfig, -1);
    }
}
