/*
 * Tag callback of one product row: the result is posted to the row's itemView, so the entity and
 * the views are updated on the UI thread whichever thread delivers the tags.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.worthbuy.common.util.FeedbackTagUtil;
import com.weltetia.app.mall.worthbuy.model.entity.TagEntity;

import java.util.List;

/**
 * Receives a product's feedback tags, keeps them on the entity and shows the feedback layer.
 */
final class TagDataListener implements FeedbackTagUtil.TagListener {
    final ProductViewHolder holder;

    TagDataListener(ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTags(final List<TagEntity> tags) {
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // Made clickable again even when tags is null, so the icon can be tapped after a
                // failed fetch.
                holder.feedbackIcon.setClickable(true);
                if (tags != null) {
                    // A null list leaves the entity's old tags and hasRequestTagData untouched and
                    // shows no tags.
                    holder.productEntity.tagLists = tags;
                    holder.productEntity.hasRequestTagData = true;
                    holder.showTags();
                }
            }
        });
    }
}
