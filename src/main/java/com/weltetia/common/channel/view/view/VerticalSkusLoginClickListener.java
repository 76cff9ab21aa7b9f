package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * Sends the user to the login flow from the floor's base activity.
 */
final class VerticalSkusLoginClickListener implements View.OnClickListener {
    /**
     * Field floor.
     */
    final ChannelFloor_VerticalSkusView floor;

    /**
     * Constructor for VerticalSkusLoginClickListener.
     *
     * @param floor ChannelFloor_VerticalSkusView
     */
    VerticalSkusLoginClickListener(ChannelFloor_VerticalSkusView floor) {
        this.floor = floor;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        CommonUtil.forwardLogin(floor.activity);
    }
}
