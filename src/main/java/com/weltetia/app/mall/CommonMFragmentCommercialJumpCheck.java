/*
 * Decides whether a tapped link is taken over as a second-level jump. With no hit-test result, or
 * no extra on it, the check returns false. Otherwise CommercialJumper opens the URL with a null
 * Commercial, and the check returns true.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.widget.JDWebView;
import com.tencent.smtt.sdk.WebView;

/**
 * 检测页面二级跳转
 */
class CommonMFragmentCommercialJumpCheck implements JDWebView.SecondLevelPageCheck {
    final /* synthetic */ CommonMFragment fragment;

    CommonMFragmentCommercialJumpCheck(CommonMFragment commonMFragment) {
        this.fragment = commonMFragment;
    }

    public boolean checkSecondLevel(String url, WebView.HitTestResult result) {
        if (result == null || result.getExtra() == null) {
            return false;
        }
        CommercialJumper.jump(this.fragment.thisActivity, url, (Commercial) null);
        return true;
    }
}
