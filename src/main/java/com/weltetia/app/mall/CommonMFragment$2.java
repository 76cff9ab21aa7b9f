/*
 * When the share button is tapped, opens the share dialog with the fragment's current share data
 * and both share callbacks. It then records a share event for that data's URL.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.JDWebView;

/**
 * 页面分享回调监听
 */
class CommonMFragment$2 implements JDWebView.ShareButtonListener {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$2(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    @Override // com.weltetia.common.widget.JDWebView.ShareButtonListener
    public void share() {
        ShareUtil.showShareDialog(this.this$0.thisActivity, this.this$0.shareInfo, this.this$0.shareCallbackListener, this.this$0.shareClickCallbackListener);
        this.this$0.makeShareMta(this.this$0.shareInfo.getUrl());
    }
}
