/*
 * Switches the page into its rule view by hiding the right and share buttons, showing the rule
 * views, retitling, and hiding the list and back-to-top button. It then requests the rules and
 * records a "CutDown_Rule" click. Handler code 1 reverses these changes.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class KanAKanRuleClickListener implements View.OnClickListener
{
final KanAKanActivity kanActivity;

KanAKanRuleClickListener(KanAKanActivity activity){
this.kanActivity=activity;
}
@Override public final void onClick(View v) {
// 隐藏右边按钮
kanActivity.rightButton.setVisibility(View.INVISIBLE);
// 显示活动规则
kanActivity.ruleScrollView.setVisibility(View.VISIBLE);
// Handler code 0 hides this again once the text arrives, and code 4 hides it on failure.
kanActivity.ruleLayout.setVisibility(View.VISIBLE);
kanActivity.titleText.setText(kanActivity.getResources().getString(R.string.kan_a_kan_rule));
kanActivity.shareButton.setVisibility(View.INVISIBLE); // 活动规则页不显示分享按钮

// 去掉置顶按钮
if (kanActivity.listView != null) {
kanActivity.listView.setVisibility(View.GONE);
kanActivity.backToTopButton.setVisibility(View.GONE);
}

kanActivity.requestIssueRule();
// MTA统计
JDMtaUtils.onClick(kanActivity.getBaseContext(), "CutDown_Rule", kanActivity.getClass().getName());
}
}
