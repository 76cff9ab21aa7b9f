/*
 * Key listener for the search field: on release of Enter it searches the typed text if any, clears
 * focus, sends a ShopList_Searchthi tracking event and consumes the key; other keys pass through.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchKeyListener implements View.OnKeyListener {
	final JshopProductListFrament fragment;

	SearchKeyListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode,
			final KeyEvent event) {
		boolean result = false;
		if (KeyEvent.ACTION_UP == event.getAction()
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			// 搜索当前输入内容
			final String keyword = fragment.autoCompleteEt.getText().toString();
			// An empty keyword skips the search but still clears focus and sends the tracking
			// event with an empty string.
			if (!TextUtils.isEmpty(keyword)) {
				fragment.searchByKeyword(keyword);
			}
			fragment.autoCompleteEt.clearFocus();
			JDMtaUtils.sendCommonData(fragment.mActivity,
					"ShopList_Searchthi", keyword, "", fragment.mActivity,
					fragment.generateJDMtaPageParam(),
					JshopProductListActivity.class.getName(), "", fragment.pageId, fragment.shopId);
			result = true;
		}
		return result;
	}
}
