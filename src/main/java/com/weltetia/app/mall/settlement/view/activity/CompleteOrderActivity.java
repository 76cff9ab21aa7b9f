/*
 * Shows the page reached after an order is submitted. onCreate reads order data from the launching
 * intent's extras, binds the views, starts the check-mark animation and fills in the payment rows:
 * one row per child order for mixed payment, otherwise a single row. It then sends the
 * asynchronous "orderContinue" request and adds a recommendation view. The fields filled by
 * initData are shared state for every later step, so initData must run before initComponent.
 * Package-visible methods such as showNotify, setupButtons and doOnlinePay are not called inside
 * this class; the helper objects built here are each handed this activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.AppActivityManager;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.settlement.CompanyPayInfoView;
import com.weltetia.app.mall.shopping.JDShoppingCartManager;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ContinueJumpHelper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.ActivitiesCarouselFigureView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkCouponCenterHelper;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderContinueShowAttention;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.settlement.ManfanPromotion;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.sample.jshop.utils.DynamicParamsParser;
import com.weltetia.common.ui.LoadingDialog;
import com.weltetia.common.utils.DefaultHttpSetting;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields without the private modifier stay package-visible, so the helper classes built with this
 * activity can read or write them.
 */
public class CompleteOrderActivity extends MyActivity {
	
	final String TAG = CompleteOrderActivity.class.getSimpleName();
	
	/**
	 * Despite its name, initComponent reuses this as a right-aligned text button in the title bar,
	 * labelled from a string resource, whose clicks go to FlagCallback.
	 */
	private TextView shoppingCarCount;
	
	TextView mTitle;
	
	/**
	 * 支付方式
	 */
	private String orderWay;
	
	/** 订单号 */
	String orderId;
	
	/**
	 * 支付金额
	 */
	private String amount;
	
	/**
	 * 订单消息
	 */
	private String message;
	
	/**
	 * Holds either the single-order message or the mixed-payment message, and is hidden when that
	 * text is empty.
	 */
	TextView payMsgText;
	/**
	 * Made visible only when the order is not flagged as a no-register order, showing the masked
	 * mobile number.
	 */
	TextView noRegisterTips;
	/**
	 * setupButtons labels and wires this button from the response's "button1" object;
	 * goFirstPageButton takes "button2".
	 */
	Button checkOrderButton;
	Button goFirstPageButton;
	Button goPayMoneyButton;
	
	/**
	 * Stays hidden until showNotify fills notifyMsgText and sets up notifyShareText.
	 */
	private RelativeLayout notifyLayout;
	private TextView notifyMsgText;
	private TextView notifyShareText;
	
	/** 最终支付时是否支持在线支付，如果为false则不进行在线支付 */
	private Boolean allowOnlinePay;
	
	/**
	 * Read only when isNoRegisterOrder is false, and masked in initComponent before it is
	 * displayed.
	 */
	private String mobileNumber;
	RelativeLayout layout1;
	/** 跳转列表 */
	GridView skipGridView;
	private MySimpleAdapter skipAdapter;
	/**
	 * Written only through FlagUpdater, which is handed to the carousel view.
	 */
	boolean isCarouselPlayed;
	
	/**
	 * hideOrderInfo shows this layout and showMixPayInfo hides it again once child rows are added.
	 */
	private LinearLayout noDataLayout;
	private LinearLayout payAndWayLayout;
	private LinearLayout orderCompleteLayout;
	
	private LinearLayout singleOrderInfoLayout;
	private RelativeLayout submitInfoLayout;
	private ImageView completeIconView;
	private ScrollView scrollView;
	
	private NewCurrentOrder currentOrder;
	/**
	 * loadChildPayInfo fills this and childPrice from the child order whose paymentId is 4;
	 * doOnlinePay does nothing while either is empty.
	 */
	private String childOrderId;
	private String childPrice;
	
	/** 域账号 */
	private String transfersCode;
	
	/** 账户名称 */
	private String accountName;
	
	/** 账户 */
	private String account;
	
	/** 开户行 ：*/
	private String bankOfAccount;
	
	/** 银联*/
	private String unionPay;
	
	/** 仅背景色区域外说明 ：*/
	private String transfersCodeDes;
	
	/** 说明 */
	private String explain;
	
	/**
	 * Parsed as JSON in requestOrderContinue; a parse failure is caught and the parameter is left
	 * out.
	 */
	private String transferJson;
	
	/**
	 * Preferred over the bundled icon as the share logo; recycled and set to null in onDestroy.
	 */
	Bitmap shareBitmap;
	private boolean payTypeAllowed;
	
	/**
	 * Converted from 100 dp once, when the activity is constructed, and used as the carousel
	 * width.
	 */
	private final int carouselWidthPx = DPIUtil.dip2px(100);
	
	/**
	 * Passed to CommonUtil.doPayFinishForward by forwardSuccessPage.
	 */
	String forwardOrderId;
	
	/**
	 * Created by initLoadingDialog with a translucent theme.
	 */
	LoadingDialog loadingDialog;

	/** 推荐栏 */
	private RecommendProductPageView recommendView;
	
