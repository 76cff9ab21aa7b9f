/*
 * Shows one game recharge order fetched by the order id passed in the intent. onCreate builds the
 * title and looks up the views, then either runs the login flow with an OrderRefreshRunnable or,
 * when logged in and online, sends the getGPOrderDetail request. The reply is handled by
 * OrderRequestListener, which is given this activity. The static helpers turn status codes into
 * the status label and the action-button label, and showCards lists any card numbers and
 * passwords.
 */
package com.weltetia.common.phonecharge.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;

public class GameChargeDetailActivity extends MyActivity implements OnClickListener{

	/**  充值游戏名**/
	TextView gameText;
	TextView orderStatusText;
	ImageView completeImage;
	/**  订单编号**/
	TextView orderIdText;
	/**  游戏点赠点数**/
	TextView orderNameText;
	/**  充值币种数量**/
	TextView numberText;
	/**  充值账号**/
	TextView accountText;
	/**  订单金额**/
	TextView priceText;
	/**  已减**/
	TextView subPriceText;
	/**  优惠券**/
	TextView copunPriceText;
	/**  合计金额**/
	TextView payPriceText;
	/**  充值区名称**/
	TextView quNameText;
	/**  充值区值**/
	TextView quValueText;
	/** 支付方式**/
	TextView payTypeText;
	/** 下单时间**/
	TextView orderTimeText;
	TextView noHttpText;
	Button chargeButton;
	RelativeLayout typeLayout;
	RelativeLayout accountLayout;
	RelativeLayout subPriceLayout;
	RelativeLayout copunPriceLayout;
	RelativeLayout tishiLayout;
	RelativeLayout extraLayout;
	View line4;
	TextView tishiText;

	
	GameOrder order;
	
