/*
 * Binds commodities whose price changed into rows showing name, current price and price
 * difference. It uses the fill_order_price_change_item layout and BaseViewAdapter's holder.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CommonViewHolder;
import com.weltetia.common.entity.PriceChangeOrderCommondity;

import java.util.List;

public final class PriceChangeAdapter extends BaseViewAdapter
{
    @Override
    public final void bindView(CommonViewHolder holder, Object data)
    {
        // data must be a PriceChangeOrderCommondity; any other type throws ClassCastException.
        PriceChangeOrderCommondity commondity = (PriceChangeOrderCommondity)data;
        // An empty name or price leaves its view untouched; an empty price difference clears its view.
        if (!TextUtils.isEmpty(commondity.getName()))
        {
            String name = commondity.getName().toString();
            holder.setText4(R.id.product_name, name);
        }
        if (!TextUtils.isEmpty(commondity.getJdPrice()))
        {
            String nowPrice = commondity.getJdPrice().toString();
            holder.setText4(R.id.product_now_price, nowPrice);
        }
        if (!TextUtils.isEmpty(commondity.getPriceDisparities()))
        {
            String changePrice = commondity.getPriceDisparities().toString();
            holder.setText4(R.id.product_change_price, changePrice);
        }
        else
        {
            // Clearing the text means a holder bound again never keeps an earlier item's
            // difference.
            holder.setText4(R.id.product_change_price, "");
        }
    }

    public PriceChangeAdapter(Context context, List list, int layoutId)
    {
        super(context, list, R.layout.fill_order_price_change_item);
    }
}
