/*
 * Maps adapter positions to content positions, shifting by one when a header is set, and reserves
 * two view types for the header and footer. The adapter overrides are final, so subclasses supply
 * only content counts, types, holders and binding through the abstract methods. For example, with
 * both views and 3 content items the count is 5: position 0 is the header, 1 to 3 are content 0 to
 * 2, and 4 is the footer.
 */
package com.weltetia.common.babel.common.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横滑楼层的adapter基类：可选的头部在第0项，可选的尾部（如“查看更多”）在最后一项，
 * 子类只处理内容项，收到的是内容下标
 */
public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 内容项的viewType不能用这两个值 */
    public static final int VIEW_TYPE_HEADER = 10001;
    public static final int VIEW_TYPE_FOOTER = 10002;

    private View headerView;
    private View footerView;

    /** 设置或去掉头部后需自行刷新 */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /** 设置或去掉尾部后需自行刷新 */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the given view.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer views are shown as given and need no binding.
        if (viewType != VIEW_TYPE_HEADER && viewType != VIEW_TYPE_FOOTER) {
            onBindContentItemViewHolder(holder, position - (headerView == null ? 0 : 1));
        }
    }

    @Override
    public final int getItemCount() {
        return getContentItemCount() + (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return VIEW_TYPE_HEADER;
        }
        // The header is checked first; with no header, a footer and zero content items, the count
        // is 1 and position 0 is the footer.
        if (position == getItemCount() - 1 && footerView != null) {
            return VIEW_TYPE_FOOTER;
        }
        return getContentItemViewType(position - (headerView == null ? 0 : 1));
    }

    public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getContentItemViewType(int position);

    public abstract int getContentItemCount();
}
