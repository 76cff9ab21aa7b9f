/*
 * Animator listener that resets the footer's arrow when an animation ends. The start, cancel and
 * repeat callbacks do nothing.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.Animator;

class JShopGoodShopFooterAnimatorListener implements Animator.AnimatorListener {
	
	final JShopGoodShopXListViewFooter footer;
	
	/**
	 * 构造函数
	 * @param footer JShopGoodShopXListViewFooter
	 */
	JShopGoodShopFooterAnimatorListener(JShopGoodShopXListViewFooter footer) {
		this.footer = footer;
	}
	
	@Override
    public void onAnimationStart(Animator animation) {
		
	}

	@Override
    public void onAnimationEnd(Animator animation) {
		
		// This is the only callback here that touches the footer.
		footer.resetArrow();
	}

	@Override
    public void onAnimationCancel(Animator animation) {
		
	}

	@Override
    public void onAnimationRepeat(Animator animation) {
		
	}
	
}
