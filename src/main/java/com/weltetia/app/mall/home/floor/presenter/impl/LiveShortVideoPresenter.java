/*
 * Presents the live short-video floor. It remembers the model from the latest bind and routes
 * events to the UI, then exposes item lookup, a report string and layout sizes from
 * LiveShortVideoEntity. Refresh and download events reach the UI only while it is attached. All
 * other types, and those two while the UI is detached, go to the base handler.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LiveShortVideoEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShortVideoItemEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveShortVideoEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveShortVideoFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class LiveShortVideoPresenter extends FloorPresenter<LiveShortVideoEntity, LiveShortVideoEngine, IMallLiveShortVideoFloorUI> {
    /**
     * Set in onFloorBound and null until the first bind. It is passed unchanged to onRefreshView.
     */
    private HomeFloorNewModel mFloorModel;

    public LiveShortVideoPresenter(Class<LiveShortVideoEntity> entityClass, Class<LiveShortVideoEngine> engineClass) {
        super(entityClass, engineClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        mFloorModel = floorModel;
    }

    /** "1" 刷新五格，"3" 视频已下载 */
    @Override
    protected void handleFloorEvent(FloorEvent floorEvent) {
        // Both handled types check the UI separately, so a detached UI sends them to the base
        // class as well.
        IMallLiveShortVideoFloorUI ui = getUI();
        if (ui != null && "1".equals(floorEvent.getType())) {
            ui.onRefreshView(mFloorModel);
        } else if (ui != null && "3".equals(floorEvent.getType())) {
            ui.videoDownloadOk();
        } else {
            super.handleFloorEvent(floorEvent);
        }
    }

    public LiveShortVideoItemEntity getItemEntity(int index) {
        // Bounds are left to the entity's getItem and are not checked here.
        return floorEntity.getItem(index);
    }

    public String getBiimpr() {
        return floorEntity.getBiimpr();
    }

    public int getLayoutInnerWidth() {
        return floorEntity.getLayoutInnerWidth();
    }

    public int getItemWidth() {
        return floorEntity.getItemWidth();
    }

    public int getTopItemHeight() {
        return floorEntity.getTopItemHeight();
    }

    public int getBottomItemHeight() {
        return floorEntity.getBottomItemHeight();
    }
}
