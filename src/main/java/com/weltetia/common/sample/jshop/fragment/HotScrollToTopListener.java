/*
 * Back-to-top click handler. It jumps the hot list to row 0, and does nothing if the list view has
 * not been created.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class HotScrollToTopListener implements View.OnClickListener {
    final JShopHotFragment fragment;
    
    HotScrollToTopListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        if (fragment.mListView != null) {
            fragment.mListView.setSelection(0);
        }
    }
}
