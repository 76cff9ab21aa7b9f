/*
 * Routes title-bar events from a topic ware screen to its activity: back goes to the activity's
 * own handler, and the promotion-rule action opens JshopPromotionRule.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

/**
 * 专题商品标题栏事件监听
 */
final class TopicWareTitleListener implements JshopTitle.TitleBarListener {

    final JshopTopicWareActivity activity;

    TopicWareTitleListener(final JshopTopicWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitleBack() {
        activity.onTitleBack();
    }

    @Override
    public final void onPromotionRuleClick() {
        Intent intent = new Intent(activity, JshopPromotionRule.class);
        // The extras are read from the activity's fields at click time, under the keys id, name
        // and ruleDetail.
        intent.putExtra("id", activity.promotionId);
        intent.putExtra("name", activity.promotionName);
        intent.putExtra("ruleDetail", activity.ruleDetail);
        activity.startActivity(intent);
    }

}
