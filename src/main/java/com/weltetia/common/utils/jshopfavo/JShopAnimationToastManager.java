/*
 * Queues toast-and-data pairs and shows them one at a time. add enqueues a pair and starts showing
 * only when idle, showNextTask pops the next pair and calls showData on its toast, and the toast
 * must call onEnd to move the queue forward.
 */
package com.weltetia.common.utils.jshopfavo;

import java.util.concurrent.LinkedBlockingQueue;

public class JShopAnimationToastManager {
    private static JShopAnimationToastManager ourInstance = new JShopAnimationToastManager();

    public static JShopAnimationToastManager getInstance() {
        return ourInstance;
    }

    private final LinkedBlockingQueue<JShopAnimationToastTask> mQueue;
    private boolean isShowing;

    private JShopAnimationToastManager() {
        mQueue = new LinkedBlockingQueue<>();
        isShowing = false;
    }

    public void add(JShopAnimationToast toast, Object data) {
        mQueue.add(new JShopAnimationToastTask(toast, data));

        if (!isShowing) {
            showNextTask();
        }
    }

    public void onEnd(JShopAnimationToast toast) {
        // Compares by identity, so an onEnd from any toast other than the one now showing is
        // ignored and cannot skip a queued entry.
        if (toast == this.toast) {
            showNextTask();
        }
    }

    private JShopAnimationToast toast;
    private Object data;

    private void showNextTask() {

        // An empty queue resets the state to idle, so the next add starts showing again.
        if (mQueue.isEmpty()) {
            isShowing = false;
            toast = null;
            data = null;
        } else {
            isShowing = true;
            JShopAnimationToastTask task = mQueue.poll();
            toast = task.toast;
            data = task.data;

            toast.showData(data);
        }
    }

    public static class JShopAnimationToastTask {
        public JShopAnimationToast toast;
        public Object data;

        public JShopAnimationToastTask(JShopAnimationToast toast, Object data) {
            this.toast = toast;
            this.data = data;
        }
    }
}
