/*
 * Adapter for a horizontal list of HomeConfigFix records, filled directly or from an
 * InfoBaseCard's childRecordList. It keeps a selected index that is clamped against the current
 * list whenever it is read or set, so a stale index falls back to a valid one or to 0. Holders
 * bind each record's content text and labelImage and pass clicks to a CardClickListener built with
 * the holder, this adapter and the listener. findContentCode and getDefaultIndex answer lookups
 * against the selected record or the whole list.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.common.entity.personal.InfoBaseCard;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class BaseCardHorAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy. removeAt therefore changes the list that was
     * passed to setData or setCard.
     */
    private List<HomeConfigFix> data;
    private Context context;
    private JDDisplayImageOptions options;
    /**
     * This value can point past the current list. It is always read through clampPosition before
     * it is used.
     */
    private int selectedPosition = 0;
    private OnCardClickListener clickListener;

    public BaseCardHorAdapter(Context context) {
        this.context = context;
        this.options = new JDDisplayImageOptions().showImageOnFail(null).showImageForEmptyUri(null).showImageOnLoading(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseCardHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseCardHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.personal_base_card_hor_item, parent, false);
        // The holder keeps the listener present when the holder is created. setOnCardClickListener
        // must therefore be called before the list lays out its first items.
        return new BaseCardHolder(view, clickListener);
    }

    public void bindHolder(BaseCardHolder holder, int position) {
        holder.bind(position, selectedPosition);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return data == null ? 0 : data.size();
    }

    public void setData(List<HomeConfigFix> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setCard(InfoBaseCard card) {
        // A null card clears the list and refreshes it. A non-null card reuses setData, which also
        // refreshes.
        if (card == null) {
            this.data = null;
            this.notifyDataSetChanged();
        } else {
            setData(card.childRecordList);
        }
    }

    public void setOnCardClickListener(OnCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int position) {
        // For example, with 3 items, 7 clamps to 2 and -4 clamps to 0.
        position = clampPosition(position);
        if (position != -1) {
            selectedPosition = position;
        } else {
            // -1 only comes back when the list is null or empty. In that case the list is dropped,
            // the selection resets to 0, and no notify call is made.
            selectedPosition = 0;
            data = null;
        }
    }

    public int getSelectedPosition() {
        final int returnVal = clampPosition(selectedPosition);
        // Reports 0 when there is nothing to select.
        return returnVal == -1 ? 0 : returnVal;
    }

    public void removeSelected() {
        // Removes the stored index as it is, without clamping. An index at or past the list size
        // removes nothing, but the selection still resets.
        removeAt(selectedPosition);
    }

    public void removeAt(int position) {
        // Removes at the given position. The selection then resets to 0 and the whole list
        // refreshes.
        if (data != null && data.size() > position) {
            data.remove(position);
        }
        selectedPosition = 0;
        this.notifyDataSetChanged();
    }

    private int clampPosition(int position) {
        if (data == null || data.size() == 0) {
            // -1 signals that there is no list to clamp into. Callers turn it into 0 or null.
            return -1;
        }
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    public HomeConfigFix getSelectedItem() {
        int position = clampPosition(selectedPosition);
        // Returns null when the list is null or empty.
        if (position != -1 && data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Returns "" when nothing is selected or nothing matches. It expects the selected record's
     * childItem list, and each showItem list inside it, to be non-null.
     */
    public String findContentCode(String functionId) {
        HomeConfigFix selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return "";
        }
        // Searches childItem in order and each showItem in order. The first matching functionId
        // wins, even if later entries share it.
        for (HomeConfigFix item : selectedItem.childItem) {
            for (HomeConfigFix child : item.showItem) {
                if (TextUtils.equals(child.functionId, functionId)) {
                    return child.contentCode;
                }
            }
        }
        return "";
    }

    /**
     * The first record marked defaultRecord, or 0 when none is.
     */
    public int getDefaultIndex() {
        // The null check sits in the loop condition, so a null list returns 0. For example, with
        // records [false, true, true], the method returns 1.
        for (int i = 0; data != null && i < data.size(); i++) {
            if (Boolean.TRUE.equals(data.get(i).defaultRecord)) {
                return i;
            }
        }
        return 0;
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    /**
     * An inner class, so bind can read the adapter's current list rather than a snapshot.
     */
    public class BaseCardHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView icon;
        public ImageView iconBackground;
        public TextView text;

        public BaseCardHolder(View itemView, OnCardClickListener clickListener) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.base_card_hor_item_icon);
            text = (TextView) itemView.findViewById(R.id.base_card_hor_item_text);
            iconBackground = (ImageView) itemView.findViewById(R.id.base_card_hor_item_icon_bg);
            itemView.setOnClickListener(new CardClickListener(this, BaseCardHorAdapter.this, clickListener));
        }

        public void bind(int position, int selectedPosition) {
            // Reads the list directly. The position must be inside the list as it stands at bind
            // time.
            HomeConfigFix data = BaseCardHorAdapter.this.data.get(position);
            text.setText(data.content == null ? "" : data.content);
            // Loads labelImage into the icon with all options null.
            JDImageUtils.displayImage(data.labelImage, icon, null, false, null, null);
        }
    }

    public interface OnCardClickListener {
        void onItemClick(View view, int position);
    }
}
