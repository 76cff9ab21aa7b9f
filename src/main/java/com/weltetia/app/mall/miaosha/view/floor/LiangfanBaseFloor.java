/*
 * Base for vertical floor views on a flash-sale page. A caller builds a floor and then calls
 * initFloor with its entity. initFloor adds an optional title row first and then lets the subclass
 * append its own content below it. The title row is tagged, so subclasses can fetch it later
 * through getFloorTitleView. Each initFloor call appends new views and removes none.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public abstract class LiangfanBaseFloor extends LinearLayout {

    /**
     * Used as a view tag, not as a view id. findViewWithTag matches it by equals against the boxed
     * Integer set on the title row.
     */
    public static final int FLOOR_TITLE_ID = 0x1000;
    /**
     * A single options object is shared by every title load of this floor. initHead overwrites its
     * loading and fail images on each call.
     */
    private JDDisplayImageOptions mJDDisplayImageOptions = new JDDisplayImageOptions();

    public LiangfanBaseFloor(Context context) {
        super(context);
        mJDDisplayImageOptions.showImageForEmptyUri(null);
        setOrientation(VERTICAL);
    }

    /**
     * 初始化楼层内容
     */
    protected abstract void initFloorContent(LiangfanFloorEntity floorEntity);

    /**
     * 为楼层设置mta信息
     * @param pageId 页面id
     * @param activityId 活动id
     */
    public abstract void initMtaInfo(String pageId, String activityId);

    /**
     * 楼层初始化方法
     */
    public void initFloor(LiangfanFloorEntity floorEntity) {
        // The head must be added first so it becomes the first child and sits above the subclass
        // content in the vertical layout.
        initHead(floorEntity);
        initFloorContent(floorEntity);
    }

    private void initHead(LiangfanFloorEntity floorEntity) {
        // Builds no title row when floorImage is null or empty, and getFloorTitleView then returns
        // null.
        if (!TextUtils.isEmpty(floorEntity.floorImage)) {
            RelativeLayout floorTitle = new RelativeLayout(getContext());
            // When the row is added to this LinearLayout, these RelativeLayout params are
            // converted to LinearLayout params, keeping the full width and the fixed title height.
            floorTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_HEIGHT));
            SimpleDraweeView floorTitleImageView = new SimpleDraweeView(getContext());
            floorTitleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_IMAGE_WIDTH, LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_IMAGE_HEIGHT);
            // The 18 is a design value for a 720-wide layout, scaled to the device width.
            titleParams.setMargins(0, DPIUtil.getWidthByDesignValue720(18), 0, 0);
            floorTitleImageView.setLayoutParams(titleParams);
            // The same titleFailImage serves as both the loading and the failure placeholder. It
            // must be set before displayImage reads the options.
            mJDDisplayImageOptions.showImageOnLoading(floorEntity.titleFailImage);
            mJDDisplayImageOptions.showImageOnFail(floorEntity.titleFailImage);
            JDImageUtils.displayImage(floorEntity.floorImage, floorTitleImageView, mJDDisplayImageOptions);
            TextView rightCornerView = new TextView(getContext());
            RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The corner text is centred vertically at the right edge. The image has no rules, so
            // it stays top-left below its top margin.
            cornerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            cornerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightCornerView.setLayoutParams(cornerParams);
            rightCornerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Opaque red in ARGB.
            rightCornerView.setTextColor(0xfff02b2b);
            rightCornerView.setText(floorEntity.getRightCorner());
            floorTitle.addView(rightCornerView);
            // Added after the corner text, so the image is drawn over the text where they overlap.
            floorTitle.addView(floorTitleImageView);
            floorTitle.setTag(FLOOR_TITLE_ID);
            // The horizontal padding insets both the image and the corner text from the floor
            // edges.
            floorTitle.setPadding(LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN, 0, LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN, 0);
            addView(floorTitle);
        }
    }

    /**
     * 获取楼层title
     */
    protected View getFloorTitleView() {
        // Searches this view and its descendants and returns the first match. That is the first
        // title row built, or null if none was built.
        return findViewWithTag(FLOOR_TITLE_ID);
    }

}
