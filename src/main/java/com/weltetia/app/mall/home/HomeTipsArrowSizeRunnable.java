/*
 * Sizes the tips arrow view from design values by converting width and height with DPIUtil's 720
 * design-width scaling. Both go through the width-based conversion, so the arrow keeps its design
 * proportions.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

class HomeTipsArrowSizeRunnable implements Runnable {

    final JDHomeFragment fragment;
    final int arrowHeight;
    final int arrowWidth;

    HomeTipsArrowSizeRunnable(JDHomeFragment fragment, int width, int height) {
        this.fragment = fragment;
        arrowWidth = width;
        arrowHeight = height;
    }

    @Override
    public void run() {
        View arrowView = fragment.tipsView.findViewById(R.id.home_tips_arrow);
        // The arrow must sit in a RelativeLayout; the params are changed and reassigned so that
        // the new size is laid out.
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        params.width = DPIUtil.getWidthByDesignValue720(arrowWidth);
        params.height = DPIUtil.getWidthByDesignValue720(arrowHeight);
        arrowView.setLayoutParams(params);
    }
}
