/*
 * Shows the network tips screen with a title and a back button, and calls setNetworkModel(false)
 * when created.
 */
package com.weltetia.app.mall.more;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class NetworkTipsActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.networktips_activity);
		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText(R.string.network_tips_title);
		ImageView backImageView = (ImageView) findViewById(R.id.title_back);
		// setTitleBack gets the back image view found in this layout.
		setTitleBack(backImageView);
		this.setNetworkModel(false);
	}

}
