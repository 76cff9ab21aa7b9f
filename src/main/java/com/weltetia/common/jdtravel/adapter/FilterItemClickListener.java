/*
 * Handles a tap on a row in the non-airport modes, keeping the '不限' entry at index 0 and the
 * specific choices mutually exclusive. Deselecting the last specific choice falls back to '不限', so
 * the list is never left empty, and choosing '不限' clears everything else. Unlike the airport
 * listener, it refreshes synchronously and reports the joined names through onSelectionChanged.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FilterValue;

final class FilterItemClickListener implements View.OnClickListener {

	final FilterAdapter adapter;

	final FilterValue item;

	FilterItemClickListener(FilterAdapter listfilteradapter, FilterValue filtervalue) {
		adapter = listfilteradapter;
		item = filtervalue;
	}

	@Override
	public final void onClick(View view) {
		if (view.isSelected()) {
			// A tap on the selected '不限' row is ignored, so it cannot be turned off directly.
			if (item.name.contains("不限")) {
				return;
			}
			adapter.selectedList.remove(adapter.mList.get(0));
			adapter.selectedList.remove(item);
			adapter.selectedText = adapter.selectedText.replace(item.name.trim(), "");
			if (adapter.selectedList.isEmpty()) {
				adapter.selectedList.add(adapter.mList.get(0));
			}
		} else {
			if (item.name.contains("不限")) {
				adapter.selectedList.clear();
				adapter.selectedList.add(adapter.mList.get(0));
				adapter.selectedText = "";
			} else {
				adapter.selectedList.remove(adapter.mList.get(0));
				// Choosing a specific option cuts the '不限' name out of selectedText.
				adapter.selectedText = adapter.selectedText.replace(adapter.mList.get(0).name, "");
			}
			if (!adapter.selectedList.contains(item)) {
				adapter.selectedList.add(item);
			}
			if (!adapter.selectedText.contains(item.name)) {
				adapter.selectedText = adapter.selectedText + item.name;
			}
		}
		FilterAdapter.logList(adapter.selectedList);
		adapter.notifyDataSetChanged();
		if (adapter.dataListener != null) {
			adapter.dataListener.onDataChanged();
		}
		if (adapter.selectListener != null) {
			adapter.selectListener.onSelectionChanged(adapter.getSelectedNames());
		}
	}
}
