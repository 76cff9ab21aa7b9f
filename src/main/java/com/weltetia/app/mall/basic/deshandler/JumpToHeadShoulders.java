/*
 * Handles a deep link by passing the context and bundle unchanged to
 * DeepLinkHeadShouldersHelper.startHeadShoulders, then running the base handler's afterForward
 * step.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkHeadShouldersHelper;

/**
 * Class for jumping to HeadShoulders
 */
@Des
public class JumpToHeadShoulders extends BaseDeepLinkHandler {

    @Override
    public void forward(Context context, Bundle data) {
        DeepLinkHeadShouldersHelper.startHeadShoulders(context,data);
        // Runs only after the helper call returns, so any follow-up in afterForward happens after
        // the start request.
        afterForward(context);
    }
}
