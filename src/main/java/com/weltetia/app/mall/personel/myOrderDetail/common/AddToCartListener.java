/*
 * Receives the result of adding order products to the cart. OrderHelper.addProductsToCart creates
 * it with the products and their source, so that on success it can hand them to CartInsertTask for
 * the local cart table. Result code 1 shows a cart-full toast, sends a click event chosen by
 * buttonFrom and still opens the cart. Any other non-zero code, or a request error, shows a retry
 * toast.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import android.content.Context;

import com.weltetia.app.mall.R;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

final class AddToCartListener implements ShoppingBaseController.ShoppingListener {

    final Context context;
    /**
     * 1 means the detail page, 2 the order list and 3 search results; any other value skips the
     * cart-full event.
     */
    final int buttonFrom;
    /**
     * A raw list; CartInsertTask casts it to a list of Product.
     */
    final ArrayList products;
    final SourceEntity sourceEntity;

    AddToCartListener(Context context, int buttonFrom, ArrayList products, SourceEntity sourceEntity) {
        this.context = context;
        this.buttonFrom = buttonFrom;
        this.products = products;
        this.sourceEntity = sourceEntity;
    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onError(String url) {
        if (Log.I) {
            Log.i("addToShoppingCartBuyAgain", "onError --> " + url);
        }
        ToastUtils.longToast(context, "程序员哥哥在偷懒，再点一下试试看");
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        if (cartResponse.getResultCode() == 1) {
            ToastUtils.longToast(context, context.getString(R.string.order_detail_shopping_cart_full));

            if(buttonFrom == 1){
                OrderHelper.sendMtaClick(context, "Orderdetail_BuyAgainCartFull", "", "", "OrderCenter_Detail");
            }else if(buttonFrom == 2){
                OrderHelper.sendMtaClick(context, "OrderList_BuyAgainCartFull", "", "", "OrderCenter_List");
            }else if(buttonFrom == 3){
                OrderHelper.sendMtaClick(context, "OrderListSearch_BuyAgainCartFull", "", "", "OrderCenter_SearchResult");
            }

            {
                // The cart opens even though the add failed because the cart was full.
                DeepLinkCommonHelper.startShoppingCartActivity(context, null, true);
            }
        } else if (cartResponse.getResultCode() != 0) {
            ToastUtils.longToast(context, "程序员哥哥在偷懒，再点一下试试看");
        }else if (cartResponse.getInfo() != null) {
            // The insert runs on its own thread, and the cart screen opens at once without waiting
            // for it.
            final Thread thread = new Thread(new CartInsertTask(this));
            thread.start();
            DeepLinkCommonHelper.startShoppingCartActivity(context, null, true);
        }
    }

}
