/*
 * Auto-play step for the figure pager. It moves from page msg.what to the next page, and wraps to
 * 0 after size - 1, but only when the pager has more than one child.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.os.Message;

class JShopFigureAutoPlayHandler extends Handler {
	
	final JShopNewShopFigureView figureView;
	
	JShopFigureAutoPlayHandler(JShopNewShopFigureView figureView) {
		this.figureView = figureView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(null != figureView.viewPager && figureView.viewPager.getChildCount() > 1 ) {
			long token = 0;
			try {
				token = (Long) msg.obj;
			} catch (Exception e) {
				return;
			}
			// Acts only when the message carries a Long equal to figureView.token. A missing or
			// non-Long obj makes the handler return early.
			if (figureView.token - token == 0) {
				if(msg.what < figureView.viewPager.size - 1) {
					figureView.viewPager.setCurrentItem(msg.what + 1);
				} else {
					figureView.viewPager.setCurrentItem(0);
				}
			}
		}
	}
	
}
