/*
 * Title bar callbacks for the promotion rule page: back finishes JshopPromotionRule, and the
 * right-side button does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

final class TitleBackListener2 implements JshopTitle.TitleBarListener
	  {
	    final JshopPromotionRule rule;

	    TitleBackListener2(JshopPromotionRule rule)
	    {
	      this.rule = rule;
	    }

	    @Override
	    public void onBackClick()
	    {
	    	rule.finish();
	    }

	    @Override
	    public void onRightClick(){}

	  }
