/*
 * Posted after a load failure, it switches the fragment to state true, true, true, but only while
 * the activity is not finishing and the fragment is visible, attached and not being removed.
 */
package com.weltetia.app.mall.utils.ui;

final class ShowImageRunnable implements Runnable {
    final FragmentImageLoadingListener outer;

    ShowImageRunnable(FragmentImageLoadingListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.fragment.activity != null) {
            if (!outer.fragment.activity.isFinishing() && !outer.fragment.isRemoving() && !outer.fragment.isDetached() && outer.fragment.isVisible()) {
                outer.fragment.switchState(true, true, true);
            }
        }
    }
}
