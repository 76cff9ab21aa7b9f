/*
 * Handles a tap on the about page's check-for-update row: it logs the click, clears a pending
 * update tip and the row's new icon, stores the red-dot time for the row's config, and starts a
 * version check while the activity's retainFlag is still false. It reads and writes the activity's
 * upgradeChecker and retainFlag directly, so that state is shared with the activity.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.view.PersonalItemTitle;
import com.weltetia.app.mall.utils.UpdateInitialization;
import com.weltetia.common.entity.personal.HomeConfig;

class AboutUpdateClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;
    final PersonalItemTitle itemTitle;
    final HomeConfig homeConfig;

    AboutUpdateClickListener(AboutActivity activity, PersonalItemTitle title, HomeConfig config) {
        this.aboutActivity = activity;
        this.itemTitle = title;
        this.homeConfig = config;
    }

    @Override
    public void onClick(View v) {
        String className = aboutActivity.getClass().getName();
        HomeClickTracker.trackClickWithPageId(aboutActivity, "AboutUs_CheckNewVer", className, "", "MyJD_AboutUs");
        // The update tip is cleared only when an update is available and its tip is still set.
        if(aboutActivity.upgradeChecker.isUpdateAvailable() && aboutActivity.upgradeChecker.hasUpdateTip(aboutActivity)){
            aboutActivity.upgradeChecker.setUpdateTip(false);
        }
        itemTitle.setNewIconVisibility(View.INVISIBLE);
        RedDotStore.setRedDotTime(homeConfig.functionId, homeConfig.reddotversion);
        // retainFlag is set before checkVersion runs, so further taps skip the check while the
        // flag stays true.
        if(!aboutActivity.retainFlag){
            aboutActivity.retainFlag = true;
            UpdateInitialization.getUpdateInitializationInstance().checkVersion(aboutActivity);
        }
    }
}
