/*
 * Runnable wrapper that calls initData on the home fragment when run.
 */
package com.weltetia.app.mall.home;

final class InitDataTask implements Runnable {
    final JDHomeFragment fragment;
    InitDataTask(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run(){
        fragment.initData();
    }
}
