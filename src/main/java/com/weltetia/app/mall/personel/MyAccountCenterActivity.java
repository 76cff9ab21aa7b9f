/*
 * Shows the account-center screen with a title, a back button and two tappable rows. Tapping the
 * security row or the easy-buy row builds a task bound to this activity and hands it to
 * LoginUser's executeLoginRunnable instead of running it directly.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 账户中心
 */

public class MyAccountCenterActivity extends MyActivity implements View.OnClickListener
{
	private TextView titleView;// 标题

	private RelativeLayout safeRow; // 帐户安全

	private RelativeLayout easyBuyRow;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The Log.D check means the debug call is made only when debug logging is on.
		if (Log.D)
			Log.d("MyAccountSecurityActivity", " onCreate -->> ");

		// The layout is inflated through ImageUtil with no parent, and the resulting view is
		// passed to setContentView.
		setContentView(ImageUtil.inflate(R.layout.my_account_center, null));

		titleView = (TextView) this.findViewById(R.id.titleText);
		titleView.setText(R.string.personel_account_center);

		ImageView titleBack = (ImageView) this.findViewById(R.id.title_back);
		setTitleBack(titleBack);
		safeRow = (RelativeLayout) findViewById(R.id.my_account_safe);
		easyBuyRow = (RelativeLayout) findViewById(R.id.my_easy_buy);

		// Only these two rows get this activity as click listener, so onClick receives clicks from
		// them.
		safeRow.setOnClickListener(this);
		easyBuyRow.setOnClickListener(this);

		String eventType = getIntent().getStringExtra("eventType");
		TextUtils.isEmpty(eventType);

	}

	@Override
	protected void onResume()
	{

		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.my_account_safe: // 帐户安全
				QueryAccountSecurityTask task = new QueryAccountSecurityTask(this);
				// The task is not run here; it goes to executeLoginRunnable together with this
				// activity.
				LoginUser.getInstance().executeLoginRunnable(this,task);
				break;
			case R.id.my_easy_buy:
				OpenEasyBuyAddressTask easyBuyTask = new OpenEasyBuyAddressTask(this);
				LoginUser.getInstance().executeLoginRunnable(this,easyBuyTask);
				break;
			case R.id.my_blank_note:
			    EmptyRunnable runnable = new EmptyRunnable(null);
			    LoginUser.getInstance().executeLoginRunnable(this, runnable);
				break;
		}

	}

}
