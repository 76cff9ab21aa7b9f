/*
 * Share click on the good-shop screen. Sharing is handed to the current fragment, and the click
 * does nothing when that fragment is null or is not a JShopGoodShopFragment.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.fragment.JShopGoodShopFragment;

class ShareClickListener implements View.OnClickListener{
	final JShopGoodShopActivity activity;
	ShareClickListener(JShopGoodShopActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.currentFragment instanceof JShopGoodShopFragment){
			((JShopGoodShopFragment)activity.currentFragment).share();
		}
	}
}
