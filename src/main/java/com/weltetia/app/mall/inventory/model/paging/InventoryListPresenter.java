package com.weltetia.app.mall.inventory.model.paging;

import android.os.Bundle;

import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.ui.InventoryListController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.CustomListFooterView;

import java.util.ArrayList;

/**
 * Paging of the inventory list over its footer; the page arguments' innerAnchor goes with every
 * request.
 */
public class InventoryListPresenter extends InventoryListController {

    public InventoryListPresenter(CustomListFooterView footerView, Bundle arguments) {
        super((BaseActivity) footerView.getContext(), footerView, arguments == null ? null : arguments.getString("innerAnchor"));
    }

    /**
     * Merges one successful page into the list, which stays the same object from page to page.
     */
    public ArrayList<InventoryItem> toItemList(ListEvent event) {
        return mergeItems(event);
    }
}
