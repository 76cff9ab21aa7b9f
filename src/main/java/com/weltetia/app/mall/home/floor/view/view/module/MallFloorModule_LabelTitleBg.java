/*
 * Adds a background image that fills the module and an optional gradient mask over its lower part,
 * both reused across calls by id. The caller's corner radius is forced to 0 when the global
 * round-corner flag is off. The radius rounds a newly created image and the bottom corners of a
 * newly created mask. The mask appears when alwaysShow is set or the item asks for it. Its colour
 * depends on setViewMaskDeep, which must be called before the mask is first built.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorModuleBg;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloorViewCommonFunc;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

public class MallFloorModule_LabelTitleBg extends MallFloorModule_Mixed {
    /**
     * Defaults to true through the two-argument constructor, which makes the mask show whatever
     * the item says.
     */
    private boolean alwaysShow;
    private boolean mIsViewMaskDeep;

    public MallFloorModule_LabelTitleBg(Context context, MallBaseFloor<?> floor) {
        this(context, floor, true);
    }

    public MallFloorModule_LabelTitleBg(Context context, MallBaseFloor<?> floor, boolean alwaysShow) {
        super(context, floor);
        this.alwaysShow = alwaysShow;
    }

    public void setViewMaskDeep(boolean isViewMaskDeep) {
        this.mIsViewMaskDeep = isViewMaskDeep;
    }

    public void addItemBackgroundImg(FloorModuleBg.ItemGroup.ItemBg item, float radius) {
        RelativeLayout.LayoutParams layoutParams;
        if (!FloorViewCounter.ROUND_CORNER_ENABLED.get()) {
            radius = 0.0f;
        }
        String imgUrl = item.bgUrl;
        // topImge is true when the URL is empty, so the first branch below runs only when there is
        // an image to show.
        boolean topImge = TextUtils.isEmpty(imgUrl);
        boolean showMask = this.alwaysShow || item.showMask;
        View bgView = findViewById(R.id.homefloor_module_bg);
        View maskView = findViewById(R.id.homefloor_module_bg_mask);
        if (!topImge) {
            SimpleDraweeView imgView = null;
            if (bgView == null || !(bgView instanceof SimpleDraweeView)) {
                // -1 is MATCH_PARENT in both directions.
                imgView = MallFloorViewCommonFunc.generatorImageView(getContext(), -1, -1);
                imgView.setId(R.id.homefloor_module_bg);
                addView(imgView);
                if (radius > 0.0f) {
                    // Rounding is set only here, so a reused view keeps the radius from the call
                    // that created it.
                    imgView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
                }
            } else {
                imgView = (SimpleDraweeView) bgView;
            }
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener needs a final copy of radius so the fallback drawable is rounded the
            // same way.
            final float fRoundCornerRadiiFinal = radius;
            FloorImageLoader.displayImageWithListener(imgView, imgUrl, new JDSimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String str, View view, JDFailReason jDFailReason) {
                    super.onLoadingFailed(str, view, jDFailReason);
                    MallFloorModule_LabelTitleBg.this.setDefaultDrawable(fRoundCornerRadiiFinal);
                }
            });
            setBackgroundColor(0);
        } else {
            if (bgView != null) {
                removeView(bgView);
            }
            setDefaultDrawable(radius);
        }
        // Removes an existing mask when this item does not want one.
        if (!(showMask || maskView == null)) {
            removeView(maskView);
        }
        // A mask already present is kept as it is, so later changes to radius or the deep flag do
        // not reach it.
        if (showMask && maskView == null) {
            View view = new View(getContext());
            view.setId(R.id.homefloor_module_bg_mask);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
            // bottom corners are rounded.
            RoundRectShape rr = new RoundRectShape(new float[]{0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius}, null, null);
            // The gradient runs from transparent at scale(120) to the mask colour at scale(210),
            // and CLAMP holds the end colours beyond those points; the deep flag picks the first
            // of the two colour values.
            LinearGradient linearGradient = new LinearGradient(0.0f, FloorSizeUtil.scale(120), 0.0f, FloorSizeUtil.scale(210), new int[]{0, this.mIsViewMaskDeep ? -1728053248 : 2130706432}, null, Shader.TileMode.CLAMP);
            ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
            shapeDrawable.getPaint().setShader(linearGradient);
            view.setBackgroundDrawable(shapeDrawable);
            addView(view, layoutParams);
        }
    }
}
