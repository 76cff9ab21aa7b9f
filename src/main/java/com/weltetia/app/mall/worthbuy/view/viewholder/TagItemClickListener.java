/*
 * Click handler for the items of one label row: it reports the click with the row's parentId and
 * the item's id, then starts WorthbuyTagActivity from the row's context with the item's id and
 * name and the row's channel tag as extras.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Intent;

import com.weltetia.app.mall.worthbuy.model.entity.LabelEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyTagActivity;
import com.weltetia.app.mall.worthbuy.view.view.LabelContainer;

/**
 * 标签点击：上报后打开该标签的列表页
 */
final class TagItemClickListener implements LabelContainer.OnTagItemClickListener {
    final LabelViewHolder holder;
    final LabelEntity entity;

    TagItemClickListener(LabelViewHolder holder, LabelEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(LabelEntity.LabelItem labelItem) {
        // A null item is dropped before anything runs, so nothing is reported and no screen opens.
        if (labelItem == null) {
            return;
        }
        holder.reportTagClick(entity.parentId, labelItem.id);
        Intent intent = new Intent(holder.itemView.getContext(), WorthbuyTagActivity.class);
        // The extra keys tagId, tagName and channelTag must stay in line with what the opened
        // activity reads.
        intent.putExtra("tagId", labelItem.id);
        intent.putExtra("tagName", labelItem.name);
        intent.putExtra("channelTag", entity.channelTag);
        holder.itemView.getContext().startActivity(intent);
    }
}
