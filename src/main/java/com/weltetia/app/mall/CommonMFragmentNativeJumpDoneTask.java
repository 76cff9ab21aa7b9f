package com.weltetia.app.mall;

import android.text.TextUtils;

import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;

class CommonMFragmentNativeJumpDoneTask implements Runnable {
    final CommonMFragmentNativeJumpTask this$2;

    CommonMFragmentNativeJumpDoneTask(CommonMFragmentNativeJumpTask outer) {
        this.this$2 = outer;
    }

    @Override
    public void run() {
        // Runs 500 ms after the native page was started. If a page had already been shown and this
        // is not the first load, the web view steps back; otherwise the host activity finishes.
        if (this.this$2.this$1.this$0.mJdWebView.hasOnceShowPage && !this.this$2.this$1.val$isOnCreate) {
            if (this.this$2.this$1.this$0.mJdWebView.getWebView() != null) {
                WebBackForwardList list = this.this$2.this$1.this$0.mJdWebView.getWebView().copyBackForwardList();
                if (list != null && list.getSize() > 0) {
                    WebHistoryItem webHistoryItem = list.getCurrentItem();
                    String curUrl = webHistoryItem.getUrl();
                    String curOrgUrl = webHistoryItem.getOriginalUrl();
                    Log.d(this.this$2.this$1.this$0.TAG, "--------->curUrl:" + curUrl);
                    Log.d(this.this$2.this$1.this$0.TAG, "--------->curOrgUrl:" + curOrgUrl);
                    // Steps back only when the current URL is non-empty and yields an activity id.
                    if (!(TextUtils.isEmpty(curUrl) || TextUtils.isEmpty(WebViewHelper.getBabelActivityId(curUrl)))) {
                        this.this$2.this$1.this$0.mJdWebView.onBack();
                    }
                }
            }
        } else {
            this.this$2.this$1.this$0.thisActivity.finish();
        }
        // Cleared on every path so that a later query can jump again.
        this.this$2.this$1.this$0.hasJumpToNative = false;
    }
}
