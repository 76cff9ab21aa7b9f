/*
 * Detaches the modal view from its parent, redraws the parent and then tells the holder's activity
 * the modal is hidden, the reverse of AddModalRunnable.
 */
package com.weltetia.common.utils;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

final class RemoveModalRunnable implements Runnable {
    final LoadingHelper.Holder holder;
    final ViewGroup modalView;
    final ViewGroup parentView;

    RemoveModalRunnable(LoadingHelper.Holder holder, ViewGroup modalView, ViewGroup parentView) {
        this.holder = holder;
        this.modalView = modalView;
        this.parentView = parentView;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d("DefaultEffectHttpListener",
                    "state remove modal -->> " + this.modalView);
        }

        this.parentView.removeView(this.modalView);
        this.parentView.invalidate();

        // Notified only after removeView, so the activity sees the modal already gone.
        this.holder.myActivity.onHideModal();
    }
}
