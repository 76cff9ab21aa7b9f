/*
 * Dismisses the tip bar first, then reloads the channel with true, so the bar is gone before the
 * reload starts.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

/**
 * 点提示条：收起它，重新请求频道以显示新场次
 */
class PopupClickListener implements View.OnClickListener {
    final JDMobileChannel activity;

    PopupClickListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.loadChannelData(true);
    }
}
