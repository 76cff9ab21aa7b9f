/*
 * Decides the page loader's empty state: a true flag asks the fragment to show it only when
 * getAllProductList is null or empty, and a false flag always hides it.
 */
package com.weltetia.common.sample.jshop.fragment;

final class TopicWareEmptyStateRunnable implements Runnable {
    final TopicWarePageLoader loader;
    final boolean empty;

    TopicWareEmptyStateRunnable(TopicWarePageLoader loader, boolean empty) {
        this.loader = loader;
        this.empty = empty;
    }

    @Override
    public final void run() {
        if (this.empty) {
            if (this.loader.getAllProductList() == null || this.loader.getAllProductList().size() <= 0) {
                this.loader.fragment.showEmpty(true);
            }
        } else {
            this.loader.fragment.showEmpty(false);
        }
    }
}
