/*
 * Tracks the web view's page lifecycle for the fragment. started resets per-page state (share
 * setup, finished flag, more button) and stamps the start time. finished and onError stamp the end
 * time, mark the page done, and send load timing with a "finish" or "fail" result. onError also
 * shows a toast and reports the error.
 */
package com.weltetia.app.mall.web.cashier;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.common.widget.JdUrlFilter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.widget.ToastUtils;

public class PageLoadHandler extends FragmentHolder implements JDWebView.PageLoadingListener {
    private final String TAG = PageLoadHandler.class.getSimpleName();

    public PageLoadHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public void started(String url) {
        //引导提升用户信息 的页面开始加载，将标志设为false
        if (fragment.mWebJavaScript != null) {
            fragment.mWebJavaScript.setImproveUserInformationPageFinished(false);
        }

        // Each page starts from a fresh copy of the initial share info, which replaces any share
        // data set on an earlier page; sharing is enabled only if that copy has a non-empty URL.
        fragment.jsDataBridge.shareInfo = fragment.shareInfoInit.clone();
        if (fragment.jsDataBridge.shareInfo != null && !TextUtils.isEmpty(fragment.jsDataBridge.shareInfo.getUrl())) {
            fragment.jsDataBridge.needShare = true;
            fragment.mJdWebView.setNeedShare(true);
            fragment.mJdWebView.setShareBtnState(true);
        } else {
            fragment.jsDataBridge.needShare = false;
            fragment.mJdWebView.setNeedShare(false);
            fragment.mJdWebView.setShareBtnState(false);
        }

        // Times are seconds with a fractional part, e.g. 1500 ms since the epoch becomes 1.5, and
        // they are formatted with fragment.df when sent.
        fragment.webviewLoad_start = System.currentTimeMillis() / 1000.0;
        fragment.pageFinished = false;
        fragment.isShowMoreBtn = !JdUrlFilter.shouldHideMoreBtn(url);
        Log.d(TAG,"show right morebutton:" + fragment.isShowMoreBtn);
        fragment.mJdWebView.setMoreBtnVisible(fragment.isShowMoreBtn);
    }

    @Override
    public void finished(String url) {
        fragment.webviewLoad_end = System.currentTimeMillis() / 1000.0;
        fragment.pageFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.getContext(), TAG, "", "webview", url, fragment.df.format(fragment.webviewLoad_start), fragment.df.format(fragment.webviewLoad_end), "finish");
    }

    @Override
    public void onError(String url, int errorCode) {
        // The error code is appended in parentheses, e.g. code -2 shows as the tip text followed
        // by "(-2)".
        ToastUtils.shortToast(((CommonMFragment) fragment).thisActivity.getString(R.string.m_error_tip) + "(" + errorCode + ")");
        fragment.webviewLoad_end = System.currentTimeMillis() / 1000.0;
        fragment.pageFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.getContext(), TAG, "", "webview", url, fragment.df.format(fragment.webviewLoad_start), fragment.df.format(fragment.webviewLoad_end), "fail");
        ExceptionReporter.reportWebPageError("WebView_Error", "webview page load error", url, "" + errorCode);
    }
}
