/*
 * Lists similar products, filling each row's image, name and price after the base adapter binds
 * the row. Each row gets two listeners of one inner class: the row opens the product detail, and
 * its cart button adds one unit to the cart. Both ignore rapid repeat taps and read images,
 * strings and the add-cart listener from the activity.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.Recommend;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 相似推荐列表：每行一个推荐商品，点击行打开商品详情，点击加车按钮加入购物车
 */
public class SimilarRecommendationAdapter extends MySimpleAdapter {
    final SimilarRecommendationActivity activity;

    public SimilarRecommendationAdapter(IMyActivity myActivity, SimilarRecommendationActivity activity, List<?> data,
                                        int resource, String[] from, int[] to) {
        super(myActivity, data, resource, from, to);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row first; the fields are then set by hand.
        View row = super.getView(position, convertView, parent);
        // Items must be Recommend objects for this cast to succeed.
        final Recommend item = (Recommend) getItem(position);
        // A null item leaves the row as the base adapter returned it, including listeners from a
        // reused view.
        if (item != null) {
            JDImageUtils.displayImage(item.getImageUrl(), (ImageView) row.findViewById(R.id.cart_single_product_image_item),
                    activity.displayImageOptions);
            ((TextView) row.findViewById(R.id.cart_single_product_name_item)).setText(item.getName());
            ((TextView) row.findViewById(R.id.cart_single_product_price_item)).setText(TextUtils.isEmpty(item.getJdPrice())
                    ? "" : activity.getString(R.string.pg_home_jdpirce, item.getJdPrice()));
            // New listeners are set on every bind, so a reused row never keeps the previous item's
            // listeners.
            row.setOnClickListener(new ItemClickListener(item, false));
            // The same listener class with addCart true turns the cart button into an add action.
            row.findViewById(R.id.btn_shop_cart).setOnClickListener(new ItemClickListener(item, true));
        }
        return row;
    }

    /**
     * One class serves both taps: addCart chooses between adding to the cart and opening the
     * detail page.
     */
    final class ItemClickListener implements View.OnClickListener {
        final Recommend item;
        final boolean addCart;

        ItemClickListener(Recommend item, boolean addCart) {
            this.item = item;
            this.addCart = addCart;
        }

        @Override
        public void onClick(View v) {
            // The repeat-click guard is shared with the activity, so a row tap and a cart tap
            // right after it count as a repeat.
            if (activity.isRepeatClick()) {
                return;
            }
            if (addCart) {
                // Always adds quantity 1, and the result is reported through the activity's
                // addCartListener.
                ShoppingBaseController.addSingleProductToCart(activity, new CartSkuSummary(item.getWareId(), 1), true, true,
                        false, activity.addCartListener);
            } else {
                // getWareId must parse as a long for Long.valueOf.
                ProductNavigator.startProductDetail(activity, Long.valueOf(item.getWareId()), item.getName(),
                        new SourceEntity("shoppingCart_product", null));
            }
        }
    }
}
