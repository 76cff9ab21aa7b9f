/*
 * On finger release over the search field it sends a tracking event, focuses the field with a
 * visible cursor, hides the result controls and locks the drawer closed; when the floating search
 * panel is hidden it also opens that panel, hides the product list and sets searchActive.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchTouchListener implements View.OnTouchListener {
	final JshopProductListFrament fragment;

	SearchTouchListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()) {
			JDMtaUtils.sendCommonData(fragment.mActivity,
					"ShopList_ShopSearch",
					"", "", fragment.mActivity,
					fragment.generateJDMtaPageParam(),
					JshopProductListActivity.class.getName(), "",
					fragment.pageId, fragment.shopId);
			// 设置获取焦点
			fragment.autoCompleteEt.requestFocus();
			fragment.autoCompleteEt.setCursorVisible(true);
			fragment.searchFilterButton.setText(R.string.search);
			fragment.searchResultControlLayout.setVisibility(View.GONE);
			// LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops the user from opening it by
			// gesture.
			fragment.mDrawerLayout
					.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			if (fragment.searchFloatLayout != null) {
				// Only a hidden panel triggers the switch, so touches while the panel is already
				// visible skip this block.
				if (fragment.searchFloatLayout.getVisibility() == View.GONE) {
					fragment.searchRecommendLayout.setVisibility(View.GONE);
					fragment.searchFloatLayout.setVisibility(View.VISIBLE);
					// With a shop id, the filter button is resized to wrap its content before
					// being shown.
					if (fragment.shopId != null) {
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.searchFilterButton
								.getLayoutParams();
						lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
						fragment.searchFilterButton.setLayoutParams(lp);
						fragment.searchFilterButton.setVisibility(View.VISIBLE);
					}

					fragment.productListView.setVisibility(View.GONE);
					fragment.searchFilterButton.setText(R.string.search);
					fragment.searchFilterButton.setVisibility(View.VISIBLE);
					fragment.searchActive = true;
				}
			}
		}
		// Returning false lets the field handle the touch as usual, for example placing the
		// cursor.
		return false;
	}
}
