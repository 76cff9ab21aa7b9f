/*
 * Runs once AnimUtils reports that the add-to-cart animation has finished: it plays the
 * add_shoppingcar_anim animation on the detail activity's cart-count text and then asks the
 * activity to refresh the cart count.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.AnimUtils;

/**
 * 加入购物车的动画监听器
 */
final class AddCartAnimFinishListener implements AnimUtils.OnAnimFinishListener {
    final OrderDetailActivity activity;

    AddCartAnimFinishListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.add_shoppingcar_anim);
        activity.shoppingCartCountText.startAnimation(anim);

        // startAnimation only schedules the animation, so the count refresh runs while the badge
        // is still animating.
        activity.refreshCartCount();

    }
}
