/*
 * Shows a row of text bubbles built from a list given by setData. Each bubble takes its text from
 * title1, and title2 picks its background. Only the last bubble shows the right spacer view. Row
 * clicks reach the OnItemClickListener with the position stored as the view's tag.
 */
package com.weltetia.app.mall.intelligent.assistant.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.BubbleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class XdBubbleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ChatMessageDataEntity> data = new ArrayList<ChatMessageDataEntity>();
    private OnItemClickListener itemClickListener = null;

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(parent.getContext(), R.layout.xd_msgfrombubble_list_item_tv, null);
        BubbleViewHolder holder = new BubbleViewHolder(v);
        v.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BubbleViewHolder bubbleHolder = (BubbleViewHolder) holder;
        // The tag is read back in onClick as the click position.
        holder.itemView.setTag(position);

        if (null != data && data.size() != 0) {

            // A null entry stops the bind and leaves the holder's views as they were.
            if (null==data.get(position)) {
                return;
            }

            if (!TextUtils.isEmpty(data.get(position).getTitle1())) {
                bubbleHolder.contentText.setText(data.get(position).getTitle1());
            }

            String modeStr = data.get(position).getTitle2();
            if(!TextUtils.isEmpty(modeStr)){
                // Only the exact string "1" selects xd_bubble_bg. Any other non-empty value
                // selects the inner background, and an empty value leaves the background
                // unchanged.
                if(modeStr.equals("1")){
                    bubbleHolder.contentText.setBackgroundResource(R.drawable.xd_bubble_bg);
                }else{
                    bubbleHolder.contentText.setBackgroundResource(R.drawable.xd_bubbleinner_bg);
                }
            }

            if (position == getItemCount() - 1) {
                bubbleHolder.rightOccupiedView.setVisibility(View.VISIBLE);
            } else {
                bubbleHolder.rightOccupiedView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {

        if (null != data && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;

    }

    public void setData(List<ChatMessageDataEntity> data) {
        // Only the reference is replaced; the caller has to refresh the view.
        this.data = data;
    }



}
