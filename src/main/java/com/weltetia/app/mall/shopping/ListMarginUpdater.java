/*
 * Runnable that sets the cart list's bottom margin from priceMargin, adding an extra message
 * line's height when show is true. Both branches replace the list's layout params with fresh
 * MATCH_PARENT RelativeLayout params. Any rules held by the previous params are therefore dropped.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

class ListMarginUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final boolean show;
    final String text;
    final float priceMargin;

    ListMarginUpdater(JDShoppingCartFragment fragment, boolean show, String text, float priceMargin) {
        this.fragment = fragment;
        this.show = show;
        this.text = text;
        this.priceMargin = priceMargin;
    }

    @Override
    public void run() {
        if (show) {
            fragment.extraMsgText.setText(text);
            fragment.extraMsgText.setVisibility(View.VISIBLE);
            // The extra height is the cart_bottom_extra_tv_height dimension in pixels. For
            // example, priceMargin 120.0 plus 36.0 gives a 156px margin, and the int cast
            // truncates any fraction of the sum.
            float extraDimension = fragment.thisActivity.getResources().getDimension(R.dimen.cart_bottom_extra_tv_height);
            if (Log.D) {
                Log.d(JDShoppingCartFragment.class.getSimpleName(), " updateData ---> priceDimension : " + priceMargin);
                Log.d(JDShoppingCartFragment.class.getSimpleName(), " updateData ---> extraDimension1 : "+extraDimension);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = (int) (priceMargin+extraDimension);
            params.setMargins(0,0,0, margin);
            fragment.shoppingListScroll.setLayoutParams(params);

        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Without the extra message only priceMargin is used, truncated, e.g. 120.7 becomes
            // 120.
            int margin = (int) priceMargin;
            params.setMargins(0,0,0, margin);
            fragment.shoppingListScroll.setLayoutParams(params);

            // Hiding leaves the previously set text in place.
            fragment.extraMsgText.setVisibility(View.GONE);
        }
    }
}
