/*
 * Keeps the owning fragment's web view controls and load timing in step with each page load. When
 * a page starts, the share data is reset from the initial copy, and sharing is turned on only when
 * that copy has a non-empty URL. The start time is stamped, and the more button is shown unless
 * the URL is excluded. When the page finishes, the end time is stamped and both times are
 * reported. A load error shows a toast carrying the error code.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.common.widget.JDWebViewUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 页面加载回调监听
 */
class CommonMFragment$1 implements JDWebView.PageLoadingListener {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$1(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    @Override // com.weltetia.common.widget.JDWebView.PageLoadingListener
    public void started(String url) {
        // Each new page starts from a clone of shareInfoInit rather than the previous page's
        // shareInfo, so the share state set here depends only on the initial data.
        this.this$0.shareInfo = this.this$0.shareInfoInit.clone();
        if (this.this$0.shareInfo == null || TextUtils.isEmpty(this.this$0.shareInfo.getUrl())) {
            this.this$0.isNeedShare = false;
            this.this$0.mJdWebView.setNeedShare(false);
            this.this$0.mJdWebView.setShareBtnState(false);
        } else {
            this.this$0.isNeedShare = true;
            this.this$0.mJdWebView.setNeedShare(true);
            this.this$0.mJdWebView.setShareBtnState(true);
        }
        // Times are kept in seconds as doubles, e.g. 5250 ms becomes 5.25, so df can format them
        // for the report sent in finished.
        this.this$0.webviewLoad_start = System.currentTimeMillis() / 1000.0d;
        this.this$0.pageFinished = false;
        if (JDWebViewUtil.isUrlExcluded(url)) {
            this.this$0.isShowMoreBtn = false;
        } else {
            this.this$0.isShowMoreBtn = true;
        }
        Log.d(this.this$0.TAG, "show right morebutton:" + this.this$0.isShowMoreBtn);
        this.this$0.mJdWebView.setMoreBtnVisible(this.this$0.isShowMoreBtn);
    }

    @Override // com.weltetia.common.widget.JDWebView.PageLoadingListener
    public void finished(String url) {
        this.this$0.webviewLoad_end = System.currentTimeMillis() / 1000.0d;
        this.this$0.pageFinished = true;
        // Reports the start and end seconds formatted with df under the tag finish; the start
        // value is whatever the last started call stamped.
        JDMtaUtils.sendWebviewLoadData(this.this$0.getContext(), this.this$0.TAG, "", "webview", url, this.this$0.df.format(this.this$0.webviewLoad_start), this.this$0.df.format(this.this$0.webviewLoad_end), "finish");
    }

    @Override // com.weltetia.common.widget.JDWebView.PageLoadingListener
    public void onError(String failingUrl, int errorCode) {
        // The localized error tip is followed by the code in brackets, e.g. code -2 gives the tip
        // then (-2).
        ToastUtils.shortToast(this.this$0.thisActivity.getString(R.string.m_error_tip) + "(" + errorCode + ")");
    }
}
