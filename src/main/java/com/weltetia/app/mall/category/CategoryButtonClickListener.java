/*
 * Opens the productlist page for the fragment's currentCid, which is read at click time so it
 * follows whichever category is current; a null cid goes into the bundle as null.
 */
package com.weltetia.app.mall.category;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

/** “更多”：打开当前分类的全部商品列表 */
final class CategoryButtonClickListener implements View.OnClickListener {
	final JDCategoryListFragment fragment;

	CategoryButtonClickListener(JDCategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("cid", fragment.currentCid);
		DeepLinkCommonHelper.startActivityDirect(fragment.activity2, "productlist", bundle);
	}
}
