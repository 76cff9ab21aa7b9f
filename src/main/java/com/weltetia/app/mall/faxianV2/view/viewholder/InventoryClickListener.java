/*
 * Records an inventory click and opens the inventory detail screen for the bound entity's id.
 * Tracking runs before navigation.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.InventoryEntity;
import com.weltetia.app.mall.faxianV2.navigation.FaxianIntentHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class InventoryClickListener implements View.OnClickListener {

    final InventoryListItem owner;
    final Context context;

    InventoryClickListener(InventoryListItem owner,Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The event id is always "Discover_Article". The label joins srv with the position minus
        // headers, so srv "b" at position 2 with 2 headers gives "b_0".
        JDMtaUtils.onClick(context,"Discover_Article",owner.wrapBundle.pageName, String.format("%s_%d",((InventoryEntity) owner.data).srv,(owner.position-owner.headerCount)));
        FaxianIntentHelper.openInventoryDetail(context,((InventoryEntity)owner.data).id);
    }
}
