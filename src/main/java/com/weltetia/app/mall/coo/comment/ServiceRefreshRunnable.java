/*
 * Posted by ServiceLoader.refreshData when a query is already running, to call the listener's
 * onRefreshComplete.
 */
package com.weltetia.app.mall.coo.comment;

final class ServiceRefreshRunnable implements Runnable {
    final ServiceLoader loader;

    ServiceRefreshRunnable(ServiceLoader serviceLoader) {
        this.loader = serviceLoader;
    }

    @Override
    public final void run() {
        this.loader.listener.onRefreshComplete();
    }
}
