/*
 * Builds the top tabs from a tab list when run. A null or empty list changes nothing, and the tab
 * group is shown for any non-empty list.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

/**
 * 展示顶部 tab
 */
class ShowTabDataRunnable implements Runnable {
    final MiaoShaListResponseListener owner;
    final List items;
    final boolean forceRefresh;
    final JSONObjectProxy proxy;

    ShowTabDataRunnable(MiaoShaListResponseListener listResponseListener, List list, boolean refresh, JSONObjectProxy jsonObjectProxy) {
        owner = listResponseListener;
        items = list;
        forceRefresh = refresh;
        proxy = jsonObjectProxy;
    }

    @Override
    public void run() {
        if (items != null && items.size() > 0) {
            // Tabs rebuild when forced, when gid is -1 or missing from indexByGid, when cache is
            // used, or when the countdown util reports stopped. Otherwise the existing tabs are
            // kept.
            owner.fragment.tabGroup.setVisibility(View.VISIBLE);
            // 检测tab是否已经存在, 如果存在的话则无需刷新
            if (forceRefresh || owner.gid == -1 || owner.fragment.indexByGid.get(owner.gid, -1) == -1
                    || owner.useCache || (owner.fragment.miaoShaUtil != null && owner.fragment.miaoShaUtil.isStop())) {

                if (!owner.fragment.isHidden()) {
                    // The countdown starts from the first tab's timeRemain, and only while the
                    // fragment is not hidden.
                    owner.fragment.startCountdown(((MiaoShaTab) items.get(0)).timeRemain);
                }
                owner.fragment.currentGid = owner.fragment.unusedCount;
                // 刷新 tab
                owner.fragment.buildTabs(items, proxy);
            }
        }
    }
}
