/*
 * Builds the content view of a list of products that a coupon applies to, with an optional tip
 * line. The constructor inflates the layout and looks up its views once. bindProducts then fills
 * the list, reusing the current CouponProductAdapter when one is attached and creating a new one
 * otherwise, and returns the same content view for the caller to display.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.adapter.CouponProductAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public final class CouponsProductDialog {

    private ListView listView;
    private TextView tipsView;
    private BaseActivity activity;
    private View contentView;

    public CouponsProductDialog(BaseActivity activity) {
        this.activity = activity;
        // Inflated once, so repeated bindProducts calls update the same views.
        contentView = ImageUtil.inflate(R.layout.coupons_product_list_dialog, null);
        listView = (ListView) contentView.findViewById(R.id.coupons_product_dialog_listView);
        tipsView = (TextView) contentView.findViewById(R.id.tv_tips);
    }

    public final View bindProducts(ArrayList<OrderCommodity> commodities, String tips) {
        // A null or empty list leaves both the list and the tip as they were, but the view is
        // still returned.
        if (commodities != null && !commodities.isEmpty()) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && adapter instanceof CouponProductAdapter) {
                // If updating the existing adapter throws, a fresh adapter replaces it.
                try {
                    CouponProductAdapter couponProductAdapter = (CouponProductAdapter) adapter;
                    couponProductAdapter.setCommodities(commodities);
                    couponProductAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    CouponProductAdapter couponProductAdapter = new CouponProductAdapter(commodities);
                    listView.setAdapter(couponProductAdapter);
                }
            } else {
                CouponProductAdapter couponProductAdapter = new CouponProductAdapter(commodities);
                listView.setAdapter(couponProductAdapter);
            }
            // The tip shows only when it is non-empty; otherwise it is hidden without taking
            // space.
            if (!TextUtils.isEmpty(tips)) {
                tipsView.setText(tips);
                tipsView.setVisibility(View.VISIBLE);
            } else {
                tipsView.setVisibility(View.GONE);
            }
        }
        return contentView;
    }

}
