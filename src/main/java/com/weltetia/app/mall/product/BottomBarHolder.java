package com.weltetia.app.mall.product;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductActionHelper;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.utils.CountdownTask;

/**
 * The bar under the product detail (and under its left panel, inPanel): the add-to-cart button
 * and the cart's count. The button waits for the product to load and follows its cart flag.
 */
final class BottomBarHolder {
    final ProductDetailActivity activity;
    final View rootView;
    final boolean inPanel;
    final View cartButton;
    final TextView cartCountView;
    boolean cartEnabled = true;
    boolean loaded;
    CountdownTask timer;
    int timerTag;

    BottomBarHolder(ProductDetailActivity activity, View view, boolean inPanel) {
        this.activity = activity;
        this.rootView = view;
        this.inPanel = inPanel;
        this.timerTag = inPanel ? 10012 : 10011;
        this.cartButton = view.findViewById(R.id.product_add_cart);
        this.cartCountView = (TextView) view.findViewById(R.id.product_shopping_cart_count);
    }

    static void setCartEnabled(BottomBarHolder holder, boolean enabled) {
        holder.cartEnabled = enabled;
        holder.update();
    }

    static void onDataLoaded(BottomBarHolder holder) {
        holder.loaded = true;
        ProductActionHelper.bind(holder.activity, holder.cartButton, holder.activity.detailEntity,
                holder.activity.getHttpGroupWithNPSGroup(), null, new CartCountCallback(holder));
    }

    /**
     * The cart's count as the local cart table holds it; none shows as an empty badge.
     */
    final void refresh() {
        int count = ShoppingBaseController.getProductCount();
        cartCountView.setText(count > 0 ? String.valueOf(count) : "");
        cartCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    final void update() {
        cartButton.setEnabled(loaded && cartEnabled);
    }

    /**
     * A new product is loading: the button waits, and a running countdown stops.
     */
    final void reset() {
        loaded = false;
        if (timer != null) {
            timer.cancel(timerTag);
        }
        update();
    }
}
