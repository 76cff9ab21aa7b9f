/*
 * Runnable that loads the extra list items from the config with function id "userimage", then
 * shows the top notice, in that order.
 */
package com.weltetia.app.mall.personel;

final class UserImageUpdater implements Runnable {
    final UserImageCallback callback;

    UserImageUpdater(UserImageCallback userimagecallback) {
        callback = userimagecallback;
    }

    public final void run() {
        callback.activity.loadAdditionalItems(callback.activity.personalHomeManager.findConfigByFunctionId("userimage"));
        callback.activity.showTopNotice();
    }
}
