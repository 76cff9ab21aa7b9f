/*
 * Handles a tap on one configured entry of the about screen. It logs the click, hides the entry's
 * new badge and stores the config's red-dot version under its functionId. Then it navigates as the
 * HomeConfig describes. The activity, title view and config are fixed at construction, so each
 * instance serves exactly one entry.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeConfigNavigator;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.view.PersonalItemTitle;
import com.weltetia.common.entity.personal.HomeConfig;

class AboutItemClickListener implements View.OnClickListener {

    final AboutActivity aboutActivity;
    final PersonalItemTitle titleItem;
    final HomeConfig homeConfig;

    AboutItemClickListener(AboutActivity aboutActivity, PersonalItemTitle titleItem, HomeConfig homeConfig) {

        this.aboutActivity = aboutActivity;
        this.titleItem = titleItem;
        this.homeConfig = homeConfig;
    }

    @Override
    public void onClick(View view) {
        String pageId = aboutActivity.getClass().getName();
        HomeClickTracker.trackClickWithPageId(aboutActivity, "AboutUs_Help", pageId, "", "MyJD_AboutUs");
        titleItem.setNewIconVisibility(View.INVISIBLE);
        // The version is recorded before navigation starts, so the badge stays cleared even if the
        // user never returns to this screen.
        RedDotStore.setRedDotTime(homeConfig.functionId, homeConfig.reddotversion);
        HomeConfigNavigator.handleConfigClick(aboutActivity, homeConfig);
    }
}
