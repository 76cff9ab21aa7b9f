/*
 * Shows the popup under the title bar only while the screen is not finishing and the popup is not
 * already up, so repeated runs show it once.
 */
package com.weltetia.app.mall.mobileChannel;

/**
 * 在标题栏下弹出新场次开始的提示条
 */
class PopupShowTask implements Runnable {
    final JDMobileChannel activity;

    PopupShowTask(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.popupWindow.isShowing()) {
            activity.popupWindow.showAsDropDown(activity.titleBar);
        }
    }
}
