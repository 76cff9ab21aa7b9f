/*
 * Keeps the carousel's elements in two lists: the temporary list holds the latest data, and the
 * current list is a copy the view can be reset from. Both lists, the source values and the
 * exposure URLs are replaced and read only inside synchronized methods. Each replacement builds a
 * new ArrayList, so the caller's list is never shared. Indexed reads return null or an empty
 * string when out of range. The skin hooks read images from the temporary list.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.skin.FloorSkinResources;
import com.weltetia.app.mall.home.floor.skin.SkinSource;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 轮播楼层数据：当前轮播的图片列表、新数据的临时列表、游标样式与曝光数据。
 */
public class BannerFloorEntity extends FloorEntity implements SkinSource {
    /** 首页顶部轮播图楼层的 floorId */
    public static final String BANNERID = "banner";

    /**
     * Page padding in pixels. setCarouselPagePadding writes converted values into this one shared
     * instance.
     */
    public static class CarouselPagePadding {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
    }

    private ArrayList<HomeFloorNewElement> mItemList = new ArrayList<HomeFloorNewElement>();
    /**
     * Outlives each resetItemList call as the source that resetItemListFromTmp copies back into
     * mItemList.
     */
    private ArrayList<HomeFloorNewElement> mTmpItemList = new ArrayList<HomeFloorNewElement>();
    private ArrayList<String> mSourceValues = new ArrayList<String>();
    private ArrayList<String> mExposalUrls = new ArrayList<String>();
    private CarouselPagePadding mCarouselPagePadding = new CarouselPagePadding();
    private String mEventId = "";
    private String mSlideEventId = "";
    private String mModelId;
    private String img2;
    private String img3;
    private int entranceAnimation;
    private boolean mIsAutoPlay = true;
    private boolean mIsCarousel = true;
    private int mScrollDuration = 0;
    /**
     * The cursor dot size, spacing and bottom margin are converted from 720 design values once,
     * when the entity is created.
     */
    private int mCursorMarginBottom = DPIUtil.getWidthByDesignValue720(10);
    private int mCursorWidth = DPIUtil.getWidthByDesignValue720(12);
    private int mCursorHeight = DPIUtil.getWidthByDesignValue720(12);
    private int mCursorSpace = DPIUtil.getWidthByDesignValue720(6);
    private int mLightResource = R.drawable.icon_mall_bannerfloor_point_selected;
    private int mNormalResource = R.drawable.icon_mall_bannerfloor_point_unselect;

    /**
     * 新数据进入临时列表，也成为当前列表；界面换页时可再从临时列表恢复。
     */
    public synchronized void resetItemList(ArrayList<HomeFloorNewElement> list) {
        // Copying both lists means later changes to the argument, or to either list, leave the
        // others unchanged. A null argument becomes an empty list.
        mTmpItemList = list == null ? new ArrayList<HomeFloorNewElement>() : new ArrayList<HomeFloorNewElement>(list);
        mItemList = new ArrayList<HomeFloorNewElement>(mTmpItemList);
    }

    public synchronized void resetItemListFromTmp() {
        // Discards the current list and restores the full data that was last delivered.
        mItemList = new ArrayList<HomeFloorNewElement>(mTmpItemList);
    }

    public synchronized int getItemListSize() {
        return mItemList.size();
    }

    public synchronized int getTmpItemListSize() {
        return mTmpItemList.size();
    }

    public synchronized HomeFloorNewElement getItemByPosition(int position) {
        return position >= 0 && position < mItemList.size() ? mItemList.get(position) : null;
    }

    public synchronized HomeFloorNewElement getItemByTmpPosition(int position) {
        return position >= 0 && position < mTmpItemList.size() ? mTmpItemList.get(position) : null;
    }

    public synchronized void setSourceValues(ArrayList<String> sourceValues) {
        // The argument is copied, so a null list throws NullPointerException here.
        mSourceValues = new ArrayList<String>(sourceValues);
    }

    /**
     * 越界时返回空串
     */
    public synchronized String getSourceValue(int index) {
        return index >= 0 && index < mSourceValues.size() ? mSourceValues.get(index) : "";
    }

    public synchronized int getExposalUrlSize() {
        return mExposalUrls.size();
    }

    public synchronized String getExposalUrl(int pos) {
        // The same bounds rule as getSourceValue applies: out of range gives an empty string.
        return pos >= 0 && pos < mExposalUrls.size() ? mExposalUrls.get(pos) : "";
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public String getSlideEventId() {
        return mSlideEventId;
    }

    public String getModelId() {
        return mModelId;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public int getEntranceAnimation() {
        return entranceAnimation;
    }

    public boolean isAutoPlay() {
        return mIsAutoPlay;
    }

    public boolean isCarousel() {
        return mIsCarousel;
    }

    public CarouselPagePadding getCarouselPagePadding() {
        return mCarouselPagePadding;
    }

    /**
     * 按 720 设计稿设置页面内边距
     */
    public void setCarouselPagePadding(int left, int top, int right, int bottom) {
        // Example: a left value of 20 on the 720 design is stored as
        // DPIUtil.getWidthByDesignValue720(20) pixels. Each side is converted separately.
        mCarouselPagePadding.left = DPIUtil.getWidthByDesignValue720(left);
        mCarouselPagePadding.top = DPIUtil.getWidthByDesignValue720(top);
        mCarouselPagePadding.right = DPIUtil.getWidthByDesignValue720(right);
        mCarouselPagePadding.bottom = DPIUtil.getWidthByDesignValue720(bottom);
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public void setScrollDuration(int duration) {
        // A negative duration is ignored and the previous value stays, 0 by default.
        if (duration >= 0) {
            mScrollDuration = duration;
        }
    }

    public int getCursorMarginBottom() {
        return mCursorMarginBottom;
    }

    public int getCursorWidth() {
        return mCursorWidth;
    }

    public int getCursorHeight() {
        return mCursorHeight;
    }

    public int getCursorSpace() {
        return mCursorSpace;
    }

    public int getLightResource() {
        return mLightResource;
    }

    public int getNormalResource() {
        return mNormalResource;
    }

    @Override
    public int getItemCount() {
        // Counts the temporary list, the same list getItemSkinResource indexes, so skin positions
        // line up with this count.
        return getTmpItemListSize();
    }

    @Override
    public void getBgResource(FloorSkinResources.SkinResource resource) {
        // 轮播楼层没有背景图，resource 保持原样
    }

    /**
     * 第 position 张轮播图的原图作为未换肤资源
     */
    @Override
    public void getItemSkinResource(int position, FloorSkinResources.SkinResource resource) {
        // Reads the temporary list so that positions match getItemCount. An out-of-range position
        // leaves resource unchanged.
        HomeFloorNewElement element = getItemByTmpPosition(position);
        if (element != null) {
            resource.noSkinUrl = element.getImg();
        }
    }
}
