/*
 * Runnable that opens the order list through DeepLinkOrderCenterHelper. It passes the label name
 * and function id that HomeConfigNavigator reads from the config. Nothing happens when the
 * activity check fails.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.personal.HomeConfig;

final class OpenOrderListTask implements Runnable {

    final BaseActivity activity;
    final HomeConfig config;

    OpenOrderListTask(BaseActivity activity, HomeConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        if (!HomeConfigNavigator.isContextNull(activity)) {
            DeepLinkOrderCenterHelper.startOrderList(activity, HomeConfigNavigator.getLabelName(config), HomeConfigNavigator.getFunctionId(config));
        }
    }
}
