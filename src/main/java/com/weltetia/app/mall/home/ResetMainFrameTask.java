/*
 * Runnable that resets the main frame; it casts the fragment's activity, so the fragment must be
 * hosted by MainFrameActivity or a ClassCastException follows.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.MainFrameActivity;

final class ResetMainFrameTask implements Runnable {
    final JDHomeFragment fragment;
    ResetMainFrameTask(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run(){
        ((MainFrameActivity) fragment.thisActivity).resetMainFrame();
    }
}
