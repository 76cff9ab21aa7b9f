/*
 * Shows the birthday picker of the activity it holds whenever it is run.
 */
package com.weltetia.app.mall.personel.info.view.activity;

/**
 * 登录后弹出生日选择
 */
final class BirthdayLoginRunnable implements Runnable {

    final PersonalInfoSecActivity activity;

    BirthdayLoginRunnable(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showBirthdayPicker(activity);
    }
}
