/*
 * Handles a click on the wallet banner. It first reports the click under the fixed event name
 * "Mywallet_ConfigBanner" with the banner's label, and then hands the same HomeConfig to
 * HomeJumpHelper, which decides where to navigate.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 广告条的点击监听器
 */
final class BannerClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    /**
     * The config is fixed at construction by MyWalletActivity.bindWalletConfig, which builds it
     * from the "xiaobaika" function id. A new listener is created each time that method binds the
     * banner.
     */
    final HomeConfig config;

    BannerClickListener(final MyWalletActivity activity, HomeConfig bannerConfig) {
        this.activity = activity;
        this.config = bannerConfig;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        //钱包广告条点击，单独上报
        HomeClickReporter.reportPersonalClick(activity.getThisActivity(), "Mywallet_ConfigBanner", config.lableName);
        //处理跳转
        HomeJumpHelper.handleHomeConfigWithIndex(activity, config, MyWalletActivity.WalletItemSource.WALLET_ITEMS);
    }
}
