/*
 * Runs the settlement screen where the buyer picks a payment method, a shipment type, a delivery
 * service and self-pick details, then hands the choices back to the calling screen. onCreate reads
 * a PaymentAndDelivery from the intent and builds three sub-views that share it and one helper. It
 * then starts requests for payment types (old mode only), shipment types and delivery service. The
 * callbacks feed results into the sub-views, titles and notices through post(), and enable the
 * confirm button once the needed data has arrived. Confirm returns the selections with result code
 * 3, back returns a refresh flag with code 9, and the blank page retries the requests.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderActivityWithNotice;
import com.weltetia.app.mall.settlement.SettlementDataRequester;
import com.weltetia.app.mall.settlement.SettlementDataRequester.DeliveryInfoCallback;
import com.weltetia.app.mall.settlement.SettlementDataRequester.DeliveryServiceCallback;
import com.weltetia.app.mall.settlement.SettlementDataRequester.PaymentTypeCallback;
import com.weltetia.app.mall.settlement.SettlementDataRequester.PickSiteDateCallback;
import com.weltetia.app.mall.settlement.SelectPaymentAndDeliveryHelper;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.app.mall.settlement.view.SelectDeliveryServiceView;
import com.weltetia.app.mall.settlement.view.SelectDeliveryView;
import com.weltetia.app.mall.settlement.view.SelectPaymentView;
import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SelfSiteDatesInfo;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;
import com.weltetia.common.entity.settlement.ElementNameMap;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * Serves as its own click listener only for the confirm button; onClick ignores every other id.
 */
