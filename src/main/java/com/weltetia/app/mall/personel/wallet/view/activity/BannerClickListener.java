package com.weltetia.app.mall.personel.wallet.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.entity.personal.HomeConfig;

/** The wallet's banner (the banner group's "xiaobaika" item): reports the click and opens the item's target. */
final class BannerClickListener implements View.OnClickListener {
    final WalletActivity activity;
    final HomeConfig groupConfig;
    final HomeConfig config;

    BannerClickListener(WalletActivity activity, HomeConfig groupConfig, HomeConfig config) {
        this.activity = activity;
        this.groupConfig = groupConfig;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        HomeClickReporter.reportPersonalClick(activity.getThisActivity(), "Mywallet_ConfigBanner", config.lableName);
        HomeJumpHelper.handleHomeConfigWithIndex(activity, config, 1);
    }
}
