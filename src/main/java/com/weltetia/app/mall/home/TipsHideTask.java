/*
 * Runnable posted by TipsShowTask to hide the home tips view after its delay.
 */
package com.weltetia.app.mall.home;

final class TipsHideTask implements Runnable {
    final TipsShowTask task;
    TipsHideTask(TipsShowTask task) {
        this.task = task;
    }

    public final void run(){
        task.listener.fragment.hideTips();
    }
}
