/*
 * Sends a click to the HomeTitle listener's onMessageClick, reading the listener at click time, so
 * a listener set later still applies, and skipping null.
 */
package com.weltetia.app.mall.personel.home.view;

import android.view.View;

final class HomeTitleRightExtraClickListener implements View.OnClickListener {

    final HomeTitle homeTitle;

    HomeTitleRightExtraClickListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public final void onClick(View v) {
        if (homeTitle.listener != null) {
            homeTitle.listener.onMessageClick();
        }
    }
}
