/*
 * Handles messages sent through UnifyRequestDataHolder's handler. Code 1 refreshes the current
 * navigation tab, and code 2 re-evaluates the personal red dot for the current index. Other codes
 * are ignored.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Handler;
import android.os.Message;

class UnifyMessageHandler extends Handler {
    final UnifyRequestDataHolder holder;

    UnifyMessageHandler(UnifyRequestDataHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                NavigationBarHelper.getInstance().refreshCurrentTab();
                break;
            case 2:
                RedPointManager.getInstance().updatePersonalRedPoint(NavigationBarHelper.getInstance().mCurrentIndex);
                break;
            default:
                break;
        }
    }
}
