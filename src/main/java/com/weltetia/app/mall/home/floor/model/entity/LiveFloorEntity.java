/*
 * Holds the pixel layout of a floor showing three live-show items, converted from 750-wide design
 * values through DPIUtil in the constructor. It extends FloorEntity and overwrites inherited
 * title-bar sizes, right-corner text style, element limit and total layout height. A fixed
 * three-slot array holds the items; it is filled by position with setLiveShowItemEntity and reset
 * with clearLiveShowItemEntityArray. Getters return the stored Point and TextEntity objects
 * themselves, so a change made through one is seen by every later reader.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Color;
import android.graphics.Point;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LiveFloorEntity extends FloorEntity
{
    /**
     * Sets the array length and the inherited element limit; any position passed to the item
     * accessors must be 0 to 2, or an ArrayIndexOutOfBoundsException is thrown.
     */
    protected final int LIVEFLOOR_ITEM_COUNT = 3;

    /**
     * The padding formula in the constructor uses the literal 0.065, which is 1 minus this value,
     * so the two must change together.
     */
    public static final float SCALE_FACTOR = 0.935f;

    protected int mRightCornerArrowRes;
    protected int mBottomLayoutHeight;
    protected Point mCenterItemImgSize;
    protected Point mCenterItemTitlePanelSize;
    protected Point mCenterItemSize;
    protected Point mLeftTopLabelPos;
    protected Point mLeftTopLabelSize;
    protected TextEntity mItemMainTitleTextEntity;
    protected TextEntity mItemSubtitleTextEntity;
    protected TextEntity mRightTopLabelTextEntity;
    protected int mItemMaskRes;
    protected int mLeftTopLabelRes;
    protected int mRightTopLabelIconRes;
    protected int mLiveItemMaskRes;
    protected int mItemBgColor;
    protected int mRightTopLabelIconPadding;
    protected int mItemLeftRightPadding;

    protected LiveShowEntity[] mLiveShowEntityArray;

    /**
     * The implicit FloorEntity constructor runs first, so inherited fields assigned here replace
     * its values. Padding example in design units: the outer margin is 30 and the inner margins
     * total 150; image width 490 plus 150 gives 640; 640 * 0.065 = 41.6; 30 - 41.6 / 2 = 9.2,
     * which the int cast truncates.
     */
    public LiveFloorEntity()
    {
        /** right corner arrow**/
        mRightCornerArrowRes = R.drawable.mallhome_title_arrow_black;

        /** layout **/
        // 134
        mBottomLayoutHeight = DPIUtil.getWidthByDesignValue750(134);

        /** elements **/
        // 三个成员的宽度是相同的，一个成员的宽度(490x248)
        mCenterItemImgSize = new Point(DPIUtil.getWidthByDesignValue750(490), DPIUtil.getWidthByDesignValue750(248));
        // 114
        mCenterItemTitlePanelSize = new Point(mCenterItemImgSize.x, DPIUtil.getWidthByDesignValue750(114));
        // 362
        mCenterItemSize = new Point(mCenterItemImgSize.x, mCenterItemImgSize.y + mCenterItemTitlePanelSize.y);
        // 左上角标签的位置, (20,16)
        mLeftTopLabelPos = new Point(DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(16));
        // 左上角标签的大小，(98 x 34)
        mLeftTopLabelSize = new Point(DPIUtil.getWidthByDesignValue750(98), DPIUtil.getWidthByDesignValue750(34));
        // 直播标题
        mItemMainTitleTextEntity = new TextEntity(DPIUtil
                .getWidthByDesignValue750(32), 0xFF222222, new Point(DPIUtil.getWidthByDesignValue750(18),
                DPIUtil.getWidthByDesignValue750(10)));
        // 直播描述
        mItemSubtitleTextEntity = new TextEntity(DPIUtil
                .getWidthByDesignValue750(26), 0xFF222222, new Point(DPIUtil.getWidthByDesignValue750(18),
                DPIUtil.getWidthByDesignValue750(9)));
        // White text, 20 units high, placed at (20,16) design units.
        mRightTopLabelTextEntity = new TextEntity(DPIUtil.getWidthByDesignValue750(20), 0xFFFFFFFF, new Point(
                DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(16)));
        // item mask res
        mItemMaskRes = R.drawable.mallhome_livefloor_itemmask;
        mLeftTopLabelRes = R.drawable.mallhome_livefloor_lefttoplabel;
        mRightTopLabelIconRes = R.drawable.mallhome_livefloor_location;
        mLiveItemMaskRes = R.drawable.mallhome_livefloor_liveitemmask;
        mItemBgColor = 0xFFFFFFFF;
        // 图标和文字的间距(6)
        mRightTopLabelIconPadding = DPIUtil.getWidthByDesignValue750(6);

        /** margin **/
        // 左右留边(30)
        int tolalWidthMargin = DPIUtil.getWidthByDesignValue750(30);
        // 中间留边之和(30 * 5)
        int totalItemMargin = DPIUtil.getWidthByDesignValue750(30) * 5;
        // ITEM图片宽度与中间留边之和
        int totalItemWidth = mCenterItemImgSize.x + totalItemMargin;
        // 容差宽度，ITEM缩放后的总增量 (1 - SCALE_FACTOR)
        float tolarenceWidth = totalItemWidth * 0.065f;
        // 左右各加一半增量，所以有个除以2的操作
        // item 的左右间距
        mItemLeftRightPadding = (int) (tolalWidthMargin - tolarenceWidth / 2.0f);

        // element array init
        mLiveShowEntityArray = new LiveShowEntity[LIVEFLOOR_ITEM_COUNT];


        //标题大小
        mPtTitleImgSize = new Point(DPIUtil.getWidthByDesignValue750(384), DPIUtil.getWidthByDesignValue750(70));
        //标题距离顶部的间隙
        mTitleBarTopMargin = DPIUtil.getWidthByDesignValue750(11);
        //标题栏的高度
        mTitleBarHeight = DPIUtil.getWidthByDesignValue750(86);

        // Mutates the inherited TextEntity in place instead of replacing it.
        mRightCornerTextEntity.textColor = Color.WHITE;
        mRightCornerTextEntity.textPos.y = DPIUtil.getWidthByDesignValue750(33);


        // set datas
        mElementsSizeLimit = LIVEFLOOR_ITEM_COUNT;
        // The total height is the bottom area (134) plus 334 design units.
        mLayoutHeight = mBottomLayoutHeight + DPIUtil.getWidthByDesignValue750(334);
    }

    public Point getCenterItemTitlePanelSize() {
        return mCenterItemTitlePanelSize;
    }

    public int getRightCornerArrowRes() {
        return mRightCornerArrowRes;
    }

    /**
     * Same width as the image; its height is the image plus the title panel, 248 + 114 = 362
     * design units.
     */
    public Point getCenterItemSize()
    {
        return mCenterItemSize;
    }

    /**
     * Returns null for a slot that has not been set or has been cleared.
     */
    public LiveShowEntity getItemEntity(int position)
    {
        return mLiveShowEntityArray[position];
    }

    public TextEntity getItemMainTitleTextEntity()
    {
        return mItemMainTitleTextEntity;
    }

    public TextEntity getItemSubtitleTextEntity()
    {
        return mItemSubtitleTextEntity;
    }

    public Point getItemImgSize()
    {
        return mCenterItemImgSize;
    }

    public int getItemMaskRes()
    {
        return mItemMaskRes;
    }

    public int getLeftTopLabelRes()
    {
        return mLeftTopLabelRes;
    }

    public Point getLeftTopLabelPos()
    {
        return mLeftTopLabelPos;
    }

    public Point getLeftTopLabelSize()
    {
        return mLeftTopLabelSize;
    }

    public TextEntity getRightTopLabelTextEntity()
    {
        return mRightTopLabelTextEntity;
    }

    public int getRightTopLabelIconRes()
    {
        return mRightTopLabelIconRes;
    }

    public int getRightTopLabelIconPadding()
    {
        return mRightTopLabelIconPadding;
    }

    public int getLiveItemMaskRes()
    {
        return mLiveItemMaskRes;
    }

    /**
     * Stores the reference itself in the slot; a later call with the same position overwrites it.
     */
    public void setLiveShowItemEntity(LiveShowEntity item, int position)
    {
        mLiveShowEntityArray[position] = item;
    }

    /**
     * Nulls every slot but keeps the same array, so its length stays three.
     */
    public void clearLiveShowItemEntityArray()
    {
        int count = mLiveShowEntityArray.length;
        for (int i = 0; i < count; i++) {
            mLiveShowEntityArray[i] = null;
        }
    }

    /**
     * Only slot 0 is checked: an array holding items only at positions 1 or 2 reports empty.
     */
    public boolean isLiveShowItemArrayEmpty()
    {
        return (mLiveShowEntityArray[0] == null);
    }


    public int getItemBgColor()
    {
        return mItemBgColor;
    }

    public int getBottomLayoutHeight()
    {
        return mBottomLayoutHeight;
    }

    /**
     * Computed once in the constructor from the margin and scale values.
     */
    public int getItemLeftRightPadding()
    {
        return mItemLeftRightPadding;
    }
}
