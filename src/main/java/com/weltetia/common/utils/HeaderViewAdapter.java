/*
 * A SimpleAdapter that also owns a HeaderViewListAdapter wrapping itself. The wrapper's header
 * list is the same list that addHeaderView appends to, so headers added later appear through the
 * wrapper.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 带列表头的 SimpleAdapter：列表设置 getHeaderViewListAdapter() 的包装，头部由 addHeaderView 加入。
 */
public class HeaderViewAdapter extends SimpleAdapter {

	private final ArrayList<ListView.FixedViewInfo> headerViewInfos = new ArrayList<ListView.FixedViewInfo>();
	private final HeaderViewListAdapter headerViewListAdapter;

	public HeaderViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		// The header list is passed by reference, so the wrapper sees later additions; null
		// footers are treated as an empty list.
		headerViewListAdapter = new HeaderViewListAdapter(headerViewInfos, null, this);
	}

	public HeaderViewListAdapter getHeaderViewListAdapter() {
		return headerViewListAdapter;
	}

	public void addHeaderView(ListView listView, android.view.View view) {
		// FixedViewInfo is an inner class of ListView, so it must be created through a ListView
		// instance.
		ListView.FixedViewInfo info = listView.new FixedViewInfo();
		info.view = view;
		info.isSelectable = true;
		headerViewInfos.add(info);
		// HeaderViewListAdapter registers its observers on the wrapped adapter, so notifying here
		// makes the list count the new header again.
		notifyDataSetChanged();
	}
}
