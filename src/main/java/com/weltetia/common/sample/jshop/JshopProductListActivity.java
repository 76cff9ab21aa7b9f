/*
 * Hosts a product list. onCreate keeps the intent extras and places a new JshopProductListFrament,
 * given the whole launching intent, in the list container. The back key, menuPickUp and
 * getFragmentTag are passed on to that fragment once it exists.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JshopProductListFrament;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.corelib.utils.Log;

/**
 * 商品列表的activity
 */
public class JshopProductListActivity extends MyActivity {
	private JshopProductListFrament listFragment;
	private FragmentManager mFragmentManager;

	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			this.extras = getIntent().getExtras();
		}
		setContentView(R.layout.jshop_product_new_list_activity);
		initView();
	}

	private void initView() {
		mFragmentManager = getSupportFragmentManager();
		showFragment(JshopProductListFrament.class);
	}

	private void showFragment(Class<? extends Fragment> clazz) {
		if (Log.D) {
			Log.d("JshopProductNewListActivity",
					" JshopProductNewListActivity is added !!!");
		}
		// A new fragment is created on every call and receives the intent directly rather than
		// through arguments.
		this.listFragment = new JshopProductListFrament();

		listFragment.setIntent(getIntent());
		// commitAllowingStateLoss lets the transaction commit even after the activity's state is
		// saved, at the cost that this change may be missing from the saved state.
		mFragmentManager.beginTransaction().replace(R.id.product_list_container, this.listFragment).commitAllowingStateLoss();
	}

	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fragment 是否已经加载 避免引用导致空指针
	 */
	private boolean hasListFragment() {
		// instanceof is also false for null, so this is true exactly when listFragment is set.
		return listFragment != null
				&& listFragment instanceof JshopProductListFrament;
	}

	/**
	 * 获取加载的fragment
	 */
	public JshopProductListFrament getListFragment() {
		if (hasListFragment()) {
			return this.listFragment;
		} else {
			return null;
		}
	}

	// 拦截后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JshopProductListFrament fragment = this.getListFragment();
			// The fragment gets the back key first; only when it does not handle it does the
			// default back behaviour run.
			if (fragment != null && fragment.handleBackPressed()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void menuPickUp(View view) {
		if (hasListFragment()) {
			// Does nothing until the fragment has been created.
			this.listFragment.menuPickUp(view);
		}
	}

	public String getFragmentTag() {
		// An empty string when no fragment is attached.
		return hasListFragment() ? this.listFragment.getSearchSource() : "";
	}

	@Override
	public void hideModel() {
		super.hideModel();
	}
}
