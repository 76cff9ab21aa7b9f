/*
 * Feeds the hot-city grid that CityListAdapter builds inside its hot section, one cell per entry
 * of the array it was given, in array order.
 */
package com.weltetia.common.jdtravel.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.citylist.City2;

/**
 * The hot cities' grid: one name a cell; the cell's tag tells the activity it is a hot city.
 */
public class HotCityAdapter extends BaseAdapter {
    private final FlightCityActivity activity;
    private final City2[] cities;

    public HotCityAdapter(FlightCityActivity activity, City2[] cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // The array is used as given; CityListAdapter replaces a null array with an empty one
        // before passing it here.
        return cities.length;
    }

    @Override
    public Object getItem(int position) {
        return cities[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new cell.
        TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.flight_city_search_list_item, null);
        view.setText(cities[position].cityName);
        view.setTag(new HotCityViewHolder());
        return view;
    }

    public static class HotCityViewHolder {
    }
}
