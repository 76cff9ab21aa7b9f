/*
 * Closes the adapter's toast, if it is still showing, when the runnable is posted after a delay.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

class ToastDismissRunnable implements Runnable {
    final LiangfanProductRecyclerAdapter adapter;
    ToastDismissRunnable( LiangfanProductRecyclerAdapter adapter ) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Any exception from dismiss is caught and printed, so this callback cannot crash.
        try {
            if ( adapter.toast != null && adapter.toast.isShowing() ) {
                adapter.toast.dismiss();
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
