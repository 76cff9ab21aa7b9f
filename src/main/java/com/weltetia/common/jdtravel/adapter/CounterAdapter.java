/*
 * Lists KeyedItem entries as rows of three texts taken from each item's code, type and value. The
 * row equal to FlightDetailData.getInsuranceInfo() shows a checked layout. updateData does not
 * swap the list at once: it posts an UpdateDataTask to mHandler, which replaces mData and notifies
 * the list on the handler's thread. getView reuses row views through CounterViewHolder tags.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.KeyedItem;

import java.util.ArrayList;
import java.util.List;

public final class CounterAdapter
        extends BaseAdapter {
    private Context mContext;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the adapter; create the adapter on the UI thread so updates run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Must not be null, because getCount and getView read it directly; the constructor and
     * UpdateDataTask store the caller's list reference as is.
     */
    List<KeyedItem> mData = new ArrayList<KeyedItem>();

    static final class CounterViewHolder {
        TextView nameView;
        TextView addressView;
        TextView openTimeView;
        LinearLayout checkedLayout;
    }

    public CounterAdapter(Context context, List<KeyedItem> counters) {
        mContext = context;
        mData = counters;
    }

    public final void updateData(List<KeyedItem> counters) {
        // The new list takes effect only when the posted task runs, so a getCount right after this
        // call still reflects the old list.
        mHandler.post(new UpdateDataTask(this, counters));
    }

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public final Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CounterViewHolder holderView = new CounterViewHolder();
        KeyedItem counter = mData.get(position);

        if (convertView == null) {
            convertView = LinearLayout.inflate(mContext, R.layout.flight_counter_item,
                    null);
            holderView.nameView = (TextView) convertView
                    .findViewById(R.id.counter_item_name);
            holderView.addressView = (TextView) convertView
                    .findViewById(R.id.counter_item_address);
            holderView.openTimeView = (TextView) convertView
                    .findViewById(R.id.counter_item_opentime);

            holderView.checkedLayout = (LinearLayout) convertView
                    .findViewById(com.weltetia.app.pay.R.id.checked_layout);
            convertView.setTag(holderView);
        } else {
            holderView = (CounterViewHolder) convertView.getTag();
        }

        holderView.nameView.setText(counter.code);
        holderView.addressView.setText(counter.type);
        holderView.openTimeView.setText(counter.value);

        // Visibility is set in every branch because a recycled row may still show the checked
        // layout from an earlier item.
        if (FlightDetailData.getInsuranceInfo() != null) {
            if (counter.equals(FlightDetailData.getInsuranceInfo())) {
                holderView.checkedLayout.setVisibility(View.VISIBLE);
            } else {
                holderView.checkedLayout.setVisibility(View.GONE);
            }
        } else {
            holderView.checkedLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
