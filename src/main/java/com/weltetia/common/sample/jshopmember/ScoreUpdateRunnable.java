/*
 * Posted to subtract an amount from the member's score, updating the header text and the stored
 * score together.
 */
package com.weltetia.common.sample.jshopmember;

class ScoreUpdateRunnable implements Runnable {
    final JshopMemberActivity activity;
    final long score;

    ScoreUpdateRunnable(JshopMemberActivity activity, long score) {
        this.activity = activity;
        this.score = score;
    }


    @Override
    public void run() {
        // Deduct the given amount, never going below zero
        long curScore = activity.memberData.userInfo.score - score;
        // Only a strictly positive remainder is kept. For example, 50 minus 80 gives -30, so the
        // header shows "0" and the stored score becomes 0.
        if (curScore > 0) {
            activity.memberHeaderView.updateScore(curScore + "");
            activity.memberData.userInfo.score = curScore;
        } else {
            activity.memberHeaderView.updateScore("0");
            activity.memberData.userInfo.score = 0;
        }
    }
}
