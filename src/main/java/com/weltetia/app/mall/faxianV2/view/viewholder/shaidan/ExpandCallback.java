/*
 * Writes the text view's collapsed state into the post entity currently bound to the holder.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import com.weltetia.app.mall.faxianV2.view.ShaiDanViews.ExpandTextView;

/**
 * 描述展开或收起：状态记在晒单上
 */
class ExpandCallback implements ExpandTextView.ExpandCallback {
    final ShaiDanListViewHolder holder;

    ExpandCallback(ShaiDanListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onExpandChanged(boolean collapsed) {
        // Skipped when no entity is bound yet.
        if (holder.entity != null) {
            holder.entity.mCollapsed = collapsed;
        }
    }
}
