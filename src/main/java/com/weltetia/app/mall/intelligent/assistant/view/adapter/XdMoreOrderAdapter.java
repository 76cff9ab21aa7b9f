/*
 * Shows the icons of one ChatMessageDataEntity as a row of images, with the stored name shown only
 * when there is exactly one icon. Every item view uses this adapter as its click listener. Binding
 * stores the position in the view's tag, and onClick passes that position to the registered
 * OnItemClickListener. setMessageData and setName only store values, so the caller refreshes the
 * list afterwards.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.MorwOrderViewHolder;
import com.weltetia.common.utils.JDImageUtils;

public class XdMoreOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ChatMessageDataEntity messageData;
    private String name;

    public void setMessageData(ChatMessageDataEntity messageData) {
        this.messageData = messageData;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Clicks are dropped when no listener is set or when the view's tag was never set to a
        // position, as happens when binding skipped a null icon.
        if (itemClickListener != null && tag instanceof Integer) {
            itemClickListener.onItemClick(view, (Integer) tag);
        }
    }
    /**自定义接口*/
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This may stay null, and then onClick does nothing.
     */
    private OnItemClickListener itemClickListener = null;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the item layout's own layout_ parameters, so
        // RecyclerView gives the view the layout manager's default ones.
        View view = View.inflate(parent.getContext(), R.layout.xd_msgfromodermore_list_item, null);
        MorwOrderViewHolder morwOrderViewHolder = new MorwOrderViewHolder(view);
        // One listener, the adapter, serves all item views and tells them apart only by the tag
        // set during binding.
        view.setOnClickListener(this);
        return morwOrderViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MorwOrderViewHolder morwHorder = (MorwOrderViewHolder) holder;
        // Binding needs message data, a non-empty icon list and a non-null icon at this position;
        // otherwise the holder's views and tag stay as they were.
        if (messageData != null && messageData.getIcon().size() != 0 && messageData.getIcon().get(position) != null) {
            JDImageUtils.displayImage((String) messageData.getIcon().get(position), morwHorder.orderImage);
            // With one icon the name is shown beneath it; with two or more icons every name view
            // is hidden.
            if(messageData.getIcon().size()==1){
                morwHorder.orderName.setVisibility(View.VISIBLE);
                morwHorder.orderName.setText(name);
            }else{
                morwHorder.orderName.setVisibility(View.GONE);
            }

            holder.itemView.setTag(position);

        }

    }

    @Override
    public int getItemCount() {
        // There are zero rows when no message data is set, otherwise one row per icon.
        return messageData != null && messageData.getIcon().size() > 0 ? messageData.getIcon().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so the recycled-view
        // pool only hands a holder back to the same position.
        return position;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
