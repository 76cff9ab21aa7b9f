/*
 * Handles the city list result for CitysFragmentMovie. Message 1 carries a list of groups, each a
 * list of City; the first city of each group gives the index letter, stored in letterPositions
 * with a running index, and then loading is hidden and a CityListAdapter with a CityPickListener
 * is installed. A null or empty list falls back to noData, and message 0 reports a failure.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.common.movie.adapter.CityListAdapter;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.List;

final class CityListHandler extends Handler {
	final CitysFragmentMovie fragment;

	CityListHandler(CitysFragmentMovie fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				List cities = (List) msg.obj;
				if (!StringDateUtils.isListEmpty(cities)) {
					int i = 0;
					for (List partList : (List<List>) cities) {
						if (!StringDateUtils.isListEmpty(partList)) {
							City city = (City) partList.get(0);
							String firstLetter = city.cityPy;
							if (!StringDateUtils.isEmpty(firstLetter)) {
								// The hot-cities group is indexed under "#".
								if (firstLetter.equals("热门城市")) firstLetter = "#";
								this.fragment.letterPositions.put(firstLetter, i);
								// i counts only groups that got a letter, so groups [A, empty, B]
								// map A to 0 and B to 1.
								i++;
							}
						}
					}
					this.fragment.loadingView.setVisibility(View.GONE);
					this.fragment.cityLayout.setVisibility(View.VISIBLE);
					CityListAdapter adapter = new CityListAdapter(this.fragment.mContext, cities);
					this.fragment.cityListView.setAdapter(adapter);
					adapter.setCityClickListener(new CityPickListener(this));
				} else {
					this.fragment.noData();
				}
			} else {
				this.fragment.noData();
			}
			break;
		case 0:
			// Reports the error in obj; there is no list or dialog to close.
			fragment.onRequestFailed(msg.obj, null, null);
			break;
		default:
			break;
		}
	}
}
