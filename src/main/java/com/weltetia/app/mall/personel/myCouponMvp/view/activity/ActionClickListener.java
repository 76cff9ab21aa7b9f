/*
 * Dispatches each click by view id, reading and setting tab and batch-delete state in the shared
 * CouponDataStore. The usable tab sets tabIndex and listType before the list is reset and
 * reloaded, then redraws the tab colours, fetch banner and loading view. While editing, the
 * expired and used tabs go through a confirmation dialog, passing 1 or 2 so the confirm side knows
 * which tab to open.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;

/**
 * One listener for the title's more button, the three tabs, the fetch banner and its close
 * button, and the batch delete bar's delete, cancel and select-all texts. Leaving the usable tab
 * while batch delete is on asks first.
 */
final class ActionClickListener implements View.OnClickListener {
	private final MyCouponActivity activity;

	ActionClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		CouponDataStore store = CouponDataStore.getInstance();
		if (id == R.id.title_more) {
			MyCouponActivity.showMoreMenu(activity);
		} else if (id == R.id.my_coupon_all_overview_use_button) {
			// A tap on the tab already shown does nothing, so the list is not reloaded.
			if (store.tabIndex != 0) {
				store.tabIndex = 0;
				activity.listType = "couponList";
				activity.resetList();
				activity.loadCurrentList();
				// couponAdapter stays null until a list has first been shown, hence the check.
				if (activity.couponAdapter != null) {
					activity.couponAdapter.setListType(activity.listType);
				}
				activity.updateTabColors();
				activity.updateFetchNum();
				activity.showLoading();
			}
		} else if (id == R.id.my_coupon_all_overview_expired_button) {
			if (store.editing) {
				MyCouponActivity.showExitEditDialog(activity, 1);
			} else {
				MyCouponActivity.switchToExpiredTab(activity);
			}
		} else if (id == R.id.my_coupon_all_overview_has_used_button) {
			if (store.editing) {
				MyCouponActivity.showExitEditDialog(activity, 2);
			} else {
				MyCouponActivity.switchToUsedTab(activity);
			}
		} else if (id == R.id.my_coupon_fetch_num_layout_close) {
			activity.fetchNumLayout.setVisibility(View.GONE);
		} else if (id == R.id.my_coupon_fetch_num_layout) {
			MyCouponActivity.openReceiveCoupon(activity);
		} else if (id == R.id.batchDelete) {
			// With nothing selected the delete text does nothing and no dialog opens.
			if (store.selectedCount > 0) {
				activity.showBatchDeleteDialog();
			}
		} else if (id == R.id.cancel) {
			activity.resetBatchDelete();
		} else if (id == R.id.allSelect) {
			activity.selectAllCheckBox.toggle();
		}
	}
}
