/*
 * Handles the result of requesting a forwarding address. On success the address is posted to the
 * activity to be opened in the web view, and on failure the user is sent to the order list.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class CommonMFragmentBrowserNewUrlListener implements CommonBase.BrowserNewUrlListener {
    final CommonMFragment fragment;

    CommonMFragmentBrowserNewUrlListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpError error) {
        fragment.gotoOrderListActivity();
    }

    /**
     * 转发的完整链接
     *
     * @param url 获取转发的url
     */
    @Override
    public void onComplete(String url) {
        if (Log.I)
            Log.i(fragment.TAG, "doPayFinishForward.url=" + url);
        fragment.thisActivity.post(new CommonMFragmentOpenUrlTask(this, url));
    }
}
