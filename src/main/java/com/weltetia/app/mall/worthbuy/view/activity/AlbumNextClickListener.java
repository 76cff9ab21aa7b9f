/*
 * Handles taps on the album's author page. It posts a jump_next_item event on the default EventBus
 * only when that page sits directly after the activity's current page.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;

import de.greenrobot.event.EventBus;

final class AlbumNextClickListener implements View.OnClickListener
{
    final WorthbuyAlbumLastFragment.AlbumAuthorClickHolder owner;

    AlbumNextClickListener(WorthbuyAlbumLastFragment.AlbumAuthorClickHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // A null or non-album host activity fails the instanceof check, and the tap is ignored.
        if (owner.fragment.getActivity() instanceof WorthbuyAlbumActivity) {
            int i = ((WorthbuyAlbumActivity)owner.fragment.getActivity()).currentIndex;
            if (owner.fragment.index == i + 1)
                EventBus.getDefault().post(new WorthbuyEvent("jump_next_item", "page_album"));
        }
    }
}
