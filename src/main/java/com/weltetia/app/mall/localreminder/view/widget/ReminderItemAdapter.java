package com.weltetia.app.mall.localreminder.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;

import java.util.List;

/**
 * The rows of a ReminderListView. A row's position is its view type, so each row makes its own
 * holder from its own layout.
 */
final class ReminderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<AdapterItem> list;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = list.get(viewType);
        return item.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        list.get(position).bindView(holder, holder.itemView.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
