/*
 * Lets the user choose a payment type and a delivery option during settlement, then returns the
 * choices to the caller. onCreate reads a PaymentAndDelivery extra and sends two asynchronous
 * requests, "paymentType" and "shipmentTypes". Each listener parses its response, sets its loaded
 * flag and posts the view work. The confirm button is enabled once both flags are true. The
 * delivery response is handed to one setter per shipment kind (JD, self-pick, other, SOP other,
 * one-hour express). These build rows, attach listeners and write the chosen ids into shared
 * fields and into a RecordDeliveryData, which the setters read to restore earlier choices. Confirm
 * packs the fields into an Intent, sets result code 3 and finishes.
 */
package com.weltetia.app.mall.settlement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Hour;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.LspShipmentOneHourSkuInfo;
import com.weltetia.common.entity.OtherShipment;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.PaymentInfo;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.Promise311;
import com.weltetia.common.entity.Promise311Day;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SettlementSku;
import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.SopOtherShipment;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.DefaultHttpSetting;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页的支付方式与配送方式选择
 */
public class SelectPaymentAndDeliveryActivity extends FillOrderActivityWithNotice  implements OnClickListener{
	/**
	 * Log tag used by the one-hour express listeners and the debug logging throughout the
	 * activity.
	 */
	public static final String TAG = SelectPaymentAndDeliveryActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, because initView resolves every view through
		// findViewById. initData must run before both requests, because they read
		// mPaymentAndDelivery and defaultPaymentTypeID. The two requests are independent and may
		// complete in either order.
		setContentView(R.layout.select_delivery_type_layout);
		initData();
		initView();
		getPaymentData();
		getDeliveryData();
		super.onCreate(savedInstanceState);
		// The base page-view report is turned off, and this page reports under its own page id in
		// the next line.
		setUseBasePV(false);
        mtaSendPagePv("Neworder_PayAndShipWay", getPageParam());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 自提点选择页面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1000 is the one startSelfPickActivity uses. Result 1000 carries a
		// SelfPickDetails and result 1001 carries a PickSite, each stored under its class's simple
		// name. Request 1001 accepts only the details form. Each handled case updates mCurrSelfId,
		// mSelfPickShipment and recordDeliveryData, then asks the server for that site's pick
		// dates.
		switch (requestCode) {
		case 1000:
			if(resultCode == PaymentShipmentResult.SELECT_SELF_PICK_SUCCESS){
				SelfPickDetails selfPickDetails = (SelfPickDetails) data.getSerializableExtra(SelfPickDetails.class.getSimpleName());
				pickSitesSelectedUpdata(selfPickDetails);
			}else if(resultCode == PaymentShipmentResult.SELECT_SELF_PICK_List_SUCCESS){
				PickSite site = (PickSite) data.getSerializableExtra(PickSite.class.getSimpleName());
				pickSitesSelectedUpdataFromList(site);
			}
			break;
		case 1001:
			if(resultCode == PaymentShipmentResult.SELECT_SELF_PICK_SUCCESS){
				SelfPickDetails selfPickDetails = (SelfPickDetails) data.getSerializableExtra(SelfPickDetails.class.getSimpleName());
				pickSitesSelectedUpdata(selfPickDetails);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Result codes the pick-site screen sends back. They are compared with resultCode, not
	 * requestCode, even though their values match the request codes 1000 and 1001.
	 */
	public static class PaymentShipmentResult {
		public static final int SELECT_SELF_PICK_SUCCESS = 1000;
		public static final int SELECT_SELF_PICK_List_SUCCESS = 1001;
	}

	/**
	 * Payment type id that showPickMessage compares with getPaymentType(). A pick-site warm tip is
	 * shown only when the selected payment has this id and self-pick is checked.
	 */
	private static final int PAYMENT_ONLINE = 4;
	/**
	 * Two-space separator used when optionPromise311Record rebuilds the 311 display text as date,
	 * "(week)" and time range.
	 */
	private static final String SPACE_SPLIT = "  ";
	private static final String SYMBOL_FULL = "已满";
	private static final int NO_SHIPMENTId = -1;
	/**
	 * Delivery request context from the launching intent. It stays null when the extra is absent,
	 * and then every optional request flag is skipped.
	 */
	private PaymentAndDelivery mPaymentAndDelivery;
	/** 是否为混合付款 */
	private boolean mIsMixPayMent;
	ArrayList<PaymentInfoAll> mPaymentInfoList;
	private LastOrderInfo mLastOrderInfo;
	ArrayList<DeliveryInfo> mDeliveryInfoList;
	// 结果
	DeliveryInfo deliveryInfo;

	/**
	 * Set inside the network listeners just before their runnables are posted. Whichever runnable
	 * runs second sees both flags true and enables mBtnSure. If either request fails, the button
	 * stays disabled.
	 */
	boolean mIsgetPaymentData;
	boolean mIsGetDeliveryData;
	private RadioButton mfirRadiopayment; // 第一个支付方式radiobutton
	private RadioButton mSecRadioPayment; // 第二个支付方式radiobutton
	private TextView mPaymentNotice; // 付款期限
	private TextView mPaymentNoticeNew; // 付款等待显示
	private TextView mTextViewTitle;
	/**
	 * Container that assignValueForPaymentView fills with one inflated delivery_type_item view per
	 * payment group in the response.
	 */
	private LinearLayout mRadioGroup; // 支付方式的容器
	private LinearLayout mLayoutExpress;// 一小时达外布局

	// 控件
	private LinearLayout mLayoutDeliveryItem1;
	/**
	 * Shows the sku thumbnails of whichever JD, self-pick or other shipment radio is checked. Each
	 * check calls setAdapter, which replaces its list.
	 */
	Gallery mDeliveryGallery1;
	JDDrawableRadioButton mRadioSelfPickShipment;
	JDDrawableRadioButton mRadioJdShipment;
	RelativeLayout mLayoutJdShipmentSmallGoods; // 商品配送
	// 商品配送内的部分
	private RelativeLayout mLayoutSmallGoodsInner;
	/**
	 * Slot radio for the 211 or 311 delivery time. It is shown only when fast arrival is also
	 * offered, and the two radios then clear each other in their listeners.
	 */
	RadioButton mRadioSmallGoodsSendTime; // 商品配送button
	private TextView mTvJdSmallGoodsSendTimeTilte; // 标题
	TextView mTvJdSmallGoodsSendTime;
	private RelativeLayout mLayoutSmallGoodsTime; // container of time
	private RelativeLayout mLayoutFastArrival; // 极速达
	RadioButton mRadioFastArrival;
	private TextView mTvJdSmallGoodsFastArrival;
	private ImageView mBtnJdSmallGoodsTimeChoosen;
	private TextView mShipmentMessage;
	// END商品配送内的部分
	// 大件商品配送
	LinearLayout mLayoutJdShipmentBigGoods; // 大件商品配送
	private TextView mTvBigGoodsNotice; // 大件商品部分的notice
	private RelativeLayout mLayoutJdBigGoodsSend;
	TextView mTvBigGoodsSendTime;
	private ImageView mBtnBigGoodsSendTimeChoosen;
	private View line3;
	private View fastArrivalLine;
	private View installTimeLine;
	private RelativeLayout mLayoutJdBigGoodsInstall;
	TextView mTvBigGoodsInstallTime;
	private ImageView mBtnBigGoodsInstallTimeChoosen;
	// END大件商品配送

	// 自提
	LinearLayout mLayoutDeliverySelfPick;
	private RelativeLayout mLayoutDelvierySelfPickTime; // 自提时间
	RelativeLayout mLayoutDelvierySelfPickAddress;
	TextView mTvSelfPickTime;
	private ImageView mBtnSelfPickSendTimeChoosen;
	private TextView mTvSelfPickSiteNameMessage;
	private TextView mTvSelfPickSiteTimeMessage;
	TextView mTvSelfPickSiteName;
	RelativeLayout mLayoutDelivieryOtherShipment;
	JDDrawableRadioButton mRadioOtherShipment;
	private TextView mTvOtherTime;
	Button mBtnSure;
	RelativeLayout mMainLayout;

	// ---------------------------
	private LinearLayout mLayoutDeliveryItem2;// 第二个配送方式布局
	/**
	 * Thumbnail gallery for the SOP other shipment, filled when that radio becomes checked.
	 */
	Gallery mDeliveryGallery2; // 图片
	JDDrawableRadioButton mRadioSopOtherShipment; // other配送方式
	TextView mTvSopOtherTime;
	private View line2;
	
	// 一小时达
	private RadioGroup mDeliveryRadioGroup;
	private Gallery mJDgGalleryExpress;// 一小时达大图
	private RadioButton mRadioNomarlExpress;//普通时效达 
	private RadioButton mRadioOneHourExpress;// 一小时达
	private RelativeLayout mLayoutTimeExpress;
	TextView mTvExpressTime;
	/**
	 * Starts from the one-hour info in the response and follows the one-hour radio afterwards. It
	 * is always sent back as the isSelectOneHour extra, and when true on confirm an extra
	 * analytics event is sent.
	 */
	boolean isSelectOneHour;// 一小时达选中状态

	TextView mSelfShowBanDateTip;

	/**
	 * Recorded pick-site restoring in setSelfPickShipment scans the site list by name only when
	 * the list has at most this many entries.
	 */
	private static final int MAX_SELF_PICK_ADDRESS = 300;
	/**
	 * Delay in milliseconds for the posts in invalidateLayout and for the site name updates after
	 * a pick site is returned.
	 */
	private static final int DELAY_DATE_1 = 10;

	/**
	 * Id of the chosen 211 time slot, with -1 meaning none. It is sent as codeTimeId only when JD
	 * shipment is checked. Choosing fast arrival resets it to -1.
	 */
	int mCodeTimeID = -1; // 211 送达时间ID

	/**
	 * Id of the checked shipment among JD, self-pick and other. Confirm sends it as shipmentId
	 * when one of those radios is visible and checked.
	 */
	int mShipmentId = -1;
	/**
	 * Claim shared by the JD, self-pick and other setters, with -1 meaning nothing is claimed.
	 * Example: JD id 5 and self-pick id 7 are both marked selected. setJDShipment runs first and
	 * claims 5. setSelfPickShipment then sees 5, which is neither -1 nor 7, and leaves its radio
	 * alone.
	 */
	int mSelfSupportJdShipmentId = -1; // 自营物流当前选中的配送方式id
	/**
	 * Same claim scheme as mSelfSupportJdShipmentId, but for the SOP other shipment group. It is
	 * sent as sopOtherShipmentId in preference to mLspShipmentId.
	 */
	int mSopOtherShipmentId = -1;
	/**
	 * Promise type of the chosen 311 or 411 option, with -1 meaning none. Picking a 211 slot
	 * resets it to -1.
	 */
	int mPromiseType = -1;
	/**
	 * Id taken from the one-hour info. Confirm sends it as sopOtherShipmentId only when
	 * mSopOtherShipmentId is -1 and the express time row is visible.
	 */
	private int mLspShipmentId = -1;// 普通时效达ID
	private boolean mfirCheck = false;
	private boolean mSecCheck = false;
	/**
	 * Current pick site id. It comes from the shipment's pickId, or from the first listed site
	 * when pickId is 0. It is later replaced by a recorded site or by a site returned from the
	 * pick-site screen.
	 */
	long mCurrSelfId = -1;// 提货点Id

	private static final String MAP_URL = "file:///android_asset/map.htm";

	/**
	 * Site list from the self-pick shipment. moveSelectedToFirstPosition reorders this same list
	 * object before it is passed to the pick-site screen.
	 */
	private ArrayList<PickSite> allPickSiteList;
	/**
	 * Dialog that pickSitesSelectedByJs dismisses and clears after a site is chosen from script.
	 */
	private Dialog mDialog = null;
	/**
	 * Order JSON built by initOrderJson. It holds only IdProvince, taken from the last order's
	 * address.
	 */
	JSONObject jdOrder = null;
	/**
	 * Payment type id from the intent, with -1 meaning none. When it is -1, the shipmentTypes
	 * request goes out without OrderStr. Otherwise the available payment radio with this id starts
	 * checked.
	 */
	int defaultPaymentTypeID = -1;

	/**
	 * String handed to page script by JavaScriptInterface.getPickSitesInfo.
	 */
	private String pickSitesStr;
	private boolean hasLoadMapUrl = false;
	private boolean showMap = false;
	boolean oneDialogShowed = false;
	/**
	 * The warmTip text from the latest pick-date response, passed on to showPickMessage.
	 */
	String mPickMessage = "";
	/**
	 * Id of the chosen pick date. getPickSiteDate fills it from the first returned date only while
	 * it is empty. Confirm sends pickDateId, and pickSiteId with it, only when it is non-empty.
	 */
	String mSelfPickDateId; // 自提的当前提货时间id
	/**
	 * Pick-date list, assigned from the shipment's list when the time row is tapped and replaced
	 * by each non-empty pickDates response.
	 */
	List<PickDates> mPickDatesList; // 自提的提货时间列表
	/**
	 * Payment behind the last checked payment radio. It is set only by a default-id match or by a
	 * radio group change, not by a radio that starts checked because its payment is marked
	 * selected.
	 */
	PaymentInfo mSelectedPayment = null; // 当前payMent
	/**
	 * Starts as an empty instance so getCurrSelfId and the pick-site results have an object to
	 * update before the delivery response arrives. assignValueForDeliveryView then replaces it
	 * with the response's shipment.
	 */
	SelfPickShipment mSelfPickShipment = new SelfPickShipment();
	/**
	 * 大件商品送货时间和安装时间
	 */
	private ShipDate mBigGoodsShipDate; // 刚开始是默认显示的第一个ShipDate
	/**
	 * Index into the ship-date list and also into the outer install-date list. setJDShipment sets
	 * it, and setOtherShipment overwrites it unless JD is checked. A value of -1 hides the
	 * big-goods rows, and a value past the list end resets to 0.
	 */
	int mBigItemShipIndex; // 记录一个index,然后把对应的ShipDate取出来
	private ShipDate mBigGoodsInstallDate;
	/**
	 * Index into the inner install list picked by mBigItemShipIndex. A value of -1 skips the
	 * install row entirely.
	 */
	private int mBigItemInstallIndex;
	/**
	 * Value strings of the shown ship and install dates. Confirm sends them only when other or JD
	 * shipment is checked and the value is non-empty.
	 */
	String mBigItemShipDate;
	String mBigItemInstallDate;
	/**
	 * The three 311 fields are sent as promiseDate, promiseSendPay and promiseTimeRange only when
	 * JD shipment is checked and the field is non-empty.
	 */
	String mPromiseDate; //311预测送达时间
	String mPromiseSendPay; //311预测送达时间时段标识
	String mPromiseTimeRange; //311预测送达时间范围
	boolean deliveryOtherShipmentOnce = true;
	boolean deliverySopOtherShipmentOnce = true;
	boolean deliverySelfPickShipmentOnce = true;
	boolean deliveryJdShipmentOnce = true;

	/**
	 * Icon that setSelectedIconVisible places as the left compound drawable of a radio.
	 */
	private Drawable mSelectedDrawable; // 选中时间点的显示

	/**
	 * The names of the checked shipments are joined by getDeliveryName for the confirm analytics
	 * label.
	 */
	String deliveryJdShipment;
	String deliverySelfPickShipment;
    private String deliveryName_1;
    private String deliveryName_2;
    private String deliveryName_3;
	String deliveryOtherShipment;
	/**
	 * Set as a side effect of getPaymentType, so it is current only after that call. paymentName_2
	 * is set to a fixed resource string when the response has more than one payment group.
	 */
	private String paymentName_1;
    private String paymentName_2;
	String deliverySopOtherShipment;
	String skuImagePrefix;
    private String deliveryJdShipmentLast;

	/**
	 * Mirrors the self-pick radio through its check listener. showPickMessage reads it to decide
	 * whether the warm tip applies.
	 */
	boolean mRadioSelfPickShipmentIsSelected;// 自提点的选中状态

	/**
	 * Thumbnail options with 3 dp rounded corners, used by SkuImageAdapter.getView.
	 */
	private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0f)));

    /**
     * Keeps the user's last delivery choices so the setters can match them against the response
     * lists and restore them by value, name or id. Its int fields start at 0, not -1, so the
     * checks that compare an index with -1 also depend on the paired ShipDate being non-null.
     */
    static class RecordDeliveryData {
		//ship_sku211
		int recordCodeTimeID;//ship_sku211 codeId
		int recordPromiseType; //ship_sku211 promiseType
		String recordShowText; //sku211或sku311
		String recordPromiseSendPay; //sku211或sku311
		String recordPromiseDate; //仅sku311
		String recordPromiseTimeRange; //仅sku311

		//大件商品
		int recordBigItemShipIndex;//大件送货时间
		int recordBigItemInstallIndex;//大件安装时间
		ShipDate recordBigGoodsShipDate;
		ShipDate recordBigGoodsInstallDate;

		//自提
		long recordCurrSelfId;//提货点Id
		String recordPickSite;
		String recordSelfPickDateId;

		//记录选择的名称
		String recordShipMentName;
        /**
         * Name recorded when the JD radio becomes checked. assignValueForDeliveryView uses it to
         * prefer JD over self-pick when JD is available.
         */
        public String getRecordShipMentName() {
            return recordShipMentName;
        }

        public void recordShipMentName(String deliveryJdShipment){
            this.recordShipMentName = deliveryJdShipment;
        }

		/**
		 * All three promise recorders write the same six fields in the same way. Callers pass -1
		 * and empty strings for the slots they do not use. For example, a 211 choice is recorded
		 * as type -1 with only codeTimeID and the show text filled.
		 */
		public void recordPromise211(int promiseType, String promiseSendPay,String promiseDate,String promiseTimeRange,int codeTimeID, String showText){
			this.recordCodeTimeID = codeTimeID;
			this.recordPromiseType = promiseType;
			this.recordShowText = showText;
			this.recordPromiseSendPay = promiseSendPay;
			this.recordPromiseDate = promiseDate;
			this.recordPromiseTimeRange = promiseTimeRange;
		}

		public void recordPromise311(int promiseType, String promiseSendPay, String promiseDate, String promiseTimeRange, int codeTimeID, String showText){
			this.recordCodeTimeID = codeTimeID;
			this.recordPromiseType = promiseType;
			this.recordShowText = showText;
			this.recordPromiseSendPay = promiseSendPay;
			this.recordPromiseDate = promiseDate;
			this.recordPromiseTimeRange = promiseTimeRange;
		}
		public void recordPromise411(int promiseType, String promiseSendPay, String promiseDate, String promiseTimeRange,int codeTimeID, String showText){
			this.recordCodeTimeID = codeTimeID;
			this.recordPromiseType = promiseType;
			this.recordShowText = showText;
			this.recordPromiseSendPay = promiseSendPay;
			this.recordPromiseDate = promiseDate;
			this.recordPromiseTimeRange = promiseTimeRange;
		}
		public void recordBigGoodsInstallDate(int index, ShipDate installDate) {
			this.recordBigItemInstallIndex = index;
			this.recordBigGoodsInstallDate = installDate;
		}

		public void recordBigGoodsShipDate(int index,ShipDate shipDate) {
			this.recordBigItemShipIndex = index;
			this.recordBigGoodsShipDate = shipDate;
		}

		/**
		 * Only the id and the name are kept, and the address and site arguments are dropped.
		 * setSelfPickShipment later matches the recorded name against site names.
		 */
		public void recordSelfPickSite(long selfSiteId, String siteName, String address, PickSite site) {
			this.recordCurrSelfId = selfSiteId;
			this.recordPickSite = siteName;
		}


		/**
		 * Only the date id is kept. setSelfPickShipment matches it against PickDates ids to
		 * restore the chosen date.
		 */
		public void recordSelfPickDate(String selfPickDateId,String dateName, PickDates date) {
            this.recordSelfPickDateId = selfPickDateId;
		}

		public long getRecordCurrSelfId() {
			return recordCurrSelfId;
		}

		public String getRecordPickSite() {
			return recordPickSite;
		}

		public int getRecordPromiseType() {
			return recordPromiseType;
		}

		public int getRecordBigItemShipIndex() {
			return recordBigItemShipIndex;
		}

		public int getRecordBigItemInstallIndex() {
			return recordBigItemInstallIndex;
		}

		public String getRecordSelfPickDateId() {
			return recordSelfPickDateId;
		}
		public String getRecordPromiseSendPay() {
			return recordPromiseSendPay;
		}
		public ShipDate getRecordBigGoodsInstallDate() {
			return recordBigGoodsInstallDate;
		}

		public ShipDate getRecordBigGoodsShipDate() {
			return recordBigGoodsShipDate;
		}

		public String getRecordPromiseDate() {
			return recordPromiseDate;
		}

		public int getRecordCodeTimeID() {
			return recordCodeTimeID;
		}

		public String getRecordPromiseTimeRange() {
			return recordPromiseTimeRange;
		}

		public String getRecordShowText() {
			return recordShowText;
		}
	}
	RecordDeliveryData recordDeliveryData = new RecordDeliveryData();

	/**
	 * When the intent or its PaymentAndDelivery extra is missing, only the empty list is created.
	 * defaultPaymentTypeID then stays -1 and mLastOrderInfo stays null.
	 */
	private void initData() {
		mDeliveryInfoList = new ArrayList<DeliveryInfo>();
		if (getIntent() != null) {
			mPaymentAndDelivery = (PaymentAndDelivery) getIntent().getSerializableExtra(PaymentAndDelivery.class.getSimpleName());
			if (mPaymentAndDelivery != null) {
				defaultPaymentTypeID = mPaymentAndDelivery.getPaymentTypeId();
				mLastOrderInfo = mPaymentAndDelivery.getLastOrderInfo();
				initOrderJson(mLastOrderInfo);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		mTextViewTitle = (TextView) findViewById(R.id.titleText);
		mTextViewTitle.setText(R.string.select_delivery_title_text);
		initNoticeView();
		setTitleBack((ImageView) findViewById(R.id.title_back)); //base class method
		mBtnSure = (Button) findViewById(R.id.btn_comfirm);
		mBtnSure.setVisibility(View.VISIBLE);
		mBtnSure.setOnClickListener(this);
		// Disabled here and enabled only by whichever response runnable runs second.
		updateButtonEnable(mBtnSure, false);
		mPaymentNotice = (TextView) findViewById(R.id.tv_payment_notice); // 付款期限
		mPaymentNoticeNew = (TextView) findViewById(R.id.tv_payment_notice_new);
		mRadioGroup = (LinearLayout) findViewById(R.id.payment_radioGroup);

		mLayoutDeliveryItem1 = (LinearLayout) findViewById(R.id.layout_delivery_item1);
		mDeliveryGallery1 = (Gallery)findViewById(R.id.delivery_gallery1);
		// The gallery reports selection changes only after a fling settles, not for every item it
		// passes.
		mDeliveryGallery1.setCallbackDuringFling(false);
		mRadioSelfPickShipment = (JDDrawableRadioButton) findViewById(R.id.btn_self_pick_shipment);
		// setRadioButtonSize casts the layout params to RadioGroup.LayoutParams, so each radio
		// sized here must sit directly inside a RadioGroup in the layout.
		setRadioButtonSize(mRadioSelfPickShipment);
		mRadioJdShipment = (JDDrawableRadioButton) findViewById(R.id.btn_jdShipment);
		setRadioButtonSize(mRadioJdShipment);

		mLayoutJdShipmentSmallGoods = (RelativeLayout) findViewById(R.id.layout_jdShipment_small_goods);
		mLayoutSmallGoodsInner = (RelativeLayout) findViewById(R.id.layout_delivery_small_goods_inner);
		mRadioSmallGoodsSendTime = (RadioButton) findViewById(R.id.radio_jdShipment_small_goods_time);
		mTvJdSmallGoodsSendTimeTilte = (TextView) findViewById(R.id.tv_delivery_small_goods_title);
		mTvJdSmallGoodsSendTime = (TextView) findViewById(R.id.tv_jdShipment_small_goods_time);
		mLayoutSmallGoodsTime = (RelativeLayout) findViewById(R.id.layout_delivery_small_goods_time);

		mLayoutFastArrival = (RelativeLayout) findViewById(R.id.layout_fast_arrival);
		mRadioFastArrival = (RadioButton) findViewById(R.id.radio_btn_jdShipment_fast_arrival);
		mTvJdSmallGoodsFastArrival = (TextView) findViewById(R.id.tv_jdShipment_fast_arrival);
		mBtnJdSmallGoodsTimeChoosen = (ImageView) findViewById(R.id.btn_jdShipment_small_goods_time_choosen);
		mShipmentMessage = (TextView) findViewById(R.id.shipment_message);

		mLayoutJdShipmentBigGoods = (LinearLayout) findViewById(R.id.layout_jdShipment_big_goods);
		// 放一个大件配送的notice
		mTvBigGoodsNotice = (TextView) findViewById(R.id.tv_jdShipment_big_goods_notice);
		mLayoutJdBigGoodsSend = (RelativeLayout) findViewById(R.id.layout_jdShipment_big_goods_send_time);
		mTvBigGoodsSendTime = (TextView) findViewById(R.id.tv_jdShipment_big_goods_sendTime);
		mBtnBigGoodsSendTimeChoosen = (ImageView) findViewById(R.id.btn_jdShipment_big_goods_sendTime_choosen);

		mLayoutJdBigGoodsInstall = (RelativeLayout) findViewById(R.id.layout_delivery_big_goods_install_time);
		mTvBigGoodsInstallTime = (TextView) findViewById(R.id.tv_jdShipment_big_goods_install_content);
		mBtnBigGoodsInstallTimeChoosen = (ImageView) findViewById(R.id.btn_big_goods_install_choosen);

		// 自提
		mLayoutDeliverySelfPick = (LinearLayout) findViewById(R.id.layout_delivery_self_pick);
		mLayoutDelvierySelfPickTime = (RelativeLayout) findViewById(R.id.layout_delivery_self_pick_time);
		mLayoutDelvierySelfPickAddress = (RelativeLayout) findViewById(R.id.layout_self_pick_address);
		mTvSelfPickTime = (TextView) findViewById(R.id.tv_delivery_self_pick_time);
		mBtnSelfPickSendTimeChoosen = (ImageView) findViewById(R.id.btn_self_pick_send_time_choosen);
		mTvSelfPickSiteName = (TextView) findViewById(R.id.tv_delivery_self_pick_siteName);
		mTvSelfPickSiteNameMessage = (TextView) findViewById(R.id.tv_delivery_self_pick_name_message);
		// 其他配送方式
		mLayoutDelivieryOtherShipment = (RelativeLayout) findViewById(R.id.layout_item1_delivery_otherShipment);
		mRadioOtherShipment = (JDDrawableRadioButton) findViewById(R.id.radio_otherShipment);
		setRadioButtonSize(mRadioOtherShipment);
		mTvOtherTime = (TextView) findViewById(R.id.tv_item1_other_time);

		mLayoutDeliveryItem2 = (LinearLayout) findViewById(R.id.layout_delivery_item2);
		mDeliveryGallery2 = (Gallery)findViewById(R.id.delivery_gallery2);
		mDeliveryGallery2.setCallbackDuringFling(false);
		mRadioSopOtherShipment = (JDDrawableRadioButton) findViewById(R.id.radio_sopOtherShipment);
		setRadioButtonSize(mRadioSopOtherShipment);
		mTvSopOtherTime = (TextView) findViewById(R.id.tv_other_time);
		// ONE HOUR
				mLayoutExpress = (LinearLayout) findViewById(R.id.layout_delivery_item_express);
				mJDgGalleryExpress = (Gallery)findViewById(R.id.delivery_gallery_oneHour);
				mRadioNomarlExpress = (RadioButton) findViewById(R.id.radio_nomarl_express);
				mRadioOneHourExpress = (RadioButton) findViewById(R.id.radio_oneHour_express);
				
				
				setRadioButtonSize(mRadioNomarlExpress);
				setRadioButtonSize(mRadioOneHourExpress);
				mLayoutTimeExpress = (RelativeLayout) findViewById(R.id.layout_item3_delivery_time);
				mTvExpressTime = (TextView) findViewById(R.id.tv_express_time);
				fastArrivalLine = (View) findViewById(R.id.line_fast_arrival);
				installTimeLine = (View) findViewById(R.id.line_install_time);
				line3 = (View) findViewById(R.id.line_qingdan3);
				line2 = (View) findViewById(R.id.line_qingdan2);
		mSelfShowBanDateTip = (TextView) findViewById(R.id.tv_delivery_self_pick_time_ban_dateTip);
		mMainLayout = (RelativeLayout) findViewById(R.id.select_delivery_out);
		// 初始化选中icon
		mSelectedDrawable = getResources().getDrawable(R.drawable.order_pickup_butn_seleted_icon);

		mDeliveryRadioGroup = (RadioGroup) findViewById(R.id.delivery_raidoGroup1);
		// Any check change in this group schedules invalidateLayout, which re-applies the main
		// layout params and hides the ban-date tip.
		mDeliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				invalidateLayout();
			}
		});
	}

    /**
     * 请求配送方式数据
     */
    final void getDeliveryData(){
        // Builds and sends the shipmentTypes request. OrderStr carries the payment type id and the
        // user address only when defaultPaymentTypeID is known. Optional flags are added only when
        // true: giftBuy, solidCard and isIousBuy and isInternational as booleans, isYYS as true,
        // is170 as the string "1".
        HttpGroup.HttpSetting settings = new DefaultHttpSetting();
        if (defaultPaymentTypeID != -1) {
            JSONObject jsonParam = null;
            try {
                UserAddress userAddress = mLastOrderInfo.mUserInfo.getUserAddress();
                if (null == userAddress) {
                    // Without an address the request is never sent. The delivery rows then stay as
                    // laid out and the confirm button stays disabled.
                    return;
                }
                JSONObject OrderStr = new JSONObject();
                OrderStr.put("IdPaymentType", defaultPaymentTypeID);
                OrderStr.put("IdProvince", userAddress.getIdProvince());
                OrderStr.put("IdCity", userAddress.getIdCity());
                OrderStr.put("address", userAddress.getWhere());
                OrderStr.put("addressId", userAddress.getId());

                // Five keys were just put, so this test passes whenever the address exists.
                if (OrderStr.length() > 0) {
                    jsonParam = new JSONObject();
                    jsonParam.put("OrderStr", OrderStr);
					if (mPaymentAndDelivery != null) {
						if (mPaymentAndDelivery.isGiftBuy()) {
							//礼品购买
							jsonParam.put("giftBuy", mPaymentAndDelivery.isGiftBuy());
						}

						if (mPaymentAndDelivery.isSolidCard()) {
							//实体卡
							jsonParam.put("solidCard", mPaymentAndDelivery.isSolidCard());
						}

						if (mPaymentAndDelivery.isYYS()) {
							jsonParam.put("isYYS", true);
						}
						if(mPaymentAndDelivery.is170()) {
							jsonParam.put("is170","1");
						}

						if(mPaymentAndDelivery.isIousBuy()){
							jsonParam.put("isIousBuy", mPaymentAndDelivery.isIousBuy());
						}

						if(mPaymentAndDelivery.isInternational()){
							jsonParam.put("isInternational", mPaymentAndDelivery.isInternational());
						}

					}
                }
                if (jsonParam != null) {
					if(Log.I) Log.i("SelectPaymentAndDeliveryActivity", "OrderStr=" + jsonParam.toString());
                    settings.setJsonParams(jsonParam);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        settings.setFunctionId("shipmentTypes");
        settings.setNotifyUser(true);
        settings.setEffect(1);
        settings.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpGroup.HttpResponse httpResponse) {
                // Only the "delivery" object is parsed. A response without it leaves
                // mIsGetDeliveryData false and the delivery rows untouched.
                JSONObject jsonObject = httpResponse.getJSONObject();
                if (null != jsonObject) {
                    if (null != jsonObject.optJSONObject("delivery")) {
                        deliveryInfo = JDJSON.parseObject(jsonObject.optJSONObject("delivery").toString(), DeliveryInfo.class);
						mIsGetDeliveryData = true;
                        post(new Runnable() {
							@Override
							public void run() {
								// All group layouts are hidden first, because each setter only
								// makes visible what it shows. The order of the setters in
								// assignValueForDeliveryView then decides separators and claims.
								mLayoutDeliveryItem1.setVisibility(View.GONE);
								mLayoutDeliverySelfPick.setVisibility(View.GONE);
								mLayoutDelivieryOtherShipment.setVisibility(View.GONE);
								mLayoutDeliveryItem2.setVisibility(View.GONE);
								mLayoutExpress.setVisibility(View.GONE);
								assignValueForDeliveryView(deliveryInfo);
								// Posted again, so it runs after this runnable has attached the
								// radio listeners. It re-fires the listener of each visible
								// checked delivery radio.
								optionsJdShipmentView(30);
								if (mIsgetPaymentData && mIsGetDeliveryData) {
									updateButtonEnable(mBtnSure, true);
								}
								// A notice dialog appears only when the response carries a
								// non-empty notice title.
								showNotifyMessageView(deliveryInfo.getNoticeTitle(), deliveryInfo.getNoticeContent());
							}
						});
                    }
                }
            }

            @Override
            public void onError(HttpGroup.HttpError httpError) {
                // A failed request only shows a toast. mIsGetDeliveryData stays false, so confirm
                // stays disabled.
                CommonUtil.shortToast(httpError.getMessage());
            }
        });
        getHttpGroupaAsynPool().add(settings);
    }

    /**
     * Applies a delivery response to the views. The order matters: setJDShipment claims
     * mSelfSupportJdShipmentId first, setOtherShipment reads the JD radio state left by it, and
     * the SOP and one-hour setters read the visibility of mLayoutDeliveryItem1 to decide their
     * separators.
     */
    final void assignValueForDeliveryView(DeliveryInfo deliveryInfo) {

        if (null == deliveryInfo) {
            return;
        }

        // Domain prepended by setAdapter to sku image urls that do not already contain it.
        skuImagePrefix = deliveryInfo.getImageDomain();
        DeliveryInfo.JdShipment jdShipment = deliveryInfo.getJdShipment();
        SelfPickShipment selfPickShipment = deliveryInfo.getSelfPickShipment();

        final String recordShipMentName = recordDeliveryData.getRecordShipMentName();
        // If the user last checked the JD shipment and JD is still available, JD is marked
        // selected and self-pick is unmarked before the setters run. The JD setter then claims the
        // shipment.
        if(!TextUtils.isEmpty(recordShipMentName) && jdShipment != null && selfPickShipment != null){
            if(recordShipMentName.equals(jdShipment.getName())){
                if(jdShipment.isAvailable() && !jdShipment.isSelected()){
                    jdShipment.setSelected(true);
                    selfPickShipment.setSelected(false);
				}
			}
		}

        setJDShipment(jdShipment);
        setSelfPickShipment(selfPickShipment);
        mSelfPickShipment = selfPickShipment;
        setOtherShipment(deliveryInfo.getOtherShipment());
        setSopOtherShipment(deliveryInfo.getSopOtherShipment());
		setLspShipmentOneHourSkuInfo(deliveryInfo.getLspShipmentOneHourSkuInfo());
        // The big-goods notice appears only when the big-goods block is shown while the self-pick
        // radio is visible but disabled.
        if (mLayoutJdShipmentBigGoods.getVisibility()==View.VISIBLE) {
			if (mRadioSelfPickShipment.getVisibility()==View.VISIBLE && !mRadioSelfPickShipment.isEnabled()) {
				mTvBigGoodsNotice.setVisibility(View.VISIBLE);
			} else {
				mTvBigGoodsNotice.setVisibility(View.GONE);
			}
		} else {
			mTvBigGoodsNotice.setVisibility(View.GONE);
		}
        // 170时显示配送提示语
        if (mPaymentAndDelivery != null && mPaymentAndDelivery.is170() && jdShipment != null) {
            mShipmentMessage.setText(jdShipment.getMessage());
			mShipmentMessage.setVisibility(View.VISIBLE);
        }

    }

	/**
	 * Shows the normal and one-hour express radios when the one-hour info has skus. Exactly one
	 * radio starts checked, depending on isSelectOneHour, and the time row text names the chosen
	 * option. A null info or an empty sku list hides the block and its separator.
	 */
	private void setLspShipmentOneHourSkuInfo(
			LspShipmentOneHourSkuInfo deliveryInfo) {
		if (deliveryInfo == null) {
			mLayoutExpress.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			return;
		}

		List<SettlementSku> mNomarlSettlementSkuList = deliveryInfo.getOneHourSkuList();
		if (mNomarlSettlementSkuList == null || mNomarlSettlementSkuList.isEmpty()) {
			mLayoutExpress.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		}else{
		isSelectOneHour = deliveryInfo.isSelectOneHour();
		mLspShipmentId = deliveryInfo.getSopOtherShipmentId();
		mRadioOneHourExpress.setClickable(true);
		mRadioOneHourExpress.setEnabled(true);
		mRadioOneHourExpress.setChecked(isSelectOneHour);

		boolean isSelectNormalExpress = false;
		mRadioNomarlExpress.setEnabled(true);
		mRadioNomarlExpress.setClickable(true);
		// The normal radio is the negation of the one-hour flag, so exactly one of the pair starts
		// checked.
		isSelectNormalExpress = isSelectOneHour?false:true;
		mRadioNomarlExpress.setChecked(isSelectNormalExpress);
		
		if(isSelectOneHour){
			mTvExpressTime.setText(R.string.select_one_hour_button);//显示一时达按钮
		}else{
			mTvExpressTime.setText(R.string.select_normal_express_button);//显示普通时效达
		}
		
		mLayoutTimeExpress.setVisibility(View.VISIBLE);
		
		// Only the one-hour listener updates isSelectOneHour. The normal radio's listener only
		// sends analytics, so the flag depends on the one-hour radio receiving the uncheck when
		// normal is chosen.
		mRadioOneHourExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(Log.I)
					Log.i(TAG, "mJDOneHourCheckedChange.isChange="+isChecked);
					isSelectOneHour = isChecked;
					if(isChecked){
						onClickEventWithPageId("DeliveryPayType_1Hour",buttonView.getText().toString(),"","Neworder_PayAndShipWay");
					}
				}
			});
		mRadioNomarlExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(Log.I)
					Log.i(TAG, "mJDNomarlCheckedChange.isChange="+isChecked);
					if(isChecked){
						onClickEventWithPageId("DeliveryPayType_NomalTime",buttonView.getText().toString(),"","Neworder_PayAndShipWay");
					}
				}
			});
		
		setAdapter(mNomarlSettlementSkuList,mJDgGalleryExpress);
		mLayoutExpress.setVisibility(View.VISIBLE);
		// The separator above the express block is needed only when a delivery group above it is
		// visible. This relies on the earlier setters having set those visibilities.
		if (mLayoutDeliveryItem1.getVisibility() == View.VISIBLE || mLayoutDeliveryItem2.getVisibility() == View.VISIBLE) {
			line3.setVisibility(View.VISIBLE);
		} else {
			line3.setVisibility(View.GONE);
		}
		}
		if(Log.I)
		Log.i(TAG, "isSelectOneHour.msg="+isSelectOneHour);
	}

	/*
     * 第二组的其他配送方式
     */
    private void setSopOtherShipment(final SopOtherShipment sopOtherShipment) {
        // Without a SOP shipment or its name, only the radio is hidden. mLayoutDeliveryItem2 keeps
        // the GONE state set before the setters ran.
        if (sopOtherShipment == null  || TextUtils.isEmpty(sopOtherShipment.getName())) {
			mRadioSopOtherShipment.setVisibility(View.GONE);
			return;
		} else {
			mLayoutDeliveryItem2.setVisibility(View.VISIBLE);
			mRadioSopOtherShipment.setVisibility(View.VISIBLE);
			mRadioSopOtherShipment.setText(sopOtherShipment.getName());
			if (mLayoutDeliveryItem1.getVisibility() == View.VISIBLE) {
				line2.setVisibility(View.VISIBLE);
			} else { // 如果取不到，不需要显示分隔线

				line2.setVisibility(View.GONE);
			}
        }
        final List<SettlementSku> settlementSkuList = sopOtherShipment.getSkuList();
        final String mSopDescription = sopOtherShipment.getDescription();
		if (sopOtherShipment.isAvailable()) {
			mRadioSopOtherShipment.setEnabled(true);
			mRadioSopOtherShipment.setOnClickListener(radioButtonOnClick);
			mRadioSopOtherShipment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
                public void onCheckedChanged(CompoundButton arg0, boolean checked) {
					// Checking the radio claims the SOP id, fills its gallery and time text, and
					// records a cleared promise with the description as show text.
					if (checked) {

						mRadioSopOtherShipment.setChecked(checked);

                        assureForSingleGoodsView();

						// The unchecked branch runs only when no 211, 311 or 411 choice exists and
						// the other shipment is checked. The other shipment is then marked
						// selected so it stays the choice.
						recordDeliveryData.recordPromise211(-1, "", "", "", -1, mSopDescription);
					} else if ((mCodeTimeID == -1 && (TextUtils.isEmpty(mPromiseDate) || TextUtils.isEmpty(mPromiseSendPay)
							|| TextUtils.isEmpty(mPromiseTimeRange)) && mPromiseType == -1)
							&& mRadioOtherShipment.isChecked()) {// 当211内容没选择时，只能选其他方式
						mRadioOtherShipment.setSelected(true);
					}
				}

                private void assureForSingleGoodsView() {
					mSopOtherShipmentId = sopOtherShipment.getId();
					deliverySopOtherShipment = sopOtherShipment.getName();

					if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
						setAdapter(settlementSkuList, mDeliveryGallery2);
					}
					mTvSopOtherTime.setText(mSopDescription);

					if (mLayoutDeliveryItem1.getVisibility() == View.VISIBLE) {
						line2.setVisibility(View.VISIBLE);
					} else { // 如果取不到，不需要显示分隔线

						line2.setVisibility(View.GONE);
					}
				}
			});
			// after all listener set, 改变其值
			if (!sopOtherShipment.isSelected() && mSopOtherShipmentId == -1) {
				mRadioSopOtherShipment.setSelected(false);
			} else if (mSopOtherShipmentId == -1 || mSopOtherShipmentId == sopOtherShipment.getId()) {
				mRadioSopOtherShipment.setChecked(true);
				mSopOtherShipmentId = sopOtherShipment.getId();
				deliverySopOtherShipment = sopOtherShipment.getName();
				if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
					setAdapter(settlementSkuList, mDeliveryGallery2);
				}
				mTvSopOtherTime.setText(mSopDescription);
			}
		} else {
			mRadioSopOtherShipment.setEnabled(false);
		}

	}

    /*
    * 其他配送方式
    */
    private void setOtherShipment(final OtherShipment otherShipment) {
        // Shows the other shipment radio in the first delivery group. It shares the
        // mSelfSupportJdShipmentId claim with JD and self-pick, and it also drives the big-goods
        // rows when JD is not checked.
        if (otherShipment == null || TextUtils.isEmpty(otherShipment.getName())) {
			mRadioOtherShipment.setVisibility(View.GONE);
            return;
        } else {
			// 其他配送方式
			mLayoutDeliveryItem1.setVisibility(View.VISIBLE);
			mRadioOtherShipment.setVisibility(View.VISIBLE);
            mRadioOtherShipment.setText(otherShipment.getName());
        }
        final List<SettlementSku> settlementSkuList = otherShipment.getSkuList();
        final String mJDDescription = otherShipment.getDescription();
        final List<ShipDate> bigItemShipDatesList = otherShipment.getBigItemShipDatesList();
        // These overwrite the indexes setJDShipment set, since this runs after it, unless JD
        // shipment is checked.
        final boolean jdShipmentChecked = mRadioJdShipment.getVisibility() == View.VISIBLE && mRadioJdShipment.isChecked();
        if (!jdShipmentChecked) {
            mBigItemShipIndex = otherShipment.getBigItemShipIndex();
            mBigItemInstallIndex = otherShipment.getBigItemInstallIndex();
        }
        final List<List<ShipDate>> bigItemInstallDatesList = otherShipment.getBigItemInstallDatesList();
        if (otherShipment.isAvailable()) {
			mRadioOtherShipment.setEnabled(true);
			mRadioOtherShipment.setClickable(true);
			mRadioOtherShipment.setOnClickListener(radioButtonOnClick);
			mRadioOtherShipment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
                public void onCheckedChanged(CompoundButton arg0, boolean checked) {
					// A checked other shipment claims the id and shows its thumbnails and time
					// text. It also clears all three promise records, because this shipment
					// carries no 211, 311 or 411 slot.
					if (checked) {

						mRadioOtherShipment.setChecked(checked);
						mSelfSupportJdShipmentId = otherShipment.getId();
						mShipmentId = mSelfSupportJdShipmentId;
						deliveryOtherShipment = otherShipment.getName();

						if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
							setAdapter(settlementSkuList, mDeliveryGallery1);
						}
						mLayoutDelivieryOtherShipment.setVisibility(View.VISIBLE);
						// 这边注意把211的数据置为空
						recordDeliveryData.recordPromise211(-1, "", "", "", -1, "");
						recordDeliveryData.recordPromise311(-1, "", "", "", -1, "");
						recordDeliveryData.recordPromise411(-1, "", "", "", -1, "");
					}
				}
			});
			// Binds the big-goods rows to this shipment's lists, replacing the JD ones unless JD
			// shipment is checked.
			if (!jdShipmentChecked) {
				setBigGoodsItemClickEvent(bigItemShipDatesList, bigItemInstallDatesList);
			}
			mTvOtherTime.setText(mJDDescription);
			if (!jdShipmentChecked) {
				assureForBigGoodsView(bigItemShipDatesList, bigItemInstallDatesList);
			}
            // after all listener set, 改变其值
			if (!otherShipment.isSelected() && mSelfSupportJdShipmentId == -1) {
				mRadioOtherShipment.setSelected(false);
				mRadioOtherShipment.setShowDrawable(false);
			} else if (mSelfSupportJdShipmentId == -1 || mSelfSupportJdShipmentId == otherShipment.getId()) {
				mRadioOtherShipment.setChecked(true);
                mSelfSupportJdShipmentId = otherShipment.getId();

				mShipmentId = otherShipment.getId();
				deliveryOtherShipment = otherShipment.getName();

                if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
                    setAdapter(settlementSkuList, mDeliveryGallery1);
                }
                mLayoutDelivieryOtherShipment.setVisibility(View.VISIBLE);
                showOrHideJDBigGoodsLayout(bigItemShipDatesList, bigItemInstallDatesList);
            }
		} else {
			mRadioOtherShipment.setEnabled(false);
			mRadioOtherShipment.setShowDrawable(false);
        }

    }

    // 延迟刷新主布局
    final void invalidateLayout() {
        // Re-applying the same LayoutParams makes the main layout lay itself out again after a
        // short delay. Any visible ban-date tip is hidden at the same time.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mMainLayout.getLayoutParams();
                mMainLayout.setLayoutParams(lp);

                if (mSelfShowBanDateTip != null && mSelfShowBanDateTip.getVisibility() == View.VISIBLE) {
                    mSelfShowBanDateTip.setVisibility(View.GONE);
                }
            }
        }, DELAY_DATE_1);
    }

    /**
     * Shows the self-pick radio. It picks a default site and date, restores recorded ones, wires
     * the time and address rows, and checks the radio when the server or the claim says so.
     * Checking it also asks the server for pick dates of the current site.
     */
    private void setSelfPickShipment(final SelfPickShipment selfPickShipment) {
        if (selfPickShipment == null || TextUtils.isEmpty(selfPickShipment.getName())) {
            mRadioSelfPickShipment.setVisibility(View.GONE);
            mLayoutDeliverySelfPick.setVisibility(View.GONE);
            return;
        } else {
			mLayoutDeliveryItem1.setVisibility(View.VISIBLE);
			mRadioSelfPickShipment.setVisibility(View.VISIBLE);
            mRadioSelfPickShipment.setText(selfPickShipment.getName());
        }

        allPickSiteList = selfPickShipment.getAllPickSiteList();
        final List<SettlementSku> settlementSkuList = selfPickShipment.getSkuList();
        final List<PickDates> pickDateList = selfPickShipment.getPickDateList();
        String pickDate = selfPickShipment.getPickDate();
        String pickSite = selfPickShipment.getPickSite();
        String pickSiteAddress =selfPickShipment.getPickSiteAddress();
        mCurrSelfId = selfPickShipment.getPickId();
		mSelfPickDateId = selfPickShipment.getCodDate();

        // A pickId of 0 means no site chosen yet. The first listed site and the first date are
        // taken, and that date is marked selected.
        if (selfPickShipment.getPickId() == 0) {
            if (allPickSiteList != null && !allPickSiteList.isEmpty()) {
                pickSite = allPickSiteList.get(0).getName();
                pickSiteAddress = allPickSiteList.get(0).getAddress();
                mCurrSelfId = allPickSiteList.get(0).getSiteId();
            }

            if (pickDateList != null && !pickDateList.isEmpty()) {
                pickDate = pickDateList.get(0).getName();
                pickDateList.get(0).setSelected(true);
				mSelfPickDateId = pickDateList.get(0).getId();
			}
        }
        //通过记录拿到了值
        final String localRecordPickSite = recordDeliveryData.getRecordPickSite();
        // A recorded site is looked up by name. Example: recorded "B" with sites "A" and "B" gives
        // B's name, address and id. With no match the values set above stay, and the record is
        // rewritten with them either way.
        if(!TextUtils.isEmpty(localRecordPickSite) && allPickSiteList != null && !allPickSiteList.isEmpty()
                && allPickSiteList.size() <= MAX_SELF_PICK_ADDRESS){
            for(PickSite pickSite1 : allPickSiteList){
                if(pickSite1 != null && localRecordPickSite.equals(pickSite1.getName())){
                    pickSite = pickSite1.getName();
                    pickSiteAddress = pickSite1.getAddress();
                    mCurrSelfId = pickSite1.getSiteId();
                    break;
				}
			}
            recordDeliveryData.recordSelfPickSite(mCurrSelfId,pickSite,pickSiteAddress,allPickSiteList.get(0));
		}
        final String localPickDateId = recordDeliveryData.getRecordSelfPickDateId();
        // A recorded date id that matches one of the listed dates wins. It is marked selected,
        // becomes the pick date id and is written back into the shipment's cod date.
        if (!TextUtils.isEmpty(localPickDateId) && pickDateList != null && !pickDateList.isEmpty()) {
            for (PickDates mPickDate : pickDateList) {
                if (mPickDate != null && localPickDateId.equals(mPickDate.getId())) {
                    mPickDate.setSelected(true);
                    pickDate = mPickDate.getName();
					mSelfPickDateId = mPickDate.getId();
					selfPickShipment.setCodDate(mSelfPickDateId);
                    break;
                }
            }
            recordDeliveryData.recordSelfPickDate(mSelfPickDateId, pickDate, pickDateList.get(0));
        }

        if (selfPickShipment.isAvailable()) {	//如果可用
			mRadioSelfPickShipment.setEnabled(true);
			mRadioSelfPickShipment.setClickable(true);

			mRadioSelfPickShipment.setOnClickListener(radioButtonOnClick);

			mRadioSelfPickShipment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean checked) {

					// Mirrors the check state for showPickMessage. When checked, it claims the id,
					// fills the gallery, shows the pick block and requests dates for mCurrSelfId.
					mRadioSelfPickShipmentIsSelected = checked;
					if (checked) {
						mSelfSupportJdShipmentId = selfPickShipment.getId();

						mRadioSelfPickShipment.setChecked(checked);
						deliverySelfPickShipment = selfPickShipment.getName();
						mShipmentId = mSelfSupportJdShipmentId;

						if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
							setAdapter(settlementSkuList, mDeliveryGallery1);
						}
						mLayoutDeliverySelfPick.setVisibility(View.VISIBLE);
						getPickSiteDate(mCurrSelfId);
					}
				}
			});

			OnClickListener onClickListener = new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the time row or its arrow only stores the date list and checks
					// self-pick if needed. The listener opens no chooser.
					mPickDatesList = pickDateList;
					// 点击自提时间时，选中自提
					if (!mRadioSelfPickShipment.isChecked()) {
						mRadioSelfPickShipment.setChecked(true);
					}
                }
            };

            mBtnSelfPickSendTimeChoosen.setOnClickListener(onClickListener);
            mLayoutDelvierySelfPickTime.setOnClickListener(onClickListener);
            // Tapping the address row opens the site list with request code 1000, which
            // onActivityResult handles.
            mLayoutDelvierySelfPickAddress.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						startSelfPickActivity();
					}
				});

				assureForSelfPickView(selfPickShipment, pickDate, pickSite, pickSiteAddress);

				// The text returned by formatPickDate is posted to the time view and recorded
				// together with the current date id. An empty text is ignored.
				bindPickDate(AddressAreaHelper.formatPickDate(selfPickShipment, pickDate));

                // after all listener set, 改变其值
                if (!selfPickShipment.isSelected() && mSelfSupportJdShipmentId == -1) {
					mRadioSelfPickShipment.setSelected(false);
					mLayoutDeliverySelfPick.setVisibility(View.GONE);
				} else if (mSelfSupportJdShipmentId == -1 || mSelfSupportJdShipmentId == selfPickShipment.getId()) {//可用的
                    mRadioSelfPickShipment.setChecked(true);
                    mSelfSupportJdShipmentId = selfPickShipment.getId();
                    deliverySelfPickShipment = selfPickShipment.getName();
					mShipmentId = selfPickShipment.getId();
                    if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
                        setAdapter(settlementSkuList, mDeliveryGallery1);
                    }
                    mLayoutDeliverySelfPick.setVisibility(View.VISIBLE);
                    getPickSiteDate(mCurrSelfId);
                }
            } else {
				// 不可用的情况
				mRadioSelfPickShipment.setEnabled(false);
				mRadioSelfPickShipment.setChecked(false);
				mLayoutDeliverySelfPick.setVisibility(View.GONE);
			}

    }

	/**
	 * Shows the time arrow, the site name and the site help message. A name or message that is
	 * empty hides its view.
	 */
	private void assureForSelfPickView(SelfPickShipment selfPickShipment, String pickDate, String pickSite,
			String pickSiteAddress) {
		mBtnSelfPickSendTimeChoosen.setVisibility(View.VISIBLE);
		showCustomView(mTvSelfPickSiteName, pickSite);
        showCustomView(mTvSelfPickSiteNameMessage, selfPickShipment.getPickSiteHelpMessage());
    }

    /**
     * Hides the view when the text is empty instead of showing a blank row. A null view is
     * ignored.
     */
    final void showCustomView(TextView textView, String pickContent) {

        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(pickContent)) {
			textView.setVisibility(View.GONE);
            return;
        } else {
			textView.setText(pickContent);
			textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the JD shipment radio and its two sub-blocks. The small-goods block holds the 211 or
     * 311 slot and 411 fast arrival, and the big-goods block holds ship and install dates.
     * Listeners keep the slot fields and records in step with the checked radios, and the
     * big-goods indexes start from the shipment's defaults.
     */
    private void setJDShipment(final DeliveryInfo.JdShipment jdShipment) {

        if (jdShipment == null || TextUtils.isEmpty(jdShipment.getName())) {
			mRadioJdShipment.setVisibility(View.GONE);
			mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
			mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
            return;
        } else {
			mLayoutDeliveryItem1.setVisibility(View.VISIBLE);
			mRadioJdShipment.setVisibility(View.VISIBLE);
            mRadioJdShipment.setText(jdShipment.getName());
        }

        final DeliveryInfo.Promise211 promise211 = jdShipment.getPromise211();
        final DeliveryInfo.Promise411 promise411 = jdShipment.getPromise411();
        final Promise311 promise311 = jdShipment.getPromise311();
        final List<ShipDate> bigItemShipDatesList = jdShipment.getBigItemShipDatesList();
        mBigItemShipIndex = jdShipment.getBigItemShipIndex(); // 把刚开始的默认值保留下来
        mBigItemInstallIndex = jdShipment.getBigItemInstallIndex();
        final List<List<ShipDate>> bigItemInstallDatesList = jdShipment.getBigItemInstallDatesList();
        final List<SettlementSku> settlementSkuList = jdShipment.getSkuList();
		if (jdShipment.isAvailable()) {

			mRadioJdShipment.setEnabled(true);
			mRadioJdShipment.setClickable(true);
			mRadioJdShipment.setOnClickListener(radioButtonOnClick);
			mRadioJdShipment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
                public void onCheckedChanged(CompoundButton arg0, boolean checked) {
					// A checked JD radio claims the id, records the shipment name and re-binds the
					// big-goods rows to the JD lists, replacing any bound by setOtherShipment. An
					// unchecked one hides both sub-blocks.
					if (checked) {
						mRadioJdShipment.setChecked(checked);
						mSelfSupportJdShipmentId = jdShipment.getId();
						mShipmentId = mSelfSupportJdShipmentId;
						deliveryJdShipment = jdShipment.getName();
						recordDeliveryData.recordShipMentName(deliveryJdShipment);

						if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
							setAdapter(settlementSkuList, mDeliveryGallery1);
						}

						showOrHideJDSmallGoodsLayout(promise211, promise411, promise311);
						setBigGoodsItemClickEvent(bigItemShipDatesList, bigItemInstallDatesList);
						showOrHideJDBigGoodsLayout(bigItemShipDatesList, bigItemInstallDatesList);
					} else {
						mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
						mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
					}
				}
            });

            mRadioSmallGoodsSendTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean checked) {
					// The slot radio and the fast-arrival radio clear each other. A 211 slot with
					// show text takes precedence and resets mPromiseType. Otherwise a 311 promise
					// supplies type, date, send-pay and range.
					if (checked) {
                        // 商品配送与极速达互斥
                        mRadioFastArrival.setChecked(false);
                        if (promise211 != null && !TextUtils.isEmpty(promise211.getShowText())) {
                            mCodeTimeID = promise211.getId();
                            mPromiseType = -1;
                            mPromiseSendPay = "";
                            recordDeliveryData.recordPromise211(-1, "", "", "", mCodeTimeID, promise211.getShowText());
                        } else if (promise311 != null) {
                            mPromiseType = promise311.getPromiseType();
                            mPromiseDate = promise311.getPromiseDate();
                            mPromiseSendPay = promise311.getPromiseSendPay();
                            mPromiseTimeRange = promise311.getPromiseTimeRange();
                            recordDeliveryData.recordPromise311(mPromiseType, mPromiseSendPay, mPromiseDate, mPromiseTimeRange, -1, promise311.getShow311Text());
                        }
                    }

                }
            });

            mRadioFastArrival.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean checked) {
					// Choosing fast arrival keeps only the 411 type and send-pay. It is recorded
					// with its message as show text and unchecks the slot radio.
					if (checked && promise411 != null) {
                        mPromiseType = promise411.getPromiseType();
                        mPromiseSendPay = promise411.getPromiseSendPay();
                        // A fast-arrival choice drops any 211 code id and 311 date and range.
                        mCodeTimeID = -1;
                        mPromiseDate = "";
                        mPromiseTimeRange = "";
                        mRadioSmallGoodsSendTime.setChecked(false);
                        recordDeliveryData.recordPromise411(promise411.getPromiseType(), promise411.getPromiseSendPay(), "", "", -1, promise411.getPromiseMsg());
                    }

                }
            });

            OnClickListener smallGoodsClickListener = new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping the slot row checks the slot radio only when a 211 or 311 text
                    // exists and the radio is visible. The radio is hidden when fast arrival is
                    // not offered.
                    if ((promise211 != null && !TextUtils.isEmpty(promise211.getShowText()))
                            || (promise311 != null && !TextUtils.isEmpty(promise311.getShow311Text()))) {
                        if (mRadioSmallGoodsSendTime.getVisibility() == View.VISIBLE) {
							mRadioSmallGoodsSendTime.setChecked(true);
                        }
                    }

                }
            };

            // 点击箭头或整行都响应
            mBtnJdSmallGoodsTimeChoosen.setOnClickListener(smallGoodsClickListener);
            mLayoutSmallGoodsInner.setOnClickListener(smallGoodsClickListener);

            // 大件商品的送货时间和安装时间
            setBigGoodsItemClickEvent(bigItemShipDatesList, bigItemInstallDatesList);

            // The slot title switches to the mixed-goods wording when the order has big-goods ship
            // dates as well as some 211, 311 or 411 promise.
            if (bigItemShipDatesList != null && !bigItemShipDatesList.isEmpty() && (promise311 != null || (promise211 != null && -1 != promise211.getId())|| promise411 != null)) {
				mTvJdSmallGoodsSendTimeTilte.setText(getResources().getString(R.string.middle_small_good_delivery_time));
			}

            assureForSmallGoodsView(promise211, promise411, promise311);
            assureForBigGoodsView(bigItemShipDatesList, bigItemInstallDatesList);

            // With no claim and JD not selected, the radio and both sub-blocks are cleared.
            // Otherwise the radio is checked when the claim is empty or already JD's, and the
            // sub-blocks are shown by content.
            if (!jdShipment.isSelected() && mSelfSupportJdShipmentId == -1) {
				mRadioJdShipment.setChecked(false);
				mRadioJdShipment.setSelected(false);
				mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
				mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
			} else if (mSelfSupportJdShipmentId == -1 || mSelfSupportJdShipmentId == jdShipment.getId()) {
				mRadioJdShipment.setChecked(true);
				mSelfSupportJdShipmentId = jdShipment.getId();
				mShipmentId = mSelfSupportJdShipmentId;
				deliveryJdShipment = jdShipment.getName();

				if (settlementSkuList != null && !settlementSkuList.isEmpty()) {
					setAdapter(settlementSkuList, mDeliveryGallery1);
				}
				//以上对选中是否显示做了处理
				showOrHideJDSmallGoodsLayout(promise211, promise411, promise311);
				showOrHideJDBigGoodsLayout(bigItemShipDatesList, bigItemInstallDatesList);
            }
        } else if (!jdShipment.isAvailable()) {

			mRadioJdShipment.setEnabled(false);
			mRadioJdShipment.setClickable(false);
			mRadioJdShipment.setChecked(false);
			mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
			mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
		}
	}

    /**
     * 重新触发当前选中配送方式的选中事件
    */
    private void optionsJdShipmentView(final int delayedMillis) {
        // Unchecking and then rechecking each visible checked delivery radio makes its listener
        // run again now that all listeners are attached. For JD, the false pass hides the
        // sub-blocks and the true pass shows them again. The click listener is not involved,
        // because only setChecked is called.
        post(new Runnable() {

            @Override
            public void run() {

                CompoundButton[] deliveryCompounds = new CompoundButton[] {mRadioJdShipment, mRadioSelfPickShipment, mRadioOtherShipment,
                        mRadioSopOtherShipment };
                for (int i = 0; i < deliveryCompounds.length; i++) {
                    if (deliveryCompounds[i] != null && deliveryCompounds[i].getVisibility() == View.VISIBLE) {
                        if (deliveryCompounds[i].isChecked()) {

                            deliveryCompounds[i].setChecked(false);
                            deliveryCompounds[i].setChecked(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the listeners on the big-goods rows, so they act on whichever lists were
     * bound last. setOtherShipment binds its own lists after setJDShipment does when JD shipment is
     * not checked, and checking the JD radio binds the JD lists again.
     */
    private void setBigGoodsItemClickEvent(final List<ShipDate> bigItemShipDatesList, final List<List<ShipDate>> bigItemInstallDatesList) {
        // An install tap re-renders with isClick true. The index of whichever install date is
        // marked selected then becomes mBigItemInstallIndex.
        OnClickListener bigGoodsInstallListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                /* 客户点击安装后，再根据发送时间重新渲染 安装时间的组件 */
				assureForBigGoodsInstallTimeView(bigItemInstallDatesList, true);
            }

        };
        // 点击箭头或整行都响应
        mBtnBigGoodsInstallTimeChoosen.setOnClickListener(bigGoodsInstallListener);
        mLayoutJdBigGoodsInstall.setOnClickListener(bigGoodsInstallListener);

        OnClickListener bigGoodsSendTimeListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against a stale index. Example: an index of 3 with a two-item list
                // returns without recording anything.
                if (bigItemShipDatesList == null || mBigItemShipIndex < 0 || mBigItemShipIndex >= bigItemShipDatesList.size()) {
                    return;
                }

                // Records the current ship date before re-rendering install times. The install row
                // depends on the ship index through the outer list.
                recordDeliveryData.recordBigGoodsShipDate(mBigItemShipIndex, bigItemShipDatesList.get(mBigItemShipIndex));
                assureForBigGoodsInstallTimeView(bigItemInstallDatesList, true);
            }

        };

        // 点击箭头或整行都响应
        mBtnBigGoodsSendTimeChoosen.setOnClickListener(bigGoodsSendTimeListener);
        mLayoutJdBigGoodsSend.setOnClickListener(bigGoodsSendTimeListener);
    }

    /**
     * Shows the default or restored ship date and then the install date. An index past the end
     * resets to 0, e.g. index 4 on a 3-item list gives 0. A recorded value found at its old index
     * keeps that index. Otherwise the list is searched by value, e.g. recorded value moved from
     * index 2 to index 0 gives 0. With an empty list or index -1, only the install step runs.
     */
    private void assureForBigGoodsView(List<ShipDate> bigItemShipDatesList, List<List<ShipDate>> bigItemInstallDatesList) {
        // ==================== 商品的默认配送时间 START
        if (bigItemShipDatesList != null && !bigItemShipDatesList.isEmpty() && mBigItemShipIndex != -1) {

			mLayoutJdShipmentBigGoods.setVisibility(View.VISIBLE); // 总layout
			mLayoutJdBigGoodsSend.setVisibility(View.VISIBLE); // 显示发送部分

            final ShipDate localRecordBigGoodsShipDate = recordDeliveryData.getRecordBigGoodsShipDate();
            final int localRecordBigItemShipIndex = recordDeliveryData.getRecordBigItemShipIndex();

            final int size = bigItemShipDatesList.size();
            if(size <= mBigItemShipIndex){
                mBigItemShipIndex = 0;
            }

            boolean hasFound = false;
            if(localRecordBigItemShipIndex != -1 && localRecordBigGoodsShipDate != null && size > localRecordBigItemShipIndex){
                final ShipDate shipDate = bigItemShipDatesList.get(localRecordBigItemShipIndex);
                final String value = localRecordBigGoodsShipDate.getValue();
                //如果记录shipDate的value就是能返回的value,就用index
                if(!TextUtils.isEmpty(value) && shipDate != null && value.equals(shipDate.getValue())){
                    mBigItemShipIndex = localRecordBigItemShipIndex;
                }//本地记录shipDate的value没有在返回列表中对应的位置
                else if (!TextUtils.isEmpty(value)){
                    // The labeled block lets the search stop at the first item with the recorded
                    // value.
                    loop:{
                        for (int i = 0; i < size;i++){
                            final ShipDate shipDate1 = bigItemShipDatesList.get(i);
                            //找到本地记录的value对应的item,并设置成select
                            if(shipDate1 != null && value.equals(shipDate1.getValue())){
                                if(!shipDate1.isSelected()){
                                    shipDate1.setSelected(true);
                                    hasFound = true;
								}
                                mBigItemShipIndex = i;
                                break loop;
							}
						}
                    }
                    // The other items are unmarked only when the found item was not already
                    // selected. An item already selected leaves the list's flags as they were.
                    if(hasFound){
                        //除了本地记录的item,其他全都取消选中
						for (int j = 0; j < size;j++){
							final ShipDate shipDate1 = bigItemShipDatesList.get(j);
							if(shipDate1 != null && mBigItemShipIndex != j){
								shipDate1.setSelected(false);
							}
						}
					}
				}
			}

            // The chosen ShipDate supplies both the text shown and the value sent on confirm, and
            // it is recorded for the next restore.
            mBigGoodsShipDate = bigItemShipDatesList.get(mBigItemShipIndex);
            mBigItemShipDate = mBigGoodsShipDate.getValue();
            mTvBigGoodsSendTime.setText(mBigGoodsShipDate.getName());

			recordDeliveryData.recordBigGoodsShipDate(mBigItemShipIndex, mBigGoodsShipDate);
		}
		// ==================== 商品的默认配送时间 END
		assureForBigGoodsInstallTimeView(bigItemInstallDatesList, false);

	}

    //根据当前送货时间渲染安装时间
    final void assureForBigGoodsInstallTimeView(List<List<ShipDate>> bigItemInstallDatesList, boolean isClick) {
		// Renders the install date for the current ship date. The outer list is indexed by
		// mBigItemShipIndex, e.g. ship index 1 uses the second inner list. An outer list too short
		// for the ship index, or an empty inner list, leaves the text unchanged.
		if (bigItemInstallDatesList == null || bigItemInstallDatesList.isEmpty() || mBigItemInstallIndex == -1) {
			return;
		}

		mLayoutJdShipmentBigGoods.setVisibility(View.VISIBLE);
        mLayoutJdBigGoodsInstall.setVisibility(View.VISIBLE);
        installTimeLine.setVisibility(View.VISIBLE);

		// 校验BigItemInstallDatesList[mBigItemShipIndex]是否可用
		if (bigItemInstallDatesList.size() > mBigItemShipIndex) {
			/* 可安装 */
			if (bigItemInstallDatesList.get(mBigItemShipIndex) != null) {

				List<ShipDate> realInstallDate = bigItemInstallDatesList.get(mBigItemShipIndex);

				if (realInstallDate == null || realInstallDate.isEmpty()) {
					return;
				}

                final int size = realInstallDate.size();

                if(size <= mBigItemInstallIndex){
                    mBigItemInstallIndex = 0;
                }

			    // On a tap the selected flags decide the index: the first item marked selected
			    // wins. On first render the stored index is kept.
			    if(isClick){
    				for (int i = 0; i < size; i++) {
                        if(realInstallDate.get(i).isSelected()){
                            mBigItemInstallIndex = i;
                            break;
                        }
    				}
                }

                //记录中的安装时间
				final ShipDate localInstallDate = recordDeliveryData.getRecordBigGoodsInstallDate();
				final int localItemInstallIndex = recordDeliveryData.getRecordBigItemInstallIndex();

                boolean hasFound = false;
				// Recorded install choices are restored by the same index-then-value search as
				// ship dates, but within the inner list for the current ship date.
				if(localItemInstallIndex != -1 && localInstallDate != null && size > localItemInstallIndex){
					final ShipDate shipDate = realInstallDate.get(localItemInstallIndex);
					final String value = localInstallDate.getValue();
					if(!TextUtils.isEmpty(value)&& shipDate != null && value.equals(shipDate.getValue())){
						mBigItemInstallIndex = localItemInstallIndex;
					} else if(!TextUtils.isEmpty(value)) {
						loop:{
							for (int i = 0; i < size;i++){
								final ShipDate shipDate1 = realInstallDate.get(i);
								//找到本地记录的value对应的item,并设置成select
								if(shipDate1 != null && value.equals(shipDate1.getValue())){
									if(!shipDate1.isSelected()){
										shipDate1.setSelected(true);
										hasFound = true;
									}
									mBigItemInstallIndex = i;
									break loop;
								}
							}
						}
						if(hasFound){
							//除了本地记录的item,其他全都取消选中
							for (int j = 0; j < size;j++){
								final ShipDate shipDate1 = realInstallDate.get(j);
								if(shipDate1 != null && mBigItemInstallIndex != j){
									shipDate1.setSelected(false);
								}
							}
						}
					}
				}

				// The chosen install date supplies the text and the value sent on confirm, and it
				// is recorded for the next restore.
				mBigGoodsInstallDate = realInstallDate.get(mBigItemInstallIndex);
				mTvBigGoodsInstallTime.setText(mBigGoodsInstallDate.getName());
                mBigItemInstallDate = mBigGoodsInstallDate.getValue();

				recordDeliveryData.recordBigGoodsInstallDate(mBigItemInstallIndex,mBigGoodsInstallDate);

			}
		}
	}

    /**
     * 选中商品配送，设置极速达
     */
    private void assureForSmallGoodsView(DeliveryInfo.Promise211 promise211, DeliveryInfo.Promise411 promise411, Promise311 promise311) {

        // Fast arrival appears only for a 411 promise that is supported and not gray-flagged. This
        // visibility is set on every call, so later checks of mLayoutFastArrival being visible
        // also imply promise411 is non-null.
        if (promise411 != null && promise411.isSupport() && !promise411.isGrayFlag()) {
			mLayoutFastArrival.setVisibility(View.VISIBLE);
			fastArrivalLine.setVisibility(View.VISIBLE);
			mTvJdSmallGoodsFastArrival.setText(promise411.getPromiseMsg());
        } else {
			mLayoutFastArrival.setVisibility(View.GONE);
			fastArrivalLine.setVisibility(View.GONE);
        }

        // A 211 promise with show text takes precedence over 311. With fast arrival offered, both
        // radios show and the server's 411 selection decides which is checked. Without it, the
        // slot radio is hidden and the 211 slot is taken as chosen.
        if (promise211 != null && !TextUtils.isEmpty(promise211.getShowText())) {
			mLayoutSmallGoodsTime.setVisibility(View.VISIBLE);
			mBtnJdSmallGoodsTimeChoosen.setVisibility(View.VISIBLE);
			mBtnJdSmallGoodsTimeChoosen.setTag("211");
			mLayoutSmallGoodsInner.setTag("211");
			final String showText = promise211.getShowText();
			mTvJdSmallGoodsSendTime.setText(showText);


			if(mLayoutFastArrival.getVisibility() == View.VISIBLE){
				mRadioSmallGoodsSendTime.setVisibility(View.VISIBLE);
				mRadioFastArrival.setVisibility(View.VISIBLE);
                if (promise411.isSelected()) { //极速达已选中
					mPromiseType = promise411.getPromiseType();
					mPromiseSendPay = promise411.getPromiseSendPay();
                    mRadioFastArrival.setChecked(true);
					mRadioSmallGoodsSendTime.setSelected(false);
                    recordDeliveryData.recordPromise411(mPromiseType, mPromiseSendPay, "", "", -1, promise411.getPromiseMsg());
                } else {
					mCodeTimeID = promise211.getId();
					mRadioSmallGoodsSendTime.setChecked(true);
					mRadioFastArrival.setSelected(false);
					recordDeliveryData.recordPromise211(-1, "", "", "", mCodeTimeID, showText);
				}
			}else{
				mCodeTimeID = promise211.getId();
				mRadioSmallGoodsSendTime.setVisibility(View.GONE);
                recordDeliveryData.recordPromise211(-1, "", "", "", mCodeTimeID, showText);
			}
		} else if (promise311 != null && promise311.isSupport() && !TextUtils.isEmpty(promise311.getShow311Text())) {
			mBtnJdSmallGoodsTimeChoosen.setTag("311");
			mLayoutSmallGoodsInner.setTag("311");
			String show311Text = promise311.getShow311Text();
			mPromiseTimeRange = promise311.getPromiseTimeRange();
			if(mLayoutFastArrival.getVisibility() == View.VISIBLE){
				mRadioSmallGoodsSendTime.setVisibility(View.VISIBLE);
				mRadioFastArrival.setVisibility(View.VISIBLE);
                if (promise411.isSelected()) { //极速达已选中
					mPromiseType = promise411.getPromiseType();
					mPromiseSendPay = promise411.getPromiseSendPay();
                    mRadioFastArrival.setChecked(true);
					mRadioSmallGoodsSendTime.setSelected(false);
					recordDeliveryData.recordPromise411(mPromiseType, mPromiseSendPay, "", "", -1, promise411.getPromiseMsg());
                } else {
					mPromiseType = promise311.getPromiseType();
					optionPromise311Record(promise311, recordDeliveryData);
					mPromiseDate = promise311.getPromiseDate();
					mPromiseSendPay = promise311.getPromiseSendPay();
					mPromiseTimeRange = promise311.getPromiseTimeRange();
                    mRadioSmallGoodsSendTime.setChecked(true);
					mRadioFastArrival.setSelected(false);
					show311Text = promise311.getShow311Text();
					recordDeliveryData.recordPromise311(mPromiseType, mPromiseSendPay, mPromiseDate, mPromiseTimeRange, -1, show311Text);
				}
			}else{
				mPromiseType = promise311.getPromiseType();
				optionPromise311Record(promise311, recordDeliveryData);
				mPromiseDate = promise311.getPromiseDate();
				mPromiseSendPay = promise311.getPromiseSendPay();
				mPromiseTimeRange = promise311.getPromiseTimeRange();
				mRadioSmallGoodsSendTime.setVisibility(View.GONE);
				show311Text = promise311.getShow311Text();
				recordDeliveryData.recordPromise311(mPromiseType, mPromiseSendPay, mPromiseDate, mPromiseTimeRange, -1, show311Text);
			}

			mTvJdSmallGoodsSendTime.setText(show311Text);
			mLayoutSmallGoodsTime.setVisibility(View.VISIBLE);
			mBtnJdSmallGoodsTimeChoosen.setVisibility(View.VISIBLE);

		} else {
            // With neither slot available, only fast arrival can apply. Its type and send-pay are
            // taken, and the slot row and fast-arrival radio are hidden.
            if(mLayoutFastArrival.getVisibility() == View.VISIBLE && promise411 != null){
                mPromiseType = promise411.getPromiseType();
				mPromiseSendPay = promise411.getPromiseSendPay();
				recordDeliveryData.recordPromise411(mPromiseType, mPromiseSendPay, "", "", -1, promise411.getPromiseMsg());
            }
			mLayoutSmallGoodsTime.setVisibility(View.GONE);
			mBtnJdSmallGoodsTimeChoosen.setVisibility(View.GONE);
			mRadioFastArrival.setVisibility(View.GONE);
		}
	}

    /**
     * 用本地记录的日期和时段恢复promise311
     */

	private void optionPromise311Record(Promise311 promise311, RecordDeliveryData recordDeliveryData2) {
		// Restores a recorded 311 date and range only when the promise type matches the recorded
		// type. The day is found by date and the hour by range, and the hour must be selectable.
		// Example: day D, week W, range R give the show text "D  (W)  R". The break leaves only
		// the hour loop.
		if (mPromiseType == recordDeliveryData2.getRecordPromiseType()) {

            final String localRecordPromiseDate = recordDeliveryData2.getRecordPromiseDate();
            final String localRecordPromiseTimeRange = recordDeliveryData2.getRecordPromiseTimeRange();

            final ArrayList<Promise311Day> promise311DayArrayList = promise311.getDaysList();
            final int daySize = promise311DayArrayList != null ? promise311DayArrayList.size() : 0;
            if (!TextUtils.isEmpty(localRecordPromiseDate) && !TextUtils.isEmpty(localRecordPromiseTimeRange)) {
				for (int i = 0; i < daySize; i++) {
					final Promise311Day promise311Day = promise311DayArrayList.get(i);
					if (promise311Day != null && localRecordPromiseDate.equals(promise311Day.getDate())) {
						//日期已经选定,并且判断该时间段是否可以选择
						final List<Hour> promiseTimeRanges = promise311Day.getHours();
                        final int hourSize = promiseTimeRanges != null ? promiseTimeRanges.size() : 0;
                        for (int j = 0; j < hourSize; j++) {
							Hour hour = promiseTimeRanges.get(j);
							if (hour != null && hour.isCanSelected() && localRecordPromiseTimeRange.equals(hour.getPromiseTimeRange())) {
								promise311.setPromiseDate(promise311Day.getDate());
								promise311.setPromiseTimeRange(hour.getPromiseTimeRange());
								promise311.setPromiseSendPay(hour.getPromiseSendPay());
								promise311.setShow311Text(promise311Day.getDate() + SPACE_SPLIT + "(" + promise311Day.getWeek() + ")" + SPACE_SPLIT
										+ hour.getPromiseTimeRange());
								break;
							}
						}
					}
				}
            }
        }
    }

    /**
     * The small-goods block shows for a 211 with text even without an isSupport check. The 311 and
     * 411 promises must also pass their isSupport test, and 411 must not be gray-flagged.
     */
    final void showOrHideJDSmallGoodsLayout(final DeliveryInfo.Promise211 promise211, DeliveryInfo.Promise411 promise411, final Promise311 promise311) {
        if((promise211 != null && !TextUtils.isEmpty(promise211.getShowText())) || (promise311 != null && promise311.isSupport() && !TextUtils.isEmpty(promise311.getShow311Text()))
                || (promise411 != null && promise411.isSupport() && !promise411.isGrayFlag())){
			mLayoutJdShipmentSmallGoods.setVisibility(View.VISIBLE);
        }else{
			mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
		}

    }

    /**
     * Visibility depends only on a non-empty ship list and an index other than -1. The install
     * list argument is not consulted.
     */
    final void showOrHideJDBigGoodsLayout(List<ShipDate> bigItemShipDatesList, List<List<ShipDate>> bigItemInstallDatesList) {
        if (bigItemShipDatesList != null && bigItemShipDatesList.size() > 0 && mBigItemShipIndex != -1) {
			mLayoutJdShipmentBigGoods.setVisibility(View.VISIBLE);
		} else {
			mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
		}
	}

    /**
     * The list must be non-null, because it is iterated at once. Sku urls are rewritten in place
     * with the domain prefix, and the contains check keeps repeat calls from prefixing twice.
     * Example: prefix P and url a.jpg give Pa.jpg, which later stays Pa.jpg.
     */
    final void setAdapter(List<SettlementSku> skuList, Gallery deliveryGallery) {
        for(SettlementSku settlementSku: skuList) {
            String imgUrl = settlementSku.getSkuImgUrl();
            if (settlementSku.getSkuImgUrl() != null && !TextUtils.isEmpty(skuImagePrefix) && !imgUrl.contains(skuImagePrefix)) {
                settlementSku.setSkuImgUrl(skuImagePrefix + imgUrl);
            }
        }


		SpinnerAdapter adpater = deliveryGallery.getAdapter();

		// An existing SkuImageAdapter is reused and notified. Only a new adapter triggers the left
		// alignment.
		if (adpater != null && (adpater instanceof SkuImageAdapter)) {
			try {
				SkuImageAdapter skuImageAdapter = ((SkuImageAdapter) adpater);
				skuImageAdapter.setSkuImageAdapter(skuList);
				skuImageAdapter.notifyDataSetChanged();
			} catch (Exception e) { //强转报错情况

				deliveryGallery.setAdapter(new SkuImageAdapter(skuList));
                alignGalleryToLeft(deliveryGallery);
            }
		} else {
			deliveryGallery.setAdapter(new SkuImageAdapter(skuList));
            alignGalleryToLeft(deliveryGallery);
        }
    }

    /**
     * Shifts the gallery left by the screen width minus 90 dp so its items start at the left edge.
     * Example: a 1080 px screen where 30 dp and 60 dp convert to 90 and 180 px gives a left margin
     * of -810.
     */
    private void alignGalleryToLeft(Gallery deliveryGallery) {
        int width = DPIUtil.getWidth();
        int paddingLeft = DPIUtil.dip2px(30.0f);
        int dip2px = DPIUtil.dip2px(60.0f);
        int finalWidth = width - (paddingLeft + dip2px);
        ViewGroup.MarginLayoutParams mp = ((ViewGroup.MarginLayoutParams)deliveryGallery.getLayoutParams());
        mp.setMargins(-finalWidth, mp.topMargin, mp.rightMargin, mp.bottomMargin);
        deliveryGallery.setLayoutParams(mp);
    }

    /**
     * 异步获取支付方式
     */
    private void getPaymentData() {
        // Requests the payment groups, sending each optional flag from mPaymentAndDelivery only
        // when it is true. The response is a JSON array of PaymentInfoAll. An error is ignored, so
        // mIsgetPaymentData stays false and confirm stays disabled.
        HttpGroup.HttpSetting settings = new DefaultHttpSetting();
        settings.setFunctionId("paymentType");
        settings.setNotifyUser(true);
        settings.setEffect(0);
        if (mPaymentAndDelivery != null) {
            if (mPaymentAndDelivery.isGiftBuy()) {
                //礼品购买
				settings.putJsonParam("giftBuy", mPaymentAndDelivery.isGiftBuy());
            }

            if (mPaymentAndDelivery.isSolidCard()) {
                //实体卡
				settings.putJsonParam("solidCard", mPaymentAndDelivery.isSolidCard());
            }

            if (mPaymentAndDelivery.isYYS()) {
				settings.putJsonParam("isYYS", mPaymentAndDelivery.isYYS());
			}

			if(mPaymentAndDelivery.isInternational()){
				//跨境
				settings.putJsonParam("isInternational", mPaymentAndDelivery.isInternational());
			}

            if(mPaymentAndDelivery.isIousBuy()){
                settings.putJsonParam("isIousBuy", mPaymentAndDelivery.isIousBuy());
            }
        }
        settings.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpGroup.HttpResponse paymentResponse) {
                if (paymentResponse != null && paymentResponse.getJSONArray() != null) {
                    final ArrayList<PaymentInfoAll> allPaymentInfo = new ArrayList<PaymentInfoAll>(JDJSON.parseArray(paymentResponse.getJSONArray().toString(),
                            PaymentInfoAll.class));
					mIsgetPaymentData = true;
                    post(new Runnable() {
						@Override
						public void run() {
							assignValueForPaymentView(allPaymentInfo);
							if (mIsgetPaymentData && mIsGetDeliveryData) {
								updateButtonEnable(mBtnSure, true);
							}
						}
					});
                }
            }

			@Override
			public void onError(HttpGroup.HttpError httpError) {
			}
		});
		getHttpGroupaAsynPool().add(settings);
	}

	/**
	 * Inflates one payment radio of fixed width and wrap-content height (-2). The first radio in a
	 * group has no left margin. Text is 12 dp on screens wider than 480 px and 16 px converted to
	 * sp otherwise. An unavailable payment is disabled and never checked. An available one starts
	 * checked when the server marks it selected.
	 */
	private JDDrawableRadioButton buildRadioButton(PaymentInfo paymentInfo, boolean isFirst) {
		JDDrawableRadioButton radio = (JDDrawableRadioButton) ImageUtil.inflate(R.layout.payment_radiobutton_new, null);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.fill_order_payment_dRadioButton_width), -2);
		radio.setPadding(DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f));
		if (!isFirst){
			params.leftMargin = DPIUtil.dip2px(10.0f);
        }

         radio.setLayoutParams(params);
        radio.setText(paymentInfo.getName());
        if (DPIUtil.getWidth() > 480) {
			radio.setTextSize(DPIUtil.px2sp(this, DPIUtil.dip2px(12.0f)));
        } else {
			radio.setTextSize(DPIUtil.px2sp(this, 16.0f));
        }


		if (!paymentInfo.isAvailable()) { // 不可用的情况

			radio.setEnabled(false);
			radio.setClickable(false);
		} else {
			radio.setEnabled(true);
			radio.setClickable(true);
			// 选中
			if (paymentInfo.isSelected()) {
				radio.setChecked(true);
			}
		}

		return radio;

	}

	/**
	 * Adds one view per payment group, each with its own gallery, RadioGroup, notes and separator.
	 * The groups are separate RadioGroups, so checks in one do not clear the others, and
	 * mSelectedPayment follows the last group whose selection changed. An empty or null list adds
	 * nothing.
	 */
	final void assignValueForPaymentView(ArrayList<PaymentInfoAll> paymentInfoList) {
		if (paymentInfoList == null || paymentInfoList.isEmpty()) {
			return;
		}

		// 启用支付的view
		if (paymentInfoList.size() > 1) {
			paymentName_2 = getResources().getString(R.string.new_easy_buy_address_layout_text_payment_online);
		}
		int index1 = 0;
		for (PaymentInfoAll paymentInfoAll : paymentInfoList) {
			if (paymentInfoAll != null) {
				View paymentView = ImageUtil.inflate(R.layout.delivery_type_item, null);
				LinearLayout paymentLayout = (LinearLayout) paymentView.findViewById(R.id.delivery_type_gallery_layout);
				Gallery gallery = (Gallery) paymentView.findViewById(R.id.delivery_type_gallery);
				RadioGroup radioGroup = (RadioGroup) paymentView.findViewById(R.id.delivery_type_raidoGroup);
				TextView codNot1 = (TextView) paymentView.findViewById(R.id.tv_payment_notice_1);
				TextView codNot2 = (TextView) paymentView.findViewById(R.id.tv_payment_notice_2);
				SimpleDraweeView line01 = (SimpleDraweeView) paymentView.findViewById(R.id.delivery_type_line);
				ArrayList<SettlementSku> paymentSkuList = paymentInfoAll.getShowSku();
				if (paymentSkuList != null && !paymentSkuList.isEmpty()) {
					setAdapter(paymentInfoAll.getShowSku(), gallery);
					paymentLayout.setVisibility(View.VISIBLE);
					gallery.setVisibility(View.VISIBLE);
				} else {
					gallery.setVisibility(View.GONE);
					paymentLayout.setVisibility(View.GONE);
				}
				// 设置当前那个标识选中
				ArrayList<PaymentInfo> paymentInfos = paymentInfoAll.getPayMentType();
				if (paymentInfos != null) {
					int index2 = 0;
					for (PaymentInfo paymentInfo : paymentInfos) {
						if (paymentInfo != null) {
							JDDrawableRadioButton radio = buildRadioButton(paymentInfo, index2 == 0);
							radio.setTag(paymentInfo);
							// Radio ids combine the group and option positions, e.g. group 2,
							// option 3 gives 23. They stay distinct while each group has at most
							// ten options.
							radio.setId(index1 * 10 + index2);
							radio.setOnClickListener(radioButtonOnClick);
							radioGroup.addView(radio);
							if (paymentInfo.isAvailable()) {

								radio.setEnabled(true);
								radio.setClickable(true);
								// The default payment id from the intent both checks the radio and
								// sets mSelectedPayment. This happens before the group listener is
								// attached, so it sends no analytics event.
								if (paymentInfo.getId() == defaultPaymentTypeID) {
									if(Log.D)
									{
										Log.d(TAG, "paymentInfo.getTypeId()  -->> " + paymentInfo.getId());
										Log.d(TAG, "defaultPaymentTypeID -->> " + defaultPaymentTypeID);
									}
									radio.setChecked(true);
									mSelectedPayment = paymentInfo;
								}
							}
						}
						index2++;
					}
				}
				radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Scans the group for its first checked child, takes the PaymentInfo tag
						// as the selected payment and sends the analytics event.
						final int size = group.getChildCount();
						int eachIndex = 0;
						loop:	{
							for(;eachIndex < size;eachIndex++){
								RadioButton radioButton = (RadioButton) group.getChildAt(eachIndex);
								if(radioButton != null && radioButton.isChecked()){
									if (radioButton.getTag() instanceof PaymentInfo) {
										mSelectedPayment = (PaymentInfo) radioButton.getTag();
									}
									onClickEventWithPageId("DeliveryPayType_PayType",radioButton.getText().toString(),"","Neworder_PayAndShipWay");
									break loop;
								}

							}
						}

					}
				});
				if (!TextUtils.isEmpty(paymentInfoAll.getCODDocument())) {
					codNot1.setText(paymentInfoAll.getCODDocument());
					codNot1.setVisibility(View.VISIBLE);
				} else {
					codNot1.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(paymentInfoAll.getPayMentDocument())) {
					codNot2.setText(paymentInfoAll.getPayMentDocument());
					codNot2.setVisibility(View.VISIBLE);
				} else {
					codNot2.setVisibility(View.GONE);
				}

				// The separator line is shown for every group after the first.
				if (index1 > 0) {
					line01.setVisibility(View.VISIBLE);
				} else {
					line01.setVisibility(View.GONE);
				}

				mRadioGroup.addView(paymentView);
			}
			index1++;
		}

	}

	@Override
	public void onClick(View v) {
		// Builds the result Intent from the shared fields. shipmentId is sent for a checked JD,
		// self-pick or other radio. sopOtherShipmentId is sent for a checked SOP radio or a
		// visible express row, taken from the SOP id first. Promise extras require JD checked, and
		// big-goods dates require JD or other. Pick ids require self-pick and a date id. The
		// result code is 3.
		switch (v.getId()) {
		case R.id.btn_comfirm:

			Intent intent = new Intent(); // 支付ID, 送货方式, 送货时间, 安装时间
			String deliveryName = "";
			// This call also sets paymentName_1, which getPaymentName reads below, so it must come
			// first.
			int tmpPaymentId = getPaymentType();
			if (tmpPaymentId != -1) {
				intent.putExtra("paymentId", tmpPaymentId);
			}

			if (((mRadioJdShipment.getVisibility() == View.VISIBLE) && mRadioJdShipment.isChecked())
                    || ((mRadioSelfPickShipment.getVisibility() == View.VISIBLE) && mRadioSelfPickShipment.isChecked())
					|| (mRadioOtherShipment.getVisibility() == View.VISIBLE) && mRadioOtherShipment.isChecked()) {
				if (mShipmentId != -1) {
					intent.putExtra("shipmentId", mShipmentId);
                    deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + mRadioJdShipment.getText().toString();
				}
			} 
			if (((mRadioSopOtherShipment.getVisibility() == View.VISIBLE) && mRadioSopOtherShipment.isChecked()) || mLayoutTimeExpress.getVisibility() == View.VISIBLE) {
				if (mSopOtherShipmentId != -1) {
					intent.putExtra("sopOtherShipmentId", mSopOtherShipmentId);
				} else if (mLspShipmentId != -1) {
					intent.putExtra("sopOtherShipmentId", mLspShipmentId);
				}
                deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + mRadioSopOtherShipment.getText().toString();
			}
			if ((mRadioJdShipment.getVisibility() == View.VISIBLE) && mRadioJdShipment.isChecked()) {
				if (mPromiseType != -1) {
					intent.putExtra("promiseType", mPromiseType);
				}
				if (!TextUtils.isEmpty(mPromiseSendPay)) {
					intent.putExtra("promiseSendPay", mPromiseSendPay);
				}
				if (!TextUtils.isEmpty(mPromiseDate)) {
					intent.putExtra("promiseDate", mPromiseDate);
				}
				if (!TextUtils.isEmpty(mPromiseTimeRange)) {
					intent.putExtra("promiseTimeRange", mPromiseTimeRange);
				}
				if (mCodeTimeID != -1) {
					intent.putExtra("codeTimeId", mCodeTimeID);
				}
                deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_" + mRadioJdShipment.getText().toString());
			}

			if (((mRadioOtherShipment.getVisibility() == View.VISIBLE) && mRadioOtherShipment.isChecked()
					|| (mRadioJdShipment.getVisibility() == View.VISIBLE) && mRadioJdShipment.isChecked())) {
				if (!TextUtils.isEmpty(mBigItemShipDate)) {
					intent.putExtra("bigItemShipDate", mBigItemShipDate);
				}
				if (!TextUtils.isEmpty(mBigItemInstallDate)) {
					intent.putExtra("bigItemInstallDate", mBigItemInstallDate);
				}
			}

			/* ===================== 自提点的提交方式开始 ===================== */
			// 自提
			if ((mRadioSelfPickShipment.getVisibility() == View.VISIBLE) && mRadioSelfPickShipment.isChecked()) {
				// The pick site id is sent only together with a non-empty date id, and only when
				// it is not -1.
				if (!TextUtils.isEmpty(mSelfPickDateId)) {
					intent.putExtra("pickDateId", mSelfPickDateId);
					if (mCurrSelfId != -1) {
						intent.putExtra("pickSiteId", mCurrSelfId);
					}
                    deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + mRadioSelfPickShipment.getText().toString();
				}
			}

            onClickEventWithPageId("DeliveryPayType_Confirm", (TextUtils.isEmpty(getPaymentName()) ? "" :
                            getPaymentName() + "_") + getDeliveryName()
                    , "", "Neworder_PayAndShipWay");
    		if(isSelectOneHour && mRadioOneHourExpress != null && mRadioOneHourExpress.getText() != null){
			onClickEventWithPageId("DeliveryPayType_1Hour",mRadioOneHourExpress.getText().toString(),"","Neworder_PayAndShipWay");
         }
			intent.putExtra("isSelectOneHour", isSelectOneHour);
            setResult(3, intent);
            finish();
            break;

		default:
			break;
		}

	}

    /**
     * 获取支付方式代码
     */
	final int getPaymentType() {
		// Returns -1 when no payment radio has been checked. As a side effect it stores the
		// payment name for the analytics label.
		int id = -1;
		if (mSelectedPayment != null) {
			id = mSelectedPayment.getId();
            paymentName_1 = mSelectedPayment.getName();
		}

		return id;
	}

    /**
     * Builds the payment part of the analytics label. Example: group label A and payment B give
     * "A_B". B equal to A, or already contained in the label, gives "A". Two empty names give "".
     */
    private String getPaymentName() {
        String paymentName = "";
        if (!(TextUtils.equals(paymentName_2, paymentName_1))) {

            if (!TextUtils.isEmpty(paymentName_2)) {
                paymentName = paymentName + paymentName_2;
            }
            if (!TextUtils.isEmpty(paymentName_1)) {

                if (TextUtils.isEmpty(paymentName)) {
                    paymentName = paymentName + paymentName_1;
                } else if (!paymentName.contains(paymentName_1)){	//在此排除重复
                    paymentName = paymentName + (TextUtils.isEmpty(paymentName)? "" : "_") + paymentName_1;
                }
            }
        }else if(TextUtils.isEmpty(paymentName_2)){
            paymentName = "";
        }else{
            paymentName = paymentName_2;
        }
        return paymentName;
    }

    /**
     * Joins, with "_", the names of the visible checked radios in the fixed order JD, self-pick,
     * SOP other, other. A shipment whose name was never recorded is left out.
     */
    private String getDeliveryName() {
		String deliveryName = "";
        if (!TextUtils.isEmpty(deliveryJdShipment) && radioButtonIsChecked(mRadioJdShipment)) { //找到选中的那个
            deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + deliveryJdShipment;
        }

        if (!TextUtils.isEmpty(deliverySelfPickShipment) && radioButtonIsChecked(mRadioSelfPickShipment)) {
            deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + deliverySelfPickShipment;
        }

        if (!TextUtils.isEmpty(deliverySopOtherShipment) && radioButtonIsChecked(mRadioSopOtherShipment)) {
            deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + deliverySopOtherShipment;
        }

        if (!TextUtils.isEmpty(deliveryOtherShipment) && radioButtonIsChecked(mRadioOtherShipment)) {
            deliveryName = deliveryName + (TextUtils.isEmpty(deliveryName)? "" : "_") + deliveryOtherShipment;
        }

        return deliveryName;

    }

    private boolean radioButtonIsChecked(final JDDrawableRadioButton drawableRadioButton) {
		return (drawableRadioButton != null && (drawableRadioButton.getVisibility() == View.VISIBLE) && drawableRadioButton.isChecked());
	}

	/**
	 * Shared by delivery and payment radios. A JDDrawableRadioButton that is both selected and
	 * checked is cleared. Every click then reports the button's text to analytics.
	 */
	OnClickListener radioButtonOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v instanceof JDDrawableRadioButton) {
				JDDrawableRadioButton radioButton = ((JDDrawableRadioButton) v);
				if (radioButton.isSelected() && radioButton.isChecked()) {
					radioButton.setSelected(false);
					radioButton.setChecked(false);
				}
			}
			mtaDeliveryType(v);

		}

	};

	/*
	 * 自提点
	 */
	final void startSelfPickActivity() {

		// Sends the site list with the current site moved to the front, the self-pick shipment and
		// the last order info. The result arrives in onActivityResult under request code 1000.
		Intent intent = new Intent(this, SelfPickShipmentListActivity.class);
		intent.putExtra("selfPick", moveSelectedToFirstPosition());
		intent.putExtra("shipment_info", mSelfPickShipment);
		intent.putExtra(LastOrderInfo.class.getSimpleName(), mLastOrderInfo);
		startActivityForResultNoException(intent, 1000);
	}

	/**
	 * 每次都把selected的放在第一位
	 */
	private ArrayList<PickSite> moveSelectedToFirstPosition() {
		// Reorders allPickSiteList itself, not a copy, and matches on the shipment's pickId rather
		// than mCurrSelfId. Example: sites 3, 8, 9 with pickId 8 become 8, 3, 9. The loop stops
		// right after removing, and an empty or null list yields a new empty list.
		PickSite selectedSite = null;
		ArrayList<PickSite> tmpList = this.allPickSiteList;
		if (tmpList == null || tmpList.size() == 0) {
			tmpList = new ArrayList<PickSite>();
			return tmpList;
		}
		for (PickSite site : tmpList) {
			// 筛出那个selected的
			if (site != null && getCurrSelfId() == site.getSiteId()) {
				tmpList.remove(site); // 原列表把它删掉
				selectedSite = site;
				break;
			}
		}
		if (selectedSite != null) {
			tmpList.add(0, selectedSite); // 把选中的放到第一个位置
		}

		return tmpList;
	}

	/**
	 * Falls back to -1 when there is no shipment object.
	 */
	private long getCurrSelfId() {
		if (mSelfPickShipment == null) {
			return -1;
		} else {
			return mSelfPickShipment.getPickId();
		}
	}

	/**
	 * Returns the site names in list order, or null when there are no sites.
	 */
	private CharSequence[] getPicks() {
		CharSequence[] picks = null;
		if (allPickSiteList != null && !allPickSiteList.isEmpty()) {
			picks = new CharSequence[allPickSiteList.size()];
			for (int i = 0; i < allPickSiteList.size(); i++) {
				picks[i] = allPickSiteList.get(i).getName();
			}
		}
		return picks;
	}

	/**
	 * @param id
	 *            获取对应提货点的position
	 */
	private int getCurPickPostionId(long id) {
		// Returns the index of the first available site with this id. A matching site that is
		// unavailable is skipped, and -1 means none was found.
		int position = 0;
		if (allPickSiteList != null && !allPickSiteList.isEmpty()) {
			for (PickSite site : allPickSiteList) {
				if (site.getSiteId() == id && site.isAvailable()) {
					return position;
				}
				position++;
			}
		}
		return -1;
	}

	/**
	 * js地址更换的
	 * 
	 * @param which
	 */
	final void pickSitesSelectedByJs(int which) {
        // The index comes from page script through JavaScriptInterface and is used directly on the
        // site list. It updates the current site, its name and its dates, and then closes the
        // dialog.
        if(Log.D)
        {
            Log.d(TAG, "which:" + which);
        }
		if (allPickSiteList != null) {
			PickSite site = allPickSiteList.get(which);
			mCurrSelfId = site.getSiteId();
			mTvSelfPickSiteName.setText(site.getName());
			getPickSiteDate(mCurrSelfId);
		}
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * The site id arrives as a string and is converted with string2Long. The shipment takes the
	 * new id and name before dates are requested, and the name view is updated after the short
	 * delay.
	 */
	private void pickSitesSelectedUpdata(final SelfPickDetails details) {
        if(Log.D)
        {
            Log.d(TAG, "details:" + details);
        }
		if (details != null) {
			mCurrSelfId = CommonUtil.string2Long(details.getPickSiteId());
			mSelfPickShipment.setPickId(mCurrSelfId);
			mSelfPickShipment.setName(details.getpName()); // 更新自提点名称，这个字段上传要用
			PickSite pickSite = new PickSite();
			pickSite.setName(details.getpName());
			pickSite.setId(mCurrSelfId);
			recordDeliveryData.recordSelfPickSite(mCurrSelfId,details.getpName(),"",pickSite);
			getPickSiteDate(mCurrSelfId);
			post(new Runnable() {
				@Override
				public void run() {
					showCustomView(mTvSelfPickSiteName, details.getpName());
				}
			}, DELAY_DATE_1);
		}
	}

	/**
	 * Same update as pickSitesSelectedUpdata, but the id, name and address come straight from a
	 * PickSite.
	 */
	private void pickSitesSelectedUpdataFromList(final PickSite details) {

		if (details != null) {
			mCurrSelfId = details.getSiteId();
			mSelfPickShipment.setPickId(mCurrSelfId);
			mSelfPickShipment.setName(details.getName()); // 更新自提点名称，这个字段上传要用
			recordDeliveryData.recordSelfPickSite(mCurrSelfId,details.getName(),details.getAddress(),details);
			getPickSiteDate(mCurrSelfId);
			post(new Runnable() {
				@Override
				public void run() {
					showCustomView(mTvSelfPickSiteName, details.getName());
				}
			}, DELAY_DATE_1);
		}
	}

	/**
	 * Needs the order info and its user info. Without an address the object stays empty.
	 */
	private void initOrderJson(LastOrderInfo info) {
		if (info == null || info.mUserInfo == null) {
			return;
		}

		jdOrder = new JSONObject();
		UserAddress address = info.mUserInfo.getUserAddress();
		if (address != null) {
			OrderPut(jdOrder, "IdProvince", address.getIdProvince(), 1);
		}
	}

	/**
	 * JSON errors are printed only when verbose logging is on.
	 */
	private void OrderPut(JSONObject json, String key, Object value, Object defaultVal) {
		try {
			if (value == null && defaultVal != null) {
				json.put(key, defaultVal);
			}

			json.put(key, value);
		} catch (JSONException e) {
			if(Log.V)
				e.printStackTrace();
		}
	}

	/**
	 * Returns null when json is null or when get throws for a missing key.
	 */
	private Object getOrderInfoForKey(JSONObject json, String key) {
		Object value = null;
		if (json != null) {
			try {
				value = json.get(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}


	/**
	 * Every radio gets the payment radio width. On screens up to 480 px wide the text is also set
	 * to 16 px converted to sp.
	 */
	public void setRadioButtonSize(RadioButton scaleButton) {
		RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) scaleButton.getLayoutParams();
		int width = getResources().getDimensionPixelOffset(R.dimen.fill_order_payment_dRadioButton_width);
		params.width = width;
		scaleButton.setLayoutParams(params);
		if (DPIUtil.getWidth() <= 480) {

			scaleButton.setTextSize(DPIUtil.px2sp(this, 16.0f));

		}
	}

	/******************************** 关于自提的控制方法 ****************************/
	/**
	 * 在线支付且选中自提时，显示提示信息
	 */
	final void showPickMessage(final String message) {
		// The tip applies only when the selected payment id equals PAYMENT_ONLINE and self-pick is
		// checked. With no pick sites, it replaces the site name text. Otherwise it shows in the
		// help message view.
		if (TextUtils.isEmpty(message)) {
			return;
		}
        if (getPaymentType() == PAYMENT_ONLINE && mRadioSelfPickShipmentIsSelected) {
			post(new Runnable() {

				@Override
				public void run() {
					if (allPickSiteList == null || allPickSiteList.isEmpty()) { //没有可以选的自提点
						mTvSelfPickSiteName.setText(message);
						mTvSelfPickSiteNameMessage.setVisibility(View.GONE);
					} else {
						showCustomView(mTvSelfPickSiteNameMessage, message);
					}
				}
			});

		}
	}

	/**
	 * 请求提货点的可选提货时间
	 */
	final void getPickSiteDate(long pickSiteId) {

		// Requests dates for one pick site, adding is211 when isDegrade is true and the
		// international flag when set. A non-empty pickDates array replaces mPickDatesList, and
		// its first date is chosen only when no date id is set yet. The warmTip is passed on in
		// every response that has a JSON body.
		HttpGroup.HttpSetting settings = new DefaultHttpSetting();
		settings.setFunctionId("pickSiteDate");
		settings.putJsonParam("pickSiteId", pickSiteId);
		if (isDegrade()) {
			settings.putJsonParam("is211", isDegrade());
		}
		if(mPaymentAndDelivery.isInternational()){
			settings.putJsonParam("isInternational", mPaymentAndDelivery.isInternational());
		}

		settings.setNotifyUser(true);
		settings.setEffect(0);

		settings.setListener(new HttpGroup.OnCommonListener() {

			@Override
			public void onEnd(HttpGroup.HttpResponse httpResponse) {
				JSONObject jsonObject = httpResponse.getJSONObject();
				if (jsonObject != null) {
					JSONArray pickDatesArray = jsonObject.optJSONArray("pickDates");
					if (pickDatesArray != null) {
						List<PickDates> selfPickDatesList = parsePickDateJsonArray1(pickDatesArray);
						if (selfPickDatesList != null && !selfPickDatesList.isEmpty()) {
							mPickDatesList = selfPickDatesList;
							if (TextUtils.isEmpty(mSelfPickDateId)) {
								mSelfPickDateId = selfPickDatesList.get(0).getId();
								bindPickDate(selfPickDatesList.get(0).getName());
							}
						}
					}
					mPickMessage = jsonObject.optString("warmTip");
					showPickMessage(mPickMessage);
				}
			}

			@Override
			public void onError(HttpGroup.HttpError httpError) {
				if(Log.D)
					Log.d(TAG, "HttpError:" + httpError.toString());
			}
		});
		getHttpGroupaAsynPool().add(settings);
	}

	private List<PickDates> parsePickDateJsonArray(JSONArray jsonArray) {

		return JDJSON.parseArray(jsonArray.toString(), PickDates.class);
	}

	final List<PickDates> parsePickDateJsonArray1(JSONArray jsonArray) {

		return JDJSON.parseArray(jsonArray.toString(), PickDates.class);
	}

	//设置自提时间
	final void bindPickDate(final String time) {
		// An empty text is ignored. The post records whatever mSelfPickDateId holds when it runs,
		// not when it was scheduled.
		if (TextUtils.isEmpty(time)) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				mTvSelfPickTime.setText(time);
				recordDeliveryData.recordSelfPickDate(mSelfPickDateId, time, null);
			}
		});

	}

	//判断211是否支持自提点新接口
	private boolean isDegrade() {
		// True when the loaded self-pick shipment carries a non-empty promise211 string. It is
		// false before the delivery response arrives.
		boolean isDegrade = false;

		SelfPickShipment pickShipment = (deliveryInfo != null) ?deliveryInfo.getSelfPickShipment() : null;
		if (pickShipment != null && !TextUtils.isEmpty(pickShipment.getPromise211())) {
			isDegrade = true;
		}
		return isDegrade;

	}

    /**
     * 设置选中时的图标
     */

    final void setSelectedIconVisible(final RadioButton rbView, boolean isShow) {
        // Only the left drawable slot is set, and the other three are cleared. Passing false
        // removes the icon.
        if(rbView != null){
			rbView.setCompoundDrawables(isShow ? mSelectedDrawable : null, null, null, null);
		}
	}

    /**
     * 显示禁止时间文案提示
     *
     */
    final void optionPickBanDateTip(final String show311Text){
        // The tip stays visible until invalidateLayout hides it on the next delivery group change.
        if(mSelfShowBanDateTip != null){
            post(new Runnable() {
                @Override
                public void run() {
					mSelfShowBanDateTip.setText(show311Text);
                    mSelfShowBanDateTip.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /*
    * 选中的配送方式埋点
    * */
    final void mtaDeliveryType(View view){
        // Only JDDrawableRadioButton views report, using their text. An empty label sends nothing.
        String paymentType = "";
        if(view != null && view instanceof JDDrawableRadioButton){
            paymentType = ((RadioButton)view).getText() == null ? "" : ((RadioButton)view).getText().toString();
        }
        if(!TextUtils.isEmpty(paymentType)){
            onClickEventWithPageId("DeliveryPayType_DeliverType",paymentType,"","Neworder_PayAndShipWay");
        }
    }

    /*
    * 展示配送方式修改的提示
    * */
     public synchronized void showNotifyMessageView(final String notifyTitle, final String notifyContent){
        // A title that is empty shows nothing. The content may be empty, and the dialog has a
        // single OK button that just closes it.
        if(TextUtils.isEmpty(notifyTitle)){
            return;
        }else
            post(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(SelectPaymentAndDeliveryActivity.this)
                        .setTitle(notifyTitle)
                        .setMessage(notifyContent)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                }
            });
    }

	/**
	 * Methods that a WebView page can call. They expose the static location fields and
	 * pickSitesStr, and they accept a site index as a string.
	 */
	class JavaScriptInterface {


		private JavaScriptInterface() {

		}

		@JavascriptInterface
		public double getLatitude() {
			return LocManager.lati;
		}

		@JavascriptInterface
		public double getLongitude() {
			return LocManager.longi;
		}

		@JavascriptInterface
		public String getPickSitesInfo() {
			return pickSitesStr;
		}

		@JavascriptInterface
		public void pickSitesSelected(String which) {
			// A string that is not a number throws NumberFormatException here before anything is
			// posted. A valid index is handled on the UI thread through post.
			final int index = Integer.parseInt(which);
			post(new Runnable() {

				@Override
				public void run() {
					pickSitesSelectedByJs(index);
				}

			});

		}
	}

    /**
     * Gallery adapter over sku thumbnails. setSkuImageAdapter replaces the list, and the caller
     * must notify the change itself, as setAdapter does.
     */
    public class SkuImageAdapter extends BaseAdapter {

		private List<com.weltetia.common.entity.SettlementSku> skuList;

		public SkuImageAdapter(List<SettlementSku> skuList) {
            this.skuList = skuList;
        }
		
		public void setSkuImageAdapter(List<com.weltetia.common.entity.SettlementSku> mSettlementSkuList) {
			skuList = mSettlementSkuList;
		}

		@Override
		public int getCount() {
            return this.skuList != null ? this.skuList.size() : 0;
        }

		@Override
        public Object getItem(int position) {
            // Returns null for an empty or null list, and getView then leaves the image unset.
            return (this.skuList != null && this.skuList.size() > 0) ? this.skuList.get(position) : null;
        }

		@Override
        public long getItemId(int position) {
            return position;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            com.weltetia.common.entity.SettlementSku sku = (com.weltetia.common.entity.SettlementSku) getItem(position);
            if (convertView == null) {
				// A recycled view is reused, and only a missing one is inflated.
				convertView = View.inflate(SelectPaymentAndDeliveryActivity.this, R.layout.payment_delivery_sku_pic, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.imageurl);
            if (sku != null) {
                JDImageUtils.displayImage(sku.getSkuImgUrl(), iv, mDisplayImageOptions, false);
            }
            return convertView;
        }
	}
}
