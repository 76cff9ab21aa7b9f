/*
 * Pages through the inventory list and keeps the items loaded so far. page, lastId and view come
 * from PagingBase. Each load creates a new ListInteractor with the current page and lastId. The
 * caller must pass each resulting ListEvent to appendItems, which advances page and lastId for the
 * next load.
 */
package com.weltetia.app.mall.inventory.view;

import com.weltetia.app.mall.goodstuff.model.utils.PagingBase;
import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.api.ListInteractor;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

public final class InventoryListPresenter extends PagingBase{

    private BaseActivity baseActivity;
    private ArrayList<InventoryItem> items = new ArrayList<>();

    public InventoryListPresenter(BaseActivity baseActivity, FooterViewController controller) {
        super(controller);
        this.baseActivity = baseActivity;
    }

    @Override
    public final void showPageOne() {
        super.showPageOne();
        new ListInteractor(baseActivity).loadList(page, lastId, view);
    }

    @Override
    public final void loadNextPage() {
        new ListInteractor(baseActivity).loadList(page, lastId, view);
    }

    public final ArrayList<InventoryItem> appendItems(ListEvent event) {
        // Page 1 clears the list, so a reload replaces the old items instead of extending them.
        if (1 == page) {
            items.clear();
        }
        page = page + 1;
        for (int i = 0; i < event.items.size(); i += 1) {
            items.add(event.items.get(i));
            // lastId moves only when the event has items. For example, an empty page 1 still
            // raises page to 2 but keeps the old offset.
            lastId = event.offset;
        }
        return items;
    }
}
