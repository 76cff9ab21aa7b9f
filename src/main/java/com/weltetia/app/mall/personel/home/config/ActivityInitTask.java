package com.weltetia.app.mall.personel.home.config;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.BaseActivity;

/**
 * Runnable that hands the activity to JumpUtils2.jump; unlike the sibling tasks it makes no
 * isContextNull check first.
 */
final class ActivityInitTask implements Runnable {
    final BaseActivity activity;

    ActivityInitTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void run() {
        JumpUtils2.jump(this.activity);
    }
}
