/*
 * Presents a floor whose background image slides vertically inside a ScrollView as the floor moves
 * on screen. bindBgView wires a tap on the background to the element's jump and starts the
 * background download. It reports failure, completion or cancellation to the UI, keyed by image
 * URI. handleScroll is called as the home page scrolls and maps the floor's top on screen to a
 * vertical offset in the image.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.SlideAdvertEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.SlideAdvertEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 滑行广告楼层：背景图随首页滚动在楼层里滑行，点击打开广告的跳转。
 */
public class SlideAdvertPresenter extends FloorPresenter<SlideAdvertEntity, SlideAdvertEngine, IMallFloorUI> {

    public SlideAdvertPresenter(Class<SlideAdvertEntity> entityClass, Class<SlideAdvertEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public int getLayoutHeight() {
        return floorEntity.getLayoutHeight();
    }

    public int getLayoutInnerWidth() {
        // Both side margins are removed. For example, a width of 750 with a margin of 24 gives
        // 702.
        return floorEntity.getLayoutWidth() - 2 * floorEntity.getLayoutLeftRightMargin();
    }

    /** 点击背景打开广告的跳转，并下载背景图，结果交给楼层的 onLoadingBg* */
    public void bindBgView(final ImageView bgView) {
        final FloorElement item = floorEntity.getFloorNewElement();
        // With no element or no jump the listener is set to null, so a reused view does not keep
        // an old jump.
        bgView.setOnClickListener(item == null || item.getJump() == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick filters out repeated quick taps before jumping.
                if (!FloorJumpHelper.isFastClick()) {
                    FloorJumpHelper.onClickJump(view.getContext(), this, item.getSourceValue(), item.getParam(), item.getJump());
                }
            }
        });
        // The UI is captured once at bind time, and the callbacks use that reference.
        final IMallFloorUI ui = getUI();
        JDImageUtils.loadImage(floorEntity.getBgUrl(), new JDImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                // Unlike the horizontal slide floor, results are keyed by the image URI rather
                // than by a fixed name.
                ui.onLoadingBgFailed(imageUri, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ui.onLoadingBgComplete(imageUri, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ui.onLoadingBgCancelled(imageUri);
            }
        });
    }

    /** 楼层在屏幕底部时露出背景图的顶部，滚到屏幕顶部时露出底部 */
    public void handleScroll(View floor, ScrollView scrollView) {
        View content = scrollView.getChildAt(0);
        // The vertical scroll range is the content height minus the viewport height, and zero when
        // there is no content.
        int range = content == null ? 0 : content.getHeight() - scrollView.getHeight();
        int screenHeight = floor.getResources().getDisplayMetrics().heightPixels;
        // Skips when nothing can scroll; the screen-height check also prevents a division by zero.
        if (range <= 0 || screenHeight <= 0) {
            return;
        }
        int[] location = new int[2];
        floor.getLocationOnScreen(location);
        // The floor's top is clamped to the screen: above the screen counts as 0 and below it
        // counts as screenHeight.
        int top = Math.max(0, Math.min(screenHeight, location[1]));
        // Example: range 400 and screen height 2000. A top at 500 gives 400 × 0.75 = 300. A top at
        // 2000 gives 0, showing the image's top, and a top at 0 gives 400, showing its bottom.
        scrollView.scrollTo(0, (int) (range * (1F - top * 1F / screenHeight)));
    }
}
