/*
 * Holds tab state for one channel and loads channel home data through a ChannelRequester that
 * shares the same ChannelTabState. Requests go out only when the attached UI is also a
 * BaseActivity, which is passed to the requester. onEvent handles fetch requests, the floating
 * header and tab clicks, reposting a click as a manual refresh for the clicked tab's bid.
 * onEventMainThread shows the tab pictures once the state for this channel bid is ready. Unbinding
 * the view clears the state.
 */
package com.weltetia.common.channel.presenter;

import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.FloorListEvent;
import com.weltetia.common.channel.category.ChannelRequester;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.model.state.ChannelTabState;
import com.weltetia.common.channel.view.baseUI.FloorPicView;

import de.greenrobot.event.EventBus;

public class ChannelTabPresenter extends BasePresenter {
    private ChannelTabState tabModel;
    private ChannelRequester tabHelper;

    public ChannelTabPresenter() {
        tabModel = new ChannelTabState();
        tabHelper = new ChannelRequester(tabModel);
    }

    @Override
    protected IBaseUI createNullObject() {
        return createUI();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        bindUI((FloorPicView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        unbindUI((FloorPicView) ui);
    }

    /**
     * onEventMainThread calls equals on the stored channel bid, so set it before events arrive.
     */
    public void setChannelId(String bid){
        tabModel.setChannelBid(bid);
    }

    protected FloorPicView createUI() {
        return null;
    }

    /**
     * Stores the parent bid first so that later fetchData calls reuse it, then sends a full
     * request.
     */
    public void loadData(String fatherBid, String bid) {
        tabModel.setParentBid(fatherBid);
        FloorPicView ui = (FloorPicView) getUI();
        if (ui != null && ui instanceof BaseActivity) {
            tabHelper.requestChannelHome((BaseActivity) ui, fatherBid, bid, true);
        }
    }

    /**
     * Reuses the parent bid stored by loadData; channel_get_data calls this with isFull false.
     */
    public void fetchData(String bid, boolean isFull) {
        FloorPicView ui = (FloorPicView) getUI();
        if (ui != null && ui instanceof BaseActivity) {
            tabHelper.requestChannelHome((BaseActivity) ui, tabModel.getParentBid(), bid, isFull);
        }
    }

    /**
     * Delegates to refreshCart with the hosting activity.
     */
    public void loadTabContent(String bid){
        FloorPicView ui = (FloorPicView) getUI();
        if (ui != null && ui instanceof BaseActivity) {
            tabHelper.refreshCart((BaseActivity) ui, bid);
        }
    }

    public PicEntity getPicEntity(int position){
        // Returns null when there is no tab list or the position is past its end, for example
        // position 3 in a list of 3.
        if(tabModel.getTabList() == null || tabModel.getTabList().size() <= position){
            return null;
        }else {
            return tabModel.getTabList().get(position);
        }
    }

    public String getTabName(int position){
        // Returns the tab's bid from the state, with null turned into "".
        String tabName = tabModel.getTabBid(position);
        return TextUtils.isEmpty(tabName) ? "" : tabName;
    }

    @Override
    public void onEvent(BaseEvent event) {
        if (!isShow()) {
            return;
        }
        switch (event.getType()) {
            case "channel_get_data": {
                // The event message carries the bid to fetch.
                fetchData(event.getMessage(),false);
                break;
            }
            case "channel_show_float": {
                FloorPicView pageView = (FloorPicView) this.getUI();
                // Only the channel whose bid matches the message shows its floor header.
                if (pageView != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(tabModel.getChannelBid())) {
                    pageView.showFloorHeader(tabModel.getFloor());
                }
                break;
            }
            case "channel_tab_click":{
                // arg1 is taken as a tab index; the refresh is posted only when that index has a
                // non-empty bid.
                String bid = tabModel.getTabBid(((FloorListEvent) event).getArg1());
                if(!TextUtils.isEmpty(bid)){
                    EventBus.getDefault().post(new FloorListEvent("channel_module_manual_refreshing", bid));
                }
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        FloorPicView pageView = (FloorPicView) this.getUI();
        // Events with a null message or a different channel bid are ignored.
        if (pageView == null || event.getMessage() == null || !tabModel.getChannelBid().equals(event.getMessage())) {
            return;
        }
        switch (event.getType()) {
            case "channel_show_tab":{
                // Tabs are shown only when there are more than two: 3 tabs are shown, 2 are not.
                if(tabModel.getTabList() != null && tabModel.getTabList().size() > 2){
                    pageView.showPics(tabModel.getTabList(),tabModel.getFirstTabPosition());
                }
                break;
            }
        }
    }


    protected void bindUI(FloorPicView ui) {

    }

    @Override
    protected void onSuspend() {

    }

    protected void unbindUI(FloorPicView ui) {
        // Clears the shared tab state when the view detaches.
        if (null != tabModel) {
            tabModel.clearState(-1);
        }
    }
}
