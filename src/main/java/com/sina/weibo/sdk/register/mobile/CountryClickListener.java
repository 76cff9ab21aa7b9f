/*
 * Handles a tap on a row of the country list. It reads that row's Country from the activity's
 * adapter and returns its code and name as the "code" and "name" extras with result -1
 * (Activity.RESULT_OK), then closes the activity.
 */
package com.sina.weibo.sdk.register.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * ListView列表项点击事件.
 * 
 * 
 */
final class CountryClickListener implements AdapterView.OnItemClickListener {

	// SelectCountryActivity实例
	final SelectCountryActivity activity; 

	/**
	 * 构造方法，初始化ListView列表项点击事件监听器.
	 * 
	 * @param activity SelectCountryActivity实例
	 */
	CountryClickListener(SelectCountryActivity activity) {
		this.activity = activity;
	}

	/**
	 * ListView列表中国家/地区列表项点击事件监听器.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Country country = (Country) activity.countryAdapter.getItem(position);
		// A null item leaves the screen open with no result set.
		if (country != null) {
			Intent intent = new Intent();
			intent.putExtra("code", country.getCode());
			intent.putExtra("name", country.getName());
			activity.setResult(-1, intent);
			activity.finish();
		}
	}
}
