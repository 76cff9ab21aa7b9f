/*
 * Carries the settings of a banner carousel floor: autoplay and carousel flags, scroll duration,
 * model and event ids, cursor dot sizes and drawables, and per-position source values and exposure
 * URLs. The two lists are replaced wholesale by their setters and read by index under read-write
 * locks, and an out-of-range read yields an empty string. Both locks are static, so every instance
 * of this class contends on the same two locks. getMExoData rebuilds the exposure list from the
 * item list on each call.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.constants.CursorConstants;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.baseUI.ICursorContentViewEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Banner楼层
 */
public class ScaleCarouseFigureEntity extends ListItemFloorEntity<FloorElement> implements ICursorContentViewEntity {
    /**
     * Static, so one lock guards mSourceValues across all instances, and a writer replacing one
     * banner's list blocks readers of every banner.
     */
    static ReadWriteLock mSourceValuesLock = new ReentrantReadWriteLock();
    /**
     * The same shared arrangement as the source-values lock, applied to mExposalUrls.
     */
    static ReadWriteLock mExposalUrlsLock = new ReentrantReadWriteLock();
    protected String img2;
    protected String img3;
    protected int entrancePath;
    protected int entranceAnimation;

    public String getImg2() {
        return img2;
    }

    /**
     * 设置图片2
     * @param img2
     */
    public void setImg2(String img2) {
        this.img2 = img2;
    }


    public String getImg3() {
        return img3;
    }

    /**
     * 设置图片3
     * @param img3
     */
    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public int getEntrancePath() {
        return entrancePath;
    }

    /**
     * 设置入场路径
     * @param entrancePath
     */
    public void setEntrancePath(int entrancePath) {
        this.entrancePath = entrancePath;
    }

    public int getEntranceAnimation() {
        return entranceAnimation;
    }

    /**
     * 设置动画类型
     * @param entranceAnimation
     */
    public void setEntranceAnimation(int entranceAnimation) {
        this.entranceAnimation = entranceAnimation;
    }

    protected final int VIEW_CHANGE_INTERVAL_RESUME = 1000;

    protected boolean mIsCarousel = true;

    protected boolean mIsAutoPlay = true;
    //滚动时间
    protected int mScrollDuration = 0;

    protected String mModelId;

    /**
     * Cursor sizes start at the shared default and change only through setCursor with positive
     * values.
     */
    protected int mCursorMarginBottom = CursorConstants.DEFAULT_CURSOR_SIZE;
    //点宽度
    protected int mCursorWidth = CursorConstants.DEFAULT_CURSOR_SIZE;
    //点高度
    protected int mCursorHeight = CursorConstants.DEFAULT_CURSOR_SIZE;
    //点间隔
    protected int mCursorSpace = DPIUtil.getWidthByDesignValue720(6);

    protected int mLightResource = R.drawable.icon_mall_bannerfloor_point_selected;
    protected int mNormalResource = R.drawable.icon_mall_bannerfloor_point_unselect;


    /**
     * Public set that callers fill themselves; nothing in this class reads or writes it after
     * creating it.
     */
    public HashSet<Integer> exposalUrlRecordSet = new HashSet<>();


    protected ArrayList<String> mSourceValues = new ArrayList<>();

    protected String event_id = "";
    protected String mSlideEventId = "";
    /*
      曝光
     */
    protected ArrayList<String> mExposalUrls = new ArrayList<>();

    /**
     * Each argument overwrites its field only when positive, so zero or a negative value keeps the
     * current one; for example setCursor(0, 20, 8, -1, r, 0) with r > 0 changes only the height to
     * 8 and the light resource to r. selectWidth is never stored, and getSelectWidth returns the
     * unselected width.
     */
    @Override
    public void setCursor(int cursorUnSelectWidth, int selectWidth, int cursorHeight, int cursorSpace, int lightResource, int normalResource) {
        if (cursorUnSelectWidth > 0) {
            mCursorWidth = cursorUnSelectWidth;
        }
        if (cursorHeight > 0) {
            mCursorHeight = cursorHeight;
        }
        if (cursorSpace > 0) {
            mCursorSpace = cursorSpace;
        }
        if (lightResource > 0) {
            mLightResource = lightResource;
        }
        if (normalResource > 0) {
            mNormalResource = normalResource;
        }
    }


    public boolean isAutoPlay() {
        return mIsAutoPlay;
    }

    public boolean isCarousel() {
        return mIsCarousel;
    }

    public String getEventId() {
        return event_id;
    }

