package com.weltetia.app.mall.settlement.view.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ViewHolder2;
import com.weltetia.common.entity.PriceChangeOrderCommondity;

import java.util.List;

/**
 * Binds name, current price and price difference. An empty name or current price is skipped, and that
 * view keeps whatever text it already had; an empty price difference clears its view.
 */
public class PriceChangeAdapter extends BaseItemAdapter<PriceChangeOrderCommondity> {

    public PriceChangeAdapter(Context context, List<PriceChangeOrderCommondity> productList, int i) {
        super(context, productList, i);
    }

    @Override
    public void convert(ViewHolder2 viewHolder, PriceChangeOrderCommondity priceChange) {
        if (!TextUtils.isEmpty(priceChange.getName())) {
            viewHolder.setText2(R.id.product_name, priceChange.getName().toString());
        }
        if (!TextUtils.isEmpty(priceChange.getJdPrice())) {
            viewHolder.setText2(R.id.product_now_price, priceChange.getJdPrice().toString());
        }
        if (!TextUtils.isEmpty(priceChange.getPriceDisparities())) {
            viewHolder.setText2(R.id.product_change_price, priceChange.getPriceDisparities().toString());
        } else {
            viewHolder.setText2(R.id.product_change_price, "");
        }
    }
}
