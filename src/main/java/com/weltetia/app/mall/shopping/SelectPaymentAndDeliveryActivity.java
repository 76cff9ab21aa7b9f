/*
 * Lets the user choose a payment type and delivery options for an order, then hands the choices
 * back to the calling screen as result extras. On create it starts two requests at once, one for
 * payment types and one for shipment types, and the confirm button is enabled only after both have
 * ended. The shipment response is spread over a first delivery group with three choices, a second
 * group and a one-hour express block; server flags decide whether each is shown, enabled or
 * preselected. Payment groups are inflated as rows of radio buttons. All choices are kept in
 * shared fields (ids, promise values, big-item dates, pick site and pick date) that listeners
 * overwrite and onClick reads to fill the result intent. A pick site is chosen in a dialog that
 * shows either a list or a map page in a WebView, which calls back through a JavaScript bridge;
 * the chosen site's dates are then requested.
 */
package com.weltetia.app.mall.shopping;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JdRadioButton;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.app.util.image.displayer.RoundedDisplayer;
import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.PaymentInfo;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.SettlementSku;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ToastUtil2;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.common.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the confirm button is routed through this class's onClick; every other view gets its own
 * listener while the delivery and payment data are bound.
 */
public class SelectPaymentAndDeliveryActivity extends MyActivity implements View.OnClickListener {

    public static final String TAG = SelectPaymentAndDeliveryActivity.class.getSimpleName();

    private RadioGroup mDeliveryRadioGroup;

    /**
     * 送货方式一
     */
    JdRadioButton mRadioJdShipment;
    JdRadioButton mRadioSelfPickShipment;
    JdRadioButton mRadioOtherShipment;

    /**
     * 送货方式二
     */
    JdRadioButton mRadioSopOtherShipment;

    private LinearLayout mLayoutDeliveryItem1;
    private LinearLayout mLayoutDeliveryItem2;
    private LinearLayout mLayoutExpress;
    private RadioButton mRadioNomarlExpress;
    private RadioButton mRadioOneHourExpress;
    private RelativeLayout mLayoutTimeExpress;
    TextView mTvExpressTime;
    /**
     * 送货方式一的gallery
     */
    Gallery mDeliveryGallery1;
    /**
     * 送货方式二的gallery
     */
    Gallery mDeliveryGallery2;

    /**
     * 京东配送
     */
    RelativeLayout mLayoutJdShipmentSmallGoods;
    LinearLayout mLayoutJdShipmentBigGoods;
    RadioButton mRadioSmallGoodsSendTime;
    RadioButton mRadioFastArrival;

    TextView mTvJdSmallGoodsSendTime;
    private TextView mTvJdSmallGoodsFastArrival;

    private RelativeLayout mLayoutSmallGoodsInner;
    private RelativeLayout mLayoutSmallGoodsTime;
    private RelativeLayout mLayoutFastArrival;
    private ImageView mBtnJdSmallGoodsTimeChoosen;

    private View installTimeLine, fastArrivalLine, line2, line3;

    /**
     * 自提
     */
    LinearLayout mLayoutDeliverySelfPick;
    private RelativeLayout mLayoutDelvierySelfPickTime;
    RelativeLayout mLayoutDelvierySelfPickAddress;
    TextView mTvSelfPickTime;
    private ImageView mBtnSelfPickSendTimeChoosen;
    private TextView mTvSelfPickSiteName;
    private TextView mTvSelfPickSiteAddress;
    private ImageView mBtnSelfPickAddressChoosen;

    // 大家电送货及安装时间
    private RelativeLayout mLayoutJdBigGoodsInstall;
    private RelativeLayout mLayoutJdBigGoodsSend;
    private ImageView mBtnBigGoodsInstallTimeChoosen;
    TextView mTvBigGoodsInstallTime;
    private ImageView mBtnBigGoodsSendTimeChoosen;
    TextView mTvBigGoodsSendTime;
    private TextView mTvBigGoodsNotice;

    /**
     * 第三方配送
     */
    RelativeLayout mLayoutDelivieryOtherShipment;
    private TextView mTvOtherTime;

    TextView mTvSopOtherTime;

    private TextView mPaymentNotice;

    private TextView mPaymentNoticeNew;

    private LinearLayout mRadioGroup;
    private Gallery mJDgGalleryExpress;


    /**
     * Image domain from the shipment response. setAdapter prepends it to SKU image URLs that do
     * not already contain it. While it is still null or empty, for example when payment galleries
     * are built before delivery data arrives, URLs are left unchanged.
     */
    String skuImagePrefix;

    /**
     * Payment type id passed in the intent extra "paymentTypeId", or -1 when the extra is absent.
     * It is sent with the shipment request and used to preselect the payment button whose type id
     * matches.
     */
    private int defaultPaymentTypeID;
    RelativeLayout mMainLayout;

    Button mBtnSure;

    private TextView mTextViewTitle;
    /**
     * Image options whose displayer rounds corners by a radius of 3 dp, converted to pixels.
     */
    ImageDisplayOptions mDisplayImageOptions = new ImageDisplayOptions().setDisplayer(new RoundedDisplayer(DPIUtil
            .dip2px(3.0F)));

    /**
     * The ids from here on use -1 to mean nothing chosen. onClick adds the matching extra only
     * when the value differs from -1.
     */
    int mCodeTimeID = -1;
    int mShipmentId = -1;
    // 第三方配送ID
    int mSopOtherShipmentId = -1;
    int mPromiseType = -1;
    private int mLspShipmentId = -1;

    private RadioButton mfirRadiopayment;
    ArrayList mPaymentInfoList;
    private boolean mfirCheck = false;
    private boolean mSecCheck = false;
    private RadioButton mSecRadioPayment;


    private String deliveryName_1;
    private String paymentName_1;
    private String deliveryName_2;
    private String paymentName_2;
    private String deliveryName_3;
    /**
     * 送货方式名称
     */
    String deliveryJdShipment;
    String deliveryOtherShipment;
    String deliverySelfPickShipment;
    String deliverySopOtherShipment;

    /**
     * Marker that setSelfPickShipment's radio group listener looks for in pickSitesStr before
     * showing mPickMessage.
     */
    private static final String SYMBOL_FULL = "[已满]";

    /**
     * Id of the chosen pick site, or -1. It is set from the response, from the first-site default,
     * or from a list or map pick. onClick sends it as pickSiteId only when a pick date id is also
     * present.
     */
    long mCurrSelfId = -1;


    /**
     * 自提的送货时间Id
     */
    String mSelfPickDateId;

    /**
     * The pick-site dialog that is currently open. It is cleared on dismiss, so the selection
     * handlers dismiss only a live dialog.
     */
    private Dialog mDialog = null;

    /**
     * Built by initOrderJson and sent as "OrderStr" in the pickSites request.
     */
    JSONObject jdOrder = null;

    /**
     * 自提点地图
     */
    private static final String MAP_URL = "file:///android_asset/map.htm";
    /**
     * hasLoadMapUrl is true only between a finished page load and the next page start or error;
     * JavaScriptInterface.pick ignores calls while it is false. showMap chooses map over list in
     * selectPickSitesView.
     */
    boolean hasLoadMapUrl = false;
    boolean showMap = false;

    private DeliveryInfo.ShipDate mBigGoodsShipDate;
    String mBigItemShipDate;
    /**
     * Position of the preset ship date in the ship-date list. It also selects which inner list of
     * install dates applies. A value of -1 hides the big-item rows. Both setJDShipment and
     * setOtherShipment write it, so the one that runs last decides the value.
     */
    int mBigItemShipIndex;

    private DeliveryInfo.ShipDate mBigGoodsInstallDate;
    String mBigItemInstallDate;
    /**
     * Position inside the inner install-date list that mBigItemShipIndex selects; -1 hides the
     * install row.
     */
    private int mBigItemInstallIndex;

    /**
     * Set in the onEnd callbacks of the payment and shipment requests. The confirm button is
     * enabled only when both are true.
     */
    boolean mIsgetPaymentData = false;

    boolean mIsGetDeliveryData = false;

    /**
     * Holds each shipment response whose code was "0", after it has been parsed into a
     * DeliveryInfo.
     */
    ArrayList mDeliveryInfoList = null;

    ArrayList mPickDatesList = null;

    private boolean mIsMixPayMent;

    /**
     * Mirrors the one-hour express choice. onClick always sends it as "isSelectOneHour".
     */
    boolean isSelectOneHour;
    /**
     * Tracks whether the self-pick button is checked. Both the delivery radio group listener and
     * the self-pick button's own listener write it, and showPickMessage reads it.
     */
    boolean mRadioSelfPickShipmentIsSelected;
    /**
     * Payment chosen most recently. It is set when the default type id matches, and again from
     * whichever payment RadioGroup reported a change last.
     */
    PaymentInfo mSelectedPayment = null;


    private Drawable mSelectedDrawable;


    /**
     * Pick sites from the shipment response. Several places use it: the list dialog, the
     * first-site default, index lookups from the map, and getCurPickPostionId.
     */
    private ArrayList allPickSiteList;
    /**
     * Raw site data returned by the pickSites request. It is cached, so later openings of the
     * dialog show it at once without another request.
     */
    String pickSitesStr;
    boolean oneDialogShowed = false;
    /**
     * Message shown when the self-pick button is checked and pickSitesStr contains SYMBOL_FULL.
     * Nothing in this class changes it from the empty string.
     */
    String mPickMessage = "";
    private DeliveryInfo.SelfPickShipment mSelfPickShipment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent data and order JSON are read first, then the views are bound, then both requests
        // start. The request callbacks write into the views found in initView, so the views must
        // be bound before the requests are sent.
        setContentView(R.layout.activity_selectdeliveryandpayment2);
        initData();
        initView();
        getPaymentData();
        getDeliveryData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs after each request's onEnd. Whichever response ends second enables the button; the
     * first one to end finds only its own flag set and does nothing.
     */
    private void enableConfirmIfLoaded() {
        if (mIsgetPaymentData && mIsGetDeliveryData) {
            updateButtonEnable(mBtnSure, true);
        }
    }

    private void initData() {
        mDeliveryInfoList = new ArrayList();
        /*
         * 支付ID由传参数获得
         */
        if (getIntent() != null) {
            // The -1 default gives the same "no preset" meaning that getDeliveryData and
            // assignValueForPaymentView test for.
            defaultPaymentTypeID = getIntent().getIntExtra("paymentTypeId", -1);
        }
        initOrderJson();
    }

