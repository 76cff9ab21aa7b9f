/*
 * Navigator bar wrapper over BabelCommonNavigator. setHeadData turns plain button flags into a
 * BabelHeadEntity and its navi config params and shows or hides the logo. Clicks go to a
 * NaviClickAdaper, whose methods all default to doing nothing, so a listener handles only what it
 * overrides.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.entity.ShareEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.babel.presenter.navigator.BabelCommonNavigator;

/**
 * 通用导航栏（CommonNavigatorHolder）视图及其点击回调；BabelHeadFragment以它作头部
 */
public class CommonNavigator extends BabelCommonNavigator {

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setNavigatorListener(NaviClickAdaper listener) {
        setNaviClickAdapter(listener);
    }

    /** 标题、logo图（有地址时显示）和各按钮的开关（大于0显示），有分享信息时显示分享 */
    public void setHeadData(String title, String imgUrl, ShareEntity shareInfo, int cartButton, int searchButton,
                            int msgCenterButton, int homeButton) {
        BabelHeadEntity entity = new BabelHeadEntity();
        entity.cartButton = cartButton;
        entity.searchButton = searchButton;
        entity.msgCenterButton = msgCenterButton;
        entity.homeButton = homeButton;
        // Share is flagged from whether shareInfo is present, and the same presence is passed as
        // two of configNavi's boolean arguments.
        entity.shareButton = shareInfo != null ? 1 : 0;
        configNavi(title, null, null, BabelHeadEntity.getNaviConfigParams(entity), shareInfo != null, shareInfo != null, false);
        // Visibility is set on every call, so an empty url hides a logo left over from an earlier
        // call.
        getLogoView().setVisibility(TextUtils.isEmpty(imgUrl) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(imgUrl)) {
            JDImageUtils.displayImage(imgUrl, getLogoView());
        }
    }

    public void refreshCartCount() {
        refreshCart();
    }

    /**
     * 导航栏按钮的点击回调，子类只覆写关心的按钮；Pop开头的是“更多”弹出菜单里的项
     */
    public abstract static class NaviClickAdaper {
        public void onClickTitleBack() {
        }

        public void onClickHome() {
        }

        public void onClickMsg() {
        }

        public void onClickSearch() {
        }

        public void onClickCart() {
        }

        public void onClickShare() {
        }

        public void onClickCalendar() {
        }

        /** 点了“更多”，弹出菜单随后显示 */
        public void onClickMore() {
        }

        public void onClickPopHome() {
        }

        public void onClickPopMsg() {
        }

        public void onClickPopSearch() {
        }

        public void onClickPopCart() {
        }

        public void onClickPopShare() {
        }
    }

    /** NaviClickAdaper的另一名字 */
    public static class ClickAdapter extends NaviClickAdaper {
    }

    /** NaviClickAdaper的另一名字 */
    public static class NavigatorClickListener extends NaviClickAdaper {
    }
}
