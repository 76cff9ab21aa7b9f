/*
 * Touch listener for the modal layer: it consumes touches while the holder's owner reports
 * isOnTouchEvent as false and lets them through otherwise.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

final class ModalTouchListener implements View.OnTouchListener {
    final LoadingHelper.Holder holder;

    ModalTouchListener(LoadingHelper.Holder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !this.holder.owner.isOnTouchEvent();
    }
}
