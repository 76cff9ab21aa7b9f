/*
 * Applies a loaded home config to the fragment, posted by HomeConfigLoadCallback. When the config
 * manager is available, it marks the config as loaded, shows the setting red dot for a newer
 * navigation version, and rebuilds the channel request list from the order and wallet sub-items
 * plus fixed ids. It then refreshes the fragment's sections and data, starts the guide image
 * preload when the version is newer, ends an active pull-to-refresh and sends the banner exposure
 * event. If the manager is not available, all of this is skipped, including ending the refresh.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * UI线程应用首页配置
 */
class HomeConfigApplyTask implements Runnable {

    final HomeConfigLoadCallback owner;

    HomeConfigApplyTask(HomeConfigLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(JDPersonalFragment.TAG, "HomeConfigManager   onSuccess");
        }
        if (owner.fragment.homeConfigManager.isAvailable()) {
            owner.fragment.hasLoadedConfig = true;
            // 处理设置项红点
            HomeConfig configNavigation = HomeConfigManager.getInstance().getNavigationConfig();
            if (configNavigation != null && configNavigation.isRedDotFlag()) {
                long navLastVersion = RedDotStore.getRedDotTime(configNavigation.functionId);
                // Only a strictly newer version shows the dot: stored 5 with reddotversion 6 shows
                // it, while 5 with 5 does not. The stored version is not updated here; the setting
                // click does that.
                if (configNavigation.reddotversion > navLastVersion) {
                    owner.fragment.homeTitle.setSettingPointVisible(View.VISIBLE);
                }
            }


            // 重置功能项列表
            owner.fragment.channelRequestParams.clear();

            // 处理订单按钮
            HomeConfig orderConfig = HomeConfigManager.getInstance().findConfigByFunctionId("dingdanchaxun");
            // Each sub-item's functionId is added in list order, and a missing config or an empty
            // showItem list adds nothing.
            if (orderConfig != null && orderConfig.showItem != null && !orderConfig.showItem.isEmpty()) {
                for (HomeConfig item : orderConfig.showItem) {
                    owner.fragment.channelRequestParams.addFunctionId(item.functionId);
                }
            }

            // 处理我的钱包
            HomeConfig walletConfig = HomeConfigManager.getInstance().findConfigByFunctionId("wodeqianbao");
            if (walletConfig != null && walletConfig.showItem != null && !walletConfig.showItem.isEmpty()) {
                for (HomeConfig item : walletConfig.showItem) {
                    owner.fragment.channelRequestParams.addFunctionId(item.functionId);
                }
            }

            // 店铺动态
            owner.fragment.channelRequestParams.addFunctionId("dianpudongtai");

            owner.fragment.channelRequestParams.addFunctionId("");

            // 浏览历史
            owner.fragment.channelRequestParams.addFunctionId("liulanjilu");

            // The channel list is complete before these calls begin, so any new ids must be added
            // above this point to be present when loadData runs.
            owner.fragment.checkLoginChanged();
            owner.fragment.applyOptionsHomeConfig();
            owner.fragment.notifyAdapterChanged();
            owner.fragment.bindQuestionDynamic();
            owner.fragment.bindQuanziDynamic();
            owner.fragment.loadData();
            owner.fragment.refreshCebianlan();

            // 引导图
            if (HomeConfigManager.getInstance().hasGuideImage()) {
                HomeConfig imageConfig = HomeConfigManager.getInstance().getGuideImageConfig();
                long lastVersion = RedDotStore.getRedDotTime(imageConfig.functionId);
                if (Log.D) {
                    Log.e(getClass().getSimpleName(), "guideLastVersion =" + lastVersion);
                    Log.e(getClass().getSimpleName(), "guideImage.reddotversion > guideLastVersion =" + (imageConfig.reddotversion > lastVersion));
                }
                // This uses the same strictly-newer rule as the red dot, and the retry counter is
                // zeroed so GuideImageSubscriber gets its full retry budget.
                if (owner.fragment.isResumed && imageConfig.isRedDotFlag() && imageConfig.reddotversion > lastVersion) {
                    owner.fragment.guideShowCount = 0;
                    owner.fragment.preloadGuideImage(imageConfig);
                } else {
                    if (Log.D) {
                        Log.e(getClass().getSimpleName(), "");
                    }
                }
            } else {
                if (Log.D) {
                    Log.e(getClass().getSimpleName(), "guideImage is null");
                }
            }
            // Ends the pull-to-refresh only while it is still in the REFRESHING state.
            if (owner.fragment.homeRecycler != null && owner.fragment.homeRecycler.getState() == PullToRefreshBase.State.REFRESHING) {
                owner.fragment.homeRecycler.onRefreshComplete();
            }
            owner.fragment.sendItemExposureMta("plusbanner");
        }
    }
}
