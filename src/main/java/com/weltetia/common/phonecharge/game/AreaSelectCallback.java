/*
 * Reacts to a pick in a level selector list by storing the chosen entry's key and label in that
 * selector, then deciding what the next level selector should show. It finds the selector's own
 * place in the shared views list by matching levelKey, so nextIndex ends one past it. A pick whose
 * entry has no nested element can only notify the dialog listener about an existing next selector.
 * A pick whose element names the next selector's key refills that selector in place; otherwise an
 * element of type 2 builds a new selector and hands it to onServerSelected.
 */
package com.weltetia.common.phonecharge.game;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.common.phonecharge.model.DataLists;

import java.util.ArrayList;

class AreaSelectCallback implements ProductSelectCallback {

	final GameAreaSrvSelecterLay selecterLay;

	AreaSelectCallback(GameAreaSrvSelecterLay selecterLay) {
		this.selecterLay = selecterLay;
	}

	@Override
	public void onProductSelected(int location) {

		// Only a selector keyed "game_level" reacts; any other key ignores the pick.
		if (!"game_level".equals(selecterLay.levelKey)) {

			return;
		}

		// Out-of-range positions, such as -1, are ignored without any feedback.
		if (location >= 0 && location < selecterLay.dataList.size()) {

			String name = ((DataLists) selecterLay.dataList.get(location)).v;
			selecterLay.selectedValue = ((DataLists) selecterLay.dataList.get(location)).k;
			selecterLay.setValue(name);
			selecterLay.selectedPosition = location;
			int nextIndex = 0;
			// Matching is by levelKey, not identity, and stops at the first match, leaving
			// nextIndex one past it: views [A, B] with A matching at 0 gives nextIndex 1, pointing
			// at B. With no match the loop ends at views.size(), so the reuse paths below are
			// skipped by their bounds checks.
			for (nextIndex = 0; nextIndex < selecterLay.views.size(); nextIndex++) {
				// 区服
				if (selecterLay.views.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
					if (((GameAreaSrvSelecterLay) selecterLay.views.get(nextIndex)).levelKey.equals(selecterLay.levelKey)) {
						nextIndex++;
						break;
					}
				} else if (selecterLay.views.get(nextIndex) instanceof GameCountEditLay) {// 购买金币数目
					GameCountEditLay tmpLay = (GameCountEditLay) selecterLay.views.get(nextIndex);
				}
			}
			// Leaf entry: if the next view is a selector whose key equals the element name of some
			// entry in this list, onAreaSelected is called with it; either way the method stops
			// here.
			if (((DataLists) selecterLay.dataList.get(location)).element == null) {
				if (nextIndex < selecterLay.views.size() && selecterLay.views.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
					GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay) selecterLay.views.get(nextIndex);
					for (int i = 0; i < selecterLay.dataList.size(); i++) {
						if (((DataLists) selecterLay.dataList.get(i)).element != null
								&& lay.levelKey.equals(((DataLists) selecterLay.dataList.get(i)).element.name)) {
							selecterLay.dialogListener.onAreaSelected(lay);
							break;
						}
					}
				}
				return;
			}
			boolean isReset = false;
			// In-place reuse applies only when the following selector already serves the key named
			// by this entry's element.
			if (nextIndex < selecterLay.views.size() && selecterLay.views.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay areaLay = (GameAreaSrvSelecterLay) selecterLay.views.get(nextIndex);
				if (((DataLists) selecterLay.dataList.get(location)).element.name.equals(areaLay.levelKey)) {
					isReset = true;
				}
			}
			// Refill resets to the first option; a null or empty data list leaves that selector's
			// previous value and selectedValue as they were.
			if (isReset && nextIndex < selecterLay.views.size()) {
				GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay) selecterLay.views.get(nextIndex);
				lay.selectedPosition = 0;
				if (((DataLists) selecterLay.dataList.get(location)).element.data != null
						&& ((DataLists) selecterLay.dataList.get(location)).element.data.size() > 0) {
					lay.setValue(((DataLists) selecterLay.dataList.get(location)).element.data.get(0).v);
					lay.selectedValue = ((DataLists) selecterLay.dataList.get(location)).element.data.get(0).k;
				}
				lay.setName(((DataLists) selecterLay.dataList.get(location)).element.label);
				lay.levelKey = ((DataLists) selecterLay.dataList.get(location)).element.name;
				lay.setDataList(((DataLists) selecterLay.dataList.get(location)).element.data);
				return;
			}

			if (location >= 0 && location < selecterLay.dataList.size()) {
				// Only element type 2 creates a new selector; any other type ends with nothing
				// more done.
				if (((DataLists) selecterLay.dataList.get(location)).element.type == 2) {
					ArrayList<DataLists> items = ((DataLists) selecterLay.dataList.get(location)).element.data;
					GameAreaSrvSelecterLay item = new GameAreaSrvSelecterLay(selecterLay.context,
							((DataLists) selecterLay.dataList.get(location)).element.label, selecterLay.views, selecterLay.selectListener,
							selecterLay.dialogListener);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// Each new level sits 47.5 dip below its parent's offset, and dimAlpha carries
					// that offset down: parent at 0 gives a child at 47.5 and a grandchild at 95.
					params.setMargins(0, ChargeUtils.dipToPx(selecterLay.context, selecterLay.dimAlpha + 47.5f), 0, 0);
					item.dimAlpha = selecterLay.dimAlpha + 47.5f;
					item.setLayoutParams(params);
					item.levelKey = ((DataLists) selecterLay.dataList.get(location)).element.name;
					item.setName(((DataLists) selecterLay.dataList.get(location)).element.label);
					item.setDataList(items);
					item.selectedPosition = 0;
					if (items != null && items.size() > 0) {
						item.setValue(items.get(0).v);
						item.selectedValue = items.get(0).k;
					}
					// nextIndex is passed along as the insertion position right after this
					// selector.
					selecterLay.dialogListener.onServerSelected(item, nextIndex);
				}
			}

		}

	}

}
