/*
 * Answers the web view's native-page check by passing the raw URL to checkM2Native with false as
 * its second argument.
 */
package com.weltetia.app.mall;

import com.weltetia.common.widget.JDWebView;

/**
 * 检测是否跳转原生页面
 */
class CommonMFragment$12 implements JDWebView.CheckNative {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$12(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public boolean checkNative(String url) {
        return this.this$0.checkM2Native(url, false);
    }
}
