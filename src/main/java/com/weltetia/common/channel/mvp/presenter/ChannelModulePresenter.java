/*
 * Turns the channel's floor events into calls on the attached ChannelModuleView. Events are
 * filtered by bid, so setBid must run before any event can pass. A show-floor event with floors
 * shows the content and renders each floor by its pattern, while an empty or missing list shows
 * the load error. On attach the last sticky FloorEvent is replayed, so a page attached after the
 * answer still renders.
 */
package com.weltetia.common.channel.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.channel.common.event.FloorEvent;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.view.baseUI.ChannelModuleView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Presenter of a channel module page (ModuleFragment): acts on the channel's floor events whose
 * message is its bid and renders each floor by its pattern; unknown patterns are skipped.
 */
public class ChannelModulePresenter extends BasePresenter<ChannelModuleView> {

    /**
     * While this is null every event is ignored, and an event whose message differs from it is
     * ignored too.
     */
    private String bid;

    public void setBid(String bid) {
        this.bid = bid;
    }

    @Override
    protected ChannelModuleView createNullObject() {
        // Returns null, and onEventMainThread checks getUI for null before making any call.
        return null;
    }

    @Override
    protected void onAttach(ChannelModuleView ui) {
        // The channel's answer may come before this page listens: its last floors are the sticky event.
        FloorEvent last = EventBus.getDefault().getStickyEvent(FloorEvent.class);
        if (last != null) {
            // Replayed through the same path as a live event, so the bid filter still applies and
            // setBid must run before attach for this to render anything.
            onEventMainThread(last);
        }
    }

    @Override
    protected void onDetach(ChannelModuleView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        ChannelModuleView ui = getUI();
        if (ui == null || bid == null || !bid.equals(event.getMessage())) {
            return;
        }
        // Event types other than these three fall through with no call.
        switch (event.getType()) {
            case "channel_module_show_floor":
                // A show-floor event that is not a FloorEvent carries no list and is treated as a
                // load error.
                List<FloorEntity> floors = event instanceof FloorEvent ? ((FloorEvent) event).getList() : null;
                if (floors == null || floors.isEmpty()) {
                    ui.showLoadError();
                } else {
                    ui.showContent();
                    showFloors(ui, floors);
                }
                break;
            case "channel_module_refresh_failed":
                ui.showLoadError();
                break;
            case "channel_module_refresh_complete":
                ui.onRefreshComplete();
                break;
        }
    }

    private void showFloors(ChannelModuleView ui, List<FloorEntity> floors) {
        for (FloorEntity floor : floors) {
            // Null floors and floors without a pattern are skipped, and the floors after them
            // still render.
            if (floor == null || TextUtils.isEmpty(floor.pattern)) {
                continue;
            }
            // Floors render in list order, one render call per known pattern; a pattern not listed
            // here produces no call.
            switch (floor.pattern) {
                case "SearchButton":
                    ui.renderSearchFloor(floor);
                    break;
                case "NSelectN":
                    ui.renderNByNFloor(floor);
                    break;
                case "FastEntrance":
                    ui.renderGridImageText5Floor(floor);
                    break;
                case "Theme":
                    ui.renderGoodToEatFloor(floor);
                    break;
                case "SpecialGoods":
                    ui.renderVerticalSkusFloor(floor);
                    break;
                case "GoodsCategory":
                    ui.renderGridImageTextFloor(floor);
                    break;
                case "BrandCategory":
                    ui.renderGridImageFloor(floor);
                    break;
                case "Category":
                    ui.renderCategoryFloor(floor);
                    break;
                case "Focus":
                    ui.renderFocusFloor(floor);
                    break;
                case "NormalFloor":
                    ui.renderNormalFloor(floor);
                    break;
                case "SingleGoods":
                    ui.renderHorizonSkusFloor(floor);
                    break;
            }
        }
    }
}
