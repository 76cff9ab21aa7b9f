package com.weltetia.app.mall.personel;

final class BirthdayRunnable implements Runnable {
    final UserInfoUpdateListener owner;

    BirthdayRunnable(UserInfoUpdateListener userinfoupdatelistener) {
        owner = userinfoupdatelistener;
    }

    /**
     * Shows the submitted birthday; the owner's activity must be a PersonalInfoActivity.
     */
    public final void run() {
        ((PersonalInfoActivity)owner.myActivity).updateBirthday(owner.birthday);
    }
}
