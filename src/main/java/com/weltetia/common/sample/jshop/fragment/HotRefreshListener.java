/*
 * Pull-to-refresh handler for the hot list. It logs a downward-refresh event, marks the fragment
 * as refreshing and starts a new hot-data load.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HotRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final JShopHotFragment fragment;
    
    HotRefreshListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        JDMtaUtils.sendCommonData(fragment.mActivity,
                "ShopDynamicState_DownFresh", "热门",
                "", fragment.mActivity, "",
                "", "", "ShopDynamicState_Main", "");
        // isRefresh is set before loadHotData, so the load can tell a user refresh from other
        // loads.
        fragment.isRefresh = true;
        fragment.loadHotData();
    }
}
