/*
 * Drives a cart coupon list. It holds two coupon lists supplied by the caller, pushes them and
 * fixed counter values to a CartCouponView in initData, and routes item clicks by coupon shopType
 * and row view type. Clicks that need a signed-in user go through LoginUser.executeLoginRunnable
 * with a runnable that calls the CartCouponInteractor's checkPassAndCaptcha. The outcome comes
 * back as events to onEventMainThread, which shows a notice and marks the clicked row as saved.
 * Other clicks start activities directly.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart.CartCouponInteractor;
import com.weltetia.app.mall.shopping.view.CartCouponView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * @desc 优惠券
 */

public final class CartCouponPresenter extends BasePresenter{
    /**
     * Package-private so that CouponLoginRunnable and CouponClaimRunnable can reach the view and
     * the interactor when they run.
     */
    CartCouponView couponView;
    CartCouponInteractor couponModel;
    public int shopType;
    private ArrayList<CartCouponEntry> couponEntries = new ArrayList<>();

    /**
     * Second list given to showCoupons next to couponEntries. Both start empty and are replaced
     * whole by the setters, possibly with null.
     */
    private ArrayList<CartCouponEntry> pendingCouponEntries = new ArrayList<>();

    public CartCouponPresenter(CartCouponView couponView){
        this.couponView = couponView;
        couponModel = new CartCouponInteractor();
    }

    public void initData(){
        // Each list is null-checked before its size is read. If either has entries, the view gets
        // count 0, total 8 and both lists. Otherwise it gets count 8, total 0, and showCoupons is
        // not called.
        if((null != couponEntries && couponEntries.size() > 0) || (null != pendingCouponEntries && pendingCouponEntries.size() > 0)){
            couponView.setCouponCount(0);
            couponView.setCouponTotal(8);
            couponView.showCoupons(couponEntries,pendingCouponEntries);
        }else{
            couponView.setCouponCount(8);
            couponView.setCouponTotal(0);
        }
    }

    public void handleItemClick(int position) {
        // The adapter and the item at position must both exist, and a view type of -1 also ends
        // the click with no effect.
        if(null == couponView.getCouponAdapter() || null == couponView.getCouponAdapter().getItem(position)){
            return;
        }
        CartCouponEntry couponEntry = (CartCouponEntry) couponView.getCouponAdapter().getItem(position);

        int itemViewType = couponView.getCouponAdapter().getItemViewType(position);

        if (null == couponEntry || -1 == itemViewType) {
            return;
        }

        // For shopType 1, view type 0 on an applicable coupon runs the login-guarded
        // CouponLoginRunnable, and view type 1 with couponKind 0 calls startMiaoSha. Every other
        // case, including view type 0 on a non-applicable coupon, logs the click and opens
        // ProductListActivity for the coupon.
        if (1 == couponEntry.shopType) {
            if (0 == itemViewType && couponEntry.getApplicability()) {
                // toTake coupon
                LoginUser.getInstance().executeLoginRunnable(couponView.getBaseActivity(), new CouponLoginRunnable(this,couponEntry,position));
            } else if ((1 == itemViewType) && (couponEntry.couponKind == 0)) {
                ShoppingCartUtil.startMiaoSha(couponView.getBaseActivity());
            } else {
                ShoppingCartUtil.sendMta(couponView.getBaseActivity(), "Shopcart_ZYCoupon_toUse", couponEntry.couponId + "", couponView.getBaseActivity(), "");
                Intent intent = new Intent(couponView.getBaseActivity(), ProductListActivity.class);
                Bundle bundlex = new Bundle();
                bundlex.putString("CouponbatchID", couponEntry.couponId + "");
                // Type 0 formats the tip with the discount alone; any other type uses quota and
                // then discount.
                if (couponEntry.type == 0) {
                    intent.putExtra("tip", couponView.getBaseActivity().getString(R.string.my_coupon_text_for_searching2, couponEntry.discount));
                } else {
                    intent.putExtra("tip", couponView.getBaseActivity().getString(R.string.my_coupon_text_for_searching1, couponEntry.quota, couponEntry.discount));
                }
                bundlex.putInt("inlet", 14);
                intent.putExtras(bundlex);
                couponView.getBaseActivity().startActivity(intent);
            }
        } else if (2 == couponEntry.shopType && couponEntry.getApplicability()) {
            LoginUser.getInstance().executeLoginRunnable(couponView.getBaseActivity(), new CouponClaimRunnable(this,couponEntry,position));
        }
    }

    public void setCouponEntries(ArrayList<CartCouponEntry> couponEntries){
        this.couponEntries = couponEntries;
    }


    public void setPendingCouponEntries(ArrayList<CartCouponEntry> pendingCouponEntries){
        this.pendingCouponEntries = pendingCouponEntries;
    }


    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if(Log.D ){
            Log.d("CartCouponPresenter"," onEvent ---> getType : " + event.getType());
        }

        switch (event.getType()){
            // Both success cases read msg and position from the bundle, so these events must carry
            // one. The position is the adapter index captured by the runnable at click time.
            case "cartReceiveCouponEndSuccess":
                couponView.showNotice((byte)2,event.getBundle().getString("msg"),0);
                couponView.setCouponSaved(event.getBundle().getInt("position"));
                break;
            case "cartReceiveCouponEndFail":
                couponView.shortToast(event.getMessage());
                break;
            // A receive error makes no change to the view.
            case "cartReceiveCouponError":
                break;
            case "cartTakeCouponEndSuccess":
                couponView.showNotice((byte)2,event.getBundle().getString("msg"),0);
                couponView.setCouponSaved(event.getBundle().getInt("position"));
                break;
            default:
                break;
        }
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
}
