/*
 * Runs 500 ms after CommonMFragmentNativeJumpTask has started the native page, and tidies the web
 * side behind it. If the web view had already shown a page and the query was not made during
 * creation, it steps back from a current history entry whose URL yields an activity id; otherwise
 * it finishes the host activity. Either way it clears hasJumpToNative, so later query answers can
 * trigger a jump again.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;

class CommonMFragmentNativeJumpDoneTask implements Runnable {
    final CommonMFragmentNativeJumpTask jumpTask;

    CommonMFragmentNativeJumpDoneTask(CommonMFragmentNativeJumpTask outer) {
        this.jumpTask = outer;
    }

    @Override
    public void run() {
        if (this.jumpTask.queryListener.fragment.mJdWebView.hasOnceShowPage && !this.jumpTask.queryListener.isOnCreate) {
            if (this.jumpTask.queryListener.fragment.mJdWebView.getWebView() != null) {
                WebBackForwardList list = this.jumpTask.queryListener.fragment.mJdWebView.getWebView().copyBackForwardList();
                // An empty history has no current item to inspect, so nothing is popped.
                if (list != null && list.getSize() > 0) {
                    WebHistoryItem webHistoryItem = list.getCurrentItem();
                    String curUrl = webHistoryItem.getUrl();
                    String curOrgUrl = webHistoryItem.getOriginalUrl();
                    Log.d(this.jumpTask.queryListener.fragment.TAG, "--------->curUrl:" + curUrl);
                    Log.d(this.jumpTask.queryListener.fragment.TAG, "--------->curOrgUrl:" + curOrgUrl);
                    // Steps back only when WebViewHelper.getBabelActivityId finds an id in the
                    // current URL; any other page stays in place.
                    if (!(TextUtils.isEmpty(curUrl) || TextUtils.isEmpty(WebViewHelper.getBabelActivityId(curUrl)))) {
                        this.jumpTask.queryListener.fragment.mJdWebView.onBack();
                    }
                }
            }
        } else {
            // Reached when no page was ever shown or the query came from creation; the activity is
            // closed instead of stepping back.
            this.jumpTask.queryListener.fragment.thisActivity.finish();
        }
        this.jumpTask.queryListener.fragment.hasJumpToNative = false;
    }
}
