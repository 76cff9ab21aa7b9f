/*
 * Runnable that ends the pull-to-refresh on the fragment held by a ModuleRefreshListener, reaching
 * its refresh layout through that listener.
 */
package com.weltetia.common.channel.view.activity;

final class ModuleRefreshCompleteRunnable implements Runnable {
    final ModuleRefreshListener listener;

    ModuleRefreshCompleteRunnable(ModuleRefreshListener moduleRefreshListener) {
        this.listener = moduleRefreshListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.refreshLayout.onRefreshComplete();
    }
}
