/*
 * Sends a click to the HomeTitle listener's onSettingClick, reading the listener at click time and
 * doing nothing while it is null.
 */
package com.weltetia.app.mall.personel.home.view;

import android.view.View;

final class HomeTitleRightClickListener implements View.OnClickListener {

    final HomeTitle homeTitle;

    HomeTitleRightClickListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public final void onClick(View v) {
        if (homeTitle.listener != null) {
            homeTitle.listener.onSettingClick();
        }
    }
}
