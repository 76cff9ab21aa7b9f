/*
 * Lists order commodities as rows with name, price and image. The list may be null, which counts
 * as empty. setCommodities swaps the list without notifying, so callers must call
 * notifyDataSetChanged for the view to redraw.
 */
package com.weltetia.app.mall.settlement.view.adapters;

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

/**
 * 可用商品列表
 */
public class ProductAdapter extends BaseAdapter {

    private ArrayList<OrderCommodity> commodities;

    public ProductAdapter(ArrayList<OrderCommodity> commodities) {
        this.commodities = commodities;
    }

    public void setCommodities(ArrayList<OrderCommodity> commodities) {
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list and for any position outside 0 to size - 1.
        int len;
        if (commodities != null && (len = commodities.size()) > 0) {
            if (position >= 0 && position < len) {
                return commodities.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // A new row is inflated only when no recycled view is given.
        if (null == convertView) {
            view = ImageUtil.inflate(R.layout.coupons_product_list_item, null);
        } else {
            view = convertView;
        }

        TextView productName = (TextView) ViewHolderUtil.findCachedView(view, R.id.coupons_product_list_item_name);
        TextView productPrice = (TextView) ViewHolderUtil.findCachedView(view, R.id.coupons_product_list_item_price);
        SimpleDraweeView productImage = (SimpleDraweeView) ViewHolderUtil.findCachedView(view, R.id.coupons_product_list_item_img);

        // Reads the list directly rather than through getItem, relying on Android asking only for
        // positions below getCount.
        OrderCommodity commodity = commodities.get(position);
        if(null != commodity) {
            productName.setText(commodity.getName());
            productPrice.setText(commodity.getJdPrice());
            JDImageUtils.displayImage(commodity.getImageUrl(), productImage);
        }

        return view;
    }


}
