/*
 * Reapplies the saved search-bar colors and light-icon flag held in HomeTitle, then recomputes the
 * bar for the current scroll offset mTop.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;

class HomeTitleSearchBarBgRunnable extends SafeRunnable {
    final HomeTitle homeTitle;

    HomeTitleSearchBarBgRunnable(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    protected void safeRun() {
        this.homeTitle.setSearchBarBg(this.homeTitle.mSettingBgColors, this.homeTitle.mSettingUserLightIcon);
        // Runs after setSearchBarBg so the scroll-based adjustment is applied on top of the newly
        // set base colors.
        this.homeTitle.changeSearchBarColorVarScrolling(this.homeTitle.mTop);
    }
}
