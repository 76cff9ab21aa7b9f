/*
 * Shows a list of strings as buttons, one per entry, for a picker tagged with the type string
 * given at construction. Empty entries are shown blank and disabled, and the entry at
 * selectedPosition is marked selected. Each button's click is handled by a QQGameItemClickListener
 * built from this adapter and the holder.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.weltetia.app.mall.R;

import java.util.List;

public class QQGameBusinessAdapter extends RecyclerView.Adapter{
    private Context mContext;
    List<String> data;
    /**
     * Tag given at construction. ItemSelectListener's callback takes a type string as its third
     * argument.
     */
    String type;
    int selectedPosition = -1;
    ItemSelectListener listener;


    public QQGameBusinessAdapter(Context context, String type) {
        mContext = context;
        this.type = type;
    }
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index and triggers no refresh, so the highlight appears on the next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GameItemHolder) holder, position);
    }

    public GameItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.charge_qq_game_business_item, parent, false);
        return new GameItemHolder(view);
    }

    public void bindHolder(GameItemHolder holder, int position) {
        // data must be set before binding. While it is null, getItemCount returns 0, so no bind
        // happens.
        if (!TextUtils.isEmpty(data.get(position))) {
            holder.button.setText(data.get(position));
            holder.button.setEnabled(true);
        } else {
            holder.button.setText("");
            holder.button.setEnabled(false);
        }
        // Selected state is set on every bind, so a recycled button never keeps another entry's
        // highlight.
        if (selectedPosition == position) {
            holder.button.setSelected(true);
        } else {
            holder.button.setSelected(false);
        }
        // The listener gets the holder rather than a fixed position.
        holder.button.setOnClickListener(new QQGameItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0: data.size();
    }

    public interface ItemSelectListener {
        void onItemSelected(String data,int position, String type);
    }

    static class GameItemHolder extends RecyclerView.ViewHolder {
        Button button;
        public GameItemHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.lib_game_charge_dialog_item_tv);
        }
    }

}
