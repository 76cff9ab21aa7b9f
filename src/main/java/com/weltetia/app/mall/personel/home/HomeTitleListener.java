/*
 * Handles the avatar, message and settings actions from the personal page's title bar, and each
 * action also calls hideAdapterItem on the fragment. The message and settings actions need
 * CommonUtil to allow a click, while the avatar action needs HomeConfigManager to be available.
 * The message action clears the unread badge and records the read time, then hands
 * MoreSettingLoginTask to the login check. The settings action stores the navigation red-dot
 * version and opens MoreSettingActivity.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Intent;

import android.view.View;
import com.weltetia.app.mall.more.MoreSettingActivity;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.HomeTitle;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

final class HomeTitleListener implements HomeTitle.OnTitleActionListener {
    final JDPersonalFragment fragment;

    HomeTitleListener(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAvatarClick() {
        if (HomeConfigManager.getInstance().isAvailable()) {
            HomeConfig homeConfig = HomeConfigManager.getInstance().findConfigByFunctionId("userimage");
            // Without a "userimage" config nothing opens, but the adapter item is still hidden.
            if (homeConfig != null) {
                HomeJumpHelper.handleHomeConfig(this.fragment.thisActivity, homeConfig);
            }
            this.fragment.hideAdapterItem();
        }
    }

    public final void onMessageClick() {
        if (CommonUtil.getInstance().isCanClick()) {
            this.fragment.hideAdapterItem();
            this.fragment.thisActivity.onClickEvent("MyJD_MyMessage");
            // The badge and number are reset locally before the read notice is sent.
            this.fragment.homeTitle.setMessagePointVisible(View.GONE);
            this.fragment.homeTitle.setMessageNumber(0);
            // The return value is discarded; getInstance is called with the login name before the
            // static update runs.
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(),
                    this.fragment.mHttpGroupWithNPS.getHttpGroup());
            MoreSettingLoginTask loginTask = new MoreSettingLoginTask(this);
            // executeLoginRunnable receives MoreSettingLoginTask, whose run opens the message
            // center.
            LoginUser.getInstance().executeLoginRunnable(this.fragment.thisActivity, loginTask);
        }
    }

    public final void onSettingClick() {
        if (!CommonUtil.getInstance().isCanClick()) {
            return;
        }
        this.fragment.hideAdapterItem();
        this.fragment.thisActivity.onClickEvent("MyJD_More");
        HomeConfig homeConfig = this.fragment.homeConfigManager.getNavigationConfig();
        if (homeConfig != null) {
            // Saving the current reddotversion as the stored time makes HomeRefreshTask's
            // newer-version check fail for this config, so the dot stays hidden until the version
            // rises.
            RedDotStore.setRedDotTime(homeConfig.functionId, homeConfig.reddotversion);
        }
        this.fragment.homeTitle.setSettingPointVisible(View.GONE);
        Intent intent = new Intent(this.fragment.thisActivity, MoreSettingActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MoreSettingActivity already in the task and closes
        // the activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.fragment.thisActivity.startActivity(intent);
    }
}
