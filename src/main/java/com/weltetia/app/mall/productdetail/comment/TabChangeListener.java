/*
 * Switches the comment page's content when a tab is chosen. Tabs 0 to 3 each get a comment list
 * fragment, made on first selection and kept in the parent's fields for reuse. Any other index
 * gets the photo list fragment, built with the sku and the product-detail flag. A single
 * transaction hides the previous fragment and shows or adds the target, and the parent then
 * records the target as current.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.TabViewIndicator;

/**
 * 评价页换标签：0 全部、1 好评、2 中评、3 差评（各一个评价列表，第一次选中时建立），4 晒图；隐藏原来的，显示选中的
 */
final class TabChangeListener implements TabViewIndicator.OnViewChangerListener {

	/** 各标签的评价类型：全部 0、好评 3、中评 2、差评 1 */
	private static final int[] SCORE_TYPES = { 0, 3, 2, 1 };

	private final CommentListFragment fragment;

	TabChangeListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewChanged(int index) {
		// Reselecting the current tab, or a parent with no activity, changes nothing, because the
		// new index is stored only after this check.
		if (fragment.selectedTabIndex == index || fragment.activity == null) {
			return;
		}
		fragment.selectedTabIndex = index;
		fragment.currentTab = index;
		Fragment target;
		switch (index) {
		case 0:
			if (fragment.firstContentFragment == null) {
				fragment.firstContentFragment = content(index);
			}
			target = fragment.firstContentFragment;
			break;
		case 1:
			if (fragment.secondContentFragment == null) {
				fragment.secondContentFragment = content(index);
			}
			target = fragment.secondContentFragment;
			break;
		case 2:
			if (fragment.thirdContentFragment == null) {
				fragment.thirdContentFragment = content(index);
			}
			target = fragment.thirdContentFragment;
			break;
		case 3:
			if (fragment.fourthContentFragment == null) {
				fragment.fourthContentFragment = content(index);
			}
			target = fragment.fourthContentFragment;
			break;
		// Every index outside 0 to 3, negative ones included, lands on the photo list.
		default:
			if (fragment.photoListFragment == null) {
				fragment.photoListFragment = new CommentPhotoListFragment();
				Bundle arguments = new Bundle();
				arguments.putString("sku", fragment.sku);
				arguments.putBoolean("isFromPD", fragment.fromProductDetail);
				fragment.photoListFragment.setArguments(arguments);
				// The photo list gets the same content callback as the four comment lists.
				fragment.photoListFragment.setListener(fragment.contentCallback);
			}
			target = fragment.photoListFragment;
			break;
		}
		FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
		// Hiding rather than removing keeps the old fragment added, so switching back shows it
		// with its state.
		if (fragment.currentFragment != null && fragment.currentFragment != target) {
			transaction.hide(fragment.currentFragment);
		}
		// A fragment that is already added is only shown. A new one is added into the content
		// container once.
		if (target.isAdded()) {
			transaction.show(target);
		} else {
			transaction.add(R.id.commentlist_content, target);
		}
		// commitAllowingStateLoss lets the switch go through even after the activity has saved its
		// state.
		transaction.commitAllowingStateLoss();
		fragment.currentFragment = target;
	}

	private CommentListContentFragment content(int index) {
		// SCORE_TYPES maps tab to score type: tab 1 gives 3 and tab 3 gives 1. Only cases 0 to 3
		// call this, so the index stays in range.
		return CommentListContentFragment.newInstance(fragment.commentId, fragment.sku, SCORE_TYPES[index], fragment.contentCallback);
	}
}
