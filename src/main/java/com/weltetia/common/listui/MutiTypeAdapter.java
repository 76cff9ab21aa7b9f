/*
 * Backs a RecyclerView with a list of AListItem rows of mixed layouts. getItemViewType records one
 * item for each layout id, and onCreateViewHolder asks that recorded item to inflate the view and
 * build the holder. onBindViewHolder then passes the row's own item its position, an optional
 * click listener and the holder to bind. None of the list methods notify the RecyclerView, so
 * callers must trigger the refresh themselves.
 */
package com.weltetia.common.listui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseUIRecyleView 的适配器：每行的布局 id 即其 view type，同一类型由第一个出现的行创建 holder
 */
public class MutiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 行点击（按位置）
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    private List<AListItem> list = new ArrayList<AListItem>();
    private final SparseArray<AListItem> itemTypes = new SparseArray<AListItem>();
    private final Context context;

    public MutiTypeAdapter(Context context) {
        this.context = context;
    }

    public List<AListItem> getList() {
        return list;
    }

    //替换整个列表（传入的列表被复制，调用方之后对它的改动不影响这里）
    public void setList(List<AListItem> items) {
        list = new ArrayList<AListItem>();
        // Clearing the type map lets items of the new list, not the old one, create holders.
        itemTypes.clear();
        addList(items);
    }

    public void addList(List<AListItem> items) {
        addList(list.size(), items);
    }

    //在 position 处插入
    public void addList(int position, List<AListItem> items) {
        if (items != null) {
            list.addAll(position, items);
        }
    }

    @Override
    public int getItemViewType(int position) {
        AListItem item = list.get(position);
        int type = item.getLayoutId();
        // Only the first item queried per layout id is kept; if rows 0 and 3 share layout L and
        // row 0 is queried first, row 0's item creates every holder of type L.
        if (itemTypes.get(type) == null) {
            itemTypes.put(type, item);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AListItem item = itemTypes.get(viewType);
        return item.onCreateViewHolder(item.onCreateView(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AListItem item = list.get(position);
        item.setPosition(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }
        item.onBindViewHolder(holder, context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
