/*
 * Handles a tap on one airport row of a FilterAdapter in airport mode, editing the adapter's
 * selectedList and selectedText directly and then refreshing. A row whose view is already selected
 * is being deselected; otherwise it is being selected. Choosing a '不限' row removes every departure
 * and arrival airport from the list and their names from the text. Choosing a specific airport
 * drops depList.get(0), the placeholder that initAirportFilters puts first. After either path a
 * refresh is posted to the adapter's handler, and the filter listener gets the departure (type 1)
 * and arrival (type 2) name strings.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FilterValue;
import com.weltetia.corelib.utils.Log;

final class AirportClickListener implements View.OnClickListener {

	final FilterAdapter adapter;

	final FilterValue item;

	AirportClickListener(FilterAdapter listfilteradapter, FilterValue filtervalue) {
		adapter = listfilteradapter;
		item = filtervalue;
	}

	@Override
	public final void onClick(View view) {
		// The selected state is the state before the tap, set by getView from selectedList, so
		// true means this tap deselects the item.
		if (view.isSelected()) {
			Log.d("ListFilterAdapter", "handlerSelectData: " + item.toString());
			// Deselecting a '不限' row changes no data: it stays in selectedList and is still drawn
			// as selected after the refresh.
			if (!item.name.contains("不限")) {
				if (item.type == 2) {
					// Removing depList.get(0) drops the placeholder if it is present; List.remove
					// on an absent element leaves the list unchanged.
					adapter.selectedList.remove(adapter.depList.get(0));
				} else {
					adapter.selectedList.remove(adapter.depList.get(0));
				}
				adapter.selectedList.remove(item);
				if (adapter.selectedText.contains(item.name)) {
					// replace cuts every occurrence of the name out of the text, e.g. text 'ABC'
					// with name 'B' becomes 'AC'.
					adapter.selectedText = adapter.selectedText.replace(item.name, "");
				}
				if (item.type == 2) {
					// The counters are static, so every FilterAdapter instance shares them;
					// getView raises them when it first adds a preselected airport.
					FilterAdapter.arrSelectCount = FilterAdapter.arrSelectCount - 1;
				} else {
					FilterAdapter.depSelectCount = FilterAdapter.depSelectCount - 1;
				}
				FilterAdapter.logList(adapter.selectedList);
				Log.i("ListFilterAdapter", "arrSelectCount =" + FilterAdapter.arrSelectCount);
				Log.i("ListFilterAdapter", "depSelectCount =" + FilterAdapter.depSelectCount);
			}
		} else {
			Log.d("ListFilterAdapter", "handlerUnSelectData: " + item.toString());
			if (item.name.contains("不限")) {
				if (item.type == 2) {
					// Every airport on both sides is cleared, the placeholder included; the tapped
					// row is added back below.
					adapter.selectedList.removeAll(adapter.depList);
					adapter.selectedList.removeAll(adapter.arrList);
					for (int j = 0; j < adapter.depList.size(); j++) {
						if (adapter.selectedText.contains(adapter.depList.get(j).name)) {
							adapter.selectedText = adapter.selectedText.replace(adapter.depList.get(j).name, "");
						}
					}
					for (int k = 0; k < adapter.arrList.size(); k++) {
						if (adapter.selectedText.contains(adapter.arrList.get(k).name)) {
							adapter.selectedText = adapter.selectedText.replace(adapter.arrList.get(k).name, "");
						}
					}
				} else {
					adapter.selectedList.removeAll(adapter.depList);
					adapter.selectedList.removeAll(adapter.arrList);
					for (int i = 0; i < adapter.depList.size(); i++) {
						if (adapter.selectedText.contains(adapter.depList.get(i).name)) {
							adapter.selectedText = adapter.selectedText.replace(adapter.depList.get(i).name, "");
						}
					}
					for (int l = 0; l < adapter.arrList.size(); l++) {
						if (adapter.selectedText.contains(adapter.arrList.get(l).name)) {
							adapter.selectedText = adapter.selectedText.replace(adapter.arrList.get(l).name, "");
						}
					}
				}
			} else if (item.type == 2) {
				// Choosing a specific airport replaces the placeholder: it is removed from the
				// list and its name is cut from the text.
				adapter.selectedList.remove(adapter.depList.get(0));
				adapter.selectedText = adapter.selectedText.replace(adapter.depList.get(0).name, "");
			} else {
				adapter.selectedList.remove(adapter.depList.get(0));
				adapter.selectedText = adapter.selectedText.replace(adapter.depList.get(0).name, "");
			}
			// These guards keep the list and the text free of duplicates when an item is added
			// again.
			if (!adapter.selectedList.contains(item)) {
				adapter.selectedList.add(item);
			}
			if (!adapter.selectedText.contains(item.name)) {
				adapter.selectedText = adapter.selectedText + item.name;
			}
			FilterAdapter.logList(adapter.selectedList);
			Log.i("ListFilterAdapter", "arrSelectCount =" + FilterAdapter.arrSelectCount);
			Log.i("ListFilterAdapter", "depSelectCount =" + FilterAdapter.depSelectCount);
		}
		// The refresh is posted rather than run inline, so it runs on the handler's looper after
		// this callback returns.
		adapter.mHandler.post(new AirportClickRunnable(this));
		if (adapter.selectListener != null) {
			// Departure names go first and arrival names second; getAirportNames returns '不限' when
			// nothing matches.
			adapter.selectListener.onFilterChanged(adapter.getAirportNames(1), adapter.getAirportNames(2));
		}
	}
}
