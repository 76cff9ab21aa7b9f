package com.weltetia.app.mall.personel.home.view;

import android.view.View;

/**
 * Also forwards clicks to the title's third action of {@link HomeTitle}'s listener.
 */
class HomeTitleThirdActionAltClickListener implements View.OnClickListener {
    final HomeTitle homeTitle;

    HomeTitleThirdActionAltClickListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    /**
     * Same target as the third action's listener; a null listener makes the click a no-op.
     */
    @Override
    public void onClick(View view) {
        if (homeTitle.listener != null) {
            homeTitle.listener.onThirdActionClick();
        }

    }

}