    private void initView() {
        mTextViewTitle = (TextView) findViewById(R.id.header_text);
        mTextViewTitle.setText(R.string.cart2_pay_methods);
        ImageView mImageViewTitleBack = (ImageView) findViewById(R.id.header_back);
        setTitleBack(mImageViewTitleBack);

        mBtnSure = (Button) findViewById(R.id.payment_confirm);
        mBtnSure.setVisibility(View.VISIBLE);
        mBtnSure.setOnClickListener(this);

        // The button stays disabled until enableConfirmIfLoaded sees that both requests have
        // ended.
        updateButtonEnable(mBtnSure, false);

        mPaymentNotice = (TextView) findViewById(R.id.payment_notice);

        mPaymentNoticeNew = (TextView) findViewById(R.id.payment_notice2);

        mRadioGroup = (LinearLayout) findViewById(R.id.radioGroup_payment);

        /**
         * 送货方式1
         */
        mLayoutDeliveryItem1 = (LinearLayout) findViewById(R.id.layout_delivery_item_1);
        mDeliveryGallery1 = (Gallery) findViewById(R.id.deliver_mixStyle_1);
        // With this off, the Gallery reports selection only once a fling has settled, not for each
        // item passed on the way.
        mDeliveryGallery1.setCallbackDuringFling(false);
        mRadioSelfPickShipment = (JdRadioButton) findViewById(R.id.jdself_shipment);
        // setRadioButtonSize casts the button's layout params to RadioGroup.LayoutParams, so each
        // button passed to it must sit directly inside a RadioGroup in the layout.
        setRadioButtonSize(mRadioSelfPickShipment);
        mRadioJdShipment = (JdRadioButton) findViewById(R.id.jd_shipment);
        setRadioButtonSize(mRadioJdShipment);
        mLayoutJdShipmentSmallGoods = (RelativeLayout) findViewById(R.id.layout_jd_shipment_small_goods);
        mLayoutSmallGoodsInner = (RelativeLayout) findViewById(R.id.layout_jd_agile);


        mRadioSmallGoodsSendTime = (RadioButton) findViewById(R.id.jd_small_goods_send_time);
        mTvJdSmallGoodsSendTime = (TextView) findViewById(R.id.tv_jd_small_goods_send_time);
        mLayoutSmallGoodsTime = (RelativeLayout) findViewById(R.id.layout_delivery_send_time);


        mLayoutFastArrival = (RelativeLayout) findViewById(R.id.layout_delivery_service);


        mRadioFastArrival = (RadioButton) findViewById(R.id.jd_agile);
        mTvJdSmallGoodsFastArrival = (TextView) findViewById(R.id.tv_jd_agile);


        mBtnJdSmallGoodsTimeChoosen = (ImageView) findViewById(R.id.iv_delivery_send_time);

        // 大家电送货时间
        mLayoutJdShipmentBigGoods = (LinearLayout) findViewById(R.id.layout_jd_shipment_big_goods);
        mTvBigGoodsNotice = (TextView) findViewById(R.id.tv_big_goods_notice);
        mLayoutJdBigGoodsSend = (RelativeLayout) findViewById(R.id.layout_delivery_big_send_time);
        mTvBigGoodsSendTime = (TextView) findViewById(R.id.tv_delivery_big_send_time);
        mBtnBigGoodsSendTimeChoosen = (ImageView) findViewById(R.id.iv_big_send_time);
        mLayoutJdBigGoodsInstall = (RelativeLayout) findViewById(R.id.layout_delivery_big_install_time);
        mTvBigGoodsInstallTime = (TextView) findViewById(R.id.tv_delivery_big_install_time);
        mBtnBigGoodsInstallTimeChoosen = (ImageView) findViewById(R.id.iv_big_install_time);

        // 自提
        mLayoutDeliverySelfPick = (LinearLayout) findViewById(R.id.sanlitung_information);
        mLayoutDelvierySelfPickTime = (RelativeLayout) findViewById(R.id.layout_selfpick_send_time);
        mLayoutDelvierySelfPickAddress = (RelativeLayout) findViewById(R.id.layout_selfpick_site_address);
        mTvSelfPickTime = (TextView) findViewById(R.id.tv_selfpick_send_time);
        mBtnSelfPickSendTimeChoosen = (ImageView) findViewById(R.id.iv_delivery_selfpick_send_time);
        mTvSelfPickSiteName = (TextView) findViewById(R.id.tv_selfpick_site_name);
        mTvSelfPickSiteAddress = (TextView) findViewById(R.id.tv_selfpick_site_address);
        mBtnSelfPickAddressChoosen = (ImageView) findViewById(R.id.iv_selfpick_site_address);

        mLayoutDelivieryOtherShipment = (RelativeLayout) findViewById(R.id.layout_delivery_other_shipment);
        mRadioOtherShipment = (JdRadioButton) findViewById(R.id.other_shipment);
        setRadioButtonSize(mRadioOtherShipment);
        mTvOtherTime = (TextView) findViewById(R.id.tv_delivery_send_time_other);

        /**
         * 送货方式2
         */
        mLayoutDeliveryItem2 = (LinearLayout) findViewById(R.id.layout_delivery_item_2);
        mDeliveryGallery2 = (Gallery) findViewById(R.id.deliver_mixStyle_2);
        mDeliveryGallery2.setCallbackDuringFling(false);
        mRadioSopOtherShipment = (JdRadioButton) findViewById(R.id.tv_delivery_other_sop);
        setRadioButtonSize(mRadioSopOtherShipment);
        mTvSopOtherTime = (TextView) findViewById(R.id.tv_delivery_send_time_other2);

        mLayoutExpress = (LinearLayout) findViewById(R.id.layout_delivery_express);
        mJDgGalleryExpress = (Gallery) findViewById(R.id.deliver_express);
        mRadioNomarlExpress = (RadioButton) findViewById(R.id.normal_express);
        mRadioOneHourExpress = (RadioButton) findViewById(R.id.one_hour_express);
        setRadioButtonSize(mRadioNomarlExpress);
        setRadioButtonSize(mRadioOneHourExpress);
        mLayoutTimeExpress = (RelativeLayout) findViewById(R.id.layout_express_time);
        mTvExpressTime = (TextView) findViewById(R.id.tv_delivery_send_time_other_express);

        fastArrivalLine = findViewById(R.id.arrivalLine);
        installTimeLine = findViewById(R.id.unsetInstallTimeLine);
        line3 = findViewById(R.id.line3);
        line2 = findViewById(R.id.line2);

        mMainLayout = (RelativeLayout) findViewById(R.id.main);

        // Left-hand check icon that setSelectedIconVisible puts on or removes from buttons.
        mSelectedDrawable = getResources().getDrawable(R.drawable.btn_select_checkbox);


        mDeliveryRadioGroup = (RadioGroup) findViewById(R.id.delivery_radioGroup1);
        mDeliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.jdself_shipment) {
                    mRadioSelfPickShipmentIsSelected = true;
                    // A "full" marker in the cached site data prompts the message. With
                    // mPickMessage still empty, showPickMessage returns without showing a toast.
                    if (pickSitesStr != null && pickSitesStr.contains(SYMBOL_FULL)) {
                        showPickMessage(mPickMessage);
                    }
                } else {
                    mRadioSelfPickShipmentIsSelected = false;
                }
            }
        });
    }

    private void getDeliveryData() {
        HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
        // When a default payment type was passed, the body becomes
        // {"OrderStr":{"IdPaymentType":id}}; with -1 no JSON params are set at all.
        if (defaultPaymentTypeID != -1) {
            try {
                JSONObject paymentTypeJson = new JSONObject();
                paymentTypeJson.put("IdPaymentType", defaultPaymentTypeID);
                JSONObject jsonSKUObject = null;
                if (paymentTypeJson.length() > 0) {
                    jsonSKUObject = new JSONObject();
                    jsonSKUObject.put("OrderStr", paymentTypeJson);
                }
                if (jsonSKUObject != null) {
                    hs.setJsonParams(jsonSKUObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hs.setFunctionId("shipmentTypes");
        hs.setNotifyUser(true);
        hs.setEffect(0);
        hs.setListener(new HttpGroup.OnAllListener() {

            @Override
            public void onEnd(HttpGroup.HttpResponse httpResponse) {
                // The flag is set before the body is checked, so the confirm button is enabled
                // even when the response is null or has a non-zero code.
                mIsGetDeliveryData = true;
                post(() -> enableConfirmIfLoaded());
                final JSONObject jsonObject = httpResponse.getFastJsonObject();
                // With no body, every delivery view keeps the visibility it has in the layout
                // file.
                if (jsonObject == null) {
                    return;
                }
                // Code "0" marks success. Any other code shows the server's "msg" as a toast, but
                // only when it is not empty.
                if ("0".equals(jsonObject.optString("code"))) {
                    final DeliveryInfo deliveryObj = new DeliveryInfo(jsonObject);
                    mDeliveryInfoList.add(deliveryObj);
                    // Binding is posted rather than done directly in this callback, as are the
                    // other view updates here.
                    post(() -> assignValueForDeliveryView(deliveryObj));
                } else {
                    final String shipReturnMsg = jsonObject.optString("msg");
                    if (!TextUtils.isEmpty(shipReturnMsg)) {
                        post(() -> Toast.makeText(SelectPaymentAndDeliveryActivity.this, shipReturnMsg,
                                Toast.LENGTH_SHORT).show());
                    }
                }
            }

            // onError does not set mIsGetDeliveryData, so after an error only a later onEnd can
            // enable the confirm button.
            @Override
            public void onError(HttpGroup.HttpError httpError) {
            }

            @Override
            public void onReady(HttpGroup.HttpResponse httpResponse) {
            }

            @Override
            public void onProgress(boolean currentProgress, int rate, int storage) {
            }
        });
        getHttpGroupaAsynPool().add(hs);
    }

    /**
     * 配送方式一、配送方式二、LSP
     */
    final void assignValueForDeliveryView(DeliveryInfo deliveryObj) {
        // The order of the setters matters. setSopOtherShipment reads the visibility of delivery
        // group one, which the first three setters may have changed. setLspShipmentOneHourSkuInfo
        // reads the visibility of both groups. setOtherShipment's big-item indices and click
        // listeners replace those set by setJDShipment.
        if (deliveryObj != null) {
            skuImagePrefix = deliveryObj.getImageDomain();
            setJDShipment(deliveryObj.getJdShipment());
            DeliveryInfo.SelfPickShipment selfObj = deliveryObj.getSelfPickShipment();
            setSelfPickShipment(selfObj);
            mSelfPickShipment = selfObj;
            setOtherShipment(deliveryObj.getOtherShipment());
            setSopOtherShipment(deliveryObj.getSopOtherShipment());
            setLspShipmentOneHourSkuInfo(deliveryObj.getLspShipmentOneHourSkuInfo());
            // 大家电且自提不可用时显示提示
            if (mLayoutJdShipmentBigGoods.getVisibility() == View.VISIBLE && mRadioSelfPickShipment.getVisibility() == View.VISIBLE && !mRadioSelfPickShipment.isEnabled()) {
                mTvBigGoodsNotice.setVisibility(View.VISIBLE);
            } else {
                mTvBigGoodsNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the express block only when the one-hour SKU list is non-empty. Otherwise the block
     * and its divider line3 are hidden; this includes a null info object.
     */
    private void setLspShipmentOneHourSkuInfo(DeliveryInfo.LspShipmentOneHourSkuInfo lspShipmentOneHourSkuInfo) {
        if (lspShipmentOneHourSkuInfo != null) {
            ArrayList oneHourSkuList = lspShipmentOneHourSkuInfo.getOneHourSkuList();
            if (oneHourSkuList != null && !oneHourSkuList.isEmpty()) {
                isSelectOneHour = lspShipmentOneHourSkuInfo.isSelectOneHour();
                mLspShipmentId = lspShipmentOneHourSkuInfo.getSopOtherShipmentId();
                mRadioOneHourExpress.setClickable(true);
                mRadioOneHourExpress.setEnabled(true);
                // The checked states are set before the listeners are attached, so restoring the
                // server's choice logs no click event.
                mRadioOneHourExpress.setChecked(isSelectOneHour);

                mRadioNomarlExpress.setEnabled(true);
                mRadioNomarlExpress.setClickable(true);
                mRadioNomarlExpress.setChecked(!isSelectOneHour);
                if (isSelectOneHour) {
                    mTvExpressTime.setText(R.string.mobile_recharge_one_hour);
                } else {
                    mTvExpressTime.setText(R.string.three_hour);
                }
                mLayoutTimeExpress.setVisibility(View.VISIBLE);
                // Each of the pair's listeners unchecks the other button when its own is checked,
                // so checking one forces the other off. Only the one-hour side logs a click event.
                mRadioOneHourExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mTvExpressTime.setText(R.string.mobile_recharge_one_hour);
                            mRadioNomarlExpress.setChecked(false);
                            isSelectOneHour = true;
                            onClickEvent("DeliveryPayType_1Hour", mRadioOneHourExpress.getText().toString());
                        }
                    }
                });

                mRadioNomarlExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mRadioOneHourExpress.setChecked(false);
                            mTvExpressTime.setText(R.string.three_hour);
                            isSelectOneHour = false;
                        }
                    }
                });
                setAdapter(oneHourSkuList, mJDgGalleryExpress);
                mLayoutExpress.setVisibility(View.VISIBLE);
                // The divider above the express block appears only when a delivery group is shown
                // above it.
                if ((mLayoutDeliveryItem1.getVisibility() == View.VISIBLE) || (mLayoutDeliveryItem2.getVisibility() == View.VISIBLE)) {
                    line3.setVisibility(View.VISIBLE);
                } else {
                    line3.setVisibility(View.GONE);
                }
            } else {
                mLayoutExpress.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
        } else {
            mLayoutExpress.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the second delivery group whenever the object exists. If it is unavailable, the button
     * stays visible but disabled and no listener is attached.
     */
    private void setSopOtherShipment(final DeliveryInfo.SopOtherShipment SopOtherShipmentExist) {
        if (SopOtherShipmentExist != null) {
            mLayoutDeliveryItem2.setVisibility(View.VISIBLE);
            mRadioSopOtherShipment.setVisibility(View.VISIBLE);
            mRadioSopOtherShipment.setText(SopOtherShipmentExist.getName());
            // line2 separates the two delivery groups, so it is shown only when group one was made
            // visible by the earlier setters.
            if (mLayoutDeliveryItem1.getVisibility() == View.VISIBLE) {
                line2.setVisibility(View.VISIBLE);
            } else {
                line2.setVisibility(View.GONE);
            }
            final ArrayList deliverSopOhterSkuList = SopOtherShipmentExist.getSkuList();
            final String mDeliverySopOhterDate = SopOtherShipmentExist.getDescription();
            if (SopOtherShipmentExist.isAvailable()) {
                mRadioSopOtherShipment.setEnabled(true);
                mRadioSopOtherShipment
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // Unlike the listeners of the first group, this one clears the
                                    // time id even when mPromiseDate is "0".
                                    mCodeTimeID = -1;
                                    mSopOtherShipmentId = SopOtherShipmentExist.getId();
                                    deliverySopOtherShipment = SopOtherShipmentExist.getName();
                                    onClickEvent("DeliveryPayType_DeliverType", deliverySopOtherShipment);
                                    if (deliverSopOhterSkuList != null && !deliverSopOhterSkuList.isEmpty()) {
                                        setAdapter(deliverSopOhterSkuList, mDeliveryGallery2);
                                    }
                                    if (!TextUtils.isEmpty(mDeliverySopOhterDate)) {
                                        mTvSopOtherTime.setText(mDeliverySopOhterDate);
                                    }
                                } else {
                                    mRadioSopOtherShipment.setSelected(false);
                                }
                            }
                        });
                // setChecked notifies the listener attached just above when the state changes. The
                // id, name, event and gallery steps after it repeat what the listener sets.
                if (SopOtherShipmentExist.isSelected()) {
                    mRadioSopOtherShipment.setIconVisible(true);
                    mRadioSopOtherShipment.setChecked(true);
                    mSopOtherShipmentId = SopOtherShipmentExist.getId();
                    deliverySopOtherShipment = SopOtherShipmentExist.getName();
                    onClickEvent("DeliveryPayType_DeliverType", deliverySopOtherShipment);
                    if (deliverSopOhterSkuList != null && !deliverSopOhterSkuList.isEmpty()) {
                        setAdapter(deliverSopOhterSkuList, mDeliveryGallery2);
                    }
                    mTvSopOtherTime.setText(mDeliverySopOhterDate);
                } else {
                    mRadioSopOtherShipment.setSelected(false);
                }
            } else {
                mRadioSopOtherShipment.setEnabled(false);
            }
        } else {
            mRadioSopOtherShipment.setVisibility(View.GONE);
        }
    }

    private void setOtherShipment(final DeliveryInfo.OtherShipment otherShipmentExist) {
        if (otherShipmentExist != null) {
            mLayoutDeliveryItem1.setVisibility(View.VISIBLE);
            mRadioOtherShipment.setVisibility(View.VISIBLE);
            mRadioOtherShipment.setText(otherShipmentExist.getName());
            final ArrayList deliveryOtherSkuList = otherShipmentExist.getSkuList();
            String deliveryOtherDate = otherShipmentExist.getDescription();
            // 大家电送货时间
            ArrayList bigItemShipDatesList = otherShipmentExist.getBigItemShipDatesList();
            // These overwrite the indices setJDShipment stored. Because this method runs after
            // that one, the other-shipment positions are the ones left in the fields.
            mBigItemShipIndex = otherShipmentExist.getBigItemShipIndex();
            mBigItemInstallIndex = otherShipmentExist.getBigItemInstallIndex();
            ArrayList bigItemInstallDatesList = otherShipmentExist.getBigItemInstallDatesList();

            if (otherShipmentExist.isAvailable()) {
                mRadioOtherShipment.setEnabled(true);
                mRadioOtherShipment.setClickable(true);
                mRadioOtherShipment
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // The time id is kept only when mPromiseDate is exactly "0".
                                    // For example, "" or "1" resets it to -1, while "0" leaves it
                                    // unchanged.
                                    if (TextUtils.isEmpty(mPromiseDate) || !mPromiseDate.equals("0")) {
                                        mCodeTimeID = -1;
                                    }
                                    // The big-item dates are cleared on each switch. When the rows
                                    // are shown again, assureForBigGoodsView fills them from the
                                    // stored indices.
                                    mBigItemShipDate = "";
                                    mBigItemInstallDate = "";
                                    deliveryOtherShipment = otherShipmentExist.getName();
                                    onClickEvent("DeliveryPayType_DeliverType", deliveryOtherShipment);
                                    mShipmentId = otherShipmentExist.getId();
                                    if (deliveryOtherSkuList != null && !deliveryOtherSkuList.isEmpty()) {
                                        setAdapter(deliveryOtherSkuList, mDeliveryGallery1);
                                    }

                                    // 切换选择'其他配送'方式
                                    mLayoutDelivieryOtherShipment.setVisibility(View.VISIBLE);
                                    mRadioOtherShipment.setIconVisible(true);
                                } else {
                                    mRadioOtherShipment.setSelected(false);
                                    mRadioOtherShipment.setIconVisible(false);
                                }
                            }
                        });
                // setOnClickListener replaces the listeners setJDShipment attached, so the
                // big-item date pickers now use this shipment's date lists.
                setBigGoodsItemClickEvent(bigItemShipDatesList, bigItemInstallDatesList);
                mTvOtherTime.setText(deliveryOtherDate);
                assureForBigGoodsView(bigItemShipDatesList, bigItemInstallDatesList);
                // setChecked fires the listener above, which clears the big-item dates. This is
                // why the dates are set again in this branch.
                if (otherShipmentExist.isSelected()) {
                    mRadioOtherShipment.setChecked(true);
                    mRadioOtherShipment.setIconVisible(true);
                    mShipmentId = otherShipmentExist.getId();
                    deliveryOtherShipment = otherShipmentExist.getName();
                    onClickEvent("DeliveryPayType_DeliverType", deliveryOtherShipment);
                    if (deliveryOtherSkuList != null && !deliveryOtherSkuList.isEmpty()) {
                        setAdapter(deliveryOtherSkuList, mDeliveryGallery1);
                    }
                    mLayoutDelivieryOtherShipment.setVisibility(View.VISIBLE);
                    // 根据大家电，显示隐藏大家电时间选择界面
                    showOrHideJDBigGoodsLayout(bigItemShipDatesList, bigItemInstallDatesList);
                    assureForBigGoodsView(bigItemShipDatesList, bigItemInstallDatesList);
                } else {
                    mRadioOtherShipment.setSelected(false);
                    mRadioOtherShipment.setIconVisible(false);
                }
            } else {
                // An unavailable choice stays visible but is disabled, has no icon and has no
                // listener.
                mRadioOtherShipment.setEnabled(false);
                mRadioOtherShipment.setIconVisible(false);
            }
        } else {
            mRadioOtherShipment.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the self-pick choice. It sets the default site and date, attaches the date and site
     * pickers, and checks the button when the server marks it selected. If the object is null,
     * both the button and its detail block are hidden.
     */
    private void setSelfPickShipment(final DeliveryInfo.SelfPickShipment selfShipmentExsit) {
        if (selfShipmentExsit != null) {
            mLayoutDeliveryItem1.setVisibility(View.VISIBLE);
            mRadioSelfPickShipment.setVisibility(View.VISIBLE);
            mRadioSelfPickShipment.setText(selfShipmentExsit.getName());
            // 自提点列表
            allPickSiteList = selfShipmentExsit.getAllPickSiteList();

            final ArrayList selfPickSkuList = selfShipmentExsit.getSkuList();
            final ArrayList pickDateList = selfShipmentExsit.getPickDateList();
            String selfPickDate = selfShipmentExsit.getPickDate();
            String selfPickSiteName = selfShipmentExsit.getPickSite();
            String selfPickSiteAddress = selfShipmentExsit.getPickSiteAddress();
            // A pick id of 0 means the server named no site. The block below then replaces these
            // values with the first entries of each list.
            mCurrSelfId = selfShipmentExsit.getPickId();
            mSelfPickDateId = selfShipmentExsit.getCodDate();

            // 未指定自提点时默认取第一个自提点和第一个日期
            if (selfShipmentExsit.getPickId() == 0L) {
                if (allPickSiteList != null && !allPickSiteList.isEmpty()) {
                    selfPickSiteName = ((DeliveryInfo.PickSite) allPickSiteList.get(0)).getName();
                    selfPickSiteAddress = ((DeliveryInfo.PickSite) allPickSiteList.get(0)).getAddress();
                    mCurrSelfId = ((DeliveryInfo.PickSite) allPickSiteList.get(0)).getSiteId();
                }

                // The first date's own PickDate object is also flagged selected, so the list
                // object itself records the default.
                if (pickDateList != null && !pickDateList.isEmpty()) {
                    selfPickDate = ((DeliveryInfo.PickDate) pickDateList.get(0)).getName();
                    ((DeliveryInfo.PickDate) pickDateList.get(0)).setSelected(true);
                    mSelfPickDateId = ((DeliveryInfo.PickDate) pickDateList.get(0)).getId();
                }
            }
            if (selfShipmentExsit.isAvailable()) {
                mRadioSelfPickShipment.setEnabled(true);
                mRadioSelfPickShipment.setClickable(true);
                mRadioSelfPickShipment
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // Switching to self-pick clears the big-item dates. That way
                                    // onClick cannot send dates chosen under another shipment.
                                    mRadioSelfPickShipmentIsSelected = true;
                                    mBigItemShipDate = "";
                                    mBigItemInstallDate = "";
                                    if (TextUtils.isEmpty(mPromiseDate) || !mPromiseDate.equals("0")) {
                                        mCodeTimeID = -1;
                                    }
                                    deliverySelfPickShipment = selfShipmentExsit.getName();
                                    onClickEvent("DeliveryPayType_DeliverType", deliverySelfPickShipment);
                                    mShipmentId = selfShipmentExsit.getId();
                                    if (selfPickSkuList != null && !selfPickSkuList.isEmpty()) {
                                        setAdapter(selfPickSkuList, mDeliveryGallery1);
                                    }
                                    mLayoutDeliverySelfPick.setVisibility(View.VISIBLE);
                                    mRadioSelfPickShipment.setIconVisible(true);
                                } else {
                                    mRadioSelfPickShipmentIsSelected = false;
                                    mLayoutDeliverySelfPick.setVisibility(View.GONE);
                                    mRadioSelfPickShipment.setIconVisible(false);
                                }
                            }
                        });
                // Tapping the date row checks self-pick first and only then offers dates. With one
                // date or fewer nothing opens, because there is nothing to choose.
                View.OnClickListener pickDateClickListener = v -> {
                    mRadioSelfPickShipment.setChecked(true);

                    if (pickDateList != null && pickDateList.size() > 1) {
                        CharSequence[] cs = new CharSequence[pickDateList.size()];
                        for (int i = 0; i < pickDateList.size(); i++) {
                            cs[i] = ((DeliveryInfo.PickDate) pickDateList.get(i)).getName();
                        }
                        // Picking item "which" copies that date's name into the row and its id
                        // into mSelfPickDateId. For example, choosing the second of three entries
                        // uses pickDateList.get(1).
                        Dialog alertDialog = new AlertDialog.Builder(this)
                                .setTitle(R.string.choose_pickup_datetime)
                                .setItems(cs, (dialog, which) -> {
                                    mTvSelfPickTime.setText(((DeliveryInfo.PickDate) pickDateList.get(which)).getName());
                                    mSelfPickDateId = ((DeliveryInfo.PickDate) pickDateList.get(which)).getId();
                                }).create();
                        alertDialog.show();
                    }
                };
                mBtnSelfPickSendTimeChoosen.setOnClickListener(pickDateClickListener);
                mLayoutDelvierySelfPickTime.setOnClickListener(pickDateClickListener);
                // The site dialog opens only when the response carried at least one pick site; the
                // self-pick button is checked in either case.
                View.OnClickListener pickAddressClickListener = v -> {
                    mRadioSelfPickShipment.setChecked(true);
                    if (allPickSiteList != null && !allPickSiteList.isEmpty()) {
                        createPickAlertDiglog();
                    }
                };
                mBtnSelfPickAddressChoosen.setOnClickListener(pickAddressClickListener);
                mLayoutDelvierySelfPickAddress.setOnClickListener(pickAddressClickListener);
                // Fills the rows with values that may already have been replaced by the first-site
                // and first-date defaults above.
                assureForSelfPickView(selfShipmentExsit, selfPickDate, selfPickSiteName, selfPickSiteAddress);
                if (selfShipmentExsit.isSelected()) {
                    mRadioSelfPickShipment.setChecked(true);
                    mShipmentId = selfShipmentExsit.getId();
                    deliverySelfPickShipment = selfShipmentExsit.getName();
                    onClickEvent("DeliveryPayType_DeliverType", deliverySelfPickShipment);
                    if (selfPickSkuList != null && !selfPickSkuList.isEmpty()) {
                        setAdapter(selfPickSkuList, mDeliveryGallery1);
                    }
                    mLayoutDeliverySelfPick.setVisibility(View.VISIBLE);
                } else {
                    mRadioSelfPickShipment.setSelected(false);
                    mLayoutDeliverySelfPick.setVisibility(View.GONE);
                }
            } else {
                // When unavailable, the button is disabled and also unchecked, so onClick does not
                // treat self-pick as chosen.
                mRadioSelfPickShipment.setEnabled(false);
                mRadioSelfPickShipment.setChecked(false);
                mLayoutDeliverySelfPick.setVisibility(View.GONE);
            }
        } else {
            mRadioSelfPickShipment.setVisibility(View.GONE);
            mLayoutDeliverySelfPick.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both chooser arrows and writes the date, site name and address into their rows. The
     * shipment argument is not read here.
     */
    private void assureForSelfPickView(DeliveryInfo.SelfPickShipment selfShipmentExsit, String selfPickDate, String selfPickSiteName, String selfPickSiteAddress) {
        mBtnSelfPickSendTimeChoosen.setVisibility(View.VISIBLE);
        mBtnSelfPickAddressChoosen.setVisibility(View.VISIBLE);
        mTvSelfPickTime.setText(selfPickDate);
        mTvSelfPickSiteName.setText(selfPickSiteName);
        mTvSelfPickSiteAddress.setText(selfPickSiteAddress);
    }

    /**
     * Builds the mRadioJdShipment choice and its sub-options: the time promises (211, 311) with
     * the fast-arrival option (411), and the big-item ship and install dates. When the object is
     * null or unavailable, the button and both detail layouts are hidden.
     */
    private void setJDShipment(final DeliveryInfo.JdShipment jdShipmentExist) {
        if (jdShipmentExist != null) {
            mLayoutDeliveryItem1.setVisibility(View.VISIBLE);
            mRadioJdShipment.setVisibility(View.VISIBLE);
            mRadioJdShipment.setText(jdShipmentExist.getName());
            final DeliveryInfo.Promise211 promise211Exist = jdShipmentExist.getPromise211();
            final DeliveryInfo.Promise411 promise411Exist = jdShipmentExist.getPromise411();
            final DeliveryInfo.Promise311 promise311Exist = jdShipmentExist.getPromise311();
            // 大家电送货时间
            final ArrayList bigItemShipDatesList = jdShipmentExist.getBigItemShipDatesList();

            mBigItemShipIndex = jdShipmentExist.getBigItemShipIndex();
            mBigItemInstallIndex = jdShipmentExist.getBigItemInstallIndex();

            final ArrayList bigItemInstallDatesList = jdShipmentExist.getBigItemInstallDatesList();
            final ArrayList skuList = jdShipmentExist.getSkuList();

            if (jdShipmentExist.isAvailable()) {
                mRadioJdShipment.setEnabled(true);
                mRadioJdShipment.setClickable(true);
                // This check happens before the listener below is attached, so it runs none of the
                // listener's steps.
                mRadioJdShipment.setChecked(true);
                mRadioJdShipment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (TextUtils.isEmpty(mPromiseDate) || !mPromiseDate.equals("0")) {
                                mCodeTimeID = -1;
                            }
                            mBigItemInstallDate = "";
                            mBigItemShipDate = "";

                            deliveryJdShipment = jdShipmentExist.getName();
                            onClickEvent("DeliveryPayType_DeliverType", deliveryJdShipment);

                            mShipmentId = jdShipmentExist.getId();
                            if (skuList != null && !skuList.isEmpty()) {
                                setAdapter(skuList, mDeliveryGallery1);
                            }
                            // assure... sets the texts and promise fields first; showOrHide...
                            // then decides whether each layout is visible.
                            assureForSmallGoodsView(promise211Exist, promise411Exist, promise311Exist);
                            assureForBigGoodsView(bigItemShipDatesList, bigItemInstallDatesList);
                            showOrHideJDSmallGoodsLayout(promise211Exist, promise411Exist, promise311Exist);
                            showOrHideJDBigGoodsLayout(bigItemShipDatesList, bigItemInstallDatesList);
                        } else {
                            mRadioJdShipment.setSelected(false);
                            // 选择由“京东配送”变为其他配送方式，则隐藏具体配送方式
                            mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
                            mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
                        }
                    }
                });

                // Checking the send-time option prefers the 211 promise's id when it has text.
                // Otherwise it copies the 311 type, date, pay and time range into the shared
                // promise fields that onClick sends.
                mRadioSmallGoodsSendTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (promise211Exist != null && !TextUtils.isEmpty(promise211Exist.getShowText())) {
                                mCodeTimeID = promise211Exist.getId();
                            } else if (promise311Exist != null) {
                                mTvJdSmallGoodsSendTime.setText(promise311Exist.getShow311Text());
                                mPromiseType = promise311Exist.getPromiseType();
                                mPromiseDate = promise311Exist.getPromiseDate();
                                mPromiseSendPay = promise311Exist.getPromiseSendPay();
                                mPromiseTimeRange = promise311Exist.getPromiseTimeRange();
                            }
                        }
                    }
                });
                // Checking fast arrival copies only the 411 type and send-pay. The other promise
                // fields keep whatever values they held before.
                mRadioFastArrival.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked && promise411Exist != null) {
                            mPromiseType = promise411Exist.getPromiseType();
                            mPromiseSendPay = promise411Exist.getPromiseSendPay();
                        }
                    }
                });

                // Opens a chooser of up to two send times after making sure mRadioJdShipment is
                // checked.
                View.OnClickListener clickListener = v -> {
                    if (!mRadioJdShipment.isChecked()) {
                        mRadioJdShipment.setChecked(true);
                    }
                    // 211 is offered whenever it has text. 311 also needs isSupport. With both
                    // present, cs is [211 text, 311 text]; with neither, the dialog shows only its
                    // title.
                    ArrayList<CharSequence> sendTimes = new ArrayList<>();
                    if (promise211Exist != null && !TextUtils.isEmpty(promise211Exist.getShowText())) {
                        sendTimes.add(promise211Exist.getShowText());
                    }
                    if (promise311Exist != null && promise311Exist.isSupport()
                            && !TextUtils.isEmpty(promise311Exist.getShow311Text())) {
                        sendTimes.add(promise311Exist.getShow311Text());
                    }
                    final CharSequence[] cs = sendTimes.toArray(new CharSequence[0]);
                    Dialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.choose_pickup_datetime)
                            .setItems(cs, (dialog, which) -> {
                                // The choice is matched by text, not by position. Picking the
                                // second entry in the two-item example fails the 211 comparison
                                // and takes the 311 branch.
                                if (promise211Exist != null && TextUtils.equals(cs[which], promise211Exist.getShowText())) {
                                    mCodeTimeID = promise211Exist.getId();
                                    mTvJdSmallGoodsSendTime.setText(promise211Exist.getShowText());
                                } else if (promise311Exist != null) {
                                    mTvJdSmallGoodsSendTime.setText(promise311Exist.getShow311Text());
                                    mPromiseType = promise311Exist.getPromiseType();
                                    mPromiseDate = promise311Exist.getPromiseDate();
                                    mPromiseSendPay = promise311Exist.getPromiseSendPay();
                                    mPromiseTimeRange = promise311Exist.getPromiseTimeRange();
                                }
                                // Checking the send-time option here may run its listener, which
                                // repeats the field updates from this branch.
                                mRadioSmallGoodsSendTime.setChecked(true);
                            }).create();
                    alertDialog.show();
                };
                mBtnJdSmallGoodsTimeChoosen.setOnClickListener(clickListener);
                mLayoutSmallGoodsInner.setOnClickListener(clickListener);
                // Uses this shipment's date lists for now. A later setOtherShipment call replaces
                // these listeners.
                setBigGoodsItemClickEvent(bigItemShipDatesList, bigItemInstallDatesList);
                assureForSmallGoodsView(promise211Exist, promise411Exist, promise311Exist);
                assureForBigGoodsView(bigItemShipDatesList, bigItemInstallDatesList);
                if (jdShipmentExist.isSelected()) {
                    // The earlier setChecked(true) has already checked the button, so this call
                    // changes nothing and does not reach the listener. The steps below do the
                    // listener's work directly.
                    mRadioJdShipment.setChecked(true);
                    mShipmentId = jdShipmentExist.getId();
                    deliveryJdShipment = jdShipmentExist.getName();
                    onClickEvent("DeliveryPayType_DeliverType", deliveryJdShipment);
                    if (skuList != null && !skuList.isEmpty()) {
                        setAdapter(skuList, mDeliveryGallery1);
                    }
                    showOrHideJDSmallGoodsLayout(promise211Exist, promise411Exist, promise311Exist);
                    showOrHideJDBigGoodsLayout(bigItemShipDatesList, bigItemInstallDatesList);
                } else {
                    // If the server did not select this shipment, the earlier automatic check is
                    // undone here, and the detail layouts are hidden.
                    mRadioJdShipment.setChecked(false);
                    mRadioJdShipment.setSelected(false);
                    // 选择由“京东配送”变为其他配送方式，则隐藏具体配送方式
                    mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
                    mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
                }
            } else if (!jdShipmentExist.isAvailable()) {
                mRadioJdShipment.setEnabled(false);
                mRadioJdShipment.setClickable(false);
                mRadioJdShipment.setChecked(false);
                mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
                mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
            }

        } else {
            mRadioJdShipment.setVisibility(View.GONE);
            mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
            mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the pickers for the big-item ship and install dates. Both do nothing unless
     * mRadioJdShipment or mRadioOtherShipment is checked.
     */
    private void setBigGoodsItemClickEvent(final ArrayList bigItemShipDatesList, final ArrayList bigItemInstallDatesList) {
        View.OnClickListener bigInstallTimeClickListener = v -> {
            if (!mRadioJdShipment.isChecked() && !mRadioOtherShipment.isChecked()) {
                return;
            }
            // Install dates are a list of lists indexed by the current ship position. For example,
            // with mBigItemShipIndex 2 and three inner lists, the third list is used. An index out
            // of range opens nothing.
            if (bigItemInstallDatesList != null && mBigItemShipIndex >= 0
                    && bigItemInstallDatesList.size() > mBigItemShipIndex) {
                final ArrayList installDates = (ArrayList) bigItemInstallDatesList.get(mBigItemShipIndex);
                // A single install option (or none) is not offered as a choice; the is_install
                // toast is shown instead.
                if (installDates != null && installDates.size() > 1) {
                    CharSequence[] installCs = new CharSequence[installDates.size()];
                    for (int i = 0; i < installDates.size(); i++) {
                        installCs[i] = ((DeliveryInfo.ShipDate) installDates.get(i)).getName();
                    }
                    Dialog dialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.select_installation_date)
                            .setItems(installCs, (dialogInterface, which) -> {
                                DeliveryInfo.ShipDate installDate = (DeliveryInfo.ShipDate) installDates.get(which);
                                mTvBigGoodsInstallTime.setText(installDate.getName());
                                mBigItemInstallDate = installDate.getValue();
                                // Both the install value and its position are stored, so
                                // assureForBigGoodsView can show the same entry again later.
                                mBigItemInstallIndex = which; // 安装时间当前位置
                            }).create();
                    dialog.show();
                } else {
                    ToastUtil2.show(R.string.is_install);
                }
            }
        };
        mBtnBigGoodsInstallTimeChoosen.setOnClickListener(bigInstallTimeClickListener);
        mLayoutJdBigGoodsInstall.setOnClickListener(bigInstallTimeClickListener);

        View.OnClickListener bigItemShipDateClickListener = v -> {
            if (!mRadioJdShipment.isChecked() && !mRadioOtherShipment.isChecked()) {
                return;
            }
            // Unlike the install picker, this one lists every ship date, even when there is only
            // one.
            if (bigItemShipDatesList == null || bigItemShipDatesList.isEmpty()) {
                return;
            }
            CharSequence[] cs = new CharSequence[bigItemShipDatesList.size()];
            for (int i = 0; i < bigItemShipDatesList.size(); i++) {
                cs[i] = ((DeliveryInfo.ShipDate) bigItemShipDatesList.get(i)).getName();
            }
            Dialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.should_send_date)
                    .setItems(cs, (dialogInterface, which) -> {
                        DeliveryInfo.ShipDate shipDate = (DeliveryInfo.ShipDate) bigItemShipDatesList.get(which);
                        mTvBigGoodsSendTime.setText(shipDate.getName());
                        mBigItemShipDate = shipDate.getValue();
                        // Changing the ship position changes which inner install list the install
                        // picker uses next time. This lambda leaves the install selection as it
                        // is.
                        mBigItemShipIndex = which; // 送货时间当前位置
                    }).create();
            alertDialog.show();
        };
        mBtnBigGoodsSendTimeChoosen.setOnClickListener(bigItemShipDateClickListener);
        mLayoutJdBigGoodsSend.setOnClickListener(bigItemShipDateClickListener);

    }

    /**
     * 大家电 送货时间
     */
    private void assureForBigGoodsView(ArrayList bigItemShipDates, ArrayList bigItemInstallDates) {
        // Restores the preset ship and install dates from the stored positions and shows the rows
        // for them. A position of -1 skips that row.
        if (bigItemShipDates != null && !bigItemShipDates.isEmpty() && mBigItemShipIndex != -1) {
            mLayoutJdShipmentBigGoods.setVisibility(View.VISIBLE);
            mLayoutJdBigGoodsSend.setVisibility(View.VISIBLE);
            mBigGoodsShipDate = (DeliveryInfo.ShipDate) bigItemShipDates.get(mBigItemShipIndex);
            mTvBigGoodsSendTime.setText(mBigGoodsShipDate.getName());
            mBigItemShipDate = mBigGoodsShipDate.getValue();
        }
        if (bigItemInstallDates != null && !bigItemInstallDates.isEmpty() && mBigItemInstallIndex != -1) {
            mLayoutJdShipmentBigGoods.setVisibility(View.VISIBLE);
            mLayoutJdBigGoodsInstall.setVisibility(View.VISIBLE);
            installTimeLine.setVisibility(View.VISIBLE);
            // The install date is read as inner list mBigItemShipIndex, entry
            // mBigItemInstallIndex. For example, positions 1 and 0 give the first install date
            // offered for the second ship date.
            if (bigItemInstallDates.get(mBigItemShipIndex) != null) {
                mBigGoodsInstallDate = (DeliveryInfo.ShipDate) ((ArrayList) bigItemInstallDates
                        .get(mBigItemShipIndex)).get(mBigItemInstallIndex);
                mTvBigGoodsInstallTime.setText(mBigGoodsInstallDate.getName());
                mBigItemInstallDate = mBigGoodsInstallDate.getValue();
            }
        }
    }

    private void assureForSmallGoodsView(DeliveryInfo.Promise211 promise211Exist, DeliveryInfo.Promise411 promise411Exist, DeliveryInfo.Promise311 promise311Exist) {
        // Fast arrival is offered only for a 411 promise that is supported and not gray-flagged.
        // Its visibility is then used as the test for the choices below.
        if (promise411Exist != null && promise411Exist.isSupport() && !promise411Exist.isGrayFlag()) {
            mLayoutFastArrival.setVisibility(View.VISIBLE);
            fastArrivalLine.setVisibility(View.VISIBLE);
            mTvJdSmallGoodsFastArrival.setText(promise411Exist.getPromiseMsg());
        } else {
            mLayoutFastArrival.setVisibility(View.GONE);
            fastArrivalLine.setVisibility(View.GONE);
        }
        /**
         * 第一种预期时间 promise211Exist.getShowText() 第二种预期时间 promise311Exist.getShow311Text()
         */
        if (promise211Exist != null && !TextUtils.isEmpty(promise211Exist.getShowText())) {
            mLayoutSmallGoodsTime.setVisibility(View.VISIBLE);
            mBtnJdSmallGoodsTimeChoosen.setVisibility(View.VISIBLE);
            // Both views are tagged with the promise kind in use, "211" here and "311" in the next
            // branch.
            mBtnJdSmallGoodsTimeChoosen.setTag("211");
            mLayoutSmallGoodsInner.setTag("211");
            mTvJdSmallGoodsSendTime.setText(promise211Exist.getShowText());
            // The fast-arrival layout was made visible only when promise411Exist was non-null, so
            // promise411Exist cannot be null inside this branch.
            if (mLayoutFastArrival.getVisibility() == View.VISIBLE) {
                mRadioSmallGoodsSendTime.setVisibility(View.VISIBLE);
                mRadioFastArrival.setVisibility(View.VISIBLE);
                if (promise411Exist.isSelected()) {
                    mPromiseType = promise411Exist.getPromiseType();
                    mPromiseSendPay = promise411Exist.getPromiseSendPay();
                    mRadioFastArrival.setChecked(true);
                    mRadioSmallGoodsSendTime.setSelected(false);
                } else {
                    mCodeTimeID = promise211Exist.getId();
                    mRadioSmallGoodsSendTime.setChecked(true);
                    mRadioFastArrival.setSelected(false);
                }
            } else {
                mCodeTimeID = promise211Exist.getId();
                // With no fast arrival, 211 is the only option. Its id is taken directly and the
                // radio button is hidden.
                mRadioSmallGoodsSendTime.setVisibility(View.GONE);
            }
        } else if (promise311Exist != null && promise311Exist.isSupport() && !TextUtils.isEmpty(promise311Exist.getShow311Text())) {
            mLayoutSmallGoodsTime.setVisibility(View.VISIBLE);
            mBtnJdSmallGoodsTimeChoosen.setVisibility(View.VISIBLE);
            mBtnJdSmallGoodsTimeChoosen.setTag("311");
            mLayoutSmallGoodsInner.setTag("311");
            mTvJdSmallGoodsSendTime.setText(promise311Exist.getShow311Text());
            mPromiseTimeRange = promise311Exist.getPromiseTimeRange();
            if (mLayoutFastArrival.getVisibility() == View.VISIBLE) {
                mRadioSmallGoodsSendTime.setVisibility(View.VISIBLE);
                mRadioFastArrival.setVisibility(View.VISIBLE);
                if (promise411Exist.isSelected()) {
                    mPromiseType = promise411Exist.getPromiseType();
                    mPromiseSendPay = promise411Exist.getPromiseSendPay();
                    mRadioFastArrival.setChecked(true);
                    mRadioSmallGoodsSendTime.setSelected(false);
                } else {
                    mPromiseType = promise311Exist.getPromiseType();
                    mPromiseDate = promise311Exist.getPromiseDate();
                    mPromiseSendPay = promise311Exist.getPromiseSendPay();
                    mPromiseTimeRange = promise311Exist.getPromiseTimeRange();
                    mRadioSmallGoodsSendTime.setChecked(true);
                    mRadioFastArrival.setSelected(false);
                }
            } else {
                mPromiseType = promise311Exist.getPromiseType();
                mPromiseDate = promise311Exist.getPromiseDate();
                mPromiseSendPay = promise311Exist.getPromiseSendPay();
                mPromiseTimeRange = promise311Exist.getPromiseTimeRange();
                mRadioSmallGoodsSendTime.setVisibility(View.GONE);
            }
        } else {
            if (mLayoutFastArrival.getVisibility() == View.VISIBLE && promise411Exist != null) {
                mPromiseType = promise411Exist.getPromiseType();
                mPromiseSendPay = promise411Exist.getPromiseSendPay();
            }
            mLayoutSmallGoodsTime.setVisibility(View.GONE);
            mBtnJdSmallGoodsTimeChoosen.setVisibility(View.GONE);
            mRadioFastArrival.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the sub-option layout when any of the three promises would give a row. The conditions
     * match the ones assureForSmallGoodsView uses.
     */
    final void showOrHideJDSmallGoodsLayout(DeliveryInfo.Promise211 promise211Exist, DeliveryInfo.Promise411 promise411Exist, DeliveryInfo.Promise311 promise311Exist) {
        if ((promise211Exist != null && !TextUtils.isEmpty(promise211Exist.getShowText()))
                || (promise311Exist != null && promise311Exist.isSupport() && !TextUtils.isEmpty(promise311Exist.getShow311Text()))
                || (promise411Exist != null && promise411Exist.isSupport() && !promise411Exist.isGrayFlag())) {
            mLayoutJdShipmentSmallGoods.setVisibility(View.VISIBLE);
        } else {
            mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility depends only on the ship-date list and the stored ship position; the install-date
     * argument is not read.
     */
    final void showOrHideJDBigGoodsLayout(ArrayList bigItemShipDatesList, ArrayList bigItemInstallDatesExist) {
        if (bigItemShipDatesList != null && bigItemShipDatesList.size() > 0 && mBigItemShipIndex != -1) {
            mLayoutJdShipmentBigGoods.setVisibility(View.VISIBLE);
        } else {
            // 没有大家电时间
            mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
        }
    }

    /**
     * The prefix is applied to each SKU object in place. A later call sees the prefix already
     * inside the URL and skips it, so the prefix is never doubled.
     */
    final void setAdapter(ArrayList deliverySKuList, Gallery gallery) {
        for (SettlementSku sku : (ArrayList<SettlementSku>) deliverySKuList) {
            if ((!(sku.getSkuImgUrl() == null || TextUtils.isEmpty(skuImagePrefix)))
                    && !sku.getSkuImgUrl().contains(skuImagePrefix)) {
                sku.setSkuImgUrl(skuImagePrefix
                        + sku.getSkuImgUrl());
            }
        }
        // After binding, the gallery is shifted left, because a Gallery otherwise centres its
        // items.
        gallery.setAdapter(new SkuImageAdapter(deliverySKuList));
        alignGalleryToLeft(gallery);
    }

    /**
     * The left margin becomes the negative of the screen width less 90 dp. For example, 1080 px at
     * density 3 gives 1080 - 90 - 180 = 810, so the margin is -810.
     */
    private void alignGalleryToLeft(Gallery gallery) {
        int x = DPIUtil.getWidth() - DPIUtil.dip2px(30.0F) - DPIUtil.dip2px(60.0F);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
        params.setMargins(-x, params.topMargin, params.rightMargin, params.bottomMargin);
        gallery.setLayoutParams(params);
    }

    private void getPaymentData() {
        HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
        hs.setFunctionId("paymentType");
        hs.setNotifyUser(true);
        hs.setEffect(0);
        hs.setListener(new HttpGroup.OnAllListener() {

            @Override
            public void onEnd(HttpGroup.HttpResponse httpResponse) {
                // As with shipment data, the flag is set before the body is read, so an empty
                // response still allows the confirm button to enable.
                mIsgetPaymentData = true;
                post(() -> enableConfirmIfLoaded());
                JSONObject jsonObject = httpResponse.getFastJsonObject();
                if (jsonObject != null) {
                    // The list comes from the parsed response and may be null, in which case no
                    // payment rows are built.
                    PaymentInfo explainPayment = new PaymentInfo(jsonObject);
                    mPaymentInfoList = explainPayment.getPaymentInfoList();
                    if (mPaymentInfoList != null) {
                        post(() -> assignValueForPaymentView(mPaymentInfoList));
                    }
                }
            }

            @Override
            public void onError(HttpGroup.HttpError httpError) {
            }

            @Override
            public void onReady(HttpGroup.HttpResponse httpResponse) {
            }

            @Override
            public void onProgress(boolean currentProgress, int rate, int storage) {
            }
        });
        getHttpGroupaAsynPool().add(hs);
    }

    /**
     * 付款方式按钮
     */
    private RadioButton buildRadioButton(PaymentInfo eachItem, boolean firstOrLast) {
        RadioButton radioButton = (RadioButton) ViewInflater.inflate(R.layout.layout_payment_radio_button, null);
        if (radioButton == null) {
            radioButton = new RadioButton(getApplicationContext());
        }
        radioButton.setButtonDrawable(2131296988);
        final RadioGroup.LayoutParams mParams = new RadioGroup.LayoutParams(getResources()
                .getDimensionPixelOffset(R.dimen.deliver_method_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        radioButton.setPadding(DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F));

        // Only the first button in a row (firstOrLast true, i == 0) gets no left margin; every
        // later one gets 13 dp.
        if (!firstOrLast) {
            mParams.leftMargin = DPIUtil.dip2px(13.0F);
        }
        radioButton.setLayoutParams(mParams);
        radioButton.setText(eachItem.getTypeName());
        // Screens wider than 480 px use 14 dp converted to sp. Narrower ones use 16 px converted
        // to sp.
        if (DPIUtil.getWidth() > 480) {
            radioButton.setTextSize(DPIUtil.px2sp(this, DPIUtil.dip2px(14.0F)));
        } else {
            radioButton.setTextSize(DPIUtil.px2sp(this, 16.0F));
        }

        radioButton.setTextColor(getResources().getColorStateList(R.color.bg_payment_textcolor_selector));
        radioButton.setGravity(Gravity.CENTER);
        // A button checked here because of isSelected does not set mSelectedPayment. Only a match
        // against defaultPaymentTypeID or a later change in the group does.
        if (!eachItem.isAvailable()) {
            radioButton.setEnabled(false);
            radioButton.setClickable(false);
        } else {
            radioButton.setEnabled(true);
            radioButton.setClickable(true);
            if (eachItem.isSelected()) {
                radioButton.setChecked(true);
            }
        }

        return radioButton;
    }

    /**
     * Inflates one row per PaymentInfoAll. Each row has its own RadioGroup of PaymentInfo buttons,
     * an optional SKU gallery and the COD and payment notes.
     */
    final void assignValueForPaymentView(ArrayList mPaymentInfoList) {
        if (mPaymentInfoList == null || mPaymentInfoList.isEmpty()) {
            return;
        }
        // With more than one group, the mix_payment label becomes paymentName_2, which
        // getPaymentName puts first in the event text.
        if (mPaymentInfoList.size() > 1) {
            paymentName_2 = getResources().getString(R.string.mix_payment);
        }
        int index = 0;
        for (PaymentInfoAll eachPayment : (ArrayList<PaymentInfoAll>) mPaymentInfoList) {
            if (eachPayment != null) {
                View layout = ViewInflater.inflate(R.layout.layout_payment_item, null);

                final LinearLayout layoutGallery = (LinearLayout) layout.findViewById(R.id.layout_payment_gallery);
                Gallery gallery = (Gallery) layout.findViewById(R.id.payment_gallery);
                RadioGroup paymentRadioGroup = (RadioGroup) layout.findViewById(R.id.payment_radioGroup);
                TextView textCOD = (TextView) layout.findViewById(R.id.textview_paymentCOD);
                TextView textPayment = (TextView) layout.findViewById(R.id.textview_paymentCODdocument);
                ImageView line = (ImageView) layout.findViewById(R.id.line_payment);

                // The SKU gallery is shown only when there are several groups, so a single group
                // hides it even when it has SKUs.
                if (eachPayment.getShowSkus() != null && mPaymentInfoList.size() > 1) {
                    layoutGallery.setVisibility(View.VISIBLE);
                    gallery.setVisibility(View.VISIBLE);
                    setAdapter(eachPayment.getShowSkus(), gallery);
                } else {
                    gallery.setVisibility(View.GONE);
                    layoutGallery.setVisibility(View.GONE);
                }

                if (eachPayment.getPayMentType() != null) {
                    for (int i = 0; i < eachPayment.getPayMentType().size(); i++) {
                        boolean firstOrLast = i == 0;

                        PaymentInfo eachItem = (PaymentInfo) eachPayment.getPayMentType().get(i);

                        if (eachItem == null) {
                            continue;
                        }

                        RadioButton radioButton = buildRadioButton(eachItem, firstOrLast);
                        radioButton.setTag(eachItem);
                        // The id is the group position times 10 plus the button position. For
                        // example, group 1, item 2 gives id 12.
                        radioButton.setId(index * 10 + i);

                        paymentRadioGroup.addView(radioButton);

                        // Unavailable items are added to the row but skipped for default
                        // selection.
                        if (!eachItem.isAvailable()) {
                            continue;
                        } else {
                            radioButton.setEnabled(true);
                            radioButton.setClickable(true);
                        }

                        // The default is checked before the group listener is attached below, so
                        // the preset payment logs no click event.
                        if (eachItem.getTypeId() == defaultPaymentTypeID) {
                            radioButton.setChecked(true);
                            mSelectedPayment = eachItem;
                        }
                    }
                }
                // The listener scans every child and keeps the checked one's PaymentInfo tag. Each
                // group has its own RadioGroup, so mSelectedPayment follows whichever group
                // changed last.
                paymentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        for (int i = 0; i < group.getChildCount(); i++) {
                            RadioButton radioButton = (RadioButton) group.getChildAt(i);
                            if (radioButton.isChecked()) {
                                mSelectedPayment = (PaymentInfo) radioButton.getTag();
                                onClickEvent("DeliveryPayType_PaymentType", radioButton.getText().toString());
                            }
                        }
                    }
                });

                if (!TextUtils.isEmpty(eachPayment.getCODDocument())) {
                    textCOD.setText(eachPayment.getCODDocument());
                    textCOD.setVisibility(View.VISIBLE);
                } else {
                    textCOD.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(eachPayment.getPayMentDocument())) {
                    textPayment.setText(eachPayment.getPayMentDocument());
                    textPayment.setVisibility(View.VISIBLE);
                } else {
                    textPayment.setVisibility(View.GONE);
                }
                // Dividers appear above every row except the first.
                if (index > 0) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                mRadioGroup.addView(layout);

            }
            // index grows even for null entries, which keeps button ids tied to the list position.
            index++;
        }
    }

    /**
     * 只用列表中的第一个名称生成单选按钮
     */
    private View buildDeliveryTypeView(ArrayList deliveryNames) {
        Iterator iterator = deliveryNames.iterator();
        RadioGroup group;
        // Returns null for an empty list. Otherwise it returns a horizontal RadioGroup holding a
        // single button, whose check state toggles the left selected icon.
        if (iterator.hasNext()) {
            String deliveryName = (String) iterator.next();
            group = new RadioGroup(getApplicationContext());
            group.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            group.setOrientation(LinearLayout.HORIZONTAL);
            RadioButton radioButton = new RadioButton(getApplicationContext());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setBackgroundDrawable(getResources().getDrawable(2130838188));
            radioButton.setPadding(10, 10, 10, 10);
            radioButton.setText(deliveryName);
            radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            radioButton.setLayoutParams(params);
            group.addView(radioButton);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSelectedIconVisible((RadioButton) buttonView, isChecked);
                }
            });
        } else {
            group = null;
        }
        return group;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_confirm:
                int id = -1;
                String MTADelivery = "";
                Intent intent = new Intent();

                // getPaymentType also stores the chosen payment's name in paymentName_1.
                // getPaymentName depends on that, so this call must come first.
                id = getPaymentType();
                if (id != -1) {
                    intent.putExtra("paymentId", id);
                }

                // 送货方式
                if ((mRadioJdShipment.getVisibility() == View.VISIBLE && mRadioJdShipment.isChecked())
                        || (mRadioSelfPickShipment.getVisibility() == View.VISIBLE && mRadioSelfPickShipment
                        .isChecked()) ||
                        (mRadioOtherShipment.getVisibility() == View.VISIBLE && mRadioOtherShipment.isChecked())
                ) {
                    // 送货方式一的id
                    id = mShipmentId;
                    // The shared mShipmentId holds the id set by whichever first-group choice was
                    // checked last. It is sent only when it is not -1.
                    if (id != -1) {
                        intent.putExtra("shipmentId", id);
                        MTADelivery += ((TextUtils.isEmpty(MTADelivery) ? "" : "_") + mRadioJdShipment.getText().toString());
                    }
                }
                // The id is sent when the second group is checked, or whenever the express block's
                // time row is visible. mSopOtherShipmentId is preferred, and mLspShipmentId is
                // used when it is -1.
                if ((mRadioSopOtherShipment.getVisibility() == View.VISIBLE && mRadioSopOtherShipment.isChecked())
                        || mLayoutTimeExpress.getVisibility() == View.VISIBLE) {
                    id = mSopOtherShipmentId;
                    if (id != -1) {
                        intent.putExtra("sopOtherShipmentId", id);
                    } else {
                        id = mLspShipmentId;
                        if (id != -1) {
                            intent.putExtra("sopOtherShipmentId", id);
                        }
                    }
                    MTADelivery += ((TextUtils.isEmpty(MTADelivery) ? "" : "_") + mRadioSopOtherShipment.getText().toString());

                }
                // 京东配送的承诺时效
                if ((mRadioJdShipment.getVisibility() == View.VISIBLE && mRadioJdShipment.isChecked())) {
                    // Promise extras are sent only for mRadioJdShipment. Each one is skipped when
                    // it is unset: -1 for the numbers, empty for the strings.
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

                    MTADelivery += (TextUtils.isEmpty(MTADelivery) ? "" : ("_" + mRadioJdShipment.getText().toString()));
                }
                // 大家电送货时间
                if ((mRadioOtherShipment.getVisibility() == View.VISIBLE && mRadioOtherShipment.isChecked())
                        || (mRadioJdShipment.getVisibility() == View.VISIBLE && mRadioJdShipment.isChecked())) {
                    // Big-item dates apply to both mRadioJdShipment and mRadioOtherShipment.
                    // Switching to self-pick clears them in its listener.
                    if (!TextUtils.isEmpty(mBigItemShipDate)) {
                        intent.putExtra("bigItemShipDate", mBigItemShipDate);
                    }
                    if (!TextUtils.isEmpty(mBigItemInstallDate)) {
                        intent.putExtra("bigItemInstallDate", mBigItemInstallDate);
                    }
                }

                // 自提时间及自提点
                if ((mRadioSelfPickShipment.getVisibility() == View.VISIBLE && mRadioSelfPickShipment.isChecked())) {
                    // The site id goes out only with a date id. With an empty date id, neither
                    // extra is sent.
                    if (!TextUtils.isEmpty(mSelfPickDateId)) {
                        intent.putExtra("pickDateId", mSelfPickDateId);

                        if (mCurrSelfId != -1) {
                            intent.putExtra("pickSiteId", mCurrSelfId);
                        }
                    }
                    MTADelivery += (TextUtils.isEmpty(MTADelivery) ? "" : ("_" + mRadioSelfPickShipment.getText().toString()));

                }
                // Example: with paymentName_2 "M" and paymentName_1 "A", this gives "M_A_"
                // followed by the delivery names.
                String MTLPayment = getPaymentName();
                if (!TextUtils.isEmpty(getPaymentName())) {
                    MTLPayment += "_";
                }
                // The delivery label sent with the event is rebuilt here from the checked buttons'
                // stored names.
                MTADelivery = getDeliveryName();

                onClickEvent("DeliveryPayType_Confirm", MTLPayment + MTADelivery);
                if (isSelectOneHour && mRadioOneHourExpress != null && mRadioOneHourExpress.getText() != null) {
                    onClickEvent("DeliveryPayType_1Hour", mRadioOneHourExpress.getText().toString());
                }
                intent.putExtra("isSelectOneHour", isSelectOneHour);
                // The choices are returned with result code 3, and the screen is closed.
                setResult(3, intent);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Returns the selected payment's type id, or -1 when nothing is selected. It also stores that
     * payment's name in paymentName_1, as a side effect.
     */
    private int getPaymentType() {
        int id = -1;
        if (mSelectedPayment != null) {
            id = mSelectedPayment.getTypeId();
            paymentName_1 = mSelectedPayment.getTypeName();
        }
        return id;
    }

    /**
     * Joins the mix label and the chosen name with "_". For example, null and "A" give "A", "M"
     * and "A" give "M_A", and equal names give that single name. A chosen name already contained
     * in the mix label is not added again.
     */
    private String getPaymentName() {
        String str = "";
        if (!TextUtils.equals(paymentName_2, paymentName_1)) {
            if (!TextUtils.isEmpty(paymentName_2)) {
                str += paymentName_2;
            }
            if (!TextUtils.isEmpty(paymentName_1)) {
                if (TextUtils.isEmpty(str)) {
                    str += paymentName_1;
                } else {
                    if (!str.contains(paymentName_1)) {
                        str += ((TextUtils.isEmpty(str) ? "" : "_") + paymentName_1);
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(paymentName_2)) {
                str = "";
            } else {
                str = paymentName_2;
            }
        }
        return str;
    }

    /**
     * Joins the names of the checked, visible buttons in a fixed order: first group, self-pick,
     * second group, other. A name is set only after that choice's listener or server selection has
     * run.
     */
    private String getDeliveryName() {
        String str = "";
        if (!TextUtils.isEmpty(deliveryJdShipment) && radioButtonIsChecked(mRadioJdShipment)) {
            str += ((TextUtils.isEmpty(str) ? "" : "_") + deliveryJdShipment);
        }
        if (!TextUtils.isEmpty(deliverySelfPickShipment) && radioButtonIsChecked(mRadioSelfPickShipment)) {
            str += ((TextUtils.isEmpty(str) ? "" : "_") + deliverySelfPickShipment);
        }
        if (!TextUtils.isEmpty(deliverySopOtherShipment) && radioButtonIsChecked(mRadioSopOtherShipment)) {
            str += ((TextUtils.isEmpty(str) ? "" : "_") + deliverySopOtherShipment);
        }
        if (!TextUtils.isEmpty(deliveryOtherShipment) && radioButtonIsChecked(mRadioOtherShipment)) {
            str += ((TextUtils.isEmpty(str) ? "" : "_") + deliveryOtherShipment);
        }
        return str;
    }

    private boolean radioButtonIsChecked(JdRadioButton button) {
        if (button != null && button.getVisibility() == View.VISIBLE && button.isChecked()) {
            return true;
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    final void createPickAlertDiglog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.fillorder_area_selfsite_title);
        View v = ViewInflater.inflate(getApplicationContext(), R.layout.item_layout_map, null);
        final ListView listView = (ListView) v.findViewById(R.id.listview);
        final WebView mapWebView = (WebView) v.findViewById(R.id.mapWebview);
        listView.setVisibility(View.GONE);
        mapWebView.setVisibility(View.GONE);
        mapWebView.getSettings().setJavaScriptEnabled(true);
        mapWebView.setWebChromeClient(new WebChromeClient());
        // The map page calls JavaScriptInterface.pick through the "android" object.
        mapWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
        mapWebView.setInitialScale(150);
        WebViewUtil.setSettings(mapWebView);
        // Reset so that pick() ignores calls until this dialog's page has finished loading.
        hasLoadMapUrl = false;
        // Sites the server marks unavailable still appear, but with their text disabled.
        listView.setAdapter(new ArrayAdapter(this, R.layout.fillorder_selfsite_dialog_item, allPickSiteList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : ViewInflater.inflate(getApplicationContext(), R.layout.fillorder_selfsite_dialog_item, null);
                TextView mTextview = (TextView) view.findViewById(R.id.pick_site_item_name);
                DeliveryInfo.PickSite item = (DeliveryInfo.PickSite) allPickSiteList.get(position);
                if (item != null) {
                    mTextview.setText(item.getName());
                    mTextview.setEnabled(item.isAvailable());
                }
                return view;
            }
        });
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The current site is preselected only when it is available; getCurPickPostionId returns
        // -1 otherwise.
        if (getCurPickPostionId(mCurrSelfId) != -1) {
            listView.setItemChecked(getCurPickPostionId(mCurrSelfId), true);
            listView.setSelection(getCurPickPostionId(mCurrSelfId));
        }
        builder.setView(v);
        AlertDialog alertDialog = builder.create();
        final Dialog dialog = alertDialog;
        // The field is cleared on dismiss, so the selection handlers do not dismiss a dialog that
        // is already closed.
        mDialog = dialog;
        if (mDialog != null) {
            mDialog.setOnDismissListener(dialogInterface -> mDialog = null);
        }

        // With cached site data, the dialog opens at once. Otherwise it opens only after the
        // pickSites request returns non-empty data.
        if (!TextUtils.isEmpty(pickSitesStr)) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            selectPickSitesView(mapWebView, listView, showMap);
        } else {
            if (showMap) {
                ToastUtil2.show(R.string.query_express_dot_fail);
            }
            // The request carries the order JSON, the checked cart items from
            // NewFillOrderActivity.cartInfo and the login name.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("OrderStr", jdOrder);
                jsonObject.put("CartStr", NewFillOrderActivity.cartInfo.toCheckedCartStr());
                jsonObject.put("pin", LoginUserBase.getLoginUserName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
            hs.setFunctionId("pickSites");
            hs.setJsonParams(jsonObject);
            hs.setEffect(0);
            hs.setListener(new HttpGroup.OnAllListener() {
                @Override
                public void onEnd(HttpGroup.HttpResponse httpResponse) {
                    // Responses that arrive after the screen has begun finishing are ignored.
                    if (isFinishing()) {
                        return;
                    }
                    JSONObject responseJson = httpResponse.getFastJsonObject();
                    if (responseJson != null) {
                        pickSitesStr = responseJson.optString("pickSitesStr");
                    }
                    // Shows the dialog only if data arrived and it is not already open. Any other
                    // outcome shows the load-failure toast.
                    post(() -> {
                        if (!TextUtils.isEmpty(pickSitesStr) && dialog != null && !dialog.isShowing()) {
                            dialog.show();
                            selectPickSitesView(mapWebView, listView, showMap);
                        } else {
                            ToastUtil2.show(R.string.three_failed_to_load);
                        }
                    });
                }

                @Override
                public void onError(HttpGroup.HttpError error) {
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtil2.show(R.string.three_failed_to_load);
                }

                @Override
                public void onReady(HttpGroup.HttpResponse response) {
                }

                @Override
                public void onProgress(boolean currentProgress, int rate, int storage) {
                }
            });
            hs.setNotifyUser(true);
            getHttpGroupaAsynPool().add(hs);
        }

        // A tap in the list applies the site the same way a map pick does, then closes the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickSitesSelectedByNative(position);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        mapWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasLoadMapUrl = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Marks the page ready for pick(). The next line passes pickSitesStr through
                // JSONObject.quote, which wraps it in quotes and escapes it into a single
                // JavaScript string argument.
                hasLoadMapUrl = true;
                // 把自提点数据交给地图页面
                mapWebView.loadUrl("javascript:doosou(" + JSONObject.quote(pickSitesStr) + ",'');");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasLoadMapUrl = false;
            }
        });

    }

    /**
     * Shows exactly one of the two views. The map URL load is posted rather than run directly.
     */
    protected void selectPickSitesView(final WebView webView, View v, boolean showMap2) {
        if (showMap2) {
            v.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            post(() -> webView.loadUrl(MAP_URL));
        } else {
            v.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the site names in list order, or null when there are no sites.
     */
    private CharSequence[] getPicks() {
        if (allPickSiteList == null || allPickSiteList.isEmpty()) {
            return null;
        }

        CharSequence[] cs = new CharSequence[allPickSiteList.size()];
        for (int i = 0; i < allPickSiteList.size(); i++) {
            cs[i] = ((DeliveryInfo.PickSite) allPickSiteList.get(i)).getName();
        }
        return cs;
    }

    /**
     * Bridge object exposed to the map page. Its methods run on a WebView thread, so the selection
     * is posted back before any views are touched.
     */
    final class JavaScriptInterface {
        JavaScriptInterface() {
        }

        @JavascriptInterface
        public void pick(String data) {
            // Accepts only text containing "No": and only after the page has finished loading.
            if (data == null || !hasLoadMapUrl || !data.contains("\"No\":")) {
                return;
            }
            final int num;
            try {
                // For example, {"No":3} loses its quotes to become {No:3}, then loses "{No:" to
                // become 3}, then loses "}" to become 3. Anything that does not parse after that
                // is dropped.
                num = Integer.parseInt(data.trim().replaceAll("\"", "").replaceAll("\\{No\\:", "")
                        .replaceAll("\\}", ""));
            } catch (NumberFormatException e) {
                return;
            }
            post(() -> pickSitesSelectedByJs(num));
        }
    }

    /**
     * Adapter of 60 dp square image cells for SKU galleries.
     */
    class SkuImageAdapter extends BaseAdapter {

        private final ArrayList skuList;

        SkuImageAdapter(ArrayList skuList) {
            this.skuList = skuList;
        }

        @Override
        public int getCount() {
            return skuList == null ? 0 : skuList.size();
        }

        @Override
        public Object getItem(int position) {
            return skuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Recycled views are reused only if they are ImageViews. Otherwise a new cropped 60 dp
            // cell is made.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(SelectPaymentAndDeliveryActivity.this);
                imageView.setLayoutParams(new Gallery.LayoutParams(DPIUtil.dip2px(60.0F), DPIUtil.dip2px(60.0F)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            SettlementSku sku = (SettlementSku) skuList.get(position);
            // The cell is only tagged with the image URL (or null); nothing in this method loads
            // the image.
            imageView.setTag(sku == null ? null : sku.getSkuImgUrl());
            return imageView;
        }
    }

    /**
     * Js选择
     */
    final void pickSitesSelectedByJs(int num) {
        // Applies a site chosen on the map by its position in allPickSiteList, requests that
        // site's dates and closes the dialog.
        if (allPickSiteList != null) {
            DeliveryInfo.PickSite item = (DeliveryInfo.PickSite) allPickSiteList.get(num);
            mCurrSelfId = item.getSiteId();
            mTvSelfPickSiteName.setText(item.getName());
            mTvSelfPickSiteAddress.setText(item.getAddress());
            getPickSiteDate(mCurrSelfId);
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 列表选择
     *
     * @param num
     */
    final void pickSitesSelectedByNative(final int num) {
        // Bounds-checked list selection. It stores the site, updates the address rows and requests
        // the site's dates.
        if (allPickSiteList != null && allPickSiteList.size() > num) {
            DeliveryInfo.PickSite item = (DeliveryInfo.PickSite) allPickSiteList.get(num);
            if (item != null) {
                mCurrSelfId = item.getSiteId();
                mTvSelfPickSiteName.setText(item.getName());
                mTvSelfPickSiteAddress.setText(item.getAddress());
                getPickSiteDate(item.getSiteId());
            }

            // 对话框关闭后刷新布局
            post(() -> mMainLayout.requestLayout(), 10);
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Returns the list position of the given site id, but only if that site is available;
     * otherwise it returns -1.
     */
    final int getCurPickPostionId(long mCurrSelfId) {
        if (allPickSiteList == null || allPickSiteList.isEmpty()) {
            return -1;
        }
        int index = 0;
        for (Object object : allPickSiteList) {
            DeliveryInfo.PickSite item = (DeliveryInfo.PickSite) object;
            // index is raised before the test, so index - 1 is the position. For example, a match
            // at the third item returns 2.
            index++;
            if (item.getSiteId() == mCurrSelfId && item.isAvailable()) {
                return index - 1;
            }
        }
        return -1;
    }

    /*
     * 设置部分订单参数，供自提点查询使用
     */
    private void initOrderJson() {
        // Seeds the order JSON with the user's province from the last order info. If that is
        // missing, the province is 1.
        jdOrder = new JSONObject();
        Object obj = getOrderInfoForKey(LastOrderInfo.mUserInfo.getUserAddr(), "IdProvince");
        OrderPut(jdOrder, "IdProvince", obj, 1);
    }

    /**
     * A null value falls back to def; when def is also null, the key is left out.
     */
    private void OrderPut(JSONObject jd_order, String key, Object val, Object def) {
        try {
            if (val == null) {
                if (def != null) {
                    jd_order.put(key, def);
                }
            } else {
                jd_order.put(key, val);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns null for a null object, and also for a missing key, because org.json's get throws
     * JSONException when the key is absent.
     */
    private Object getOrderInfoForKey(JSONObject order, String key) {
        Object rtn = null;
        if (order == null) {
            return rtn;
        }
        try {
            rtn = order.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * Fetches the dates for a pick site and makes the first one the selected date. An empty or
     * missing array leaves the previous date id and text unchanged.
     */
    private void getPickSiteDate(long pickSiteId) {
        HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
        hs.setFunctionId("pickSiteDate");
        hs.putJsonParam("pickSiteId", pickSiteId);
        hs.setNotifyUser(true);
        hs.setEffect(0);
        hs.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpGroup.HttpResponse httpResponse) {
                JSONArray resultArray = httpResponse.getFastJsonArray();
                if (resultArray != null && resultArray.length() > 0) {
                    mPickDatesList = parsePickDateJsonArray1(resultArray);
                    if (!mPickDatesList.isEmpty()) {
                        final DeliveryInfo.PickDate firstDate = (DeliveryInfo.PickDate) mPickDatesList.get(0);
                        // The id is stored directly in this callback, while the text update is
                        // posted.
                        mSelfPickDateId = firstDate.getId();
                        post(() -> {
                            if (mTvSelfPickTime != null) {
                                mTvSelfPickTime.setText(firstDate.getName());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                // Only a toast is shown on error; the previous date stays selected.
                ToastUtil2.show(R.string.three_failed_to_load);
            }

            @Override
            public void onReady(HttpGroup.HttpResponse response) {
            }

            @Override
            public void onProgress(boolean currentProgress, int rate, int storage) {
            }
        });
        getHttpGroupaAsynPool().add(hs);
    }

    /**
     * Parses [{"id":..,"name":..}] into PickDates entries. Non-object items are skipped, and
     * missing keys become "" through optString.
     */
    private ArrayList parsePickDateJsonArray(JSONArray array) {
        ArrayList<Object> rtn = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                PickDates entry = new PickDates();
                entry.setId(item.optString("id"));
                entry.setName(item.optString("name"));
                rtn.add(entry);
            }
        }
        return rtn;
    }

    final ArrayList parsePickDateJsonArray1(JSONArray array) {
        ArrayList<Object> rtn = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                // PickDate is an inner class, so a DeliveryInfo instance has to be created to own
                // each entry.
                DeliveryInfo.PickDate entry = new DeliveryInfo().new PickDate();
                entry.setId(item.optString("id"));
                entry.setName(item.optString("name"));
                rtn.add(entry);
            }
        }
        return rtn;
    }


    /**
     * Sets a fixed width from deliver_method_width. On screens 480 px wide or narrower, the text
     * is set to 16 px converted to sp.
     */
    public void setRadioButtonSize(RadioButton mRadio) {
        RadioGroup.LayoutParams param = (RadioGroup.LayoutParams) mRadio.getLayoutParams();
        param.width = getResources().getDimensionPixelOffset(R.dimen.deliver_method_width);
        mRadio.setLayoutParams(param);
        if (DPIUtil.getWidth() <= 480) {
            mRadio.setTextSize(DPIUtil.px2sp(this, 16.0F));
        }
    }


    /**
     * The id text must be a decimal long; Long.parseLong throws inside the posted runnable if it
     * is not.
     */
    final void bindPickDate(final String sitIds) {
        if (!TextUtils.isEmpty(sitIds)) {
            post(() -> getPickSiteDate(Long.parseLong(sitIds)));
        }
    }

    /**
     * Puts the selected drawable on the left when visible is true, and removes all left drawables
     * otherwise.
     */
    final void setSelectedIconVisible(RadioButton button, boolean visible) {
        if (button != null) {
            Drawable left = visible ? mSelectedDrawable : null;
            button.setCompoundDrawables(left, null, null, null);
        }
    }

    final void showPickMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The toast appears only when the selected payment type id is 4 and self-pick is checked.
        // getPaymentType also refreshes paymentName_1 as it does this.
        if (getPaymentType() == 4 && mRadioSelfPickShipmentIsSelected) {
            post(() -> Toast.makeText(SelectPaymentAndDeliveryActivity.this, message, Toast.LENGTH_SHORT).show());
        }

    }
}
