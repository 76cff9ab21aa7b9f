/*
 * Callbacks through which InventoryListEventPresenter delivers loaded inventory details and
 * follow-state changes.
 */
package com.weltetia.app.mall.inventory.presenter.ui;

import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface InventoryListView extends IBaseUI {

    void onInventoryLoaded(DetailEvent inventory);

    void onFollowingChanged(boolean isFollowing);

}
