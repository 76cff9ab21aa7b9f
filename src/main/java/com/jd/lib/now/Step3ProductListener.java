/*
 * Opens ProductWebActivity with the device's sn filled into the page URL's sn parameter and a
 * "type" extra of "add", then finishes Step3Activity; a null sn becomes the text "null".
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

final class Step3ProductListener implements View.OnClickListener {

	final Step3Activity activity;

	Step3ProductListener(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity, ProductWebActivity.class);
		i.putExtra("url",
			String.format("http://api.vendor.example/goods.html?sn=%s", new Object[] { activity.sn }));
		i.putExtra("type", "add");
		activity.startActivity(i);
		activity.finish();
	}

}
