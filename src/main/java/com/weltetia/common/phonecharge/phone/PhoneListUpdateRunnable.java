/*
 * Refreshes the history dropdown from the shared filtered list and the current search key, then
 * resizes it.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 用过滤后的号码刷新历史号码列表，有结果时显示
 */
final class PhoneListUpdateRunnable implements Runnable {
    final PhoneFlowChargeFragment fragment;

    PhoneListUpdateRunnable(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneListAdapter.setData(PhoneFlowChargeFragment.list, fragment.searchKey);
        fragment.phoneListAdapter.notifyDataSetChanged();
        // Height is recalculated after the data change so the list fits its new row count.
        com.weltetia.common.phonecharge.data.ChargeRequestUtils.fitListViewHeight(fragment.phoneListView);
        // An empty result hides the list, for example when no saved number matches the typed
        // digits.
        fragment.phoneListView.setVisibility(PhoneFlowChargeFragment.list.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
