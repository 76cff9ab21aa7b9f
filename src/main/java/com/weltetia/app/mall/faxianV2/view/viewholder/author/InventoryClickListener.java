/*
 * Opens the inventory detail screen when an inventory row on the author page is tapped, then
 * records the click. Only the inventory id is passed to InventoryDetailActivity through
 * JumpControllerRegistry.jump, with the author page as the return route.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorInventoryEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 作者详情页清单条目点击监听
 */
class InventoryClickListener implements View.OnClickListener{
    final InventoryItemViewHolder holder;
    final AuthorInventoryEntity entity;

    InventoryClickListener(InventoryItemViewHolder h, AuthorInventoryEntity e) {
        holder = h;
        entity = e;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The id is stored as a String under the key "id", the same key the article listener uses
        // for its own id.
        b.putString("id", entity.id);
        JumpHistoryController jumpHistoryController = null;
        Bundle extras = null;
        // When the row is not hosted by FaxianAuthorPageActivity, the controller and extras stay
        // null and the jump carries no return route.
        if(holder.itemView.getContext() instanceof FaxianAuthorPageActivity){
            extras = ((FaxianAuthorPageActivity) holder.itemView.getContext()).extras;
            jumpHistoryController = ((FaxianAuthorPageActivity) holder.itemView.getContext()).routeHandle;
        }
        JumpControllerRegistry.jump(jumpHistoryController,new RouteParams(FaxianAuthorPageActivity.class,extras),holder.itemView.getContext(), InventoryDetailActivity.class,b);
        StringBuffer p=new StringBuffer();
        // The suffix 3 marks an inventory click, so id "15" is logged as "15___3".
        p.append(entity.id).append("___3");
        JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_PublisherArticle", FaxianAuthorPageActivity.class.getSimpleName(),p.toString());
    }
}
