/*
 * Runnable that ends the pull-to-refresh state of the owning module fragment's refresh layout,
 * reached through the listener.
 */
package com.weltetia.common.channel.view.activity;

class ModuleRefreshCompleteTask implements Runnable {

    final ModuleRefreshListener listener;

    ModuleRefreshCompleteTask(ModuleRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refreshLayout.onRefreshComplete();
    }
}
