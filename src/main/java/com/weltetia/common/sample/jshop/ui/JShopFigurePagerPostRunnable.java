package com.weltetia.common.sample.jshop.ui;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class JShopFigurePagerPostRunnable implements Runnable {
	
	final JShopNewShopFigureViewPager pager;
	
	final ArrayList list;
	
	JShopFigurePagerPostRunnable(JShopNewShopFigureViewPager pager, ArrayList list) {
		this.pager = pager;
		this.list = list;
	}
	
	@Override
	public void run() {
		if (Log.D) {
			Log.d("TAG", " -->> post run: begin");
		}
		
		// A null or empty list keeps the previous size and adapter, but the setup callback still runs.
		if (list != null && list.size() > 0) {
			pager.size = list.size();
			pager.applyData(list);
		}

		if (pager.setupCallback != null) {
			pager.setupCallback.run();
		}
	}
	
}
