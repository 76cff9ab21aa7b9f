/*
 * Floor UI contract that adds a call to fill a multi-frame banner floor with its items.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.model.TongLanFloorItem;

import java.util.ArrayList;

public interface IMallTongLanMultiFrameUI extends IMallFloorUI {
    void initViewData(boolean isRefresh, int multiPosition, ArrayList<TongLanFloorItem> data);
}
