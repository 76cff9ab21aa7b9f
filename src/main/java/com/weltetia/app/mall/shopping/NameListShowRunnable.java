/*
 * Fills one level of the region picker. It binds the given adapter to its list and installs a
 * click listener built from the names array. It then shows the list and its container, and marks
 * the activity as loaded.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Shows one level's names in its list of the region picker; a tap on a name chooses it.
 */
class NameListShowRunnable implements Runnable {

	final SelectAddressActivity activity;
	final ListView listView;
	final ArrayAdapter<String> adapter;
	final String[] names;
	final LinearLayout listContainer;

	NameListShowRunnable(SelectAddressActivity activity, ListView listView, ArrayAdapter<String> adapter, String[] names,
			LinearLayout listContainer) {
		this.activity = activity;
		this.listView = listView;
		this.adapter = adapter;
		this.names = names;
		this.listContainer = listContainer;
	}

	@Override
	public void run() {
		listView.setAdapter(adapter);
		// A fresh listener is set on each run, replacing any listener left from an earlier level
		// shown in the same list.
		listView.setOnItemClickListener(new AddressNameClickListener(activity, listView, names));
		listView.setVisibility(View.VISIBLE);
		listContainer.setVisibility(View.VISIBLE);
		// Marked loaded only after the list and its container are visible.
		SelectAddressActivity.markLoaded(activity, true);
	}
}
