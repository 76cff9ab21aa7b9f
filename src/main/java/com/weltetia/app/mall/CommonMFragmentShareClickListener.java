/*
 * Tells the page which share platform was picked, before any result is known, by calling its
 * jdappShareRes with only shareChannel set.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentShareClickListener implements ShareUtil.ClickCallbackListener {
    final CommonMFragment fragment;

    CommonMFragmentShareClickListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String platFormId) {
        // For example, platform id Weibo gives {"shareChannel": "Weibo"}; unlike the calls from
        // CommonMFragmentShareCallbackListener, there is no shareResult key.
        String params = new StringBuilder().append("{\"shareChannel\": \"").append(platFormId).append("\"}").toString();
        try {
            if (this.fragment.mJdWebView.getWebView() != null) {
                this.fragment.mJdWebView.getWebView().loadUrl("javascript:jdappShareRes(" + params + ");");
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
