package com.weltetia.common.widget;

/**
 * 通用导航栏（CommonNavigatorHolder）的点击回调
 */
public class CommonNavigator {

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
