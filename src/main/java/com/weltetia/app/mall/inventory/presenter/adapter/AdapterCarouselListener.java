/*
 * Feeds a carousel image pager from the banner list held by an inventory list adapter. The count
 * and each image URL are read from adapter.banners. A tap runs that banner's jump target and then
 * logs a click event labelled with the tapped position. The field is read again on every call and
 * not copied, so positions must stay within the list's current size.
 */
package com.weltetia.app.mall.inventory.presenter.adapter;

import com.weltetia.app.mall.inventory.presenter.adapter.viewholder.InventoryViewHolder;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AdapterCarouselListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final InventoryViewHolder holder;
    final AdapterForInventoryList adapter;

    /**
     * The holder is used only for the Context that its itemView supplies to the jump and tracking
     * calls.
     */
    AdapterCarouselListener(AdapterForInventoryList adapter, InventoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        return adapter.banners.size();
    }

    @Override
    public String getImageUrl(int position) {
        return adapter.banners.get(position).img;
    }


    @Override
    public void onClick(final int position) {
        JumpUtil.execJump(holder.itemView.getContext(),
                adapter.banners.get(position).jump, 4);
        // The position is turned into a string label: the third banner, at position 2, is logged
        // as "2".
        JDMtaUtils.onClick(holder.itemView.getContext(),
                "Discover_ListBanner",
                InventoryActivity.class.getName(),
                position + "");
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return null;
    }
}
