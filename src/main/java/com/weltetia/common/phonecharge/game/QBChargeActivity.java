/*
 * Runs the order-fill screen for Q-coin, game and mobile-game top-ups, driven by a SKU and a type
 * code (0, 1 or 4) read from the launching intent. The type code picks the form, the request flag
 * and the analytics prefix. onCreate wires the views, turns the intent price into integer cents
 * and requests the texts and the game detail. The game detail builds a stack of input and dropdown
 * rows whose top margins are tracked in running dp offsets and shifted when area rows are inserted
 * or removed. Pay info, coupon results and the bean checkbox update shared fields (totalPrice,
 * beanDeduction, couponDiscount, couponIds), which collectFormParams folds into payAmount and a
 * pay-mode list. submitOrder collects them again, sorts each row value into a top-level or
 * "customs" parameter and posts the order.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.core.common.util.PhoneChargeAmountFormatter;
import com.weltetia.common.phonecharge.model.CouponPageText;
import com.weltetia.common.phonecharge.model.CzInfoText;
import com.weltetia.common.phonecharge.model.DataLists;
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.common.phonecharge.model.FormsList;
import com.weltetia.common.phonecharge.model.GameDetail;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充Q币及游戏充值的填写订单页面
 * 通过qb_game_type区分充值类型，商品用skuId标识
 */
public class QBChargeActivity extends MyActivity {
	/**
	 * Alias of this activity, set in onCreate and passed to every listener and request built here;
	 * it is null until onCreate runs.
	 */
	QBChargeActivity self = null;

	/**
	 * beanInfoLoaded gates the bean recalculation after a coupon result. beanDeduction is in
	 * cents, computed as totalPrice * beanRatio / 100 and capped by balance and by the amount
	 * still to pay.
	 */
	boolean beanInfoLoaded=false;
	boolean beanTouched=false;
	int beanDeduction=0;
	boolean couponApplied=false;
	/**
	 * Comma-separated ids returned by the coupon picker. Its split count goes into the analytics
	 * string in submitOrder, and requestPayInfo clears it.
	 */
	String couponIds="";
	/**
	 * Rebuilt by collectFormParams as comma-joined mode codes with the trailing comma stripped,
	 * then sent as payMode.
	 */
	private String payModeCodes="";
	EditText qqInput = null;
	String prefix = "";
	private ArrayList<String> list = null;

	/**
	 * balance caps beanDeduction, and beanRatio is applied as a percentage of totalPrice; both are
	 * used only after beanInfoLoaded is true.
	 */
	int balance = 0;
	int beanRatio = 0;
	int beanLimit = 0;
	/**
	 * Holds "直充" or "卡密" once onPaymentTypeChanged runs. It starts empty, and updateSubmitState
	 * then skips every check and leaves the button enabled.
	 */
	String mType = "";
	Button submitButton = null;
	ArrayList<DxqInfos> couponList=null;
	/**
	 * findLowestQuotaCoupon scans couponCandidates. couponList only decides whether a
	 * zero-discount coupon result shows "未使用" and resets the coupon state.
	 */
	ArrayList<DxqInfos> couponCandidates=null;

	EditText countInput = null;
	int maxCount = 1;

	private String couponType = "";
	int gameType = 0; // 0 Q币直充 1 游戏直充 4 手游直充
	/**
	 * Fixed parameter names used by index. Indices 0 and 1 are account keys, and index 1 also
	 * carries the QQ number and the account suffix. Index 2 is the area key, whose value may be
	 * "area-server", and index 3 receives the server part.
	 */
	public static String[] paramKeys = {"permit", "username", "gamearea", "gamesrv", "accounttype", "chargetype", "gametype", "gameRole"};
	/**
	 * A row whose custom equals this value is sent as a top-level order parameter; any other
	 * custom value puts it inside the "customs" JSON object.
	 */
	private String defaultCustom = "0";
	private View line8View = null;
	private View line2View = null;
	private View line10View = null;
	private TextView accountText = null;
	RelativeLayout accountLayout = null;
	private TextView productTitleText = null;
	GameDetail gameDetail = null;
	/**
	 * Dynamic form rows in on-screen order. insertAreaLay and removeAreaLay assume this order
	 * matches the rows' top margins.
	 */
	ArrayList<View>layItems = new ArrayList<View>();
	private ScrollView scrollView = null;
	/**
	 * In dp. bindGameDetail adds baseTop to the 173 dp start to get layoutTop, which is handed to
	 * input rows as their scroll offset. layoutOffset is the top margin given to the next row.
	 */
	private int baseTop = 8;
	private int layoutTop = 0;
	private int layoutOffset = 0;

	boolean flagQw = false;
	// 软键盘是否弹出（SoftInputListener 设置），关闭密码框时据此收起键盘
	boolean hasExtraFlag = false;
	ArrayList<DataLists> areaList = new ArrayList<DataLists> ();

	private RelativeLayout contentLayout;
	private RelativeLayout layout;
	LinearLayout chargeBtnLayout;
	/**
	 * Static texts shared by all instances. Each dialog reads them with a null-and-empty check and
	 * falls back to built-in text.
	 */
	public static CzInfoText czInfo = null;
	public static CouponPageText couponPageText=null;
	LinearLayout virtualLayout;
	RelativeLayout couponLayout;
	RelativeLayout beanLayout;
	TextView couponTitleText;
	TextView beanTitleText;
	TextView couponContent1;
	TextView couponContent2;
	TextView beanContent;
	CheckBox beanCheckBox;
	Dialog passwordDialog;
	JDDialog jdDialog;
	TextView passwordWrongMessage;
	/**
	 * These two flags choose among the three dialogs in showPasswordDialog. virtualAssetUsed also
	 * decides pwdActive: 2 when set, otherwise 1.
	 */
	boolean safetyEnabled=false;
	boolean virtualAssetUsed=false;
	// 忘记密码/开通密码的链接文字，随支付信息（getGPPayInfo）更新
	String forgetPasswordText="";
	private String custom; // 各控件的custom，逗号拼接
	private String name; // 各控件的名称，逗号拼接
	/**
     * 订单号
     */
    long orderId;
	public boolean needRNForJingdou=false;
	public String realNameUrl;
	String skuId;
	String url;