	/**
	 * Created by showXView; onResume and onStop pass the lifecycle on only when it exists.
	 */
	private IXView xView;
	/**
	 * Taken from the "skus" extra and passed to the recommendation view.
	 */
	private String[] skus;
	
	// 关注JSHOP相关
	private View jshopView;
	/**
	 * Visible when the shop is not followed; unfollowLayout is visible when it is.
	 */
	LinearLayout followLayout;
	LinearLayout unfollowLayout;
	

	private RelativeLayout followJshopLayout;
	private ImageView shopLogoView;
	private TextView shopNameView, followTitleView;
	
	/** jshop动态化类 */
	DynamicParamsParser jshopHelper;
	
	// 混合支付
	private String paymentCode;
	/**
	 * Preferred over orderWay as the payment label that showCarousel reports.
	 */
	private String factPaymentName;
	private boolean  isBindBankCard;	
	/**
	 * Chooses per-child payment rows (true) or one combined row (false) in onCreate.
	 */
	boolean isMixPayMent;
	/**
	 * Records whether payResultReceiver is registered, so doOnlinePay registers it at most once;
	 * onDestroy resets it.
	 */
	private boolean isRegister;
	/**
	 * Obtained from the application context before the extras are checked, so it is set even when
	 * no extras arrive.
	 */
	private LocalBroadcastManager localBroadcastManager;
    private String mUnionPayDes;
    
    /** 
     * 未注册订单
     */
    private boolean isNoRegisterOrder=false;
    
    /**
     * When false, initData starts a cart sync without waiting for a response.
     */
    private boolean isEasyBuy;

    /**
     * initData must come first because initComponent reads currentOrder, isNoRegisterOrder,
     * mobileNumber and the transfer fields. initComponent must come before startLoadingAnimation,
     * which uses completeIconView. The order-continue request goes out only after the views exist,
     * because its response updates them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_order);
      
        initData();
        initComponent();
        startLoadingAnimation();
        if(isMixPayMent) {
        	showMixPayInfo();
        }else{
            // The single-row layout replaces anything already in payAndWayLayout.
            LayoutInflater inflater = LayoutInflater.from(CompleteOrderActivity.this);  
            View pay = inflater.inflate(R.layout.complete_order_pay, null);
            TextView payWayContent = (TextView) pay.findViewById(R.id.pay_way_text);
            TextView payMoneyContent = (TextView) pay.findViewById(R.id.pay_money_content);
            payAndWayLayout.setVisibility(View.VISIBLE);
            payAndWayLayout.removeAllViews();
            payAndWayLayout.addView(pay);
        	// amount and orderWay are null when the intent had no extras; the layout's default
        	// text then stays.
        	if(amount != null){
        		payMoneyContent.setText("¥"+amount);
        	}
        	if(orderWay != null){
        		payWayContent.setText(orderWay);
        	} 
        	// The message is shown only when it has characters left after trimming; a string of
        	// spaces hides the view.
        	if(message != null && !TextUtils.isEmpty(message.trim())){
        		payMsgText.setVisibility(View.VISIBLE);
        		payMsgText.setText(message);
        	}else {
        		payMsgText.setVisibility(View.GONE);
        	} 
        }
    	
        requestOrderContinue();
        setPageId("Neworder_Success");
        initRecommend(skus);
    }
    /**
     * Falls back to hideOrderInfo when the order, its child info or its child list is missing or
     * empty.
     */
    private void showMixPayInfo() {
    	if(currentOrder == null){
    		hideOrderInfo();
    		return;
    	}
    	SubmitChildOrderInfo submitChildOrderInfo = currentOrder.getSubmitChildOrderInfo();
    	if(submitChildOrderInfo == null){
    		hideOrderInfo();
    		return;
    	}
    	
        ArrayList<SubmitChildOrderInfo.ChildOrderInfo> list = submitChildOrderInfo.getChildOrderList();
        if(list == null || list.isEmpty()){
        	hideOrderInfo();
        	return;
        }
        payAndWayLayout.removeAllViews();
		if(list.size() > 0) {
			payAndWayLayout.setVisibility(View.VISIBLE);
			//实例化控件
			TextView payWayContent;
			TextView payMoneyContent;
            // Each child order adds one inflated row, for example paymentType "A" and price
            // "10.00" give "A : " and "¥10.00".
            for(int i = 0, size = list.size(); i < size; i++) {
                LayoutInflater inflater = LayoutInflater.from(CompleteOrderActivity.this);  
                LinearLayout pay = (LinearLayout) inflater.inflate(R.layout.complete_order_pay_and_way, null);
                payWayContent = (TextView) pay.findViewById(R.id.pay_way_content);
                payMoneyContent = (TextView) pay.findViewById(R.id.pay_money_content);
                payWayContent.setText(list.get(i).paymentType + " : ");
                payMoneyContent.setText("¥"+list.get(i).price);
                payAndWayLayout.addView(pay);
            }
        }
		String mixMsg = submitChildOrderInfo.mixMsg;
		if(!TextUtils.isEmpty(mixMsg)){
			payMsgText.setVisibility(View.VISIBLE);
			payMsgText.setText(mixMsg);
		}else{
			payMsgText.setVisibility(View.GONE);
		} 
		
		noDataLayout.setVisibility(View.GONE);
    }
    
    
    /**
     * Leaves the child fields unchanged when the list is null or has more than two entries. When
     * several entries have paymentId 4, the last one wins, and earlier values are never cleared.
     */
    final void loadChildPayInfo(){
		if(currentOrder == null){
    		return;
    	}
    	SubmitChildOrderInfo submitChildOrderInfo = currentOrder.getSubmitChildOrderInfo();
    	if(submitChildOrderInfo == null){
    		return;
    	}
		ArrayList<SubmitChildOrderInfo.ChildOrderInfo> infos = submitChildOrderInfo.getChildOrderList();
		if(infos == null || infos.size() > 2){
			return;
		}
		for(SubmitChildOrderInfo.ChildOrderInfo info:infos){
			if (4 == info.paymentId) {
				childOrderId = info.orderId;
				childPrice = info.price;
			}
		} 
	}
	/**
	 * Replaces the order summary with the no-data layout.
	 */
	private void hideOrderInfo(){
		submitInfoLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		singleOrderInfoLayout.setVisibility(View.GONE);
	}

