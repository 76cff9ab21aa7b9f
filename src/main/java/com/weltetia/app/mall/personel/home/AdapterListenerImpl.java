/*
 * Called after an item action, such as closing a card. It recomputes which config items show, then
 * refreshes the list.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.adapter.PersonalHomeAdapter;

/**
 * 列表项操作后（如关闭卡片）重新计算可见项并刷新列表
 */
class AdapterListenerImpl implements PersonalHomeAdapter.AdapterListener {

    final JDPersonalFragment fragment;

    AdapterListenerImpl(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionRequested() {
        // The options are recomputed before the notify, so the refresh binds the new set of items
        // rather than the old one.
        fragment.applyOptionsHomeConfig();
        fragment.notifyAdapterChanged();
    }
}
