package com.weltetia.app.mall.navigationbar;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.app.mall.R;

/**
 * 底部导航栏：记录当前tab，按下标打开对应的页面（首页0、分类1、发现2、购物车3、我的4）。
 */
public class NavigationBarHelper {
    private static NavigationBarHelper instance;
    private static int sCurrent = -1;

    /** 当前选中的tab下标，由各tab的打开任务写入 */
    public int mCurrentIndex = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NavigationInfo[] navigationInfos = new NavigationInfo[5];

    public static synchronized NavigationBarHelper getInstance() {
        if (instance == null) {
            instance = new NavigationBarHelper();
        }
        return instance;
    }

    /** 页面自己登记当前tab（例如发现页在onResume时） */
    public static void setCurrent(int index) {
        sCurrent = index;
        getInstance().mCurrentIndex = index;
    }

    public void setCurrentTab(int index) {
        setCurrent(index);
    }

    /** 导航数据更新后重新打开当前tab */
    public void refreshCurrentTab() {
        openTab(mCurrentIndex);
    }

    public static int getCurrent() {
        return sCurrent;
    }

    /**
     * Opens the page of the tab on the main thread. An index outside 0..4 is ignored and returns
     * false.
     */
    public boolean openTab(int index) {
        Runnable opener;
        switch (index) {
            case 0:
                opener = new HomeTabOpener(this);
                break;
            case 1:
                opener = new CategoryTabOpener(this, index);
                break;
            case 2:
                opener = new FaxianTabOpener(this);
                break;
            case 3:
                opener = new CartTabOpener(this);
                break;
            case 4:
                opener = new PersonalTabOpener(this);
                break;
            default:
                return false;
        }
        sCurrent = index;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            opener.run();
        } else {
            handler.post(opener);
        }
        return true;
    }

    /** 底部tab的名称，按下标排列 */
    public static final String[] TAB_TITLES = {"首页", "分类", "发现", "购物车", "我的商城"};
    /** 各tab内置的图标：{未选中, 选中} */
    private static final int[][] TAB_ICONS = {
            {R.drawable.main_navigation_home, R.drawable.main_navigation_home_checked},
            {R.drawable.main_navigation_catagory, R.drawable.main_navigation_catagory_checked},
            {R.drawable.main_bottom_tab_faxian_normal, R.drawable.main_bottom_tab_faxian_focus},
            {R.drawable.main_navigation_car, R.drawable.main_navigation_car_checked},
            {R.drawable.main_bottom_tab_personal_normal, R.drawable.main_bottom_tab_personal_focus}};

    /**
     * The built-in icon of the tab with this title, the checked one when active; an unknown title
     * gets the home icon.
     */
    public static int getDefaultIconResId(String text, boolean active) {
        int index = 0;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            if (TAB_TITLES[i].equals(text)) {
                index = i;
                break;
            }
        }
        return TAB_ICONS[index][active ? 1 : 0];
    }

    /**
     * The sub-tab that the tab's configured address names (its "id" parameter), e.g. the discovery
     * channel to open first; null when the tab has no address or the address names none.
     */
    public String getTabId(int index) {
        String url = getNavigationInfo(index).mUrl;
        return url == null ? null : android.net.Uri.parse(url).getQueryParameter("id");
    }

    /** 各tab的跳转信息；未下发配置的tab没有跳转地址和新标记 */
    public NavigationInfo getNavigationInfo(int index) {
        if (navigationInfos[index] == null) {
            navigationInfos[index] = new NavigationInfo();
        }
        return navigationInfos[index];
    }
}
