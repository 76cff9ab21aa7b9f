package com.weltetia.app.mall;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

/**
 * Sends the picked platform id to the page through jdappShareRes, with shareChannel only and no
 * shareResult.
 */
class CommonMFragmentShareClickListener implements ShareUtil.ClickCallbackListener {
    final CommonMFragment this$0;

    CommonMFragmentShareClickListener(CommonMFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(String platFormId) {
        String params = new StringBuilder().append("{\"shareChannel\": \"").append(platFormId).append("\"}").toString();
        try {
            if (this.this$0.mJdWebView.getWebView() != null) {
                this.this$0.mJdWebView.getWebView().loadUrl("javascript:jdappShareRes(" + params + ");");
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
