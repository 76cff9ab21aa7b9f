package com.weltetia.app.mall.guangguang.adapter;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 主播分类列表的适配器: a row per FeedItem with its title and time.
 */
public class TabListAdapter extends MySimpleAdapter {

	public TabListAdapter(IMyActivity myActivity, List<?> data) {
		super(myActivity, data, android.R.layout.simple_list_item_2, new String[] { "title", "time" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
