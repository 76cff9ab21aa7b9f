/*
 * Shows a list of order commodities as rows with name, price and image. The list is held by
 * reference, can be replaced through setCommodities, and counts as empty when null. getItem checks
 * its position and returns null outside the list. getView reads the list directly, so it relies on
 * the list view passing only positions below getCount.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public final class CouponProductAdapter extends BaseAdapter
{
    private ArrayList<OrderCommodity> commodities;

    public CouponProductAdapter(ArrayList<OrderCommodity> commodities)
    {
        this.commodities = commodities;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public final void setCommodities(ArrayList<OrderCommodity> commodities)
    {
        this.commodities = commodities;
    }

    @Override
    public final int getCount()
    {
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public final Object getItem(int position)
    {
        int size = 0;
        if (this.commodities != null)
            size = this.commodities.size();
        Object item;
        // For a list of 3, positions 0 to 2 return entries, while -1 or 3 return null.
        if ((position < 0) || (position >= size))
            item = null;
        else
            item = this.commodities.get(position);
        return item;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is; a new row is inflated without a parent.
        if (convertView == null)
            convertView = ImageUtil.inflate(R.layout.coupons_product_list_item, null);
        TextView nameView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.coupons_product_list_item_name);
        TextView priceView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.coupons_product_list_item_price);
        SimpleDraweeView imageView = (SimpleDraweeView)ViewHolderUtil.findCachedView(convertView, R.id.coupons_product_list_item_img);
        OrderCommodity commodity = this.commodities.get(position);
        // A null entry skips binding, so a reused row keeps whatever it last showed.
        if (commodity != null)
        {
            nameView.setText(commodity.getName());
            priceView.setText(commodity.getJdPrice());
            JDImageUtils.displayImage(commodity.getImageUrl(), imageView);
        }
        return convertView;
    }
}
