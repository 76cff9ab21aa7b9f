package com.weltetia.app.mall.home.floor.view.baseUI;

import android.graphics.Bitmap;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 首页楼层UI：楼层Presenter通过它布局、刷新楼层，并把首页的暂停、恢复、滚动事件交给楼层。
 */
public interface IMallFloorUI extends IBaseUI {

    void initLayoutParams(int backgroundHeight, int layoutHeight);

    void setLayoutMargin(int marginStart, int marginTop, int marginEnd, int marginBottom);

    void initTitleBar(HomeFloorNewModel model);

    void cleanUI();

    /**
     * Builds or refreshes the view of element number item of totalItem; object is the view to
     * reuse, and the return value is the view in use.
     */
    Object initFloorViewItem(HomeFloorNewElement floor, int item, int totalItem, int viewMaxWidth, Object object);

    void onLoadingBgStarted(String imageurl);

    void onLoadingBgFailed(String imageurl, JDFailReason failReason);

    void onLoadingBgComplete(String imageurl, Bitmap bitmap);

    void onLoadingBgCancelled(String imageurl);

    /**
     * Runs once every sub floor has finished its work off the main thread.
     */
    void onAllSubFloorInited();

    /**
     * Runs once margins are set, after the floor and all its sub floors are bound.
     */
    void onPostAllSubFloorInited();

    void onRefreshView();

    void onSetVisible(boolean isVisible);

    void onHomePause();

    void onHomeResume(int bindedNum, int havedBindNum);

    void onHomeScrollStop(int firstVisibleItem, int visibleItemCount);

    void onHomeScroll();
}