	/**
	 * Supplies the order id under "orderId"; the value is null when the extras had none.
	 */
	@Override
	public Map<String, String> getParams_2()
	{
		Map<String,String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		return params;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if (xView != null) {
			xView.onResume();
		}
	}
	/**
	 * Reports recommendation exposure when the page leaves the screen, then passes the stop to
	 * xView.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		if (recommendView != null) {
			recommendView.sendExposureMta();
		}
		if (xView != null) {
			xView.onStop();
		}
	}
	/**
	 * The receiver is unregistered whenever the manager exists, whether or not isRegister was set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(localBroadcastManager != null && payResultReceiver != null){
			 isRegister = false;
			 localBroadcastManager.unregisterReceiver(payResultReceiver);
		 }
		if (shareBitmap != null) {
			shareBitmap.recycle();
			shareBitmap=null;
		}
	}

	/**
	 * With no extras, it returns after getting the broadcast manager, and every other field keeps
	 * its default.
	 */
	private void initData() {
		localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle == null){
			return;
		}
		currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
		orderWay = bundle.getString("order_way");
		orderId = bundle.getString("order_no");
		amount = bundle.getString("order_money");
		message = bundle.getString("order_msg");
		//混合支付
		isMixPayMent = bundle.getBoolean("isMixPayMent", false);
		paymentCode = bundle.getString("paymentCode");
		factPaymentName = bundle.getString("factPaymentName");
		if(Log.D){
			Log.d(TAG, "订单完成页支付方式: order_way = "+orderWay + " factPaymentName = " + factPaymentName);
		} 
		isBindBankCard = bundle.getBoolean("isBindBankCard");
		// Defaults to true, so the mobile number is read only when the extra is explicitly false.
		isNoRegisterOrder = bundle.getBoolean("isNoRegisterOrder",true);
		if(!isNoRegisterOrder){
			mobileNumber = bundle.getString("MobileNumber");
		}
		isEasyBuy = bundle.getBoolean("is_Easy_Buy");
		// allowOnlinePay stays null when the key is absent, which makes isOnlinePay fall back to
		// comparing orderWay.
		if (bundle.containsKey("allowOnlinePay")) {
			this.allowOnlinePay = bundle.getBoolean("allowOnlinePay");
		}
		if(!isEasyBuy){
			JDShoppingCartManager.syncCartNoResponse(this);
		}
		skus = bundle.getStringArray("skus");
		
		transfersCode =bundle.getString("transfersCode");
	    accountName =bundle.getString("accountName");
	    account=bundle.getString("account");
	    bankOfAccount=bundle.getString("bankOfAccount");
	    unionPay=bundle.getString("unionPay");
	    mUnionPayDes = bundle.getString("unionPayDes");
		transfersCodeDes=bundle.getString("transfersCodeDes");
		explain=bundle.getString("explain");
		
