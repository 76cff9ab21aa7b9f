/*
 * Runnable that calls the page's reloadIcons and then notifyScrollChanged, in that order.
 */
package com.weltetia.app.mall.home;

/**
 * 北京版首页回到前台一秒后：图标楼层按应用中心的排序重画，各楼层检查自己是否可见
 */
class ResumeRunnable implements Runnable {
    final JDHomeBJFragment fragment;

    ResumeRunnable(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadIcons();
        fragment.notifyScrollChanged();
    }
}
