/*
 * Base data for home floors, kept in protected fields that subclasses set in their constructors or
 * through setters. Sizes are stored in pixels. Design values go through DPIUtil when a setter
 * converts them, while setLayoutTop and the divider setters take pixels as given. Title and
 * right-corner text settings live in TextEntity objects. Separation settings live in one
 * SeparationConfig, whose fields the separation setters overwrite. Defaults are computed once per
 * instance, when the fields initialise.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 楼层数据基类：标题栏、右上角文字、布局尺寸与边距、分隔线、换肤标记和曝光数据。
 * 尺寸以像素保存；按设计稿给的值经 setLayout...By720Design 换算。
 */
public class FloorEntity {
    /**
     * Empty by default, and setFloorId also turns null into an empty string, so getFloorId never
     * returns null.
     */
    protected String mFloorId = "";

    /** 标题栏 */
    protected boolean mIsShowTitle = false;
    protected String mTitleText = "";
    protected String mTitleImgUrl = "";
    /**
     * Null until setTitleImgSize is called; getTitleImgSize then falls back to mPtTitleImgSize.
     */
    protected Point mTitleImgSize = null;
    protected int mTitleImgDefaultHeight = DPIUtil.getWidthByDesignValue720(40);
    /**
     * Title text uses size 30, black, and a padding point of 20 by 0, with both numbers converted
     * from the 720 design.
     */
    protected TextEntity mTitleTextEntity = new TextEntity(DPIUtil.getWidthByDesignValue720(30), Color.BLACK, new Point(DPIUtil.getWidthByDesignValue720(20), 0));
    protected int mTitleBarHeight = DPIUtil.getWidthByDesignValue720(80);
    protected int mTitleBarTopMargin = 0;
    protected int mTitleBarLeftMargin = DPIUtil.getWidthByDesignValue720(20);
    protected int mTitleCenterHeight = DPIUtil.getWidthByDesignValue720(60);
    /** 标题图片的目标尺寸，子类按样式给出 */
    protected Point mPtTitleImgSize = null;

    /** 右上角文字 */
    protected boolean mHasRightCorner = false;
    protected String mRightCornerText = "";
    protected String mRightCornerArrowImgUrl = "";
    protected String mRightCornerArrowColor = "";
    protected TextEntity mRightCornerTextEntity = new TextEntity(DPIUtil.getWidthByDesignValue720(24), Color.GRAY, new Point(DPIUtil.getWidthByDesignValue720(20), 0));

    /** 布局 */
    protected int mLayoutWidth = DPIUtil.getWidth();
    /**
     * Height starts at 0 and width at DPIUtil.getWidth(). The 720 setters replace them with
     * converted values, and BannerV662Entity sets its height in its constructor.
     */
    protected int mLayoutHeight = 0;
    /**
     * Margins come from setLayoutMarginBy750Design on the 750 design, unlike the width and height
     * setters, which use 720.
     */
    protected int mLayoutLeftRightMargin = 0;
    protected int mLayoutTopBottomMargin = 0;
    protected int mLayoutTop = 0;

    /** 分隔线 */
    protected int mTopDividerHeight = 0;
    protected int mBottomDividerHeight = 0;
    protected int mItemDividerWidth = 0;
    protected int mItemDividerColor = Color.TRANSPARENT;

    /** 楼层最多展示的元素数 */
    protected int mElementsSizeLimit = Integer.MAX_VALUE;

    /** 吸顶楼层的id，空表示不吸顶 */
    protected String mBindAlmostTopFloorId = "";

    /** 换肤 */
    protected boolean mFloorCanSkinChange = false;
    /**
     * Set through setFloorCanStartSkinChangeFlag, separately from mFloorCanSkinChange, which has
     * its own flag setter.
     */
    protected boolean mFloorCanStartSkinChange = false;

    /** 分离下载（角标、图片）参数 */
    protected FloorHelper.SeparationConfig mSeparationConfig = new FloorHelper.SeparationConfig();
    /** 区隔图片尺寸（像素）和标题、副标题、角标的字数限制 */
    protected Point mSeparationImgSize = new Point(0, 0);
    protected int mSeparationTitleCharCountLimit = 0;
    protected int mSeparationSubTitleCharCountLimit = 0;
    protected int mSeparationLabelCharCountLimit = 0;

    /** 曝光数据 */
    protected ArrayList<String> mExposData = new ArrayList<String>();

    public String getFloorId() {
        return mFloorId;
    }

    public void setFloorId(String floorId) {
        mFloorId = floorId == null ? "" : floorId;
    }

