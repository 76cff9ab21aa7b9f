/*
 * Adapts the flat rows list of GameListItems to a list view, drawing each row as a plain TextView.
 * Header rows get 4dp vertical padding, a light grey background and the header text. Game rows get
 * 12dp padding, white, and the game name.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * The game list: section headers on grey, games below them.
 */
final class GameListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList sections;
	private final ArrayList rows;

	GameListAdapter(Context context, ArrayList sections, ArrayList rows) {
		this.context = context;
		this.sections = sections;
		this.rows = rows;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled so they cannot be clicked or selected. A row counts as a header
		// when its header text is non-null.
		return ((GameListItem) rows.get(position)).getHeader() == null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GameListItem item = (GameListItem) rows.get(position);
		// A recycled view is reused only when it is a TextView. Padding, colour and text are all
		// set again below, so nothing from the previous row carries over.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		boolean header = item.getHeader() != null;
		row.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(header ? 4 : 12), DPIUtil.dip2px(10), DPIUtil.dip2px(header ? 4 : 12));
		row.setBackgroundColor(header ? Color.LTGRAY : Color.WHITE);
		row.setText(header ? item.getHeader() : item.gameName);
		return row;
	}
}
