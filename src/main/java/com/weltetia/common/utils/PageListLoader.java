package com.weltetia.common.utils;

import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A PageLoader whose pages are the reply's array under listKey: each row shows the item's
 * fields named in from (up to two), as the rows of a two-line list.
 */
public class PageListLoader extends PageLoader {
	private final String listKey;
	private final String[] from;

	public PageListLoader(IMyActivity myActivity, AdapterView adapterView, String functionId, String listKey,
			String[] from) {
		super(myActivity, adapterView, null, functionId, new JSONObject(), null, 0, null, null);
		this.listKey = listKey;
		this.from = from;
	}

	/** With true, the first page's request shows the loading effect. */
	public void setFirstLoad(boolean firstLoad) {
		setEffect(firstLoad);
	}

	public void load() {
		showPageOne();
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		JSONArrayPoxy array = response.getJSONObject().getJSONArrayOrNull(listKey);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObjectProxy item = array.getJSONObjectOrNull(i);
			if (item != null) {
				HashMap<String, Object> row = new HashMap<String, Object>();
				for (String key : from) {
					row.put(key, item.getStringOrNull(key));
				}
				list.add(row);
			}
		}
		return list;
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView,
			ArrayList<?> list) {
		return new MySimpleAdapter(myActivity, list, android.R.layout.simple_list_item_2, from,
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
