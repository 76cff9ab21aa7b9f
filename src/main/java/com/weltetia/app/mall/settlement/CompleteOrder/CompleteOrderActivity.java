/*
 * Shows the page that follows a submitted order. It reads the order, payment method, amount and
 * bank-transfer fields from the launching intent, then draws either one payment row or one row per
 * child order for mixed payment. It then hands the order, its id and the transfer JSON to the
 * presenter. The presenter answers through the view methods, which fill the carousel, the shortcut
 * grid, the shop-follow card, the promotion banner, the two action buttons and an optional
 * overlay. Payment outcomes come back through onActivityResult or through a local broadcast
 * receiver, which is registered on request and unregistered in onDestroy.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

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
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CompanyPayInfoView;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.CompleteOrder.presenter.CompleteOrderPresenter;
import com.weltetia.app.mall.settlement.CompleteOrder.view.CompleteOrderView;
import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.app.mall.utils.ui.view.ActivitiesCarouselFigureView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkCouponCenterHelper;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.OrderContinueShowAttention;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.common.entity.settlement.ManfanPromotion;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.ui.LoadingDialog;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity side of the order-complete MVP pair; every UI-changing callback from
 * CompleteOrderPresenter lands in one of the CompleteOrderView overrides below.
 */
public class CompleteOrderActivity extends SettlementMvpBaseActivity implements CompleteOrderView{
	final String TAG = CompleteOrderActivity.class.getSimpleName();
	private Button checkOrderButton;

	private Button goFirstPageButton;
	private Button goPayMoneyButton;
	private RelativeLayout notifyLayout;
	private LinearLayout noDataLayout;
	private RelativeLayout submitInfoLayout;
	private LinearLayout singleInfoLayout;
	/**支付方式以及金额*/
	private LinearLayout payWayLayout;
	/** 支付方式*/
	private String orderWay;
	/**支付金额*/
	private String amount;
	/**支付文字*/
	private String message;
	/**当前订单*/
	private NewCurrentOrder currentOrder;
	private TextView shoppingCarCount;
	private TextView mTitle;
	private String[] skus;
	private ImageView completeIcon;
	/**
	 * Package-visible so helper classes in this package can show or dismiss it; it stays null
	 * until createLoadingDialog runs.
	 */
	LoadingDialog paymentLoadingDialog;
	/**混合支付下子订单对应的orderId*/
	private String mixOrderId;
	private String mixPrice;
	/**
	 * Read from the intent extras and only forwarded to doPay.
	 */
	private String paymentCode;

	private LinearLayout orderCompleteLayout;
	private TextView payMsgText;
	/**提示用户的话*/
	private String explain;
	/**银行账号主体名字*/
	private String accountName;
	/**转账账号*/
	private String account;
	/**开户行*/
	private String bankOfAccount;
	/**实际支付方式*/
	private String factPaymentName;
	/**转账附言*/
	private String transfersCode;
	/**银联支付*/
	private String unionPay;
	private String mUnionPayDes;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Set by registerPayReceiver, cleared in onDestroy, and forwarded to doPay so the presenter
	 * knows whether a result broadcast is being listened for.
	 */
	private boolean isRegister;
	String orderId;
	private ScrollView scrollView;
	private RecommendProductPageView recommendView;
	private TextView noRegisterTips;
	/**
	 * Chooses between the per-child-order payment rows and the single payment row in onCreate, and
	 * also suppresses the promotion banner.
	 */
	private boolean isMixPayMent;
	private boolean isBindBankCard;
	private String transfersCodeDes;
	/**
	 * Set only through setJdPayOrderId with a non-null value; forwardSuccessPage passes it on, so
	 * it is null if the presenter never supplied one.
	 */
	private String jdPayOrderId;
	/** 用于判断是否是一键购物，一键购物下单完成页面不进行购物车同步 */
	private boolean isEasyBuy;
	
	/** 轮播框是否已经展示出来了 */
	boolean carouselShown; 

	/** 继续购物入口是否点过 */
	boolean continueItemClicked;
	
	/**
	 * Boxed on purpose: null means the intent carried no such key, and isOnlinePay then falls back
	 * to comparing orderWay.
	 */
	private Boolean allowOnlinePay;
	
	/** x组件 */
	private IXView xView;
	
	/**
	 * Computed once when the activity is constructed, converting 100 dp to pixels for the
	 * carousel.
	 */
	private final int carouselWidth = DPIUtil.dip2px(100);
	
	private View jshopView;
	LinearLayout followLayout, unfollowLayout;
	private RelativeLayout followJshopLayout;
	private ImageView followJshopIcon;
	private TextView followJshopName;
	private TextView followTitleText;
	FavHelper jshopUtils;

	private TextView notifyMsgText, notifyShareText;

	private View layoutOne;

	/** 继续购物入口列表 */
	private GridView skipGridView;
	private MySimpleAdapter skipAdapter;
	
