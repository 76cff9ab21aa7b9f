/*
 * Makes the fragment's delete_click visible. PhoneChargeRequestListener posts this from onStart,
 * and ChargeResultRunnable or RequestErrorToastRunnable hides it again later.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class ShowDeleteButtonRunnable implements Runnable {

    @Override
    public final void run() {
        listener.fragment.delete_click.setVisibility(View.VISIBLE);
    }

    final PhoneChargeRequestListener listener;

    ShowDeleteButtonRunnable(PhoneChargeRequestListener phonechargerequestlistener) {
        listener = phonechargerequestlistener;
    }
}
