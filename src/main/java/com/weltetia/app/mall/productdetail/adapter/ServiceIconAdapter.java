/*
 * Adapter for the service list. It copies the service entries and shows each as a padded TextView
 * with the name, plus a second line when there is a subName. Warning entries are shown in red.
 */
package com.weltetia.app.mall.productdetail.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.entity.ProductDetailService;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务浮层的列表：每行一项服务的名称与说明，提示项以红字显示
 */
public class ServiceIconAdapter extends BaseAdapter {

	private final List<ProductDetailService> services = new ArrayList<ProductDetailService>();

	public ServiceIconAdapter(List<ProductDetailService> services) {
		// The constructor runs setData, so the list passed in must not be null.
		setData(services);
	}

	public void setData(List<ProductDetailService> list) {
		services.clear();
		services.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No Context is stored here, so new rows take it from the parent ListView.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		int padding = DPIUtil.dip2px(10);
		text.setPadding(padding, padding, padding, padding);
		ProductDetailService service = services.get(position);
		// Only null drops the second line. An empty subName still adds a line break after the
		// name.
		text.setText(service.subName == null ? service.name : service.name + "\n" + service.subName);
		text.setTextColor(service.isUseWarningIcon ? Color.RED : Color.DKGRAY);
		return text;
	}
}