	/**
	 * Raw JSON string from the intent; it is not parsed here and is only passed to the presenter's
	 * continueOrder.
	 */
	private String transferJson;
	
	@Override
	protected BasePresenter createPresenter() {
		// Goes through newPresenter so that a subclass can supply another CompleteOrderPresenter
		// while the base class keeps calling createPresenter.
		return newPresenter();
	}

	@Override
	protected BaseNavigator createNavigator() {
		// This page supplies no navigator; its jumps go through JumpUtils2, CommonBridge and the
		// click listeners.
		return null;
	}

	@Override
	protected int createLayout() {
		return R.layout.complete_order;
	}

	protected CompleteOrderPresenter newPresenter() {
		return new CompleteOrderPresenter(getThisActivity());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initData must run before initComponent, because initComponent decides whether to show
		// the company-transfer panel from currentOrder, amount and the bank fields that initData
		// fills.
		initData();
		initComponent();
		initCompleteIcon();
		

		// Mixed payment shows one row per child order; otherwise a single inflated row shows
		// orderWay and amount.
		if (isMixPayMent) {
			initMixPayInfo();
		} else {
			View v = LayoutInflater.from(this).inflate(R.layout.complete_order_pay, null);
			TextView payWay = (TextView) v.findViewById(R.id.pay_way_text);
			TextView payMoney = (TextView)v.findViewById(R.id.pay_money_content);
			payWayLayout.setVisibility(View.VISIBLE);
			// Clearing first keeps exactly one single-payment row in the container.
			payWayLayout.removeAllViews();
			payWayLayout.addView(v);
			// A null amount or orderWay leaves the inflated layout's own text in place rather than
			// showing "¥null".
			if (amount != null){
				payMoney.setText("¥" + amount);
			}
			if (orderWay != null){
				payWay.setText(orderWay);
			}
			// A message that is only whitespace is treated as absent and hides the line.
			if (message!=null&&!TextUtils.isEmpty(message.trim())) {
				payMsgText.setVisibility(View.VISIBLE);
				payMsgText.setText(message);
			} else {
				payMsgText.setVisibility(View.GONE);
			}
		}
		((CompleteOrderPresenter)getPresenter()).continueOrder(currentOrder, orderId, transferJson);

		setPageId("Neworder_Success");
		// skus may be null when the intent lacked the array; it is passed on as is.
		initRecommend(skus);
	}

