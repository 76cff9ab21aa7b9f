/*
 * Opens the comment input by simulating a click on inputTextView. This happens when the view wants
 * input and has no comments yet, or when a JShopDynamicDetailActivity host has showKeyboard set.
 * After the click, both flags are cleared so it fires only once.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;

/**
  * 单击执行
*/
class JshopDyCommentClickRunnable implements Runnable {

	final JshopDyCommentView dyCommentView;

	/**
	 * 构造函数
	 * @param dyCommentView JshopDyCommentView
	 */
	JshopDyCommentClickRunnable(JshopDyCommentView dyCommentView) {
		this.dyCommentView = dyCommentView;
	}

	@Override
	public void run() {
		boolean showKeyboard = false;
		if(dyCommentView.activity instanceof JShopDynamicDetailActivity){
			showKeyboard = ((JShopDynamicDetailActivity)dyCommentView.activity).showKeyboard;
		}
		// For example, needShowInput with commentCount 0 triggers the click. With commentCount 3
		// it triggers only if showKeyboard is set.
		if((dyCommentView.needShowInput && dyCommentView.commentCount <= 0) || showKeyboard){
			if(null != dyCommentView.inputView && null != dyCommentView.inputView.inputTextView){
				dyCommentView.inputView.inputTextView.performClick();
				dyCommentView.needShowInput = false;
				if(dyCommentView.activity instanceof JShopDynamicDetailActivity){
					((JShopDynamicDetailActivity)dyCommentView.activity).showKeyboard = false;
				}
			}
		}
	}

}
