/*
 * A Runnable that opens MyBackAndExchangeActivity from the stored activity and passes the config's
 * title as the "title" extra; HomeJumpHelper creates it for the fanxiutuihuo entry.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.personel.MyBackAndExchangeActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

final class BackExchangeJump implements Runnable {
    final BaseActivity activity;
    final HomeConfig homeConfig;

    BackExchangeJump(BaseActivity activity, HomeConfig homeConfig) {
        this.activity = activity;
        this.homeConfig = homeConfig;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, MyBackAndExchangeActivity.class);
        // The title is read from homeConfig only when run executes, so whatever value it holds at
        // that moment is the one sent.
        intent.putExtra("title", homeConfig.title);
        activity.startActivity(intent);
    }
}
