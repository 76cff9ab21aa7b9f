/*
 * Tracks the token-generation request that comes before the web page loads. onReady stamps the
 * start time and marks the request unfinished. onComplete stores the returned URL, posts a task
 * that loads the web view, then stamps the end time and reports success. onError shows a toast and
 * reports failure. onReady needs to run first, since both reports format genToken_start.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class CommonMFragment$14 implements CommonBase.CommonBaseCallback {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$14(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void onComplete(String url) {
        this.this$0.url = url;
        this.this$0.post(new CommonMFragment$14$1(this));
        this.this$0.genToken_end = System.currentTimeMillis() / 1000.0d;
        // Only success also keeps the end time in milliseconds, in gentokenEndTimeMillis; onError
        // leaves that field as it was.
        this.this$0.gentokenEndTimeMillis = System.currentTimeMillis();
        this.this$0.genTokenFinished = true;
        JDMtaUtils.sendWebviewLoadData(this.this$0.thisActivity, this.this$0.TAG, "", "gentoken", this.this$0.urlMap.get("to"), this.this$0.df.format(this.this$0.genToken_start), this.this$0.df.format(this.this$0.genToken_end), "finish");
    }

    public void onReady() {
        this.this$0.genToken_start = System.currentTimeMillis() / 1000.0d;
        this.this$0.genTokenFinished = false;
    }

    /**
     * The finished flag is set to true on failure as well, so it means the request ended, not that
     * it succeeded.
     */
    public void onError(HttpGroup.HttpError error) {
        ToastUtils.shortToast(this.this$0.thisActivity.getString(R.string.m_error_tip) + "(gentoken)");
        this.this$0.genToken_end = System.currentTimeMillis() / 1000.0d;
        this.this$0.genTokenFinished = true;
        JDMtaUtils.sendWebviewLoadData(this.this$0.thisActivity, this.this$0.TAG, "", "gentoken", this.this$0.urlMap.get("to"), this.this$0.df.format(this.this$0.genToken_start), this.this$0.df.format(this.this$0.genToken_end), "fail");
    }
}
