/*
 * Shop "more" popup that lists two entries, messages then share, built once in the constructor and
 * handed to addContent. The message entry is kept in a field so its badge can change later,
 * showing either a red dot or a count but never both.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;

import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺更多菜单弹窗
 * 
 */
public final class MoreMenuPopupWindow extends JDPopupWindow { 
	
	private ListPopupWindowMoudle messageModule = new ListPopupWindowMoudle("res:///2130841096", "消息", false, 0);
	private ListPopupWindowMoudle shareModule = new ListPopupWindowMoudle("res:///2130840295", "分享", false, 0);
	
    private List<ListPopupWindowMoudle> menuModules = new ArrayList<ListPopupWindowMoudle>(); 
    
	public MoreMenuPopupWindow(Context context) { 
		super(context); 
		
    	menuModules.add(messageModule);
    	menuModules.add(shareModule);
    	addContent(menuModules);
	}
	
	/**
	 * 设置消息红点
	 */
	public final void setRedPointVisible(boolean isShowRedPoint){
		// Setting the red dot clears count to 0, and setMessageCount does the reverse by clearing
		// the dot. Each call then runs refreshListView.
		if(messageModule != null){
			messageModule.count = 0;
			messageModule.isShowRedPoint = isShowRedPoint;
		}
		refreshListView();
	}
	
	/**
	 * 设置消息数字
	 */
	public final void setMessageCount(int count){
		if(messageModule != null){
			messageModule.count = count;
			messageModule.isShowRedPoint = false;
		}
		refreshListView();
	}
	
}
