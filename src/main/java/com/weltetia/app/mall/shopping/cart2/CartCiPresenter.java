/*
 * Turns cart events delivered to onEvent into state changes on a CartContentStateView. It also
 * passes product queries and multi-item adds to a CartInfoInteractor that it creates itself. An
 * add result has two stages, told apart by the cartCIType bundle value. A type 1 result with
 * cartCIAddResult 0 removes the same sku or pack through that interactor with flag 2, and a type 2
 * result shows the content and starts the refresh indicator. Failed adds appear as toasts on the
 * activity given to the constructor, which is also the context for removals.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.entity.CartSkuItem;
import com.weltetia.app.mall.shopping.cart.CartInfoInteractor;
import com.weltetia.app.mall.shopping.view.CartContentStateView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * @desc 购物车公用逻辑
 */

public final class CartCiPresenter extends BasePresenter{
    private CartContentStateView cartView;
    private CartInfoInteractor cartModel;
    private BaseActivity baseActivity;

    public CartCiPresenter(CartContentStateView cartView, BaseActivity baseActivity){
        this.cartView = cartView;
        this.baseActivity = baseActivity;
        // The interactor is built only here and the field is private with no setter, so cartModel
        // stays non-null and the null checks below always pass.
        cartModel = new CartInfoInteractor();
    }

    /**
     * Events are handled here, not in onEventMainThread, which is empty. Each case maps one event
     * type string to view calls, and unknown types fall to the default and change nothing.
     */
    @Override
    public void onEvent(BaseEvent event) {
        if (Log.D)
            Log.d("CartCIPresenter", " onEvent ---> getType : " + event.getType());
        switch (event.getType()) {
            case "cart_Info_Loading":
                cartView.showProgress();
                break;
            case "cart_Info_End":
                cartView.hideProgress();
                cartView.hideContent();
                break;
            case "cart_Info_Error":
                cartView.hideProgress();
                cartView.showError();
                break;
            case "cartInfoAddError":
                if (Log.D)
                    Log.d("CartCIPresenter", " onEvent ---> CART_CI_ADDCART_ERROR : ");
                // An add failure only brings the content back; the progress indicator is not
                // touched here.
                cartView.showContent();
                break;
            case "cartInfoAddEnd":
                // A missing bundle turns the whole event into a no-op.
                Bundle bundle1 = event.getBundle();
                if (bundle1 != null){
                    // Bundle.getInt returns 0 for absent keys. A bundle without cartCIType matches
                    // neither branch, and a missing cartCIAddResult reads as 0 and takes the
                    // removal path.
                    int type = bundle1.getInt("cartCIType");
                    if (Log.D)
                        Log.d("CartCIPresenter", " handleAddCartResult ---> type : " + type);
                    if (type == 1){
                        int cartCIAddResult = bundle1.getInt("cartCIAddResult");
                        String cartCIPackId = bundle1.getString("cartCIPackId");
                        String cartCISkuId = bundle1.getString("cartCISkuId");
                        int cartCIPackNum = bundle1.getInt("cartCIPackNum");
                        String cartCIStype = bundle1.getString("cartCIStype");
                        if (cartCIAddResult == 0){
                            // An empty or null pack id means a standalone sku: it becomes a
                            // one-item sku list with quantity 1, and the pack list passed on is
                            // null. Otherwise the sku goes inside a single pack built from the
                            // pack id, pack count and stype, and the sku list passed on is null.
                            boolean isEmpty = TextUtils.isEmpty(cartCIPackId);
                            if (isEmpty){
                                ArrayList<CartSkuSummary> skuList = new ArrayList<>();
                                CartSkuSummary skuSummary = new CartSkuSummary(cartCISkuId, 1);
                                skuList.add(skuSummary);
                                if (cartModel != null){
                                    cartModel.removeFromCart(baseActivity, skuList, null, 2);
                                }
                            }else {
                                ArrayList<CartPackSummary> packList = new ArrayList<>();
                                CartPackSummary packSummary = new CartPackSummary(cartCIPackId,cartCIPackNum, cartCIStype);
                                packList.add(packSummary);
                                CartSkuSummary skuSummary = new CartSkuSummary(cartCISkuId, 1);
                                packSummary.addSku(skuSummary);
                                if (cartModel != null){
                                    cartModel.removeFromCart(baseActivity, null, packList, 2);
                                }
                            }
                        }else if (cartCIAddResult == 1){
                            // Result 1 shows the cart_change_sku_full_fail text. Any value other
                            // than 0 or 1, for example 2 or -1, shows the network error text.
                            ToastUtils.shortToast(baseActivity,baseActivity.getString(R.string.cart_change_sku_full_fail));
                        }else {
                            ToastUtils.shortToast(baseActivity,baseActivity.getString(R.string.cart_change_sku_net_error));
                        }
                    }else if (type == 2){
                        if (Log.D)
                            Log.d("CartCIPresenter", " handleAddCartResult ---> 2 : ");
                        // Content is made visible before the refresh indicator starts. A type
                        // other than 1 or 2 is ignored.
                        cartView.showContent();
                        cartView.showRefreshing();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    /**
     * Only logs and delegates; resultBrushInfo and isLaunch reach the interactor unchanged.
     */
    public  void queryProductInfo(String resultBrushInfo, boolean isLaunch){
        if (null != cartModel){
            if (Log.D)
                Log.d("CartCIPresenter", " queryProductInfo --->  : ");
            cartModel.queryProductInfo(resultBrushInfo, isLaunch);
        }
    }

    /**
     * Sends the skus, the packs and the selected item through addMultiProductToCart with a fixed last
     * argument of 1.
     */
    public void addSkusToCart(IMyActivity mIMyActivity, ArrayList<CartSkuSummary> skuList,
                                     ArrayList<CartPackSummary> packList, CartSkuItem cartSkuItem, CartSkuItem selectedSkuItem, int type){
        if (null != cartModel){
            if (Log.D)
                Log.d("CartCIPresenter", " queryProductInfo --->  : ");
            cartModel.addMultiProductToCart(mIMyActivity, skuList, packList, selectedSkuItem, 1);
        }
    }
}
