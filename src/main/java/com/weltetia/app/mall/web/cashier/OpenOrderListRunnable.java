/*
 * Logs when debug is on, then posts a second runnable to the fragment that opens the order list.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.corelib.utils.Log;

class OpenOrderListRunnable implements Runnable {
    final UrlCheck owner;

    OpenOrderListRunnable(UrlCheck owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(owner.TAG, " -->>runnable ");
        }
        owner.fragment.post(new StartOrderListRunnable(this));
    }
}