	    transferJson = bundle.getString("transferJson");
	}
	
	/**
	 * Created with this activity when the activity is constructed; doOnlinePay registers it later.
	 */
	public BroadcastReceiver payResultReceiver = new PayResultReceiver(this);
	
	private void initComponent() {
		notifyLayout = (RelativeLayout) findViewById(R.id.fill_order_complete_notify);
		notifyMsgText = (TextView) findViewById(R.id.fill_order_complete_notify_msg);
		notifyShareText = (TextView) findViewById(R.id.fill_order_complete_notify_share);
		scrollView = (ScrollView) findViewById(R.id.regist_scroller);
		orderCompleteLayout = (LinearLayout) findViewById(R.id.order_complete_layout);
		payAndWayLayout = (LinearLayout) findViewById(R.id.complete_pay_and_way);
		CompanyPayInfoView companyLayout = (CompanyPayInfoView) findViewById(R.id.company_pay_info_layout);
		// The company transfer details appear only when an order is present, the amount parses
		// above zero and the payment type id is 5.
		if (currentOrder != null && isAmountPositive() && currentOrder.getIdPaymentType() == 5) {
			companyLayout.setVisibility(View.VISIBLE);
			companyLayout.setPayInfo(explain, accountName, account, bankOfAccount, unionPay, mUnionPayDes, transfersCode, transfersCodeDes);
		} else {
			companyLayout.setVisibility(View.GONE);
		}
		
		payMsgText = (TextView) findViewById(R.id.pay_msg_content);
		mTitle = (TextView) findViewById(R.id.titleText);
		noRegisterTips = (TextView) findViewById(R.id.complete_no_register_tips);
		noDataLayout = (LinearLayout) findViewById(R.id.oreder_complete_no_data);
		singleOrderInfoLayout = (LinearLayout) findViewById(R.id.submit_complete_order_info_single);
		submitInfoLayout = (RelativeLayout) findViewById(R.id.submit_info);
		checkOrderButton = (Button) findViewById(R.id.check_order);
		goFirstPageButton = (Button) findViewById(R.id.go_first_page);
		goPayMoneyButton = (Button) findViewById(R.id.go_pay_money);
		
		// Keeps the first five characters and everything from index 8, so "13812345678" becomes
		// "13812***678". The mobile number must be non-null and at least eight characters long.
		if(!isNoRegisterOrder){
			// 隐藏手机号第 6 到 8 位
			String bindPhone =mobileNumber.substring(0,5) + "***" + mobileNumber.substring(8);
			noRegisterTips.setText("您的手机号"+ bindPhone+"已注册为示例商城账号，短信密码即为您的登录密码");
			noRegisterTips.setVisibility(View.VISIBLE);
		}
		
		shoppingCarCount = (TextView) findViewById(R.id.shopping_car_count);
		RelativeLayout.LayoutParams params;
		// The title depends on the global Constants.bEasyBuy flag, not on the isEasyBuy extra.
		if(Constants.bEasyBuy) 
			mTitle.setText(R.string.complete_order_confirm);
		else
			mTitle.setText(R.string.fill_order_submit_sucess);

		// getTextSize returns pixels, but setTextSize(float) expects sp, so the value is divided
		// by scaledDensity. For example, 48 px at scaledDensity 3 gives 16 sp, which makes the
		// right-hand button match the title size.
		mTitle = (TextView) findViewById(R.id.titleText);
		mTitle.setGravity(Gravity.CENTER);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float scaledDensity = displayMetrics.scaledDensity;
		float textSize = 0;
		if (mTitle != null) {
			textSize = mTitle.getTextSize();
		} else {
			textSize = getResources().getDimension(R.dimen.fill_order_submit_sucess);
		}
		
		if (scaledDensity > 0) {
			textSize = textSize / scaledDensity;
		}
		// Pins the button to the right edge of the title bar, centred vertically, with a 10 dp
		// right margin.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(0, 0, DPIUtil.dip2px(10), 0);
		shoppingCarCount.setLayoutParams(params);
		shoppingCarCount.setVisibility(View.VISIBLE);
		shoppingCarCount.setTextSize(textSize);
		shoppingCarCount.setText(this.getString(R.string.fill_order_address_list_edit_finish));
		shoppingCarCount.setTextColor(getResources().getColor(R.color.common_title_right_textview_color));
		shoppingCarCount.setBackgroundColor(getResources().getColor(R.color.transparent));
		shoppingCarCount.setOnClickListener(new FlagCallback(this));
		layout1 = (RelativeLayout) findViewById(R.id.complete_layout_1);
		skipGridView = (GridView) (findViewById(R.id.skip_list_gridview));

		completeIconView = (ImageView) findViewById(R.id.complete_order_icon);
		
		followLayout = (LinearLayout) findViewById(R.id.ll_complete_order_follow);
		unfollowLayout = (LinearLayout) findViewById(R.id.ll_complete_order_unfollow);
		jshopView = findViewById(R.id.fill_order_complete_jshop);
		
		followJshopLayout = (RelativeLayout) findViewById(R.id.rl_complete_follow_jshop);
		shopLogoView = (ImageView) findViewById(R.id.iv_complete_follow_jshop_icon);
		shopNameView = (TextView) findViewById(R.id.tv_complete_follow_jshop_name);
		followTitleView = (TextView) findViewById(R.id.tv_complete_follow_title);
	}
	
	/**
	 * An explicit allowOnlinePay extra wins; without it, the result is whether orderWay equals the
	 * fixed online-payment label.
	 */
	final boolean isOnlinePay() {
		if (this.allowOnlinePay == null) {
			return "在线支付".equals(this.orderWay);
		}
		return this.allowOnlinePay;
	}
	
	/**
	 * Empty text gives false. Unparsable text is caught and leaves the value at 0, so "abc" gives
	 * false, "0" gives false and "12.50" gives true.
	 */
	final boolean isAmountPositive() {
		boolean result = false;
		if (!TextUtils.isEmpty(this.amount)) {
			float value = 0;
			try {
				value = Float.valueOf(this.amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (value > 0f) {
				result = true;	
			}
		}
		return result;
	}
	
	final void initLoadingDialog() {
		loadingDialog = new LoadingDialog(this, R.style.jd_Theme_Translucent);
	}
	
	/**
	 * Shows the message through a runnable queued with the activity's post method.
	 */
	final void postStatus(String msg) {
		this.post(new ShowToastRunnable(this, msg));
	}
	
	final void postRefresh() {
		this.post(new RefreshRunnable(this));
	}
	
	/**
	 * Builds the payment JSON. orderTypeCode is "1" for presale and "0" otherwise, and orderType
	 * defaults to "0" unless the submit info supplies one. It returns before building anything
	 * when loadChildPayInfo has not found a child order id and price.
	 */
	final void doOnlinePay() {
		if (currentOrder == null) {
			return;
		}
		String orderTypeCode = currentOrder.getIsPresale() ? "1" : "0";
		String orderType = "0";
		
		SubmitOrderInfo submitOrderInfo = currentOrder.getSubmitOrderInfo();
		if (submitOrderInfo != null && !TextUtils.isEmpty(submitOrderInfo.getOrderType())) {
			orderType = submitOrderInfo.getOrderType();
		}
		
		if (TextUtils.isEmpty(childOrderId) || TextUtils.isEmpty(childPrice)) {
			return;
		}
		
		JSONObject data = new JSONObject();
		try {
			data.put("orderId", childOrderId);
			data.put("orderType", orderType);
			data.put("orderTypeCode", orderTypeCode);
			data.put("payablePrice", childPrice);
			data.put("fromActivity", "1");
			if(!TextUtils.isEmpty(paymentCode)){
				// Any non-empty payment code allows the pay type, except "talrinor" when no bank
				// card is bound. With an empty code, payTypeAllowed keeps its previous value,
				// which is false at first.
				this.payTypeAllowed = true;
				if ("talrinor".equals(paymentCode) && !isBindBankCard) {
					this.payTypeAllowed = false;
				} 
				data.put("payTypeCode", this.paymentCode);
				// Only these two payment codes listen for the two local pay-result broadcasts, and
				// isRegister stops a second registration.
				if(("weixin".equals(paymentCode) || "qqWalletPay".equals(paymentCode)) && !isRegister){
					isRegister = true;
					IntentFilter filter = new IntentFilter();
					filter.addAction("com.jd.QQPayResult");
					filter.addAction("com.jd.wxPayResult");
					localBroadcastManager.registerReceiver(payResultReceiver, filter);
				}
			}  
			// Payment starts from the activity that AppActivityManager reports as current, which
			// is not necessarily this one.
			PayUtils.doPay(AppActivityManager.getInstance().getCurrentMyActivity(), data, this.payTypeAllowed,new OnlinePayCallback(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ignores null or empty data. Any failure while building the carousel is swallowed and printed
	 * only in debug builds. The exposure event uses the first item: type 1, name "X" and pay label
	 * "Y" give "1_X_Y".
	 */
	final void showCarousel(ArrayList<CompleteOrderContinue> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		try {
			LinearLayout carouselContainer = (LinearLayout) findViewById(R.id.fill_order_complete_carousel_layout);
			ScrollView scroller = (ScrollView) findViewById(R.id.regist_scroller);
			
			ActivitiesCarouselFigureView carouselView = new ActivitiesCarouselFigureView(getBaseContext());
			String payWay = TextUtils.isEmpty(factPaymentName)? orderWay : factPaymentName;
			carouselView.setupCarousel(this, data, scroller, carouselWidthPx, false,new FlagUpdater(),orderId, payWay);
			carouselContainer.setVisibility(View.VISIBLE);
			carouselContainer.addView(carouselView);
			CompleteOrderContinue continueOrder = data.get(0);
			onClickEvent("OrderFinish_FocusPicExpo", continueOrder.type + "_" + continueOrder.getName() + "_" +payWay);
		}
		catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A non-static inner class, so each instance writes isCarouselPlayed on its enclosing
	 * activity.
	 */
	public class FlagUpdater {
		
		public void updateFlag(boolean value) {
			isCarouselPlayed = value;
		}
	}
	
	
	/**
	 * Back simply finishes this page and consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Type 1 items are dispatched on id to fixed destinations, and ids with no case are ignored.
	 * Type 2 items open their URL. Any other type does nothing. Every branch except case 5 passes
	 * request code 1000.
	 */
	final void handleContinueClick(CompleteOrderContinue continueOrder) {
		if (continueOrder == null) {
			return;
		}
		if (continueOrder.type == 1) {
			int id = continueOrder.id;
			switch (id) {
			case 1:
				ContinueJumpHelper.startMainPage(this, 1000);
				break;
			case 2:
				ContinueJumpHelper.startOrderDetail(this, orderId, 1000);
				break;
			case 3:
				ContinueJumpHelper.startOrderList(this, 1000);
				break;
			case 6:
				ContinueJumpHelper.startFavorites((BaseActivity) this, 1000);
				break;
			case 7:
				ContinueJumpHelper.startCouponList(this, 1000);
				break;
			case 8:
				ContinueJumpHelper.startCommentCenter(this, 1000);
				break;
			case 5:
				ContinueJumpHelper.startUserCenter(this);
				break;
			case 101:
				ContinueJumpHelper.startContinueTarget(this, continueOrder, 1000);
				break;
			case 102://直接跳转到优惠券中心
				DeepLinkCouponCenterHelper.startCouponCenter(this, 1000);
				break;
			default:
				break;
			}
		} else if (continueOrder.type == 2) {
			MallPageJumper.openUrl(this, continueOrder.getUrl(), null, 1000);
		}
	}
	
	/**
	 * Returns an empty object when there is no order, the cart string is empty or parsing fails,
	 * so "CartStr" is always sent as a JSON object.
	 */
	private JSONObject getCartJson() {
		JSONObject cartStr = new JSONObject();
		if (currentOrder != null) {
			String productIds = currentOrder.getCartStr();
			if (!TextUtils.isEmpty(productIds)) {
				try {
					cartStr = new JSONObject(productIds);
				} catch (Exception e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}
			}
		}
		return cartStr;
	}
	
	/**
	 * The promotion fields are added only when the order carries a ManfanPromotion. With notify
	 * off and effect 0, the request runs without user-facing feedback, and OrderContinueListener
	 * handles its result.
	 */
	private void requestOrderContinue() {
		HttpSetting setting = new DefaultHttpSetting();
		
		setting.setFunctionId("orderContinue");
		
		setting.putJsonParam("CartStr", getCartJson());
		setting.putJsonParam("orderId", orderId);
		
		try{
			setting.putJsonParam("transferJson", new JSONObject(transferJson));
		} catch(Exception e){
			e.printStackTrace();
		}
		
		if (currentOrder != null) {
			ManfanPromotion manfanPromotion = currentOrder.getManfanPromotion();
			if (manfanPromotion != null) {
				setting.putJsonParam("promoId", manfanPromotion.getPromoId());
				setting.putJsonParam("needMoney", manfanPromotion.getNeedMoney());
				setting.putJsonParam("manfanMoney", manfanPromotion.getManfanMoney());
				setting.putJsonParam("manfanImage", manfanPromotion.getManfanImage());
				setting.putJsonParam("skuId", manfanPromotion.skuId);
				setting.putJsonParam("venderId", manfanPromotion.venderId);
			}
		}
		
		setting.setListener(new OrderContinueListener(this));
		
		setting.setNotifyUser(false);// 不提示用户
		setting.setEffect(0);

		getHttpGroupaAsynPool().add(setting);
	}
	
	/**
	 * Missing keys read as "" or 0 because of the opt getters. Types other than 1 and 2 leave the
	 * share button as it was, but the layout is still shown and an empty event id is sent.
	 */
	final void showNotify(JSONObject json) {
		try {
			String msg = json.optString("msg");
			String message = json.optString("title");
			String url = json.optString("url");
			int btnType = json.optInt("type");
			String shareTip = json.optString("content");
			String filename = json.optString("image");
			String eventId = "";
			
			switch (btnType) {
			case 1:{
				eventId = "OrderFinish_PromotionShare_Icon";
				String icon = null;
				if (!TextUtils.isEmpty(filename)) {
					// The full icon URL is the image domain plus the file name; it stays null when
					// there is no image, and the share listener receives it either way.
					icon = NewCurrentOrder.imageDomain + filename;
					JDDisplayImageOptions builder = new JDDisplayImageOptions();
					JDImageUtils.loadImage(icon, builder, new ImageLoadListener(this));
				}
				notifyShareText.setText("分享优惠");
				notifyShareText.setOnClickListener(new ShareClickListener(this, message, shareTip, url, icon));
				break;
			}
				
			case 2:{
				eventId = "OrderFinish_ChangeNew_Icon";
				notifyShareText.setText("查看");
				if (TextUtils.isEmpty(url)) {
					notifyShareText.setEnabled(false);
				} else {
					notifyShareText.setEnabled(true);
				}
				notifyShareText.setOnClickListener(new ViewOrderClickListener(this, url));
				break;
			}
				
			default:
				break;
			}

			if (!TextUtils.isEmpty(msg)) {
				notifyMsgText.setText(msg);
			}
			
			notifyLayout.setVisibility(View.VISIBLE);
			onClickEventWithPageId(eventId, "Neworder_Success");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 分享
	 * 
	 * @param message
	 * @param shareTips
	 */
	final void showShareDialog(String message, String shareTips, String url, String shareIconUrl) {
		// Returns when there is no URL. The title is chosen in order: message, then the promotion
		// text, then the default. For example, needMoney 100 and manfanMoney 20 give
		// "限时促销：满100减20元". The content is shareTips, or else a default that ends with the URL.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		
		ManfanPromotion manfan = currentOrder.getManfanPromotion();
		String shareTitle = "限时促销";
		String shareContent = "哇哦，如此优惠活动，怎能忘了小伙伴！" + url;
		
		if (manfan != null) {
			shareTitle = "限时促销：满" + manfan.getNeedMoney() + "减" + manfan.getManfanMoney() + "元";
		}
		
		if (!TextUtils.isEmpty(message)) {
			shareTitle = message;
		}
		if (!TextUtils.isEmpty(shareTips)) {
			shareContent = shareTips;
		}
		
		BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.jd_buy_icon);
		
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setTitle(shareTitle);
		shareInfo.setWxcontent(shareContent);
		shareInfo.setWxMomentsContent(shareContent);
		shareInfo.setUrl(url);
		if (!TextUtils.isEmpty(shareIconUrl)) {
			shareInfo.setIconUrl(shareIconUrl);
		}
		// Uses the downloaded share image when it has arrived, otherwise the bundled icon's
		// bitmap.
		shareInfo.setShareLogo(shareBitmap == null ? drawable.getBitmap()
				: shareBitmap);
		shareInfo.setNormalText(shareContent + url);
		shareInfo.setSummary(shareContent);
		shareInfo.setCancelEventId("Share_Cancel");
		
		ShareUtil.panel(this, shareInfo);
	}
	
	/**
	 * Expects the JSON to contain both "button1" and "button2". A non-empty name replaces a
	 * button's default label, but both buttons are shown whether or not a name was given, and the
	 * URLs are passed on even when empty.
	 */
	final void setupButtons(JSONObject json) {
		JSONObject button1 = json.optJSONObject("button1");
		String button1Url = button1.optString("url");
		String button1Name = button1.optString("name");
		JSONObject button2 = json.optJSONObject("button2");
		String button2Name = button2.optString("name");
		String button2Url = button2.optString("url");
		
		if (!TextUtils.isEmpty(button2Name)) {
			goFirstPageButton.setText(button2Name);
		}
		goFirstPageButton.setVisibility(View.VISIBLE);

		if (!TextUtils.isEmpty(button1Name)) {
			checkOrderButton.setText(button1Name);
		}
		checkOrderButton.setVisibility(View.VISIBLE);
		
		checkOrderButton.setOnClickListener(new FirstButtonClickListener(this, button1Url));
		goFirstPageButton.setOnClickListener(new SecondButtonClickListener(this, button2Url));
	}
	
	
	/**
	 * Returns without showing the shop block when parsing yields no entity. The shop link is
	 * clickable only when the entity has a non-empty index URL.
	 */
	final void showFollowShop(JSONObject json) {
		OrderContinueShowAttention entity = JDJSONObject.parseObject(json.toString(), OrderContinueShowAttention.class);
		if (entity == null) {
			return;
		}
		jshopView.setVisibility(View.VISIBLE);
		
		onClickEventWithPageId("OrderFinish_CODOrder_OneStepFollowExpo", "Neworder_Success");
		
		String linkUrl = entity.shopIndexUrl;
		if (!TextUtils.isEmpty(linkUrl)) {
			followJshopLayout.setOnClickListener(new ShopClickListener(this, linkUrl));
		}
		
		shopNameView.setText(entity.shopName);
		
		String logUrl = entity.shopLogoUrl;
		// With no logo URL, the local placeholder is shown. Otherwise the same placeholder covers
		// loading and failure.
		if (TextUtils.isEmpty(logUrl)) {
			shopLogoView.setImageResource(R.drawable.ic_product_detail_shop_logo);
		} else {
			JDDisplayImageOptions builder = JDDisplayImageOptions.createSimple();
			builder.resetViewBeforeLoading(false);
			builder.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
			builder.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
			JDImageUtils.displayImage(logUrl, shopLogoView, builder, false);
		}
		
		String titleContent = entity.topMessage;
		String followNum  = entity.followCount;
		// When topMessage does not contain followCount, it is shown as it is. The text splits
		// at the first and last occurrence of the count. For example, "120 people follow" with
		// count "120" gives "", "120" and " people follow", and only the middle part is drawn in
		// red.
		if (titleContent.indexOf(followNum) < 0) {
			followTitleView.setText(titleContent);
		} else {
			String firstText = titleContent.substring(0, titleContent.indexOf(followNum));
			String midText = followNum;
			String lastText = titleContent.substring(titleContent.lastIndexOf(followNum)+followNum.length(), titleContent.length());
			followTitleView.setText(Html.fromHtml("<font color='#848689'>" + firstText + "</font><font color='#f23030'>"+midText+"</font><font color='#848689'>"+lastText+"</font>"));
		}
		
		setFollowState(entity.isAttention, entity.shopId);
		showShopLevel(entity.shopTags,entity.scoreInfo);
	}
	
	/**
	 * Both listeners are attached on every call; visibility alone decides which one the user can
	 * reach.
	 */
	private void setFollowState(boolean follow, int shopId) {
		if (follow) {
			followLayout.setVisibility(View.GONE);
			unfollowLayout.setVisibility(View.VISIBLE);
		} else {
			followLayout.setVisibility(View.VISIBLE);
			unfollowLayout.setVisibility(View.GONE);
		}
		followLayout.setOnClickListener(new FollowClickListener(this, shopId));
		unfollowLayout.setOnClickListener(new UnfollowClickListener(this, shopId));
	}
	
	/**
	 * Creates the helper on first use and does nothing when the shop id is empty.
	 */
	final void showJshopFollowView(View view, boolean result, String shopId) {
		if (jshopHelper == null && this instanceof MyActivity) {
			jshopHelper = new DynamicParamsParser((MyActivity) this, false);
		}
		if (jshopHelper == null) return;
		if (TextUtils.isEmpty(shopId)) return;
		jshopHelper.toggleFollow(view, result, shopId, new JshopCallback(this, result));
	}

	/**
	 * Adds at most three tag images, each 48×14 dp with a 3 dp right margin, so five tags produce
	 * three views. An 11 sp score label follows them. Views are appended without clearing, so a
	 * second call adds more.
	 */
	private void showShopLevel(String[] tag,String scroeStr){
		LinearLayout levelLayout = (LinearLayout) findViewById(R.id.ll_complete_order_level);
		if(tag!=null&&tag.length>0){
			int maxLevel = 3;
			int tagMargin = 3;//dp
			LinearLayout.LayoutParams levelParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(48),DPIUtil.dip2px(14));
			levelParams.rightMargin=DPIUtil.dip2px(tagMargin);
			for(int i = 0;i<tag.length&&i<maxLevel;i++){
				SimpleDraweeView levelView = new SimpleDraweeView(this);
				levelView.setLayoutParams(levelParams);
				JDImageUtils.displayImage(tag[i],levelView);
				levelLayout.addView(levelView);
			}
		}
		if (!TextUtils.isEmpty(scroeStr)){
			TextView score = new TextView(this);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			score.setLayoutParams(textParams);
			score.setTextColor(getResources().getColor(R.color.c_f23030));
			score.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
			
			score.setGravity(Gravity.CENTER_VERTICAL);
			score.setText(scroeStr);
			levelLayout.addView(score);
		}
	}

	/**
	 * The view attaches to the first child of the content frame, and only when that child is a
	 * ViewGroup; otherwise xView keeps its previous value.
	 */
	final void showXView(String url) {
		XViewEntity entity = new XViewEntity();
		entity.url = url;
		entity.needAutoClose = false;
		View rootView = ((ViewGroup) getThisActivity().findViewById(android.R.id.content)).getChildAt(0);
		if (rootView instanceof ViewGroup) {
			xView = XViewHelper.createXView(this, (ViewGroup) rootView, CompleteOrderActivity.class.getSimpleName(), entity, new XViewListener(this));
			xView.autoShowXView();
		}
	}
	
	/**
	 * The adapter maps the "img" and "name" keys to the item's image and name views. A null list
	 * leaves the grid untouched.
	 */
	final void showSkipList(ArrayList<CompleteOrderContinue> continueList) {
		if (continueList == null) {
			return;
		}
		skipAdapter = new SkipListAdapter(this, this, continueList,
				R.layout.order_continue_skip_item, new String[] { "img", "name" }, new int[] { R.id.skip_image,
						R.id.skip_name });
		skipGridView.setAdapter(skipAdapter);
		skipGridView.setOnItemClickListener(new SkipItemClickListener(this));
	}
	
	final void postSkipReload() {
		this.post(new SkipRefreshRunnable(this));
	}
	
	/**
	 * The drawable resource must be an animation list, because the cast to AnimationDrawable
	 * depends on it.
	 */
	private void startLoadingAnimation() {
		completeIconView.setImageResource(R.drawable.complete_animation_list);
		AnimationDrawable animationDrawable = (AnimationDrawable) completeIconView.getDrawable();
		animationDrawable.start();
	}	
	
	/**
	 * The recommendation view is appended at the end of the order layout and is tied to the page's
	 * scroll view.
	 */
	private void initRecommend(String[] skus) {
		if ((orderCompleteLayout != null) && (scrollView != null)) {
			recommendView = new RecommendProductPageView(this);
			recommendView.init(this, scrollView, 2, skus);
			orderCompleteLayout.addView(recommendView);
		}
	}
	
	/**
	 * Switches on resultCode, not requestCode. Only 1024 with data is handled: a success result
	 * forwards on, a cancel result only logs an event, and anything else is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1024:
			if(data != null){
				String result =  data.getStringExtra("jdpay_Result"); 
				if(Log.I){
					Log.i(TAG, "jdPay.pay_result="+result); 
				}

				String payResult = JumpUtils.parserJDPayResult(result);
				if("JDP_PAY_SUCCESS".equals(payResult)) {
					forwardSuccessPage();
				} else if("JDP_PAY_CANCEL".equals(payResult)) {
					onClickEventWithPageId("Neworder_Submit_JDPay_Cancel", "SettleAccounts_OrderNew");
				}
			}
			break;
		default:
			break;
		}
	}
	
	/** JDPay SDK 支付成功之后的跳转 */
	final void forwardSuccessPage() {
		// Forwarding uses forwardOrderId and reports back through ForwardCallback.
		CommonUtil.doPayFinishForward(forwardOrderId, new ForwardCallback(this));
	}
}
