/*
 * Closes the coupon popup. A tap on the close button logs the GoodShop_CloseCoupon event and then
 * runs the same code as a tap on the backdrop layout. That code slides the inner list out and
 * dismisses the popup 400 ms later.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.fragment.JShopGoodShopFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/** 优惠券弹层关闭点击监听器.
 */
final class CouponPopupClickListener implements View.OnClickListener {
    final ShopCouponPopup popup;

    CouponPopupClickListener(ShopCouponPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch(v.getId()){
            case R.id.jshop_brand_close_coupon_btn:
            	
            	JDMtaUtils.sendCommonData(popup.activity, "GoodShop_CloseCoupon", "", "", popup.activity, "", JShopGoodShopFragment.class.toString(), "", "Shop_ShopStreet", popup.mShopId);
            	// 继续执行关闭动画
            case R.id.jshop_brand_coupon_list_layout:
            	
                Animation animation = AnimationUtils.loadAnimation(popup.activity, R.anim.out_animation_bottom);
                popup.innerListLayout.startAnimation(animation);

                // new Handler() binds to the looper of the calling thread, which for onClick is
                // the UI thread.
                Handler handler = new Handler();
                // The 400 ms wait gives the out animation time to play before dismiss.
                // DismissPopupRunnable checks isShowing, so a dismiss that happens during the wait
                // does not trigger a second one.
                handler.postDelayed(new DismissPopupRunnable(popup), 400);
                
                break;
            default:
                break;
        }
    }


}
