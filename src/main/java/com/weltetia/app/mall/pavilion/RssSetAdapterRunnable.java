/*
 * Applies the loaded grid adapter and fills the first count slot views with subscribed street
 * names in the selected style.
 */
package com.weltetia.app.mall.pavilion;

import android.graphics.Color;

import com.weltetia.app.mall.R;

final class RssSetAdapterRunnable implements Runnable {

	final RssListLoadListener parent;
	final int count;
	
	RssSetAdapterRunnable(RssListLoadListener parent, int count) {
		this.parent = parent;
		this.count = count;
	}
	
	@Override
	public final void run() {
		parent.activity.candidateGrid.setAdapter(parent.activity.streetAdapter);
		
		// count is the number of subscribed streets, so padded blank slots beyond it keep their
		// current look; it must not exceed the number of slot views.
		for (int i = 0; i < count; i++) {
        	parent.activity.streetViews.get(i).setText(parent.activity.streets.get(i).name);
        	parent.activity.streetViews.get(i).setTextColor(Color.parseColor("#ffffff"));
        	parent.activity.streetViews.get(i).setBackgroundResource(R.drawable.pavilion_rss_select_pressed);
        }
    }
}
