/*
 * Forwards a tapped city cell to the adapter's CityClickListener, passing the City2 from the
 * view's tag. A listener must be set first.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class FirstCityClickListener implements View.OnClickListener {
	final CityListAdapter adapter;

	FirstCityClickListener(CityListAdapter cityListAdapter) {
		adapter = cityListAdapter;
	}

	@Override
	public final void onClick(View view) {
		City2 city = (City2) view.getTag();
		adapter.listener.onCityClick(city);
	}
}
