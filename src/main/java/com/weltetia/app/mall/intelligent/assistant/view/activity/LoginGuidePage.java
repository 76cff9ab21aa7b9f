/*
 * Shows the login guide page with two tappable views, one to skip login and one to go to login,
 * each handled by its own listener. The launching intent's extras are kept in the package-visible
 * field bundle, which is null when the intent carries none.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;

public class LoginGuidePage extends BaseActivity {

	Bundle bundle;
	private View notLoginView;
	private View goLoginView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page id is set before the layout is inflated.
		setPageId("JDAI_LOGIN");
		setContentView(R.layout.intelligent_assistant_login_guide_page);
		notLoginView = findViewById(R.id.notLogin);
		notLoginView.setOnClickListener(new NotLoginClickListener(this));
		bundle = getIntent().getExtras();
		goLoginView = findViewById(R.id.goLogin);
		goLoginView.setOnClickListener(new GoLoginClickListener(this));
	}
}
