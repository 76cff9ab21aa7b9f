/*
 * Click listener for one new-shop figure item that keeps its holder, item and position. When
 * CommonUtil allows a click, it passes the item and position, with the holder's owner, to a static
 * accessor on JShopNewShopFigureViewPager.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class FigureItemClickListener implements View.OnClickListener
{
    final JShopNewShopFigureViewPager.ShopViewHolder holder;
    final com.weltetia.common.sample.jshop.Entity.NewShopFigure item;
    final int position;

    FigureItemClickListener(JShopNewShopFigureViewPager.ShopViewHolder shopviewholder, com.weltetia.common.sample.jshop.Entity.NewShopFigure i1, int j)
    {
        holder = shopviewholder;
        item = i1;
        position = j;
    }

    public final void onClick(View view)
    {
        // Clicks that isCanClick rejects do nothing.
        if (CommonUtil.getInstance().isCanClick())
            JShopNewShopFigureViewPager.access$6400(holder.owner, item, position);
    }
}
