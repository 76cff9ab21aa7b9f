/*
 * Handles the three title bar actions of the personal home page. Setting and message clicks are
 * debounced by CommonUtil's isCanClick; each collapses the adapter section, records a click,
 * clears its badge and opens the settings screen or the message center. The avatar click acts only
 * when the home config is available and forwards the matching config to HomeConfigNavigator.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.config.HomeConfigNavigator;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.home.view.HomeTitle;
import com.weltetia.app.mall.personel.more.view.activity.MoreSettingActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 标题栏点击事件处理
 */
class HomeTitleClickHandler implements HomeTitle.TitleActionListener {

    final JDPersonalFragment fragment;

    HomeTitleClickHandler(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingClick() {
        if (CommonUtil.getInstance().isCanClick()) {
            fragment.hideAdapterSection();
            HomeClickTracker.trackClickInPage(fragment.thisActivity, "", "", "");

            HomeConfig navigationConfig = fragment.homeConfigManager.getNavigationConfig();
            if (navigationConfig != null) {
                // Stores the current navigation version as seen, so HomeConfigApplyTask's
                // newer-version check stays false until the config brings a higher reddotversion.
                RedDotStore.setRedDotTime(navigationConfig.functionId, navigationConfig.reddotversion);
            }

            // Hides the dot right away instead of waiting for the next config load.
            fragment.titleBar.setSettingPointVisibility(View.GONE);

            Intent intent = new Intent(fragment.thisActivity, MoreSettingActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a settings activity already on the task
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.thisActivity.startActivity(intent);
        }
    }

    @Override
    public void onMessageClick() {
        if (CommonUtil.getInstance().isCanClick()) {
            fragment.hideAdapterSection();
            HomeClickTracker.trackClickInPage(fragment.thisActivity, "", "", "");

            // The badge and count are cleared locally, then the last-read time is set to the
            // current time through the fragment's HTTP group before the message center opens.
            fragment.titleBar.setMessagePointVisibility(View.GONE);
            fragment.titleBar.setMessageCount(0);
            // The returned instance is not kept; getInstance is called for the logged-in user
            // before the static update below.
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("", System.currentTimeMillis(), fragment.mHttpGroupWithNPS.getHttpGroup());
            MessageCenterLauncher.startMessageCenter(fragment.thisActivity);
        }
    }

    @Override
    public void onAvatarClick() {
        // Without an available config, the click does nothing, not even hide the adapter section.
        if (HomeConfigManager.getInstance().isAvailable()) {
            HomeConfig avatarConfig = HomeConfigManager.getInstance().findConfigByFunctionId("");
            if (avatarConfig != null) {
                HomeConfigNavigator.handleConfigClick(fragment.thisActivity, avatarConfig);
            }
            fragment.hideAdapterSection();
        }
    }
}
