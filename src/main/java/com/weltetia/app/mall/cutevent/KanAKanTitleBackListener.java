/*
 * On title-bar back, a visible rule view is closed through handler code 1; otherwise onTitleBack
 * runs.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

final class KanAKanTitleBackListener implements View.OnClickListener
{
final KanAKanActivity kanActivity;

KanAKanTitleBackListener(KanAKanActivity activity){
this.kanActivity=activity;
}
@Override public final void onClick(View v) {
if (kanActivity.ruleScrollView.getVisibility() == View.VISIBLE) {
kanActivity.handler.sendEmptyMessage(1);
} else {
kanActivity.onTitleBack();
}
}
}
