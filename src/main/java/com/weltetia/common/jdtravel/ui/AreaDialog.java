/*
 * Lists the names of a JSON array of delivery areas, one row each, in a cancelable dialog. The
 * caller attaches the click listener and maps the clicked position back to the area object with
 * getArea.
 */
package com.weltetia.common.jdtravel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of delivery areas (each {id, name}) to pick one from.
 */
public class AreaDialog extends Dialog {
	private final JSONArrayPoxy areas;
	private final ListView listView;

	public AreaDialog(Activity activity, JSONArrayPoxy areas) {
		super(activity);
		this.areas = areas;
		List<String> names = new ArrayList<String>();
		// An entry that is not an object still adds "", so row i always stands for index i of
		// areas and getArea stays aligned with the clicked position.
		for (int i = 0; i < areas.length(); i++) {
			JSONObjectProxy area = areas.getJSONObjectOrNull(i);
			names.add(area == null ? "" : area.optString("name"));
		}
		listView = new ListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		setContentView(listView);
		setCancelable(true);
	}

	public void setItemListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Reads the same index that the row came from, so the position passed to the item listener can
	 * be used directly.
	 */
	public JSONObjectProxy getArea(int position) {
		return areas.getJSONObjectOrNull(position);
	}
}
