/*
 * Feeds a RecyclerView with a growing list of floor entities: each setData call appends a page,
 * with a full refresh for the first page and a range insert for later ones. The base adapter
 * drives the data-item hooks below. View types come from each entity's floor type. Only the
 * shai_dan_list_item layout gets a holder, which is bound with the entity cast to
 * ShaiDanListEntity. Attach and detach callbacks re-register and remove each holder's comment
 * observer.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.shaidan.ShaiDanListViewHolder;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShaiDanListAdapter extends HeaderFooterRecyclerAdapter {
    private List<IFloorEntity> mData;
    private LayoutInflater mInflater;

    public ShaiDanListAdapter(Context context) {
        mData = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<IFloorEntity> data) {
        if (data == null) return;
        // An empty list gets a full refresh. Otherwise only the appended range is announced; for
        // example, with 10 rows held and 5 added, this notifies an insert of 5 starting at 10.
        if (mData.size() == 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            int startPos = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(startPos, data.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // The view type is a layout resource id. Any type other than shai_dan_list_item returns a
        // null holder.
        switch (i) {
            case R.layout.shai_dan_list_item :
                holder = new ShaiDanListViewHolder(mInflater.inflate(i, viewGroup, false));
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof ShaiDanListViewHolder){
            ShaiDanListViewHolder listViewHolder = (ShaiDanListViewHolder) viewHolder;
            // The cast relies on every entity shown by a ShaiDanListViewHolder being a
            // ShaiDanListEntity.
            listViewHolder.bindData((ShaiDanListEntity) mData.get(i));
        }
    }
    @Override
    public int getDataItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getDataItemViewType(int position) {

        // The floor type doubles as the layout id that createItemViewHolder switches on.
        return mData.get(position).getFloorType();
    }

    /**
     * Returns the live backing list. Changes made through it are not announced to the
     * RecyclerView.
     */
    public List<IFloorEntity> getData(){
        return  mData;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ShaiDanListViewHolder){
            ((ShaiDanListViewHolder) holder).attachCommentObserver();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ShaiDanListViewHolder){
            ((ShaiDanListViewHolder) holder).destroy();
        }
    }
}
