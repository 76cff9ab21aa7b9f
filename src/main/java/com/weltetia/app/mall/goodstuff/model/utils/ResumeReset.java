/*
 * One-shot resume listener: on the first resume it unregisters itself and clears LikeHelper's
 * in-flight flag, so a like that never completed does not block later ones.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.ResumeListener;

final class ResumeReset implements ResumeListener {
    final IMyActivity myActivity;

    ResumeReset(IMyActivity myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onResume() {
        myActivity.removeResumeListener(ResumeReset.this);

        LikeHelper.loginInProgress = false;
    }
}
