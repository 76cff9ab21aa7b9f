/*
 * GoTopClickListener posts this runnable. It reaches the product list activity through that
 * listener and, if the activity's top layout exists, asks for a new layout pass and a redraw.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

class GoTopRunnable implements Runnable {
    final GoTopClickListener listener;

    GoTopRunnable(GoTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(this.listener.activity
                .productTopLayout != null) {
            this.listener.activity
                    .productTopLayout.requestLayout();
            this.listener.activity
                    .productTopLayout.invalidate();
        }
    }
}
