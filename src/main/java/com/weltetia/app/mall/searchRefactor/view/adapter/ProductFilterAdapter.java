/*
 * A BaseAdapter over SearchFilter entries that inflates product_filter_list_item rows, keeps their
 * views in a ViewHolder stored as the row tag, and fills the filter name and shown values on each
 * bind. A tapped row passes its holder to ProductFilterFragment.onBrandSelected, which sees
 * whatever filter that holder is bound to at click time.
 */
package com.weltetia.app.mall.searchRefactor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductFilterFragment;
import com.weltetia.common.entity.SearchFilter;

import java.util.List;

/**
 * The filter page's rows: each shows a filter's name and what is chosen of it; a tapped row opens
 * the filter's second page through the fragment.
 */
public final class ProductFilterAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Returned unchanged from getViewTypeCount; since getItemViewType is not overridden, every row
     * reports type 0.
     */
    private final int viewTypeCount;
    private final List<SearchFilter> list;
    private final ProductFilterFragment fragment;

    /**
     * A row's views; the second page writes the choice into titleView and the option rows.
     */
    public static final class ViewHolder {
        public SearchFilter filter;
        TextView menuTextView;
        public TextView titleView;
        public LinearLayout secondArrow;
        public LinearLayout thirdArrow;
    }

    public ProductFilterAdapter(Context context, int viewTypeCount, List<SearchFilter> list, ProductFilterFragment fragment) {
        this.context = context;
        this.viewTypeCount = viewTypeCount;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row or item is requested for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_filter_list_item, null);
            holder = new ViewHolder();
            holder.menuTextView = (TextView) convertView.findViewById(R.id.product_filter_menu);
            holder.titleView = (TextView) convertView.findViewById(R.id.product_filter_choosed);
            holder.secondArrow = (LinearLayout) convertView.findViewById(R.id.product_filter_list_item_first);
            holder.thirdArrow = (LinearLayout) convertView.findViewById(R.id.filter_listview_item_container);
            convertView.setTag(holder);
            // The listener is set once per inflated row and captures that row's holder; because
            // holder.filter is reassigned on each rebind, a recycled row reports the filter it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onBrandSelected(holder);
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding overwrites the filter and both texts, so a recycled row keeps no values from
        // its earlier position.
        holder.filter = list.get(position);
        holder.menuTextView.setText(holder.filter.getFilterName());
        holder.titleView.setText(holder.filter.getItemShowValues());
        return convertView;
    }
}
