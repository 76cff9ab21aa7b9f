/*
 * Drives a floor that downloads two images and pans a wide strip sideways as the home list
 * scrolls. On an event of type "1" it checks both URLs on the entity and then starts two
 * independent downloads. Each result reaches the UI under its own key, so the view has to wait for
 * both keys itself. If either URL is empty, the UI gets a single failure under the dismiss key.
 * handleHomeScrolling takes the current scroll offset and maps it linearly onto the strip's
 * scrollable width.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.HorizonSlideAdvertEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.HorizonSlideAdvertEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 横向滑动广告楼层：刷新后下载背景图（"bgImage"）和横滑图（"slideImage"），结果交给楼层的 onLoadingBg*；
 * 缺一张图时楼层隐藏（"dismissFloor"）。首页滚动时长图随楼层在列表中的位置横向滑动。
 */
public class HorizonSlideAdvertPresenter extends FloorPresenter<HorizonSlideAdvertEntity, HorizonSlideAdvertEngine, IMallFloorUI> {

    public HorizonSlideAdvertPresenter(Class<HorizonSlideAdvertEntity> entityClass, Class<HorizonSlideAdvertEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public FloorElement getFloorNewElement() {
        return floorEntity.getFloorNewElement();
    }

    @Override
    protected void handleFloorEvent(FloorEvent floorEvent) {
        // The base handling runs for every event before the type check.
        super.handleFloorEvent(floorEvent);
        if (!"1".equals(floorEvent.getType())) {
            return;
        }
        IMallFloorUI ui = getUI();
        if (TextUtils.isEmpty(floorEntity.getBgUrl()) || TextUtils.isEmpty(floorEntity.getSlideImgUrl())) {
            // Nothing is downloaded in this case, and the reason is null because no load was
            // attempted.
            ui.onLoadingBgFailed("dismissFloor", null);
            return;
        }
        loadImage(ui, floorEntity.getBgUrl(), "bgImage");
        loadImage(ui, floorEntity.getSlideImgUrl(), "slideImage");
    }

    /**
     * Static, so the anonymous listener holds only the UI and the key and no reference to the
     * presenter. The key tells the UI which of the two images finished.
     */
    private static void loadImage(final IMallFloorUI ui, String url, final String key) {
        JDImageUtils.loadImage(url, new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ui.onLoadingBgComplete(key, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                ui.onLoadingBgFailed(key, failReason);
            }
        });
    }

    /** 楼层在列表底部时长图停在最左，滚到列表顶部时滑到最右 */
    public void handleHomeScrolling(View floor, HorizontalScrollView scrollView, int scrolledY) {
        View strip = scrollView.getChildAt(0);
        // The scrollable width is the child's width minus the viewport's width, and zero when
        // there is no child.
        int range = strip == null ? 0 : strip.getWidth() - scrollView.getWidth();
        View list = (View) floor.getParent();
        int listHeight = list == null ? 0 : list.getHeight();
        // Skips when nothing can scroll or the parent has no height yet. This also prevents a
        // division by zero below.
        if (range <= 0 || listHeight <= 0) {
            return;
        }
        int top = Math.max(0, Math.min(listHeight, scrolledY));
        // Example: range 600 and list height 1000. A scrolledY of 250 gives 600 × (1 − 0.25) = 450
        // px. A scrolledY clamped to 0 gives 600, and one clamped to 1000 gives 0.
        scrollView.scrollTo((int) (range * (1F - top * 1F / listHeight)), 0);
    }
}
