package com.weltetia.app.mall.personel;

final class ToastMessageRunnable implements Runnable {

    final UserInfoUpdateListener owner;
    final String message;

    ToastMessageRunnable(UserInfoUpdateListener userinfoupdatelistener, String s) {
        owner = userinfoupdatelistener;
        message = s;
    }

    /**
     * Shows the server message as an alert dialog on the activity that sent the update.
     */
    public final void run() {
        PersonalInfoActivity.showAlertDialog(owner.myActivity, message);
    }
}
