/*
 * Runnable wrapper around the fragment's notifyAdapterChanged, so a list refresh can be queued as
 * a task.
 */
package com.weltetia.app.mall.personel.home;

/**
 * 列表刷新Runnable
 */
class ListRefreshTask implements Runnable {

    final JDPersonalFragment fragment;

    ListRefreshTask(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.notifyAdapterChanged();
    }
}
