/*
 * Click handler for the write-comment entry; it hands the work to the holder, which opens the
 * input page.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.view.View;

/**
 * 点“写评论”：打开这条晒单的评论输入页
 */
class SelfEditClickListener implements View.OnClickListener {
    final ShaiDanListViewHolder holder;
    final View itemView;

    SelfEditClickListener(ShaiDanListViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not passed on to the holder.
        holder.openCommentInput();
    }
}
