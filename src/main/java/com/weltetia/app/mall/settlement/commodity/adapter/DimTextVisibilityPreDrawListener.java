/*
 * Binding-based version of the one-time pre-draw check. Once dimText is laid out, dimLayout
 * becomes clickable and dimArrow is shown only when the text is too long; otherwise the layout is
 * made unclickable and the arrow is hidden.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.weltetia.app.mall.ordercommodity.FillOrderCommodityItemBinding;

class DimTextVisibilityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FillOrderCommodityAdapter presenter;
    final FillOrderCommodityItemBinding binding;

    DimTextVisibilityPreDrawListener(FillOrderCommodityAdapter presenter,
            FillOrderCommodityItemBinding binding) {
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public boolean onPreDraw() {
        binding.dimText.getViewTreeObserver().removeOnPreDrawListener(this);
        if (binding.dimText.isTextTooLong()) {
            binding.dimLayout.setClickable(true);
            binding.dimArrow.setVisibility(View.VISIBLE);
        } else {
            binding.dimLayout.setClickable(false);
            binding.dimArrow.setVisibility(View.GONE);
        }
        // Returning false drops this frame so the redraw reflects the updated arrow visibility.
        return false;
    }
}
