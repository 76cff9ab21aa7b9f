/*
 * Drives the mobile-data top-up tab: it takes the phone number from the sibling phone fragment,
 * loads the carrier's data denominations, lets the user pick a face value and a price row or a
 * special package, and then submits a paid order. Server calls (product search, special products,
 * coupon and bean info, order submit) all go through one ChargeRequestTask callback, and each
 * result flows back into methods here that rebuild shared state: selected indices, faceTotal,
 * payAmount, selectedCoupon and the bean amount. The nine face-value slots are kept in four
 * parallel lists that share indices 0 to 8, and the special-package slot sits at specialIndex. The
 * price label and the submit button on the owning activity are updated here. The submit state is
 * saved to preferences while the tab is hidden and restored when it is shown again.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.request.ChargeRequestTask;
import com.weltetia.common.phonecharge.request.ChargeResponseListener;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.model.FlowAdress;
import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.common.phonecharge.model.FlowFaceProducts;
import com.weltetia.common.phonecharge.model.FlowJDBeanInfo;
import com.weltetia.common.phonecharge.model.FlowProducts;
import com.weltetia.common.phonecharge.model.SpecialFlowProducts;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Needs chargeActivity to be set by onAttach before onCreateView runs, since the view setup writes
 * the price and submit state through it without a null check.
 */
public class FlowChargeFragment extends Fragment {
	/**
	 * 所属的activity
	 */
	PhoneChargeActivity chargeActivity = null;
	/**
	 * 提交按钮是否可用
	 */
	boolean submitEnabled = false;
	/**
	 * 是否需要强制刷新叠加信息
	 */
	boolean shouldRefreshVirtual = true;
	/**
	 * 面值总充
	 */
	double faceTotal = 0;
	/**
	 * 实际支付金额
	 */
	double payAmount = 0;
	/**
	 * Face amount of the last applied product, as a string; it is passed to the bean-state check
	 * when coupon and bean info arrives.
	 */
	private String selectedFaceAmountKey = "";
	/**
	 * 面值选中标识
	 */
	public static boolean productSelectedFlag = true;
	/**
	 * 长密码是否开启
	 */
	private boolean longPwdActive = false;
	/**
	 * 短密码是否开启
	 */
	boolean shortPwdActive = false;
	/**
	 * 返回的文本信息
	 */
	String passwordHint = "";
	/**
	 * 默认密码框值
	 */
	String password = "";
	/**
	 * 是否从支付页面返回标识
	 */
	private boolean returnedFromPay = false;
	
	@Bind(R.id.delete_click)
	TextView delete_click;
	/**
	 * 是否隐藏键盘标识
	 */
	boolean hideKeyboardOnSelect = false;
	/** 页面标识 */
	int pageId = 1;
	/**
	 * 电话号码
	 */
	public String mobileSearchKey = "";
	/**
	 * 是否为特色特惠流量直充
	 */
	boolean specialProductMode = false;
	/**
	 * 流量分类面值
	 */
	List<FlowFaceProducts> faceProducts = null;
	/**
	 * 特色特惠面值
	 */
	List<SpecialFlowProducts> specialProducts = null;
	/**
	 * 账号京豆信息
	 */
	private FlowJDBeanInfo jdBeanInfo = null;
	/**
	 * 京豆状态
	 */
	private int beanState = 1;
	/**
	 * 优惠券是否可用
	 */
	private boolean couponUsable = true;
	/**
	 * 本次可用最大京豆数量
	 */
	int maxBeanAmount = 0;
	/**
	 * 运营商编码
	 */
	private Integer mutCode = -1;
	/**
	 * 归属地是否加载完成
	 */
	boolean addressLoaded = false;
	/**
	 * 选中的面值
	 */
	public int selectedFaceAmount = 0;
	/**
	 * 特色特惠索引
	 */
	private int specialIndex = -1;
	/**
	 * 被选中的面值索引
	 */
	private int selectedFaceIndex = -1;
	/**
	 * 被选中的当前面值价格档位索引
	 */
	int selectedProductIndex = -1;
	/**
	 * 被选中的当前面值价格档位的特色特惠打包卖 索引
	 */
	private int selectedSpecialIndex = -1;
	/**
	 * 当前商品skuId
	 */
	private long skuId = -1;
	/**
	 * 产品选择回调
	 */
	private OnProductSelectListener productSelectCallback = new ProductSelectCallback(this);
	/**
	 * 网络请求回调
	 */
	private ChargeResponseListener requestCallback = new ChargeRequestCallback(this);
	/**
	 * Read once when the fragment is built; onResume compares it with the current login state to
	 * spot a login that happened while away and then refresh the coupon and bean area once.
	 */
	private boolean loggedIn = LoginUser.hasLogin();
	/**
	 * 是否隐藏
	 */
	private boolean hidden = false;

	/**
	 * Price string of the chosen product as the server sent it; applySelectedProduct parses it
	 * into faceTotal, and submitFlowOrder sends it unchanged as orderPrice.
	 */
	private String price;
	/**
	 * 优惠券Layout
	 */
	@Bind(R.id.charge_coupon_layout)
	RelativeLayout charge_coupon_layout;
	/**
	 * 京豆layout
	 */
	@Bind(R.id.charge_bean_layout)
	RelativeLayout charge_bean_layout;
	/**
	 * The nine value slots are laid out in rows of three; refreshValueButtons shows 3, 6 or 9 of
	 * them depending on how many products there are.
	 */
	@Bind(R.id.flow_charge_value_1)
	LinearLayout flow_charge_value_1;
	@Bind(R.id.flow_charge_value_2)
	LinearLayout flow_charge_value_2;
	@Bind(R.id.flow_charge_value_3)
	LinearLayout flow_charge_value_3;
	@Bind(R.id.flow_charge_value_4)
	LinearLayout flow_charge_value_4;
	@Bind(R.id.flow_charge_value_5)
	LinearLayout flow_charge_value_5;
	@Bind(R.id.flow_charge_value_6)
	LinearLayout flow_charge_value_6;
	@Bind(R.id.flow_charge_value_7)
	LinearLayout flow_charge_value_7;
	@Bind(R.id.flow_charge_value_8)
	LinearLayout flow_charge_value_8;
	@Bind(R.id.flow_charge_value_9)
	LinearLayout flow_charge_value_9;
	@Bind(R.id.phone_charge_coupon_text)
	TextView phone_charge_coupon_text;
	@Bind(R.id.phone_charge_bean_text)
	TextView phone_charge_bean_text;
	@Bind(R.id.phone_charge_coupon_content)
	TextView phone_charge_coupon_content;
	@Bind(R.id.phone_charge_coupon_content1)
	TextView phone_charge_coupon_content1;
	@Bind(R.id.phone_charge_bean_content)
	TextView phone_charge_bean_content;
	/**
	 * 叠加Layout
	 */
	@Bind(R.id.phone_charge_virtual_layout)
	LinearLayout phone_charge_virtual_layout;
	@Bind(R.id.flow_charge_value_1_txt)
	TextView flow_charge_value_1_txt;
	@Bind(R.id.flow_charge_value_2_txt)
	TextView flow_charge_value_2_txt;
	@Bind(R.id.flow_charge_value_3_txt)
	TextView flow_charge_value_3_txt;
	@Bind(R.id.flow_charge_value_4_txt)
	TextView flow_charge_value_4_txt;
	@Bind(R.id.flow_charge_value_5_txt)
	TextView flow_charge_value_5_txt;
	@Bind(R.id.flow_charge_value_6_txt)
	TextView flow_charge_value_6_txt;
	@Bind(R.id.flow_charge_value_7_txt)
	TextView flow_charge_value_7_txt;
	@Bind(R.id.flow_charge_value_8_txt)
	TextView flow_charge_value_8_txt;
	@Bind(R.id.flow_charge_value_9_txt)
	TextView flow_charge_value_9_txt;
	@Bind(R.id.flow_charge_value_1_value)
	TextView flow_charge_value_1_value;
	@Bind(R.id.flow_charge_value_2_value)
	TextView flow_charge_value_2_value;
	@Bind(R.id.flow_charge_value_3_value)
	TextView flow_charge_value_3_value;
	@Bind(R.id.flow_charge_value_4_value)
	TextView flow_charge_value_4_value;
	@Bind(R.id.flow_charge_value_5_value)
	TextView flow_charge_value_5_value;
	@Bind(R.id.flow_charge_value_6_value)
	TextView flow_charge_value_6_value;
	@Bind(R.id.flow_charge_value_7_value)
	TextView flow_charge_value_7_value;
	@Bind(R.id.flow_charge_value_8_value)
	TextView flow_charge_value_8_value;
	@Bind(R.id.flow_charge_value_9_value)
	TextView flow_charge_value_9_value;
	@Bind(R.id.phone_charge_bean_cb)
	CheckBox phone_charge_bean_cb;
	@Bind(R.id.phone_charge_coupon_content2)
	TextView phone_charge_coupon_content2;
	@Bind(R.id.pay_line1)
	View pay_line1;
	@Bind(R.id.phone_charge_coupon_array)
	SimpleDraweeView phone_charge_coupon_array;
	@Bind(R.id.flow_products)
	JDListView productList;
	@Bind(R.id.flow_youhui1)
	LinearLayout flow_youhui1;
	@Bind(R.id.flow_youhui2)
	LinearLayout flow_youhui2;
	@Bind(R.id.flow_youhui3)
	LinearLayout flow_youhui3;
	@Bind(R.id.flow_youhui4)
	LinearLayout flow_youhui4;
	@Bind(R.id.flow_youhui5)
	LinearLayout flow_youhui5;
	@Bind(R.id.flow_youhui6)
	LinearLayout flow_youhui6;
	@Bind(R.id.flow_youhui7)
	LinearLayout flow_youhui7;
	@Bind(R.id.flow_youhui8)
	LinearLayout flow_youhui8;
	@Bind(R.id.flow_youhui9)
	LinearLayout flow_youhui9;

	/**
	 * Discount tags, slot layouts, face-amount texts and secondary amount texts for the nine
	 * slots; index i in each list belongs to the same slot, so all four must be filled in the same
	 * order.
	 */
	private ArrayList<LinearLayout> valueDiscountTags;
	private ArrayList<LinearLayout> valueLayouts;
	private ArrayList<TextView> valueTexts;
	private ArrayList<TextView> valueAmountViews;
	/**
	 * 号码输入框
	 */
	EditText phoneNumberEdit;
	/**
	 * 归属地信息
	 */
	private FlowAdress flowAddress;
	/**
	 * 归属地
	 */
	private TextView areaText;
	/**
	 * Together with phoneNumberEdit and areaText, this comes from the phone fragment; most refresh
	 * paths do nothing unless all three are non-null.
	 */
	private TextView carrierText;
	/**
	 * List owned by the phone fragment, hidden on resume and when this tab is hidden, so only this
	 * tab's productList shows.
	 */
	JDListView legacyProductList;
	/**
	 * 不可用彩券集合
	 */
	ArrayList<FlowDxqInfo> unavailableCoupons;
	/**
	 * 当前选中的彩券
	 */
	FlowDxqInfo selectedCoupon;
	/**
	 * 自动选中的彩券
	 */
	FlowDxqInfo autoCoupon;
	/**
	 * 所有彩券
	 */
	private ArrayList<FlowDxqInfo> allCoupons;

