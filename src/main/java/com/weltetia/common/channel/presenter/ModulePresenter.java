/*
 * Renders one module's floors into a FloorView. Only main-thread events whose message equals the
 * bid set through setBid are handled. A show_floor event with a non-empty list calls
 * showFloorLoading and then dispatches each floor, in list order, to one view method chosen by its
 * pattern string. A missing or empty list, or a refresh failure event, shows the fail layout.
 * Unbinding keeps no state to clear.
 */
package com.weltetia.common.channel.presenter;

import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.common.event.FloorListEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.view.baseUI.EmptyFloorView;
import com.weltetia.common.channel.view.baseUI.FloorView;

import java.util.List;

public class ModulePresenter extends BasePresenter {

    /**
     * Null until setBid is called, and while null every main-thread event is dropped.
     */
    String bid;

    @Override
    protected IBaseUI createNullObject() {
        return createUI();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        bindUI((FloorView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        unbindUI((FloorView) ui);
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    protected FloorView createUI() {
        return new EmptyFloorView();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        FloorView floorView = (FloorView) this.getUI();
        // Drops events for other modules, events with no message and events that arrive with no
        // view attached.
        if (event.getMessage() == null || bid == null || !bid.equals(event.getMessage()) || floorView == null) {
            return;
        }
        switch (event.getType()) {
            case "channel_module_show_floor": {
                if (event instanceof FloorListEvent) {
                    List<FloorEntity> list = ((FloorListEvent) event).getList();
                    // A null or empty floor list is shown as a failure rather than an empty page.
                    if (list == null || list.isEmpty()) {
                        floorView.showFailLayout();
                    } else {
                        floorView.showFloorLoading();
                        showFloors(list);
                    }
                }
                break;
            }
            case "channel_module_refresh_failed": {
                floorView.showFailLayout();
                break;
            }
            case "channel_module_refresh_complete": {
                floorView.onRefreshComplete();
                break;
            }
        }

    }

    /**
     * Reads the view again and returns without drawing if none is attached.
     */
    private void showFloors(List<FloorEntity> floors) {
        FloorView floorView = (FloorView) this.getUI();
        if (floorView == null) {
            return;
        }
        int count = floors.size();
        for (int i = 0; i < count; i++) {
            FloorEntity floor = floors.get(i);
            // Floors with a null or empty pattern are skipped; patterns not listed below also fall
            // through without any view call.
            if (TextUtils.isEmpty(floor.pattern)) {
                continue;
            }
            // Each known pattern calls exactly one view method; for example "NSelectN" calls
            // showFloorBanner and "Focus" calls showFloorSubtitle.
            switch (floor.pattern) {
                case "SearchButton": {
                    floorView.showFloorSeckill(floor);
                    break;
                }
                case "NSelectN": {
                    floorView.showFloorBanner(floor);
                    break;
                }
                case "FastEntrance": {
                    floorView.showFloorFooter(floor);
                    break;
                }
                case "Theme": {
                    floorView.showFloorMenu(floor);
                    break;
                }
                case "SpecialGoods": {
                    floorView.showFloorNav(floor);
                    break;
                }
                case "GoodsCategory": {
                    floorView.showFloorTabs(floor);
                    break;
                }
                case "BrandCategory": {
                    floorView.showFloorProducts(floor);
                    break;
                }
                case "Category": {
                    floorView.showFloorBrand(floor);
                    break;
                }
                case "Focus": {
                    floorView.showFloorSubtitle(floor);
                    break;
                }
                case "NormalFloor": {
                    floorView.showFloorFlash(floor);
                    break;
                }
                case "SingleGoods": {
                    floorView.showFloorCoupon(floor);
                    break;
                }
            }
        }
    }

    protected void bindUI(FloorView ui) {

    }

    @Override
    protected void onSuspend() {

    }

    protected void unbindUI(FloorView ui) {

    }
}
