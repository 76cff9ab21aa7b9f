/*
 * AnimUtils calls this once the add-to-cart animation finishes. The animation is loaded from the
 * HistoryListActivity's resources and played on that activity's cartCountText, so the activity
 * must still have its views.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.AnimUtils;

/**
 * 加入购物车动画结束：购物车角标播放动画并刷新数量
 */
final class AddCartAnimListener implements AnimUtils.OnAnimFinishListener {
    final HistoryListActivity activity;

    AddCartAnimListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.add_shoppingcar_anim);
        activity.cartCountText.startAnimation(anim);
        activity.updateCartIcon(true);
    }
}
