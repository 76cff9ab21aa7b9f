/*
 * Shows a list of HomeConfig entries as grid cells in a RecyclerView, each with a label and an
 * image, and sizes that RecyclerView to fit them. setData replaces the contents in place, and
 * holders read from that same list. The first inflated cell view is kept, and its measured height
 * drives updateRecyclerHeight. Each holder receives the click listener that is set when the holder
 * is built, so setOnGridItemClickListener should be called before the first holders are created.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.common.PersonalInfoGridItemDecoration;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupGridAdapter extends RecyclerView.Adapter {
    /**
     * Never reassigned, only cleared and refilled, so holders that captured this list see every
     * later setData.
     */
    private List<HomeConfig> data = new ArrayList<HomeConfig>();
    private Context context;
    private OnGridItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    private PersonalInfoGridItemDecoration itemDecoration;
    View firstItemView;

    public PopupGridAdapter(Context context, RecyclerView recyclerView, PersonalInfoGridItemDecoration itemDecoration) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemDecoration = itemDecoration;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInfoGridHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridHolder((InfoGridHolder) holder, position);
    }

    public InfoGridHolder createInfoGridHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.personal_info_dialog_item, parent, false);
        // Only the first view ever inflated is kept and observed, and its height stands for every
        // row in updateRecyclerHeight.
        if(firstItemView == null) {
            firstItemView = itemView;
            firstItemView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        }

        return new InfoGridHolder(itemView, itemClickListener, data);
    }

    public void bindGridHolder(InfoGridHolder holder, int i) {
        HomeConfig homeConfig = data.get(i);
        holder.bindConfig(homeConfig, i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * A null list leaves the grid empty, and either way the whole adapter is refreshed.
     */
    public void setData(List<HomeConfig> list) {
        data.clear();
        if(list == null) {
            notifyDataSetChanged();
        } else {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public HomeConfig getFirstItem() {
        // Returns null instead of throwing when the list is empty.
        return data.size() >= 1 ? data.get(0) : null;
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(View view, List<HomeConfig> data, int position);
    }

    /**
     * Sets the RecyclerView height to fit four cells per row, capped at three rows. It needs
     * firstItemView to exist and be measured, so it gives a real height only after the first
     * holder has been created and laid out. Example: 10 items give 2 full rows plus 1 partial row,
     * so 3 item heights plus 3 row dividers and 3 extra dividers. 8 items give 2 rows and 5
     * dividers.
     */
    final void updateRecyclerHeight() {
        int size = data.size();
        int divider = itemDecoration.divider;
        int itemHeight = firstItemView.getHeight();
        int l1 = size / 4;
        int l2 = size % 4 == 0 ? 0 : 1;
        int height = itemHeight * (l1 + l2);
        // Counts one divider per row plus three more, whatever the row count.
        int dividerHeight = (size / 4 + (size % 4 == 0 ? 0 : 1)) * divider + divider * 3;

        // Past twelve items the height matches a full 12-item grid, which is 3 item heights and 6
        // dividers.
        if (size > 12) {
            height = firstItemView.getHeight() * 3;
            dividerHeight = divider *3 + divider * 3;
        }

        recyclerView.getLayoutParams().height = height + dividerHeight;
        recyclerView.requestLayout();
    }

    public static class InfoGridHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private TextView textView;

        /**
         * The click handler is built once per holder from the listener and list passed here, not
         * per bind, so rebinding the holder to another position does not replace it.
         */
        public InfoGridHolder(View itemView, OnGridItemClickListener itemClickListener, List<HomeConfig> data) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.info_dialog_item_icon);
            textView = (TextView) itemView.findViewById(R.id.info_dialog_item_text);

            itemView.setOnClickListener(new GridItemClickListener(this, itemClickListener, data));
        }

        public void bindConfig(HomeConfig config, int index) {
            textView.setText(config.lableName);
            JDImageUtils.displayImage(config.lableImage, iconView);
        }
    }
}