	/**
	 * Holds this activity so that the request and card-row code can reach it by a plain field.
	 */
	GameChargeDetailActivity self = null;
	private String orderId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("QQGameTool_OrderDetailMain");
		setContentView(R.layout.lib_game_charge_detail);
		self = this;
		// Whatever the launching intent passes here, including null, is sent unchanged as the
		// orderId parameter.
		orderId = getIntent().getStringExtra("orderId");
		initTitleBar();
		initView();
	}
	

	private void initTitleBar() {
		setTitleBack((ImageView) findViewById(com.weltetia.app.pay.R.id.title_back));
		TextView titleText = ((TextView) findViewById(com.weltetia.app.pay.R.id.titleText));
		String str = "充值记录详情";
		titleText.setText(str);
	}
	
	/**
	 * 初始化布局
	 */
	private void initView()
	{
		gameText = (TextView) findViewById(R.id.lib_game_charge_confirm_game);
		orderStatusText = (TextView) findViewById(R.id.lib_game_charge_order_status);
		completeImage =  (ImageView) findViewById(R.id.complete);
		orderIdText = (TextView) findViewById(R.id.lib_game_charge_order_id);
		orderNameText = (TextView) findViewById(R.id.lib_game_charge_order_name);
		numberText = (TextView) findViewById(R.id.lib_game_charge_number);
		accountText = (TextView) findViewById(R.id.lib_game_charge_confirm_account);
		priceText = (TextView) findViewById(R.id.lib_game_charge_order_price);
		subPriceText = (TextView) findViewById(R.id.lib_game_charge_order_sub_price);
		copunPriceText = (TextView) findViewById(R.id.lib_game_charge_order_copun_price);
		payPriceText = (TextView) findViewById(R.id.lib_game_charge_pay_price);
		quNameText = (TextView) findViewById(R.id.qu_name);
		quValueText = (TextView) findViewById(R.id.qu_value);
		payTypeText = (TextView) findViewById(R.id.detail_pay_type_content);
		orderTimeText = (TextView) findViewById(R.id.detail_order_time_content);
		noHttpText = (TextView) findViewById(R.id.no_http);
		chargeButton = (Button) findViewById(R.id.charge_btn);
		
		typeLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_confirm_type_ll);
		accountLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_confirm_account_ll);
		subPriceLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_order_sub_price_ll);
		copunPriceLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_order_copun_price_ll);
		tishiLayout = (RelativeLayout) findViewById(R.id.tishi_lay);
		line4 = findViewById(R.id.line4);
		tishiText = (TextView) findViewById(R.id.tishi);
		extraLayout = (RelativeLayout) findViewById(R.id.lay3);
		
		
		// A logged-out user gets the login flow with an OrderRefreshRunnable for this activity
		// instead of a request.
		if (!LoginUserBase.hasLogin()) {
			LoginUser.getInstance().executeLoginRunnable(this, new OrderRefreshRunnable(this)); //弹出登录界面
		} else {
			//有网络,请求数据
			if(NetUtils.isNetworkAvailable()){
				// When logged in but offline, no request is sent and the views keep their layout
				// defaults.
				requestOrderDetail();
			}
		}
	}


	@Override
	public void onClick(View v) {
	}
	
	
	/**
	 * 请求订单详情
	 */
	final void requestOrderDetail() {
		// Queues an asynchronous request to the virtual host with the order id, a fixed appKey and
		// a fixed version; the result is handled by OrderRequestListener, which is given this
		// activity.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration
				.getVirtualHost());
		httpSetting.setFunctionId("getGPOrderDetail");
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.putJsonParam("appKey", "android");
		httpSetting.putJsonParam("version", "1.10");
		httpSetting.setEffect(1);
		httpSetting.setListener(new OrderRequestListener(GameChargeDetailActivity.this));
		self.getHttpGroupaAsynPool().add(httpSetting);
	}

	  /**
	   * Maps an order status code to its display label; several codes share a label, e.g. 2, 4 and
	   * 64 all read "正在交易".
	   */
	  public static String getOrderStatusText(int status)
	  {
	    String orderStatus;
	    if (status == 1) {
	    	orderStatus = "等待付款";
	    }else if (status == 2) {
	    	orderStatus = "正在交易";
	    }else if (status == 4) {
	    	orderStatus = "正在交易";
	    }else if (status == 8) {
	    	orderStatus = "交易完成";
	    }else if (status == 64) {
	    	orderStatus = "正在交易";
	    }else if (status == 128) {
	    	orderStatus = "等待付款";
	    }else if (status == 256) {
	    	orderStatus = "等待付款确认";
	    }else if (status == 512) {
	    	orderStatus = "订单确认中";
	    }else if (status == 1088) {
	    	orderStatus = "等待付款确认";
	    }else if (status == 1040) {
	    	orderStatus = "交易失败,退款处理中";
	    }else if (status == 2064) {
	    	orderStatus = "交易失败,退款处理中";
	    }else if (status == 4112) {
	    	orderStatus = "交易失败,退款处理中";
	    }else if (status == 16392) {
	    	orderStatus = "交易完成";
	    }else if (status == 112399) {
	    	orderStatus = "等待付款确认";
	    }else if (status == 112398) {
	    	orderStatus = "等待付款确认";
	    }else if (status == 16400) {
	    	orderStatus = "交易失败,退款处理中";
	    }
	    else
	    {
	    	// A code not listed gives an empty label rather than null.
	    	orderStatus = "";
	    }
	    return orderStatus;
	  }

	  /**
	   * Codes 1 and 128, both "等待付款" in getOrderStatusText, give "去支付"; every other code gives
	   * "再次购买", including codes labeled "等待付款确认".
	   */
	  public static String getActionText(int status, int whetherRecharge)
	  {
	    String action;
	    if (status == 1) {
	    	action = "去支付";
	    }else if (status == 128) {
	    	action = "去支付";
	    } else {
	    	action = "再次购买";
	    }
	    return action;
	  }
	  
		/**
		 * 显示卡信息
		 */
		final void showCards(ArrayList<CardInfo> cardsList){
			// Makes the card area visible and appends one row per card, so cardsList must be
			// non-null; an empty list shows the area with no rows.
			LinearLayout cardsLayout = (LinearLayout) findViewById(R.id.lib_game);
			cardsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < cardsList.size(); i++) {
				GameShowCardPassLay view = new GameShowCardPassLay(self);
				view.setCardNum(cardsList.get(i).cardNo);
				view.setCardPass(cardsList.get(i).cardPass);
				// A card with no number or no password has that row hidden, so only the fields
				// present are shown.
				if (TextUtils.isEmpty(cardsList.get(i).cardNo)) {
					view.hideCardNumLay();
				}
				if (TextUtils.isEmpty(cardsList.get(i).cardPass)) {
					view.hideCardPassLay();
				}
				cardsLayout.addView(view);
			}
		}
}
