/*
 * Runnable that opens MyBackAndExchangeActivity with a "title" extra taken from
 * HomeConfigNavigator.getTitle on the stored config. The activity is checked with
 * HomeConfigNavigator.isContextNull when the task runs, not when it is built, so the task can be
 * posted and run later.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.app.mall.personel.MyBackAndExchangeActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

final class OpenBackAndExchangeTask implements Runnable {
    final BaseActivity activity;
    final HomeConfig config;

    OpenBackAndExchangeTask(BaseActivity baseActivity, HomeConfig homeConfig) {
        this.activity = baseActivity;
        this.config = homeConfig;
    }

    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            Intent intent = new Intent(this.activity, MyBackAndExchangeActivity.class);
            intent.putExtra("title", HomeConfigNavigator.getTitle(this.config));
            this.activity.startActivity(intent);
        }
    }
}
