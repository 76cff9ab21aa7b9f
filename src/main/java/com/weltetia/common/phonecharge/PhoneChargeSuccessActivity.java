/*
 * Shows the result of a finished top-up: onCreate binds the order views, posts the orderId extra
 * to recharge_queryOrderInfo with OrderQueryListener handling the reply, and turns part of the
 * lottery tip into a tappable link. Share, detail and close buttons each get their own listener
 * built with this activity, and notifyShareToFriends builds the share from lotteryUrl and the face
 * value text on screen.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.ShareUtil;

public class PhoneChargeSuccessActivity extends MyActivity {
	
	private Button shareButton;
	private Button detailButton;
	
	TextView statusView;
	TextView amountView;
	TextView phoneView;
	TextView faceValueView;
	TextView payView;
	TextView timeView;
	String orderId;
	/** The draw's address, from the order query's reply (lotteryUrl). */
	String lotteryUrl;
	
	private ImageView closeButton;
	private TextView lotteryTip;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_success);
		
		closeButton = (ImageView) findViewById(R.id.btnclose);
		shareButton = (Button) findViewById(R.id.btn_share);
		detailButton = (Button) findViewById(R.id.btn_detail);
		
		statusView = (TextView) findViewById(R.id.order_status);
		amountView = (TextView) findViewById(R.id.order_amount);
		phoneView = (TextView) findViewById(R.id.phonenumber);
		faceValueView = (TextView) findViewById(R.id.facevalue);
		payView = (TextView) findViewById(R.id.order_pay);
		timeView = (TextView) findViewById(R.id.order_time);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		// Only an empty id skips the query; the request uses a two-minute connect timeout.
		if (!"".equals(orderId)) {
			HttpSetting orderSetting = new HttpSetting();
			orderSetting.setUrl(ApiConfig.HOST);
			orderSetting.setFunctionId("recharge_queryOrderInfo");
			orderSetting.putJsonParam("orderId", orderId);
			orderSetting.setConnectTimeout(1000 * 120);
			orderSetting.setListener(new OrderQueryListener(this));
			getHttpGroupaAsynPool().add(orderSetting);
		}

		lotteryTip = (TextView) findViewById(R.id.lottery_tip);
		lotteryTip.append(Html.fromHtml("恭喜您获得抽奖机会！点击此处参与抽奖"));
		// LinkMovementMethod is what lets a clickable span in this view receive taps.
		lotteryTip.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = lotteryTip.getText();
		if (text instanceof Spannable) {
			text.length();
	        SpannableStringBuilder style = new SpannableStringBuilder(text);
	        // Spans from the HTML conversion are cleared, then characters 10 to 13 (end index 14
	        // is exclusive) get the click span; in the appended text these are 点击此处 ("click here")
	        // when the view started empty.
	        style.clearSpans();
	        style.setSpan(new LinkSpanClickListener(this), 10,14,
	                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        lotteryTip.setText(style);
	        
		}
		shareButton.setOnClickListener(new ShareClickListener(this));
		detailButton.setOnClickListener(new BackClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
	   
	}

	/** Shares the charge and the draw's address through the app's share panel. */
	final void notifyShareToFriends() {
		// lotteryUrl starts null and is not assigned in this class; the message uses whatever
		// faceValueView shows at the moment of the call.
		ShareUtil.panel(this, new ShareInfo(lotteryUrl, "手机充值", "我刚充值了" + faceValueView.getText() + "，还获得了抽奖机会", null, "phonecharge"));
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
}
