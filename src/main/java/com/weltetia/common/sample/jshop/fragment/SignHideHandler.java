/*
 * Handles message 1007 by shifting the visible sign-rank button sideways with a negative right
 * margin of half its width and giving it the side background. Every other message is ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

class SignHideHandler extends  Handler{

    final JShopGoodShopFragment fragment;

    SignHideHandler(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1007:
                Log.e("HIDE", "MSG_HIDE_SIGN");
                // A button that is not visible is left unchanged.
                if (fragment.signRank.getVisibility() == View.VISIBLE) {
                    // slide the sign button half out of the screen
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fragment.signRank.getLayoutParams();
                    Log.e("HIDE", "w = " + layoutParams.width + "setMargins = " + (int) (0 - (layoutParams.width) * 0.75) +"mSignButton.w = " + fragment.signRank.getWidth());
                    // The margin uses getWidth, the laid-out width, which is 0 before layout. For
                    // example, a button 200 pixels wide gets a right margin of -100.
                    layoutParams.setMargins(0, 0, (int)(0 - (fragment.signRank.getWidth()) * 0.5), 0);
                    fragment.signRank.setLayoutParams(layoutParams);
                    fragment.signRank.setBackgroundResource(R.drawable.jshop_sign_rank_side_selector);
                }
                break;
            default:
        }
    }

}
