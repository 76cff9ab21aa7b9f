/*
 * Applies the cut-event page's UI changes for integer codes posted by the activity's listeners.
 * Code 0 fills in the rule text and hides ruleLayout, and 1 leaves the rule view. Codes 2 and 3
 * are self-repeating timers, 4 reports a rule failure, 5 binds the banner, 6 reports a finished
 * share and 7 says a product was not found.
 */
package com.weltetia.app.mall.cutevent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class KanAKanMessageHandler extends Handler
{
final KanAKanActivity kanActivity;

KanAKanMessageHandler(KanAKanActivity activity){
this.kanActivity=activity;
}

@Override public final void handleMessage(Message msg) {
super.handleMessage(msg);

switch (msg.what) {
//规则显示
case 0:
kanActivity.ruleLayout.setVisibility(View.GONE);
kanActivity.ruleText.setText(kanActivity.cutListText);
break;
//隐藏规则
case 1:
kanActivity.ruleScrollView.setVisibility(View.GONE);
kanActivity.rightButton.setVisibility(View.VISIBLE);
kanActivity.ruleLayout.setVisibility(View.GONE);
kanActivity.shareButton.setVisibility(View.VISIBLE);
kanActivity.titleText.setText(kanActivity.getResources().getString(R.string.kan_a_kan_title));
kanActivity.backToTopButton.setVisibility(View.VISIBLE);
kanActivity.listView.setVisibility(View.VISIBLE);
break;
//每5秒轮换显示提示文字
case 2:
int length = kanActivity.cutTexts.size();
if (length != 0) {
// Advances round-robin: with 3 texts, index 2 becomes (2+1)%3 = 0. The length check above keeps
// the modulo from dividing by zero and stops the loop when the list is empty.
kanActivity.cutIndex = (kanActivity.cutIndex + 1) % length;
kanActivity.headerText.setText(kanActivity.cutTexts.get(kanActivity.cutIndex));
// Dropping any pending code 2 first keeps one rotation chain, even if 2 is also sent from
// elsewhere.
removeMessages(2);
sendEmptyMessageDelayed(2, 5000);
}
break;
//每两分钟刷新一次
case 3:
kanActivity.requestCutSuccessList();
removeMessages(3);
// 120000 ms is two minutes; removing pending 3 first keeps one refresh chain.
sendEmptyMessageDelayed(3, 120000);
break;
//规则获取失败
case 4:
kanActivity.ruleLayout.setVisibility(View.GONE);
ToastUtils.showToast(kanActivity, kanActivity.getString(R.string.kan_a_kan_rule_fail));
break;
//活动页头部
case 5:
JDImageUtils.displayImage(kanActivity.bannerUrl, kanActivity.bannerView);
// The banner tap uses cutState as the report builder, jumpType as linkType, "cutOff" as mtaParam
// and jumpTo as targetType; mtaEventId is null, so no event is sent, and sharing is off.
kanActivity.bannerView.setOnClickListener(new KanAKanJumpClickListener(kanActivity.cutState, kanActivity, kanActivity.jumpType + "", kanActivity.jumpUrl, false, null, null, null, null, null, "cutOff", kanActivity.jumpTo, null));
break;
//分享成功
case 6:
kanActivity.requestCutShare();
break;
case 7:
ToastUtils.longToast(kanActivity, "抱歉，未找到该商品");
break;
default:
break;
}
}
}
