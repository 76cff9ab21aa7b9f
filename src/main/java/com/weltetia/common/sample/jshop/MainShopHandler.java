/*
 * Main-thread handler for the shop main screen that acts on two message codes. 1003 asks the
 * activity to request vendor details. 1007 slides the visible sign button half off the right edge
 * and, unless a sign is pending, switches its background by viewMode. Other codes are ignored.
 */
package com.weltetia.common.sample.jshop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class MainShopHandler extends Handler {
    MainShopHandler(JshopMainShopActivity a)  { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1003: {
                activity.requestVendorDetail();
                break;
            }
            case 1007: {
                Log.e("HIDE", "MSG_HIDE_SIGN");
                // Only a visible button is moved, so a hidden or gone button keeps its margins and
                // background.
                if(activity.signButton.getVisibility() == View.VISIBLE) {
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.signButton.getLayoutParams();

                    Log.e("HIDE", "w = " + params.width + "setMargins = " + (int) (0 - params.width * 0.75) + "mSignButton.w = " + activity.signButton.getWidth());

                    // The right margin is minus half the measured width, e.g. a 120 px button gets
                    // -60, which pushes half of it past the parent's right edge; the top margin is
                    // fixed at 40 dp.
                    params.setMargins(0, DPIUtil.dip2px(40), (int) (0 - activity.signButton.getWidth() * 0.5), 0);
                    activity.signButton.setLayoutParams(params);
                    // Without a pending sign, the background follows viewMode: 1 and 0 each get their
                    // own selector, and other modes keep the current one.
                    if(!activity.pendingSign) {
                        if(activity.viewMode == 1)
                            activity.signButton.setBackgroundResource(R.drawable.jshop_sign_not_2_selector);
                        else if(activity.viewMode == 0)
                            activity.signButton.setBackgroundResource(R.drawable.jshop_luck_not_2_selector);
                    }
                }
                break;
            }
        }

    }
}
