/*
 * Dismisses the adapter's toast when run, only if it exists and is still showing; any exception
 * from the check or the dismiss is caught and printed.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

final class LiangfanToastDismissRunnable implements Runnable  {
    final LiangfanProductRecyclerAdapter adapter;

    LiangfanToastDismissRunnable(LiangfanProductRecyclerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void run() {
        try {
            if (adapter.toast != null
                    && adapter.toast.isShowing()) {
                adapter.toast.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
