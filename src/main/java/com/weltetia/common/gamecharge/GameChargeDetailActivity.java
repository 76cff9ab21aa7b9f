/*
 * Shows one top-up order's details and can request payment for it. onCreate binds the detail views
 * and, when the network is up, sends a detail request for the intent's orderId that
 * OrderDetailListener handles. requestPay sends a pay request for the same order through the same
 * asynchronous HTTP pool, with PayListener handling the reply.
 */
package com.weltetia.common.gamecharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 充值订单详情页
 */
public class GameChargeDetailActivity extends MyActivity implements View.OnClickListener {
	/**
	 * Set to this in onCreate; requestPay reaches the HTTP pool through it, so it must not be
	 * called before onCreate.
	 */
	GameChargeDetailActivity self = null;
	/**
	 * Overwritten from the "orderId" intent extra in onCreate, which gives null if the extra is
	 * missing.
	 */
	String orderId = "";
	TextView orderNumberView;
	TextView orderTimeView;
	TextView productNameView;
	TextView priceView;
	TextView statusView;
	TextView payTypeView;
	TextView rechargeAccountView;
	TextView amountView;
	TextView couponView;
	TextView discountView;
	private TextView payAmountView;
	TextView pointsView;
	private TextView remarkView;
	TextView stateView;
	Button cancelButton;
	LinearLayout row1Layout, row2Layout, row3Layout, row4Layout;
	ImageView iconView, arrowView;
	TextView tipView;
	/**
	 * requestPay reads the order price from here, so this must be filled before payment is
	 * requested.
	 */
	ChargeOrderDetail orderDetail;

	/**
	 * 请求订单支付
	 */
	static void requestPay(GameChargeDetailActivity activity, String orderId) {
		// The order price is cast to int, which drops any fraction (12.9 becomes 12), before
		// ChargePriceUtil formats it as the "orderPrice" parameter.
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("getQRecgPay");
		setting.putJsonParam("orderId", orderId);
		setting.putJsonParam("orderPrice", ChargePriceUtil.formatPrice(String.valueOf((int) activity.orderDetail.getOrderPrice())));
		setting.putJsonParam("appid", "yxcz_android");
		setting.setEffect(1);
		setting.setListener(new PayListener(activity));
		activity.self.getHttpGroupaAsynPool().add(setting);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.game_charge_detail_activity);
		self = this;
		orderId = getIntent().getStringExtra("orderId");
	    setTitleBack((ImageView)findViewById(R.id.back_btn));
	    TextView title = (TextView) findViewById(R.id.title);
	    title.setText("充值记录详情");
	    orderNumberView = (TextView) findViewById(R.id.game_charge_order_number_value);
	    orderTimeView = (TextView) findViewById(R.id.game_charge_order_time_value);
	    productNameView = (TextView) findViewById(R.id.game_charge_product_name_value);
	    priceView = (TextView) findViewById(R.id.game_charge_price_value);
	    statusView = (TextView) findViewById(R.id.game_charge_status_value);
	    payTypeView = (TextView) findViewById(R.id.game_charge_pay_type_value);
	    rechargeAccountView = (TextView) findViewById(R.id.game_charge_recharge_account_value);
	    amountView = (TextView) findViewById(R.id.game_charge_recharge_amount_value);
	    couponView = (TextView) findViewById(R.id.game_charge_coupon_value);
	    discountView = (TextView) findViewById(R.id.game_charge_discount_value);
	    payAmountView = (TextView) findViewById(R.id.game_charge_pay_amount_value);
	    pointsView = (TextView) findViewById(R.id.game_charge_points_value);
	    remarkView = (TextView) findViewById(R.id.game_charge_invoice_remark_value);
	    stateView = (TextView) findViewById(R.id.state);
	    cancelButton = (Button) findViewById(R.id.cancel_order);
	    row1Layout = (LinearLayout) findViewById(R.id.game_charge_layout_status);
	    row2Layout = (LinearLayout) findViewById(R.id.game_charge_layout_discount);
	    row3Layout = (LinearLayout) findViewById(R.id.game_charge_layout_pay_type);
	    row4Layout = (LinearLayout) findViewById(R.id.game_charge_layout_payment);
	    iconView = (ImageView) findViewById(R.id.game_charge_order_icon);
	    arrowView = (ImageView) findViewById(R.id.game_charge_arrow);
	    tipView = (TextView) findViewById(R.id.game_charge_tip);
		// Without a network, only a toast is shown and no request is made, so the detail views
		// keep their layout defaults.
		if (!NetUtils.isNetworkAvailable()) {  
			ToastUtils.showToast(self, "网络在开小差，检查后再试吧");
		} else {		
			HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
			setting.setFunctionId("getQRecgOrderDetail");
			setting.putJsonParam("pin", LoginUserBase.getLoginUserName());
			setting.putJsonParam("orderId", orderId);
			setting.putJsonParam("appKey", "android");		
			setting.setEffect(1);
			setting.setListener(new OrderDetailListener(this));
			self.getHttpGroupaAsynPool().add(setting);
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	


	/**
	 * Only status codes 1 and 128 give the "去支付" label; any other code, such as 2, gives "".
	 */
	public static String payStatusText(int payStatus) {
		if (payStatus == 1 || payStatus == 128) {
			return "去支付";			
		}		
		return "";
	}
	
}
