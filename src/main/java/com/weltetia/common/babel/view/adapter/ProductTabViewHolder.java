/*
 * Holder whose item view is the RoundRectTextView itself. The view is kept in tabView so binding
 * needs no lookup.
 */
package com.weltetia.common.babel.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.weltetia.common.babel.common.utils.view.RoundRectTextView;

/**
 * 商品二级tab的一行：一个圆角文字按钮
 */
public class ProductTabViewHolder extends RecyclerView.ViewHolder {
    public RoundRectTextView tabView;

    public ProductTabViewHolder(RoundRectTextView tabView) {
        super(tabView);
        this.tabView = tabView;
    }
}
