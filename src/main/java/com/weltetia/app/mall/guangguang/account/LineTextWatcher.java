package com.weltetia.app.mall.guangguang.account;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The account page's pager: a page per category, its list once showTab has made it (a blank page
 * before), scrolled back to where it was left.
 */
final class LineTextWatcher extends PagerAdapter {
	final AccountActivityV2 activity;

	LineTextWatcher(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.listViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.listViews.get(position);
		if (page == null) {
			page = new View(activity);
		} else if (activity.savedStates.get(position) != null) {
			((ListView) page).onRestoreInstanceState(activity.savedStates.get(position));
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
