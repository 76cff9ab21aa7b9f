/*
 * Removes a modal view from its parent, redraws the parent and then notifies the overlay's
 * activity through onHideModal. Both views are given at construction.
 */
package com.weltetia.common.utils;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

class ModalRemoveRunnable implements Runnable {
    final DefaultEffectHttpListener.LoadingOverlay owner;
    final ViewGroup modalView;
    final ViewGroup parentView;

    ModalRemoveRunnable(DefaultEffectHttpListener.LoadingOverlay overlay, ViewGroup viewGroup, ViewGroup viewGroup2) {
        this.owner = overlay;
        this.modalView = viewGroup;
        this.parentView = viewGroup2;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d("DefaultEffectHttpListener", "state remove modal -->> " + this.modalView);
        }
        this.parentView.removeView(this.modalView);
        this.parentView.invalidate();
        // The activity is told only after the view has been removed.
        this.owner.myActivity.onHideModal();
    }
}
