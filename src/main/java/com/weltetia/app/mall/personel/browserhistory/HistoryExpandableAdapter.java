/*
 * Binds date-grouped browse history to an ExpandableListView. Each BrowseHistoryGroup becomes a
 * header row showing its title, and each of its products becomes a child row showing image, name,
 * price and stock state, plus a checkbox in edit mode. Child rows get new click and long-click
 * listeners on every bind, and these forward the row's positions to the ItemActionListener
 * callback. While binding, the adapter also appends to an in-memory record of which product ids
 * were shown and when; getBrowseRecord exposes it.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryGroup;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class HistoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Receives taps and long presses from child rows. It may be null, in which case those
     * listeners do nothing.
     */
    HistoryListActivity.ItemActionListener callback;
    /**
     * Shared list of groups. When it is null, the group and child counts report zero.
     */
    private List<BrowseHistoryGroup> list;
    private String imageUrl;
    /**
     * Read on each bind to show child checkboxes and group blank views, so a change appears only
     * once rows are rebound.
     */
    private boolean editMode;
    /**
     * Gains one "id-seconds_" entry per bound product, up to 500 entries as counted by
     * recordCount.
     */
    private StringBuffer browseRecord;
    private int recordCount;

    public HistoryExpandableAdapter(List<BrowseHistoryGroup> list, HistoryListActivity.ItemActionListener callback) {
        this.list = list;
        this.callback = callback;
        this.browseRecord = new StringBuffer();
        this.recordCount = 0;
    }

    public final StringBuffer getBrowseRecord() {
        return this.browseRecord;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return this.list != null?this.list.get(groupPosition).products.get(childPosition):Integer.valueOf(0);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HistoryExpandableAdapter.ChildViewHolder holder;
        if(convertView == null) {
            holder = new HistoryExpandableAdapter.ChildViewHolder();
            convertView = ImageUtil.inflate(R.layout.my_history_child, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.product_item_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.product_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.product_item_jdPrice);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.product_checkbox);
            holder.noStockIcon = (ImageView) convertView.findViewById(R.id.product_item_no_stock_img);
            holder.offShelfView = (TextView) convertView.findViewById(R.id.product_item_no_onshelf);
            convertView.setTag(holder);
        } else {
            holder =  (HistoryExpandableAdapter.ChildViewHolder) convertView.getTag();
        }

        Product product = ((BrowseHistoryGroup)this.list.get(groupPosition)).products.get(childPosition);
        if(product != null) {
            // Each bind appends, so a row scrolled into view twice is recorded twice. After 500
            // entries nothing more is added. Example: id 42 bound at second 1700 adds "42-1700_".
            if(this.recordCount < 500) {
                this.browseRecord.append(product.getId()).append("-").append(System.currentTimeMillis() / 1000L).append("_");
                ++this.recordCount;
            }

            // The image is reloaded only when the view has none or the remembered URL differs.
            // Rebinding the same product into a recycled view therefore does not fetch it again.
            if(holder.imageView.getDrawable() == null || holder.imageUrl == null || !holder.imageUrl.equals(product.getImageUrl())) {
                holder.imageUrl = product.getImageUrl();
                JDImageUtils.displayImage(product.getImageUrl(), holder.imageView);
            }

            holder.nameView.setText(product.getName());
            String price = product.getJdPriceRMB();
            // Off-shelf items always show the fixed placeholder text. A real price gets the part
            // before the dot enlarged 1.33 times: "12.50" has its dot at index 2, so "12" is
            // enlarged. A price equal to the placeholder is shown as it is.
            if(!product.isOnshelf()) {
                holder.priceView.setText("暂无报价");
            } else if(!"暂无报价".equals(price)) {
                SpannableString priceText = new SpannableString(price);
                int dotIndex = price.indexOf(".");
                // A price without a dot is shown with no enlarged part.
                if(dotIndex != -1) {
                    priceText.setSpan(new RelativeSizeSpan(1.33F), 0, dotIndex, 33);
                }

                holder.priceView.setText(priceText);
            } else {
                holder.priceView.setText(price);
            }

            // There are three colour sets: available and on shelf; on shelf but unavailable, where
            // the price shares the name colour; and off shelf, where both keep the default.
            int nameColor = Color.parseColor("#B6B6B6");
            int priceColor;
            if(product.isAvailable() && product.isOnshelf()) {
                nameColor = Color.parseColor("#232326");
                priceColor = Color.parseColor("#F23030");
            } else if(!product.isAvailable() && product.isOnshelf()) {
                nameColor = Color.parseColor("#6F6F6F");
                priceColor = nameColor;
            } else {
                priceColor = nameColor;
            }

            holder.nameView.setTextColor(nameColor);
            holder.priceView.setTextColor(priceColor);
            // Off shelf takes priority over out of stock. At most one of the two markers is
            // visible, and neither shows when the product is available and on shelf.
            if(!product.isOnshelf()) {
                holder.noStockIcon.setVisibility(View.GONE);
                holder.offShelfView.setVisibility(View.VISIBLE);
            } else if(!product.isAvailable()) {
                holder.noStockIcon.setVisibility(View.VISIBLE);
                holder.offShelfView.setVisibility(View.GONE);
            } else {
                holder.noStockIcon.setVisibility(View.GONE);
                holder.offShelfView.setVisibility(View.GONE);
            }

            // Both checkbox states are set explicitly because a recycled view keeps the previous
            // row's state.
            if(this.editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                if(product.isFavoCheckBoxChecked()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so that a recycled view reports the positions
            // of the product it now shows.
            convertView.setOnLongClickListener(new HistoryItemLongClickListener(this, groupPosition, childPosition));
            convertView.setOnClickListener(new HistoryItemClickListener(this, groupPosition, childPosition));
        }

        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        return this.list != null?this.list.get(groupPosition).products.size():0;
    }

    public final Object getGroup(int groupPosition) {
        return this.list != null?this.list.get(groupPosition):null;
    }

    public final int getGroupCount() {
        return this.list != null?this.list.size():0;
    }

    public final long getGroupId(int groupPosition) {
        return (long)groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryExpandableAdapter.GroupViewHolder holder;
        if(convertView == null) {
            convertView = ImageUtil.inflate(R.layout.my_history_parent, null);
            holder = new HistoryExpandableAdapter.GroupViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.history_time);
            holder.blankView = convertView.findViewById(R.id.history_blank_view);
            convertView.setTag(holder);
        } else {
            holder = (HistoryExpandableAdapter.GroupViewHolder) convertView.getTag();
        }

        BrowseHistoryGroup group = (BrowseHistoryGroup)this.list.get(groupPosition);
        // A null group leaves the recycled header's previous title in place.
        if(group != null) {
            holder.timeView.setText(group.title);
        }

        if(this.editMode) {
            holder.blankView.setVisibility(View.VISIBLE);
        } else {
            holder.blankView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final boolean hasStableIds() {
        return true;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Views of one group header, cached in the header view's tag.
     */
    static final class GroupViewHolder {
        TextView timeView;
        View blankView;
    }

    static final class ChildViewHolder {
        /**
         * URL last requested for imageView, compared in getChildView to skip reloading.
         */
        String imageUrl;
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        ImageView noStockIcon;
        TextView offShelfView;
        CheckBox checkBox;
    }
}
