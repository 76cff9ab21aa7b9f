/*
 * Handles a tap on any item of the more popup: the popup is dismissed first, then the index stored
 * under the coupon_more_menu_item_index tag picks the action. Most items hand off to static
 * helpers of MyCouponActivity; batch delete and help are handled here.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * The "more" menu: 0 messages, 1 home, 2 search, 3 white-bar coupons, 4 batch delete, 5 help (the
 * rule description). The item carries its index as a tag; the menu closes first.
 */
final class MenuItemClickListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	MenuItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
		// Every item must carry this tag, because unboxing a missing one throws; indexes outside 0
		// to 5 do nothing.
		int index = (Integer) v.getTag(R.id.coupon_more_menu_item_index);
		switch (index) {
			case 0:
				MyCouponActivity.openMessageCenter(activity);
				break;
			case 1:
				MyCouponActivity.goHome(activity);
				break;
			case 2:
				MyCouponActivity.openSearch(activity);
				break;
			case 3:
				MyCouponActivity.openWhiteCoupon(activity);
				break;
			case 4:
				// Editing is set in the store first, so the count, select-all state and adapter
				// redraw below all see batch delete on.
				CouponDataStore.getInstance().editing = true;
				activity.batchDeleteBar.setVisibility(View.VISIBLE);
				activity.updateSelectedCount();
				activity.syncSelectAll();
				if (activity.couponAdapter != null) {
					activity.couponAdapter.notifyDataSetChanged();
				}
				break;
			case 5:
				// Help shows nothing until a couponExchangeCount reply has filled menuConfig.
				if (CouponDataStore.getInstance().menuConfig != null) {
					JDDialogFactory.getInstance().createJdDialogWithStyle1(activity,
							CouponDataStore.getInstance().menuConfig.description,
							activity.getString(R.string.affirm)).show();
				}
				break;
			default:
				break;
		}
	}
}
