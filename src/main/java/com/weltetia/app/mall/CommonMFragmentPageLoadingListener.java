/*
 * Tracks each web page load for the fragment. When loading starts, it resets per-page share and
 * menu state and records a start time. When loading finishes or fails, it records an end time,
 * marks the page finished and reports both times to analytics. Because started writes
 * webviewLoad_start, finished and onError expect it to have run first for the same load. A failure
 * also shows a toast with the error code and reports that code.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.common.widget.MoreBtnUrlChecker;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Title: PageLoadingListener<br>
 */
class CommonMFragmentPageLoadingListener implements JDWebView.PageLoadingListener {
    final CommonMFragment fragment;

    CommonMFragmentPageLoadingListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void started(String url) {
        // 页面开始加载时重置标志
        if (null != fragment.mWebJavaScript) {
            fragment.mWebJavaScript.setImproveUserInformationPageFinished(false);
        }
        // Each page starts from a clone of the initial share info, so changes a previous page made
        // to shareInfo are dropped.
        fragment.shareInfo = fragment.shareInfoInit.clone();
        // Sharing is enabled only if the clone has a non-empty URL; a null clone or an empty URL
        // turns off both the flag and the button.
        if (fragment.shareInfo != null && !TextUtils.isEmpty(fragment.shareInfo.getUrl())) {
            fragment.isNeedShare = true;
            fragment.mJdWebView.setNeedShare(fragment.isNeedShare);
            fragment.mJdWebView.setShareBtnState(true);
        } else {
            fragment.isNeedShare = false;
            fragment.mJdWebView.setNeedShare(fragment.isNeedShare);
            fragment.mJdWebView.setShareBtnState(false);
        }

        fragment.webviewLoad_start = (double) System.currentTimeMillis() / 1000;
        fragment.pageFinished = false;
        // The more button is shown unless MoreBtnUrlChecker lists this URL as one to hide it for.
        fragment.isShowMoreBtn = !MoreBtnUrlChecker.isHideMoreBtnUrl(url);
        Log.d(fragment.TAG, "show right morebutton:" + fragment.isShowMoreBtn);
        fragment.mJdWebView.setMoreBtnVisible(fragment.isShowMoreBtn);
    }

    @Override
    public void finished(String url) {
        fragment.webviewLoad_end = (double) System.currentTimeMillis() / 1000;
        fragment.pageFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.getContext(), fragment.TAG, "", "webview", url, fragment.df.format(fragment.webviewLoad_start),
                fragment.df.format(fragment.webviewLoad_end), "finish");
    }

    @Override
    public void onError(String url, int errorCode) {
        ToastUtils.shortToast(fragment.thisActivity.getString(R.string.m_error_tip) + "(" + errorCode + ")");
        fragment.webviewLoad_end = (double) System.currentTimeMillis() / 1000;
        fragment.pageFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.getContext(), fragment.TAG, "", "webview", url, fragment.df.format(fragment.webviewLoad_start),
                fragment.df.format(fragment.webviewLoad_end), "fail");
        String code = (errorCode + "");
        ExceptionReporter.reportWebPageError("WebView_Error", "webview page load error", url, code);
    }
}
