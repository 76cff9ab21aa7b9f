/*
 * Runnable that only calls loader.onOnePageErr, so the page-error handling can be posted as a
 * task.
 */
package com.weltetia.common.recommend;

/**
 * 显示加载失败
 *
 */
class ShowPageErrorTask implements Runnable {
    final RecommendDataLoader loader;

    ShowPageErrorTask(final RecommendDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.onOnePageErr();
    }
}
