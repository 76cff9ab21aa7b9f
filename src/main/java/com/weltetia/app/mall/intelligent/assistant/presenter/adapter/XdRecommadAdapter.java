/*
 * Shows recommended goods as image-and-title cards from a list given by setData. onBindViewHolder
 * clears the image and title first, then fills them from the first icon URL and title1. Only the
 * final card shows the right spacer view. Clicks reach the OnItemClickListener only after a bind
 * has tagged the card with its position.
 */
package com.weltetia.app.mall.intelligent.assistant.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.RecommditemViewHoler;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/***
 *   推荐商品的adapter
 * */
public class XdRecommadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ChatMessageDataEntity> items=new ArrayList<ChatMessageDataEntity>();
    private OnItemClickListener itemClickListener=null;

    public void setData(List<ChatMessageDataEntity> items) {
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        // Cards whose entry was null get no tag, so their clicks are dropped here.
        if(itemClickListener!=null && view.getTag() instanceof Integer){
            itemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(parent.getContext(), R.layout.xd_msgfromrecommad_rv_item, null);
        RecommditemViewHoler holer=new RecommditemViewHoler(v);
        v.setOnClickListener(this);
        return holer;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

       RecommditemViewHoler viewHoler= (RecommditemViewHoler) holder;

        if(null!=items && items.size()!=0 && null!=items.get(position)){
            // Only the first icon of each entry is shown; without a URL the image is cleared.
            viewHoler.itemImage.setImageDrawable(null);
            if(null!=items.get(position).getIcon() && items.get(position).getIcon().size()>0){
                String url = items.get(position).getIcon().get(0);
                if(!TextUtils.isEmpty(url)){
                    JDImageUtils.displayImage(url, viewHoler.itemImage);
                }
            }

            String title=items.get(position).getTitle1();
            // Clearing first stops a recycled holder from keeping an earlier title when title1 is
            // empty.
            viewHoler.name.setText("");
            if(!TextUtils.isEmpty(title)){
                viewHoler.name.setText(title);
            }

            holder.itemView.setTag(position);

            // Only the last card shows the spacer, for example position 4 of 5.
            if (position == getItemCount() - 1) {
                viewHoler.rightOccupiedView.setVisibility(View.VISIBLE);
            } else {
                viewHoler.rightOccupiedView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {

        if(null!=items && items.size()>0){
            return items.size();
        }else {
            return 0;
        }

    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;
    }

}
