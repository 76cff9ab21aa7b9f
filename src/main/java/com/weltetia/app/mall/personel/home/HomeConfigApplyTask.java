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
            owner.fragment.homeConfigLoaded = true;
            // 处理设置项红点
            HomeConfig configNavigation = HomeConfigManager.getInstance().getNavigationConfig();
            if (configNavigation != null && configNavigation.isRedDotFlag()) {
                long navLastVersion = RedDotStore.getRedDotTime(configNavigation.functionId);
                if (configNavigation.reddotversion > navLastVersion) {
                    owner.fragment.titleBar.setSettingPointVisibility(View.VISIBLE);
                }
            }

            if (!owner.fragment.homeStatusManager.isCheckDone()) {
                owner.fragment.loadHomeStatus();
            }

            // 重置功能项列表
            owner.fragment.userInfoConfig.clearFunctionIds();

            // 处理订单按钮
            HomeConfig orderConfig = HomeConfigManager.getInstance().findConfigByFunctionId("dingdanchaxun");
            if (orderConfig != null && orderConfig.showItem != null && !orderConfig.showItem.isEmpty()) {
                for (HomeConfig item : orderConfig.showItem) {
                    owner.fragment.userInfoConfig.addFunctionId(item.functionId);
                }
            }

            // 处理我的钱包
            HomeConfig walletConfig = HomeConfigManager.getInstance().findConfigByFunctionId("wodeqianbao");
            if (walletConfig != null && walletConfig.showItem != null && !walletConfig.showItem.isEmpty()) {
                for (HomeConfig item : walletConfig.showItem) {
                    owner.fragment.userInfoConfig.addFunctionId(item.functionId);
                }
            }

            // 店铺动态
            owner.fragment.userInfoConfig.addFunctionId("dianpudongtai");

            owner.fragment.userInfoConfig.addFunctionId("");

            // 浏览历史
            owner.fragment.userInfoConfig.addFunctionId("liulanjilu");

            owner.fragment.refreshOnUserChange();
            owner.fragment.refreshHomeConfigList();
            owner.fragment.notifyAdapterChanged();
            owner.fragment.loadPersonalData();

            // 引导图
            if (HomeConfigManager.getInstance().hasGuideImage()) {
                HomeConfig imageConfig = HomeConfigManager.getInstance().getGuideImageConfig();
                long lastVersion = RedDotStore.getRedDotTime(imageConfig.functionId);
                if (Log.D) {
                    Log.e(getClass().getSimpleName(), "guideLastVersion =" + lastVersion);
                    Log.e(getClass().getSimpleName(), "guideImage.reddotversion > guideLastVersion =" + (imageConfig.reddotversion > lastVersion));
                }
                if (owner.fragment.isVisible && imageConfig.isRedDotFlag() && imageConfig.reddotversion > lastVersion) {
                    owner.fragment.counter = 0;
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
            if (owner.fragment.pullRefreshView != null && owner.fragment.pullRefreshView.getState() == PullToRefreshBase.State.REFRESHING) {
                owner.fragment.pullRefreshView.onRefreshComplete();
            }
            owner.fragment.reportExposure("plusbanner");
        }
    }
}
