/*
 * Scrolls the activity's list back to its first row on tap, leaving a missing or empty list alone.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

final class KanAKanListTopListener implements View.OnClickListener
{
final KanAKanActivity kanActivity;

KanAKanListTopListener(KanAKanActivity activity){
this.kanActivity=activity;
}

@Override
public final void onClick(View v) {
if (kanActivity.listView != null && kanActivity.listView.getCount() > 0) {
kanActivity.listView.setSelection(0);
}
}
}
