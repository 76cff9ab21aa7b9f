/*
 * Title bar callback for the promotion rule screen: the left button finishes the screen, and the
 * right button is ignored.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

class PromotionRuleTitleListener implements JshopTitle.TitleClickCallback{
    final JshopPromotionRule rule;
    PromotionRuleTitleListener(JshopPromotionRule rule){
        this.rule = rule;
    }

    @Override
    public void onRightClicked() {
    }

    @Override
    public void onLeftClicked() {
        rule.finish();
    }
}
