/*
 * Refresh shows the market price, after the price prefix, only when three things hold: the reply's
 * market price flag is present and set to display, the price differs from the JD price, and it
 * parses as a number.
 */
package com.weltetia.app.mall.product;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.global.GlobalContext;

/**
 * The market price under the product's price, struck through; hidden when the product has none
 * or the reply says not to show it.
 */
final class PriceBlockHolder {
    final ProductDetailActivity activity;
    final View rootView;
    final TextView marketPriceView;

    PriceBlockHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
        this.marketPriceView = (TextView) view.findViewById(R.id.pd_detail_price);
        // The paint's flags are replaced, not added to, leaving only strike-through and
        // anti-aliasing.
        this.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    final void refresh() {
        String price = activity.detailEntity.getMarketPrice();
        // A market price equal to the JD price, say "99.00" and "99.00", stays hidden.
        boolean shown = activity.marketPrice != null && activity.marketPrice.getDisplay()
                && !price.equals(activity.detailEntity.getJdPrice());
        try {
            // The parse only checks the format and its result is discarded, so a value such as
            // "暂无" hides the line.
            Double.parseDouble(price);
        } catch (Exception e) {
            shown = false;
        }
        // The text is cleared when hidden so that no old price is left in the view.
        marketPriceView.setText(shown ? GlobalContext.PRICE_PREFIX + price : "");
        marketPriceView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
