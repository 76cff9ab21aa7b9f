/*
 * Handler for the good-shop fragment that reacts to message 1007 by pulling the sign-rank view
 * partly off screen through a negative right margin; any other message is ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.corelib.utils.Log;

final class SignButtonHandler extends Handler {
    final JShopGoodShopFragment fragment;
    
    SignButtonHandler(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1007:
                Log.e("HIDE", "MSG_HIDE_SIGN");
                // The margin is changed only while signRank is visible, so a hidden or gone view
                // keeps its layout params.
                if (fragment.signRank.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.signRank.getLayoutParams();
                    Log.e(
                            "HIDE",
                            "w = "
                                    + layoutParams.width
                                    + "setMargins = "
                                    + ((int) (0 - (layoutParams.width * 0.75)))
                                    + "mSignButton.w = "
                                    + fragment.signRank.getWidth());
                    // The right margin is minus half the measured width, so a 200-pixel-wide view
                    // gets a right margin of -100. The log line above prints a 0.75 figure
                    // computed from layoutParams.width, which is not the value applied.
                    layoutParams.setMargins(0, 0, (int) (0 - (fragment.signRank.getWidth() * 0.5)), 0);
                    // The changed params must be set back on the view so the new margin takes
                    // effect in layout.
                    fragment.signRank.setLayoutParams(layoutParams);
                }
                break;
            default:
                break;
        }
    }
}
