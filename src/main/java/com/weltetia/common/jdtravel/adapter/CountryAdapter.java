/*
 * Shows CountryInfo entries by their cnName, one inflated row each. Rows are reused through a
 * CountryViewHolder stored as the view tag, and the divider under the last row is hidden.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.country.CountryInfo;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 类描述： 国家选择列表适配器
 */
public final class CountryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Stored as given; must be non-null, since getCount reads its size and every getView call
	 * indexes into it.
	 */
	private List<CountryInfo> countries;

	/**
	 * 构造器
	 * @param context	上下文
	 * @param countries 国家列表
	 */
	public CountryAdapter(Context context, List<CountryInfo> countries) {
		this.countries = countries;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		Log.d("FlightSelectCountryActivity", "The adapter country list size -->> " + countries.size());
		return countries.size();
	}

	@Override
	public final Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final synchronized View getView(int position, View convertView, ViewGroup parent) {
		CountryViewHolder holder;
		Log.d("FlightSelectCountryActivity", "update one time,the country name -- >>" + countries.get(position).cnName);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.flight_select_country_item, null);
			holder = new CountryViewHolder();

			holder.countryNameView = (TextView) convertView.findViewById(R.id.tv_country);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (CountryViewHolder) convertView.getTag();

		}
		holder.countryNameView.setText(countries.get(position).cnName);
		// Only the last position hides its divider. Every other row sets it visible again, because
		// a recycled row may have been the last one before.
		if (countries.size() - 1 == position) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * viewHolder
	 *
	 */
	private final static class CountryViewHolder {
		private TextView countryNameView;
		private View divider;
	}

}
