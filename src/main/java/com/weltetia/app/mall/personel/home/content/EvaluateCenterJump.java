/*
 * Deferred action: the activity and HomeConfig are captured at construction but read only when run
 * is called, so start receives the lableName the config holds at that moment.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.coo.comment.EvaluateCenterActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * Opens the evaluation center; the label name goes along for the log.
 */
final class EvaluateCenterJump implements Runnable {

    final BaseActivity activity;
    final HomeConfig config;

    EvaluateCenterJump(BaseActivity activity, HomeConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void run() {
        EvaluateCenterActivity.start(activity, config.lableName);
    }
}
