/*
 * Shows the no-network view and hides the pull-to-refresh list; posted by FirstLevelListListener
 * when the list request fails.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

//显示无网络视图，隐藏列表
final class ShowErrorRunnable2 implements Runnable {
    final FirstLevelListListener listener;

    ShowErrorRunnable2(FirstLevelListListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.firstBox.noWifiView.setVisibility(View.VISIBLE);
        listener.firstBox.pullToRefreshList.setVisibility(View.GONE);
    }
}
