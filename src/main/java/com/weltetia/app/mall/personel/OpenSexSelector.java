/*
 * Runnable that opens PersonalSelectActivity with the user's current sex in "default_sex",
 * expecting a result under request code 5; SelectResultRunnable sets that result.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

final class OpenSexSelector implements Runnable {

    final PersonalInfoActivity activity;

    OpenSexSelector(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    public final void run() {
        // Checks the manager, then isAvailable, then the info object, in that order, so any
        // missing link falls back to 2 instead of throwing.
        Intent intent = new Intent(activity, PersonalSelectActivity.class);
        // 确认用户当前性别，默认未知性别
        intent.putExtra("default_sex",
                activity.userInfoManager != null && activity.userInfoManager.isAvailable() && activity.userInfoManager.getUserInfoSns() != null
                ? activity.userInfoManager.getUserInfoSns().sex : 2);
        activity.startActivityForResult(intent, 5);
    }
}
