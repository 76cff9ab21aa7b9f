/*
 * Turns a clicked map row into a Bundle of its cid and name, then either opens the product list or
 * pushes a new JDCategoryListFragment for the next level onto the back stack; open is shared with
 * the gallery listener.
 */
package com.weltetia.app.mall.category;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

import java.util.Map;

/**
 * 点击一个子分类：最后一级（第4级）打开该分类的商品列表，其余打开下一级的分类列表页。
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final JDCategoryListFragment fragment;

	CategoryItemClickListener(JDCategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Map) {
			open(fragment, (Map<?, ?>) item);
		}
	}

	static void open(JDCategoryListFragment fragment, Map<?, ?> item) {
		Bundle bundle = new Bundle();
		// String.valueOf turns a missing value into the text "null" rather than a null string, and
		// the same holds for name and levelFirst.
		bundle.putString("cid", String.valueOf(item.get("cid")));
		bundle.putString("name", String.valueOf(item.get("name")));
		// cLevel must be an Integer; anything else, including a missing key, counts as level 0.
		int level = item.get("cLevel") instanceof Integer ? (Integer) item.get("cLevel") : 0;
		if (JDCategoryListFragment.isLevelFour(level)) {
			bundle.putString("title", String.valueOf(item.get("name")));
			DeepLinkCommonHelper.startActivityDirect(fragment.activity2, "productlist", bundle);
			return;
		}
		bundle.putString("levelFirst", String.valueOf(item.get("levelFirst")));
		bundle.putInt("cLevel", level);
		JDCategoryListFragment next = new JDCategoryListFragment();
		next.setArguments(bundle);
		// The new fragment replaces whatever sits in this fragment's parent container, so this
		// fragment needs a view attached to a parent with an id; commitAllowingStateLoss lets the
		// commit go through even after the state has been saved.
		fragment.getFragmentManager().beginTransaction()
				.replace(((ViewGroup) fragment.getView().getParent()).getId(), next)
				.addToBackStack(null).commitAllowingStateLoss();
	}
}
