/*
 * Lays a modal view over its parent as a full-size child, redraws the parent and then tells the
 * holder's activity the modal is showing; RemoveModalRunnable reverses these steps in the same
 * order.
 */
package com.weltetia.common.utils;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

final class AddModalRunnable implements Runnable {
    final LoadingHelper.Holder holder;
    final ViewGroup modalView;
    final ViewGroup parentView;

    AddModalRunnable(LoadingHelper.Holder holder, ViewGroup modalView, ViewGroup parentView) {
        this.holder = holder;
        this.modalView = modalView;
        this.parentView = parentView;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d("DefaultEffectHttpListener",
                    "state add modal -->> " + this.modalView);
        }

        // MATCH_PARENT in both directions makes the modal cover the whole parent.
        this.parentView.addView(this.modalView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        this.parentView.invalidate();

        this.holder.myActivity.onShowModal();
    }
}
