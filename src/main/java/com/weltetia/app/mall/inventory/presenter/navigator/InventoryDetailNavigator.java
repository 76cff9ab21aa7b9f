/*
 * Opens the inventory detail screen for one item through JumpHistoryManager. The new screen's
 * bundle carries the item's id, and the caller's params are wrapped in JumpParams tagged with
 * InventoryActivity.
 */
package com.weltetia.app.mall.inventory.presenter.navigator;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class InventoryDetailNavigator  extends BaseNavigator {

    /**
     * Throws NullPointerException if inventoryItem is null, because its id is read before any jump
     * starts.
     */
    public static void openInventoryDetail(Context context, InventoryItem inventoryItem, JumpHistoryStack stack,
                                           Bundle params) {
        Bundle curBundle = new Bundle();
        curBundle.putString("id", inventoryItem.id);
        // Pairs InventoryActivity with the caller's params, whereas
        // InventoryLinkNavigator.openInventoryDetail pairs InventoryDetailActivity.
        JumpParams nextParams = new JumpParams(InventoryActivity.class, params);
        JumpHistoryManager.jump(stack, nextParams, context,
                InventoryDetailActivity.class, curBundle);
    }

}
