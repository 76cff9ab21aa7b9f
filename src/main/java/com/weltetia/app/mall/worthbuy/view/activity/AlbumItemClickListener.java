/*
 * Handles taps on an album item page by comparing the fragment's index with the activity's
 * currentIndex. The current page opens product detail for its SKU, and the page right after it
 * posts a jump to the next item.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;

import de.greenrobot.event.EventBus;

final class AlbumItemClickListener implements View.OnClickListener
{
    final WorthbuyAlbumFragment.AlbumDetailViewHolder owner;

    AlbumItemClickListener(WorthbuyAlbumFragment.AlbumDetailViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // instanceof is false for a null or different host activity, so a detached fragment or
        // another host ignores the tap.
        if (owner.fragment.getActivity() instanceof WorthbuyAlbumActivity) {
            int i = ((WorthbuyAlbumActivity)owner.fragment.getActivity()).currentIndex;
            // With currentIndex 3, the fragment at index 3 opens the product and the one at index
            // 4 asks for the next item; indexes 2 or 5 do nothing.
            if (owner.fragment.index == i) {
                String s = owner.fragment.entity.sku;
                Bundle bundle = new Bundle();
                bundle.putString("skuId", s);
                bundle.putString("from", "productImg");
                WorthbuyEvent worthbuyevent = new WorthbuyEvent("jump_product_detail", "page_album");
                worthbuyevent.setBundle(bundle);
                EventBus.getDefault().post(worthbuyevent);
            } else if (owner.fragment.index == i + 1)
                EventBus.getDefault().post(new WorthbuyEvent("jump_next_item", "page_album"));
        }
    }
}
