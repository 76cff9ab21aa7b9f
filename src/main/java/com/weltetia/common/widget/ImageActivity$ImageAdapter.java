/*
 * Turns the list of image URLs into one pager page per URL and also listens to that pager. Each
 * page change updates the page-number switcher and asks the activity to refresh its save button.
 * The constructor attaches itself as both adapter and listener.
 */
package com.weltetia.common.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextSwitcher;

import com.weltetia.common.utils.NetworkUtil2;

import java.util.List;

/**
 * 图片页面的适配器
 */
public class ImageActivity$ImageAdapter extends FragmentStatePagerAdapter
		implements ViewPager.OnPageChangeListener {
			/**
			 * Assigned by the activity after construction and null until then, which
			 * onPageSelected checks for.
			 */
			TextSwitcher pageSwitcher;
			ImageActivity activity;
			List imageUrls;
			ViewPager pager;

			public ImageActivity$ImageAdapter(FragmentActivity fragmentActivity, ViewPager pager, List imageList) {
				super(fragmentActivity.getSupportFragmentManager());
				this.activity = (ImageActivity) fragmentActivity;
				this.imageUrls = imageList;
				this.pager = pager;
				// Two pages on each side stay alive only when the network is reported fast;
				// otherwise the pager default applies.
				if (NetworkUtil2.isNetworkFast()) {
					this.pager.setOffscreenPageLimit(2);
				}
				this.pager.setAdapter(this);
				this.pager.setOnPageChangeListener(this);
			}
			@Override
			public int getCount() {
				// A null list gives zero pages, and getItem then passes a null URL, for which the
				// fragment shows its retry view.
				return imageUrls != null ? imageUrls.size() : 0;
			}
			@Override
			public Fragment getItem(int position) {
				return ImageActivity$ImageFragment.newInstance(position,
						imageUrls != null ? (String)imageUrls.get(position) : null);
			}
			@Override
			public void onPageScrollStateChanged(int position) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageSelected(int position) {
				if (this.pageSwitcher != null) {
					// Positions are zero-based, so position 0 shows "1".
					this.pageSwitcher.setText((position + 1) + "");
				}
				activity.updateSaveButton();
			}
}
