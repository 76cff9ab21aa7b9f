/*
 * Shows a list of TiledFilterTagsEntity records as RecyclerView items, each an image with rounded
 * corners and a name. onCreateViewHolder inflates the same layout for every view type and keeps
 * its image and text views in a ViewHolder. onBindViewHolder then fills those views from the entry
 * at the bound position. A click handler is attached only if an OnItemClickListener is already set
 * when the item is bound.
 */
package com.weltetia.app.mall.searchRefactor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TiledFilterTagsEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 搜索结果 画廊布局的adapter
 */
public class GalleryAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference rather than a copy, so later changes to that list show up
     * the next time items are counted or bound.
     */
    List<TiledFilterTagsEntity> mDatas;

    /**
     * Null until setOnItemClickListener is called. bindItem checks it at bind time, so items bound
     * earlier get no click handler until they are bound again.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, TiledFilterTagsEntity data, int position);
    }

    public GalleryAdapter(Context context, List<TiledFilterTagsEntity> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the same layout. attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.gallery_item_for_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.gallery_item_image);
        viewHolder.nameText = (TextView) view.findViewById(R.id.gallery_item_name);
        return viewHolder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // Returns early for a null or empty list. getItemCount reports 0 in that case, so binding
        // is not normally reached.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        // The 4dp corner radius is converted to pixels for the current screen density before the
        // rounded displayer is built.
        JDImageUtils.displayImage(mDatas.get(position).tiledTagImgUrl, holder.imageView, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4f))));
        holder.nameText.setText(mDatas.get(position).tiledTagName);
        if (onItemClickListener != null) {
            // ActivityFilterClick receives this adapter, the holder and the position as it stood
            // at bind time.
            holder.itemView.setOnClickListener(new ActivityFilterClick(this, holder, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero items.
        return mDatas == null || mDatas.size() == 0 ? 0 : mDatas.size();
    }

    /**
     * 点击画廊item 的回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
