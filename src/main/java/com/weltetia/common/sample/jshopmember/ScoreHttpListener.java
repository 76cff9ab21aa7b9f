/*
 * Callbacks for one score-list page request. A finished response is posted as a
 * ScoreResultRunnable. On error, page 1 makes the whole screen show the network error. A later
 * page instead rolls back the page counter and posts a ScoreLoadFailRunnable.
 */
package com.weltetia.common.sample.jshopmember;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ScoreHttpListener implements HttpGroup.OnAllAndPauseListener {
    final JshopMemberScoreActivity scoreActivity;

    ScoreHttpListener(JshopMemberScoreActivity scoreActivity) {
        this.scoreActivity = scoreActivity;
    }


    @Override
    public void onEnd(HttpResponse httpResponse) {
        scoreActivity.post(new ScoreResultRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError error) {
        if (scoreActivity.mPage == 1) {
            scoreActivity.showNetError();
        } else {
            // Undoes the ++mPage that ScoreScrollListener does before requesting, so the next
            // scroll asks for the same page again. For example, a failed page 3 leaves mPage at 2.
            scoreActivity.mPage--;
            scoreActivity.post(new ScoreLoadFailRunnable(this));
        }
    }

    @Override
    public void onProgress(int total, int progress) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {

    }
}
