/*
 * Shows every icon URL of one order message as an image row. The caption name is shown only when
 * the message has exactly one icon. Both values are supplied by setEntity and setName before
 * binding. Row clicks report the position stored in the row's tag, and rows without a tag are
 * ignored.
 */
package com.weltetia.app.mall.intelligent.assistant.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.MorwOrderViewHolder;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 订单多图消息的adapter
 */
public class XdMoreOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ChatMessageDataEntity entity;//消息
    private String name;
    private OnItemClickListener itemClickListener = null;

    public void setEntity(ChatMessageDataEntity entity) {
        this.entity = entity;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // The instanceof check skips views that never got a position tag, which are rows whose URL
        // was null.
        if (itemClickListener != null && view.getTag() instanceof Integer) {
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(parent.getContext(), R.layout.xd_msgfromodermore_list_item, null);
        MorwOrderViewHolder holder = new MorwOrderViewHolder(v);
        v.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MorwOrderViewHolder morwOrderViewHolder = (MorwOrderViewHolder) holder;

        // Assumes getIcon() is non-null whenever entity is set. The same holds in getItemCount.
        if (null != entity && entity.getIcon().size() != 0) {

            if (null != entity.getIcon().get(position)) {
                String url = entity.getIcon().get(position);
                JDImageUtils.displayImage(url, morwOrderViewHolder.orderImage);
                // With two or more icons the caption is hidden, so only a single-image order is
                // labelled.
                if (entity.getIcon().size() == 1) {
                    morwOrderViewHolder.nameText.setVisibility(View.VISIBLE);
                    morwOrderViewHolder.nameText.setText(name);
                } else {
                    morwOrderViewHolder.nameText.setVisibility(View.GONE);
                }

                holder.itemView.setTag(position);

            }
        }
    }

    @Override
    public int getItemCount() {

        // One row per icon URL, or 0 when no entity is set.
        if (null != entity && entity.getIcon().size() > 0) {
            return entity.getIcon().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so holders are never reused
        // across positions.
        return position;
    }


    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;

    }
}
