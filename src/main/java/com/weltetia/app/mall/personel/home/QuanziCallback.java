/*
 * When community data arrives, posts a task through the fragment that hands the manager to the
 * list adapter and refreshes the list.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.manager.CommunityManager;

/**
 * 圈子动态数据到达：交给列表并刷新
 */
class QuanziCallback implements CommunityManager.CommunityCallback {

    final JDPersonalFragment fragment;

    QuanziCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommunityLoaded(CommunityManager manager) {
        // The adapter is not touched here. All the work happens in the posted task.
        fragment.post(new QuanziLoadedTask(this, manager));
    }
}