	/**
	 * Handed to every dynamically created row so the row can call back into this activity.
	 */
	private ChargeActivityCallback layCallback = new ChargeActivityCallbackImpl(this);
	private AreaSrvSelectCallback areaCallback = new ChargeAreaCallbackImpl(this);
	String password="";
	String brandId="";
	/**
	 * The four comma lists keyNames, value, custom and name are built in one loop, so position j
	 * in each refers to the same row.
	 */
	private String keyNames; // 各控件的key，逗号拼接
	private String value; // 各控件的值，逗号拼接
	private String qqAccount;
	private String unitPrice;
	String buyNum;
	int totalPrice;
	/**
	 * All amounts are integer cents. payAmount is totalPrice less the bean and coupon deductions,
	 * clamped at 0.
	 */
	int payAmount;
	private int couponDiscount;
	private TextView priceView;
	TextView moneyView;
	EditText focusInput;
	SimpleDraweeView reduceButton;
	SimpleDraweeView plusButton;
	TextView deleteView;
	/**
	 * Unit price in cents as a decimal string. It is computed once in readIntentExtras and reused
	 * by refreshPrice and collectFormParams.
	 */
	private String priceInCents;

	/**
	 * Static entry point that rebuilds the given activity's form from a loaded game detail.
	 */
	static void access$10000(QBChargeActivity activity, GameDetail detail) {
		activity.bindGameDetail(detail);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_game_charge_qb_activity);
		// Must be assigned before setupTitleBar and initView, because the listeners they create
		// receive it.
		self = this;

