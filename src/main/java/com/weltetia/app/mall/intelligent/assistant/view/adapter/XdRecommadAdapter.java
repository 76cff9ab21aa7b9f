/*
 * Shows a list of ChatMessageDataEntity as a row of items, each with its first icon, a title, an
 * optional red dot and a spacer that only the last item shows. Clicks go to the adapter's onClick,
 * which reads the position stored in the view tag during binding and passes it to the registered
 * listener. setData only replaces the list reference, so the caller must refresh the RecyclerView
 * after calling it.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.RecommditemViewHolder;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class XdRecommadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The list starts empty rather than null so the count is zero before setData; setData may
     * still store null, and getItemCount and binding both accept that.
     */
    private List<ChatMessageDataEntity> dataList = new ArrayList<>();

    public void setData(List<ChatMessageDataEntity> dataList){
        this.dataList = dataList;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, or a view whose tag is not an Integer position, the click is
        // ignored.
        if (itemClickListener != null) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                itemClickListener.onItemClick(view, (Integer) tag);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the item layout's own layout_ parameters, and RecyclerView supplies
        // the layout manager's defaults instead.
        View view = View.inflate(parent.getContext(), R.layout.xd_msgfromrecommad_rv_item, null);
        RecommditemViewHolder recommditemViewHolder = new RecommditemViewHolder(view);
        view.setOnClickListener(this);
        return recommditemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommditemViewHolder hold = (RecommditemViewHolder) holder;
        // A null entry at this position skips binding entirely, so the holder keeps the image,
        // text, tag and spacer state of the row it showed before.
        if (dataList != null && dataList.size() != 0 && dataList.get(position) != null) {
            //加载图片
            if(dataList.get(position).getIcon()!=null && dataList.get(position).getIcon().size()>0){
                // Only the first icon URL is shown, and any further entries in the list are
                // ignored.
                String url = (String) dataList.get(position).getIcon().get(0);
                // An empty URL skips loading and clears the image view.
                if(!TextUtils.isEmpty(url)){
                    JDImageUtils.displayImage(url,hold.itemImage);
                }else{
                    hold.itemImage.setImageDrawable(null);
                }
            }else{
                // A missing or empty icon list clears the image so a recycled holder does not keep
                // the previous item's picture.
                hold.itemImage.setImageDrawable(null);
            }
            String name = dataList.get(position).getTitle1();

            // The red dot shows only when ext exists and its hasRedPoint flag is true; every other
            // case hides it, which resets recycled holders.
            if(dataList.get(position).getExt()!=null && dataList.get(position).getExt().getBoolean("hasRedPoint") ){
                hold.redDot.setVisibility(View.VISIBLE);
            }else{
                hold.redDot.setVisibility(View.GONE);
            }

            // An empty title clears the text.
            if(!TextUtils.isEmpty(name)){
                hold.name.setText(name);
            }else{
                hold.name.setText("");
            }
            // Binding stores the position here, and onClick reads it back to report which item was
            // tapped.
            holder.itemView.setTag(position);
            // Only the last row shows the spacer: with four items, position 3 shows it and
            // positions 0 to 2 hide it.
            if(position == getItemCount()-1){
                hold.rightOccupiedView.setVisibility(View.VISIBLE);
            }else{
                hold.rightOccupiedView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataList != null && dataList.size()>0 ? dataList.size() : 0;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
