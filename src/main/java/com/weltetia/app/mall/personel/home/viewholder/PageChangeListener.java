/*
 * Pager listener that passes each newly selected page position to the holder so its indicator dots
 * follow the page.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新指示点
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final HomeMoreEntranceViewHolder holder;

    PageChangeListener(HomeMoreEntranceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        holder.selectIndicator(position);
    }
}
