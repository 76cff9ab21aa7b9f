/*
 * Runnable that refreshes the activity's user info; any throwable is swallowed and printed only
 * under Log.D, so a failed refresh never leaves run.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.corelib.utils.Log;

final class UserInfoRefreshRunnable implements Runnable {

    final PersonalInfoActivity activity;

    UserInfoRefreshRunnable(PersonalInfoActivity personalInfoActivity) {
        activity = personalInfoActivity;
    }

    public final void run() {
        try {
            activity.refreshUserInfo();
        } catch (Throwable throwable) {
            if (Log.D) {
                throwable.printStackTrace();
            }
        }
    }
}
