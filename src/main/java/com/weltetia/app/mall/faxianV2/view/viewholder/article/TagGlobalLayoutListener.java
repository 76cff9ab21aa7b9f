/*
 * Places one hotspot tag over the outfit image once that image has a measured size, turning the
 * hotspot's percentage coordinates into pixels.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.view.ViewTreeObserver;

import com.weltetia.app.mall.faxianV2.model.entity.article.SkusPositionEntity;
import com.weltetia.app.mall.faxianV2.view.widget.ArticleWearTag;

/**
 * 穿搭图排好后放一次热点标签：坐标是图片宽高的百分比，箭头朝左（0 左上、3 左下）的标签放在热点
 * 左边，其余放在右边
 */
final class TagGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ArticleWearHolder holder;
    private final ArticleWearTag tag;
    private final SkusPositionEntity positionEntity;

    TagGlobalLayoutListener(ArticleWearHolder holder, ArticleWearTag tag, SkusPositionEntity positionEntity) {
        this.holder = holder;
        this.tag = tag;
        this.positionEntity = positionEntity;
    }

    @Override
    public void onGlobalLayout() {
        int width = holder.wearImage.getWidth();
        int height = holder.wearImage.getHeight();
        // Before measurement the size is zero, and returning here keeps the listener registered so
        // a later layout pass retries.
        if (width == 0 || height == 0) {
            return;
        }
        // Unregistering after the first measured pass stops the tag from being placed again on
        // every later layout.
        tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int leftOrright = positionEntity.direct == 0 || positionEntity.direct == 3 ? 0 : 1;
        tag.setVisibility(View.VISIBLE);
        // Example: a 600×800 image with xPercent 25 and yPercent 50 puts the point at 150 and 400.
        tag.setTagView(leftOrright, width * positionEntity.xPercent / 100, height * positionEntity.yPercent / 100,
                holder.wearImage.getLeft(), holder.wearImage.getRight(), 0, positionEntity.title);
    }
}
