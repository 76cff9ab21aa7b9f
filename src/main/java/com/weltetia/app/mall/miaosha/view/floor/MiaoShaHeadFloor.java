/*
 * Builds a seckill header banner entirely in the constructor, choosing the layout from the
 * entity's pattern string. "1-1" and "2-1" show one full-width image, "2-2" and "2-3" show two or
 * three fixed tiles, and "2-4" shows every entry in a horizontally scrolling row. Images load
 * through JDImageUtils.displayImage. Clicks go to the HeadFloor click listener classes, which get
 * this view back so they can read its context and, for the single-image patterns, currentImgEntity
 * at tap time. Too few entries, or an unmatched pattern, leaves the view empty.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.common.entity.MiaoShaListBannerEntity;
import com.weltetia.common.entity.MiaoShaListBannerImgEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaHeadFloor extends RelativeLayout {

    /**
     * Set only by the "1-1" and "2-1" branches and read by their listeners when the image is
     * tapped; it stays null for the other patterns.
     */
    MiaoShaListBannerImgEntity currentImgEntity = null;
    private String type;

    public MiaoShaHeadFloor(Context context, MiaoShaListBannerEntity headData) {
        super(context);
        type = headData.pattern;
        // Switching on a String requires a non-null pattern. A pattern that matches no case adds
        // no children and sets no layout params.
        switch (type) {
            case "1-1":
                //如果Imgs为空直接返回
                if (headData.moduleList == null || headData.moduleList.size() <= 0) {
                    return;
                }
                // The same params object sizes both this floor and its image, 174 high on the 720
                // design scale.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(174));
                this.setLayoutParams(layoutParams);
                SimpleDraweeView sdvPic = new SimpleDraweeView(context);
                sdvPic.setScaleType(ImageView.ScaleType.FIT_XY);
                this.addView(sdvPic, layoutParams);
                // Only the first entry is used; a null entry leaves the image blank and
                // unclickable.
                currentImgEntity = headData.moduleList.get(0);
                if (currentImgEntity != null) {
                    JDImageUtils.displayImage(currentImgEntity.img, sdvPic, null, true);
                    sdvPic.setOnClickListener(new HeadFloorFirstClickListener(this, context));
                }
                break;
            case "2-1":
                //如果Imgs为空直接返回
                if (headData.moduleList == null || headData.moduleList.size() <= 0) {
                    return;
                }
                LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260));
                this.setLayoutParams(layoutParams2);
                SimpleDraweeView sdvPic2 = new SimpleDraweeView(context);
                sdvPic2.setScaleType(ImageView.ScaleType.FIT_XY);
                this.addView(sdvPic2, layoutParams2);
                currentImgEntity = headData.moduleList.get(0);
                if (currentImgEntity != null) {
                    JDImageUtils.displayImage(currentImgEntity.img, sdvPic2, null, true);
                    sdvPic2.setOnClickListener(new HeadFloorSecondClickListener(this, context));
                }
                break;
            case "2-2":
                // At least two entries are needed; any entries beyond two are ignored.
                if (headData.moduleList == null || headData.moduleList.size() < 2) {
                    return;
                }
                LayoutParams rootlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260));
                this.setLayoutParams(rootlayoutParams);

                // A border colour takes precedence over a background image. The image is added
                // before the tile row, so it is drawn behind it.
                if (!TextUtils.isEmpty(headData.borderColor)) {
                    this.setBackgroundColor(LiangfanConstants.parseColor(headData.borderColor, 0xFFF3F3F3));
                } else if (!TextUtils.isEmpty(headData.bgImg)) {
                    SimpleDraweeView bgImg = new SimpleDraweeView(getContext());
                    bgImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.addView(bgImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    JDImageUtils.displayImage(headData.bgImg, bgImg, null, false);
                }

                LinearLayout layout_2_2 = new LinearLayout(getContext());
                layout_2_2.setPadding(DPIUtil.getWidthByDesignValue720(17), DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(17), DPIUtil.getWidthByDesignValue720(18));
                layout_2_2.setOrientation(LinearLayout.HORIZONTAL);
                this.addView(layout_2_2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                // Tile width is the screen width minus 17 of side padding on each side and one 10
                // gap, halved. For example, with a width of 720 and design values unscaled, (720 -
                // 34 - 10) / 2 = 338. The tile height of 224 plus 18 + 18 of padding gives the
                // root's 260.
                LinearLayout.LayoutParams layoutParams_2_2 = new LinearLayout.LayoutParams((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(17) * 2 - DPIUtil.getWidthByDesignValue720(10)) / 2, DPIUtil.getWidthByDesignValue720(224));
                for (int h = 0; h < 2; ++h) {
                    // Both tiles share this one params object, so each gets the same 10 right
                    // margin.
                    layoutParams_2_2.setMargins(0, 0, DPIUtil.getWidthByDesignValue720(10), 0);
                    SimpleDraweeView sdvPicN = new SimpleDraweeView(context);
                    sdvPicN.setScaleType(ImageView.ScaleType.FIT_XY);
                    layout_2_2.addView(sdvPicN, layoutParams_2_2);
                    JDImageUtils.displayImage(headData.moduleList.get(h).img, sdvPicN, null, true);
                }

                // 在最后设置点击事件
                for (int h = 0; h < 2; ++h) {
                    final MiaoShaListBannerImgEntity bannerImgEntity = headData.moduleList.get(h);
                    // Child indexes line up with list indexes because the background image is
                    // added to this view, not to the row.
                    if (layout_2_2.getChildAt(h) != null && bannerImgEntity != null) {
                        layout_2_2.getChildAt(h).setOnClickListener(new HeadFloorBanner2ClickListener(this, bannerImgEntity, context));
                    }
                }
                break;
            case "2-3":
                // At least three entries are needed; any extras are ignored.
                if (headData.moduleList == null || headData.moduleList.size() < 3) {
                    return;
                }
                LayoutParams rootlayoutParams_2_3 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260));
                this.setLayoutParams(rootlayoutParams_2_3);

                if (!TextUtils.isEmpty(headData.borderColor)) {
                    this.setBackgroundColor(LiangfanConstants.parseColor(headData.borderColor, 0xFFF3F3F3));
                } else if (!TextUtils.isEmpty(headData.bgImg)) {
                    SimpleDraweeView bgImg = new SimpleDraweeView(getContext());
                    bgImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.addView(bgImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    JDImageUtils.displayImage(headData.bgImg, bgImg, null, false);
                }

                LinearLayout layout_2_3 = new LinearLayout(getContext());
                layout_2_3.setPadding(DPIUtil.getWidthByDesignValue720(13), DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue720(12), DPIUtil.getWidthByDesignValue720(17));
                layout_2_3.setOrientation(LinearLayout.HORIZONTAL);
                this.addView(layout_2_3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                // The 25 is the 13 + 12 side padding, plus two 10 gaps, split three ways. With a
                // width of 720 and unscaled design values, (720 - 25 - 20) / 3 = 225, and 225 plus
                // 18 + 17 of padding gives the root's 260.
                LinearLayout.LayoutParams layoutParams_2_3 = new LinearLayout.LayoutParams((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(25) - DPIUtil.getWidthByDesignValue720(10) * 2) / 3, DPIUtil.getWidthByDesignValue720(225));
                for (int j = 0; j < 3; ++j) {
                    layoutParams_2_3.setMargins(0, 0, DPIUtil.getWidthByDesignValue720(10), 0);
                    SimpleDraweeView sdvPicT = new SimpleDraweeView(context);
                    sdvPicT.setScaleType(ImageView.ScaleType.FIT_XY);
                    layout_2_3.addView(sdvPicT, layoutParams_2_3);
                    JDImageUtils.displayImage(headData.moduleList.get(j).img, sdvPicT, null, true);
                }

                // 在最后设置点击事件
                for (int h = 0; h < 3; ++h) {
                    final MiaoShaListBannerImgEntity bannerImgEntity = headData.moduleList.get(h);
                    if (layout_2_3.getChildAt(h) != null && bannerImgEntity != null) {
                        layout_2_3.getChildAt(h).setOnClickListener(new HeadFloorBanner3ClickListener(this, bannerImgEntity, context));
                    }

                }
                break;
            case "2-4":
                // At least four entries are needed, and unlike the fixed patterns, every entry is
                // shown.
                if (headData.moduleList == null || headData.moduleList.size() < 4) {
                    return;
                }
                LayoutParams rootlayoutParams_2_4 = new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(257));
                this.setLayoutParams(rootlayoutParams_2_4);

                if (!TextUtils.isEmpty(headData.borderColor)) {
                    this.setBackgroundColor(LiangfanConstants.parseColor(headData.borderColor, 0xFFF3F3F3));
                } else if (!TextUtils.isEmpty(headData.bgImg)) {
                    SimpleDraweeView bgImg = new SimpleDraweeView(getContext());
                    bgImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.addView(bgImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    JDImageUtils.displayImage(headData.bgImg, bgImg, null, false);
                }

                HorizontalScrollView hsOuter = new HorizontalScrollView(getContext());
                hsOuter.setTag(context);
                hsOuter.setHorizontalScrollBarEnabled(false);
                LinearLayout layout_2_4 = new LinearLayout(getContext());
                layout_2_4.setPadding(DPIUtil.getWidthByDesignValue720(10), DPIUtil.getWidthByDesignValue720(20), 0, DPIUtil.getWidthByDesignValue720(20));
                layout_2_4.setOrientation(LinearLayout.HORIZONTAL);
                // One params object is used both for the row inside the scroll view and for the
                // scroll view inside this floor.
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                hsOuter.addView(layout_2_4, dialogParams);
                this.addView(hsOuter, dialogParams);

                // Width is set so about three tiles fit on screen and the rest scroll. With a
                // width of 720 and unscaled design values, (720 - 23 - 40) / 3 = 219, which makes
                // each tile 219 by 219.
                LinearLayout.LayoutParams layoutParams_2_4 = new LinearLayout.LayoutParams((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(23) - DPIUtil.getWidthByDesignValue720(10) * 4) / 3, DPIUtil.getWidthByDesignValue720(219));
                for (int k = 0; k < headData.moduleList.size(); ++k) {
                    layoutParams_2_4.setMargins(0, 0, DPIUtil.getWidthByDesignValue720(10), 0);
                    SimpleDraweeView sdvPic4 = new SimpleDraweeView(context);
                    sdvPic4.setScaleType(ImageView.ScaleType.FIT_XY);
                    layout_2_4.addView(sdvPic4, layoutParams_2_4);
                    JDImageUtils.displayImage(headData.moduleList.get(k).img, sdvPic4, null, true);
                }

                // 在最后设置点击事件
                for (int h = 0; h < headData.moduleList.size(); ++h) {
                    final MiaoShaListBannerImgEntity bannerImgEntity = headData.moduleList.get(h);
                    if (layout_2_4.getChildAt(h) != null && bannerImgEntity != null) {
                        layout_2_4.getChildAt(h).setOnClickListener(new HeadFloorBanner4ClickListener(this, bannerImgEntity, context));
                    }
                }
                break;
        }
    }

}
