/*
 * Confirms a QB or game-card charge before payment. onCreate reads the order details from the
 * launching Intent, fills the summary views and, when the network is up, queues a getQRecgPayInfo
 * request. The confirm button hands off to a login-guarded callback. The static helpers
 * requestQRecgPay, checkPayPwd and submitQRecgOrder each build an HttpSetting from the activity's
 * fields and queue it on activityRef's async pool, with a listener that holds the activity.
 * gameType chooses which Intent extras are read and whether game parameters are shown and
 * submitted, and payMode 50 adds the DES-encrypted password and the bean amount to the order.
 */
package com.weltetia.common.gamecharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class QBChargeConfirmActivity extends MyActivity implements
		View.OnClickListener {
	/**
	 * Set to this in onCreate; the static request helpers reach the HTTP pool through it, so none
	 * of them may run before onCreate.
	 */
	QBChargeConfirmActivity activityRef = null;
	private ImageView pwdLayoutIcon = null;
	private RelativeLayout pwdLayout = null;
	private Button confirmButton = null;
	// 游戏充值下单时允许提交的参数名
	public static String[] ORDER_PARAM_NAMES = { "permit", "username", "gamearea", "gamesrv",
			"accounttype", "chargetype", "gametype" };
	// 0表示QB充值，1表示游戏点卡充值
	int gameType = 0;
	// 支付方式，为50时提交加密后的密码
	int payMode = 0;
	// QB
	private String chargeType;
	private String chargeMoney;
	/**
	 * Display price text; onCreate derives priceFen from it by dropping the first character and
	 * the decimal point.
	 */
	private String chargeMoneyText;
	// game
	String selNames;
	/**
	 * Comma-separated display titles for the game parameters, paired by index with showValueList
	 * in showSelectViews.
	 */
	private String nameList;
	/**
	 * Comma-separated values paired by index with selNames when the order is submitted.
	 */
	String valueList;
	private String showValueList;

	String userName;
	private TextView tipView;
	private LinearLayout infoLayout;
	private TextView userNameView;
	private TextView typeView;
	private TextView moneyView;
	private TextView moneyTextView;
	String mobileNum;
	/**
	 * Order price in fen; requestQRecgPay sends it through ChargeUtils.formatPrice as orderPrice.
	 */
	int priceFen;
	TextView usedBeanView;
	TextView amountView;
	/**
	 * Starts equal to priceFen; amountView shows it and usedBeanView shows priceFen minus it.
	 */
	int priceFenCopy;
	/**
	 * Sent with the order only under payMode 50, and only when the password encrypted to a
	 * non-empty string.
	 */
	int useBean;
	EditText pwdEditText;
	private ImageView clearPwdButton;
	TextView bean1View;
	TextView bean2View;
	CheckBox agreeCheckBox;
	TextView bean3View;
	private TextView hintView;
	String orderId;
	String unusedStr;
	long unusedLong;

	/**
	 * Queues getQRecgPay for this order and price; QRecgPayListener receives the reply together
	 * with the activity.
	 */
	static void requestQRecgPay(QBChargeConfirmActivity activity, String orderId) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("getQRecgPay");
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.putJsonParam("orderPrice",
				ChargeUtils.formatPrice(String.valueOf(activity.priceFen)));
		httpSetting.putJsonParam("appid", "your_app_id");
		httpSetting.setEffect(1);
		httpSetting.setListener(new QRecgPayListener(activity));
		activity.activityRef.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Sends the MD5 hex digest of the typed password rather than the text itself;
	 * CheckPayPwdListener handles the reply.
	 */
	static void checkPayPwd(QBChargeConfirmActivity activity) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("checkPayPwd");
		httpSetting.putJsonParam("", jd.wjlogin_sdk.util.Md5Util
				.md5Hex(activity.pwdEditText.getText().toString()));
		httpSetting.setEffect(1);
		httpSetting.setListener(new CheckPayPwdListener(activity));
		activity.activityRef.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Builds the final order request from the activity's current fields; buyNum is fixed at 1.
	 */
	static void submitQRecgOrder(QBChargeConfirmActivity activity) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("submitQRecgOrder");
		httpSetting.putJsonParam("", activity.orderId);
		httpSetting.putJsonParam("buyNum", 1);
		httpSetting.putJsonParam("mobileNum", activity.mobileNum);
		httpSetting.putJsonParam("payMode", activity.payMode);
		// If encryption fails, encryptPwd returns an empty string, and then neither the password
		// nor useBean is added.
		if (activity.payMode == 50) {
			String encryptStr = activity.encryptPwd(activity.pwdEditText
					.getText().toString());
			if (!TextUtils.isEmpty(encryptStr)) {
				httpSetting.putJsonParam("", encryptStr);
				httpSetting.putJsonParam("useBean", activity.useBean);
			}
		}
		// QB orders carry the account name, while game orders carry the filtered game parameters
		// instead.
		if (activity.gameType == 0) {
			httpSetting.putJsonParam("username", activity.userName);
		}
		// 只提交允许的游戏参数
		if (activity.selNames != null && activity.gameType == 1) {
			// Both lists are split on commas and paired by index, so valueList needs at least as
			// many entries as selNames. For example, selNames "gamearea,level" with valueList
			// "2,9" sends only gamearea=2, because level is not in ORDER_PARAM_NAMES.
			String[] selNameArray = activity.selNames.split(",");
			String[] valueArray = activity.valueList.split(",");
			for (int i = 0; i < selNameArray.length; i++) {
				for (int j = 0; j < ORDER_PARAM_NAMES.length; j++) {
					if (ORDER_PARAM_NAMES[j].equals(selNameArray[i])) {
						httpSetting.putJsonParam(selNameArray[i], valueArray[i]);
					}
				}
			}
		}
		httpSetting.putJsonParam("appKey", "android");
		httpSetting.setEffect(1);
		httpSetting.setListener(new SubmitOrderListener(activity));
		activity.activityRef.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Reads the Intent, fills the views, starts the pay-info request and hides the password area;
	 * both charge types derive priceFen the same way.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamecharge_qb_confirm);
		activityRef = this;
		// 头部backButton
		ImageView backBtn = (ImageView) findViewById(R.id.back);
		setTitleBack(backBtn);
		// 头部定制标题子控件
		TextView centerTV = (TextView) findViewById(R.id.myTitle_CustomTitle);
		centerTV.setText("");

		Intent intent = this.getIntent();
		// Any value other than 1 is handled as a QB charge.
		gameType = intent.getIntExtra("qb_game_type", 0);
		// get info from intent
		if (gameType == 1) {

			userName = intent.getStringExtra("GameName");
			chargeMoney = intent.getStringExtra("GameMoney");
			chargeMoneyText = intent.getStringExtra("GameMoney1");
			mobileNum = intent.getStringExtra("GamePhone");
			orderId = intent.getStringExtra("");

			Float.parseFloat(chargeMoneyText.substring(1,
					chargeMoneyText.length()));
			// Drops the first character and the dot and parses the rest as fen, so "¥10.00"
			// becomes 1000. The result is in fen only when the text has exactly two decimals, and
			// a non-numeric remainder throws NumberFormatException.
			priceFen = Integer.parseInt(chargeMoneyText.substring(1,
					chargeMoneyText.length()).replace(".", ""));
			priceFenCopy = priceFen;
			selNames = intent.getStringExtra("selname");
			nameList = intent.getStringExtra("name");
			valueList = intent.getStringExtra("value");
			showValueList = intent.getStringExtra("showvalue");
		} else {
			userName = intent.getStringExtra("QBName");
			chargeType = intent.getStringExtra("QBType");
			chargeMoney = intent.getStringExtra("QBMoney");
			chargeMoneyText = intent.getStringExtra("QBMoney1");
			mobileNum = intent.getStringExtra("QBPhone");
			orderId = intent.getStringExtra("");
			// Same fen derivation as in the game branch.
			priceFen = Integer.parseInt(chargeMoneyText.substring(1,
					chargeMoneyText.length()).replace(".", ""));
			priceFenCopy = priceFen;
		}

		tipView = (TextView) findViewById(R.id.qb_tip);
		tipView.setText("");
		infoLayout = (LinearLayout) findViewById(R.id.qb_confirm_qbinfo);
		// Shown here for every type; showSelectViews hides it again for game charges.
		infoLayout.setVisibility(View.VISIBLE);
		userNameView = (TextView) findViewById(R.id.gameCharge_qb_usernametext);
		typeView = (TextView) findViewById(R.id.qb_confirm_qbtype);
		moneyView = (TextView) findViewById(R.id.qb_confirm_money);
		moneyTextView = (TextView) findViewById(R.id.qb_confirm_money1);
		userNameView.setText(userName);
		typeView.setText(chargeType);
		moneyView.setText(chargeMoney);
		moneyTextView.setText(chargeMoneyText);

		// 显示密码输入框
		pwdLayout = (RelativeLayout) findViewById(R.id.fivebeanpasshistorymatchhistory);
		// 复选框
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(
				this));
		hintView = (TextView) findViewById(R.id.fivebeanpasshint);
		bean1View = (TextView) findViewById(R.id.fivebeanuserhint);
		bean2View = (TextView) findViewById(R.id.fivebeanqahint);
		bean2View.setOnClickListener(new TextClickListener(this));

		bean3View = (TextView) findViewById(R.id.agreement);
		// 可用金钻
		amountView = (TextView) findViewById(R.id.qb_total_amount);
		// 使用金钻
		usedBeanView = (TextView) findViewById(R.id.qb_use_bean);
		clearPwdButton = (ImageView) findViewById(R.id.clearFivePassword);
		clearPwdButton.setOnClickListener(new ImageClickListener(this));
		pwdEditText = (EditText) findViewById(R.id.five_user_bean_password);

		amountView.setText("" + ChargeUtils.formatPrice(String.valueOf(priceFenCopy)));

		// priceFen and priceFenCopy are still equal here, so this shows the formatted zero amount.
		usedBeanView
				.setText("" + ChargeUtils.formatPrice(String.valueOf(priceFen - priceFenCopy)));

		// 确认充值按钮
		confirmButton = (Button) findViewById(R.id.gameCharge_confirm);
		confirmButton.setOnClickListener(this);
		// Without a network only a toast appears and no pay-info request is queued; the rest of
		// the screen is still set up.
		if (!(NetUtils.isNetworkAvailable())) {
			ToastUtils.showToast(activityRef, "网络在开小差，检查后再试吧");
		} else {
			// The statistics event name depends on the charge type.
			if (gameType == 1) {
				ClickStatistics.onClick(activityRef.getBaseContext(),
						"GameCharge_GotoPay",
						activityRef.getClass().getName());
			} else {
				ClickStatistics.onClick(activityRef.getBaseContext(),
						"QBCharge_GotoPay",
						activityRef.getClass().getName());
			}
			// Asks for the payment info of orderId; QRecgPayInfoListener receives the reply.
			HttpSetting httpSettingHF = new HttpSetting();
			httpSettingHF.setFunctionId("getQRecgPayInfo");
			httpSettingHF.putJsonParam("", orderId);
			httpSettingHF.putJsonParam("appKey", "android");
			httpSettingHF.setEffect(1);
			httpSettingHF
					.setListener(new QRecgPayInfoListener(this));
			activityRef.getHttpGroupaAsynPool().add(httpSettingHF);

		}
		pwdLayoutIcon = (ImageView) findViewById(R.id.fivebeansecondpassinfo);
		// pwdLayoutIcon must be bound before this call because setPwdVisible touches it; the
		// password area starts hidden.
		setPwdVisible(false);
		if (gameType == 1) {
			showSelectViews();
		}
	}

	// true表示显示密码框，false表示不显示密码框
	public final void setPwdVisible(boolean isShow) {
		// The icon and the password layout are shown or hidden together.
		if (isShow) {
			pwdLayoutIcon.setVisibility(View.VISIBLE);
			pwdLayout.setVisibility(View.VISIBLE);
		} else {
			pwdLayoutIcon.setVisibility(View.GONE);
			pwdLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the QB summary with one MyShowText row per name in nameList, filled from
	 * showValueList at the same index, so showValueList needs at least as many entries. Nothing is
	 * added when selNames is null.
	 */
	private void showSelectViews() {
		tipView.setText("");
		infoLayout.setVisibility(View.GONE);
		if (selNames != null) {
			String[] showNameArray = nameList.split(",");
			valueList.split(",");
			String[] showValueArray = showValueList.split(",");
			LinearLayout mainLayout = (LinearLayout) activityRef
					.findViewById(R.id.gameCharge_confirm_select_view);
			for (int i = 0; i < showNameArray.length; i++) {
				MyShowText textView = new MyShowText(activityRef);
				textView.setTitle(showNameArray[i]);
				textView.setContent(showValueArray[i]);
				mainLayout.addView(textView);
			}
		}
	}

	// 确认充值按钮
	public void onClick(View v) {
		// Only the confirm button is handled; the work is handed to LoginUser.executeLoginRunnable
		// with a LoginRunnableCallback for this activity.
		switch (v.getId()) {
		case R.id.gameCharge_confirm:

			LoginUser.getInstance().executeLoginRunnable(activityRef,
					new LoginRunnableCallback(this));

			break;

		default:
			break;
		}
	}

	/**
	 * Encrypts the UTF-8 bytes of sSrc with DES, using the key read from Configuration under
	 * ChargeUtils.DES_KEY_SETTING, and returns the ciphertext as Base64.
	 */
	private String encryptPwd(String sSrc) {
		String encryptStr;
		try {
			byte[] buf = sSrc.getBytes("UTF-8");
			// DES算法要求有一个可信任的随机数源
			SecureRandom sr = new SecureRandom();
			final String DES_ENCRYPT_KEY = Configuration.getProperty(ChargeUtils.DES_KEY_SETTING, "");
			byte[] rawKeyData = DES_ENCRYPT_KEY.getBytes();
			// DESKeySpec uses the first 8 bytes of the key data and throws when fewer are given;
			// that exception ends up in the catch below.
			DESKeySpec dks = new DESKeySpec(rawKeyData);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);
			// A bare "DES" transformation uses the provider's default mode and padding.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key, sr);
			encryptStr = Base64.encodeBytes(cipher.doFinal(buf));

		} catch (Exception e) {
			// Any failure yields an empty string, which submitQRecgOrder treats as no password.
			encryptStr = "";
			e.printStackTrace();

		}

		return encryptStr;
	}
}
