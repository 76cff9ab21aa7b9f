package com.weltetia.app.mall.personel;

import android.view.View;

final class PostPayActionClickListener implements View.OnClickListener
{
	PostPayActionClickListener(MyOrderPostPayConfirm activity)
	{
		this.activity = activity;
	}

	final MyOrderPostPayConfirm activity;

	@Override
	public final void onClick(View arg0)
	{
		// Only forwards the click to submitPayInfo on the activity.
		MyOrderPostPayConfirm.submitPayInfo(activity);

	}
}
