/*
 * Filters the adapter's city list against a typed query. The query's first character picks the
 * mode: a Latin letter means pinyin prefix matching, a CJK ideograph means substring matching on
 * the city name, and anything else matches nothing. performFiltering returns the matches in
 * FilterResults. publishResults then stores them in the adapter's filteredCities and calls
 * notifyDataSetChanged.
 */
package com.weltetia.common.jdtravel.adapter;

import android.widget.Filter;

import com.weltetia.common.jdtravel.citylist.City2;

import java.util.ArrayList;
import java.util.Locale;

final class CityFilter extends Filter {
    /**
     * Shared with the adapter: allCities is read as the source here, and filteredCities is written
     * when results are published.
     */
    final CityListAdapter cityAdapter;

    CityFilter(CityListAdapter citylistadapter) {
        super();
        cityAdapter = citylistadapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charsequence) {
        // values stays null for an empty query, an empty source, or a first character outside both
        // ranges; publishResults then sets filteredCities to null, and the adapter reports a count
        // of 0.
        FilterResults filterresults = new FilterResults();
        if (charsequence != null && charsequence.length() > 0 && cityAdapter.allCities != null && cityAdapter.allCities.size() > 0) {
            boolean flag;
            boolean flag3;
            
            if (charsequence != null && charsequence.length() > 0) {
            	char c = charsequence.charAt(0);
            	if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            		flag = true;
            	} else {
            		flag = false;
            	}
            }else {
            	flag = false;
            }
            
            
            // first character is a CJK ideograph
            if (charsequence != null && charsequence.length() > 0) {
            	char c = charsequence.charAt(0);
            	if (c >= '一' && c <= '龥'){
            		flag3 = true;
            	} else {
            		flag3 = false;
            	}
            }else {
            	flag3 = false;
            }
            
            if (flag || flag3) {
                ArrayList arraylist = new ArrayList();
                filterresults.values = arraylist;
                int i = cityAdapter.allCities.size();
                for(int j = 0; j < i; j++) {
                    City2 city = cityAdapter.allCities.get(j);
                    // A CJK query matches when the name contains it anywhere. A Latin query is
                    // lowercased with Locale.PRC and must be a prefix of the full pinyin or,
                    // failing that, of the short pinyin; so "bj" matches a city whose short pinyin
                    // is "BJ".
                    if (city != null)
                        if (flag3 && city.cityName != null && city.cityName.contains(charsequence))
                            arraylist.add(city);
                        else if (flag) {
                            String s = charsequence.toString();
                            if (s != null) {
                                String s1 = s.toLowerCase(Locale.PRC);
                                if (s1 != null)
                                    if (city.cityPinyinAll != null && city.cityPinyinAll.toLowerCase(Locale.PRC).startsWith(s1))
                                        arraylist.add(city);
                                    else if (city.cityPinyinShort != null && city.cityPinyinShort.toLowerCase(Locale.PRC).startsWith(s1))
                                        arraylist.add(city);
                            }
                        }
                }

            }
        }
        return filterresults;
    }

    @Override
    protected final void publishResults(CharSequence charsequence, FilterResults filterresults) {
        // The cast holds because performFiltering stores either null or a list holding only City2
        // entries.
        cityAdapter.filteredCities = (ArrayList<City2>)filterresults.values;
        cityAdapter.notifyDataSetChanged();
    }
}
