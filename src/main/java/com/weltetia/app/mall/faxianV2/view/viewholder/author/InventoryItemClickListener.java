/*
 * Handles a tap on an inventory item on the author page: the inventory id goes into a Bundle,
 * InventoryDetailActivity is opened through JumpHistoryManager.jump, and then a JDMtaUtils click
 * event is reported. When the item's context is a FaxianAuthorPageActivity, its extras and
 * shareHelper are handed to jump inside a JumpParams naming that page; under any other host both
 * stay null.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorInventoryEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final /*package*/ class InventoryItemClickListener implements View.OnClickListener {
    final AuthorInventoryEntity entity;
    final InventoryItemViewHolder holder;

    /*package*/ InventoryItemClickListener(InventoryItemViewHolder holder, final AuthorInventoryEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        final Bundle bundle = new Bundle();
        // id is passed without conversion, so putString requires AuthorInventoryEntity.id to be a
        // String, and a null id is stored as null.
        bundle.putString("id", entity.id);
        Bundle extras = null;
        JumpHistoryStack shareHelper = null;
        // The host is checked through the item view's own context, as in the article listener.
        if (holder.itemView.getContext() instanceof FaxianAuthorPageActivity) {
            extras = ((FaxianAuthorPageActivity) (holder.itemView.getContext())).extras;
            shareHelper = ((FaxianAuthorPageActivity) (holder.itemView.getContext())).shareHelper;
        }

        JumpHistoryManager.jump(shareHelper,
                new JumpParams(FaxianAuthorPageActivity.class
                        , extras
                ),
                holder.itemView.getContext(), InventoryDetailActivity.class, bundle);
        // For id "7" this yields "7___3". The event and page names are the same as in the other
        // two listeners, so this suffix marks the click as coming from an inventory item.
        String extraData = entity.id + "___3";
        JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_PublisherArticle", FaxianAuthorPageActivity.class.getSimpleName(), extraData);
    }
}
