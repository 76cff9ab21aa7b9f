/*
 * Sends a click to the HomeTitle listener's onAvatarClick, reading the listener at click time and
 * doing nothing while it is null.
 */
package com.weltetia.app.mall.personel.home.view;

import android.view.View;

final class HomeTitleLeftClickListener implements View.OnClickListener {

    final HomeTitle homeTitle;

    HomeTitleLeftClickListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public final void onClick(View v) {
        if (homeTitle.listener != null) {
            homeTitle.listener.onAvatarClick();
        }
    }
}
