/*
 * Click listener that passes every click, from whichever view, to JShopMineActivity.access$4300
 * with the activity given at construction.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class MineClickListener implements View.OnClickListener {
    final JShopMineActivity activity;

    MineClickListener(JShopMineActivity jShopMineActivity) {
        this.activity = jShopMineActivity;
    }

    public final void onClick(View view) {
        JShopMineActivity.access$4300(this.activity);
    }
}
