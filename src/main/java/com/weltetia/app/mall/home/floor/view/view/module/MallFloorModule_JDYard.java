/*
 * Builds a white, optionally rounded panel inside the module and places up to two images in it:
 * the first centred vertically at the left, the second at the right. On a first call the panel and
 * images are created with fixed design sizes and margins and tagged with ids. On later calls they
 * are found by id and reused, with their sizes reapplied through bindView. An image whose URL is
 * empty is removed, and each shown image gets a click listener carrying its slot, 1 or 2.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloorViewCommonFunc;

public class MallFloorModule_JDYard extends MallFloorModule_Extend {
    /**
     * img1Size and img2Size give both images 100 by 100 and mBgSize gives the panel 240 by 132, in
     * the units FloorLayoutSize takes; margins set on first creation stay on these objects for
     * later reuse.
     */
    private FloorLayoutSize img1Size = new FloorLayoutSize(100, 100);
    private FloorLayoutSize img2Size = new FloorLayoutSize(100, 100);
    private FloorLayoutSize mBgSize = new FloorLayoutSize(240, 132);

    public MallFloorModule_JDYard(Context context, MallBaseFloor<?> floor) {
        super(context, floor);
    }

    @Override
    public void addItems(FloorElement data) {
        // Corners stay square unless the global round-corner flag is on, in which case the radius
        // is scale(12).
        float inverseRadius = 0.0f;
        if (FloorViewCounter.ROUND_CORNER_ENABLED.get()) {
            inverseRadius = FloorSizeUtil.scale(12);
        }
        RelativeLayout.LayoutParams layoutParams;
        View imgView1;
        View imgView2;
        final View rootJDView = findViewById(R.id.homefloor_module_jdyard_items);
        RelativeLayout rootView;
        // A view with this id that is not a RelativeLayout fails the check and leads to a fresh
        // panel being built.
        if (rootJDView != null && (rootJDView instanceof RelativeLayout)) {
            rootView = (RelativeLayout) rootJDView;
            mBgSize.bindView(rootView);
        } else {
            // Left 102 and top 98 place the panel inside the module; only the left and top margins
            // are copied into the params below.
            this.mBgSize.setMargin(new Rect(102, 98, 0, 0));
            layoutParams = new RelativeLayout.LayoutParams(this.mBgSize.getWidth(), this.mBgSize.getHeight());
            layoutParams.leftMargin = this.mBgSize.getMarginLeft();
            layoutParams.topMargin = this.mBgSize.getMarginTop();
            rootView = new RelativeLayout(getContext());
            rootView.setId(R.id.homefloor_module_jdyard_items);
            GradientDrawable gd = new GradientDrawable();
            // Colour -1 is opaque white in Android's ARGB int form.
            gd.setColor(-1);
            gd.setCornerRadius(inverseRadius);
            rootView.setBackgroundDrawable(gd);
            addView(rootView, layoutParams);
        }
        String img1Url = data.getImg();
        String img2Url = data.getImg2();

        // Both are looked up on the module itself, then removed from or reused within rootView.
        imgView1 = findViewById(R.id.homefloor_module_jdyard_img);
        imgView2 = findViewById(R.id.homefloor_module_jdyard_img2);

        SimpleDraweeView imgView;
        // An empty URL removes any earlier first image, so old content does not stay on screen.
        if (TextUtils.isEmpty(img1Url)) {
            if (imgView1 != null) {
                rootView.removeView(imgView1);
            }
        } else {
            if (imgView1 == null || !(imgView1 instanceof SimpleDraweeView)) {
                imgView = MallFloorViewCommonFunc.generatorImageView(getContext(), this.img1Size.getWidth(), this.img1Size.getHeight());
                imgView.setId(R.id.homefloor_module_jdyard_img);
                // The margin is stored in img1Size only when the view is first built. The reuse
                // branch relies on it through bindView.
                this.img1Size.setMargin(new Rect(16, 0, 0, 0));
                layoutParams = new RelativeLayout.LayoutParams(this.img1Size.getWidth(), this.img1Size.getHeight());
                // The image is centred vertically against the panel's left edge.
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = this.img1Size.getMarginLeft();
                rootView.addView(imgView, layoutParams);
            } else {
                imgView = (SimpleDraweeView) imgView1;
                this.img1Size.bindView(imgView);
            }
            // With mFloor null the image still shows but gets no click listener; the 1 marks this
            // as the first slot.
            if (mFloor != null) {
                mFloor.setOnClickListener(imgView, data, 1);
            }
            // Loading runs on both the new and reused paths, so a reused view picks up the new
            // URL.
            FloorImageLoader.displayImage(imgView, img1Url);
        }
        // The second image follows the same rules, using slot 2 and a right margin instead of a
        // left one.
        if (TextUtils.isEmpty(img2Url)) {
            if (imgView2 != null) {
                rootView.removeView(imgView2);
            }
        } else {
            if (imgView2 == null || !(imgView2 instanceof SimpleDraweeView)) {
                imgView = MallFloorViewCommonFunc.generatorImageView(getContext(), this.img2Size.getWidth(), this.img2Size.getHeight());
                imgView.setId(R.id.homefloor_module_jdyard_img2);
                this.img2Size.setMargin(new Rect(0, 0, 16, 0));
                layoutParams = new RelativeLayout.LayoutParams(this.img2Size.getWidth(), this.img2Size.getHeight());
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // ALIGN_PARENT_RIGHT mirrors the left image with a 16 right margin.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = this.img2Size.getMarginRight();
                rootView.addView(imgView, layoutParams);
            } else {
                imgView = (SimpleDraweeView) imgView2;
                this.img2Size.bindView(imgView);
            }
            if (mFloor != null) {
                mFloor.setOnClickListener(imgView, data, 2);
            }
            FloorImageLoader.displayImage(imgView, img2Url);
        }
    }
}
