package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.personel.info.view.activity.PersonalInfoSecActivity;

final class BirthdayRunnable implements Runnable {
    final UserInfoUpdateListener owner;

    BirthdayRunnable(UserInfoUpdateListener userInfoUpdateListener) {
        owner = userInfoUpdateListener;
    }

    /**
     * Shows the submitted birthday on the personal info page that sent it.
     */
    public final void run() {
        ((PersonalInfoSecActivity) owner.myActivity).updateBirthday(owner.birthday);
    }
}
