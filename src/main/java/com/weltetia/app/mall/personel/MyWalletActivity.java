/*
 * Drives the wallet screen: it inflates the layout, registers itself as click listener on six
 * rows, and on creation sends one "newUserInfo" request carrying the logged-in user's info, whose
 * reply goes to WalletUserInfoListener. Taps on the balance and bean rows go through
 * queryWalletItem, and the querying flag keeps those to one request in flight. The coupon and
 * gift-card rows open MyCouponAndGiftCardActivity with a "type" extra. The NPS HTTP group built in
 * onCreate is resumed and paused along with the activity.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.RequestHelper;

public class MyWalletActivity extends MyActivity implements View.OnClickListener {

	private RelativeLayout balanceLayout;
	private RelativeLayout couponLayout;
	private RelativeLayout jingBeanLayout;
	private RelativeLayout giftCardLayout;
	private RelativeLayout cardLayoutE;
	private RelativeLayout cardLayoutF;

	TextView balanceText;
	TextView couponText;
	TextView jingBeanText;
	TextView giftCardText;
	/**
	 * Gift-card counts are forwarded unchanged in the gift-card intent; they start at 0 and are
	 * package-visible, so 0 is sent unless something sets them first.
	 */
	long cardCount = 0;
	long ecardCount = 0;
	boolean querying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before any request is queued; onResume and onPause null-check it because they act
		// only on this group.
		mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), MyWalletActivity.class.getSimpleName(), "", false);
		setContentView(ImageUtil.inflate(R.layout.mywallet,null));

		TextView title =(TextView)findViewById(R.id.mmproductTitle);
        title.setText(R.string.mywallet);
		ImageView backbtn = (ImageView) findViewById(R.id.myback);
		setTitleBack(backbtn);

		balanceLayout = (RelativeLayout)findViewById(R.id.balance_layout);
		couponLayout = (RelativeLayout)findViewById(R.id.coupon_layout);
		jingBeanLayout = (RelativeLayout)findViewById(R.id.jingbean_layout);
		giftCardLayout = (RelativeLayout)findViewById(R.id.giftcard_layout);
		cardLayoutE = (RelativeLayout)findViewById(R.id.card_layout_e);
		cardLayoutF = (RelativeLayout)findViewById(R.id.card_layout_f);
		
		balanceText = (TextView)findViewById(R.id.balance_text);
		couponText = (TextView)findViewById(R.id.coupon_text);
		jingBeanText = (TextView)findViewById(R.id.jingbean_text);
		giftCardText = (TextView)findViewById(R.id.giftcard_text);

		balanceLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		jingBeanLayout.setOnClickListener(this);
		giftCardLayout.setOnClickListener(this);
		cardLayoutE.setOnClickListener(this);
		cardLayoutF.setOnClickListener(this);


		String eventType = getIntent().getStringExtra("eventType");
		TextUtils.isEmpty(eventType);
		
		HttpSetting setting = new HttpSetting();
		setting.setEffect(0);
		setting.setFunctionId("newUserInfo");
		setting.setJsonParams(LoginUserBase.getLoginUserInfo());
		RequestHelper requestHelper = new RequestHelper(setting);

		// The helper wraps this same setting and is created before the listener is attached, so
		// the listener receives the helper for its own request.
		setting.setListener(new WalletUserInfoListener(this, requestHelper));
		setting.setEffect(0);

		addHttpGroupWithNPSSetting(setting);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mHttpGroupWithNPS != null){
			mHttpGroupWithNPS.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mHttpGroupWithNPS != null){
			mHttpGroupWithNPS.pause();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.balance_layout:
			// While a query is pending, further taps on the balance or bean row are dropped, not
			// queued.
			if (!querying) queryWalletItem("queryBalance");
			break;
		case R.id.jingbean_layout:
			if (!querying) queryWalletItem("queryJingBean");
			break;
		case R.id.coupon_layout:
			Intent couponIntent = new Intent(this, MyCouponAndGiftCardActivity.class);
			couponIntent.putExtra("type", "coupon");
			startActivity(couponIntent);
			break;
		case R.id.giftcard_layout:
			Intent giftCardIntent = new Intent(this, MyCouponAndGiftCardActivity.class);
			giftCardIntent.putExtra("type", "giftCard");
			giftCardIntent.putExtra("ecardcount",ecardCount);

			giftCardIntent.putExtra("cardcount", cardCount);
			startActivity(giftCardIntent);
			break;
		}
	}

	
	/**
	 * Every query uses the "jdHomeShowItem" function; the functionId argument ("queryBalance" or
	 * "queryJingBean") only reaches the listener, which is how the two rows are told apart.
	 */
	private void queryWalletItem(String functionId) {
		// cleared again by the listener once the request is done
		querying = true;
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("jdHomeShowItem");
		RequestHelper requestHelper = new RequestHelper(setting);
		setting.setListener(new WalletItemQueryListener(this, functionId, requestHelper));
		// Asks the HTTP layer to notify the user; the onCreate request leaves this flag unset.
		setting.setNotifyUser(true);

		addHttpGroupWithNPSSetting(setting);
	}

}
