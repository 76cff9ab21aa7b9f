/*
 * Runnable that shows a server message on the update listener's activity through
 * PersonalInfoActivity.showAlertDialog.
 */
package com.weltetia.app.mall.personel;

final class ToastMessageRunnable implements Runnable {

    final UserInfoUpdateListener owner;
    final String message;

    ToastMessageRunnable(UserInfoUpdateListener listener, String serverMessage) {
        owner = listener;
        message = serverMessage;
    }

    public final void run() {
        PersonalInfoActivity.showAlertDialog(owner.myActivity, message);
    }
}
