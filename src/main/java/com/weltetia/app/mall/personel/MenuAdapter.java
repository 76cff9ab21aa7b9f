package com.weltetia.app.mall.personel;

import java.util.List;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

/**
 * The personal page's menu entries (title and icon of each PersonelEntry).
 */
final class MenuAdapter extends MySimpleAdapter {

	MenuAdapter(IMyActivity activity, List<?> entries, int resource, String[] from, int[] to) {
		super(activity, entries, resource, from, to);
	}
}
