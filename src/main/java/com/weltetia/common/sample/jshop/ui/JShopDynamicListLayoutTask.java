/*
 * A Runnable that asks the horizontal list for a new layout when it runs, so a relayout can be
 * queued like any other task.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 测量／布局/显示任务
 *
 */
class JShopDynamicListLayoutTask implements Runnable {
	
	final JShopDynamicHorizontalListView listView;

	JShopDynamicListLayoutTask(JShopDynamicHorizontalListView listView) {
		this.listView = listView;
	}

	@Override
    public void run() {
        listView.requestLayout();
    }    
}
