/*
 * Adapter for a dialog list of ResourceItem rows taken from a BaseResource's showItem list. Each
 * row shows the item's labelValue and the resource's unit. setResource swaps in a resource and
 * reports where a given labelId sits. A selected index is kept clamped into the list, and row
 * clicks pass the holder's adapter position to the registered listener.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.personal.InfoBaseCard;

import java.util.List;

public class ChangeDialogAdapter extends RecyclerView.Adapter {

    /**
     * Refers directly to the resource's showItem list, with no copy.
     */
    private List<InfoBaseCard.ResourceItem> data;
    private Context context;
    private int selectedPosition = 0;
    private OnChangeItemClickListener clickListener;
    private InfoBaseCard.BaseResource resource;
    /**
     * A null resource clears the list but leaves the unit from the last resource in place.
     */
    private String unit = "";

    public ChangeDialogAdapter(Context context) {

        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ChangeItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ChangeItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.personal_base_card_dialog_item, parent, false);
        return new ChangeItemViewHolder(view);
    }

    public void bindItemViewHolder(ChangeItemViewHolder holder, int position) {
        holder.bind(position, data.get(position), selectedPosition, unit);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The adapter is refreshed before the search, so the list is already swapped in when the index
     * is returned. The method does not change selectedPosition; it only reports an index.
     */
    public int setResource(InfoBaseCard.BaseResource resource, String id) {
        if (resource == null) {
            this.resource = null;
            this.data = null;
        } else {
            this.resource = resource;
            this.data = resource.showItem;
            this.unit = resource.unit;
        }
        this.notifyDataSetChanged();
        if (!TextUtils.isEmpty(id)) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                // Compares labelId with TextUtils.equals, so a null labelId only matches a null
                // id. Here id is never null, because an empty id skips this loop.
                if (TextUtils.equals(this.data.get(i).labelId, id)) {
                    return i;
                }
            }
            // 0 covers both "not found" and "first item". For example, with labelIds [a, b, c],
            // "b" gives 1, and both "a" and "z" give 0.
            return 0;
        }
        return 0;
    }

    public InfoBaseCard.ResourceItem getSelectedItem() {
        InfoBaseCard.ResourceItem item = null;
        try {
            // An index out of range or a null list throws here. The exception is caught and
            // printed, and null is returned.
            item = data.get(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    public void setSelectedPosition(int position) {
        // For example, with 4 items, 9 becomes 3. An empty or null list resets the selection to 0.
        position = clampPosition(position);
        if (position != -1) {
            selectedPosition = position;
        } else {
            selectedPosition = 0;
        }
    }

    private int clampPosition(int position) {
        if (data == null || data.size() == 0) {
            return -1;
        }
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    public void setOnItemClickListener(OnChangeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ChangeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView text;
        public TextView subName;

        public ChangeItemViewHolder(View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.personal_base_card_dialog_item_name);
            subName = (TextView) itemView.findViewById(R.id.personal_base_card_dialog_item_subname);
            itemView.setOnClickListener(this);
        }

        /**
         * A null item leaves the row showing whatever text it had before. An empty unit shows as
         * "".
         */
        public void bind(int position, InfoBaseCard.ResourceItem data, int selectedIndex, String unit) {
            if (data != null) {
                String sub = TextUtils.isEmpty(unit) ? "" : unit;
                subName.setText(sub);
                text.setText(data.labelValue);
            }
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no
                // longer tied to an item, and that value is passed on unchanged.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnChangeItemClickListener {
        void onItemClick(View view, int position);
    }
}
