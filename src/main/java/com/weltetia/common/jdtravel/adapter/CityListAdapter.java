/*
 * Backs a city search list. setCities takes a raw array, refreshSortedCities sorts it by full
 * pinyin and copies the distinct entries into allCities, and CityFilter narrows allCities into
 * filteredCities, which is the only list shown. Until a filter has published, filteredCities is
 * null and getCount returns 0. Every notifyDataSetChanged also reports the new count to the owning
 * CityActivity.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.citylist.City2;
import com.weltetia.common.jdtravel.citylist.CityActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public final class CityListAdapter extends BaseAdapter implements Filterable {
    /**
     * Sorted, de-duplicated source for CityFilter; only refreshSortedCities rebuilds it.
     */
    ArrayList<City2> allCities;
    ArrayList<City2> filteredCities;
    private LayoutInflater inflater;
    private Filter filter;
    
    private City2[] cities;
    /**
     * Set by setCities and cleared by refreshSortedCities, so repeated refreshes without new data
     * do no work.
     */
    private boolean dataChanged = false;
    private CityComparator sortComparator = new CityComparator();
    /**
     * Held weakly so the adapter does not keep a finished activity in memory.
     */
    private WeakReference<CityActivity> activityRef = null;

    public CityListAdapter(CityActivity cityactivity, LayoutInflater layoutinflater) {
        filter = new CityFilter(this);
        activityRef = new WeakReference<CityActivity>(cityactivity);
        inflater = layoutinflater;
    }

    @Override
    public final Object getItem(int i) {
        return getCity(i);
    }

    /**
     * Call refreshSortedCities afterwards; until then allCities still holds the previous data, and
     * the filter searches that.
     */
    public final void setCities(City2[] cities2) {
        cities = cities2;
        filteredCities = null;
        dataChanged = true;
    }

    public final void refreshSortedCities() {
        if (dataChanged) {
            dataChanged = false;
            if (allCities == null)
                allCities = new ArrayList();
            else
                allCities.clear();
            if (cities != null && cities.length > 0) {
                int len = cities.length;
                if (len > 1)
                    Arrays.sort(cities, sortComparator);
                for (int i = 0; i < len; i++) {
                    City2 city = cities[i];
                    // indexOf compares with equals, so duplicates are dropped and the first in
                    // sorted order is kept, at quadratic cost.
                    if (allCities.indexOf(city) == -1)
                        allCities.add(city);
                }
            }
        }

    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (activityRef != null) {
            CityActivity cityactivity = (CityActivity)activityRef.get();
            // get returns null once the activity has been collected, and then the count is not
            // reported.
            if (cityactivity != null)
                cityactivity.onSearchResultCount(getCount());
        }
    }

    @Override
    public final int getCount() {
        return filteredCities == null ? 0 : filteredCities.size();
    }

    public final City2 getCity(int i) {
        // Returns null while no filter has published; an index outside the filtered list throws
        // from ArrayList.get.
        return filteredCities != null ? (City2)filteredCities.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        TextView textview = (TextView)view;
        if (textview == null)
            textview = (TextView)inflater.inflate(R.layout.flight_city_search_list_item, null);
        if (getCity(i) != null)
            textview.setText(getCity(i).cityName);
        return textview;
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    /**
     * Puts null cities last, then cities with a null full pinyin after those that have one, then
     * orders by case-sensitive String.compareTo. Identical pinyin references, or two nulls,
     * compare equal.
     */
    private static final class CityComparator implements Comparator<City2> {

        @Override
        public final int compare(City2 city, City2 city2) {
            int i;
            if (city != city2) {
                if (city == null)
                    i = 1;
                else if (city2 == null)
                    i = -1;
                else if (city.cityPinyinAll != city2.cityPinyinAll)
                    i = city.cityPinyinAll != null ? city2.cityPinyinAll != null ? city.cityPinyinAll.compareTo(city2.cityPinyinAll) : -1 : 1;
                else
                    i = 0;
            } else {
                i = 0;
            }
            return i;
        }
    }
}
