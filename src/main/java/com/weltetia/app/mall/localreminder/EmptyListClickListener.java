/*
 * When the empty reminder list is tapped, it logs the click and then opens the seckill screen.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class EmptyListClickListener implements View.OnClickListener {
	final JDReminderListView listView;

	EmptyListClickListener(JDReminderListView view) {
		this.listView = view;
	}

	public void onClick(View v) {
		JDMtaUtils.onClick(this.listView.getContext(),
				"MyCalendar_EmptytoSeckill",
				this.listView.mContext.getClass().getSimpleName());
		Intent intent = new Intent(this.listView.getContext(),
				MiaoShaActivity.class);
		// The Intent is built from the view's context but started through the list view's
		// mContext, with 0 passed as the "jumpTo" extra.
		intent.putExtra("jumpTo", 0);
		this.listView.mContext.startActivity(intent);
	}
}
