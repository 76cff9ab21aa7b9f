/*
 * List adapter for commodities that cannot use a coupon. Each row shows the product image and, for
 * a known reason code, a tag text from string resources. The list can be replaced through
 * setCommodities, which does not refresh the list itself. Rows reuse recycled views and find their
 * children through the view-holder cache.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public final class UnableUseCouponAdapter extends BaseAdapter {
    private ArrayList<OrderCommodity> commodities;
    private Context context;

    public UnableUseCouponAdapter(ArrayList<OrderCommodity> commodities, Context context) {
        this.commodities = commodities;
        this.context = context;
    }

    public final void setCommodities(ArrayList<OrderCommodity> commodities) {
        this.commodities = commodities;
    }

    @Override
    public final int getCount() {
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for a null list or any position outside 0 to size-1.
        if (commodities == null) {
            return null;
        }
        int size = commodities.size();
        if (position < 0 || position >= size) {
            return null;
        }
        return commodities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in, and it is inflated
        // without a parent.
        if (view == null) {
            view = ImageUtil.inflate(R.layout.unable_use_coupon_product_list_item, null);
        }
        ImageView productImage = (ImageView) ViewHolderUtil.findCachedView(view,
                R.id.unable_use_coupons_product_pic);
        TextView tagView = (TextView) ViewHolderUtil.findCachedView(view,
                R.id.unable_use_coupons_product_tag);
        OrderCommodity commodity = commodities.get(position);
        // A null entry returns the view unchanged, so a recycled row keeps the image and tag it
        // showed before.
        if (commodity == null) {
            return view;
        }
        JDImageUtils.displayImage(commodity.getImageUrl(), productImage);
        // Codes "1", "2" and "3" each pick a tag string. Any other value, including null, hides
        // the tag.
        if ("1".equals(commodity.getUnUseCouponsType())) {
            tagView.setText(context.getResources().getText(R.string.fill_order_un_use_dq));
            tagView.setVisibility(View.VISIBLE);
        } else if ("2".equals(commodity.getUnUseCouponsType())) {
            tagView.setText(context.getResources().getText(R.string.fill_order_un_use_jq));
            tagView.setVisibility(View.VISIBLE);
        } else if ("3".equals(commodity.getUnUseCouponsType())) {
            tagView.setText(context.getResources().getText(R.string.fill_order_un_use_jdq));
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        return view;
    }
}
