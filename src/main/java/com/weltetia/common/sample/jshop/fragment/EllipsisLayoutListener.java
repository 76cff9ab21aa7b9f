/*
 * Decides, once layout has measured the rule text, whether a promotion row offers an expand arrow.
 * As a global layout listener, it reads the ellipsis count of the rule text's first line. When
 * text was cut off, it shows the arrow and attaches an ExpandClickListener that reuses this
 * object's ruleView, arrowView and adapter. The fragment's dataLoaded flag limits the check to one
 * run, and ruleExpandable records its result on the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.weltetia.common.sample.jshop.ui.JShopProRuleTextView;

final class EllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PromotionAdapter adapter;
    final JShopProRuleTextView ruleView;
    final ImageView arrowView;
    final JShopPromotionFragment.PromotionViewHolder holder;

    EllipsisLayoutListener(PromotionAdapter adapter, JShopProRuleTextView paramJShopProRuleTextView, ImageView imageView, JShopPromotionFragment.PromotionViewHolder holder) {
        this.adapter = adapter;
        ruleView = paramJShopProRuleTextView;
        arrowView = imageView;
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // The flag is set before anything else, so later layout passes, including those caused by
        // expanding the text, return at once.
        if (!adapter.fragment.dataLoaded) {
            adapter.fragment.dataLoaded = true;
            // getLayout is null until the view has been laid out; since the flag is already set by
            // then, a null layout means the check is not retried.
            Layout layout = this.ruleView.getLayout();
            // the arrow is only offered when the rule text got ellipsized
            if (layout != null)
                if (layout.getEllipsisCount(0) > 0) {
                    adapter.fragment.ruleExpandable = true;
                    arrowView.setVisibility(View.VISIBLE);
                    holder.mItemRoot.setOnClickListener(new ExpandClickListener(this));
                } else {
                    adapter.fragment.ruleExpandable = false;
                    arrowView.setVisibility(View.GONE);
                }
        }
    }
}
