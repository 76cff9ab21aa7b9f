/*
 * Starts a cart sync whose result updates the navigator's cart count through
 * CommonMFragment$AndroidNavi$3$1.
 */
package com.weltetia.app.mall;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.frame.IMyActivity;

class CommonMFragment$AndroidNavi$3 implements Runnable {
    final CommonMFragment.AndroidNavi this$1;

    CommonMFragment$AndroidNavi$3(CommonMFragment.AndroidNavi androidNavi) {
        this.this$1 = androidNavi;
    }

    @Override
    public void run() {
        // Only an activity implementing IMyActivity can host the sync; otherwise, including a null
        // activity after detach, nothing happens.
        if (this.this$1.this$0.getActivity() instanceof IMyActivity) {
            ShoppingBaseController.syncCartWithNoResponse((IMyActivity) this.this$1.this$0.getActivity(), new CommonMFragment$AndroidNavi$3$1(this));
        }
    }
}
