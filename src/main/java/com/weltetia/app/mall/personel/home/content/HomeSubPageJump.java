/*
 * Runnable that opens a sub page with startActivityInFrameWithNoNavigation. A target of
 * "wodeqianbao" opens MyWalletActivity. Any other target opens PersonalSubActivity with the
 * config's functionId as the "functionId" extra.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.personel.home.MyWalletActivity;
import com.weltetia.app.mall.personel.home.PersonalSubActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

final class HomeSubPageJump implements Runnable {

    final String target;
    final BaseActivity activity;
    final HomeConfig config;

    HomeSubPageJump(String target, BaseActivity activity, HomeConfig config) {
        this.target = target;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void run() {

        Intent jumpToIntent;

        // target must be non-null because equals is called on it. config is read only in the else
        // branch, so it may be null for the wallet target.
        if (this.target.equals("wodeqianbao")) {

            jumpToIntent = new Intent(this.activity, MyWalletActivity.class);

        } else {

            jumpToIntent = new Intent(this.activity, PersonalSubActivity.class);

            Bundle extras = new Bundle();
            extras.putString("functionId", this.config.functionId);
            jumpToIntent.putExtras(extras);

        }

        this.activity.startActivityInFrameWithNoNavigation(jumpToIntent);
    }

}
