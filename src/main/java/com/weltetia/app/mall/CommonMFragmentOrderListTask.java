/*
 * Runnable that logs when debug logging is on and then posts a second task on the fragment, which
 * opens the order list for its activity.
 */
package com.weltetia.app.mall;

import com.weltetia.corelib.utils.Log;

class CommonMFragmentOrderListTask implements Runnable {
    final CommonMFragment fragment;

    CommonMFragmentOrderListTask(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (Log.D)
            Log.d(fragment.TAG, " -->>" + "runnable ");
        fragment.post(new CommonMFragmentStartOrderListTask(this));
    }
}
