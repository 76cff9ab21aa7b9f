/*
 * Detaches the modal view from its parent and redraws the parent, then tells the overlay's
 * activity the modal is hidden. It undoes what AddModalRunnable does.
 */
package com.weltetia.common.network;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

class RemoveModalRunnable implements Runnable {
    final DefaultEffectHttpListener.LoadingOverlay holder;
    final ViewGroup modalView;
    final ViewGroup parentView;

    RemoveModalRunnable(DefaultEffectHttpListener.LoadingOverlay loadingoverlay, ViewGroup viewgroup, ViewGroup viewgroup1) {
        super();
        holder = loadingoverlay;

        this.modalView = viewgroup;
        this.parentView = viewgroup1;
    }

    @Override
    public void run() {

        if(Log.D)
            Log.d("DefaultEffectHttpListener", (new StringBuilder("state remove modal -->> ")).append(modalView).toString());

        // There is no null check here, so both views must be non-null when this runs.
        parentView.removeView(modalView);
        parentView.invalidate();
        holder.myActivity.onHideModal();
    }
}
