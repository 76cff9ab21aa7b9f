/*
 * Callback object that ConcernListRunnable hands to MyConcernAdapter; it only keeps a reference to
 * that runnable.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.app.mall.miaosha.model.adapter.MyConcernAdapter;

class ConcernItemListener implements MyConcernAdapter.MyConcernAdapterCallback {
    final ConcernListRunnable task;

    ConcernItemListener(ConcernListRunnable task) {
        this.task = task;
    }
}
