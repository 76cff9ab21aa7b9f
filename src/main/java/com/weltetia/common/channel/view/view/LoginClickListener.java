/*
 * Sends the user to the login flow through CommonUtil, starting from the vertical SKU floor's base
 * activity.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class LoginClickListener implements View.OnClickListener {
    final ChannelFloor_VerticalSkusView floor;

    LoginClickListener(ChannelFloor_VerticalSkusView floor) {
        this.floor = floor;
    }

    public void onClick(View v) {
        CommonUtil.forwardLogin(this.floor.mBaseActivity);
    }
}
