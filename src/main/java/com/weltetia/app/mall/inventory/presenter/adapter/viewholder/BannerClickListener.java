package com.weltetia.app.mall.inventory.presenter.adapter.viewholder;

import android.view.View;

import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.common.jump.JumpUtil;

/**
 * One of the three head banners: opens its jump, then the holder records the click for that slot.
 */
class BannerClickListener implements View.OnClickListener {
    final InventoryViewHolder holder;
    final ListEvent.HeadPic header;
    final int position;

    BannerClickListener(InventoryViewHolder holder, ListEvent.HeadPic header, int position) {
        this.holder = holder;
        this.header = header;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (header.jump != null) {
            JumpUtil.execJump(v.getContext(), header.jump, 4);
        }
        holder.handleJump(header, position);
    }
}
