package com.weltetia.app.mall.personel.home.view;

import android.view.View;

/**
 * Forwards clicks to the title's third action of {@link HomeTitle}'s listener.
 */
class HomeTitleThirdActionClickListener implements View.OnClickListener {
    final HomeTitle homeTitle;

    HomeTitleThirdActionClickListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    /**
     * Reads the listener at click time; a null listener makes the click a no-op.
     */
    @Override
    public void onClick(View view) {
        if (homeTitle.listener != null) {
            homeTitle.listener.onThirdActionClick();
        }
    }

}
