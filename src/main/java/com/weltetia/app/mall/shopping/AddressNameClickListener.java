package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap on a name of the region picker: a province asks for its cities, a city for its areas; an
 * area, or a town of the towns' list, ends the choice, which goes back to the caller.
 */
class AddressNameClickListener implements AdapterView.OnItemClickListener {

	final SelectAddressActivity activity;
	final ListView listView;
	final String[] names;

	AddressNameClickListener(SelectAddressActivity activity, ListView listView, String[] names) {
		this.activity = activity;
		this.listView = listView;
		this.names = names;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = names[position];
		if (listView == activity.cityList) {
			activity.cityName = name;
			activity.selectedCityId = activity.findCityId(name);
			SelectAddressActivity.requestAreas(activity, activity.selectedCityId, System.currentTimeMillis());
		} else if (listView == activity.areaList) {
			activity.areaName = name;
			activity.selectedAreaId = SelectAddressActivity.lookupAreaId(activity, name);
			SelectAddressActivity.finishWithResult(activity, selection(activity));
		} else if (activity.fromProvince) {
			activity.provinceName = name;
			activity.selectedProvinceId = SelectAddressActivity.lookupId(activity, name, activity.provinceInfo);
			SelectAddressActivity.requestCitys(activity, activity.selectedProvinceId);
		} else {
			activity.townName = name;
			activity.selectedTownId = SelectAddressActivity.lookupId(activity, name, activity.townInfo);
			SelectAddressActivity.finishWithResult(activity, selection(activity));
		}
	}

	/**
	 * What is chosen so far: each level's id and name (0 and null for one not chosen), and whether
	 * the chosen area takes cash on delivery.
	 */
	static Bundle selection(SelectAddressActivity activity) {
		Bundle bundle = new Bundle();
		bundle.putInt("provinceId", activity.selectedProvinceId);
		bundle.putString("provinceName", activity.provinceName);
		bundle.putInt("cityId", activity.selectedCityId);
		bundle.putString("cityName", activity.cityName);
		bundle.putInt("areaId", activity.selectedAreaId);
		bundle.putString("areaName", activity.areaName);
		bundle.putInt("townId", activity.selectedTownId);
		bundle.putString("townName", activity.townName);
		bundle.putBoolean("isSupportCod", SelectAddressActivity.lookupSupportCod(activity, activity.areaName, activity.areaInfo));
		return bundle;
	}
}
