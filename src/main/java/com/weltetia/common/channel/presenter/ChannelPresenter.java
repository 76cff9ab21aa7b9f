/*
 * Presenter for a channel screen that keeps one FloorState model and hands the same model to a
 * ChannelRequester, so data the requester stores can be read back here. Requests run only while a
 * UI is attached, and only if that UI is also a BaseActivity. Event-bus events drive tab
 * refreshes, floor display and tab display. The bid given to setChannelId decides which events
 * concern this presenter.
 */
package com.weltetia.common.channel.presenter;

import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.data.request.ChannelRequester;
import com.weltetia.common.channel.common.event.FloorEvent;
import com.weltetia.common.channel.model.state.FloorState;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.view.baseUI.FloorPicUI;

import de.greenrobot.event.EventBus;

public final class ChannelPresenter extends BasePresenter {

  private ChannelRequester channelRequester;
  /**
   * Shared with channelRequester from the constructor onward, so both read and write the same
   * state.
   */
  private FloorState channelModel;

  public ChannelPresenter() {
    channelModel = new FloorState();
    channelRequester = new ChannelRequester(channelModel);
  }
  @Override
  protected IBaseUI createNullObject() {
    return null;
  }

  @Override
  protected void onAttach(IBaseUI IBaseUI) {
  }

  @Override
  protected void onDetach(IBaseUI IBaseUI) {
    if (channelModel != null) {
      // Resets the shared model when the UI detaches.
      channelModel.clearState(-1);
    }
  }

  @Override
  protected void onSuspend() {

  }

  public void setChannelId(String channelId) {
    channelModel.setSelectedBid(channelId);
  }

  public void requestChannel(String floorId, String bid) {
    // Stored before the UI check, so a later loadData reuses this floor id even if no request was
    // sent now.
    channelModel.setFloorId(floorId);
    FloorPicUI activity = (FloorPicUI) getUI();
    if (activity == null) {
      return;
    }
    if (activity instanceof BaseActivity) {
      // Always asks with autoRefresh true, unlike the event-driven load below.
      channelRequester.requestModule((BaseActivity) activity, floorId, bid, true);
    }
  }

  public void loadData(String bid,boolean autoRefresh) {
    FloorPicUI activity = (FloorPicUI)getUI();
    if (activity==null){
      return;
    }
    if (activity instanceof BaseActivity) {
      // Uses the floor id saved by the last requestChannel call.
      channelRequester.requestModule((BaseActivity)activity, channelModel.getFloorId(), bid,autoRefresh);
    }
  }

  public void showFloorData(String tabId) {
    FloorPicUI activity = (FloorPicUI)getUI();
    if (activity==null){
      return;
    }
    if (activity instanceof BaseActivity) {
      channelRequester.syncCart((BaseActivity)activity,tabId);
    }
  }

  public PicEntity getPicEntity(int position) {
    // Returns null when there is no tab list or the position is past its end; with three tabs,
    // position 3 gives null.
    if (channelModel.getTabList()!=null&&channelModel.getTabList().size()>position) {
      return (PicEntity) channelModel.getTabList().get(position);
    }
    return null;
  }

  public String getTabName(int position){
    String tabTitle = channelModel.getTabBid(position);
    if (TextUtils.isEmpty(tabTitle)) {
      // Turns a null or empty bid into "" so callers never receive null.
      tabTitle = "";
    }
    return tabTitle;
  }

  @Override
  public void onEvent(BaseEvent event) {
    // Bus events are ignored while the UI is not shown.
    if (isShow()==false){
      return;
    }
    switch (event.getType()) {
      case "channel_tab_click":
        // The event's first argument is a tab index, turned into that tab's bid before the refresh
        // event is reposted.
        String bid = channelModel.getTabBid(((FloorEvent)event).getArg1());
        if (!TextUtils.isEmpty(bid)) {
          EventBus.getDefault().post(new FloorEvent("channel_module_manual_refreshing", bid));
        }
        break;
      case "channel_show_float":
        FloorPicUI ui = (FloorPicUI)getUI();
        if (ui == null) {
          return;
        }else if (TextUtils.isEmpty(event.getMessage())) {
          return;
        }else if (!event.getMessage().equals(channelModel.getSelectedBid())){
          return;
        }
        ui.showFloor(channelModel.getFloor());
        break;
      case "channel_get_data":
        // The message carries the bid; loads triggered this way do not auto-refresh.
        loadData(event.getMessage(),false);
        break;
    }
  }

  @Override
  public void onEventMainThread(BaseEvent event) {
    FloorPicUI ui = (FloorPicUI) getUI();
    if (ui == null) {
      return;
    }else if (event.getMessage() == null) {
      return;
    }else if (!channelModel.getSelectedBid().equals(event.getMessage())){
      return;
    }
    switch (event.getType()) {
      case "channel_show_tab":
        // Tabs are shown only when there are more than two; with exactly two, nothing is shown.
        if (channelModel.getTabList()!=null && channelModel.getTabList().size() > 2) {//多于两个tab时才显示
          ui.showPics(channelModel.getTabList(), channelModel.getSelectedIndex());
        }
        break;
    }
  }
}
