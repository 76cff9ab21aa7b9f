/*
 * Entry point for order stock checks. Both public methods feed requestStockState, which sends one
 * getOrderStockState request through the activity's async HTTP pool and hands the reply to
 * StockCheckListener. Results come back as StockEvent posts on EventBus or as dialogs, including
 * the similar-product dialog defined here.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

import java.util.ArrayList;

public final class StockStateHelper {

    public static void checkStockState(BaseActivity baseActivity, String orderId, String sku, int source) {
        requestStockState(baseActivity, orderId, sku, source, null);
    }

    public static void checkStockStateForProducts(BaseActivity baseActivity, String orderId, int source, ArrayList<Product> products) {
        // An empty sku sends the listener down its whole-order path and leaves out the sku
        // parameter.
        requestStockState(baseActivity, orderId, "", source, products);
    }

    private static void requestStockState(BaseActivity baseActivity, String orderId, String sku,
                                          int source, ArrayList<Product> products) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getOrderStockState");
        setting.setNotifyUser(true);
        setting.setEffect(1);
        setting.putJsonParam("orderId", orderId);
        // Only a non-empty sku is sent, matching the listener's own isEmpty test.
        if (!TextUtils.isEmpty(sku)) {
            setting.putJsonParam("sku", sku);
        }
        setting.setListener(new StockCheckListener(sku, baseActivity, orderId, source, products));
        baseActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Event posted on the default EventBus after a stock check; products is set only by the
     * four-argument constructor.
     */
    public final static class StockEvent {

        public String orderId;
        public int from;
        public boolean hasProducts = false;
        public ArrayList<Product> products;

        public StockEvent(boolean hasProducts, String orderId, int from) {
            this.orderId = orderId;
            this.from = from;
        }

        public StockEvent(boolean hasProducts, String orderId, int from, ArrayList<Product> products) {
            this.hasProducts = true;
            this.orderId = orderId;
            this.from = from;
            this.products = products;
        }
    }

    /**
     * Two-button dialog offering similar products; the right button gets the product and the
     * source code, -1 or -2 from StockCheckListener. A null activity, or a failure while building
     * the dialog, shows nothing.
     */
    static void showSimilarProductDialog(BaseActivity activity, String message, Product product, int source) {
        if (activity != null) {
            try {
                JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message, activity.getString(R.string.cancel),
                        activity.getString(R.string.order_detail_to_similar));
                jdDialog.setOnRightButtonClickListener(new SimilarProductClickListener(source, activity, product, jdDialog));
                jdDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
