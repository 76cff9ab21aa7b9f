/*
 * Generic adapter base that stores a list, a context and an image domain string for subclasses.
 * The count comes from the list, the id is the position, and getView returns the recycled view
 * unchanged, so subclasses override it to draw rows.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ListBaseAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected Context context;
	protected String imageDomain;

	public ListBaseAdapter(List<T> list,Context context, String imageDomain) {
		super();
		this.list = list;
		this.context = context;
		this.imageDomain = imageDomain;
	}

	@Override
	public int getCount() {
		
		return list == null?0:list.size();
	}

	@Override
	public T getItem(int position) {
		
		// Unlike getCount there is no null check here, so the list must be non-null and the
		// position below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return convertView;
	}
}
