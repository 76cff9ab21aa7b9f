/*
 * Retry handler for the score page. It disables the tapped view and then calls requestScoreList
 * with true.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

class ScoreRetryClickListener implements View.OnClickListener {
    final JshopMemberScoreActivity activity;

    ScoreRetryClickListener(JshopMemberScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        activity.requestScoreList(true);
    }
}