	/**
	 * 当前面值价格档位的使用区域
	 */
	private int productAreaUsed;
	/**
	 * 当前面值价格档位是否有优惠标示
	 */
	private int productHasDiscount;
	/**
	 * 销售标识
	 */
	private int salesSign;

	/**
	 * Adapter for the price rows under the chosen face value; its selectedPosition is kept in step
	 * with selectedProductIndex.
	 */
	private FlowProductAdapter productAdapter;

	/**
	 * Coupons the server says can be used; availableCoupons, unavailableCoupons and allCoupons are
	 * rebuilt together on each coupon-info response.
	 */
	ArrayList<FlowDxqInfo> availableCoupons;
	TextView passwordWrongMessage;
	/**
	 * Kept so onSubmitOrderResponse can close the password dialog once the order is accepted.
	 */
	Dialog passwordDialog;
	JDDialog wrongPasswordDialog;
	/**
	 * Inflates and binds the layout, borrows the number field and labels from the phone fragment,
	 * starts with a ¥0.00 price and submit disabled, wires up listeners, and reloads products
	 * straight away if an 11-digit number is already entered and the tab switch flag is set.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lib_phone_charge_flow, container, false);
		ButterKnife.bind(this, view);
		//删除监听
		delete_click.setOnClickListener(new HideViewClickListener(this));
		// The phone fragment may not have its views yet; onResume tries again when phoneNumberEdit
		// is still null.
		if (chargeActivity != null && chargeActivity.phoneFragment != null) {
			/*号码框*/
			this.phoneNumberEdit = chargeActivity.phoneFragment.phoneNumberEdit;
			this.areaText = chargeActivity.phoneFragment.addressValueView;
			this.carrierText = chargeActivity.phoneFragment.phoneRecordView;
			this.legacyProductList = chargeActivity.phoneFragment.phoneListView;
		}
        // Forces a clean start: nothing is selected yet, so the order cannot be submitted until
        // applySelectedProduct enables it.
        chargeActivity.setPrice(pageId, "¥0.00");
        chargeActivity.submitButton.setEnabled(false);
        submitEnabled = false;

		((RelativeLayout) view.findViewById(R.id.phonecharge_layout)).setOnClickListener(new FlowChargeEmptyClickListener(this));
		//优惠券
		charge_coupon_layout.setOnClickListener(new CouponClickListener(this));
		//京豆
        phone_charge_bean_cb.setEnabled(false);
        // The bean checkbox starts disabled; updateBeanView enables it only when the bean state is
        // 0.
        phone_charge_bean_cb.setOnCheckedChangeListener(new BeanCheckedListener(this));
		//叠加隐藏与显示
        if (LoginUserBase.hasLogin()) {
			//登录
            phone_charge_virtual_layout.setVisibility(View.VISIBLE);
        } else {
			//未登录
            phone_charge_virtual_layout.setVisibility(View.GONE);
        }

		//面值状态
		initValueViews();

		// A static flag on the activity decides whether the bean row and its divider line appear
		// at all.
		if (PhoneChargeActivity.llJdShowConfig) {
			//判断是否显示京豆
			charge_bean_layout.setVisibility(View.VISIBLE);
			pay_line1.setVisibility(View.VISIBLE);
		} else {
			charge_bean_layout.setVisibility(View.GONE);
			pay_line1.setVisibility(View.GONE);
		}
		//控件显示状态处理
		clearCouponAndBean();
		//刷新
		if((this.phoneNumberEdit != null) && (this.areaText != null) && (this.carrierText != null)) {
			//号码抽离
			String number = this.phoneNumberEdit.getText().toString().replaceAll(" ", "");
			//判断当前是否为11位数
			if((number.length() == 11) && (PhoneFlowChargeFragment.isTabSwitched)) {
				//刷新数据
				this.onPhoneNumberChanged(number);
			}
		}
		// Spaces are stripped before the length check, so a formatted number like "138 0000 0000"
		// counts as 11 digits.
		return view;
	}
	/**
	 * Binds one click listener to each of the nine slots, builds the four parallel slot lists in
	 * slot order, attaches an empty product adapter, and leaves every slot disabled until products
	 * load.
	 */
	public void initValueViews() {
		//面值监听
		flow_charge_value_1.setOnClickListener(new OptionClickListener0(this));
		flow_charge_value_2.setOnClickListener(new OptionClickListener1(this));
		flow_charge_value_3.setOnClickListener(new OptionClickListener2(this));
		flow_charge_value_4.setOnClickListener(new OptionClickListener3(this));
		flow_charge_value_5.setOnClickListener(new OptionClickListener4(this));
		flow_charge_value_6.setOnClickListener(new FlowAmountClickListener(this));
		flow_charge_value_7.setOnClickListener(new FlowChargeClickListener(this));
		flow_charge_value_8.setOnClickListener(new FlowValue8ClickListener(this));
		flow_charge_value_9.setOnClickListener(new FlowValue9ClickListener(this));

		// List order must match the slot order, since refreshValueButtons and selectFaceValue
		// reach views by index in these lists.
		valueDiscountTags = new ArrayList<>();
		valueDiscountTags.add(flow_youhui1);
		valueDiscountTags.add(flow_youhui2);
		valueDiscountTags.add(flow_youhui3);
		valueDiscountTags.add(flow_youhui4);
		valueDiscountTags.add(flow_youhui5);
		valueDiscountTags.add(flow_youhui6);
		valueDiscountTags.add(flow_youhui7);
		valueDiscountTags.add(flow_youhui8);
		valueDiscountTags.add(flow_youhui9);

		valueLayouts = new ArrayList<>();
		valueLayouts.add(flow_charge_value_1);
		valueLayouts.add(flow_charge_value_2);
		valueLayouts.add(flow_charge_value_3);
		valueLayouts.add(flow_charge_value_4);
		valueLayouts.add(flow_charge_value_5);
		valueLayouts.add(flow_charge_value_6);
		valueLayouts.add(flow_charge_value_7);
		valueLayouts.add(flow_charge_value_8);
		valueLayouts.add(flow_charge_value_9);

		valueTexts = new ArrayList<>();
		valueTexts.add(flow_charge_value_1_txt);
		valueTexts.add(flow_charge_value_2_txt);
		valueTexts.add(flow_charge_value_3_txt);
		valueTexts.add(flow_charge_value_4_txt);
		valueTexts.add(flow_charge_value_5_txt);
		valueTexts.add(flow_charge_value_6_txt);
		valueTexts.add(flow_charge_value_7_txt);
		valueTexts.add(flow_charge_value_8_txt);
		valueTexts.add((flow_charge_value_9_txt));

		valueAmountViews = new ArrayList<>();
		valueAmountViews.add(flow_charge_value_1_value);
		valueAmountViews.add(flow_charge_value_2_value);
		valueAmountViews.add(flow_charge_value_3_value);
		valueAmountViews.add(flow_charge_value_4_value);
		valueAmountViews.add(flow_charge_value_5_value);
		valueAmountViews.add(flow_charge_value_6_value);
		valueAmountViews.add(flow_charge_value_7_value);
		valueAmountViews.add(flow_charge_value_8_value);
		valueAmountViews.add(flow_charge_value_9_value);

		// Starts with a null list; setProductList fills it once a face value is chosen.
		productAdapter = new FlowProductAdapter(chargeActivity, null, productSelectCallback, selectedProductIndex);
		productList.setDivider(null);
		productList.setAdapter(productAdapter);
		// Called again after every data change, so the list's height follows its row count.
		ChargeRequestUtils.fitListViewHeight(productList);
		// Disables and deselects every slot and hides the product list until products arrive.
		resetValueViews();
	}

	/**
	 * 刷新叠加信息
	 */
	private void refreshFavourableInfo() {
		// Without login, a product sku or the number field, no request is made and the current
		// payAmount is shown as the price, for example 12.5 shown as "¥12.50".
		if(!LoginUser.hasLogin() || skuId==-1 || phoneNumberEdit ==null)//防止NPE
		{
			DecimalFormat df = new DecimalFormat("0.00");
			chargeActivity.setPrice(pageId, "¥" +df.format(payAmount));
			return;
		}
		// An empty number leaves the price label unchanged.
		if(TextUtils.isEmpty(phoneNumberEdit.getText().toString()))
		{
			return;
		}
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("getRscFavourableInfo");
		// A face value plus either a price row or a special package must be chosen; otherwise the
		// coupon and bean rows go back to their empty state and no request is sent.
		if(selectedFaceIndex==-1 || (selectedProductIndex ==-1 && selectedSpecialIndex ==-1)) {
			clearCouponAndBean();
			return;
		}
		httpSetting.putJsonParam("skuId", skuId);
		// A longer connect timeout of 120000 is set for this call than for the other requests in
		// this class.
		httpSetting.setConnectTimeout(120000);
		httpSetting.setEffect(1);
		ChargeRequestTask requestTask = new ChargeRequestTask(httpSetting, chargeActivity, requestCallback);
		requestTask.execute();
	}

	/**
	 * Rebuilds coupon and bean state from the server reply, picks the default coupon, and redraws
	 * both rows. Order matters: chooseBestCoupon and updateCouponViews set payAmount from the
	 * coupon first, and updateBeanView then may subtract beans from faceTotal, before the price
	 * label is drawn from payAmount.
	 */
	final void onCouponInfoResponse(final JSONObjectProxy response){
		phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_text_color));
		phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_text_color));
		// The two flags decide which server URL fills passwordHint: when neither password is on,
		// it is parsed as the open URL, otherwise as the pay URL.
		this.longPwdActive = response.optBoolean("longPwdActive", false);
		this.shortPwdActive = response.optBoolean("shortPwdActive", false);
		if (!this.longPwdActive && !this.shortPwdActive) {
			this.passwordHint = PhoneChargeJsonParser.parseOpenUrl(response);
		} else {
			this.passwordHint = PhoneChargeJsonParser.parsePayUrl(response);
		}
		// allCoupons holds available coupons first and unavailable ones after; updateCouponViews
		// only checks whether it is empty.
		this.allCoupons = new ArrayList<FlowDxqInfo>();
		this.availableCoupons = new ArrayList(PhoneChargeJsonParser.parseFlowDxqInfos(response, "availableCoupons"));
		this.unavailableCoupons = new ArrayList(PhoneChargeJsonParser.parseFlowDxqInfos(response, "unavailableCoupons"));
		this.allCoupons.addAll(this.availableCoupons);
		this.allCoupons.addAll(this.unavailableCoupons);
		this.jdBeanInfo = PhoneChargeJsonParser.parseFlowJdBeanInfo(response);
		// The bean state is checked against the face amount of the product chosen in
		// applySelectedProduct; updateBeanView reads 0 as usable, 1 as none, 2 as below a minimum
		// amount, and 3 as over a daily limit.
		this.beanState = PhoneChargeJsonParser.checkFlowJdBeanState(this.jdBeanInfo, this.selectedFaceAmountKey);
		phone_charge_coupon_array.setVisibility(View.VISIBLE);
		chooseBestCoupon();
		chooseLowestQuotaCoupon();

		updateCouponViews();
		updateBeanView(this.beanState);
		// Set back to true so handlePayReturn does not refresh again until a payment sets it to
		// false.
		shouldRefreshVirtual = true;
		DecimalFormat df = new DecimalFormat("0.00");
		chargeActivity.setPrice(pageId, "¥" +df.format(payAmount));
	}


	/**
	 * Asks the server for data products for the number; the mobile number is sent encoded by
	 * ChargeMobileUtils, and the reply reaches requestCallback.
	 */
	private void searchFlowProducts(String number) {
		specialProductMode = false;
		//请求获取流量商品信息
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("searchRscFlowProduct");
		httpSetting.putJsonParam("mobile", ChargeMobileUtils.encodeMobile(number));
		httpSetting.setNotifyUser(true);
		httpSetting.setEffect(1);
		ChargeRequestTask requestTask = new ChargeRequestTask(httpSetting, chargeActivity, requestCallback);
		requestTask.execute();
	}

	/**
	 * Fills the carrier and area label from the reply, stores the carrier code, marks the address
	 * loaded and rebuilds the slot grid from "faceProducts". A parse failure leaves flowAddress
	 * null, so the label and mutCode keep their previous values but the grid is still rebuilt.
	 */
	final void onAddressResponse(JSONObjectProxy response) {
		this.flowAddress = null;
		try {
			this.flowAddress = JDJSON.parseObject(response.toString(), FlowAdress.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.flowAddress != null) {
			this.mutCode = this.flowAddress.mutCode;
			// Null names are swapped for "" so the joined label never holds the text "null"; with
			// both empty the area label is hidden.
			if (this.flowAddress.mutName == null) {
				this.flowAddress.mutName = "";
			}
			if (this.flowAddress.areaName == null) {
				this.flowAddress.areaName = "";
			}
			final StringBuilder address = new StringBuilder();
			address.append(this.flowAddress.areaName).append(this.flowAddress.mutName);
			if(areaText !=null) {
				if(TextUtils.isEmpty(address.toString()))
				{
					areaText.setVisibility(View.GONE);
				}
				else {
					areaText.setText("(" + address.toString() + ")");
					areaText.setVisibility(View.VISIBLE);
				}
			}
		}

		// Set even when parsing failed, so applySelectedProduct stops showing number-format toasts
		// and moves on to the carrier checks.
		this.addressLoaded = true;
		this.faceProducts = JDJSON.parseArray(response.optJSONArray("faceProducts").toString(),
				FlowFaceProducts.class);

        // Rebuilds the slots; if the list is empty it falls through to applySelectedProduct, which
        // shows the unsupported-number toasts.
        refreshValueButtons();

	}

	/**
	 * 提交流量订单
	 */
	final void submitFlowOrder()
	{
		// Sends the order for the chosen sku. The pay type and extra fields depend on what the
		// user applied: beans, a coupon, or neither. A coupon or beans also needs a non-empty
		// password, which is sent as an MD5 hash.
		var phone = phoneNumberEdit.getText().toString().replaceAll(" ","");
		// Returns silently when nothing is chosen or the number is empty, so no order goes out
		// with a missing sku.
		if(selectedFaceIndex==-1 || (selectedProductIndex ==-1 && selectedSpecialIndex ==-1) || TextUtils.isEmpty(phone))//防止NPE
		{
			return;
		}
		var httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("submitRscFlowOrder");
		// skuId is a long and is sent as a string; price is the raw product price string.
		httpSetting.putJsonParam("skuId", skuId+"");
		httpSetting.putJsonParam("mobile", ChargeMobileUtils.encodeMobile(phone));
		httpSetting.putJsonParam("orderPrice",price);
		// A fresh random id is made on each call, so every submit is sent with its own sourceId.
		var sourceId = UUID.randomUUID().toString();
		httpSetting.putJsonParam("sourceId", sourceId);

		// The online amount is read from the activity's order label with "¥" stripped below, so it
		// must match what setPrice last drew.
		var onlinePayPrice = chargeActivity.orderMoneyText.getText().toString();
		// Beans win over a coupon: when the bean box is checked, the coupon branch is skipped even
		// if a coupon is selected.
		if((selectedCoupon !=null && charge_coupon_layout.isEnabled()) || phone_charge_bean_cb.isChecked()) {
			//使用京豆时走京豆支付，否则使用优惠券
			//京豆支付时，支付密码不能为空
			if (phone_charge_bean_cb.isChecked()) {
				// An empty password stops the submit with a toast: one asks for the password when
				// a password is on, the other says no payment password has been set up.
				if ("".equals(password.trim())) {
					if (longPwdActive || shortPwdActive) {
						ToastUtils.shortToast("请输入支付密码");
					} else {
						ToastUtils.shortToast("您尚未开启支付密码");
					}
					return;
				}
				var df = new DecimalFormat("0.00");
				httpSetting.putJsonParam("onlinePay",onlinePayPrice.replace("¥", ""));
				httpSetting.putJsonParam("payType","5");
				// Converts beans to money at 100 beans to 1: maxBeanAmount 300 gives jingdouPay
				// "3.00".
				httpSetting.putJsonParam("jingdouPay",df.format(maxBeanAmount / 100.00F));
				httpSetting.putJsonParam("pwd",Md5Encrypt.md5(password.trim()));
			//优惠券支付时，支付密码不能为空
			} else if (selectedCoupon != null && charge_coupon_layout.isEnabled()) {
				if ("".equals(password.trim())) {

					if (longPwdActive || shortPwdActive) {
						ToastUtils.shortToast("请输入支付密码");
					} else {
						ToastUtils.shortToast("您尚未开启支付密码");
					}
					return;
				}
				//不需要补差价,payType=2
				//需要补差价时按券类型取payType=6或payType=4
				if (selectedCoupon.discount >= faceTotal) {
					// A coupon that covers the whole face total uses payType "2"; when money is
					// still owed the coupon type chooses it: type 0 gives "6", type 1 gives "4",
					// and any other type leaves payType unset.
					httpSetting.putJsonParam("payType","2");
				} else if (selectedCoupon.discount < faceTotal) {
					if (selectedCoupon.couponType == 0) {
						httpSetting.putJsonParam("payType","6");
					} else if (selectedCoupon.couponType == 1) {
						httpSetting.putJsonParam("payType","4");
					}
				}
				// couponPay sends the full coupon discount as text, for example 5.0 gives "5.0",
				// not the amount actually used.
				httpSetting.putJsonParam("onlinePay",onlinePayPrice.replace("¥", ""));
				httpSetting.putJsonParam("couponId",selectedCoupon.id);
				httpSetting.putJsonParam("couponPay",selectedCoupon.discount+"");
				httpSetting.putJsonParam("pwd",Md5Encrypt.md5(password.trim()));
			}
		}else {
			//既没有京豆,也没有券,直接在线支付
			httpSetting.putJsonParam("onlinePay",onlinePayPrice.replace("¥", ""));
			// Plain online payment with no coupon and no beans uses payType "0" and needs no
			// password.
			httpSetting.putJsonParam("payType","0");
		}
		// pwdActive is 2 when the short password is on and 1 in every other case, including when
		// neither password is on.
		if (shortPwdActive) {
			httpSetting.putJsonParam("pwdActive",2);
		} else {
			httpSetting.putJsonParam("pwdActive",1);
		}
		// "1" only when the number equals the bound phone number held by PhoneFlowChargeFragment.
		String isBingding = (!(phone.equals(PhoneFlowChargeFragment.boundPhone)) ? "0" : "1");
		String isNote = "0";
		// isNote becomes "1" when the number is in the saved record list; stored numbers have
		// their spaces stripped before the compare.
		if (PhoneFlowChargeFragment.phoneRecordList != null && PhoneFlowChargeFragment.phoneRecordList.size() > 0) {
			for (HashMap info : PhoneFlowChargeFragment.phoneRecordList) {
				String remote = ((String) info.get("phonenumber")).replaceAll(" ", "");
				if (phone.equals(remote)) {
					isNote = "1";
					break;
				}
			}
		}
		httpSetting.putJsonParam("isBingding",isBingding);
		httpSetting.putJsonParam("isNote",isNote);
		if (!(TextUtils.isEmpty(PhoneFlowChargeFragment.selfPhoneNumber)))
		{
			httpSetting.putJsonParam("localMobile",ChargeMobileUtils.encodeMobile(PhoneFlowChargeFragment.selfPhoneNumber));
		}

		// A single attempt, so a failed submit is not sent again by the request layer.
		httpSetting.setAttempts(1);
		httpSetting.setNotifyUser(true);
		httpSetting.setEffect(1);
		var requestTask = new ChargeRequestTask(httpSetting, chargeActivity, requestCallback);
		requestTask.execute();
	}

	/**
	 * Handles an accepted order: closes the password dialog, saves the number, sends order
	 * statistics, then either starts payment for the remaining amount or opens a result page when
	 * nothing is left to pay.
	 */
	final void onSubmitOrderResponse(JSONObjectProxy response){
		if (passwordDialog != null) {
			passwordDialog.dismiss();
		}
		// Marks that payment was started; it is cleared again below or in handlePayReturn after a
		// refresh.
		this.returnedFromPay = true;
        if (chargeActivity.phoneFragment != null) {
            chargeActivity.phoneFragment.saveCurrentPhone(chargeActivity);
        }
		var orderId = response.optLong("orderId");
		var df = new DecimalFormat("0.00");
		// Statistics failures are caught so they cannot stop the payment step that follows.
		try {
			Log.d("FlowChargeFragment", "postHttpSubmitOrder mChooseFlowProduct.getPrice() ="
					+ df.format(payAmount));
			JDMtaUtils.onSaveProductOrderPage("virtual_datacharge");
			JDMtaUtils.sendOrderDatas(chargeActivity, orderId + "",
					df.format(payAmount) + "", "s_virtual_datacharge", "1", false,
					buildStatisticsCode() + "_" + skuId);
			JDMtaCacheTable.delete("s_virtual_datacharge");
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		//路由
		var onlinePayPrice = chargeActivity.orderMoneyText.getText().toString();
		var phone = phoneNumberEdit.getText().toString().replaceAll(" ","");
		// baseUrl and reactBaseUrl both start from PhoneChargeHolder.defaultText; baseUrl also
		// carries the order id, the amount with "¥" stripped, order type 87 and the encoded
		// account.
		var baseUrl = PhoneChargeHolder.defaultText + "?orderId=" + orderId + "&orderPrice="
				+ onlinePayPrice.replace("¥", "") + "&orderType=87&account=" + ChargeRequestUtils.encodeAccount(phone);
		var reactBaseUrl  = PhoneChargeHolder.defaultText + "?account=" + ChargeRequestUtils.encodeAccount(phone);
		//react-native
		var isFlag  = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
		var receiveUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
		if (isFlag && !TextUtils.isEmpty(receiveUrl)){
			JDReactNativeSharedDataModule.putData("orderId", orderId+"");
			JDReactNativeSharedDataModule.putData("orderPrice", onlinePayPrice.replace("¥", ""));
			JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
			JDReactNativeSharedDataModule.putData("orderType", "87");
			JDReactNativeSharedDataModule.putData("from", "FlowCharge");
			JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
			if (flowAddress != null) {
				JDReactNativeSharedDataModule.putData("operator", flowAddress.mutName);
			} else {
				JDReactNativeSharedDataModule.putData("operator", "");
			}
			// With the module on, the zero-amount branch below opens the module's URL, not the
			// order URL built above.
			baseUrl=receiveUrl;
		} else {
			receiveUrl = reactBaseUrl;
		}
		//路由
		if (!"0.00".equals(chargeActivity.orderMoneyText.getText().toString().trim().replace("¥", ""))) {
			// Any amount other than "0.00" goes to payment with receiveUrl; an amount fully
			// covered by coupon or beans skips payment and opens baseUrl in a WebActivity.
			PayUtils.doPay(chargeActivity, orderId + "", "0", "87",
					onlinePayPrice.replace("¥", ""), receiveUrl, new PayResultListener(this));
			if(selectedCoupon !=null || (phone_charge_bean_cb !=null && phone_charge_bean_cb.isChecked()))
			{
				// returnedFromPay was set to true at the top, so this branch runs whenever a
				// coupon or beans were used: it refreshes coupon and bean info and sets
				// shouldRefreshVirtual to false, so handlePayReturn refreshes once more on resume.
				if(returnedFromPay) {
					Log.d("###########", "refresh virtual view");
					returnedFromPay = false;
					shouldRefreshVirtual = false;
					refreshFavourableInfo();
				}
			}
		} else {
			var intent  = new Intent(chargeActivity, WebActivity.class);
			intent.putExtra("isUseRightButton", false);
			intent.putExtra("url", baseUrl);
			startActivity(intent);
		}
	}

	/**
	 * Drops the old products and reloads them, but only when the three borrowed phone-fragment
	 * views exist.
	 */
	public void onPhoneNumberChanged(String number) {
		this.faceProducts = null;
		if ((this.phoneNumberEdit != null) && (this.areaText != null) && (this.carrierText != null)) {
			searchFlowProducts(number);
		}
	}

	/**
	 * True only when the given coupon's id matches one in availableCoupons; a null coupon or an
	 * empty list gives false.
	 */
	final boolean isCouponAvailable(FlowDxqInfo selected){
		if ((selected == null) || (this.availableCoupons == null) || (this.availableCoupons.size() <= 0)) {
			return false;
		}
		for (FlowDxqInfo coupon : this.availableCoupons) {
			if (selected.id.equals(coupon.id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the unavailable coupon with the smallest minimum spend (quota), for the "spend N to
	 * use" hint. It is skipped while usable beans are checked, like chooseBestCoupon. On ties the
	 * first one in the list is kept, since the compare is strict.
	 */
	private void chooseLowestQuotaCoupon() {
		if ((this.phone_charge_bean_cb.isChecked()) && (this.beanState == 0)) {
			return;
		}
		this.lowestQuotaCoupon = null;
		if ((this.unavailableCoupons == null) || (this.unavailableCoupons.size() <= 0)) {
			return;
		}
		this.lowestQuotaCoupon = ((FlowDxqInfo) this.unavailableCoupons.get(0));
		for (FlowDxqInfo coupon : this.unavailableCoupons) {
			if (coupon.quota < this.lowestQuotaCoupon.quota) {
				this.lowestQuotaCoupon = coupon;
			}
		}
	}
    /**
     * Set only by chooseLowestQuotaCoupon; null means there are no unavailable coupons to hint
     * about.
     */
    private FlowDxqInfo lowestQuotaCoupon;
	/**
	 * Shown from onSubmitClick when the chosen coupon's discount is larger than the face total and
	 * beans are not checked; the dialog is 303 dp wide and closes on an outside touch.
	 */
	private void showCouponExceedDialog() {
		final Dialog dialog = new Dialog(chargeActivity, R.style.lib_phone_secure_dialog);
		final LinearLayout.LayoutParams layoutParames = new LinearLayout.LayoutParams(DPIUtil.dip2px(303.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
		View layout = LinearLayout.inflate(chargeActivity, R.layout.phone_charge_value_charge, null);
		dialog.setContentView(layout, layoutParames);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		Button cancel = (Button) layout.findViewById(R.id.cancel);
		cancel.setOnClickListener(new DismissDialogClickListener2(this, dialog));
		Button confirm = (Button) layout.findViewById(com.weltetia.app.pay.R.id.confirm);
		confirm.setOnClickListener(new RefreshAndDismissClickListener(this, dialog));
	}

	/**
	 * Asks for the payment password before a coupon or bean order. With the short password on, it
	 * shows the style-11 dialog from showWrongPasswordDialog instead, so passwordDialog keeps its
	 * old value and onSubmitOrderResponse may dismiss a dialog that is already gone.
	 */
	final void showPasswordDialog(){
		if (shortPwdActive) {
			showWrongPasswordDialog(null);
			return;
		}
		// The dialog is kept in a field so onSubmitOrderResponse can dismiss it; an outside touch
		// does not close it.
		this.passwordDialog = new Dialog(chargeActivity, R.style.lib_phone_secure_dialog);
		LinearLayout.LayoutParams layoutParames = new LinearLayout.LayoutParams(DPIUtil.dip2px(304.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
		View layout = LinearLayout.inflate(chargeActivity, R.layout.phone_charge_safety_layout, null);
		this.passwordDialog.setContentView(layout, layoutParames);
		this.passwordDialog.setCanceledOnTouchOutside(false);
		this.passwordDialog.show();

		EditText passwordInputView = (EditText) layout.findViewById(R.id.password_value);
		this.passwordWrongMessage = ((TextView) layout.findViewById(R.id.password_wrong_message));
		TextView forgetPwd = (TextView) layout.findViewById(R.id.forget_password);
		// The link text offers password recovery when any password is on, and opening a password
		// when none is.
		if ((shortPwdActive) || (longPwdActive)) {
			forgetPwd.setText(chargeActivity.getResources().getString(R.string.lib_game_charge_password_find));
		} else {
			forgetPwd.setText(chargeActivity.getResources().getString(R.string.lib_game_charge_password_open));
		}
		forgetPwd.setOnClickListener(new OpenUrlClickListener(this));

		Button cancelButton = (Button) layout.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new DismissProgressClickListener(this));

		Button confirmButton = (Button) layout.findViewById(com.weltetia.app.pay.R.id.confirm);
		confirmButton.setOnClickListener(new SubmitPasswordClickListener(this, passwordInputView));
		this.passwordDialog.setOnDismissListener(new FlowDismissListener(this));
		// Confirm starts disabled; the text watcher is given both the input and the button so it
		// can change that as the user types.
		confirmButton.setEnabled(false);

		passwordInputView.addTextChangedListener(new ButtonEnableTextWatcher(this, passwordInputView, confirmButton));
	}

	/**
	 * Shows the style-11 password dialog. A null or empty message uses the default security-check
	 * hint; any other message, such as a server error, is drawn in the c_FF0000 color.
	 */
	final void showWrongPasswordDialog(String message) {
		String hintText;
		if (TextUtils.isEmpty(message)) {
			hintText = "您使用了虚拟资产，请进行安全验证";
		} else {
			hintText = message;
		}
		this.wrongPasswordDialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle11(chargeActivity, "请输入支付密码", hintText, "忘记密码", new PasswordInputListener2(this));

		// Compares with the default hint text, so a server message identical to it would also keep
		// the normal color.
		if (!("您使用了虚拟资产，请进行安全验证".equals(hintText))) {
			this.wrongPasswordDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
		}
		this.wrongPasswordDialog.tipLayout.setOnClickListener(new OpenUrlOnClickListener(this));

		this.wrongPasswordDialog.setOnDismissListener(new HideKeyboardOnDismissListener(this));
		this.wrongPasswordDialog.show();
		// The keyboard runnable is posted with a delay of 500, after show() has been called.
		chargeActivity.post(new ShowKeyboardRunnable(this), 500);
	}
	/**
	 * Handles two results: code 200 brings back the coupon the user chose, and code 300 brings
	 * back the special-package position from openSpecialProductsPage. Any exception is caught and
	 * printed so a bad result cannot crash the tab.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 200) {
				if ((resultCode == Activity.RESULT_OK) && (data != null)) {
					// A null extra means the user chose no coupon: the label shows "未使用" and the
					// full face total is shown as the price.
					this.selectedCoupon = ((FlowDxqInfo) data.getParcelableExtra("selectCoupon"));
					StringBuilder text = new StringBuilder();
					phone_charge_coupon_content2.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
					if (this.selectedCoupon != null) {
						// The discount is cut to a whole number for display: 5.5 shows as
						// "-¥5.00".
						text.append("-¥" + (int) this.selectedCoupon.discount + ".00");
						phone_charge_coupon_content2.setTextColor(-905168);

						// The price is floored at zero: faceTotal 20 with discount 5 shows
						// "¥15.00", and discount 30 shows "¥0.00".
						double temp = this.faceTotal - this.selectedCoupon.discount;
						if (temp <= 0) {
							this.chargeActivity.setPrice(this.pageId, "¥0.00");
						} else {
							DecimalFormat df = new DecimalFormat("0.00");
							String pay = df.format(temp).toString();
							this.chargeActivity.setPrice(this.pageId, "¥" + pay);
						}
					} else {
						text.append("未使用");
						var df = new DecimalFormat("0.00");
						this.chargeActivity.setPrice(this.pageId, "¥" + df.format(this.faceTotal));
					}

					this.charge_coupon_layout.setEnabled(true);
					// The "N张可用" count and the chosen text are shown only when available coupons
					// exist; otherwise the row falls back to "0张可用" and "未使用".
					if ((this.availableCoupons != null) && (this.availableCoupons.size() > 0)) {
						this.phone_charge_coupon_content1.setText(this.availableCoupons.size() + "张可用");
						this.phone_charge_coupon_content2.setText(text.toString());
					} else {
						this.phone_charge_coupon_content1.setText("0张可用");
						this.phone_charge_coupon_content2.setText("未使用");
					}
					this.phone_charge_coupon_content.setVisibility(View.GONE);
					this.phone_charge_coupon_content1.setVisibility(View.VISIBLE);
					this.phone_charge_coupon_content2.setVisibility(View.VISIBLE);

				}

			} else if (requestCode == 300) {
				if (data != null) {
					// -1 means no package was chosen on the special page.
					this.selectedSpecialIndex = data.getIntExtra("chooseZiPos", -1);

					// Clearing the package while the special slot was the selected face value
					// leaves no face value selected; choosing a package makes the special slot the
					// selected one.
					if ((this.selectedSpecialIndex == -1) && (this.selectedFaceIndex == this.specialIndex))
					{
						this.selectedFaceIndex = -1;
					}
					else if (this.selectedSpecialIndex!=-1)
					{
						this.selectedFaceIndex = this.specialIndex;
					}

					// Redraws the slots and the product row for the new choice and, for a package,
					// applies it as the order product.
					applySpecialSelection(this.selectedSpecialIndex);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Picks up the phone fragment's views if they were missing at creation, and reloads products
	 * for an 11-digit number when the tab switch flag is set; if the views are still missing it
	 * shows a system-error toast. It then handles a return from payment and a login that happened
	 * elsewhere.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if ((chargeActivity != null) && (chargeActivity.phoneFragment != null) && (this.phoneNumberEdit == null)) {
			this.phoneNumberEdit = chargeActivity.phoneFragment.phoneNumberEdit;
			this.areaText = chargeActivity.phoneFragment.addressValueView;
			this.carrierText = chargeActivity.phoneFragment.phoneRecordView;
			legacyProductList = chargeActivity.phoneFragment.phoneListView;
			if (((this.phoneNumberEdit != null) && (this.areaText != null) && (this.carrierText != null))) {

				String number = this.phoneNumberEdit.getText().toString().replaceAll(" ", "");
				if ((number.length() == 11) && (PhoneFlowChargeFragment.isTabSwitched)) {
					onPhoneNumberChanged(number);
				}
			} else {
				ToastUtils.showToastInCenter(chargeActivity, "系统异常，请退出应用重试");
			}
		}
		if ((this.phoneNumberEdit != null) && (this.areaText != null) && (this.carrierText != null)) {

			handlePayReturn();
			// Runs once per login change: loggedIn is set to true so later resumes do not refresh
			// again.
			if ((!loggedIn) && (LoginUser.hasLogin())) {
				loggedIn = true;
				showVirtualAndRefresh();
			}
		}
		// Keeps the phone fragment's own product list hidden while this tab is showing.
		if (this.legacyProductList != null) {
			this.legacyProductList.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes coupon and bean info after payment when a coupon or beans were used, because the
	 * server-side balances may have changed. It runs when returnedFromPay is still set, or when
	 * shouldRefreshVirtual was set to false in onSubmitOrderResponse.
	 */
	public void handlePayReturn() {
		if (((this.returnedFromPay) || (!(this.shouldRefreshVirtual)))) {
			this.returnedFromPay = false;
			Log.d("FlowChargeFragment", "return from pay page after use coupon or bean");
			if ((this.selectedCoupon != null) || ((this.phone_charge_bean_cb != null) && (this.phone_charge_bean_cb.isChecked()))) {
				Log.d("############", "refresh virtual view");
				refreshFavourableInfo();
			}
		}
	}
	@Override
	public void onStop() {
		Log.d("phone-charge-fragment", "onStop");
		super.onStop();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Keeps the host as a PhoneChargeActivity; any other host only logs, and chargeActivity stays
	 * null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.chargeActivity = ((PhoneChargeActivity) activity);
		} catch (ClassCastException e) {
			Log.d("FlowChargeFragment", "QBChargeFragment --> ClassCastException");
		}

	}

	/**
	 * Picks the default coupon: the largest discount that does not exceed faceTotal, preferring
	 * couponType 1 on a tie. Example with faceTotal 20 and coupons A(30, type 0), B(10, type 0),
	 * C(10, type 1): A is skipped, B replaces A because A exceeds 20, and C replaces B on the tie,
	 * so C is chosen.
	 */
	final void chooseBestCoupon() {
		// While usable beans are checked, the current coupon choice is left untouched.
		if ((this.phone_charge_bean_cb.isChecked()) && (this.beanState == 0)) {
			return;
		}
		this.selectedCoupon = null;
		this.couponUsable = true;
		if ((this.availableCoupons != null) && (this.availableCoupons.size() > 0)) {
			// The loop starts from the first coupon even if it is too large; the check inside
			// swaps it for the first coupon that fits.
			this.selectedCoupon = ((FlowDxqInfo) this.availableCoupons.get(0));
			for (FlowDxqInfo coupon : this.availableCoupons) {
				if (coupon.discount > this.faceTotal) {
					continue;
				}
				if (this.selectedCoupon.discount > this.faceTotal) {
					this.selectedCoupon = coupon;
				}
				if (coupon.discount > this.selectedCoupon.discount) {
					this.selectedCoupon = coupon;
				}
				else if ((coupon.discount == this.selectedCoupon.discount) && (this.selectedCoupon.couponType != 1) && (coupon.couponType == 1)) {
					this.selectedCoupon = coupon;
				}
			}
			// If every coupon exceeds the face total, the first one stays chosen; it is cleared
			// here and couponUsable becomes false, which makes updateCouponViews show "未使用".
			if (this.selectedCoupon.discount > this.faceTotal) {
				this.selectedCoupon = null;
				this.couponUsable = false;
			}
			// Remembers the automatic choice separately from selectedCoupon, which the coupon
			// picker may change later.
			this.autoCoupon = this.selectedCoupon;
		}
    }

	/**
	 * Draws the coupon row and sets payAmount from the chosen coupon. It unchecks the bean box, so
	 * beans and a coupon are never both applied from here. With usable beans already checked, it
	 * only resets the text color and returns.
	 */
	final void updateCouponViews(){
		phone_charge_coupon_content2.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
		if ((this.phone_charge_bean_cb.isChecked()) && (this.beanState == 0)) {
			return;
		}
		this.phone_charge_bean_cb.setChecked(false);
		String text = "";
		if ((this.allCoupons != null) && (this.allCoupons.size() > 0)) {
			if (this.selectedCoupon != null) {
				if (this.selectedCoupon.discount > this.faceTotal) {
					text = "";
				} else {
					// Shows the whole-number discount and lowers payAmount, floored at zero:
					// faceTotal 20 minus discount 5 gives 15.0.
					text = "-¥" + (int) this.selectedCoupon.discount + ".00";
					phone_charge_coupon_content2.setTextColor(-905168);
					try {
						double temp = this.faceTotal - this.selectedCoupon.discount;
						if (temp <= 0) {
							this.payAmount = 0.0;
						} else {
							this.payAmount = temp;
						}
					} catch (Exception e) {

					}
				}
			} else if ((this.selectedCoupon == null) && (!(this.couponUsable))) {
				text = "未使用";
			}
		}
		else
		{
			// With no coupons at all, the full face total is paid.
			this.payAmount = this.faceTotal;
			this.selectedCoupon = null;
		}
		// The coupon row stays clickable even when there is nothing to pick.
		this.charge_coupon_layout.setEnabled(true);
		if ((this.availableCoupons != null) && (this.availableCoupons.size() > 0)) {
			this.phone_charge_coupon_content1.setVisibility(View.VISIBLE);
			this.phone_charge_coupon_content1.setText(this.availableCoupons.size() + "张可用");
			this.phone_charge_coupon_content2.setText(text);
		} else {
			this.phone_charge_coupon_content1.setVisibility(View.GONE);
			// With no usable coupons, the row shows either "无可用" or the smallest spend needed, for
			// example quota 50.0 shows "满50元可用".
			if (this.lowestQuotaCoupon == null) {
				this.phone_charge_coupon_content2.setText("无可用");
			} else {
				this.phone_charge_coupon_content2.setText("满" + (int) this.lowestQuotaCoupon.quota + "元可用");
			}

		}
		this.phone_charge_coupon_content.setVisibility(View.GONE);
		this.phone_charge_coupon_content2.setVisibility(View.VISIBLE);
	}

	/**
	 * Draws the bean row for the given state. With no bean info the state is forced to 1, so case
	 * 2, which reads jdBeanInfo, is only reached when the info exists.
	 */
	private void updateBeanView(int beanState){
		if (this.jdBeanInfo == null) {
			this.phone_charge_bean_cb.setEnabled(false);
			beanState = 1;
		}
		// Recomputed before drawing, so the amount matches the current faceTotal.
		computeBeanAmount();
		// Disabled by default; only state 0 turns it back on.
		this.phone_charge_bean_cb.setEnabled(false);
		StringBuilder msg = new StringBuilder();
		switch (beanState) {
			case 0:
				this.phone_charge_bean_cb.setEnabled(true);
				this.charge_bean_layout.setEnabled(true);
				DecimalFormat df = new DecimalFormat("0.00");
				// Beans are turned into money at 100 to 1: 300 beans shows "3.00".
				String result = df.format(this.maxBeanAmount / 100.0F);
				if (this.phone_charge_bean_cb.isChecked()) {
					msg.append("可用").append("<font color='#f15353'>").append(this.maxBeanAmount)
							.append("</font>").append("京豆 抵").append("<font color='#f15353'>")
							.append(result).append("</font>").append("元");

					// Only a checked box lowers payAmount: faceTotal 10 with 300 beans gives 7.0.
					// An unchecked box keeps whatever updateCouponViews set.
					this.payAmount = (this.faceTotal - this.maxBeanAmount / 100.0);
				} else {
					msg.append("可用").append(this.maxBeanAmount).append("京豆 抵").append(result).append("元");
				}
				this.phone_charge_bean_content.setText(Html.fromHtml(msg.toString()));
				break;
		case 2: {
			this.charge_bean_layout.setEnabled(false);
			msg.append("充值").append(this.jdBeanInfo.minifaceAmount).append("M流量以上可使用");
			this.phone_charge_bean_content.setText(msg.toString());
		}
		break;
		case 3: {

			this.charge_bean_layout.setEnabled(false);
			msg.append("该业务使用京豆次数超过每日上限");
			this.phone_charge_bean_content.setText(msg.toString());
		}
		break;
		case 1: {
			this.charge_bean_layout.setEnabled(false);
			this.phone_charge_bean_content.setText("无可用");
		}
		break;
		}

	}

	/**
	 * Caps usable beans at the smaller of the balance and faceTotal×100×maxRate. Example:
	 * faceTotal 10 and maxRate 0.5 give a cap of 500; a balance of 300 gives 300. With no info or
	 * a zero total, the previous value is kept.
	 */
	private void computeBeanAmount() {
		if ((this.jdBeanInfo == null) || (this.faceTotal == 0)) {
			return;
		}
		int amount = this.jdBeanInfo.jingdouBanlance;
		// The cast drops the fraction, so the cap rounds down to whole beans.
		int temp = (int) (this.faceTotal * 100.0 * this.jdBeanInfo.maxRate);
		if (amount >= temp) {
			this.maxBeanAmount = temp;
		} else {
			this.maxBeanAmount = amount;
		}
	}

	/**
	 * Rebuilds the slot grid from faceProducts. Up to nine products, or eight when the address has
	 * a special package, fill slots from the left. Spare slots in the same row of three stay
	 * visible but blank and disabled, and rows past that are hidden. A face value is then
	 * auto-selected, and the special slot follows the last product.
	 */
	final void refreshValueButtons() {
		enableValueViews();
		boolean special = false;
		if (this.flowAddress != null) {
			special = this.flowAddress.havSpecial;
		}

		// Eight product slots when a special package exists, so the ninth is free for it.
		int count = 9;
		if (special) {
			count = 8;
		}
		if ((this.faceProducts != null) && (this.faceProducts.size() > 0))
		{
			this.charge_coupon_layout.setEnabled(true);
			this.charge_bean_layout.setEnabled(true);
			if (this.faceProducts.size() <= count) {
				count = this.faceProducts.size();
			}
			// totalCount adds the special slot: four products plus a special slot give 5, so six
			// slots are shown, slot index 4 becomes the special slot and index 5 stays blank.
			int totalCount = count;
			if (special) {
				totalCount += 1;
			}
			int i = 0;
			// First pass: every slot inside the needed rows is set to blank and disabled (state
			// 4), and the rest are hidden; the second pass fills the product slots.
			for (LinearLayout layout : this.valueLayouts) {
				i++;
				if (totalCount <= 3)
				{
					if (i <= 3) {
						setValueViewState(i - 1, 4);
					} else {
						layout.setVisibility(View.GONE);
					}
				}
				else if (totalCount <= 6)
				{
					if (i <= 6) {
						setValueViewState(i - 1, 4);
					} else {
						layout.setVisibility(View.GONE);
					}
				}
				else if (totalCount <= 9)
				{
					if (i <= 9) {
						setValueViewState(i - 1, 4);
					} else {
						layout.setVisibility(View.GONE);
					}
				}
				else
				{
					layout.setVisibility(View.GONE);
				}
			}

			boolean selectFlag = false;
			i = 0;
			// Each product slot is shown, enabled, labelled through formatFaceAmount and given its
			// discount tag.
			for (i = 0; i < count; i++)
			{
				this.valueLayouts.get(i).setVisibility(View.VISIBLE);
				setValueViewState(i, 0);
				this.valueTexts.get(i).setText(formatFaceAmount(((FlowFaceProducts) this.faceProducts.get(i)).faceAmount));

				// Selection priority: first the slot whose amount equals the previously selected
				// face amount, then the first slot with amount 500, and otherwise slot 0.
				if ((this.selectedFaceAmount == ((FlowFaceProducts) this.faceProducts.get(i)).faceAmount) && (!(selectFlag)))
				{
					selectFaceValue(this.valueLayouts.get(i), i, 0);
					selectFlag = true;
				}

				if (((FlowFaceProducts) this.faceProducts.get(i)).havDiscount)
				{
					this.valueDiscountTags.get(i).setVisibility(View.VISIBLE);
				}
				else
				{
					this.valueDiscountTags.get(i).setVisibility(View.INVISIBLE);
				}

			}

            for (i = 0; i < count; i++) {
                if ((500 == this.faceProducts.get(i).faceAmount) && (!(selectFlag))) {
                    selectFaceValue((View) this.valueLayouts.get(i), i, 0);
                    selectFlag = true;
                }

            }
			if (!selectFlag) {
				selectFaceValue((View) this.valueLayouts.get(0), 0, 0);
            }
			if (special) {
				this.valueLayouts.get(count).setVisibility(View.VISIBLE);
				this.valueTexts.get(count).setText("特色特惠包");
				setValueViewState(count, 0);
				// Recorded so later code can tell the special slot from product slots by index.
				this.specialIndex = count;

				if ((this.flowAddress != null) && (this.flowAddress.havDiscount))
				{
					this.valueDiscountTags.get(count).setVisibility(View.VISIBLE);
				}
				else
				{
					this.valueDiscountTags.get(count).setVisibility(View.INVISIBLE);
				}
			}
		}
		else
		{
			applySelectedProduct();
		}
	}

	/**
	 * Turns the current selection into order state (price, sku, discount flag, sales sign, usage
	 * area, faceTotal and payAmount) and enables submit. With an incomplete selection or a bad
	 * number it shows ¥0.00 and disables submit. It also reports number and carrier problems as
	 * toasts.
	 */
	final void applySelectedProduct() {
		if (this.phoneNumberEdit != null) {
			String number = this.phoneNumberEdit.getText().toString().replaceAll(" ", "");

			// Before the address loads, the toasts cover an empty number, a length other than 11,
			// or an 11-digit number while the network is up.
			if (!(this.addressLoaded)) {
				if (TextUtils.isEmpty(number)) {
					ToastUtils.shortToast("充值号码不能为空");
				} else if ((!(TextUtils.isEmpty(number))) && (number.length() != 11)) {
					ToastUtils.shortToast("请输入正确号码");
				} else if ((!(TextUtils.isEmpty(number))) && (number.length() == 11) && (NetUtils.isNetworkAvailable())) {
					ToastUtils.shortToast("网络不给力，请稍后再试");
				}
			}

			// An 11-digit number with no products is unsupported: a null carrier code, code 3 or
			// codes 0 to 2 reset the slots and the coupon and bean rows; a toast shows only while
			// the network is available. The starting code -1 matches none of these.
			if (((this.faceProducts == null) || (this.faceProducts.size() <= 0)) && (!(TextUtils.isEmpty(number))) && (number.length() == 11)) {
				if (this.mutCode == null) {
					resetValueViews();
					clearCouponAndBean();
					if (NetUtils.isNetworkAvailable()) {
						ToastUtils.shortToast("流量充值暂不支持部分号码号段");
					}
				} else if (this.mutCode.intValue() == 3)
				{
					resetValueViews();
					clearCouponAndBean();

					if (NetUtils.isNetworkAvailable()) {
						ToastUtils.shortToast("流量充值暂不支持京东通信号码");
					}

				}
				else if ((this.mutCode.intValue() == 0) || (this.mutCode.intValue() == 1) || (this.mutCode.intValue() == 2))
				{
					resetValueViews();
					clearCouponAndBean();
					if (NetUtils.isNetworkAvailable()) {
						ToastUtils.shortToast("流量充值暂不支持部分号码号段");
					}

				}
			}
			// Also needs the static productSelectedFlag to be set; selectFaceValue sets it for
			// normal slots.
			if ((selectedFaceIndex != -1) && ((selectedProductIndex != -1) || (selectedSpecialIndex != -1)) && (number.length() == 11) && (productSelectedFlag)) {
				// The special slot reads from specialProducts by selectedSpecialIndex and fixes
				// productAreaUsed at 2; other slots read the chosen row of the face value's
				// products. Each path returns quietly when its list is missing or too short.
				if (this.selectedFaceIndex == this.specialIndex) {
					if (this.specialProducts == null) {
						return;
					} else if (this.specialProducts.size() <= this.selectedSpecialIndex) {
						return;
					}
					this.price = this.specialProducts.get(this.selectedSpecialIndex).price;
					this.skuId = this.specialProducts.get(this.selectedSpecialIndex).skuId;
					if (this.specialProducts.get(this.selectedSpecialIndex).havDiscount)
					{
						this.productHasDiscount = 1;
					}
					else
					{
						this.productHasDiscount = 0;
					}

					// Negative sales signs are stored as 0, so the statistics code never has a
					// negative last field.
					this.salesSign = this.specialProducts.get(this.selectedSpecialIndex).salesSign;
					if (this.salesSign < 0) {
						this.salesSign = 0;
					}
					this.productAreaUsed = 2;
				}
				else
				{
					if (this.faceProducts == null) {
						return;
					} else if (this.faceProducts.size() <= this.selectedFaceIndex) {
						return;
					} else if (((FlowFaceProducts) this
							.faceProducts.get(this.selectedFaceIndex)).products == null) {
						return;
					} else if (((FlowFaceProducts) this.faceProducts.get(this.selectedFaceIndex)).products.size() <= this.selectedProductIndex) {
						return;
					}

					price = faceProducts.get(selectedFaceIndex).products.get(selectedProductIndex).price;
					skuId = faceProducts.get(selectedFaceIndex).products.get(selectedProductIndex).skuId;
					if (faceProducts.get(selectedFaceIndex).products.get(selectedProductIndex).havDiscount)
					{
						this.productHasDiscount = 1;
					}
					else
					{
						this.productHasDiscount = 0;
					}

					salesSign = faceProducts.get(selectedFaceIndex).products.get(selectedProductIndex).salesSign;
					if (this.salesSign < 0) {
						this.salesSign = 0;
					}
					this.productAreaUsed = faceProducts.get(selectedFaceIndex).products.get(selectedProductIndex).areaUsed;

				}
				// An unparsable price makes faceTotal 0, which also stops computeBeanAmount from
				// changing the bean amount.
				try {
					this.faceTotal = Double.parseDouble(price);
				} catch (Exception e) {
					this.faceTotal = 0.0;
				}
				// Starts from the full price; a later coupon and bean refresh may lower it.
				this.payAmount = this.faceTotal;
				this.selectedFaceAmountKey = String.valueOf(this.selectedFaceAmount);
				this.chargeActivity.submitButton.setEnabled(true);
				submitEnabled = true;
				// Logged-in users get a coupon and bean refresh, which redraws the price; other
				// users see the raw price string.
				if (LoginUser.hasLogin()) {
					refreshFavourableInfo();
					phone_charge_virtual_layout.setVisibility(View.VISIBLE);
				} else {
					chargeActivity.setPrice(pageId, "¥" +price);
				}
			}
			else
			{
				chargeActivity.setPrice(pageId, "¥0.00");
				chargeActivity.submitButton.setEnabled(false);
				submitEnabled = false;
			}
		}
	}

	/**
	 * Highlights one slot and records it. The special slot asks the server for packages. A normal
	 * slot sets the face index and amount, shows its price rows and sends a click statistic.
	 * selectedItem 2 keeps the current price-row index and is reported as 0; other values reset it
	 * to the first row.
	 */
	final void selectFaceValue(View selectedValue, final int selectedIndex, int selectedItem)
	{
		// Clears all nine before setting the chosen one, so only one slot is selected at a time.
		this.flow_charge_value_1.setSelected(false);
		this.flow_charge_value_2.setSelected(false);
		this.flow_charge_value_3.setSelected(false);
		this.flow_charge_value_4.setSelected(false);
		this.flow_charge_value_5.setSelected(false);
		this.flow_charge_value_6.setSelected(false);
		this.flow_charge_value_7.setSelected(false);
		this.flow_charge_value_8.setSelected(false);
		this.flow_charge_value_9.setSelected(false);

		this.valueLayouts.get(selectedIndex).setSelected(true);
		// The soft keyboard is toggled only when hideKeyboardOnSelect is true; it starts false
		// here.
		if (this.hideKeyboardOnSelect) {
			InputMethodManager inputMethodManager = (InputMethodManager) chargeActivity.getSystemService("input_method");
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		if (this.specialIndex == selectedIndex) {
			// The default label means no package has been chosen yet, so any old row or package
			// index is cleared; otherwise the slot shows a chosen package and stays the face
			// selection.
			if ("特色特惠包".equals(((TextView) this.valueTexts.get(this.specialIndex)).getText().toString())) {
				this.selectedProductIndex = -1;
				this.selectedSpecialIndex = -1;
			} else {
				this.selectedFaceIndex = this.specialIndex;
			}

			requestSpecialProducts();
		} else {
			// applySpecialSelection passes 2 so that reselecting a slot after leaving the special
			// page keeps the user's price row.
			if (selectedItem != 2) {
				this.selectedProductIndex = 0;
			}
			this.selectedFaceIndex = selectedIndex;
			productSelectedFlag = true;
			String statisticsCode = "";
            statisticsCode = ((TextView) this.valueTexts.get(selectedIndex)).getText().toString();

			if (((this.faceProducts != null) && (this.faceProducts.size() > selectedIndex))) {
				String discountStatus = "";
				if (this.faceProducts.size() > selectedIndex) {
					this.selectedFaceAmount = ((FlowFaceProducts) this.faceProducts.get(selectedIndex)).faceAmount;
					setProductList(((FlowFaceProducts) this.faceProducts.get(selectedIndex)).products);
					if (selectedItem == 2) {

						selectedItem = 0;
					}

					if ((((FlowFaceProducts) this.faceProducts.get(selectedIndex)).havDiscount)) {
						discountStatus = selectedItem + "_1";
					} else {
						discountStatus = selectedItem + "_0";
					}
				} else {
					discountStatus = "";
				}
				// Statistics label is "<slot text>_<item>_<discount>", for example "1G_0_1" for a
				// discounted 1G slot.
				JDMtaUtils.onClickWithPageId(this.chargeActivity, "DataCharge_DataAmountCheck", this.chargeActivity.getClass().getName(), statisticsCode + "_" + discountStatus, "Charge_HomeMain");
			}
		}
	}

	/**
	 * Sets the adapter's highlighted position before swapping the list, so the right row shows as
	 * chosen after notifyDataSetChanged.
	 */
	private void setProductList(List<FlowProducts> spareProducts) {
		this.productAdapter.selectedPosition = this.selectedProductIndex;
		this.productAdapter.setList(spareProducts);
		this.productAdapter.notifyDataSetChanged();
		ChargeRequestUtils.fitListViewHeight(this.productList);


		this.productList.setVisibility(View.VISIBLE);
	}




	/**
	 * Shows a megabyte amount. Multiples of 512 become gigabytes with at most one ".5": 1024 gives
	 * "1G", 1536 gives "1.5G", 2560 gives "2.5G". Anything else stays in MB, so 500 gives "500M".
	 */
	public static String formatFaceAmount(int faceAmount) {
		String faceAmountString = "" + faceAmount;

		// The whole part comes from integer division, and ".5" is added when the amount is an odd
		// multiple of 512.
		if (faceAmount % 512 == 0)
		{
			faceAmountString = "" + faceAmount / 1024;
			if (faceAmount % 1024 != 0)
			{
				faceAmountString += ".5";
			}
			faceAmountString += "G";
		}
		else
		{
			faceAmountString += "M";
		}

		return faceAmountString;
	}

	/**
	 * Shows the coupon and bean area and refreshes it from the server; used after login.
	 */
	final void showVirtualAndRefresh(){
		this.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
		refreshFavourableInfo();
	}

	/**
	 * Deselects and disables every slot, hides every discount tag and hides the product list. Slot
	 * visibility is left as it was.
	 */
	private void resetValueViews(){
		if (this.valueLayouts != null) {
			for (int i = 0; i < this.valueLayouts.size(); i++) {
				this.valueLayouts.get(i).setSelected(false);
				this.valueLayouts.get(i).setEnabled(false);
				this.valueTexts.get(i).setEnabled(false);
				this.valueAmountViews.get(i).setEnabled(false);
			}
		}

		if (this.valueDiscountTags != null) {
			for (int j = 0; j < this.valueDiscountTags.size(); j++) {
				this.valueDiscountTags.get(j).setVisibility(View.INVISIBLE);
			}
		}
		this.productList.setVisibility(View.GONE);
	}

	/**
	 * Enables every slot and hides all secondary amount texts; only applySpecialSelection shows
	 * one again, on the special slot.
	 */
	private void enableValueViews(){
		if (this.valueLayouts != null) {
			for (int i = 0; i < this.valueLayouts.size(); i++) {
				this.valueLayouts.get(i).setEnabled(true);
				this.valueTexts.get(i).setEnabled(true);
				this.valueAmountViews.get(i).setEnabled(true);

				this.valueAmountViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When shown, this refreshes coupon and bean info for a logged-in user, reloads products for
	 * an 11-digit number, and restores the price and submit state saved under the
	 * "lib_phone_charge_pric1" keys. When hidden, it hides the phone fragment's list and saves the
	 * submit state.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (this.chargeActivity != null) {
			PreferenceStore pref = PreferenceStore.getInstanceWithName(this.chargeActivity, PreferenceStore.mainPrefsName);
			if (!(hidden)) {
				if ((this.phoneNumberEdit != null) && (this.areaText != null) && (this.carrierText != null)) {
					if ((LoginUser.hasLogin()) && (this.phone_charge_virtual_layout != null) && (this.phone_charge_virtual_layout.getVisibility() == View.GONE)) {
						showVirtualAndRefresh();
						// The hidden-to-visible switch after a login also reloads the charge
						// records through PhoneFlowChargeFragment.
						PhoneFlowChargeFragment.queryChargeRecord("OnCreate",chargeActivity);
					} else if ((LoginUser.hasLogin()) && (this.phone_charge_virtual_layout != null) && (this.phone_charge_virtual_layout.getVisibility() == View.VISIBLE)) {
						refreshFavourableInfo();
					}

					String number = this.phoneNumberEdit.getText().toString().replaceAll(" ", "");
					if (number.length() == 11) {
						onPhoneNumberChanged(number);
					}
				}
				if ((this.chargeActivity != null) && (this.chargeActivity.submitButton != null)) {
					// The saved price defaults to "" and the saved submit flag defaults to false,
					// so a missing save leaves the button disabled.
					this.chargeActivity.setPrice(this.pageId, pref.getString("lib_phone_charge_pric1", ""));
					this.chargeActivity.submitButton.setEnabled(pref.getBoolean("lib_phone_charge_pric1_submit", false));
                    this.submitEnabled = pref.getBoolean("lib_phone_charge_pric1_submit", false);
				}
			} else {
				if (this.legacyProductList != null) {
					this.legacyProductList.setVisibility(View.GONE);
				}
				pref.putBoolean("lib_phone_charge_pric1_submit", this.submitEnabled);
			}
		}
	}

	/**
	 * Entry point for the activity's submit button. It briefly disables the button and logs the
	 * click. A user who is not logged in goes to login first. A coupon or beans lead to the
	 * password dialog, or to the exceed dialog when the coupon is larger than the face total;
	 * otherwise the order is submitted straight away.
	 */
	public void onSubmitClick(){
		if ((this.chargeActivity == null) || (this.chargeActivity.submitButton == null) || (this.phoneNumberEdit == null) || (this.areaText == null) || (this.carrierText == null)) {
			ToastUtils.showToastInCenter(this.chargeActivity, "系统异常，请退出应用重试");
			return;
		}

		// The button stays disabled until EnableButtonRunnable runs, posted with 2000.
		this.chargeActivity.submitButton.setEnabled(false);
		submitEnabled = false;
		this.chargeActivity.post(new EnableButtonRunnable(this), 2000);

		JDMtaUtils.onClickWithPageId(this.chargeActivity, "Recharge_DataChargetoPay", this.chargeActivity.getClass()
				.getName(), buildStatisticsCode() + "_" + this.skuId, "Charge_HomeMain");
		if (!(LoginUserBase.hasLogin()))
		{
			LoginUser.getInstance().executeLoginRunnable(this.chargeActivity, new PhoneChargeClickRunnable(this));
			return;
		}

		// A coupon only counts while its row is enabled, matching the checks in submitFlowOrder.
		if ((selectedCoupon != null && charge_coupon_layout.isEnabled()) || phone_charge_bean_cb.isChecked()) {
			// The exceed dialog is shown only without beans; with beans checked, the flow goes
			// straight to the password dialog.
			if ((this.selectedCoupon != null) && (this.faceTotal < this.selectedCoupon.discount) && (!(this.phone_charge_bean_cb.isChecked()))) {

				showCouponExceedDialog();
				return;
			}

			showPasswordDialog();
		} else {
			submitFlowOrder();
		}
	}

	/**
	 * 确保没有彩券、京豆信息时的名称与值均为初始状态
	 */
	private void clearCouponAndBean(){
		this.phone_charge_coupon_text.setTextColor(this.getResources().getColor(R.color.lib_game_charge_dark));
		this.phone_charge_bean_text.setTextColor(this.getResources().getColor(R.color.lib_game_charge_dark));
		this.phone_charge_coupon_content.setText("");
		this.phone_charge_coupon_content1.setText("");
		this.phone_charge_coupon_content1.setVisibility(View.GONE);
		this.phone_charge_coupon_content2.setText("");
		this.phone_charge_bean_content.setText("");
		this.phone_charge_bean_cb.setChecked(false);
		this.phone_charge_bean_cb.setEnabled(false);
		this.charge_coupon_layout.setEnabled(false);
		this.charge_bean_layout.setEnabled(false);
		this.phone_charge_coupon_array.setVisibility(View.GONE);
	}

	/**
	 * Applies a result from the special page. For -1 it reselects the remembered face slot keeping
	 * its row, restores the special slot's default look, and clears price and submit when no slot
	 * is left. For a package it labels the special slot with the package amount, shows it as the
	 * only price row, logs the choice and applies it.
	 */
	private void applySpecialSelection(int selectedIndex) {
		if (this.valueLayouts == null) {
			return;
		}

		if (selectedIndex == -1) {
			for (int i = 0; i < this.valueLayouts.size(); i++) {
				if (this.selectedFaceIndex == i) {
					this.valueLayouts.get(i).setSelected(true);
					// selectedItem 2 keeps the current price-row index so the earlier row stays
					// chosen.
					selectFaceValue(this.valueLayouts.get(i), i, 2);
				} else {
					this.valueLayouts.get(i).setSelected(false);
				}
			}

			resetSpecialButton();
			if (this.selectedFaceIndex == -1)
			{
				this.chargeActivity.setPrice(this.pageId,"¥0.00");
				// submitEnabled is not changed here, so the saved submit state may still read true
				// while the button is disabled.
				this.chargeActivity.submitButton.setEnabled(false);
				this.productList.setVisibility(View.GONE);
				clearCouponAndBean();
			}

		} else {
			String statisticsCode = "";
			// A position past the end of the package list is ignored.
			if ((this.specialProducts == null) || (this.specialProducts.size() <= this.selectedSpecialIndex)) {
				return;
			}
			if ((specialProducts.get(selectedSpecialIndex).havDiscount) && (this.valueDiscountTags != null) && (this.valueDiscountTags.size() > this.specialIndex))
			{
				this.valueDiscountTags.get(this.specialIndex).setVisibility(View.VISIBLE);
			}
			else if ((this.valueDiscountTags != null) && (this.valueDiscountTags.size() > this.specialIndex))
			{
				this.valueDiscountTags.get(this.specialIndex).setVisibility(View.INVISIBLE);
			}

			// The slot shows the package's amount as its main text and "特色特惠包" as the secondary
			// line, so selectFaceValue knows a package is chosen.
			if (this.valueLayouts.size() > this.specialIndex)
			{
				this.valueTexts.get(this.specialIndex).setText(formatFaceAmount(this.specialProducts.get(this.selectedSpecialIndex).faceAmount));
				this.selectedFaceAmount = this.specialProducts.get(this.selectedSpecialIndex).faceAmount;
				this.valueAmountViews.get(this.specialIndex).setVisibility(View.VISIBLE);
				this.valueAmountViews.get(this.specialIndex).setText("特色特惠包");
				statisticsCode = ((TextView) this.valueTexts.get(this.specialIndex)).getText().toString();
			}


			// The package is wrapped as a single FlowProducts row so the normal product adapter
			// can show it.
			List<FlowProducts> faceProgroducts = new ArrayList<FlowProducts>();
			FlowProducts product = new FlowProducts();


			product.price = this.specialProducts.get(this.selectedSpecialIndex).price;
			product.havDiscount = this.specialProducts.get(this.selectedSpecialIndex).havDiscount;
			product.salesDesc = this.specialProducts.get(this.selectedSpecialIndex).salesDesc;
			product.areaUsed = this.specialProducts.get(this.selectedSpecialIndex).areaUsed;
			product.effectDate = this.specialProducts.get(this.selectedSpecialIndex).effectDate;
			product.validDate = this.specialProducts.get(this.selectedSpecialIndex).validDate;
			product.availableCard = this.specialProducts.get(this.selectedSpecialIndex).availableCard;
			product.salesSign = this.specialProducts.get(this.selectedSpecialIndex).salesSign;
			// faceAmount is set to -1 on this wrapper row, unlike the rows built from
			// faceProducts.
			product.faceAmount = -1;

			faceProgroducts.add(product);
			setProductList(faceProgroducts);

			String tempDiscountStatus = "";
			if ((this.specialProducts.get(this.selectedSpecialIndex).havDiscount)) {
				tempDiscountStatus = "1_1";
			} else {
				tempDiscountStatus = "1_0";
			}
			JDMtaUtils.onClickWithPageId(this.chargeActivity, "DataCharge_DataAmountCheck", this.chargeActivity.getClass().getName(), statisticsCode + "_" + tempDiscountStatus, "Charge_HomeMain");
			// The package is applied only after the address has loaded.
			if (this.addressLoaded) {
				applySelectedProduct();
			}
		}
	}

	/**
	 * Restores the special slot to its default label, discount tag and hidden secondary line. It
	 * does nothing when there is no special slot or the loaded address has no special package.
	 */
	private void resetSpecialButton() {
		if (this.specialIndex == -1) {
			return;
		}

		if ((this.flowAddress != null) && (!(this.flowAddress.havSpecial))) {
			return;
		}

        if ((this.valueLayouts != null) && (this.valueLayouts.size() > this.specialIndex)) {
            this.valueTexts.get(this.specialIndex).setText("特色特惠包");
        }

        if ((this.flowAddress != null) && (this.flowAddress.havDiscount) && (this.valueDiscountTags != null) && (this.valueDiscountTags.size() > this.specialIndex)) {
            this.valueDiscountTags.get(this.specialIndex).setVisibility(View.VISIBLE);
        } else if ((this.valueDiscountTags != null) && (this.valueDiscountTags.size() > this.specialIndex)) {
            this.valueDiscountTags.get(this.specialIndex).setVisibility(View.INVISIBLE);
        }

        this.valueAmountViews.get(this.specialIndex).setVisibility(View.GONE);
    }

	/**
	 * Requests special packages for the area and carrier; when the area code is not numeric no
	 * request is sent and the tap does nothing.
	 */
	private void requestSpecialProducts(){
		if (ChargeRequestUtils.isNumeric(this.flowAddress.areaCode))
		{
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setHost(Configuration.getVirtualHost());
			httpSetting.setFunctionId("searchSpecialProduct");
			if (this.flowAddress != null) {
				// The area code is sent as an int after the numeric check passes.
				httpSetting.putJsonParam("areaCode",Integer.parseInt(this.flowAddress.areaCode));
				httpSetting.putJsonParam("mutCode",this.flowAddress.mutCode);
			}

			httpSetting.setNotifyUser(true);
			httpSetting.setEffect(1);
			ChargeRequestTask requestTask = new ChargeRequestTask(httpSetting, this.chargeActivity, this.requestCallback);
			requestTask.execute();
		}
	}

	/**
	 * Stores the packages and opens the selection page; an empty or missing field is handed to the
	 * page as whatever the parser returns.
	 */
	final void onSpecialProductsResponse(JSONObjectProxy response) {
		this.specialProducts = JDJSON.parseArray(response.optString("specialProducts"), SpecialFlowProducts.class);
		openSpecialProductsPage(this.specialProducts);
	}

	/**
	 * Logs the special-slot tap and opens the package page through the parent fragment with
	 * request code 300, passing the current choice under "chooseZiPos", the key read back in
	 * onActivityResult.
	 */
	private void openSpecialProductsPage(List<SpecialFlowProducts> products) {
		String discountStatus = "";
		// Status is "<tag>_<chosen>": a visible discount tag with no package chosen yet gives
		// "1_0".
		if ((this.valueDiscountTags != null) && (this.valueLayouts != null) && (this.valueDiscountTags.size() > this.specialIndex) && (this.valueLayouts.size() > this.specialIndex)) {
			if (this.valueDiscountTags.get(this.specialIndex).getVisibility() == View.VISIBLE) {
				discountStatus = "1";
			} else {
				discountStatus = "0";
			}

			if ("特色特惠包".equals(((TextView) this.valueTexts.get(this.specialIndex)).getText().toString())) {
				discountStatus += "_0";
			} else {
				discountStatus += "_1";
			}

		}

		JDMtaUtils.onClickWithPageId(this.chargeActivity, "ChargeHomeMain_DiscountPackage", getClass().getName(), discountStatus, "Charge_HomeMain");

		ArrayList<SpecialFlowProducts> tempList = (ArrayList<SpecialFlowProducts>) products;
		Intent intent = new Intent(this.chargeActivity, PhoneChargeSpecialFlowActivity.class);
		intent.putParcelableArrayListExtra("specialFlowProducts", tempList);

		intent.putExtra("chooseZiPos", this.selectedSpecialIndex);

		getParentFragment().startActivityForResult(intent, 300);
	}

	/**
	 * Called as the number is typed: all product data and selections are dropped at once. A
	 * partial or empty number also resets the price, submit state, slots and the coupon and bean
	 * rows; an 11-digit number keeps the view until new products arrive.
	 */
	public void onPhoneNumberInput(String number) {
		this.faceProducts = null;
		this.specialProducts = null;

		this.selectedFaceIndex = -1;
		this.selectedProductIndex = -1;
		this.selectedSpecialIndex = -1;
		this.specialIndex = -1;

		if ((this.chargeActivity != null) && (number != null) && (11 != number.length()) && (number.length() != 0)) {
			this.chargeActivity.setPrice(this.pageId, "¥0.00");
			this.chargeActivity.submitButton.setEnabled(false);
			submitEnabled = false;
			resetValueViews();
			clearCouponAndBean();
		} else if ((this.chargeActivity != null) && ((number == null) || (number.length() == 0))) {
			this.chargeActivity.setPrice(this.pageId, "¥0.00");
			this.chargeActivity.submitButton.setEnabled(false);
			submitEnabled = false;
			resetValueViews();
			clearCouponAndBean();
		}

		// While hidden, onHiddenChanged will not run again before showing, so the new submit state
		// is saved here for it to restore.
		if (this.hidden) {
			PreferenceStore pref = PreferenceStore.getInstanceWithName(this.chargeActivity, PreferenceStore.mainPrefsName);
			pref.putBoolean("lib_phone_charge_pric1_submit", this.submitEnabled);
		}
	}

	/**
	 * state为4时清空文字、显示并置为不可用，否则按state设置可见性并置为可用
	 * @param viewId
	 * @param state
     */
	private void setValueViewState(int viewId, int state){
		if ((this.valueLayouts == null) || (this.valueLayouts.size() <= viewId)) {
			return;
		}
		// State 4 makes a slot a blank, visible, disabled placeholder; any other value is used as
		// a visibility constant and enables the slot, so 0 shows it.
		if (state == 4)
		{
			this.valueTexts.get(viewId).setText("");
			this.valueLayouts.get(viewId).setVisibility(View.VISIBLE);
			this.valueLayouts.get(viewId).setEnabled(false);
		}
		else
		{
			this.valueLayouts.get(viewId).setVisibility(state);
            this.valueLayouts.get(viewId).setEnabled(true);
        }

	}
	/**
	 * Builds the statistics tag "<coupon>_<beans>_<discount>_<area>_<salesSign>". Example: a
	 * chosen coupon, beans unchecked, discount flag 1, area 2 and sales sign 0 give
	 * "已选中_off_1_2_0"; callers add "_" and the skuId.
	 */
	private String buildStatisticsCode(){
		String result = "";
		if (this.selectedCoupon != null) {
			result = "已选中";
		} else if ((this.availableCoupons != null) && (this.availableCoupons.size() > 0)) {
			result = "未使用";
		} else if ((this.unavailableCoupons != null) && (this.unavailableCoupons.size() > 0)) {
			result = "有不可用";
		} else {
			result = "无";
		}
		if (this.phone_charge_bean_cb.isChecked())
		{
			result = result + "_on";
		}
		else
		{
			result = result + "_off";
		}

		// The last three parts come from the product applied in applySelectedProduct and keep
		// their old values until another product is applied.
		result = result + "_" + this.productHasDiscount;

		result = result + "_" + this.productAreaUsed;

		result = result + "_" + this.salesSign;
		return result;
	}
}
