/*
 * Click handler for the detail screen's pager that only writes a debug log line and changes no
 * state.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class ViewPagerClickListener implements View.OnClickListener{
	final PhotoDetailActivity activity;

	ViewPagerClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d("PhotoDetailActivity", "mViewPager onCLick");
	}
}
