/*
 * Theme-change callback for a HomeTitle. When a theme change succeeds, it reapplies the title
 * background from the URL that ThemeTitleHelper returns for "INDEX", passing true to
 * useSearchBgImg.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;

class HomeTitle$1 implements IThemeChangeListener {
    final HomeTitle homeTitle;

    HomeTitle$1(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onThemeChange(boolean isSucess, String skinIdentifier) {
        // A failed change leaves the current background as it is, and skinIdentifier is never
        // read.
        if (isSucess) {
            this.homeTitle.useSearchBgImg(ThemeTitleHelper.getTitleBgUrl("INDEX"), true);
        }
    }
}
