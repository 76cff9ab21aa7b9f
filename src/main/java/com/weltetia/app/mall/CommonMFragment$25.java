/*
 * Logs when debug logging is on, then hands the order-list jump to a second task posted through
 * the fragment instead of opening the list directly.
 */
package com.weltetia.app.mall;

import com.weltetia.corelib.utils.Log;

/**
 * 跳转订单列表
 */
class CommonMFragment$25 implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$25(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        if (Log.D) {
            Log.d(this.this$0.TAG, " -->>runnable ");
        }
        this.this$0.post(new CommonMFragment$25$1(this));
    }
}
