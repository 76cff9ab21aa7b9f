/*
 * Posted after a later score page fails to load, and sets the activity's footer to state 4.
 */
package com.weltetia.common.sample.jshopmember;

class ScoreLoadFailRunnable implements Runnable {
    final ScoreHttpListener listener;

    ScoreLoadFailRunnable(ScoreHttpListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.scoreActivity.setFooterState(4);
    }
}
