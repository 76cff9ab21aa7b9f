/*
 * Receives the game list request outcome and posts the follow-up work through activity.activity:
 * errors go to ShowNetErrorRunnable, completed responses to ParseResponseRunnable, while start and
 * progress are ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class GameListHttpListener implements HttpGroup.OnAllListener {
    /**
     * Read by ParseResponseRunnable through listener.activity.
     */
    final GameListSelectActivity activity;

    GameListHttpListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.activity.post(new ShowNetErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        activity.activity.post(new ParseResponseRunnable(this, response));
    }

    @Override
    public void onStart() {
    }

}
