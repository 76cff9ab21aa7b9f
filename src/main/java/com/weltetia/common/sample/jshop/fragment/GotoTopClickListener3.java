/*
 * Click listener that scrolls the promotion kit list back to the top by delegating to the
 * fragment's gotoTop.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class GotoTopClickListener3 implements View.OnClickListener {

    final JShopPromotionKitFragment fragment;

    GotoTopClickListener3(JShopPromotionKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.gotoTop();
    }
}
