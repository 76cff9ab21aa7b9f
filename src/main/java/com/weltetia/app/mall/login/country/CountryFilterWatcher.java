/*
 * Filters the activity's country list each time the search text changes. An empty query keeps the
 * whole list. Otherwise a country is kept when its name contains the query, or when getSpelling
 * for its name starts with the lowercased query. The result is sorted with the activity's
 * comparator and handed to the adapter.
 */
package com.weltetia.app.mall.login.country;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CountryFilterWatcher implements TextWatcher {
	final CountryListActivity activity;
	CountryFilterWatcher(CountryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String filterStr = s.toString();
		List<CountryModel> filterDateList = new ArrayList<CountryModel>();
		if (TextUtils.isEmpty(filterStr)) {
			// No copy is made here, so the sort below reorders the activity's own countryList in
			// place.
			filterDateList = activity.countryList;
		} else {
			filterDateList.clear();
			for (CountryModel sortModel : activity.countryList) {
				String name = sortModel.name;
				if (name.indexOf(filterStr.toString()) != -1
						|| activity.dataManager.getSpelling(name)
						.startsWith(filterStr.toLowerCase())) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, activity.comparator);
		activity.adapter.setList(filterDateList);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void afterTextChanged(Editable s) {}
}
