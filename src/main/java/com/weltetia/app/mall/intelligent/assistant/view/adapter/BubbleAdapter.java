/*
 * Binds through XdBubbleAdapter, then, if a margin was set, spaces the bubbles by a right margin
 * on each item view. With the default 0 the inflated layout params are left alone.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weltetia.app.mall.intelligent.assistant.presenter.adapter.XdBubbleAdapter;

/**
 * 条件选择消息的气泡列表：气泡之间隔 bubbleMargin。
 */
public class BubbleAdapter extends XdBubbleAdapter {
    private int bubbleMargin;

    public BubbleAdapter(int dataPosition) {
        super();
    }

    public void setBubbleMargin(int bubbleMargin) {
        this.bubbleMargin = bubbleMargin;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (bubbleMargin != 0) {
            // Fresh WRAP_CONTENT params replace the item's existing ones, so only the right margin
            // survives; e.g. a margin of 12 gives rightMargin 12 and every other margin 0.
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = bubbleMargin;
            holder.itemView.setLayoutParams(params);
        }
    }
}
