/*
 * Passes the dismissed view and its animation straight to the fragment's hideFloatView, which does
 * the hiding. Nothing is checked here.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;
import android.view.animation.Animation;

import com.weltetia.app.mall.personel.home.widget.GiftBagFloatView;

/**
 * 关闭礼包：隐藏浮层并上报
 */
class GiftBagDismissCallback implements GiftBagFloatView.DismissCallback {

    final JDPersonalFragment fragment;

    GiftBagDismissCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftBagDismiss(View view, Animation animation) {
        fragment.hideFloatView(view, animation);
    }
}
