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

		if (!"game_level".equals(selecterLay.levelTag)) {

			return;
		}

		if (location >= 0 && location < selecterLay.dataList.size()) {

			String name = ((DataLists) selecterLay.dataList.get(location)).v;
			selecterLay.valueKey = ((DataLists) selecterLay.dataList.get(location)).k;
			selecterLay.selectedText.setText(name);
			selecterLay.selectedIndex = location;
			int nextIndex = 0;
			for (nextIndex = 0; nextIndex < selecterLay.areaLays.size(); nextIndex++) {
				// 区服
				if (selecterLay.areaLays.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
					if (((GameAreaSrvSelecterLay) selecterLay.areaLays.get(nextIndex)).paramName.equals(selecterLay.paramName)) {
						nextIndex++;
						break;
					}
				} else if (selecterLay.areaLays.get(nextIndex) instanceof GameCountEditLay) {// 购买金币数目
					GameCountEditLay tmpLay = (GameCountEditLay) selecterLay.areaLays.get(nextIndex);
				}
			}
			if (((DataLists) selecterLay.dataList.get(location)).element == null) {
				if (nextIndex < selecterLay.areaLays.size() && selecterLay.areaLays.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
					GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay) selecterLay.areaLays.get(nextIndex);
					for (int i = 0; i < selecterLay.dataList.size(); i++) {
						if (((DataLists) selecterLay.dataList.get(i)).element != null
								&& lay.paramName.equals(((DataLists) selecterLay.dataList.get(i)).element.name)) {
							selecterLay.inputListener.onAreaSelected(lay);
							break;
						}
					}
				}
				return;
			}
			boolean isReset = false;
			if (selecterLay.areaLays.get(nextIndex) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay areaLay = (GameAreaSrvSelecterLay) selecterLay.areaLays.get(nextIndex);
				if (((DataLists) selecterLay.dataList.get(location)).element.name.equals(areaLay.paramName)) {
					isReset = true;
				}
			}
			if (isReset && nextIndex < selecterLay.areaLays.size()) {
				GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay) selecterLay.areaLays.get(nextIndex);
				lay.selectedIndex = 0;
				if (((DataLists) selecterLay.dataList.get(location)).element.data != null
						&& ((DataLists) selecterLay.dataList.get(location)).element.data.size() > 0) {
					lay.setValue(((DataLists) selecterLay.dataList.get(location)).element.data.get(0).v);
					lay.valueKey = ((DataLists) selecterLay.dataList.get(location)).element.data.get(0).k;
				}
				lay.setName(((DataLists) selecterLay.dataList.get(location)).element.label);
				lay.paramName = ((DataLists) selecterLay.dataList.get(location)).element.name;
				lay.setItems(((DataLists) selecterLay.dataList.get(location)).element.data);
				return;
			}

			if (location >= 0 && location < selecterLay.dataList.size()) {
				if (((DataLists) selecterLay.dataList.get(location)).element.type == 2) {
					ArrayList<DataLists> items = ((DataLists) selecterLay.dataList.get(location)).element.data;
					GameAreaSrvSelecterLay item = new GameAreaSrvSelecterLay(selecterLay.context,
							((DataLists) selecterLay.dataList.get(location)).element.label, selecterLay.areaLays, selecterLay.extraLays,
							selecterLay.inputListener);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, ChargeUtils.dipToPx(selecterLay.context, selecterLay.extraDp + 47.5f), 0, 0);
					item.extraDp = selecterLay.extraDp + 47.5f;
					item.setLayoutParams(params);
					item.paramName = ((DataLists) selecterLay.dataList.get(location)).element.name;
					item.setName(((DataLists) selecterLay.dataList.get(location)).element.label);
					item.setItems(items);
					item.selectedIndex = 0;
					item.setValue(items.get(0).v);
					item.valueKey = items.get(0).k;
					selecterLay.inputListener.onServerSelected(item, nextIndex);
				}
			}

		}

	}

}