    public boolean isShowTitle() {
        return mIsShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        mIsShowTitle = isShowTitle;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    public String getTitleImgUrl() {
        return mTitleImgUrl;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        mTitleImgUrl = titleImgUrl;
    }

    /**
     * Null when the image size is unknown; a style's fixed size applies then.
     */
    public Point getTitleImgSize() {
        // Example: with mTitleImgSize null and a subclass having set mPtTitleImgSize to 100 by 40,
        // the 100 by 40 style size is returned. If both are null, the result is null.
        return mTitleImgSize != null ? mTitleImgSize : mPtTitleImgSize;
    }

    public void setTitleImgSize(Point titleImgSize) {
        mTitleImgSize = titleImgSize;
    }

    public int getTitleImgDefaultHeight() {
        return mTitleImgDefaultHeight;
    }

    public int getTitleTextSizePx() {
        return mTitleTextEntity.textSizePx;
    }

    public int getTitleTextColor() {
        return mTitleTextEntity.textColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        // Changes only the color; the size and padding set at construction stay as they are.
        mTitleTextEntity.textColor = titleTextColor;
    }

    public Point getTitleTextPadding() {
        return mTitleTextEntity.textPos;
    }

    public int getTitleBarHeight() {
        return mTitleBarHeight;
    }

    public int getTitleBarTopMargin() {
        return mTitleBarTopMargin;
    }

    public int getTitleBarLeftMargin() {
        return mTitleBarLeftMargin;
    }

    public int getTitleCenterHeight() {
        return mTitleCenterHeight;
    }

    public boolean hasRightCorner() {
        return mHasRightCorner;
    }

    public void setHasRightCorner(boolean hasRightCorner) {
        mHasRightCorner = hasRightCorner;
    }

    public String getRightCornerText() {
        return mRightCornerText;
    }

    public void setRightCornerText(String rightCornerText) {
        mRightCornerText = rightCornerText;
    }

    /** 右上角箭头：楼层给的图片（rightCornerImg），没有时按颜色（标题的颜色）取内置的箭头 */
    public void setRightCornerArrow(String imgUrl, String color) {
        mRightCornerArrowImgUrl = imgUrl;
        // Both values are stored as given; choosing between the image and the color is left to the
        // caller.
        mRightCornerArrowColor = color;
    }

    public String getRightCornerArrowImgUrl() {
        return mRightCornerArrowImgUrl;
    }

    public String getRightCornerArrowColor() {
        return mRightCornerArrowColor;
    }

    public TextEntity getRightCornerTextEntity() {
        // Returns the field itself, so callers can change its values directly.
        return mRightCornerTextEntity;
    }

    public int getRightCornerTextSizePx() {
        return mRightCornerTextEntity.textSizePx;
    }

    public int getRightCornerTextColorResValue() {
        // Returns a color resource id, not a color value, unlike getTitleTextColor. It ignores the
        // gray held in the TextEntity.
        return R.color.c_848689;
    }

    public int getLayoutWidth() {
        return mLayoutWidth;
    }

    public int getLayoutHeight() {
        return mLayoutHeight;
    }

    public void setLayoutWidthBy720Design(int layoutWidth) {
        // Example: setLayoutHeightBy720Design(360) stores DPIUtil.getWidthByDesignValue720(360)
        // pixels, not 360.
        mLayoutWidth = DPIUtil.getWidthByDesignValue720(layoutWidth);
    }

    public void setLayoutHeightBy720Design(int layoutHeight) {
        mLayoutHeight = DPIUtil.getWidthByDesignValue720(layoutHeight);
    }

    public void setLayoutMarginBy750Design(int topBottomMargin, int leftRightMargin) {
        mLayoutTopBottomMargin = DPIUtil.getWidthByDesignValue750(topBottomMargin);
        mLayoutLeftRightMargin = DPIUtil.getWidthByDesignValue750(leftRightMargin);
    }

    public int getLayoutLeftRightMargin() {
        return mLayoutLeftRightMargin;
    }

    public int getLayoutTopBottomMargin() {
        return mLayoutTopBottomMargin;
    }

    public int getLayoutTop() {
        return mLayoutTop;
    }

    public void setLayoutTop(int layoutTop) {
        // Takes pixels directly, with no design conversion.
        mLayoutTop = layoutTop;
    }

    /**
     * True only for a positive height. The field starts at 0 and this class has no setter for it,
     * so this is false unless a subclass assigns the height.
     */
    public boolean hasTopDivider() {
        return mTopDividerHeight > 0;
    }

    public int getTopDividerHeight() {
        return mTopDividerHeight;
    }

    public boolean hasBottomDivider() {
        return mBottomDividerHeight > 0;
    }

    public int getBottomDividerHeight() {
        return mBottomDividerHeight;
    }

    public void setBottomDividerHeight(int bottomDividerHeight) {
        // The raw value is stored without conversion; any positive height makes hasBottomDivider
        // true.
        mBottomDividerHeight = bottomDividerHeight;
    }

    public int getItemDividerWidth() {
        return mItemDividerWidth;
    }

    public void setItemDividerWidth(int itemDividerWidth) {
        mItemDividerWidth = itemDividerWidth;
    }

    public int getItemDividerColor() {
        return mItemDividerColor;
    }

    /**
     * Integer.MAX_VALUE by default, so there is no practical limit until setElementsSizeLimit is
     * called.
     */
    public int getLimitElementSize() {
        return mElementsSizeLimit;
    }

    public void setElementsSizeLimit(int limit) {
        mElementsSizeLimit = limit;
    }

    public boolean isBindAlmostTopFloor() {
        // A null id and an empty id both mean the floor does not stick, since TextUtils.isEmpty
        // treats them the same.
        return !TextUtils.isEmpty(mBindAlmostTopFloorId);
    }

    public void setBindAlmostTopFloor(String almostTopFloorId) {
        // Stored as given, so passing null or an empty string turns sticking off.
        mBindAlmostTopFloorId = almostTopFloorId;
    }

    public boolean isFloorCanSkinChange() {
        return mFloorCanSkinChange;
    }

    public void setFloorCanSkinChangeFlag(boolean floorCanSkinChange) {
        mFloorCanSkinChange = floorCanSkinChange;
    }

    public boolean isFloorCanStartSkinChange() {
        return mFloorCanStartSkinChange;
    }

    /**
     * A floor starts the skin change when its element takes part in it (involveSkin 1), or when
     * the floor it belongs to is a skin-change floor.
     */
    public void setFloorCanStartSkinChangeFlag(int involveSkin, boolean isSuperIsSkinChangeFloor) {
        // Example: involveSkin 0 with a skin-change parent floor gives true; involveSkin 2 without
        // one gives false.
        mFloorCanStartSkinChange = involveSkin == 1 || isSuperIsSkinChangeFloor;
    }

    public FloorHelper.SeparationConfig getSeparationParams() {
        return mSeparationConfig;
    }

    public void setSeparationLabelPos(FloorHelper.LabelPos labelPos) {
        // Each separation setter overwrites one field of the shared SeparationConfig instance.
        mSeparationConfig.labelPos = labelPos;
    }

    public void setSeparationLabelMargin(Point margin) {
        mSeparationConfig.labelMargin = margin;
    }

    public void setSeparationLabelTextSizeDp(float sizeDp) {
        mSeparationConfig.labelTextSize = sizeDp;
    }

    public void setSeparationLabelPadding(Point padding) {
        mSeparationConfig.labelPadding = padding;
    }

    public void setSeparationImgPos(FloorHelper.ImagePos imagePos) {
        mSeparationConfig.imagePos = imagePos;
    }

    public void setSeparationImgMargin(Point margin) {
        mSeparationConfig.imageMargin = margin;
    }

    public void setSeparationImgWidthHeightBy720Design(int width, int height) {
        // Replaces the Point on each call; the size stays 0 by 0 until this is called.
        mSeparationImgSize = new Point(DPIUtil.getWidthByDesignValue720(width), DPIUtil.getWidthByDesignValue720(height));
    }

    public void setSeparationTitleCharCountLimit(int limit) {
        mSeparationTitleCharCountLimit = limit;
    }

    public void setSeparationSubTitleCharCountLimit(int limit) {
        mSeparationSubTitleCharCountLimit = limit;
    }

    public void setSeparationLabelCharCountLimit(int limit) {
        mSeparationLabelCharCountLimit = limit;
    }

    public FloorHelper.SeparationConfig.DownloadParams getSeparationDownloadParams(int index) {
        // Delegates to SeparationConfig, so the result depends on the label and image settings
        // stored through the setters above.
        return mSeparationConfig.getSeparationDownloadParams(index);
    }

    /**
     * 楼层曝光数据；有元素的楼层覆盖它，按元素顺序给出
     */
    public ArrayList<String> getMExoData() {
        // Returns the field itself, so changes made by callers stay in this entity.
        return mExposData;
    }
}
