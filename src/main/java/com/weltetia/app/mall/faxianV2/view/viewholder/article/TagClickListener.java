/*
 * Each tag gets its own instance that holds its hotspot and the full hotspot list, so the reported
 * index is looked up at click time.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.SkusPositionEntity;

import java.util.List;

/**
 * 点热点标签：告诉楼层的监听者选中了第几个商品，再按热点自带的跳转打开
 */
final class TagClickListener implements View.OnClickListener {
    private final ArticleWearHolder holder;
    private final SkusPositionEntity positionEntity;
    private final List<SkusPositionEntity> positions;

    TagClickListener(ArticleWearHolder holder, SkusPositionEntity positionEntity, List<SkusPositionEntity> positions) {
        this.holder = holder;
        this.positionEntity = positionEntity;
        this.positions = positions;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            // indexOf gives the first hotspot in the list that equals this one, or -1 if it is not
            // in the list.
            holder.listener.onWearTagSelected(positionEntity.skuId, positions.indexOf(positionEntity));
        }
        // A hotspot without a jump still notifies the listener; only the navigation is skipped.
        if (positionEntity.jump != null) {
            positionEntity.jump.onClick(v.getContext());
        }
    }
}
