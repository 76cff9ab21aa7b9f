/*
 * Short-video contract: refresh from the floor model, plus a callback once the video download
 * finishes.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 短视频楼层UI：数据绑定后刷新五格，第一格的视频下载好后播放。
 */
public interface IMallLiveShortVideoFloorUI extends IMallFloorUI {

    void onRefreshView(HomeFloorNewModel floorModel);

    void videoDownloadOk();
}