public class SelectPaymentAndDeliveryActivity extends FillOrderActivityWithNotice implements
		View.OnClickListener {

	public static final String TAG = SelectPaymentAndDeliveryActivity.class
			.getSimpleName();

	/*
	 * 老支付与配送 1，新支付与配送 2
	 */
	public static final int SUPPORT_PAYMENT_TYPE_OLD = 1;
	public static final int SUPPORT_PAYMENT_TYPE_NEW = 2;

	FillOrderBlankPage mFillOrderBlankView;

	TextView mTextViewTitle;

	/**
	 * Pick message from the payment-type response; it starts empty, so showPickMessage shows
	 * nothing until that response arrives.
	 */
	String mPickMessage = "";

	Button mBtnSure;

	View mDeliveryServiceDivider;
	View mSelectDeliveryTypeDivider;

	/**
	 * Together these two flags gate the confirm button; whichever response arrives second enables
	 * it.
	 */
	boolean mIsGetDeliveryData;
	boolean mIsgetPaymentData;

	/**
	 * Stays old mode when the intent carries no PaymentAndDelivery.
	 */
	int mSupportType = SUPPORT_PAYMENT_TYPE_OLD;

	PaymentAndDelivery mPaymentAndDelivery;
	SettlementDataRequester mSelectPaymentAndDeliveryController;
	private SelectPaymentAndDeliveryHelper mSelectPaymentAndDeliveryHelper;

	SelectPaymentView mSelectPaymentView;
	SelectDeliveryView mSelectDeliveryView;
	SelectDeliveryServiceView mSelectDeliveryServiceView;

	private DeliveryServiceCallback mLoadDeliverServiceDataListener = new DeliveryServiceCallback() {

		@Override
		public void onSuccess(DeliveryServiceInfo deliveryServiceInfo) {
			// The info goes to the view before the null check, so bindData runs even for a null
			// response.
			mSelectDeliveryServiceView.setDeliveryServiceInfo(deliveryServiceInfo);

			if (deliveryServiceInfo != null) {
				// The request name is passed along with the message to showNoticeView.
				showNotifyMessageView(deliveryServiceInfo, "getDeliveryService");
			}

			bindData();

		}
		
		// On error the delivery service divider stays as initView left it, because only bindData
		// makes it visible.
		@Override
		public void onError(){
			//服务配置接口请求出错不显示
		}
	};

	DeliveryInfoCallback mLoadDeliveryDataListener = new DeliveryInfoCallback() {

		@Override
		public void onSuccess(DeliveryInfoNew deliveryInfoNew) {
			// A null shipment response is ignored entirely, leaving the flag and the button
			// untouched.
			if (deliveryInfoNew != null) {

				mIsGetDeliveryData = true;

				mSelectDeliveryView.setDeliveryInfo(deliveryInfoNew);

				setTitleText(deliveryInfoNew.elementNameMap);

				showNotifyMessageView(deliveryInfoNew, "shipmentTypes");

				bindDataNew(deliveryInfoNew);

				// In old mode the button waits for payment data too; the payment callback checks
				// mIsGetDeliveryData, so the order of the two responses does not matter.
				if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD
						&& mIsgetPaymentData == false) {

				} else {
					updateButtonEnable(mBtnSure, true);
				}

			}
		}

		@Override
		public void onError() {
			// The blank page is tied to the mode's main request: shipment errors show it only in
			// new mode, payment errors only in old mode.
			if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
				// 处理老版支付与配送
			} else {
				// 处理新版支付与配送
				showBlankView();

			}
		}

	};

	/**
	 * Result codes the self-pick screens return; onActivityResult matches on them.
	 */
	public static class PaymentShipmentResult {
		public static final int SELECT_SELF_PICK_SUCCESS = 1000;
		public static final int SELECT_SELF_PICK_List_SUCCESS = 1001;
	}

	PaymentTypeCallback mLoadPaymentDataListener = new PaymentTypeCallback() {

		@Override
		public void onError() {
			if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
				// 处理老版支付与配送
				showBlankView();
			} else {

			}
		}

		@Override
		public void onSuccess(NotifyMessage notifyMessage, String pickMessage,
				String skuInfoImagePrefix,
				ArrayList<PaymentInfoAll> arrayList, ElementNameMap elementNameMap) {

			mPickMessage = pickMessage;

			showNotifyMessageView(notifyMessage, "paymentType");

			setTitleText(elementNameMap);

			// An empty or null list clears the flag and binds nothing, so in old mode the confirm
			// button stays disabled.
			if (arrayList == null || arrayList.isEmpty()) {
				mIsgetPaymentData = false;

			} else {

				bindData(arrayList, skuInfoImagePrefix);

				mIsgetPaymentData = true;
				if (mIsGetDeliveryData) {
					updateButtonEnable(mBtnSure, true);
				}

			}
		}
	};

	PickSiteDateCallback mLoadPickSiteDataListener = new PickSiteDateCallback() {

		@Override
		public void onError() {
			// 自提提货日期请求出错不做任何操作
		}

		@Override
		public void onSuccess(SelfSiteDatesInfo selfSiteDatesInfo) {
			if (selfSiteDatesInfo != null) {
				SelfPickShipment selfPickShipment = mSelectDeliveryView
						.getSelfPickView().getShipmentData().getSelfShipment();

				// The non-empty check keeps get(0) below in range; the date list is stored on the
				// shipment before the match is sought.
				if (selfSiteDatesInfo.pickDates != null
						&& !selfSiteDatesInfo.pickDates.isEmpty()
						&& selfPickShipment != null) {
					selfPickShipment.setPickDateList(selfSiteDatesInfo.pickDates);
					boolean getCheckedState = false;
					// Shows the date whose id equals the shipment's cod date; for example, if the
					// second entry matches, its name is shown, and if none match, the first
					// entry's name is used.
					for (PickDates pickDate : selfSiteDatesInfo.pickDates) {
						if (pickDate != null
								&& TextUtils.equals(pickDate.getId(),
										selfPickShipment.getCodDate())) {
							getCheckedState = true;
							mSelectDeliveryView
									.setPickDateName(pickDate.name);
							break;
						}
					}

					if (getCheckedState == false) {
						// 如果界面上没有选中的提货日期，将提货日期列表的第一项设置为选中状态
						mSelectDeliveryView
								.setPickDateName(selfSiteDatesInfo.pickDates
										.get(0).name);
					}
				}

				// The unable message is set even when no dates came back.
				mSelectDeliveryView.setUnableMessage(selfSiteDatesInfo.unableMessage);

			}
		}
	};

	PayAndShipmentClick mPayAndShipmentClick = new PayAndShipmentClick() {

		@Override
		public void onRadioClick(int type) {

			switch (type) {
			// Choosing online payment asks the delivery view whether to toast, and choosing self
			// delivery asks the payment view; other types do nothing.
			case PayAndShipmentClick.PAY_ONLINE_TYPE:
				// 可用判断的处理
				if (mSelectDeliveryView.shouldShowPickMessage()) {
					showPickMessage(mPickMessage);
				}
				break;
			case PayAndShipmentClick.DELIVERY_SELF_TYPE:
				if (mSelectPaymentView.shouldShowPickMessage()) {
					showPickMessage(mPickMessage);

				}
				break;
			}

		}

		@Override
		public void onPayChangeClick(int payType) {
			// Shipment options are fetched for the new pay type, and the result goes through
			// mLoadDeliveryDataListener again.
			mSelectPaymentAndDeliveryController.requestShipmentTypes(payType,
					mPaymentAndDelivery, mLoadDeliveryDataListener);
		}

		@Override
		public void onPickSiteClick(SelfPickShipment selfShipment) {
			// The dates result arrives in mLoadPickSiteDataListener, which updates this shipment's
			// date list.
			mSelectPaymentAndDeliveryController.requestPickSiteDate(selfShipment,
					mPaymentAndDelivery, mLoadPickSiteDataListener);
		}

	};

	/**
	 * Each bind method hands its view work to post instead of touching views inside the callback.
	 */
	final void bindData() {
		post(new Runnable() {

			@Override
			public void run() {
				mDeliveryServiceDivider.setVisibility(View.VISIBLE);
				mSelectDeliveryServiceView.bindDeliveryServiceData();
			}
		});

	}

	final void bindDataNew(final DeliveryInfoNew DeliveryInfoNew){
		post(new Runnable() {
			
			@Override
			public void run() {
				mSelectDeliveryTypeDivider.setVisibility(View.VISIBLE);
				mSelectDeliveryView.bindDeliveryData(DeliveryInfoNew);
				
			}
		});
	}

	final void bindData(final ArrayList<PaymentInfoAll> arrayList,
			final String skuInfoImagePrefix) {

		post(new Runnable() {

			@Override
			public void run() {

				mSelectPaymentView.bindPaymentData(arrayList, skuInfoImagePrefix);

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The requester and helper are built before super.onCreate runs.
		mSelectPaymentAndDeliveryController = new SettlementDataRequester(getHttpGroupaAsynPool());
		mSelectPaymentAndDeliveryHelper = new SelectPaymentAndDeliveryHelper(this,
				getClass().getSimpleName());

		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_delivery_type_layout);

		// initData must come before initView, because initView reads mSupportType to choose the
		// title.
		initData();

		initView();

		mSelectPaymentView = new SelectPaymentView(this,
				mSelectPaymentAndDeliveryHelper);

		mSelectPaymentView.initView(findViewById(R.id.layout_payment_choice));
		mSelectPaymentView.setPaymentAndDelivery(mPaymentAndDelivery);
		mSelectPaymentView.setPayAndShipmentClick(mPayAndShipmentClick);

		mSelectDeliveryView = new SelectDeliveryView(this,
				mSelectPaymentAndDeliveryHelper);
		mSelectDeliveryView.initView(findViewById(R.id.layout_delivery_choice));
		mSelectDeliveryView.setOutView(findViewById(R.id.select_delivery_out));
		mSelectDeliveryView.setPaymentAndDelivery(mPaymentAndDelivery);
		mSelectDeliveryView.setPayAndShipmentClick(mPayAndShipmentClick);

		mSelectDeliveryServiceView = new SelectDeliveryServiceView(
				this, mSelectPaymentAndDeliveryHelper);

		mSelectDeliveryServiceView.initView(findViewById(R.id.delivery_service_layout));
		mSelectDeliveryServiceView.setPaymentAndDelivery(mPaymentAndDelivery);

		if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
			mSelectPaymentAndDeliveryController.requestPaymentType(mPaymentAndDelivery,
					mLoadPaymentDataListener);
		}

		// Uses the payment view's current pay type, so the payment view must be set up before this
		// request.
		mSelectPaymentAndDeliveryController.requestShipmentTypes(mSelectPaymentView.getSelectedPayType(),
				mPaymentAndDelivery, mLoadDeliveryDataListener);

		mSelectPaymentAndDeliveryController.requestDeliveryService(mPaymentAndDelivery,
				mLoadDeliverServiceDataListener);

		// The base page view is turned off and a mode-specific page id is sent instead.
		setUseBasePV(false);
		if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
			mtaSendPagePv(getPageParam(), "Neworder_PayAndShipWay");
		} else {
			mtaSendPagePv(getPageParam(), "Neworder_ShipWay");
		}
	}

	final void setTitleText(final ElementNameMap elementNameMap) {

		// Does nothing when either the title view or the name map is missing.
		if (!(mTextViewTitle == null || elementNameMap == null)) {

			post(new Runnable() {

				@Override
				public void run() {

					String titleText;

					// Old mode shows the combined title and new mode the shipment title; an empty
					// name keeps the text set in initView, while the section titles are updated
					// regardless.
					if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
						titleText = elementNameMap.payAndShipTypeName;
					} else {
						titleText = elementNameMap.shipmentTypeName;
					}

					if (!TextUtils.isEmpty(titleText)) {
						mTextViewTitle.setText(titleText);
					}

					mSelectDeliveryView.setShipmentTitle(elementNameMap.shipmentName);

					mSelectPaymentView.setPaymentTitle(elementNameMap.paymentName);
				}
			});

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request 1000 accepts both self-pick results, while 1001 accepts only the details result;
		// each extra is keyed by its class's simple name.
		switch (requestCode) {

		case 1000: {
			if (resultCode == PaymentShipmentResult.SELECT_SELF_PICK_SUCCESS) {
				mSelectDeliveryView.setSelfPickDetails((SelfPickDetails) data
						.getSerializableExtra(SelfPickDetails.class
								.getSimpleName()));
			} else if (resultCode == PaymentShipmentResult.SELECT_SELF_PICK_List_SUCCESS) {
				mSelectDeliveryView.setPickSite((PickSite) data
						.getSerializableExtra(PickSite.class.getSimpleName()));
			}
			break;
		}
		case 1001:
			if (resultCode == PaymentShipmentResult.SELECT_SELF_PICK_SUCCESS) {
				mSelectDeliveryView.setSelfPickDetails((SelfPickDetails) data
						.getSerializableExtra(SelfPickDetails.class
								.getSimpleName()));
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initData() {
		if (getIntent() != null) {
			// The extra is keyed by the class's simple name; if it is absent the field stays null
			// and the mode stays old.
			mPaymentAndDelivery = getIntent().getParcelableExtra(
					PaymentAndDelivery.class.getSimpleName());

			if (mPaymentAndDelivery != null) {
				mSupportType = mPaymentAndDelivery.supportType;
			}
		}

	}

	private void initView() {

		initNoticeView();

		mFillOrderBlankView = new FillOrderBlankPage(this);

		// Retry hides the blank page and repeats the payment request (old mode) and the shipment
		// request, but not the delivery service request.
		mFillOrderBlankView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mFillOrderBlankView.setVisibility(View.GONE);

				if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
					mSelectPaymentAndDeliveryController.requestPaymentType(
							mPaymentAndDelivery, mLoadPaymentDataListener);
				}

				mSelectPaymentAndDeliveryController.requestShipmentTypes(
						mSelectPaymentView.getSelectedPayType(), mPaymentAndDelivery,
						mLoadDeliveryDataListener);

			}
		});

		mFillOrderBlankView.showBelow(R.id.payment_and_delivery_title);

		mFillOrderBlankView.setVisibility(View.GONE);

		mTextViewTitle = (TextView) findViewById(R.id.titleText);

		if (mSupportType != SUPPORT_PAYMENT_TYPE_OLD) {
			mTextViewTitle.setText(R.string.select_delivery_title_text_new);

		} else {
			mTextViewTitle.setText(R.string.select_delivery_title_text);
		}

		setTitleBack((ImageView) findViewById(R.id.title_back));

		mBtnSure = (Button) findViewById(R.id.btn_comfirm);
		mBtnSure.setVisibility(View.VISIBLE);
		mBtnSure.setOnClickListener(this);
		// Starts disabled; the payment and shipment callbacks enable it.
		updateButtonEnable(mBtnSure, false);

		mDeliveryServiceDivider = findViewById(R.id.delivery_service_divider);
		mSelectDeliveryTypeDivider = findViewById(R.id.select_delivery_type_divider);

	}

	final void showBlankView() {
		post(new Runnable() {

			@Override
			public void run() {
				mFillOrderBlankView.setVisibility(View.VISIBLE);

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back returns result code 9 carrying the delivery view's needRefresh flag.
		Intent result = new Intent();
		result.putExtra("needRefresh",
				mSelectDeliveryView.getShipmentData().needRefresh);
		setResult(9, result);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each sub-view writes its own selection into one intent, and tracking is sent before the
		// screen finishes with code 3.
		case R.id.btn_comfirm:
			Intent data = new Intent();

			mSelectPaymentView.putResult(data);

			mSelectDeliveryServiceView.putResult(data);

			mSelectDeliveryView.putShipmentResult(data);

			mSelectDeliveryView.putSelfPickResult(data);

			mtaSureClick();

			setResult(3, data);
			finish();
			break;

		default:
			break;
		}
	}

	public void showPickMessage(String message) {

		// Null or empty messages are skipped.
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.shortToast(message);
		}

	}

	private void mtaSureClick() {
		if (mSupportType == SUPPORT_PAYMENT_TYPE_OLD) {
			onClickEventWithPageId("DeliveryPayType_Confirm",
					prepareMatSureClik(), "", "Neworder_PayAndShipWay");
		} else {
			// The label is the payment name (or NULL) and the shipment name joined by an
			// underscore; for example, payment A and shipment B give A_B, and no payment name
			// gives NULL_B.
			onClickEventWithPageId("Neworder_ShipType_Confirm", (TextUtils
					.isEmpty(mSelectPaymentView.getPaymentName()) ? ("NULL_")
					: mSelectPaymentView.getPaymentName() + "_")
					+ mSelectDeliveryView.getShipmentName(), "",
					"Neworder_ShipWay");

		}
	}

	/**
	 * 确认按钮点击埋点的参数
	 * 
	 * @return 支付方式_配送方式_自提信息
	 */
	private String prepareMatSureClik() {
		// Builds the same payment and shipment label, for example A_B.
		String mtaClickLabel = (TextUtils
				.isEmpty(mSelectPaymentView.getPaymentName()) ? ("NULL_")
				: mSelectPaymentView.getPaymentName() + "_")
				+ mSelectDeliveryView.getShipmentName();

		// Appends the pick site name, for example A_B_C; if getPickSiteName throws, the label
		// keeps only A_B.
		try {
			mtaClickLabel += ("_" + mSelectDeliveryView
					.getPickSiteName());
		} catch (Exception e) {
			if (Log.D)
				e.printStackTrace();
		}

		return mtaClickLabel;
	}

	public static interface PayAndShipmentClick {
		/**
		 * Pay types use 1 to 3 and delivery types 4 to 6, so one onRadioClick can tell them apart;
		 * only 1 and 5 trigger a toast.
		 */
		int PAY_ONLINE_TYPE = 1;// 在线支付
		int PAY_AFTER_RECEIVE_TYPE = 2;// 到付
		int PAY_COMPANY_TYPE = 3;// 公司转账
		int DELIVERY_OTHER_TYPE = 6;
		int DELIVERY_SELF_TYPE = 5;
		int DELIVERY_JD_TYPE = 4;

		void onRadioClick(int type);

		void onPayChangeClick(int payType);

		void onPickSiteClick(SelfPickShipment selfShipment);

	}
	
	
	/**
	 * 页面刷新配置接口，刷新提示语
	 */
	public synchronized void showNotifyMessageView(final NotifyMessage notifyMessage, final String currentRQtype) {
		// A null message is dropped; otherwise the current mode is written onto the message inside
		// the posted Runnable, just before showNoticeView.
		if (notifyMessage != null) {
			post(new Runnable() {

				@Override
				public void run() {

					notifyMessage.supportType = mSupportType;

					showNoticeView(notifyMessage, currentRQtype);

				}
			});

		}

	}
	
}
