/*
 * Pager listener that saves the selected page on the bound post and moves the indicator to match.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.support.v4.view.ViewPager;

/**
 * 翻图：记在晒单上（行复用时回到这一页），指示点跟着走
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShaiDanListViewHolder holder;

    PageChangeListener(ShaiDanListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        if (holder.entity != null) {
            holder.entity.vpIndex = position;
        }
        // The indicator updates even when no entity is bound.
        holder.pagerIndicator.setSelect(position);
    }
}
