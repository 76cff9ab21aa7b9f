/*
 * Narrows a pool of cities to those matching the search text, for the search panel's list.
 * setCities gives the pool, initData empties the results, and filter rebuilds the results list,
 * tells the list view and returns the match count for the caller's empty state. getCity is the
 * bounds-checked way to read a result, while getItem and getView expect a position inside the
 * results.
 */
package com.weltetia.common.jdtravel.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.citylist.City2;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results over the domestic and international cities (section headers left out): a city
 * matches when its name, full or short pinyin or English name contains the query, ignoring case.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final FlightCityActivity activity;
    private final LayoutInflater inflater;
    /**
     * Starting with an empty array lets filter run before setCities; a null passed to setCities
     * later becomes an empty array too.
     */
    private City2[] cities = new City2[0];
    private final List<City2> results = new ArrayList<City2>();

    public SearchResultAdapter(FlightCityActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    public void setCities(City2[] cities) {
        this.cities = cities == null ? new City2[0] : cities;
    }

    /**
     * Starts a search with no query: no results.
     */
    public void initData() {
        results.clear();
        notifyDataSetChanged();
    }

    public int filter(String query) {
        results.clear();
        // Trimming and lowercasing once here lets contains compare each field without redoing it:
        // " BeiJ " becomes "beij", and a null or blank query becomes "" and gives no results.
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.length() > 0) {
            for (City2 city : cities) {
                // Section headers have no city code.
                if (city == null || city.cityCode == null || city.cityCode.length() == 0) {
                    continue;
                }
                // A city is added once even when several of its fields match, since the checks are
                // joined by or and stop at the first hit.
                if (contains(city.cityName, q) || contains(city.cityPinyinAll, q) || contains(city.cityPinyinShort, q)
                        || contains(city.cityNameEn, q)) {
                    results.add(city);
                }
            }
        }
        // The view is told even when nothing matched, so a previous result list disappears from
        // the screen.
        notifyDataSetChanged();
        return results.size();
    }

    private static boolean contains(String text, String query) {
        // Only the field is lowercased here, so the query must already be lowercase, as filter
        // makes it; a null field never matches.
        return text != null && text.toLowerCase().contains(query);
    }

    public City2 getCity(int position) {
        // An index outside the results gives null instead of throwing, unlike getItem.
        return position >= 0 && position < results.size() ? results.get(position) : null;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) inflater.inflate(R.layout.flight_city_search_list_item, null);
        view.setText(results.get(position).cityName);
        view.setTag(new SearchViewHolder());
        return view;
    }

    public static class SearchViewHolder {
    }
}
