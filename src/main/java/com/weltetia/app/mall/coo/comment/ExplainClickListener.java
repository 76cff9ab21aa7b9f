/*
 * Click handler for the explanation link: it records a CommentsShare_Explain click event tagged
 * with the activity's class name. It then opens the stored URL through CommercialJumper, passing
 * no Commercial object.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ExplainClickListener implements View.OnClickListener {
	final EvaluateActivity activity;
	final String url;

	ExplainClickListener(EvaluateActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(View view) {
		JDMtaUtils.onClick(activity.getBaseContext(), "CommentsShare_Explain", EvaluateActivity.class.getName());
		CommercialJumper.jump((BaseActivity) activity, url, (Commercial) null);
	}
}
