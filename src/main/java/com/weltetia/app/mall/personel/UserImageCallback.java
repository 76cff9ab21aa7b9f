/*
 * Home-config callback that posts a UserImageUpdater through the activity once configs load; a
 * load error is ignored and the page keeps its current items.
 */
package com.weltetia.app.mall.personel;

final class UserImageCallback implements com.weltetia.app.mall.personel.home.content.HomeConfigManager.HomeConfigCallback {
    final PersonalInfoActivity activity;

    UserImageCallback(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    public final void onError() {
    }

    public final void onLoaded() {
        activity.post(new UserImageUpdater(this));
    }
}
