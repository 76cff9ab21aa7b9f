/*
 * Runnable that opens the order list through DeepLinkOrderCenterHelper, passing the HomeConfig's
 * lableName and functionId as they are when run is called.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.personal.HomeConfig;

final class OrderCenterJump implements Runnable {

    final BaseActivity activity;
    final HomeConfig config;

    OrderCenterJump(BaseActivity activity, HomeConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void run() {
        DeepLinkOrderCenterHelper.startOrderList(activity, config.lableName, config.functionId);
    }

}
