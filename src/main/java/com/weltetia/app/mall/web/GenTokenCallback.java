/*
 * Handles the steps of a token request for a web fragment and writes its timing and status
 * straight into the fragment's fields. onReady records the start time and clears genTokenFinished.
 * onComplete stores the returned URL, posts a LoadWebViewTask and records the end times. onError
 * shows a toast and reports the failure. Both end paths set genTokenFinished and send a timing
 * event for the "to" URL, tagged finish or fail.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

class GenTokenCallback implements CommonBase.BrowserAllUrlListener
{
    final CommonMFragment fragment;

    GenTokenCallback(CommonMFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
	public void onComplete(String url) {
		// The URL is stored before the load task is posted.
		fragment.url = url;
        fragment.post(new LoadWebViewTask(this));
        // Times are kept in seconds as doubles: for example, 123456 ms becomes 123.456.
        // gentokenEndTimeMillis keeps the raw millisecond value.
        fragment.genToken_end = System.currentTimeMillis() / 1000.0;
        fragment.gentokenEndTimeMillis = System.currentTimeMillis();
        fragment.genTokenFinished = true;

        JDMtaUtils.sendWebviewLoadData(fragment.thisActivity, fragment.TAG, "",
                "gentoken", fragment.urlMap.get("to"), fragment.df
                        .format(fragment.genToken_start), fragment.df.format(fragment.genToken_end), "finish");
	}

	@Override
	public void onReady() {
        fragment.genToken_start = System.currentTimeMillis() / 1000.0;
        fragment.genTokenFinished = false;
	}

	@Override
	public void onError(HttpError error) {
        ToastUtils.shortToast(fragment.thisActivity.getString(R.string.m_error_tip) + "(gentoken)");
        fragment.genToken_end = System.currentTimeMillis() / 1000.0;
        fragment.genTokenFinished = true;
        JDMtaUtils.sendWebviewLoadData(fragment.thisActivity, fragment.TAG, "",
                "gentoken", fragment.urlMap.get("to"), fragment.df
                        .format(fragment.genToken_start), fragment.df.format(fragment.genToken_end), "fail");

        // A null error is reported with the code "unknown" instead of being dereferenced.
        String errorCode = error == null ? "unknown" : error.getErrorCode()+"";
        ExceptionReporter.reportWebPageError("Gentoken_Error","gentoken request error",fragment.urlMap.get("to"), errorCode);
	}

};
