/*
 * Builds and shows the partial-stock dialog that StockCheckListener posts for stock code 2. It
 * inflates a layout that holds both a single-product area and a horizontal list, and shows one of
 * them depending on how many unavailable products there are. The layout is wrapped in a two-button
 * dialog whose right button is wired to BuyAgainClickListener with the products list. Nothing is
 * shown when the activity is null or there are no unavailable products.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.PictureAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

final class StockStateDialogRunnable implements Runnable {

    final BaseActivity activity;
    final String message;
    /**
     * Products the right button acts on; StockCheckListener fills this with the available products
     * from the reply.
     */
    final ArrayList products;
    /**
     * Products shown in the dialog body.
     */
    final ArrayList unavailableProducts;
    final int source;

    StockStateDialogRunnable(BaseActivity activity, String message, ArrayList products, ArrayList unavailableProducts, int source) {
        this.activity = activity;
        this.message = message;
        this.products = products;
        this.unavailableProducts = unavailableProducts;
        this.source = source;
    }

    @Override
    public final void run() {
        if (activity != null && unavailableProducts != null && unavailableProducts.size() != 0) {
            View dialogView = View.inflate(activity, R.layout.order_get_stock_state_view, null);
            final LinearLayout single = (LinearLayout) dialogView.findViewById(R.id.stock_state_alone_layout);
            final SimpleDraweeView draweeView = (SimpleDraweeView) dialogView.findViewById(R.id.stock_state_image_alone);
            final TextView title = (TextView) dialogView.findViewById(R.id.stock_state_text_alone);
            HorizontalListView listView = (HorizontalListView) dialogView.findViewById(R.id.stock_state_list);

            // With exactly one product, its name and image fill the single layout; with two or
            // more, the list takes over, so the two views are always switched together.
            if (unavailableProducts.size() == 1) {
                listView.setVisibility(View.GONE);
                single.setVisibility(View.VISIBLE);
                Product product = (Product) unavailableProducts.get(0);
                title.setText(product.getName());
                JDImageUtils.displayImage(product.getImageUrl(), draweeView);
            } else {
                listView.setVisibility(View.VISIBLE);
                single.setVisibility(View.GONE);
                listView.setAdapter(new PictureAdapter(activity, unavailableProducts));
            }


            try {
                JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(activity, message, "", dialogView, activity.getString(R.string.order_detail_stock_state_think_again), activity.getString(R.string.order_detail_add_to_cart));
                // Posting to the title view runs the left alignment later on that view's thread
                // instead of during dialog construction.
                jdDialog.titleView.post(new TitleLeftAlignRunnable(jdDialog));
                jdDialog.setOnRightButtonClickListener(new BuyAgainClickListener(source, activity, products, jdDialog));
                // The tracking event for the source is sent before show; sources other than 1 to 3
                // send none.
                if (source == 1) {
                    OrderHelper.sendMtaClick(activity, "Orderdetail_BuyAgainParts", "", "", "OrderCenter_Detail");
                } else if (source == 2) {
                    OrderJumpHelper.sendOrderCenterData(activity, 0, "OrderList_BuyAgainParts", "");
                } else if (source == 3) {
                    OrderJumpHelper.sendOrderCenterData(activity, 6, "OrderListSearch_BuyAgainParts", "");
                }
                jdDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
