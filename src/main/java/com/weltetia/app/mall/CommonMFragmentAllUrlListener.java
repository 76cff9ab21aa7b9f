/*
 * Receives the outcome of the token-generation request that resolves the page address, and records
 * its start and end times in seconds on the fragment for analytics. onReady must come first,
 * because both outcomes format genToken_start. onComplete stores the resolved address and posts a
 * task that loads it into the web view. onError shows a toast and reports the HTTP error code
 * instead.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

class CommonMFragmentAllUrlListener implements CommonBase.BrowserAllUrlListener {
    final CommonMFragment fragment;

    CommonMFragmentAllUrlListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        // Seconds with a millisecond fraction, for example 12345 ms becomes 12.345, later
        // formatted with the fragment's df.
        fragment.genToken_start = (double) System.currentTimeMillis() / 1000;
        fragment.genTokenFinished = false;
    }

    @Override
    public void onError(HttpError error) {
        ToastUtils.shortToast(fragment.thisActivity.getString(R.string.m_error_tip) + "(gentoken)");
        fragment.genToken_end = (double) System.currentTimeMillis() / 1000;
        fragment.genTokenFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.thisActivity, fragment.TAG, "", "gentoken", fragment.urlMap.get("to"), fragment.df.format(fragment.genToken_start),
                fragment.df.format(fragment.genToken_end), "fail");
        String code = (error.getErrorCode() + "");
        ExceptionReporter.reportWebPageError("Gentoken_Error", "gentoken request error", fragment.urlMap.get("to"), code);
    }

    @Override
    public void onComplete(String url) {
        // Assigned before the load task is posted, so the fragment already holds the resolved
        // address when that task runs.
        fragment.url = url;
        fragment.post(new CommonMFragmentLoadWebViewTask(this));
        fragment.genToken_end = (double) System.currentTimeMillis() / 1000;
        // Millisecond copy of the end time, kept alongside the seconds value above.
        fragment.gentokenEndTimeMillis = System.currentTimeMillis();
        fragment.genTokenFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.thisActivity, fragment.TAG, "", "gentoken", fragment.urlMap.get("to"), fragment.df.format(fragment.genToken_start),
                fragment.df.format(fragment.genToken_end), "finish");
    }
}
