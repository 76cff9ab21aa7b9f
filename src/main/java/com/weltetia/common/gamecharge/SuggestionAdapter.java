/*
 * Backs a suggestion list of plain strings. Each row is a TextView whose leading match with the
 * typed text is shown in bold through Html. A tap hands the full string to the SuggestionListener.
 * update swaps both the list and the typed text but does not notify the adapter, so callers must
 * do that to redraw.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * The remembered entries under an input, the typed part of each in bold; a tapped row goes to
 * the listener.
 */
final class SuggestionAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList items;
	private final SuggestionListener listener;
	private String typed;

	SuggestionAdapter(Context context, ArrayList items, SuggestionListener listener, String typed) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		this.typed = typed;
	}

	void update(ArrayList items, String typed) {
		this.items = items;
		this.typed = typed;
	}

	public int getCount() {
		// A null list shows as empty rather than failing.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView, which every row this adapter
		// creates is.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(8), DPIUtil.dip2px(10), DPIUtil.dip2px(8));
		final String text = (String) items.get(position);
		// Only a prefix match is marked. With "12" typed, the entry "12345" shows "12" in bold
		// followed by "345"; an empty typed text marks nothing.
		boolean marked = typed != null && typed.length() > 0 && text.startsWith(typed);
		row.setText(marked ? Html.fromHtml("<b>" + typed + "</b>" + text.substring(typed.length())) : text);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onSuggestionSelected(text);
			}
		});
		return row;
	}
}
