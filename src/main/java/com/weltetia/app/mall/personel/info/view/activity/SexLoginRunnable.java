/*
 * Runnable that opens the sex selection page for a result under request code 5, passing the
 * current sex as the "default_sex" extra.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;

import com.weltetia.app.mall.personel.PersonalSelectActivity;

/**
 * 登录后打开性别选择页（带上当前性别，未知为 2），结果回到请求码 5
 */
final class SexLoginRunnable implements Runnable {

    final PersonalInfoSecActivity activity;

    SexLoginRunnable(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(activity, PersonalSelectActivity.class);
        // If the manager is null, unavailable or has no user info, 2 is sent instead of reading
        // the profile.
        intent.putExtra("default_sex",
                activity.personalInfoManager != null && activity.personalInfoManager.isAvailable()
                        && activity.personalInfoManager.getUserInfoSns() != null
                        ? activity.personalInfoManager.getUserInfoSns().sex : 2);
        activity.startActivityForResult(intent, 5);
    }
}
