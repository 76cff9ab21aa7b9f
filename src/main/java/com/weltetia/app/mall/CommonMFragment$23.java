/*
 * Receives the forward URL after payment finishes. An HTTP error sends the user to the order list.
 * A completed URL is logged at info level and posted to the activity, which loads it into the web
 * view.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

class CommonMFragment$23 implements CommonBase.CommonBaseHttpCallback {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$23(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void onError(HttpGroup.HttpError error) {
        this.this$0.gotoOrderListActivity();
    }

    public void onComplete(String url) {
        if (Log.I) {
            Log.i(this.this$0.TAG, "doPayFinishForward.url=" + url);
        }
        this.this$0.thisActivity.post(new CommonMFragment$23$1(this, url));
    }
}
