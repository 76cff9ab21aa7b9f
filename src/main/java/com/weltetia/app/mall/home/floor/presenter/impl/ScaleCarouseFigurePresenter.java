/*
 * Runs a scaling carousel floor. On bind it registers tracking ids with the UI, calls
 * initItemFlags with the item count, passes layout values, and then either sets up or clears the
 * entry animation. prepareData then takes the entity's item list as mItems, which getCount,
 * toRealPosition and getItem all read. Pager positions are mapped back to image indexes around the
 * padding pages. Exposures are recorded once per index in a set on the entity.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.ScaleCarouseFigureEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.ScaleCarouseFigureEngine;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallScaleCarouselFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 缩放轮播楼层：轮播图（循环时翻页器两侧各多两页）、自动翻页与入场动画（左右两图滑到中线）。
 */
public class ScaleCarouseFigurePresenter extends FloorPresenter<ScaleCarouseFigureEntity, ScaleCarouseFigureEngine, IMallScaleCarouselFloorUI> {
    /** 自动翻页的间隔 */
    private static final int VIEW_CHANGE_INTERVAL = 4 * 1000;
    /** 循环时翻页器每侧多出的页数 */
    public static final int CAROUSEL_PADDING = 2;

    /** 翻页器显示的轮播图，prepareData 时从楼层数据取 */
    private ArrayList<FloorElement> mItems = new ArrayList<>();

    public ScaleCarouseFigurePresenter(Class<ScaleCarouseFigureEntity> entityClass, Class<ScaleCarouseFigureEngine> engineClass) {
        super(entityClass, engineClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements subFloorModels) {
        super.onFloorBound(floorModel, subFloorModels);
        IMallScaleCarouselFloorUI ui = getUI();
        // Without an attached UI nothing below runs, including initItemFlags and the animation
        // setup.
        if (ui == null) {
            return;
        }
        ui.addFloorMaiDianData(floorEntity.getFloorId(), floorEntity.getEventId());
        // Reads the entity's list directly rather than mItems, which only prepareData fills.
        initItemFlags(floorEntity.getItemTmpList().size());
        ui.initViewData(floorEntity.getLayoutHeight(), floorEntity.getCursorMarginBottom(), floorEntity.getScrollDuration());
        // Both side images are needed to build the animation view; hasEntryAnim is passed as its
        // flag. Otherwise any earlier entry animation is cleared.
        if (hasAnimationImages()) {
            ui.initAnimView(hasEntryAnim());
        } else {
            ui.clearEntryAnim();
        }
    }

    public void prepareData() {
        // Assigns the entity's list itself rather than a copy, so later changes to that list show
        // in getCount. Until this runs, mItems is the empty initial list.
        mItems = floorEntity.getItemTmpList();
    }

    public int getCount() {
        return mItems.size();
    }

    /** 翻页器的位置对应的轮播图位置：循环时去掉前面多出的两页，两侧多出的页对应另一端的图 */
    public int toRealPosition(int position) {
        int count = getCount();
        // Prevents a modulo by zero when there are no items.
        if (count == 0) {
            return 0;
        }
        int real = isCarousel() ? position - CAROUSEL_PADDING : position;
        // Example with 3 images and carousel on: position 0 gives −2 and maps to 1, position 2
        // gives 0, and position 5 gives 3 and maps to 0. Without carousel, position 4 wraps to 1.
        return (real % count + count) % count;
    }

    public FloorElement getItem(int realPosition) {
        // Out-of-range indexes return null, so onClick and onItemExposure ignore them.
        return realPosition >= 0 && realPosition < mItems.size() ? mItems.get(realPosition) : null;
    }

    public void onClick(int realPosition) {
        FloorElement item = getItem(realPosition);
        IMallScaleCarouselFloorUI ui = getUI();
        if (item != null && ui != null) {
            ui.onClick(item, realPosition);
        }
    }

    /** 翻页器当前页露出：每张图只记一次 */
    public void onItemExposure(int position) {
        FloorElement item = getItem(toRealPosition(position));
        // add returns false for an index already in the set, so each image is counted once per
        // entity however often its page shows.
        if (item != null && floorEntity.exposalUrlRecordSet.add(toRealPosition(position))) {
            ScrollDepthTracker.getInstance().countEvent(floorEntity.getFloorId(), item.getSourceValue());
        }
    }

    public boolean isCarousel() {
        return floorEntity.isCarousel();
    }

    public boolean isAutoPlay() {
        return floorEntity.isAutoPlay();
    }

    public int getViewChangeInterval() {
        // Fixed at 4 * 1000 for every floor and never read from the entity.
        return VIEW_CHANGE_INTERVAL;
    }

    public void setScrollDuration(int duration) {
        // Stored on the entity, so onFloorBound passes it to initViewData on the next bind.
        floorEntity.setScrollDuration(duration);
    }

    public String getModelId() {
        return floorEntity.getModelId();
    }

    public String getSlideEventId() {
        return floorEntity.getSlideEventId();
    }

    private boolean hasAnimationImages() {
        return !TextUtils.isEmpty(floorEntity.getImg2()) && !TextUtils.isEmpty(floorEntity.getImg3());
    }

    /** 入场动画要左右两图都有且 entranceAnimation 为 1 */
    public boolean hasEntryAnim() {
        // Needs entranceAnimation to be exactly 1 in addition to both side images.
        return hasAnimationImages() && floorEntity.getEntranceAnimation() == 1;
    }

    /** 轮播图都已加载 */
    public boolean isEntryAnimReady() {
        return isAllItemsLoaded();
    }

    public String getLeftImageUrl() {
        return floorEntity.getImg2();
    }

    public String getRightImageUrl() {
        return floorEntity.getImg3();
    }
}
