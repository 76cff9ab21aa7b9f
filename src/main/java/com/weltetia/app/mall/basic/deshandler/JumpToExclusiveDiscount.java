/*
 * Handles an exclusive-discount deep link by passing the context and bundle to
 * DeepLinkJiuDingHelper.startExclusiveDiscountActivity, then calling finish on that same context.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.libs.Des;
import com.weltetia.common.deeplinkhelper.DeepLinkJiuDingHelper;

@Des
public class JumpToExclusiveDiscount extends BaseDeepLinkHandler {
    @Override
    public void forward(Context context, Bundle bundle) {
        DeepLinkJiuDingHelper.startExclusiveDiscountActivity(context, bundle);
        finish(context);
    }
}
