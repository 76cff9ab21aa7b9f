/*
 * Turns a tap on an album item's buy control into a product-detail jump. It reads the SKU from the
 * fragment's entity and posts a WorthbuyEvent on the default EventBus, leaving navigation to
 * whichever subscriber handles that event.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;

import de.greenrobot.event.EventBus;

final class AlbumBuyClickListener implements View.OnClickListener
{
    final WorthbuyAlbumFragment.AlbumDetailViewHolder owner;

    AlbumBuyClickListener(WorthbuyAlbumFragment.AlbumDetailViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        String s = owner.fragment.entity.sku;
        Bundle bundle = new Bundle();
        bundle.putString("skuId", s);
        // "toBuy" marks where the jump came from; a tap on the item image sends the same event
        // with "productImg" instead.
        bundle.putString("from", "toBuy");
        WorthbuyEvent worthbuyevent = new WorthbuyEvent("jump_product_detail", "page_album");
        worthbuyevent.setBundle(bundle);
        EventBus.getDefault().post(worthbuyevent);
    }
}
