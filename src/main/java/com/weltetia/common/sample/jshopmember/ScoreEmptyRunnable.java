/*
 * Shows the score page's empty state. It builds a tip view with a null click listener, sets the
 * empty-score text and tips, shows the title view and hides the score list.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;

class ScoreEmptyRunnable implements Runnable {
    final JshopMemberScoreActivity activity;

    ScoreEmptyRunnable(JshopMemberScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Lazily creates the error controller, so one instance serves this and every later error
        // or empty state on the activity.
        if (activity.errorViewHelper == null) {
            activity.errorViewHelper = new ErrorViewController(activity, activity.errorContainer);
        }
        activity.mErrorView = activity.errorViewHelper.createTipView(null);
        activity.errorViewHelper.setTipText(activity.getString(R.string.jshop_member_score_empty), activity.getString(R.string.jshop_member_score_tips), "");
        activity.mErrorView.setVisibility(View.VISIBLE);

        activity.titleView.setVisibility(View.VISIBLE);
        activity.mListView.setVisibility(View.GONE);
    }
}
