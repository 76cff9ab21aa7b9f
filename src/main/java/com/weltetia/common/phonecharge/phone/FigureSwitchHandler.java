/*
 * Advances the banner pager by one page per message. msg.what is the current page and msg.obj is a
 * Long timestamp.
 */
package com.weltetia.common.phonecharge.phone;

import android.os.Handler;
import android.os.Message;

final class FigureSwitchHandler extends Handler {
	final PhoneChargeFigureView figureView;
	 FigureSwitchHandler(PhoneChargeFigureView parent) {
		figureView = parent;
	}
	@Override
	public final void handleMessage(Message msg) {
		if(figureView.viewPager != null && figureView.viewPager.getChildCount() > 1) {
			long time;
	
			try{
				time = (Long) msg.obj;
			}catch(Exception e){
				return;
			}
			
			// ignore messages whose timestamp no longer matches the latest one
			if((figureView.token - time) == 0) {
				// Wraps around after the last page: with size 3, what 1 moves to page 2 and what 2
				// moves to page 0.
				if (msg.what < figureView.viewPager.size - 1) {
					figureView.viewPager.setCurrentItem(msg.what + 1);
				}else {
					figureView.viewPager.setCurrentItem(0);
				}
			}
		}
	}
}
