package com.weltetia.common.phonecharge.phone;

final class ShowDeleteButtonRunnable implements Runnable {

    @Override
    public final void run() {
        // 0 is View.VISIBLE; shown when a request starts, hidden after it ends.
        listener.fragment.delete_click.setVisibility(0);
    }

    final PhoneChargeRequestListener listener;

    ShowDeleteButtonRunnable(PhoneChargeRequestListener phonechargerequestlistener) {
        listener = phonechargerequestlistener;
    }
}
