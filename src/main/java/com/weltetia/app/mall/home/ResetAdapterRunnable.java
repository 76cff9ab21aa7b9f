/*
 * Resets the recommendation helper, then notifies the adapter to redraw. The adapter must already
 * exist, because it is not null-checked.
 */
package com.weltetia.app.mall.home;

final class ResetAdapterRunnable implements Runnable {
    final JDHomeFragment fragment;

    ResetAdapterRunnable(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recommendHelper.reSet();
        fragment.recommendAdapter.notifyDataSetChanged();
    }
}
