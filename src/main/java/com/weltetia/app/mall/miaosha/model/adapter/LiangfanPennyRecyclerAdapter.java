/*
 * Shows a list of product entities, each bound through a penny-buy view holder. setData replaces
 * the list and refreshes every row.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanPennyBuyViewHolder;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

public class LiangfanPennyRecyclerAdapter extends RecyclerView.Adapter {
    private List<LiangfanProductEntity> mData;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPennyViewHolder is the only place holders are made.
        bindPennyViewHolder((LiangfanPennyBuyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPennyViewHolder(parent, viewType);
    }

    public LiangfanPennyRecyclerAdapter() {
    }

    public void setData(List<LiangfanProductEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LiangfanPennyBuyViewHolder createPennyViewHolder(ViewGroup parent, int viewType) {
        // The item view is inflated without a parent view.
        View view = ImageUtil.inflate(R.layout.miaosha_liangfan_penny_buy_item, null);
        LiangfanPennyBuyViewHolder viewHolder = new LiangfanPennyBuyViewHolder(view);
        return viewHolder;
    }

    public void bindPennyViewHolder(LiangfanPennyBuyViewHolder viewHolder, int position) {
        // mData is read directly, so positions must be below getItemCount.
        viewHolder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }


}