    /**
     * 设置事件ID
     *
     * @param eventId
     */
    public void setEventId(String eventId) {
        event_id = FloorHelper.sanitizeText(eventId);
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    @Override
    public int getCursorMarginBottom() {
        return mCursorMarginBottom;
    }

    @Override
    public int getCursorWidthUnSelect() {
        return mCursorWidth;
    }

    /**
     * Selected and unselected dots report the same width, mCursorWidth.
     */
    @Override
    public int getSelectWidth() {
        return mCursorWidth;
    }

    @Override
    public int getCursorHeight() {
        return mCursorHeight;
    }

    @Override
    public int getCursorSpaceColor() {
        return 0;
    }

    @Override
    public int getCursorSpace() {
        return mCursorSpace;
    }

    @Override
    public int getNormalResource() {
        return mNormalResource;
    }

    @Override
    public int getLightResource() {
        return mLightResource;
    }

    /**
     * Copies the elements into this entity's own list instead of keeping the caller's list, so
     * later changes to the argument do not show here. A null argument makes addAll throw, and the
     * finally block still releases the write lock.
     */
    public void setSourceValues(ArrayList<String> sourceValues) {
        mSourceValuesLock.writeLock().lock();

        try {
            if (mSourceValues == null) {
                mSourceValues = new ArrayList<>();
            } else {
                mSourceValues.clear();
            }
            mSourceValues.addAll(sourceValues);
        } finally {
            mSourceValuesLock.writeLock().unlock();
        }

    }

    /**
     * Returns "" for a negative index or one at or past the size; with three values, indexes 0 to
     * 2 return entries and 3 returns "".
     */
    public String getSourceValue(int index) {
        String result = "";

        mSourceValuesLock.readLock().lock();

        try {
            if (mSourceValues != null && index >= 0 && index < mSourceValues.size()) {
                result = mSourceValues.get(index);
            }
        } finally {
            mSourceValuesLock.readLock().unlock();
        }

        return result;
    }

    /**
     * 滚动效果长度
     *
     * @param duration 长度
     */
    public void setScrollDuration(int duration) {
        // Negative durations are ignored and the previous value is kept; zero is accepted.
        if (duration >= 0) {
            mScrollDuration = duration;
        }
    }

    /**
     * @param modelId 楼层唯一标识
     */
    public void setModelId(String modelId) {
        mModelId = modelId;
    }

    public String getModelId() {
        return mModelId;
    }

    /**
     * 设置曝光urls
     *
     * @param urls
     */
    public void setExposalUrls(ArrayList<String> urls) {
        // Uses the same copy-under-write-lock pattern as setSourceValues, here on the exposure URL
        // list.
        mExposalUrlsLock.writeLock().lock();

        try {
            if (mExposalUrls == null) {
                mExposalUrls = new ArrayList<>();
            } else {
                mExposalUrls.clear();
            }
            mExposalUrls.addAll(urls);
        } finally {
            mExposalUrlsLock.writeLock().unlock();
        }
    }

    /**
     * 用来获得第pos个url
     *
     * @return 越界时返回空串
     */
    public String getExposalUrl(int pos) {
        String result = "";

        mExposalUrlsLock.readLock().lock();

        try {
            if (mExposalUrls != null && pos >= 0 && pos < mExposalUrls.size()) {
                result = mExposalUrls.get(pos);
            }
        } finally {
            mExposalUrlsLock.readLock().unlock();
        }

        return result;
    }

    /**
     * 用来获得url的个数
     *
     * @return url的个数
     */
    public int getExposalUrlSize() {
        // The count is taken under the read lock, but a writer can replace the list between this
        // call and a later getExposalUrl, so that index may then be out of range and return "".
        int result = 0;

        mExposalUrlsLock.readLock().lock();

        try {
            if (mExposalUrls == null) {
                result = 0;
            } else {
                result = mExposalUrls.size();
            }
        } finally {
            mExposalUrlsLock.readLock().unlock();
        }

        return result;
    }




    /**
     * @param slideEventId 滑动埋点Id
     */

    public void setSlideEventId(String slideEventId) {
        mSlideEventId = slideEventId;
    }

    public String getSlideEventId(){
        return mSlideEventId;
    }

    /**
     * When mLsItems exists, clears the inherited mExposData and refills it with one expo string
     * per item in list order, returning that same list object; otherwise it defers to the parent.
     */
    @Override
    public ArrayList<String> getMExoData() {
        if (mLsItems == null) {
            return super.getMExoData();
        } else {
            mExposData.clear();
            for (int i = 0; i < mLsItems.size(); i++) {
                mExposData.add(mLsItems.get(i).getExpo());
            }
            return mExposData;
        }
    }

    @Override
    public int getBannerCursorColor() {
        return -1;
    }

    @Override
    public int getCursorSelectColor() {
        return 0xff666671;
    }
}
