/*
 * Receives a URL from a CommonBase request and posts a task through the fragment that loads it and
 * clears loginFlag.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.CommonBase;

class CommonMFragment$27 implements CommonBase.CommonBaseUrlCallback {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$27(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void onComplete(String url) {
        this.this$0.post(new CommonMFragment$27$1(this, url));
    }
}
