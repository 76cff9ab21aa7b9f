/*
 * Runs after community data arrives. It gives the manager to the home adapter, marks a first
 * exposure to report once per fragment, then recomputes the visible items and refreshes. Nothing
 * happens if the adapter does not exist yet.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.manager.CommunityManager;

class QuanziLoadedTask implements Runnable {

    final QuanziCallback callback;
    final CommunityManager manager;

    QuanziLoadedTask(QuanziCallback callback, CommunityManager manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (callback.fragment.personalHomeAdapter != null) {
            callback.fragment.personalHomeAdapter.setCommunityManager(manager);
            // quanziShown makes only the first load for this fragment set communityExposePending.
            // Later loads update the data without marking it again.
            if (!callback.fragment.quanziShown) {
                callback.fragment.quanziShown = true;
                callback.fragment.personalHomeAdapter.communityExposePending = true;
            }
            // The options are recomputed after the manager is set, so the recompute sees the new
            // data before the list refreshes.
            callback.fragment.applyOptionsHomeConfig();
            callback.fragment.notifyAdapterChanged();
        }
    }
}
