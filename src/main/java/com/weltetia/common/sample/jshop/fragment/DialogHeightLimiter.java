/*
 * Caps a LinearLayout's height at the dialog content max-height dimension once a layout pass has
 * given it a size. The listener unregisters itself first, so later layouts never run it again,
 * including the one its own requestLayout triggers.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.app.pay.R;

class DialogHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {
    final JShopSignFragment signFragment;
    final LinearLayout layout;

    DialogHeightLimiter(JShopSignFragment fragment, LinearLayout lay) {
        this.signFragment = fragment;
        this.layout = lay;
    }

    @Override
    public void onGlobalLayout() {
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final int HEIGHT = layout.getHeight();
        int height = signFragment.thisActivity.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
        // This only shrinks the layout; one at or below the limit keeps its height. For example,
        // 900 px measured against a 600 px limit becomes 600.
        if (HEIGHT > height) {
            ((LinearLayout.LayoutParams) layout.getLayoutParams()).height = height;
            layout.requestLayout();
        }
    }
}
