package com.weltetia.app.mall.mobileChannel;

/**
 * 重新请求频道；同一次刷新投递多次时只请求一次（refreshState 由 -1 变 0）
 */
class ChannelRefreshRunnable implements Runnable {
    final JDMobileChannel activity;

    ChannelRefreshRunnable(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any other state means a load is already running, so extra posts do nothing until the
        // response sets it back to -1.
        if (activity.refreshState == -1) {
            activity.refreshState = 0;
            activity.loadChannelData(true);
        }
    }
}
