/*
 * Wraps the loader's onOnePageErr in a Runnable so the page-error handling can be queued as a
 * task.
 */
package com.weltetia.common.recommend;

final class PageErrorRunnable implements Runnable {
    final RecommendDataLoader loader;

    PageErrorRunnable(RecommendDataLoader recommendDataLoader) {
        loader = recommendDataLoader;
    }

    @Override
    public final void run() {
        loader.onOnePageErr();
    }
}
