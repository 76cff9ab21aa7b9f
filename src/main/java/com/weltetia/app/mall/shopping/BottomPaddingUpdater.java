/*
 * Sizes the cart list's bottom margin so the list clears the price area and, when requested, an
 * extra message line. With showExtraMsg set, it fills and shows the extra-message view and adds
 * that view's dimension-resource height to priceDimension. Otherwise the margin is priceDimension
 * alone and the message view is hidden.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class BottomPaddingUpdater implements Runnable {
    /**
     * Height in pixels reserved for the price area, used as the base of the bottom margin in both
     * branches.
     */
    final float priceDimension;
    final boolean showExtraMsg;
    final String extraMsg;
    final JDShoppingCartFragment fragment;

    BottomPaddingUpdater(JDShoppingCartFragment jDShoppingCartFragment, boolean showExtraMsg, String extraMsg, float priceDimension) {
        this.fragment = jDShoppingCartFragment;
        this.showExtraMsg = showExtraMsg;
        this.extraMsg = extraMsg;
        this.priceDimension = priceDimension;
    }

    public final void run() {
        if (this.showExtraMsg) {
            this.fragment.extraMsgTv.setText(this.extraMsg);
            this.fragment.extraMsgTv.setVisibility(View.VISIBLE);
            float dimension = this.fragment.thisActivity.getResources().getDimension(R.dimen.cart_bottom_extra_tv_height);
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " updateData ---> priceDimension : " + this.priceDimension);
                Log.d("JDShoppingCartFragment", " updateData ---> extraDimension1 : " + dimension);
            }
            // -1 for width and height is MATCH_PARENT; new params replace whatever rules the
            // list's previous params held.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            // The sum is truncated to int, not rounded: 48.6 + 120.5 = 169.1 gives a 169 px
            // margin.
            layoutParams.setMargins(0, 0, 0, (int) (dimension + this.priceDimension));
            this.fragment.shoppingCartList.setLayoutParams(layoutParams);
            return;
        }
        // Fresh params also drop any extra-message margin set by an earlier run.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams2.setMargins(0, 0, 0, (int) this.priceDimension);
        this.fragment.shoppingCartList.setLayoutParams(layoutParams2);
        this.fragment.extraMsgTv.setVisibility(View.GONE);
    }
}