		self.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		setupTitleBar();
		initView();
		// Runs after initView so the coupon and bean rows start blank and disabled until pay info
		// enables them.
		resetViews();
	}

	private void setupTitleBar() {
		((TextView)findViewById(com.weltetia.app.pay.R.id.titleText)).setText("填写订单");
		((ImageView)findViewById(com.weltetia.app.pay.R.id.title_back)).setOnClickListener(new TitleBackClickListener(self));
	}

	private void initView(){
		chargeBtnLayout = (LinearLayout)findViewById(R.id.charge_btn_lay);

		layout = (RelativeLayout)findViewById(R.id.qbcharge_resize_layout);
		layout.setOnClickListener(new NoOpClickListener(self));
		watchLayoutChange(layout);

		scrollView = (ScrollView)findViewById(R.id.qb_charge_scrollview);

		contentLayout = (RelativeLayout)findViewById(R.id.content_lay);
		productTitleText = (TextView)findViewById(R.id.lib_game_charge_text_1);
		accountText = (TextView)findViewById(R.id.lib_game_charge_account);
		accountLayout = (RelativeLayout)findViewById(R.id.lib_game_charge_account_rl);
		line8View = findViewById(R.id.line8);
		line2View = findViewById(R.id.lib_game_charge_line_2);
		line10View = findViewById(R.id.lib_game_charge_line_10);

		LocalBroadcastManager.getInstance(self);

		countInput = (EditText)findViewById(R.id.lib_game_charge_text_7);
		countInput.addTextChangedListener(new QBCountTextWatcher(self));
		countInput.setOnFocusChangeListener(new QBCountFocusChangeListener(self));

		reduceButton = (SimpleDraweeView)findViewById(R.id.lib_game_charge_reduce);
		reduceButton.setEnabled(false);
		reduceButton.setOnClickListener(new ReduceClickListener(self));

		plusButton = (SimpleDraweeView)findViewById(R.id.lib_game_charge_plus);
		plusButton.setEnabled(true);
		plusButton.setOnClickListener(new PlusClickListener(self));

		qqInput = (EditText)findViewById(R.id.lib_game_charge_input_qq);
		qqInput.setOnFocusChangeListener(new NumberFocusChangeListener(self));
		qqInput.setOnTouchListener(new NoopTouchListener(self));
		qqInput.addTextChangedListener(new NumberTextWatcher(self));

		virtualLayout=(LinearLayout)findViewById(R.id.phone_charge_virtual_layout);

		couponLayout = (RelativeLayout)findViewById(R.id.charge_coupon_layout);
		beanLayout = (RelativeLayout)(findViewById(R.id.charge_bean_layout));
		couponTitleText = (TextView)findViewById(R.id.phone_charge_coupon_text);
		beanTitleText = (TextView)findViewById(R.id.phone_charge_bean_text);
		couponContent1 = (TextView)findViewById(R.id.phone_charge_coupon_content1);
		couponContent2 = (TextView)findViewById(R.id.phone_charge_coupon_content2);
		beanContent = (TextView)(findViewById(R.id.phone_charge_bean_content));
		beanCheckBox = (CheckBox)findViewById(R.id.phone_charge_bean_cb);
		beanCheckBox.setOnCheckedChangeListener(new JingdouCheckChangeListener(self));

		// The coupon and bean section is shown only to logged-in users. This matches refreshPrice,
		// which asks the server for promotion prices only when logged in.
		if (!LoginUser.hasLogin()) {
		    virtualLayout.setVisibility(View.GONE);
		}else {
		    virtualLayout.setVisibility(View.VISIBLE);
		}

		priceView = (TextView)findViewById(R.id.price_value);
		deleteView = (TextView)findViewById(R.id.delete_click);
		deleteView.setOnClickListener(new ClearTextClickListener2(self));
		moneyView = (TextView)findViewById(R.id.fill_order_money);
		focusInput = (EditText)findViewById(R.id.txt_focus);
		submitButton = (Button)findViewById(R.id.submit_order);
		// Disabled here; the updateSubmitState call at the end of initView then re-evaluates it.
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(new PayClickListener(self));

		// Must follow the view lookups, because it writes into productTitleText, priceView and
		// moneyView.
		readIntentExtras();

		updateSubmitState();
	}

	final void refreshPrice(){
		// Logged-in users get the price from getPromotionPrice asynchronously. Otherwise the total
		// is unit cents times the count, e.g. 1250 × 3 = 3750.
		if(LoginUser.hasLogin()){
			requestPromotionPrice();
		}else{
			unitPrice=this.priceInCents;
			try {
				totalPrice = Integer.parseInt(unitPrice)*Integer.parseInt(countInput.getText().toString().trim());
			}catch (Exception e){
				ToastUtils.shortToast("系统错误，请重试");
			}
			payAmount=totalPrice;
			setPriceText("¥"+ChargeUtils.formatPrice(String.valueOf(payAmount)));
		}
	}

	@Override
	protected void onResume() {
		try{
			// Turns off the base page view so the page view below can carry a type-specific page
			// id.
			this.setUseBasePV(false);

			super.onResume();

			String pageID = "";
			// Type 0 maps to page id "1", type 1 to "2" and type 4 to "4"; any other type sends an
			// empty id.
			if (gameType == 0) {
				pageID = "1";
			} else if (gameType == 1) {
				pageID = "2";
			} else if (gameType == 4) {
				pageID = "4";
			}
			JDMtaUtils.sendPagePv(this, this, pageID, "QQGameCharge_HomeMain", shop_id);

			// Static flag shared with other screens. It is cleared once consumed, so pay info
			// reloads only on the first resume after the flag is set.
			if (PhoneChargeAmountFormatter.needRefreshPayInfo) {
				requestPayInfo();
				PhoneChargeAmountFormatter.needRefreshPayInfo = false;
			}
		}catch(Exception e){

		}
	}

	final void showPasswordDialog() {
		// A used virtual asset goes to the password input dialog. Otherwise, with safety enabled,
		// a password dialog opens whose confirm button follows the text field. Otherwise a dialog
		// offers to turn the password on, with button labels taken from czInfo when present.
		if(virtualAssetUsed){
			showPasswordInputDialog(null);
		}else if (safetyEnabled) {
			passwordDialog = new Dialog(self,R.style.lib_phone_secure_dialog);
			LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(DPIUtil.dip2px(304), LinearLayout.LayoutParams.WRAP_CONTENT);
			View view = LinearLayout.inflate(self, R.layout.phone_charge_safety_layout, null);
			passwordDialog.setContentView(view, params);
			passwordDialog.setCanceledOnTouchOutside(false);
			passwordDialog.show();
			EditText pwdEdit = (EditText)(view.findViewById(R.id.password_value));
			passwordWrongMessage=(TextView)(view.findViewById(R.id.password_wrong_message));
			if(czInfo!=null&&!TextUtils.isEmpty(czInfo.longPwdPayText))passwordWrongMessage.setText(czInfo.longPwdPayText);
			TextView forgetPassword=(TextView)(view.findViewById(R.id.forget_password));
			forgetPassword.setOnClickListener(new OpenUrlAndDismissClickListener(self));
			Button cancel = (Button) view.findViewById(R.id.cancel);
			cancel.setOnClickListener(new CloseDialogClickListener(self));
			Button confirm = (Button) view.findViewById(com.weltetia.app.pay.R.id.confirm);
			confirm.setOnClickListener(new ConfirmPasswordClickListener(self,pwdEdit));
			passwordDialog.setOnDismissListener(new DismissListener(self));
			// Starts disabled; EnableButtonTextWatcher toggles it as pwdEdit's text changes.
			confirm.setEnabled(false);
			pwdEdit.addTextChangedListener(new EnableButtonTextWatcher(self,pwdEdit,confirm));
		}else{
			View view = LinearLayout.inflate(this, R.layout.lib_phone_charge_nopassword_layout, null);
			passwordDialog = new Dialog(this,R.style.lib_phone_secure_dialog);
			LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(DPIUtil.dip2px(304), LinearLayout.LayoutParams.WRAP_CONTENT);
			passwordDialog.setContentView(view, params);
			passwordDialog.setCanceledOnTouchOutside(false);
			passwordDialog.show();
			passwordWrongMessage=(TextView)(view.findViewById(R.id.password_wrong_message));

			if(czInfo!=null&&!TextUtils.isEmpty(czInfo.nopenPwdPayText))passwordWrongMessage.setText(czInfo.nopenPwdPayText);
			
			Button cancel = (Button) view.findViewById(R.id.cancel);
			if(czInfo!=null&&!TextUtils.isEmpty(czInfo.pwdPayTemNotText))cancel.setText(czInfo.pwdPayTemNotText);
			else cancel.setText("暂不开启");
			cancel.setOnClickListener(new DismissDialogClickListener(self));
			Button confirm = (Button) view.findViewById(com.weltetia.app.pay.R.id.confirm);
			if(czInfo!=null&&!TextUtils.isEmpty(czInfo.pwdPayTemYesText))confirm.setText(czInfo.pwdPayTemYesText);
			else confirm.setText("去开启");
			confirm.setOnClickListener(new OpenUrlListener(self));
		}
	}

	final void showPasswordInputDialog(String message){
		// The default text also acts as a marker. Any other message, such as an error passed by a
		// caller, is shown in red. The default is replaced by czInfo.shortPwdPayText when that
		// text is set.
		String defaultMessage="您使用了虚拟资产，请进行安全验证";
		if(TextUtils.isEmpty(message))message=defaultMessage;
		jdDialog =JDDialogFactory.getInstance().createJdDialogWithStyle11(self, "请输入支付密码", message, "忘记密码", new PasswordInputListener2(self));
		if(!defaultMessage.equals(message)){
			jdDialog.messageView.setTextColor(self.getResources().getColor(com.weltetia.common.R.color.c_FF0000));
		}else if(czInfo!=null&&!TextUtils.isEmpty(czInfo.shortPwdPayText)){
			jdDialog.messageView.setText(czInfo.shortPwdPayText);
		}
		jdDialog.tipLayout.setOnClickListener(new OpenUrlClickListener(this));
		jdDialog.setOnDismissListener(new DialogDismissListener(this));
		jdDialog.show();
		// Shows the soft keyboard 500 ms after the dialog is shown.
		self.post(new SoftInputShower(self),500);
	}

	/**
	 * 根据条件判断提交按钮是否可点击
	 */
	final void updateSubmitState(){
		// Only direct top-up is checked. Type 0 needs a non-blank QQ number, and types 1 and 4
		// need every input row non-blank. Dropdown rows are never checked, and card-key mode
		// always enables the button.
		boolean flag=true;
		if(mType.equals("直充")) {
			if (gameType == 0 && qqInput.getText().toString().trim().length() == 0) {
				flag = false;
			}
			if (gameType == 1 || gameType == 4) {
				for (int i = 0; i < layItems.size(); i++) {
					if(layItems.get(i) instanceof GameCountEditLay) {
						GameCountEditLay tmp = (GameCountEditLay)layItems.get(i);
						if("".equals(tmp.getValue().trim())) flag = false;
					}
				}
			}
		}
		submitButton.setEnabled(flag);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		skuId = intent.getStringExtra("skuId");
		String pTitle = intent.getStringExtra("pTitle");
		// getDoubleExtra defaults to 0.0, so the string is at least "0.0" and the emptiness check
		// below always passes.
		priceInCents = String.valueOf(intent.getDoubleExtra("mCount", 0.0));
		if(!TextUtils.isEmpty(priceInCents)) {
			// Example: 12.5 gives 1200 + 5×10 = 1250 cents, and 9.99 gives 900 + 99 = 999. 3.456
			// gives 300 + 45 = 345, so digits past the second are cut, not rounded.
			String price[] = priceInCents.split("\\.");
			int priceTmp = 0;
			if (price.length == 1)
				priceTmp = Integer.parseInt(price[0]) * 100;
			else if (price.length == 2) {
				priceTmp = Integer.parseInt(price[0]) * 100;
				if (price[1].length() == 1) {
					priceTmp += Integer.parseInt(price[1]) * 10;
				} else if (price[1].length() == 2) {
					priceTmp += Integer.parseInt(price[1]);
				} else if (price[1].length() > 2) {
					priceTmp += Integer.parseInt(price[1].substring(0, 2));
				}
			}
			priceInCents = "" + priceTmp;
		}

		gameType = intent.getIntExtra("qb_game_type", 0);
		// totalPrice and payAmount start at one unit's price; the quantity is applied later by
		// refreshPrice.
		totalPrice = Integer.parseInt(priceInCents);
		payAmount = totalPrice;

		productTitleText.setText(pTitle);
		setPriceText("¥"+ChargeUtils.formatPrice(priceInCents));
		priceView.setText("¥"+ChargeUtils.formatPrice(priceInCents));
		// With no network, nothing is requested and no message is shown. With a network but no
		// skuId, only the toast appears.
		if(NetUtils.isNetworkAvailable()) {
			if(skuId!=null&&!"".equals(skuId)) {
				requestCzText();
				requestGameDetail(); //获得直充所需项和填充
			}else {
				ToastUtils.shortToast("网络在开小差，检查后再试吧");
			}
		}
	}

	final void onPaymentTypeChanged(String method, int position) {
		// Position -1 chooses by the method text: any text containing "卡密" means card key,
		// anything else means direct. Position 1 is card key and every other position is direct.
		// The account row is visible only for direct type 0.
		if(position == -1) {
			if (method.contains("卡密")) {
				mType = "卡密";
				line10View.setVisibility(View.GONE);
				accountText.setVisibility(View.GONE);
				accountLayout.setVisibility(View.GONE);
			} else {
				mType = "直充";
				if (gameType == 1||gameType == 4) {
					line10View.setVisibility(View.GONE);
					accountText.setVisibility(View.GONE);
					accountLayout.setVisibility(View.GONE);
				} else if (gameType == 0) {
					line10View.setVisibility(View.VISIBLE);
					accountText.setVisibility(View.VISIBLE);
					accountLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if(position == 1) {
			mType = "卡密";
			line10View.setVisibility(View.GONE);
			accountText.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
		} else {
			mType = "直充";
			if (gameType == 1||gameType == 4) {
				line10View.setVisibility(View.GONE);
				accountText.setVisibility(View.GONE);
				accountLayout.setVisibility(View.GONE);
			} else if (gameType == 0) {
				line10View.setVisibility(View.VISIBLE);
				accountText.setVisibility(View.VISIBLE);
				accountLayout.setVisibility(View.VISIBLE);
			}
		}
		// The maximum count is requested again on every payment-type change.
		requestMaxCount();
	}

	public void collectFormParams(){

		// For game types, the four lists are rebuilt from scratch; for type 0 they keep whatever
		// they held before. Values escape "%" before ",", so "a,b%" becomes "a%2Cb%25". Escaping
		// "%" first keeps the added "%2C" from being escaped again, and submitOrder decodes in the
		// reverse order.
		if (gameType == 1 || gameType == 4) { // 游戏列表和手游列表
			keyNames = "";
			value = "";
			custom = "";
			name = "";
			for (int i = 0; i < layItems.size(); i++) {
				if(layItems.get(i) instanceof GameAreaSrvSelecterLay) {
					GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay)layItems.get(i);
					keyNames += lay.selectedName + ",";
					value += lay.selectedValue.trim().replace("%", "%25").replace(",", "%2C") + ",";
					custom += lay.custom + ",";
					name += lay.getName() + ",";
				} else if(layItems.get(i) instanceof GameCountEditLay) {
					GameCountEditLay lay = (GameCountEditLay)layItems.get(i);
					keyNames += lay.inputKey + ",";
					value += lay.getValue().trim().replace("%", "%25").replace(",", "%2C") + ",";
					custom += lay.custom + ",";
					name += lay.getName() + ",";
				}
			}
		}

		payModeCodes="";
		qqAccount = qqInput.getText().toString().trim();
		unitPrice = priceInCents;
		buyNum = countInput.getText().toString().trim();
		// buyNum falls back to "1" when blank, so submitOrder never parses an empty count.
		if("".equals(buyNum.trim())) buyNum = "1"; // 数量为空时按1处理
		payAmount = totalPrice;
		// Example: totalPrice 1000, a checked bean deduction of 200 and a coupon discount of 300
		// give payAmount 500. payModeCodes becomes "5," + couponType + ",0," trimmed to end
		// without the comma. If the deductions reach 1200, payAmount clamps to 0 and the trailing
		// "0" code is omitted.
		if (beanLayout.isEnabled() && beanCheckBox.isEnabled() && beanCheckBox.isChecked()) {
			payAmount -= beanDeduction;
			payModeCodes+="5,";
		}
		if(couponDiscount!=0){
			payAmount -= couponDiscount;
			payModeCodes+=couponType+",";
		}
		if(payAmount<0) payAmount=0;
		if(payAmount>0) payModeCodes+="0,";
		if(payModeCodes.length()>0) payModeCodes=payModeCodes.substring(0,payModeCodes.length()-1);

		// The price text is refreshed only when the unit price is non-blank.
		if(!"".equals(unitPrice.trim()))
		setPriceText("¥"+ChargeUtils.formatPrice(String.valueOf(payAmount)));
	}

	private void requestCzText() {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("queryCzText");
		setting.setNotifyUser(false);
		setting.setListener(new ChargeHttpGroupListener(self));
		self.getHttpGroupaAsynPool().add(setting);
	}

	final void requestPayInfo(){
		// Clears all coupon and bean state and unchecks the box before collecting, so a new pay
		// info response starts from the full total.
		beanInfoLoaded=false;
		beanTouched=false;
		beanDeduction=0;
		couponDiscount=0;
		couponApplied=false;
		couponIds="";
		beanCheckBox.setChecked(false);
		collectFormParams();

		if(NetUtils.isNetworkAvailable() && skuId != null && !"".equals(skuId)) {
			HttpSetting setting = new HttpSetting();
			setting.setHost(Configuration.getVirtualHost());
			setting.setFunctionId("getGPPayInfo");
			setting.putJsonParam("skuId", skuId);
			setting.putJsonParam("appKey", "android");
			setting.putJsonParam("version", "1.10");
			// Each type sends its own rechargeFlag; any other type sends none.
			if(gameType==1) {
				setting.putJsonParam("rechargeFlag", "game");
			} else if(gameType==0) {
				setting.putJsonParam("rechargeFlag", "qq");
			} else if(gameType==4) {
				setting.putJsonParam("rechargeFlag", "shouGame");
			}
			setting.putJsonParam("orderPrice", ChargeUtils.formatPrice(String.valueOf(totalPrice)));
			setting.setEffect(1);
			setting.setListener(new ChargeHttpListener2(self));
			self.getHttpGroupaAsynPool().add(setting);
		}
	}

	final DxqInfos findLowestQuotaCoupon(){
		// The lowest quota wins, and ties keep the earlier entry because the comparison is strict.
		// Returns null when the candidate list is null or empty.
		DxqInfos result=null;
		if(couponCandidates!=null&&couponCandidates.size()>0){
			result=couponCandidates.get(0);
			for(DxqInfos item:couponCandidates){
				if(item.quota<result.quota) result=item;
			}
		}
		return result;
	}
	final void submitOrder() {
		// Builds the analytics string: the formatted total, then "_count_discount" for coupons or
		// "_0_0", then "_1_beans" or "_0_0". For example, couponIds "a,b" with a discount of 300
		// adds "_2_" plus the formatted 300.
		String dtParam=ChargeUtils.formatPrice(""+totalPrice);
		if(TextUtils.isEmpty(couponIds)) {
			dtParam+="_0_0";
		} else{
			dtParam+="_"+couponIds.split(",").length+"_"+ChargeUtils.formatPrice(""+couponDiscount);
		}
		String accountName="";
		// Collected again so payModeCodes, buyNum and the row lists reflect the screen at submit
		// time.
		collectFormParams();

		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("submitGPOrder");
		setting.putJsonParam("skuId", skuId);
		// A non-numeric count throws NumberFormatException here, before the request is queued.
		setting.putJsonParam("buyNum", Integer.parseInt(buyNum)); 		//购买数量
		setting.putJsonParam("payMode", payModeCodes);
		// The password is attached only when beans or a coupon are in use, and it is omitted if
		// encryptSafely returns empty.
		if(beanLayout.isEnabled()&&beanCheckBox.isEnabled()&&beanCheckBox.isChecked()
				||couponApplied){
			String tmp=ChargeUtils.encryptSafely(password);
			if(!TextUtils.isEmpty(tmp))setting.putJsonParam("payPwd", tmp); 		//安全验证密码
			if(beanLayout.isEnabled()&&beanCheckBox.isEnabled()&&beanCheckBox.isChecked()){
				setting.putJsonParam("useBean", beanDeduction);
				dtParam+="_1_"+beanDeduction;
			}else{
				dtParam+="_0_0";
			}
			if(couponApplied){
				setting.putJsonParam("couponIds", couponIds);
			}
		}else{
			dtParam+="_0_0";
		}
		// For direct Q-coin top-up, the QQ number is sent encrypted under paramKeys[1] and also
		// becomes the account suffix passed to the submit listener.
		if(gameType == 0 && mType.equals("直充")) {
			setting.putJsonParam(paramKeys[1], ChargeUtils.encryptSafely(qqAccount)); //充值账号
			accountName = "&account="+qqAccount;
		}
		// keyNames stays null until collectFormParams has run for a game type, so type 0 skips
		// this block.
		if(keyNames != null) {
			if((gameType == 4
					||gameType == 1)
					&&mType.equals("直充")) {
				try{
					JSONObject obj  = new JSONObject();
					// The four arrays are split in step, so index j is the same row in each.
					String keyList[] = keyNames.split(",");
					String valueList[] = value.split(",");
					for(int v = 0; v < valueList.length; v++) {
						valueList[v] = valueList[v].replace("%2C", ",").replace("%25", "%");
					}
					String customList[] = custom.split(",");
					String nameList[] = name.split(",");
					for(int j = 0; j < keyList.length; j++) {
						// gamerole和手机号码作为下单参数
						if("gamerole".equals(keyList[j]) || "手机号码".equals(nameList[j])) {
							// With the default custom, the value is sent top-level and encrypted;
							// otherwise it goes into customs in plain text.
							if(defaultCustom.equals(customList[j])) {
								setting.putJsonParam(keyList[j], ChargeUtils.encryptSafely(valueList[j]));
							} else {
								obj.put(keyList[j], valueList[j]);
							}
						} else if(paramKeys[2].equals(keyList[j])) { // 区服需要处理
							// A value like "1-3" from expandAreaList becomes gamearea "1" and
							// gamesrv "3". A value without "-" is sent whole as gamearea.
							String strs[] = valueList[j].split("-");
							if(strs != null && strs.length > 1) {
								if(defaultCustom.equals(customList[j])) {
									setting.putJsonParam(paramKeys[2], strs[0]); //gamearea--paramKeys[2] 区
									setting.putJsonParam(paramKeys[3], strs[1]); //gamesrv--paramKeys[3] 服
								} else {
									obj.put(paramKeys[2], strs[0]); //gamearea--paramKeys[2] 区
									obj.put(paramKeys[3], strs[1]); //gamesrv--paramKeys[3] 服
								}
							} else {
								if(defaultCustom.equals(customList[j])) {
									setting.putJsonParam(paramKeys[2], valueList[j]); //gamearea--paramKeys[2] 区+服
								} else {
									obj.put(paramKeys[2], valueList[j]); //gamearea--paramKeys[2] 区+服
								}
							}
						}
						// 账号也需要处理
						else if(paramKeys[0].equals(keyList[j]) || paramKeys[1].equals(keyList[j])) {
							// permit and username keys follow the same top-level or customs rule.
							// A username value also replaces accountName, overriding any earlier
							// value.
							if(defaultCustom.equals(customList[j])) {
								setting.putJsonParam(keyList[j], ChargeUtils.encryptSafely(valueList[j]));
							} else {
								obj.put(keyList[j], valueList[j]);
							}
							if(paramKeys[1].equals(keyList[j]))
							accountName = "&account="+valueList[j];
						}
						else {
							// Every other key is sent unencrypted, either top-level or in customs.
							if(defaultCustom.equals(customList[j])) {
								setting.putJsonParam(keyList[j], valueList[j]);
							} else {
								obj.put(keyList[j], valueList[j]);
							}
						}
					}
					// customs is sent only when at least one field was placed there.
					if(obj.length() != 0) {
						setting.putJsonParam("customs", obj);
					}
				} catch(JSONException jexception) {

				}
			}
		}
		if(virtualAssetUsed) {
			setting.putJsonParam("pwdActive", 2);
		} else {
			setting.putJsonParam("pwdActive", 1);
		}
		setting.putJsonParam("brandId", brandId);
		if(mType=="卡密") {
			setting.putJsonParam("type", 1);
		}else {
			setting.putJsonParam("type", 2);
		}
		setting.putJsonParam("appKey", "android");
		setting.putJsonParam("totalPrice", ""+totalPrice);
		setting.putJsonParam("version", "1.10");

		/*
			广告参数采集
		 */
		try {
			JSONObject advertJson = new JSONObject();
			if(!TextUtils.isEmpty(AdvertUtils.getAdvertSe())) {
				advertJson.put("se", AdvertUtils.getAdvertSe());
			}
			if(!TextUtils.isEmpty(AdvertUtils.getAdvertSi())) {
				advertJson.put("si", AdvertUtils.getAdvertSi());
			}
			if(!TextUtils.isEmpty(AdvertUtils.getMParam())) {
				advertJson.put("m_param", AdvertUtils.getMParam());
			}
			if(!TextUtils.isEmpty(AdvertUtils.getMParamTime())) {
				advertJson.put("m_paramTime", AdvertUtils.getMParamTime());
			}
			if(!TextUtils.isEmpty(AdvertUtils.getMParamTime())) {
				advertJson.put("jdvTime", AdvertUtils.getMParamTime());
			}
			if(advertJson.length() > 0) {
				setting.putJsonParam("appAdvertPoint", advertJson);
			}
		} catch(JSONException je) {

		}

		// Queued with a single attempt and handled by SubmitOrderListener, which receives the
		// account suffix.
		setting.setAttempts(1);
		setting.setEffect(1);
		setting.setListener(new SubmitOrderListener(self, accountName));
		self.getHttpGroupaAsynPool().add(setting);
		// The click event carries a type prefix ("1_", "2_" or "4_"), the skuId and dtParam; other
		// types send no event.
		if (gameType == 0) {
			String eventID = "QQGameChargePage_ChargetoPay";
			JDMtaUtils.onClickWithPageId(self.getBaseContext(), eventID, self.getClass().getName(), "1_" + skuId + "_" + dtParam, "QQGameCharge_HomeMain");
		} else if (gameType == 1) {
			String eventID = "QQGameChargePage_ChargetoPay";
			JDMtaUtils.onClickWithPageId(self.getBaseContext(), eventID, self.getClass().getName(), "2_" + skuId + "_" + dtParam, "QQGameCharge_HomeMain");
		} else if (gameType == 4){
			String eventID = "QQGameChargePage_ChargetoPay";
			JDMtaUtils.onClickWithPageId(self.getBaseContext(), eventID, self.getClass().getName(), "4_" + skuId + "_" + dtParam, "QQGameCharge_HomeMain");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception, including null data from a picker closed without a result, is swallowed
		// here.
		try {
			if (requestCode == 300) {
				// 优惠券选择结果
				couponIds = data.getStringExtra("couponids");
				// A zero discount resets couponApplied and payAmount only when couponList has
				// entries; otherwise they keep their earlier values.
				couponDiscount = data.getIntExtra("pay_youhui", 0);
				couponType = data.getStringExtra("payCouponType");
				couponContent2.setTextColor(self.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
				if (couponDiscount != 0) {
					couponApplied = true;
					payAmount = totalPrice - couponDiscount;
					couponContent2.setText("-¥" + ChargeUtils.formatPrice(""+couponDiscount));
					couponContent2.setTextColor(0xFFF23030);
				} else {
					if (couponList != null && couponList.size() > 0) {
						couponContent2.setText("未使用");
						payAmount = totalPrice;
						couponApplied = false;
					}
				}
				if (beanInfoLoaded) {
					// Example: totalPrice 1000 with ratio 20 gives 200. A balance of 150 caps it
					// to 150, and it is also capped by payAmount after the coupon. A result of 0
					// or less unchecks the box and disables the row.
					beanDeduction = (totalPrice * beanRatio) / 100;
					if (beanDeduction > balance) beanDeduction = balance;
					if (beanDeduction > payAmount) beanDeduction = payAmount;
					if (beanDeduction <= 0) {
						beanDeduction = 0;
						beanCheckBox.setChecked(false);
						beanLayout.setEnabled(false);
						beanContent.setText("无需使用京豆抵扣");
					} else {
						beanLayout.setEnabled(true);
						beanCheckBox.setEnabled(true);
						if (beanLayout.isEnabled() && beanCheckBox.isEnabled() && beanCheckBox.isChecked())
							payAmount -= beanDeduction;
						StringBuilder builder = new StringBuilder();
						// A checked box highlights both numbers with a font color through
						// Html.fromHtml; an unchecked one shows plain text.
						if (beanCheckBox.isChecked()) {
							builder.append("可用").append("<font color='#f15353'>").append(beanDeduction).append("</font>")
									.append("京豆").append(" 抵").append("<font color='#f15353'>")
									.append(ChargeUtils.formatPrice(String.valueOf(beanDeduction))).append("</font>").append("元");
						} else {
							builder.append("可用").append(beanDeduction).append("京豆").append(" 抵")
									.append(ChargeUtils.formatPrice(String.valueOf(beanDeduction))).append("元");
						}
						beanContent.setText(Html.fromHtml(builder.toString()));
					}
				}
				if (payAmount < 0) payAmount = 0;
				setPriceText("¥" + ChargeUtils.formatPrice(String.valueOf(payAmount)));
			} else if(requestCode == 400) {
				// The chosen area is written into the first row whose selectedName is the area
				// key; later rows are not touched.
				String areaSrvName = data.getStringExtra("areaSrvName");
				String areaSrvId = data.getStringExtra("areaSrvId");
				for(int k = 0; k < layItems.size(); k++) {
					if(layItems.get(k) instanceof GameAreaSrvSelecterLay) {
						if(paramKeys[2].equals(((GameAreaSrvSelecterLay)layItems.get(k)).selectedName)) {
							GameAreaSrvSelecterLay lay = (GameAreaSrvSelecterLay)layItems.get(k);
							lay.setValue(areaSrvName);
							lay.selectedValue = areaSrvId;
							break;
						}
					}
				}
			}
		} catch(Exception ex) {
		}
	}

	private void requestGameDetail() {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getGameDetailBySkuId");
		setting.setEffect(1);
		setting.putJsonParam("skuId", skuId);
		setting.putJsonParam("appKey", "android");
		setting.setListener(new PayInfoListener(self));
		self.getHttpGroupaAsynPool().add(setting);
	}

	final void bindGameDetail(GameDetail detail) {
		// Old rows are removed from contentLayout before the list is replaced, so a new detail
		// does not stack on top of the previous form.
		line2View.setVisibility(View.GONE);
		line8View.setVisibility(View.VISIBLE);

		for(int k = 0; k < layItems.size(); k++) {
			contentLayout.removeView(layItems.get(k));
		}
		// 处理直充数据的结果
		layoutTop = baseTop + 173;
		// The first row gets a 173 dp margin and a scroll offset of 173 + baseTop = 181.
		layoutOffset = 173;
		layItems = new ArrayList<View> (); // 需要清空
		ArrayList<FormsList> elements = detail.form;
		for(int k = 0; k < elements.size(); k++) {
			addFormItem(elements.get(k));
		}
	}

	private void addFormItem(FormsList item) {
		// Type 1 adds an input row and type 2 adds a dropdown; other types and null items add
		// nothing.
		if(item == null) return;
		if(item.type == 1) { // 输入框
			GameCountListLay listLay = new GameCountListLay(self);
			GameCountEditLay gameLay = new GameCountEditLay(self, scrollView, listLay, layCallback);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, ChargeUtils.dipToPx(self, layoutOffset), 0, 0);
			gameLay.extraOffset = layoutOffset;
			gameLay.scrollOffsetDp = layoutTop;
			gameLay.setLayoutParams(lp);
			gameLay.regex = item.regex;
			gameLay.inputKey = item.name;
			gameLay.setTitleAndHint(item.label, "请输入"+item.label);
			gameLay.custom = item.custom;
			contentLayout.addView(gameLay);
			layItems.add(gameLay);
			// Compound assignment on an int narrows 47.5, so the offset goes 173 → 220 → 267.
			layoutTop += 47.5f;
			layoutOffset += 47.5f;
		} else if(item.type == 2) { // 下拉选择框
			ArrayList<DataLists> list = item.data;

			GameAreaSrvSelecterLay gameLay = new GameAreaSrvSelecterLay(self, item.label, layItems, areaCallback, layCallback);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, ChargeUtils.dipToPx(self, layoutOffset), 0, 0);
			gameLay.dimAlpha = layoutOffset;
			gameLay.setLayoutParams(lp);
			gameLay.selectedName = item.name;
			gameLay.setName(item.label);
			gameLay.setDataList(list);
			gameLay.levelType = 0;
			// A non-empty list preselects its first entry, both as the shown text and as
			// selectedValue.
			if(list != null && list.size() > 0) {
				gameLay.setValue(list.get(0).v);
				gameLay.selectedValue = list.get(0).k;
			}
			gameLay.custom = item.custom;
			gameLay.updateArrow(item.name);
			contentLayout.addView(gameLay);
			layItems.add(gameLay);
			layoutTop += 47.5f;
			layoutOffset += 47.5f;

			// For the area key, the list is flattened into area-server pairs that replace the data
			// and the preselection, and areaList keeps them. For other keys, the nested form of
			// the first option is added recursively, so dependent dropdowns stack below one
			// another.
			if(list != null && list.size() > 0) {
				if(paramKeys[2].equals(item.name)) { // 处理区服：区和服合并为一级列表
					list = expandAreaList(list);
					gameLay.setName("游戏区服");
					gameLay.setDataList(list);
					gameLay.setValue(list.get(0).v);
					gameLay.selectedValue = list.get(0).k;
					areaList = list;
				} else {
					addFormItem(list.get(0).element);
				}
			}
		}
	}

	/**
	 * Flattens two levels. Example: an entry with k "1" whose nested data has k "3" and "4" yields
	 * k "1-3" and "1-4", with v joined the same way. Entries with no nested element or no nested
	 * data are added as the same object. Returns null for null input.
	 */
	public static ArrayList<DataLists> expandAreaList(ArrayList<DataLists> item) {
		if(item != null) {
			ArrayList<DataLists> result = new ArrayList<DataLists> ();
			DataLists tmp = null;
			for(int k = 0; k < item.size(); k++) {
				if(item.get(k).element != null) {
					ArrayList<DataLists> list = item.get(k).element.data;
					if(list != null) {
						for (int j = 0; j < list.size(); j++) {
							tmp = new DataLists();
							tmp.k = item.get(k).k + "-" + list.get(j).k;
							tmp.v = item.get(k).v + "-" + list.get(j).v;
							tmp.element = null;
							result.add(tmp);
						}
					} else {
						result.add(item.get(k));
					}
				} else {
					result.add(item.get(k));
				}
			}
			return result;
		}
		return null;
	}

	// 在指定位置插入区服选择控件，其后的控件下移47.5dp
	final void insertAreaLay(GameAreaSrvSelecterLay lay, int area_position) {
		// 下面的控件都需要Refresh margin-top
		for(int k = area_position; k < layItems.size(); k++) {
			// Every row from area_position on moves 47.5 dp lower and is re-added with new params.
			// The new row is then added and placed at area_position in the list.
			if(layItems.get(k) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay tmp = (GameAreaSrvSelecterLay)layItems.get(k);
				contentLayout.removeView(tmp);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, ChargeUtils.dipToPx(self, tmp.dimAlpha+47.5f), 0, 0);
				tmp.dimAlpha += 47.5f;
				tmp.setLayoutParams(lp);
				contentLayout.addView(tmp);
			} else if(layItems.get(k) instanceof GameCountEditLay) {
				GameCountEditLay tmp = (GameCountEditLay)layItems.get(k);
				contentLayout.removeView(tmp);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, ChargeUtils.dipToPx(self, tmp.extraOffset+47.5f), 0, 0);
				tmp.extraOffset += 47.5f;
				tmp.setLayoutParams(lp);
				contentLayout.addView(tmp);
			}
		}
		contentLayout.addView(lay);
		layItems.add(area_position, lay);
	}

	final void removeAreaLay(GameAreaSrvSelecterLay item) {
		// area_position starts past the end, so nothing shifts until the target row, matched by
		// selectedName, is found. Every row after it moves up 47.5 dp, then the target is removed
		// from the view and the list.
		int area_position = layItems.size();
		for(int k = 0; k < layItems.size(); k++) {
			if(layItems.get(k) instanceof GameAreaSrvSelecterLay) {
				GameAreaSrvSelecterLay tmp = (GameAreaSrvSelecterLay)layItems.get(k);
				if(item.selectedName.equals(tmp.selectedName)) {
					area_position = k;
				}
				if(k > area_position) { // 假如之前没出现 目标 id，则不处理
					contentLayout.removeView(tmp);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, ChargeUtils.dipToPx(self, tmp.dimAlpha-47.5f), 0, 0);
					tmp.dimAlpha -= 47.5f;
					tmp.setLayoutParams(lp);
					contentLayout.addView(tmp);
				}
			} else if(layItems.get(k) instanceof GameCountEditLay) {
				GameCountEditLay tmp = (GameCountEditLay)layItems.get(k);
				if(k > area_position) { // 假如之前没出现 目标 id，则不处理
					contentLayout.removeView(tmp);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, ChargeUtils.dipToPx(self, tmp.extraOffset-47.5f), 0, 0);
					tmp.extraOffset -= 47.5f;
					tmp.setLayoutParams(lp);
					contentLayout.addView(tmp);
				}
			}
		}
		contentLayout.removeView(item);
		layItems.remove(item);
	}

	private void requestMaxCount() {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getMaxCount");
		setting.putJsonParam("skuId", skuId);
		setting.putJsonParam("appKey", "android");
		setting.setEffect(1);
		setting.setListener(new ChargeActivityHttpListener(self));
		self.getHttpGroupaAsynPool().add(setting);
	}

	final void requestPromotionPrice(){
		HttpSetting setting=new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getPromotionPrice");
		setting.putJsonParam("skuId",skuId);
		// The current count text is sent as num, unparsed.
		setting.putJsonParam("num", countInput.getText().toString().trim());
		setting.setEffect(1);
		setting.setListener(new ChargeInfoHttpListener(self));
		self.getHttpGroupaAsynPool().add(setting);
	}

	final void resetOtherCounts(String except){
		// Clears every input row except the one whose inputKey equals except; dropdowns are
		// untouched.
		for(int i = 0; i < layItems.size(); i++)
			if(layItems.get(i) instanceof GameCountEditLay && !except.equals(((GameCountEditLay)layItems.get(i)).inputKey))
				((GameCountEditLay)layItems.get(i)).clear();
	}

	final void setPriceText(String text){
		// The width is the text's measured width capped at 200 dp. If measuring throws, the full
		// 200 dp is used.
		int maxWidth=DPIUtil.dip2px(200);
		try{
			TextPaint paint=moneyView.getPaint();
			int tmpWidth=(int)paint.measureText(text);
			if(tmpWidth<=maxWidth) maxWidth=tmpWidth;
		}catch(Exception e){}
		moneyView.setWidth(maxWidth);
		moneyView.setText(text);
		moneyView.setVisibility(View.VISIBLE);
	}

	private void resetViews(){
		couponTitleText.setTextColor(self.getResources().getColor(R.color.lib_game_charge_dark));
		beanTitleText.setTextColor(self.getResources().getColor(R.color.lib_game_charge_dark));
		couponContent1.setText("");
		couponContent1.setVisibility(View.GONE);
		couponContent2.setText("");
		beanContent.setText("");
		// Coupon and bean controls stay disabled until pay info or a coupon result enables them.
		couponLayout.setEnabled(false);
		beanLayout.setEnabled(false);
		beanCheckBox.setEnabled(false);
	}

	private void watchLayoutChange(RelativeLayout layout){
		final RelativeLayout tmpLayout=layout;
		// The same layout is both observed and passed to the listener.
		tmpLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(self,tmpLayout));
	}
}