	private void initData() {
		// Uses the application's base context, so the broadcast manager is the process-wide one
		// and does not depend on this activity's lifetime.
		localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
		Bundle bundle = this.getIntent().getExtras();
		// Without extras every field keeps its default (null or false), so onCreate takes the
		// single-payment branch with blank text.
		if (null != bundle) {
			Intent intent = getIntent();
			currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
			//从bundle中取出各个支付方式,金额及信息(特殊支付方式的才传过来的)
			orderWay = bundle.getString("order_way");
			orderId = bundle.getString("order_no");
			amount = bundle.getString("order_money");
			message = bundle.getString("order_msg");
			// Missing booleans read as false, so an intent without these keys is treated as
			// non-mixed, no bound card and not easy-buy.
			isMixPayMent = bundle.getBoolean("isMixPayMent", false);
			paymentCode = bundle.getString("paymentCode");
			factPaymentName = bundle.getString("factPaymentName");
			if (Log.D){
				Log.d(TAG, "订单完成页支付方式: order_way = " + orderWay + " factPaymentName = " + factPaymentName);
			}
			isBindBankCard = bundle.getBoolean("isBindBankCard");
			isEasyBuy = bundle.getBoolean("is_Easy_Buy");
			// containsKey keeps allowOnlinePay null when the key is absent, instead of turning it
			// into false.
			if (bundle.containsKey("allowOnlinePay")){
				allowOnlinePay = bundle.getBoolean("allowOnlinePay"); 
			}

			if(!isEasyBuy) {
				ShoppingBaseController.syncCart(getHttpGroupaAsynPool(), this, new CartRequest(), null, false, false);
			}
			
			skus = bundle.getStringArray("skus");
			transfersCode = bundle.getString("transfersCode");
			accountName = bundle.getString("accountName");
			account = bundle.getString("account");
			bankOfAccount = bundle.getString("bankOfAccount");
			unionPay = bundle.getString("unionPay");
			mUnionPayDes = bundle.getString("unionPayDes");
			transfersCodeDes = bundle.getString("transfersCodeDes");
			explain = bundle.getString("explain");
			transferJson = bundle.getString("transferJson");
		}
	}
	private void initComponent() {
		notifyLayout = (RelativeLayout) findViewById(R.id.fill_order_complete_notify);
		notifyMsgText = (TextView) findViewById(R.id.fill_order_complete_notify_msg);
		notifyShareText = (TextView) findViewById(R.id.fill_order_complete_notify_share);

		scrollView = (ScrollView) findViewById(R.id.regist_scroller);
		orderCompleteLayout = (LinearLayout) findViewById(R.id.order_complete_layout);
		payWayLayout = (LinearLayout) findViewById(R.id.complete_pay_and_way);

		CompanyPayInfoView cpi = (CompanyPayInfoView) findViewById(R.id.company_pay_info_layout);
		// The transfer panel appears only when an order exists, the amount parses above zero and
		// the order's payment type id is 5. For example, an amount of "0.00" hides it even for
		// type 5.
		if (currentOrder != null && hasPositiveAmount() && currentOrder.getIdPaymentType() == 5) {
			cpi.setVisibility(View.VISIBLE);
			cpi.setPayInfo(explain, accountName, account, bankOfAccount, unionPay, mUnionPayDes, transfersCode, transfersCodeDes);
		}else {
			cpi.setVisibility(View.GONE);
		}

		payMsgText = (TextView) findViewById(R.id.pay_msg_content);
		mTitle = (TextView) findViewById(R.id.titleText);
		noRegisterTips = (TextView) findViewById(R.id.complete_no_register_tips);
		noDataLayout = (LinearLayout) findViewById(R.id.oreder_complete_no_data);
		singleInfoLayout = (LinearLayout) findViewById(R.id.submit_complete_order_info_single);
		submitInfoLayout = (RelativeLayout) findViewById(R.id.submit_info);

		checkOrderButton = (Button) findViewById(R.id.check_order);
		goFirstPageButton = (Button)findViewById(R.id.go_first_page);
		goPayMoneyButton = (Button)findViewById(R.id.go_pay_money);

		shoppingCarCount = (TextView) findViewById(R.id.shopping_car_count);

		// 如果是一键购物，那就显示一键购物标题
		if (Constants.bEasyBuy) {
			mTitle.setText(R.string.complete_order_confirm);
		} else {
			mTitle.setText(R.string.fill_order_submit_sucess);
		}

		mTitle = (TextView) findViewById(R.id.titleText);
		mTitle.setGravity(Gravity.CENTER);
		// setTextSize(float) takes sp, while getTextSize returns pixels, so the title size is
		// divided by scaledDensity. For example, a 48 px title at scaledDensity 3 gives 16 sp for
		// the right-hand text.
		final float density = getResources().getDisplayMetrics().scaledDensity;
		float size = 16;
		if (null != mTitle) {
			size = mTitle.getTextSize();
		} else {
			size = getResources().getDimension(R.dimen.fill_order_submit_sucess);
		}

		if (density > 0) {
			size = (size / density);
		}

		// Reuses the title bar's counter view as a right-aligned text action: vertically centred,
		// 10 dp from the right edge, transparent background, with clicks going to
		// FinishOrderClickListener.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.setMargins(0, 0, DPIUtil.dip2px(10), 0);
		shoppingCarCount.setLayoutParams(layoutParams);
		shoppingCarCount.setVisibility(View.VISIBLE);
		shoppingCarCount.setTextSize(size);
		shoppingCarCount.setText(getString(R.string.fill_order_address_list_edit_finish));
		shoppingCarCount.setTextColor(getResources().getColor(R.color.common_title_right_textview_color));
		shoppingCarCount.setBackgroundColor(getResources().getColor(R.color.transparent));
		shoppingCarCount.setOnClickListener(new FinishOrderClickListener(this));



		layoutOne = findViewById(R.id.complete_layout_1);
		skipGridView = (GridView) findViewById(R.id.skip_list_gridview);
		completeIcon = (ImageView) findViewById(R.id.complete_order_icon);


		jshopView = findViewById(R.id.fill_order_complete_jshop);
		followLayout = (LinearLayout) findViewById(R.id.ll_complete_order_follow);
		unfollowLayout = (LinearLayout) findViewById(R.id.ll_complete_order_unfollow);
		followJshopLayout = (RelativeLayout) findViewById(R.id.rl_complete_follow_jshop);
		followJshopIcon = (ImageView) findViewById(R.id.iv_complete_follow_jshop_icon);
		followJshopName = (TextView) findViewById(R.id.tv_complete_follow_jshop_name);
		followTitleText = (TextView) findViewById(R.id.tv_complete_follow_title);
	}
	
	private void initCompleteIcon(){
		// The drawable must be an animation-list, because getDrawable is cast to
		// AnimationDrawable. The frames are started at once.
		completeIcon.setImageResource(R.drawable.complete_animation_list);
		AnimationDrawable animationDrawable = (AnimationDrawable) completeIcon.getDrawable();
		animationDrawable.start();
	}
	

