/*
 * Feeds a RecyclerView with an optional header row, one row per inventory item and a footer row at
 * the end. getItemViewType returns 3 for the header, 2 for the last position and 1 otherwise.
 * onCreateViewHolder inflates a view by type. Binding passes the position, the whole item list and
 * the header flag to InventoryViewHolder, which maps rows to data.
 */
package com.weltetia.app.mall.inventory.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.adapter.viewholder.InventoryViewHolder;
import com.weltetia.common.widget.custom.CustomListFooterView;

import java.util.ArrayList;

public class AdapterForInventoryList extends RecyclerView.Adapter {
    private final ArrayList<InventoryItem> items;
    private final CustomListFooterView footerView;
    private ArrayList<ListEvent.HeadPic> headerInfos;
    private View.OnClickListener onClickListener;
    private String clickSource;

    public AdapterForInventoryList(ArrayList<InventoryItem> items, CustomListFooterView footerView, ArrayList<ListEvent.HeadPic> headerInfos) {
        this.items = items;
        this.footerView = footerView;
        this.headerInfos = headerInfos;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with a header and no items, position 0 is the header and
        // position 1 is the footer.
        if (position == 0 && hasHeader()) {
            return 3;
        } else if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;

    }

    private boolean hasHeader() {
        // The header shows only when exactly three header entries are present; a null list or any
        // other count drops it.
        return headerInfos != null && headerInfos.size() == 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public InventoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (1 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inventory_list_item, parent, false);
            // The listener and clickSource are read when a holder is created, so later setter
            // calls do not reach views that already exist.
            view.setOnClickListener(onClickListener);
        } else if (3 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inventory_list_head, parent, false);

        } else {
            view = footerView;
        }
        return new InventoryViewHolder(view, viewType, clickSource);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InventoryViewHolder) holder, position);
    }

    public void bindItem(InventoryViewHolder holder, int position) {
        holder.bind(position, items, headerInfos, hasHeader());
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with a header give 12 rows: the header at 0, items at 1 to 10 and
        // the footer at 11.
        return hasHeader() ? items.size() + 2 : items.size() + 1;
    }

    public void setHeaderInfos(ArrayList<ListEvent.HeadPic> headerInfos) {
        // No notify call is made here, so the list shows the change only after the adapter is
        // notified.
        this.headerInfos = headerInfos;
    }

    /**
     * 设置传给列表项的点击来源
     */
    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }
}
