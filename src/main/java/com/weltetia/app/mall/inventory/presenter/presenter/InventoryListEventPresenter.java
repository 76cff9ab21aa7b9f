/*
 * Routes main-thread events to an attached InventoryListView. DetailEvents of type
 * InventoryConstants.DetailTypes.TYPE go to onInventoryLoaded. ArticleDataEvents of type
 * "TYPE_FOLLOWING" carry the follow state as text in their message, which is passed to
 * onFollowingChanged. Events of other classes or types are ignored.
 */
package com.weltetia.app.mall.inventory.presenter.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;
import com.weltetia.app.mall.inventory.constants.InventoryConstants;
import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.presenter.ui.InventoryListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class InventoryListEventPresenter extends BasePresenter {

    @Override
    protected final IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected final void onSuspend() {

    }

    @Override
    protected final void onAttach(IBaseUI iUi) {

    }

    @Override
    protected final void onDetach(IBaseUI iUi) {

    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        // The cast throws ClassCastException if the attached UI is not an InventoryListView. A
        // null UI skips all handling.
        InventoryListView ui = (InventoryListView) getUI();
        if (event != null && ui != null) {
            if (event instanceof DetailEvent && InventoryConstants.DetailTypes.TYPE.equals(event.getType())) {
                ui.onInventoryLoaded((DetailEvent) event);
            } else if (event instanceof ArticleDataEvent && "TYPE_FOLLOWING".equals(event.getType())) {
                // A null or empty message is dropped instead of being read as not-followed.
                if (!TextUtils.isEmpty(event.getMessage())) {
                    // parseBoolean ignores case, so "TRUE" gives true, while anything else, such
                    // as "1" or "yes", gives false.
                    boolean isFollowed = Boolean.parseBoolean(event.getMessage());
                    ui.onFollowingChanged(isFollowed);
                }
            }
        }
    }

    @Override
    public final void onEvent(BaseEvent event) {

    }
}
