/*
 * Hosts one fragment at a time in android.R.id.content. The product list is kept in
 * productFragment and reused, while the shop list is built anew on each call. The search is added
 * on top with a back-stack entry. currentFragment records what is in front and decides where
 * filter results, activity results and key presses go, so every path that changes the screen
 * updates it. Closing the search pops it and forwards its result to the product list as request
 * code 18.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;

/**
 * 我的关注 (deep link jingdong://favourites): the followed products, or with extra "tab" 1 the
 * followed shops, with the products' search over them.
 */
public class FavoListFragmentActivity extends MyActivity {
	/** The request code of the sign-in that the product list waits for. */
	private static final int LOGIN_SOURCE = 0x10;

	FavoProductFragment productFragment;
	BaseFragment currentFragment;

	static int getLoginSource() {
		return LOGIN_SOURCE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("tab", 0) == 1) {
			showShops();
		} else {
			showProducts();
		}
	}

	final void showProducts() {
		if (productFragment == null) {
			productFragment = new FavoProductFragment();
			// Arguments are set only when the fragment is first created; later calls show the same
			// instance.
			productFragment.setArguments(getIntent().getExtras());
		}
		show(productFragment);
	}

	final void showShops() {
		FavoShopFragment shops = new FavoShopFragment();
		shops.setArguments(getIntent().getExtras());
		show(shops);
	}

	private void show(BaseFragment fragment) {
		currentFragment = fragment;
		// commitAllowingStateLoss lets the switch go through even after state has been saved, but
		// the change is lost if the activity is then recreated.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
	}

	/** The search over the followed products, above the list, until back. */
	final void startSearch(Bundle bundle) {
		SearchFavoListFragment search = new SearchFavoListFragment();
		search.setArguments(bundle);
		currentFragment = search;
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).addToBackStack(null)
				.commitAllowingStateLoss();
	}

	/** The search closes and hands the list what changed there. */
	final void onSearchResult(int resultCode, Bundle extras) {
		// The search is removed before the list hears the result, so the list is in front again
		// when it handles the result.
		getSupportFragmentManager().popBackStackImmediate();
		currentFragment = productFragment;
		if (productFragment != null) {
			productFragment.onActivityResultHandled(18, resultCode, extras);
		}
	}

	@Override
	public void refreshProductListByFilterData(Intent filterData) {
		if (currentFragment instanceof FavoProductFragment) {
			((FavoProductFragment) currentFragment).applyFilterIntent(filterData);
		} else if (currentFragment instanceof FavoShopFragment) {
			((FavoShopFragment) currentFragment).onFilterResult(filterData);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (currentFragment instanceof FavoProductFragment) {
			((FavoProductFragment) currentFragment).onActivityResultHandled(requestCode, resultCode,
					data == null ? null : data.getExtras());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the front fragment returns false from onKeyDown, the key is consumed here and the
		// activity's default handling is skipped. Only a true return falls through to super.
		if (currentFragment != null && !currentFragment.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
