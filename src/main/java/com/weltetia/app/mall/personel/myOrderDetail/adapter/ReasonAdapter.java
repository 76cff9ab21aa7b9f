/*
 * Feeds a list widget with selectable refund reason strings and marks at most one row as chosen.
 * setReasons swaps the list and clears the mark, and setSelected moves the mark. Both call
 * notifyDataSetChanged so that getView redraws every row. The marked row gets the c_F23030 color
 * and a visible icon, and all other rows get c_232326 with the icon gone.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 适配器
 */
public final class ReasonAdapter extends BaseAdapter {

    /** 原因 */
    ArrayList<String> reasons;
    Context mContext;

    /**
     * This is the index of the marked row. The value -1 means none, since no row position matches
     * it.
     */
    int selectedPosition = -1;

    public ReasonAdapter(Context context) {
        mContext = context;
    }

    @Override
    public final int getCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns an empty string rather than null when no list has been set.
        return reasons == null ? "" : reasons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * The mark is reset to -1 so that a choice from the previous list does not fall on an
     * unrelated row of the new one.
     */
    public final void setReasons(int parentPosition, ArrayList<String> list) {
        selectedPosition = -1;
        reasons = list;
        notifyDataSetChanged();
    }

    /**
     * Any int is accepted. A value outside 0..count-1 simply leaves every row unmarked.
     */
    public final void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = new ViewHolder2();
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.apply_for_refund_select_reason_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.reason_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.reason_selected_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // This reads the list directly. getCount returns 0 for a null list, so the widget asks for
        // no rows in that case.
        holder.textView.setText(reasons.get(position));
        // Both branches set color and visibility because a recycled cell may arrive from a row in
        // the other state.
        if (position == selectedPosition) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_F23030));
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_232326));
            holder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * view 复用
     */
    static final class ViewHolder2 {
        TextView textView;
        ImageView imageView;
    }
}
