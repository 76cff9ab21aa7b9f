/*
 * Runs after the native jump and decides what happens to the web screen left behind it. If the web
 * view has shown a page and the query did not come from token generation, it reads the current
 * history entry. When that entry's URL yields a Babel activity id, it steps the web view back, and
 * it finishes the activity if no back step was possible. In every other case it finishes the
 * activity outright.
 */
package com.weltetia.app.mall.web.cashier;

import android.text.TextUtils;

import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;

class BabelBackTask implements Runnable {
    final NativeJumpTask jumpTask;

    BabelBackTask(NativeJumpTask jumpTask) {
        this.jumpTask = jumpTask;
    }

    @Override
    public void run() {
        if (jumpTask.queryListener.context.fragment.mJdWebView.hasOnceShowPage && !jumpTask.queryListener.fromGenToken) {
            if (jumpTask.queryListener.context.fragment.mJdWebView.getWebView() != null) {
                WebBackForwardList backForwardList = jumpTask.queryListener.context.fragment.mJdWebView.getWebView().copyBackForwardList();
                if (backForwardList != null && backForwardList.getSize() > 0) {
                    WebHistoryItem curItem = backForwardList.getCurrentItem();
                    String curUrl = curItem.getUrl();
                    String curOrgUrl = curItem.getOriginalUrl();
                    Log.d(jumpTask.queryListener.context.TAG, "judgeBabel--------->curUrl:" + curUrl);
                    Log.d(jumpTask.queryListener.context.TAG, "judgeBabel--------->curOrgUrl:" + curOrgUrl);
                    // A page counts here only when its URL is non-empty and WebViewHelper extracts
                    // a non-empty activity id from it; other pages are left as they are.
                    boolean isPromotePage = !TextUtils.isEmpty(curUrl) && !TextUtils.isEmpty(WebViewHelper.getBabelActivityId(curUrl));
                    if (isPromotePage) {
                        boolean flag = jumpTask.queryListener.context.fragment.mJdWebView.onBack();
                        Log.d(jumpTask.queryListener.context.TAG, "judgeBabel---->go back:" + flag);
                        if (!flag) {
                            jumpTask.queryListener.context.mActivity.finish();
                        }
                    }
                }
            }
        } else {
            jumpTask.queryListener.context.mActivity.finish();
        }
        // Cleared on every path, so a later query response can trigger another native jump.
        jumpTask.queryListener.context.hasHandled = false;
    }
}