	/**
	 * Any missing link (null order, null child-order info, or a null or empty child list) switches
	 * to the no-data layout.
	 */
	private void initMixPayInfo() {
		if (currentOrder == null) {
			hideOrderInfo();
		} else {
			SubmitChildOrderInfo submitChildOrderInfo = currentOrder.getSubmitChildOrderInfo();
			if (submitChildOrderInfo == null) {
				hideOrderInfo();
			} else {
                ArrayList<SubmitChildOrderInfo.ChildOrderInfo> childOrderList = submitChildOrderInfo.getChildOrderList();
				if (childOrderList == null || childOrderList.isEmpty()) {
					hideOrderInfo();
				} else {
					payWayLayout.removeAllViews();
					if( childOrderList.size() > 0) {
						payWayLayout.setVisibility(View.VISIBLE);
						int i;
						int size= childOrderList.size();
						for (i = 0; i < size; i++) {
							LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.complete_order_pay_and_way, null);
							TextView payWay = (TextView) linearLayout.findViewById(R.id.pay_way_content);
							TextView payMoney = (TextView)linearLayout.findViewById(R.id.pay_money_content);
							// Each child order becomes one row, such as "type : " beside "¥price".
							payWay.setText(childOrderList.get(i).paymentType + " : ");
							payMoney.setText("¥" + childOrderList.get(i).price);
							payWayLayout.addView(linearLayout);
						}
					}
					// The mixed-payment note is shown only when non-empty; the no-data layout is
					// hidden only on this populated path.
					String msg = submitChildOrderInfo.mixMsg;
					if (TextUtils.isEmpty(msg)) {
						payMsgText.setVisibility(View.GONE);
					} else {
						payMsgText.setVisibility(View.VISIBLE);
						payMsgText.setText(msg);
					}
					noDataLayout.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * A parse failure leaves money at 0, so the result is false. "12.50" gives true, while "0",
	 * "-3", "abc" and an empty or null string all give false.
	 */
	final boolean hasPositiveAmount() {
		boolean result = false;
		if (!TextUtils.isEmpty(amount)) {
			float money = 0;
			try {
				money = Float.valueOf(amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = money > 0;
		}
		return result;
	}

	/** 初始化推荐栏*/
	private void initRecommend(String[] skus){
		// Appended at the end of orderCompleteLayout and tied to the scroll view; the
		// recommendation block is skipped if either view is missing from the layout.
		if(orderCompleteLayout!=null&&scrollView!=null) {
			recommendView = new RecommendProductPageView(this);
			recommendView.init(this, scrollView, 2, skus);
			orderCompleteLayout.addView(recommendView);
		}
	}
	private void hideOrderInfo() {
		submitInfoLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		singleInfoLayout.setVisibility(View.GONE);
	}
	

	/**
	 * Holds a single entry keyed "orderId"; a null orderId is stored as a null value, which
	 * HashMap allows.
	 */
	public Map<String, String> getMtaParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		return params;
	}
	@Override
	protected void onResume(){
		super.onResume();
		// The overlay view gets resume and stop only after showXView has created it.
		if(xView!=null){
			xView.onResume();
		}
	}
	@Override
	protected void onStop(){
		super.onStop();
		if(recommendView!=null) {
			// The recommendation exposure report is sent on every stop, not only on destroy.
			recommendView.sendExposureMta();
		}
		if(xView!=null){
			xView.onStop();
		}
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears isRegister and detaches the payment-result receiver from the shared local
        // broadcast manager.
        if (localBroadcastManager!=null && payResultReceiver!=null){
            isRegister = false;
            localBroadcastManager.unregisterReceiver(payResultReceiver);
        }

        // The shared promotion bitmap is recycled and released together with the activity.
        if (shareLogo != null) {
            shareLogo.recycle();
            shareLogo = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = true;
    	switch (keyCode) {
		// Back closes the page directly and consumes the key; every other key goes to the base
		// class.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
    	return result;
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, not the request code, and acts only on 1024. The status
		// string is normalised by PayDispatcher.getPayStatus: success forwards to the success
		// page, cancel logs an event, and any other status does nothing.
		switch (resultCode) {
			case 1024: {
				if (data != null){
					String pay_result = data.getStringExtra("jdpay_Result");
					if (Log.I) {
						Log.i(TAG, "jdPay.pay_result=" + pay_result);
					}
					pay_result = PayDispatcher.getPayStatus(pay_result);
					if ("JDP_PAY_SUCCESS".equals(pay_result)) {
						forwardSuccessPage();
					} else if ("JDP_PAY_CANCEL".equals(pay_result)) {
						onClickEventWithPageId("Neworder_Submit_JDPay_Cancel", "SettleAccounts_OrderNew");
					}
				}
				break;
			}
			default:
				break;
		}
	}
	/** 支付成功跳转页面*/
	public final void forwardSuccessPage(){
		// Uses whatever jdPayOrderId the presenter last supplied, which may still be null.
		CommonBase.doPayFinishForward(this.jdPayOrderId, new PayUrlListener(this));
	}

	@Override
	public void showProgress(){
		
	}

	@Override
	public void hideProgress(){
		
	}
	
	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void showXView(String url) {
		if(!TextUtils.isEmpty(url)){
			XViewEntity xViewEntity = new XViewEntity();
			xViewEntity.url = url;
			xViewEntity.needAutoClose = false;
			ViewGroup activityRootView = (ViewGroup) getThisActivity().findViewById(android.R.id.content);
			View childView = activityRootView.getChildAt(0);
			if(childView instanceof ViewGroup){
				ViewGroup childViewGroup = (ViewGroup) childView;
				xView = XViewHelper.createXView(this, childViewGroup, CompleteOrderActivity.class.getSimpleName(), xViewEntity, new XViewCallBack2(this));
				xView.autoShowXView();
			}
		}
	}

	/**
	 * 显示继续购买carousel
	 */
	@Override
	public void showCarousel(final ArrayList<CompleteOrderContinue> carousel) {
		// A null or empty list shows nothing. Any exception while building the carousel is
		// swallowed and printed only in debug logging.
		if (carousel!=null&&carousel.size()!=0) {
			try {
				LinearLayout carouselLayout = (LinearLayout) findViewById(
						R.id.fill_order_complete_carousel_layout);
				ScrollView parentScrollView = (ScrollView)findViewById(R.id.regist_scroller);
				final ActivitiesCarouselFigureView aCFView = new ActivitiesCarouselFigureView(
						getBaseContext());
				// The payment label prefers factPaymentName and falls back to orderWay. The
				// exposure label is type, name and payment label joined by underscores, so type 1,
				// name "A" and label "X" give "1_A_X".
				String payWay = !TextUtils.isEmpty(factPaymentName)?factPaymentName:orderWay;
				aCFView.initCarousel(this, carousel, parentScrollView, carouselWidth, false, new ContinueCallback(), orderId, payWay);
				carouselLayout.setVisibility(View.VISIBLE);
				carouselLayout.addView(aCFView);
				CompleteOrderContinue first = carousel.get(0);
				onClickEvent("OrderFinish_FocusPicExpo", first.type+ "_" + first.getName() + "_" +payWay);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Non-static so the carousel can write carouselShown and route clicks into handleContinue on
	 * this activity.
	 */
	public class ContinueCallback {
		public void setCarouselShown(boolean shown) {
			carouselShown = shown;
		}
		public void onContinueClick(CompleteOrderContinue continuePurchase) {
			handleContinue(continuePurchase);
		}
	}
	
	
	/**显示店铺关注信息*/
	@Override
	public void showShopAttention(String json) {
		// The shop card becomes visible only when the JSON is non-empty and parses to a non-null
		// entity.
		if (!TextUtils.isEmpty(json)){
			OrderContinueShowAttention oCSA = JDJSONObject.parseObject(json.toString(), OrderContinueShowAttention.class);
			if (oCSA!=null){
				jshopView.setVisibility(View.VISIBLE);
				onClickEventWithPageId("OrderFinish_CODOrder_OneStepFollowExpo", "Neworder_Success");
				String url="";
				// The shop click listener is attached only when shopIndexUrl is non-empty;
				// otherwise this method sets no listener on that layout.
				if(!TextUtils.isEmpty(oCSA .shopIndexUrl)){
					url = oCSA .shopIndexUrl;
					followJshopLayout.setOnClickListener(new ShopIdClickListener(this, url));
				}
				followJshopName.setText(oCSA .shopName);
				String iconUrl = "";
				// The default shop logo is used when no logo url is given, and also as the
				// placeholder while a given url loads or when it fails.
				if(TextUtils.isEmpty(oCSA.shopLogoUrl)){
					followJshopIcon.setImageResource(R.drawable.ic_product_detail_shop_logo);
				}else{
					JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
					options.resetViewBeforeLoading(false);
					options.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
					options.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
					iconUrl=oCSA.shopLogoUrl;
					JDImageUtils.displayImage(iconUrl, followJshopIcon, options,false);
				}
				String topMessage = oCSA.topMessage;
				String followNum = oCSA.followCount;
				// The format resource receives three pieces (the text before, the count and the
				// text after), and the result is rendered as HTML.
				String format = getResources().getString(R.string.attention_top_message);
				// Splits topMessage around followCount, which must be non-null. When it does not
				// occur in topMessage, topMessage is shown as it is.
				// For example, "已有120人关注" with followCount "120" gives "已有", "120" and "人关注": the
				// text before its first occurrence and the text after its last occurrence.
				int followIndex = topMessage.indexOf(followNum);
				if (followIndex >= 0) {
					String formatInfo = String.format(format, topMessage.substring(0, followIndex), followNum, topMessage.substring(topMessage.lastIndexOf(followNum) + followNum.length(), topMessage.length()));
					followTitleText.setText(Html.fromHtml(formatInfo));
				} else {
					followTitleText.setText(topMessage);
				}
				setFollowButtons(oCSA.isAttention,oCSA.shopId);
				showShopTags(oCSA.shopTags,oCSA.scoreInfo);
			}
		}
	}

	/**
	 * 设置店铺的关注状态
	 */
	private void setFollowButtons(boolean isFollow,int jshopId) {
		if (isFollow){
			followLayout.setVisibility(View.GONE);
			unfollowLayout.setVisibility(View.VISIBLE);
		}else {
			followLayout.setVisibility(View.VISIBLE);
			unfollowLayout.setVisibility(View.GONE);
		}
		followLayout.setOnClickListener(new FollowShopClickListener(this, jshopId));
		unfollowLayout.setOnClickListener(new UnfollowShopClickListener(this, jshopId));
	}

	/**
	 * Shows at most the first three tag images, each 48×14 dp with a 3 dp right margin, then the
	 * score text in 11 sp. Views are appended without clearing, so each call adds more.
	 */
	private void showShopTags(String[] shopTags,String scoreInfo){
		LinearLayout shopTagsLayout = (LinearLayout) findViewById(R.id.ll_complete_order_level);
		if (shopTags!=null&&shopTags.length>0) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(48.0f), DPIUtil.dip2px(14.0f));
			layoutParams.rightMargin = DPIUtil.dip2px(3.0f);
			for (int i = 0;i<shopTags.length&&i<3;i++){
				SimpleDraweeView simpleDraweeView=new SimpleDraweeView(this);
				simpleDraweeView.setLayoutParams(layoutParams);
				JDImageUtils.displayImage(shopTags[i],simpleDraweeView);
				shopTagsLayout.addView(simpleDraweeView);
			}
		}
		if (!TextUtils.isEmpty(scoreInfo)){
			TextView textView = new TextView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT  );
			textView.setLayoutParams(layoutParams);
			textView.setTextColor(getResources().getColor(R.color.c_f23030));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setText(scoreInfo);
			shopTagsLayout.addView(textView);
		}
	}

	@Override
	public void setPromotionInfo(String promotionInfo) {
        // Skipped for mixed payment. Malformed JSON leaves promotion null; showPromotion's
        // catch-all then absorbs the resulting exception, so no banner appears.
        if (!isMixPayMent && promotionInfo!=null){
            JSONObject promotion = null;
            try {
                promotion = new JSONObject(promotionInfo);
            }catch (JSONException e){
                if (Log.D){
                    e.printStackTrace();
                }
            }
            showPromotion(promotion);
        }

	}
	
	
	@Override
	public void setButtonsFromJson(String json) {
		// Malformed JSON leaves jObject null, and setButtons then changes nothing.
		if (json!=null){
			JSONObject jObject = null;
			try {
				jObject = new JSONObject(json);
			} catch (JSONException e) {
				if (Log.D)
					e.printStackTrace();
			}
			setButtons(jObject);
		}
		
	}
	
	/**设置按钮*/
	private void setButtons(final JSONObject data) {
		// button1 drives the check-order button and button2 the other button. Each name replaces
		// the default text only when non-empty, and both buttons are made visible whatever their
		// names.
		if (data != null) {
			final JSONObject button1 = data.optJSONObject("button1");
			String url = button1.optString("url");
			String name = button1.optString("name");

			final JSONObject button2 = data.optJSONObject("button2");
			String name2 = button2.optString("name");
			String url2 = button2.optString("url");
			if (!TextUtils.isEmpty(name2))
				goFirstPageButton.setText(name2);
			goFirstPageButton.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(name))
			checkOrderButton.setText(name);
			checkOrderButton.setVisibility(View.VISIBLE);
			checkOrderButton.setOnClickListener(new OrderListClickListener(this, url));
			goFirstPageButton.setOnClickListener(new OrderActionClickListener(this,url2));
		}
	}

    /**
     * mixOrderId and mixPrice are still null here unless findMixChildOrder ran first.
     */
    public void requestPayment() {
		((CompleteOrderPresenter)getPresenter()).doPay(currentOrder,mixOrderId,mixPrice,paymentCode,orderId,isRegister,isBindBankCard);
    }
	

	/**
	 * An explicit allowOnlinePay extra wins. Without it, only an orderWay exactly equal to the
	 * online-payment label counts.
	 */
	final boolean isOnlinePay() {
		if(allowOnlinePay == null){
			return "在线支付".equals(orderWay);
		}else{
			return allowOnlinePay.booleanValue();
		}
	}
	
	/**
	 * Looks only at lists of at most two child orders and takes the one whose paymentId is 4. If
	 * several match, the last one wins; if none matches, the earlier values stay.
	 */
	final void findMixChildOrder() {
		if(currentOrder != null){
		    SubmitChildOrderInfo submitChildOrderInfo = currentOrder.getSubmitChildOrderInfo();
		    if (submitChildOrderInfo != null){
		        ArrayList<SubmitChildOrderInfo.ChildOrderInfo> orderInfoList = submitChildOrderInfo.getChildOrderList();
                if (orderInfoList != null && orderInfoList.size() <= 2){
                    for (SubmitChildOrderInfo.ChildOrderInfo info : orderInfoList){
                        if (4 == info.paymentId){
                            mixOrderId = info.orderId;
                            mixPrice = info.price;
                        }
                    }
                }
		    }
		}
	}

	/**
	 * 显示继续购物入口列表
	 */
	@Override
	public void showSkipList(ArrayList<CompleteOrderContinue> continueList) {
		// The column count comes from the full list, but only native entries are bound. For
		// example, 3 entries give 3 columns and 5 entries give 4, even if fewer of them are
		// native.
		if (continueList != null) {
			if (continueList.size() < 4) {
				skipGridView.setNumColumns(3);
			} else {
				skipGridView.setNumColumns(4);
			}
			ArrayList<CompleteOrderContinue> nativeList = CompleteOrderContinue.lookupAllNative(continueList);
			// With no native entries, or with a null list, the whole shortcut section is hidden.
			if (nativeList != null && nativeList.size() >= 1) {
				layoutOne.setVisibility(View.VISIBLE);
				bindSkipList(nativeList);
			} else {
				layoutOne.setVisibility(View.GONE);
			}
		} else {
			layoutOne.setVisibility(View.GONE);
		}
	}

	private void bindSkipList(ArrayList<CompleteOrderContinue> continueList) {
		if (continueList != null) {
			// The adapter maps the keys "img" and "name" onto the item's image and text views;
			// clicks go to ContinueItemClickListener.
			skipAdapter = new CompleteOrderAdapter(this, this, continueList, R.layout.order_continue_skip_item, new String[]{"img", "name"},
					new int[]{R.id.skip_image, R.id.skip_name});
			skipGridView.setAdapter(skipAdapter);
			skipGridView.setOnItemClickListener(new ContinueItemClickListener(this));
		}
	}
	
	final void createLoadingDialog() {
		// Each call replaces any earlier dialog instance.
		paymentLoadingDialog = new LoadingDialog(this, R.style.jd_Theme_Translucent);
	}

	/**
	 * Created with the activity, registered in registerPayReceiver and unregistered in onDestroy.
	 */
	public BroadcastReceiver payResultReceiver = new PayResultReceiver(this);


	@Override
	public void registerPayReceiver(boolean isRegister) {
		// The receiver listens for two result actions on the local manager. The flag is only
		// stored; registration happens whatever its value.
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.jd.QQPayResult");
        filter.addAction("com.jd.wxPayResult");
        this.isRegister = isRegister;
        localBroadcastManager.registerReceiver(payResultReceiver, filter);
	}

	@Override
	public void updateFollowState(boolean isFollow, int shopId) {
		// The follow-state change is applied later by FollowShopRunnable through the base class's
		// post, not directly in this call.
		post(new FollowShopRunnable(this, isFollow, shopId));
	}

	/** 关注/取消关注店铺的点击埋点 */
	@Override
	public void reportFollowClick(boolean isFollow) {
		if (isFollow) {
			// Both branches use the same page id and differ only in the event id.
			onClickEventWithPageId("OrderFinish_CODOrder_FollowShop", "0", "", "Neworder_Success");
		} else {
			onClickEventWithPageId("OrderFinish_CODOrder_UnfollowShop", "0", "", "Neworder_Success");
		}
	}

	@Override
	public void setJdPayOrderId(String jdPayOrderId) {
		// A null id is ignored, so an id delivered earlier is kept.
		if (jdPayOrderId != null) {
			this.jdPayOrderId = jdPayOrderId;
		}
	}

	@Override
	public void onPayFailed() {
		// The three payment-state callbacks each post a runnable (failure dialog, progress shown,
		// progress dismissed) instead of touching the UI directly.
		post(new PayFailedDialogRunnable(this));
	}

	@Override
	public void onPayProcessing() {
		post(new ShowProgressRunnable(this));
	}

	@Override
	public void onPayCompleted() {
		post(new DismissProgressRunnable(this));
	}

	final void handleContinue(CompleteOrderContinue continuePurchase) {
		// Type 1 jumps to a native page chosen by id, passing request code 1000 where the target
		// takes one. Unlisted ids, such as 4, do nothing. Type 2 opens the entry's url in a web
		// page; any other type is ignored.
		if(continuePurchase!=null){
			if(continuePurchase.type == 1) {

				switch (continuePurchase.id) {
					case 1:
						JumpUtils2.toHomePage(this, 1000);
						break;
					case 2:
						JumpUtils2.toOrderDetail(this,orderId, 1000);
						break;
					case 3:
						JumpUtils2.toOrderList(this);
						break;
					case 5:
						JumpUtils2.toUserCenter(this);
						break;
					case 6:
						JumpUtils2.toFavorites(this, 1000);
						break;
					case 7:
						JumpUtils2.toCouponList(this, 1000);
						break;
					case 8:
						JumpUtils2.toCommentCenter(this, 1000);
						break;
					case 101:
						JumpUtils2.toContinueTarget(this, continuePurchase, 1000);
						break;
                    case 102:
                        DeepLinkCouponCenterHelper.startCouponCenter(this, 1000);
                        break;
					default:
						break;
					}


			} else if(continuePurchase.type == 2){
				// web 页面
				CommonBridge.goToWebActivityForResultWithUrl(this, continuePurchase.getUrl(), null, 1000);
			}
		}
	}

	/**
	 * Remains null until it is assigned elsewhere; while null, sharing falls back to the bundled
	 * icon, and onDestroy recycles it.
	 */
	Bitmap shareLogo;

	/**
	 * Type 1 prefixes the image path with NewCurrentOrder.imageDomain, starts loading it and wires
	 * the share action. Type 2 wires a view action that is disabled when no url is given. Other
	 * types wire no action and leave notifyExpId empty, yet the banner is still shown.
	 */
	private void showPromotion(JSONObject promotion){
		String promotionShareIconUrl = null;
		try {
			String promotionMsg = promotion.optString("msg");
			String promotionShareTitle = promotion.optString("title");
			String promotionUrl = promotion.optString("url");
			int shareFlag = promotion.optInt("type");
			String promotionShareContent = promotion.optString("content");
			String promotionShareIcon = promotion.optString("image");
			String notifyExpId = "";
			switch (shareFlag) {
				case 1:
					if (!TextUtils.isEmpty(promotionShareIcon)) {
						promotionShareIconUrl = NewCurrentOrder.imageDomain + promotionShareIcon;
						JDImageUtils.loadImage(promotionShareIconUrl, new JDDisplayImageOptions(), new ShareImageLoadingListener(this));
					}
					notifyShareText.setText("分享优惠");
					notifyShareText.setOnClickListener(new PromotionShareClickListener(this, promotionShareTitle, promotionShareContent, promotionUrl, promotionShareIconUrl));
					notifyExpId = "OrderFinish_PromotionShare_Icon";
					break;
				case 2:
					notifyExpId = "OrderFinish_ChangeNew_Icon";
					notifyShareText.setText("查看");
					if(TextUtils.isEmpty(promotionUrl)){
						notifyShareText.setEnabled(false);
					}else{
						notifyShareText.setEnabled(true);
					}
					notifyShareText.setOnClickListener(new ChangeNewClickListener(this, promotionUrl));
					break;
				default:
					break;
			}
			// The banner's message text is replaced only when the promotion supplies a non-empty
			// one.
			if (!TextUtils.isEmpty(promotionMsg)) {
				notifyMsgText.setText(promotionMsg);
			}
			notifyLayout.setVisibility(View.VISIBLE);
			onClickEventWithPageId(notifyExpId,"Neworder_Success");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 分享 */
	final void sharePromotion(String title, String shareContent, String url, String iconUrl) {
		// Nothing is shared without a url, and currentOrder must be non-null because its promotion
		// is read. A promotion needing 199 with 100 off gives the title "限时促销：满199减100元" when none
		// is supplied.
		if (!TextUtils.isEmpty(url)) {
			String shareTitle="限时促销";
			String defaultShareContentStart = "哇哦，如此优惠活动，怎能忘了小伙伴！";
			String defaultShareContent = defaultShareContentStart + url;
			ManfanPromotion manfanPromotion = currentOrder.getManfanPromotion();
			if(manfanPromotion!=null){
				shareTitle = "限时促销：满"+manfanPromotion.getNeedMoney()+"减"+manfanPromotion.getManfanMoney()+"元";
			}

			if (TextUtils.isEmpty(title)) {
				title = shareTitle;
			}
			if (TextUtils.isEmpty(shareContent)) {
				shareContent = defaultShareContent;
			}
			// The bundled icon's bitmap is used as the logo whenever shareLogo has not been set.
			BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.jd_buy_icon);
			ShareInfo share = new ShareInfo();
			share.setTitle(title);
			share.setWxcontent(shareContent);
			share.setWxMomentsContent(shareContent);
			share.setUrl(url);
			if (!TextUtils.isEmpty(iconUrl)) {
				share.setIconUrl(iconUrl);
			}
			share.setShareLogo(shareLogo == null ? bd.getBitmap() : shareLogo);
			// The plain-text share always appends the url after the content, whether the content
			// was supplied or defaulted.
			share.setNormalText(shareContent + url);
			share.setSummary(shareContent);
			share.setCancelEventId("Share_Cancel");
			ShareUtil.panel(this, share);
		}
	}
}
