/*
 * Runnable that sets mHasData to true on the manager reached through the given loader;
 * loader.manager is read when run, not when built.
 */
package com.weltetia.common.recommend.forlist;

final class RecommendHasDataRunnable implements Runnable {
    final RecommendListLoader loader;

    RecommendHasDataRunnable(RecommendListLoader listLoader) {
        this.loader = listLoader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.loader.manager.mHasData = true;
    }
}
