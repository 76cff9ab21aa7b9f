package com.weltetia.common.jdtravel.city;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.citylist.City2;
import com.weltetia.common.lbs.LocManager;

import java.util.HashMap;

/**
 * The city list of one tab. Its entries are the activity's list: the section headers first
 * (current city, history when there is one, hot cities), then the cities sorted by first letter.
 * The history and hot sections show their cities in a grid that reports taps to the activity's
 * item listener; a letter row shows its letter above the first city of that letter.
 */
public class CityListAdapter extends BaseAdapter {
    private final FlightCityActivity activity;
    private final City2[] cities;
    private final City2[] hotCities;
    private final City2[] recentCities;
    private final City2 currentCity = new City2();
    /** First position of each side-bar letter ("当", "历", "热", "A" ...). */
    public HashMap<String, Integer> letterIndexMap = new HashMap<String, Integer>();

    public CityListAdapter(FlightCityActivity activity, City2[] cities, City2[] hotCities, City2[] recentCities) {
        this.activity = activity;
        this.cities = cities == null ? new City2[0] : cities;
        this.hotCities = hotCities == null ? new City2[0] : hotCities;
        this.recentCities = recentCities == null ? new City2[0] : recentCities;
        // 定位城市，直辖市取省名
        String located = TextUtils.isEmpty(LocManager.cityName) ? LocManager.provinceName : LocManager.cityName;
        if (!TextUtils.isEmpty(located) && located.endsWith("市")) {
            located = located.substring(0, located.length() - 1);
        }
        currentCity.cityName = TextUtils.isEmpty(located) ? "未知" : located;
        for (int i = 0; i < this.cities.length; i++) {
            String letter = getLetter(i);
            if (!letterIndexMap.containsKey(letter)) {
                letterIndexMap.put(letter, i);
            }
        }
    }

    /**
     * The located city, looked up in the list by name so that its code comes with it.
     */
    public City2 getCurrentCity() {
        for (City2 city : cities) {
            if (city != null && currentCity.cityName.equals(city.cityName) && !TextUtils.isEmpty(city.cityCode)) {
                return city;
            }
        }
        return currentCity;
    }

    public String getLetter(int position) {
        if (position < 0 || position >= cities.length || cities[position] == null || cities[position].firstLetter == null) {
            return "";
        }
        return cities[position].firstLetter.toUpperCase();
    }

    @Override
    public int getCount() {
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
        View view = activity.getLayoutInflater().inflate(R.layout.flight_city_list_item, null);
        AllCityViewHolder holder = new AllCityViewHolder();
        holder.header = view.findViewById(R.id.header);
        holder.headerText = (TextView) view.findViewById(R.id.header_text);
        holder.itemText = (TextView) view.findViewById(R.id.item_text);
        holder.row = (LinearLayout) view.findViewById(R.id.row_item);
        view.setTag(holder);
        City2 city = cities[position];
        String letter = getLetter(position);
        boolean firstOfLetter = position == 0 || !letter.equals(getLetter(position - 1));
        holder.header.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        holder.headerText.setText(letter.length() == 1 && (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') ? city.cityName : letter);
        holder.row.setVisibility(View.GONE);
        if (position == 0) {
            holder.itemText.setText(currentCity.cityName);
        } else if ("历".equals(letter) || "热".equals(letter)) {
            // 历史选择、热门城市：城市以网格显示
            holder.itemText.setVisibility(View.GONE);
            holder.row.removeAllViews();
            holder.row.setVisibility(View.VISIBLE);
            CityGridView grid = new CityGridView(activity, null);
            grid.setNumColumns(3);
            grid.setAdapter("历".equals(letter) ? new RecentCityAdapter(activity, recentCities) : new HotCityAdapter(activity, hotCities));
            grid.setOnItemClickListener(activity.itemClickListener);
            holder.row.addView(grid);
        } else {
            holder.itemText.setText(city.cityName);
        }
        return view;
    }

    public static class AllCityViewHolder {
        View header;
        TextView headerText;
        TextView itemText;
        LinearLayout row;
    }
}
