/*
 * Standalone activity that only inflates R.layout.faxian_activity; JDFaxianFragment binds a
 * title-bar back button when this class is its host.
 */
package com.weltetia.app.mall.faxian;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class Faxian4EventActivity extends MyActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.faxian_activity);
	}
}
