/*
 * Click listener that hands every click on its view to gotoTop of the floors fragment it was built
 * with, whichever view was clicked.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

/**回到顶部点击事件*/
final class GotoTopClickListener implements View.OnClickListener {
    final JShopHomeFloorsFragment floorsFragment;

    GotoTopClickListener(JShopHomeFloorsFragment fragment) {
        this.floorsFragment = fragment;
    }

    public final void onClick(View view) {
        floorsFragment.gotoTop();
    }
}
