/*
 * Presents the live carousel floor. It keeps the bound HomeFloorNewModel for refresh events and
 * serves both the foreground and background carousels from LiveFloorEntity. getCount counts the
 * leading non-null shows. getRealPosition maps a pager position to a data index by stripping the
 * edge copies and wrapping around. The many size, color and resource getters pass entity values
 * straight through to the view. onFloorBound must run before a type "1" event arrives, otherwise
 * onRefreshView receives null.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.app.mall.home.floor.model.entity.TextEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 直播轮播楼层：也是前景轮播 LivePagerAdaper 的数据源（直播秀、尺寸、蒙版与角标）。
 */
public class LiveFloorPresenter extends FloorPresenter<LiveFloorEntity, LiveFloorEngine, IMallLiveFloorUI> {
    /** 前景轮播两端各有两个副本 */
    private static final int EDGE_COUNT = 2;

    /**
     * Holds the model from the latest bind, which handleFloorEvent hands unchanged to the UI on
     * refresh.
     */
    private HomeFloorNewModel mFloorModel;

    public LiveFloorPresenter(Class<LiveFloorEntity> entityClass, Class<LiveFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        mFloorModel = floorModel;
    }

    /**
     * 刷新事件交给楼层的 onRefreshView(HomeFloorNewModel)：标题栏打开楼层的跳转
     */
    @Override
    protected void handleFloorEvent(FloorEvent floorEvent) {
        // Only type "1" with an attached UI is handled here. Every other event, and type "1" while
        // the UI is gone, goes to the base class.
        IMallLiveFloorUI ui = getUI();
        if (ui != null && "1".equals(floorEvent.getType())) {
            ui.onRefreshView(mFloorModel);
        } else {
            super.handleFloorEvent(floorEvent);
        }
    }

    /** 直播秀的数量（连续的非空位） */
    public int getCount() {
        int count = 0;
        // Stops at the first null slot, so shows after a gap are not counted. For example, with
        // limit 5 and slot 2 null, the count is 2.
        while (count < floorEntity.getLimitElementSize() && floorEntity.getItemEntity(count) != null) {
            count++;
        }
        return count;
    }

    /**
     * 轮播位置对应的数据位置；carousel 为 true 时去掉两端的副本，按数量取模。
     */
    public int getRealPosition(int position, boolean carousel) {
        int count = getCount();
        // Prevents the modulo below from dividing by zero.
        if (count == 0) {
            return 0;
        }
        // Edge copies are subtracted only when carouselling with at least two shows; with one show
        // the position is used as given.
        int real = carousel && count >= 2 ? position - EDGE_COUNT : position;
        // The double modulo maps negative values into range. With count 4 in carousel mode,
        // position 1 gives −1, then (−1 % 4 + 4) % 4 = 3, the last show. Position 6 gives 4, which
        // wraps to 0.
        return (real % count + count) % count;
    }

    /** 曝光里的序号：直播秀在 content.data 中的位置 */
    public int getItemIndex(int position) {
        // Uses the non-carousel mapping, so the index only wraps: position 5 with 4 shows reports
        // 1.
        return getRealPosition(position, false);
    }

    public LiveShowEntity getItemEntity(int position) {
        return floorEntity.getItemEntity(position);
    }

    /** 背景轮播的第 index 张：直播秀的图 */
    public String getImageUrl(int index) {
        // Wraps the index so every background position maps to a show. It returns null when that
        // slot holds no show.
        LiveShowEntity item = getItemEntity(getRealPosition(index, false));
        return item == null ? null : item.image;
    }

    public float getDefaultScale() {
        // Returns the same static factor for every instance, whatever the data.
        return LiveFloorEntity.SCALE_FACTOR;
    }

    public int getTitleBarTopMargin() {
        return floorEntity.getTitleBarTopMargin();
    }

    public TextEntity getRightCornerTextEntity() {
        return floorEntity.getRightCornerTextEntity();
    }

    public Drawable getRightCornerArrowDrawable(Context context) {
        // The resource id comes from the entity, and the drawable is loaded from the given context
        // on each call.
        return context.getResources().getDrawable(floorEntity.getRightCornerArrowRes());
    }

    /** 右上角文字与箭头的间距，同角标图标与文字的间距 */
    public int getRightCornerArrowLeftPadding() {
        return floorEntity.getRightTopLabelIconPadding();
    }

    public Drawable getRightTopLabelIcon(Context context) {
        // Like the arrow, the drawable is loaded fresh on each call from the entity's resource id.
        return context.getResources().getDrawable(floorEntity.getRightTopLabelIconRes());
    }

    public int getBottomLayoutHeight() {
        return floorEntity.getBottomLayoutHeight();
    }

    public Point getCenterItemSize() {
        return floorEntity.getCenterItemSize();
    }

    public Point getCenterItemTitlePanelSize() {
        return floorEntity.getCenterItemTitlePanelSize();
    }

    public Point getItemImgSize() {
        return floorEntity.getItemImgSize();
    }

    public int getItemLeftRightPadding() {
        return floorEntity.getItemLeftRightPadding();
    }

    public int getItemBgColor() {
        return floorEntity.getItemBgColor();
    }

    public TextEntity getItemMainTitleTextEntity() {
        return floorEntity.getItemMainTitleTextEntity();
    }

    public TextEntity getItemSubtitleTextEntity() {
        return floorEntity.getItemSubtitleTextEntity();
    }

    public TextEntity getRightTopLabelTextEntity() {
        return floorEntity.getRightTopLabelTextEntity();
    }

    public int getRightTopLabelIconPadding() {
        return floorEntity.getRightTopLabelIconPadding();
    }

    public int getItemMaskRes() {
        return floorEntity.getItemMaskRes();
    }

    public int getLiveItemMaskRes() {
        return floorEntity.getLiveItemMaskRes();
    }

    public int getLeftTopLabelRes() {
        return floorEntity.getLeftTopLabelRes();
    }

    public Point getLeftTopLabelPos() {
        return floorEntity.getLeftTopLabelPos();
    }

    public Point getLeftTopLabelSize() {
        return floorEntity.getLeftTopLabelSize();
    }
}
