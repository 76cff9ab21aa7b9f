/*
 * Shows a guide page and sends taps on its one tappable view to GreenHandsClickListener, keeping
 * the launching intent's extras in the package-visible field bundle.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;

public class GreenHandsGuide extends BaseActivity {

	Bundle bundle;
	private View rogerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras returns null when the intent carries no extras, so bundle may be null.
		bundle = getIntent().getExtras();
		setContentView(R.layout.green_hands_guide_page);
		rogerView = findViewById(R.id.myRoger);
		rogerView.setOnClickListener(new GreenHandsClickListener(this));
	}
}
