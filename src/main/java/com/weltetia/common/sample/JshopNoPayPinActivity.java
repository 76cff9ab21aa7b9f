/*
 * Shows a coupon-claim screen with one button, whose click is handled by a PayPinClickListener
 * given this activity and the url and action extras from the launching intent.
 */
package com.weltetia.common.sample;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * 抢优惠券的时候 如果用户没有设置支付密码，则弹到该页面提示说请去设置支付密码
 *
 */
public class JshopNoPayPinActivity extends MyActivity {
	private TextView title;
	private Button noPayPinButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_no_pay_pin_activity);
		
		title = (TextView) findViewById(R.id.jshop_title_title_text);
		title.setText("领取优惠券");
		setTitleBack((ImageView) findViewById(R.id.jshop_title_left_img));
		String urlString= getIntent().getStringExtra("url");
		String action = getIntent().getStringExtra("action");
		
		noPayPinButton = (Button) findViewById(R.id.jshop_no_pay_pin_btn);
		
		// The extras are read once here, so the listener keeps the values the activity was started
		// with; either may be null if absent.
		noPayPinButton.setOnClickListener(new PayPinClickListener(JshopNoPayPinActivity.this,urlString,action));
		
	}
	
	
}
