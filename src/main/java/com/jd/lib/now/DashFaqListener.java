/*
 * Opens the FAQ page in Html5Activity when clicked, passing the page address in the "url" intent
 * extra.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

import com.jd.lib.now.html.Html5Activity;

final class DashFaqListener implements View.OnClickListener {

	final DashMainActivity activity;

	DashFaqListener(DashMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent();
		i.putExtra("url", "http://api.vendor.example/faq.html");
		i.setClass(activity, Html5Activity.class);
		activity.startActivity(i);
	}

}
