/*
 * Shows the tab group for a non-empty tab list. When a redraw is needed, it restarts the
 * fragment's countdown from the first tab's timeRemain and rebuilds the tab views using the detail
 * object.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;
import android.view.View;

final class ShowTabsRunnable implements Runnable {
    final List tabs;
    final boolean tabsChanged;
    final JSONObjectProxy detail;
    final MiaoShaListResponseListener listener;

    ShowTabsRunnable(MiaoShaListResponseListener miaoShaListResponseListener, List list, boolean z, JSONObjectProxy jSONObjectProxy) {
        this.listener = miaoShaListResponseListener;
        this.tabs = list;
        this.tabsChanged = z;
        this.detail = jSONObjectProxy;
    }

    @Override
    public final void run() {
        if (this.tabs != null && this.tabs.size() > 0) {
            this.listener.fragment.tabGroup.setVisibility(View.VISIBLE);
            // A redraw happens when the tabs changed, gid is -1, the gid has no page index,
            // forceRefresh is set, or miaoShaUtil exists and is stopped. A refresh of an already
            // known tab with none of these conditions skips both calls.
            if (this.tabsChanged || this.listener.gid == -1 || this.listener.fragment.gidToIndex.get(this.listener.gid, -1) == -1 || this.listener.forceRefresh
                    || (this.listener.fragment.miaoShaUtil != null && this.listener.fragment.miaoShaUtil.isStop())) {
                this.listener.fragment.startCountDown(((MiaoShaTab) this.tabs.get(0)).timeRemain);
                MiaoShaListFragment.updateTabsView(this.listener.fragment, this.tabs, this.detail);
            }
        }
    }
}
