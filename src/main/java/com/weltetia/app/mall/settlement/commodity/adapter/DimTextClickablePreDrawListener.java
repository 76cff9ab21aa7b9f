/*
 * Runs a one-time check just before the dim text view is first drawn. At that point its lines are
 * laid out, so isTextTooLong can be read and used to decide whether the tap target is clickable
 * and the arrow is shown.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.weltetia.app.mall.settlement.view.CommodityDimTextView;

class DimTextClickablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FillOrderCommodityAdapter presenter;
    final CommodityDimTextView dimTextView;
    final View clickableView;
    final ImageView arrowImage;

    DimTextClickablePreDrawListener(FillOrderCommodityAdapter presenter,
                                   CommodityDimTextView dimTextView,
                                    View clickableView,
                                   ImageView arrowImage) {
        this.presenter = presenter;
        this.dimTextView = dimTextView;
        this.clickableView = clickableView;
        this.arrowImage = arrowImage;
    }

    @Override
    public boolean onPreDraw() {
        // The listener unregisters itself first, so this check runs once per registration instead
        // of on every frame.
        dimTextView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (dimTextView.isTextTooLong()) {
            clickableView.setClickable(true);
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            clickableView.setClickable(false);
            arrowImage.setVisibility(View.GONE);
        }
        // Returning false cancels this draw pass, so the next frame is drawn with the new
        // clickability and arrow visibility.
        return false;
    }
}
