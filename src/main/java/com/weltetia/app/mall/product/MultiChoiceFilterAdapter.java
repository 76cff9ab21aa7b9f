/*
 * Adapter for a list of filter option strings where several can be checked at once. Each row shows
 * the option text and a checkbox. The checked state of each position comes from a
 * SparseBooleanArray that callers can read back or replace.
 */
package com.weltetia.app.mall.product;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.ImageUtil;

public final class MultiChoiceFilterAdapter extends CheckableBaseAdapter {
    /** 筛选项 */
    private String[] items;
    /** checked */
    private SparseBooleanArray checked;

    public MultiChoiceFilterAdapter(String[] dataItems, SparseBooleanArray dataChecked) {
        super();
        this.items = dataItems;
        this.checked = dataChecked;
    }

    @Override
    public final SparseBooleanArray getChecked() {
        return checked;
    }

    @Override
    public final void setChecked(SparseBooleanArray checked) {
        // Replacing the array redraws every row so checkboxes and text colours match the new
        // states.
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null item array gives an empty list instead of an error.
        return items != null ? items.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items[position]: null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder holder;
        // Rows are inflated once and their views cached in a holder tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            view = ImageUtil.inflate(R.layout.filter_multi__item, null);
            holder = new ItemViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.multi_text);
            holder.checkBox = (CheckBox) view.findViewById(R.id.multi_check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        holder.textView.setText(items[position]);
        // SparseBooleanArray returns false for positions never stored, so those rows show
        // unchecked with the dark text colour, while checked rows use the red colour.
        boolean check = checked.get(position);
        if (check) {
        	holder.textView.setTextColor(CommonUtil.getColor(R.color.c_F15353));
        } else {
        	holder.textView.setTextColor(CommonUtil.getColor(R.color.c_252525));
        }
        holder.checkBox.setChecked(check);
        return view;
    }
}
