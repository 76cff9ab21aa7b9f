/*
 * Renders each list item as a group of cities: a title taken from the first city's cityPy, then
 * rows of three city names rebuilt on every getView call. Each filled name gets a click listener
 * that holds its City and forwards it to the OnCityClickListener set through setCityClickListener.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.City;

import java.util.List;

/**
 * 城市列表Adapter
 *
 */
public final class CityListAdapter extends ArrayAdapter<List<City>> {
    /**
     * Package-private so the three city click listeners can read it at click time. While it is
     * null, taps on city names do nothing.
     */
    OnCityClickListener cityClickListener;

    /**
     * 上下文环境
     */
    private Context mContext;

    public CityListAdapter(Context context, List<List<City>> objects) {
        super(context, 0, objects);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
            CityViewHolder holder = new CityViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_cmain);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_ctitle);
            convertView.setTag(holder);
        }
        CityViewHolder holder = (CityViewHolder) convertView.getTag();
        List<City> entry = getItem(position);
        // Clears the rows added for whatever group this recycled view showed before; without this,
        // rows would pile up.
        holder.container.removeAllViews();

        // entry needs at least one city, because get(0) throws on an empty group.
        City title = entry.get(0);
        holder.titleText.setText(title.cityPy);

        // 每行显示三个城市
        for (int i = 0; i < entry.size(); i += 3) {
            // A new row view is inflated on every pass, so row views are never reused across
            // getView calls.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cityitem, null, false);
            TextView c1 = (TextView) itemView.findViewById(R.id.tv_c1); //第一个城市名称
            c1.setMaxLines(1);
            c1.setTextColor(mContext.getResources().getColor(com.weltetia.common.R.color.c_848689));
            TextView c2 = (TextView) itemView.findViewById(R.id.tv_c2); //第二个城市名称
            c2.setMaxLines(1);
            c2.setTextColor(mContext.getResources().getColor(com.weltetia.common.R.color.c_848689));
            TextView c3 = (TextView) itemView.findViewById(R.id.tv_c3); //第三个城市名称
            c3.setTextColor(mContext.getResources().getColor(com.weltetia.common.R.color.c_848689));
            c3.setMaxLines(1);
            // Always true inside the loop, since the loop condition already checks i. Slots two
            // and three need their own checks, and an unfilled slot keeps the layout's default
            // text and gets no listener.
            if (i < entry.size()) {
                City c = entry.get(i);
                c1.setText(c.cityName);
                c1.setOnClickListener(new FirstCityClickListener(this, c));
            }

            if (i + 1 < entry.size()) {
                City c = entry.get(i + 1);
                c2.setText(c.cityName);
                c2.setOnClickListener(new SecondCityClickListener(this, c));
            }

            if (i + 2 < entry.size()) {
                City c = entry.get(i + 2);
                c3.setText(c.cityName);
                c3.setOnClickListener(new ThirdCityClickListener(this, c));
            }

            holder.container.addView(itemView);
        }

        return convertView;
    }

    private static final class CityViewHolder {
        public LinearLayout container;
        public TextView titleText;
    }

    public void setCityClickListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    /**
     * Callback for a tapped city. It receives the City object taken from the adapter's item.
     */
    public interface OnCityClickListener {
        void onCityClicked(City city);
    }
}
