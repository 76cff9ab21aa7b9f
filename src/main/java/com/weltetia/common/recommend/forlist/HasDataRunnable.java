/*
 * Posted by RecommendListLoader.onEnd to set the manager's mHasData flag on the handler's thread.
 */
package com.weltetia.common.recommend.forlist;

class HasDataRunnable implements Runnable {
    final RecommendListLoader loader;

    HasDataRunnable(RecommendListLoader loader){
        this.loader=loader;
    }

    @Override
    public void run() {
        loader.manager.mHasData = true;
    }
}
