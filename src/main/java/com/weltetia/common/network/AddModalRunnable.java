/*
 * Attaches a modal view group to a parent view on whatever thread runs it, then tells the
 * overlay's activity that a modal is showing.
 */
package com.weltetia.common.network;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

class AddModalRunnable implements Runnable {
    final DefaultEffectHttpListener.LoadingOverlay holder;
    final ViewGroup modalView;
    final ViewGroup parentView;

    AddModalRunnable(DefaultEffectHttpListener.LoadingOverlay loadingoverlay, ViewGroup viewgroup, ViewGroup viewgroup1) {
        super();
        holder = loadingoverlay;

        this.modalView = viewgroup;
        this.parentView = viewgroup1;
    }

    @Override
    public void run() {
        if(Log.D)
            Log.d("DefaultEffectHttpListener", (new StringBuilder("state add modal -->> ")).append(modalView).toString());


        // If either view is null the whole run does nothing, including the onShowModal callback.
        if(modalView != null && parentView != null) {
            // Skipping a view that already has a parent avoids the exception addView throws for
            // it; -1 is MATCH_PARENT, so the modal fills the parent.
            if(modalView.getParent() == null)
                parentView.addView(modalView, new android.view.ViewGroup.LayoutParams(-1, -1));


            parentView.invalidate();
            holder.myActivity.onShowModal();
        }

    }
}
