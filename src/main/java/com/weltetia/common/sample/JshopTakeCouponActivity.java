/*
 * A screen that shows a captcha image and sends the typed code, either to take a shop coupon when
 * couponId is non-zero or, otherwise, through the getCaptcha and checkCaptcha calls. onCreate
 * reads couponId, act, shopName, couponJSON, shopId and source, each from the intent first and the
 * saved state second. It then renders a coupon card from couponJSON, or the license view when
 * there is none, wires the captcha views and requests the first image through httpVerifyImage.
 * Listener objects built with this activity handle typing, submit, image, refresh and HTTP
 * results. submitVerify sends the typed code with the identity field.
 */
package com.weltetia.common.sample;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class JshopTakeCouponActivity extends MyActivity
{

	/**
	 * onActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Coming back from request code 8964 closes this screen whatever the resultCode; all other
		// codes are ignored.
		switch (requestCode)
		{
			case 8964:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * couponId 优惠券Id
	 */
	long couponId;

	/**
	 * act 参数
	 */
	private String act = "";

	/**
	 * 店铺名称
	 */
	String mJshopName;
	/**
	 * 店铺ID
	 */
	public String mShopId;

	ImageView verifyImage;
	EditText verifyResultEdit;
	Button verifySubmitBtn;
	/**
	 * Sent by submitVerify as the identity parameter together with the typed captcha.
	 */
	String identity;
	View refreshView;
	ImageButton refreshBtn;
	LinearLayout progressLayout;

	SourceEntity sourceEntity;

	private TextView title;

	/**
	 * Null when neither source held parseable JSON, and that null selects the license view instead
	 * of the coupon card.
	 */
	JSONObject couponJson;

	Handler handler = new Handler();

	/**
	 * onCreate
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features have to be requested before setContentView adds content, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_take_coupon_activity);
		refreshView = findViewById(R.id.refresh_view);
		refreshBtn = (ImageButton) refreshView.findViewById(com.weltetia.common.R.id.refreshBt);
		refreshBtn.setOnClickListener(new RefreshImageClickListener(this));
		progressLayout = (LinearLayout) refreshView.findViewById(com.weltetia.common.R.id.progressLayout);
		Intent intent = this.getIntent();

		// The intent wins over saved state for every extra; saved state is only read when the
		// intent lacks the key. couponId stays 0 when neither has it, which selects license mode.
		if (intent != null && intent.hasExtra("couponId"))
		{
			couponId = intent.getLongExtra("couponId", 0);
		} else
		{
			if (savedInstanceState != null && savedInstanceState.containsKey("couponId"))
			{
				couponId = savedInstanceState.getLong("couponId", 0);
			}
		}

		if (intent != null && intent.hasExtra("act"))
		{
			act = intent.getStringExtra("act");
		} else
		{
			if (savedInstanceState != null && savedInstanceState.containsKey("act"))
			{
				act = savedInstanceState.getString("act");
			}
		}

		if (intent != null && intent.hasExtra("shopName"))
		{
			mJshopName = intent.getStringExtra("shopName");
		} else
		{
			if (savedInstanceState != null && savedInstanceState.containsKey("shopName"))
			{
				mJshopName = savedInstanceState.getString("shopName");
			}
		}

		if (intent != null && intent.hasExtra("couponJSON"))
		{
			try
			{
				// Malformed JSON is only logged. couponJson stays null without falling back to
				// saved state, so the license view is shown.
				couponJson = new JSONObject(intent.getStringExtra("couponJSON"));

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else
		{
			if (savedInstanceState != null && savedInstanceState.containsKey("couponJSON"))
			{
				try
				{
					couponJson = new JSONObject(savedInstanceState.getString("couponJSON"));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}

		if (intent != null && intent.hasExtra("shopId"))
		{
			mShopId = intent.getStringExtra("shopId");
		} else
		{
			if (savedInstanceState != null && savedInstanceState.containsKey("shopId"))
			{
				mShopId = savedInstanceState.getString("shopId");
			}
		}


		setShopId(mShopId);
		setPageId("Coupon_CouponGet");

		if (couponJson != null)
		{
			LinearLayout coupon_view = (LinearLayout) findViewById(R.id.jshop_coupon_view);
			coupon_view.setVisibility(View.VISIBLE);
			View couponView = findViewById(R.id.jshop_coupon_view_43);
			couponView.findViewById(R.id.coupon_item_progress_layout).setVisibility(View.GONE);
			couponView.findViewById(R.id.coupon_item_progress_none).setVisibility(View.GONE);

			TextView shopNameTv = (TextView) couponView.findViewById(R.id.coupon_shopname);

			shopNameTv.setText("              "+couponJson.optString("name"));

			TextView couponValue = (TextView) couponView.findViewById(R.id.coupon_list_value);
			String value = couponJson.optString("discount");
			// Text shrinks as the amount grows: 10000 or more uses 26dip, 1000 or more 30, 100 or
			// more 38, and below that 44. A non-integer such as "9.5" fails to parse, leaves price
			// at 0 and gets 44dip.
			if (TextUtils.isEmpty(value) == false) {
				int price = 0;
				try {
					price = Integer.parseInt(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (price >= 10000) {
					couponValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
				} else if (price >= 1000) {
					couponValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				} else if (price >= 100) {
					couponValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
				} else {
					couponValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
				}
			}
			// An empty or missing discount still yields the marker alone, "¥ ".
			SpannableString ss = buildPriceSpan("¥ ", value);
			couponValue.setText(ss);

			//时间
			try
			{
				// Each time keeps only its text before the first space, with dashes turned into
				// dots, so "aaaa-bb-cc hh:mm" becomes "aaaa.bb.cc". A time with no space makes
				// indexOf return -1, substring throws, and the catch leaves the validity text
				// unset.
				String beginTime = couponJson.optString("beginTime");
				int index = beginTime.indexOf(' ');
				String beginTimeStr = beginTime.substring(0, index);
				String endTime = couponJson.optString("endTime");
				index = endTime.indexOf(' ');
				String endTimeStr = endTime.substring(0, index);

				((TextView) couponView.findViewById(R.id.coupon_timelimit_content)).setText(
						beginTimeStr.replace('-', '.') + "--" +
								endTimeStr.replace('-', '.')
				);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			//最低使用金额
			TextView lowCost = (TextView) couponView.findViewById(R.id.coupon_quota);
			// The minimum-spend text wraps quota and is shown only for type 1 below.
			lowCost.setText("满" + couponJson.optString("quota") + "可用");
			//券标签
			TextView couponType = (TextView) couponView.findViewById(R.id.coupon_list_type_name);
			// Type 1 gets one label and background set and shows the minimum-spend line. Any other
			// value, including a missing type (optInt yields 0), gets the jshop_jing_vtext label
			// and hides that line.
			int type = couponJson.optInt("type");
			if (1 == type)
			{
				couponType.setText("东券");
				couponType.setBackgroundResource(R.drawable.shopping_cart_coupon_dong_icon_bg);
				couponView.findViewById(R.id.coupon_item_left).setBackgroundResource(R.drawable.shopping_cart_dong_left_img);
				lowCost.setVisibility(View.VISIBLE);
			} else
			{
				couponType.setText(getString(R.string.jshop_jing_vtext));
				couponType.setBackgroundResource(R.drawable.shopping_cart_coupon_jing_icon_bg);
				couponView.findViewById(R.id.coupon_item_left).setBackgroundResource(R.drawable.shopping_cart_jing_left_img);
				lowCost.setVisibility(View.GONE);
			}
		} else
		{
			findViewById(R.id.jshop_license_view).setVisibility(View.VISIBLE);
		}


		ImageView mTitleBack = (ImageView) findViewById(R.id.jshop_title_left_img);
		setTitleBack(mTitleBack);


		title = (TextView) findViewById(R.id.jshop_title_title_text);
		// The title follows the same couponId test that chooses between the receiveCoupon and
		// captcha requests.
		if (couponId != 0)
		{
			title.setText(R.string.jshop_coupon_title);
		} else
		{
			title.setText(R.string.jshop_shop_license_title);

		}

		verifyImage = (ImageView) findViewById(R.id.jshop_verify_img);
		verifyResultEdit = (EditText) findViewById(R.id.jshop_verify_result);
		verifySubmitBtn = (Button) findViewById(R.id.jshop_verify_submit);
		verifyResultEdit.requestFocus();

		// Starts disabled so nothing can be submitted before a code has been typed.
		verifySubmitBtn.setEnabled(false);

		verifyResultEdit.addTextChangedListener(new CaptchaTextWatcher(this));
		verifySubmitBtn.setOnClickListener(new TakeCouponSubmitClickListener(this));
		verifyImage.setOnClickListener(new VerifyImageClickListener(this));

		// The first captcha is requested as soon as the views and listeners are in place.
		httpVerifyImage();

		// When the intent carries the key, a null value there is only logged, and saved state is
		// not consulted.
		if (null != intent && intent.hasExtra("source"))
		{
			SourceEntity source = (SourceEntity) this.getIntent().getSerializableExtra("source");
			if (null != source)
			{
				sourceEntity = source;
				if (Log.D)
				{
					System.out.println(source);
				}
			} else
			{
				if (Log.D)
				{
					System.err.println("JshopTakeCouponActivity SourceEntity = null");
				}
			}
		} else if (null != savedInstanceState && savedInstanceState.containsKey("source"))
		{
			sourceEntity = (SourceEntity) savedInstanceState.getSerializable("source");
		}
	}

	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// couponJSON is saved as text and parsed again in onCreate; it is omitted when null so the
		// license view is chosen again after recreation.
		savedInstanceState.putLong("couponId", couponId);
		savedInstanceState.putString("act", act);
		savedInstanceState.putString("shopName", mJshopName);
		if (couponJson != null)
		{
			savedInstanceState.putString("couponJSON", couponJson.toString());


		}
		savedInstanceState.putSerializable("source", sourceEntity);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * @return void
	 * @Description: 获取验证码图片http
	 */
	final void httpVerifyImage()
	{
		// Clears the old code, shows the progress indicator and hides the refresh button and the
		// previous image until the response handler updates them.
		if (verifyResultEdit != null)
			verifyResultEdit.setText("");
		if (progressLayout != null)
			progressLayout.setVisibility(View.VISIBLE);
		if (refreshView != null)
			refreshView.setVisibility(View.VISIBLE);
		if (refreshBtn != null)
			refreshBtn.setVisibility(View.GONE);
		if (verifyImage != null)
			verifyImage.setVisibility(View.GONE);
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setNotifyUser(false);
		httpSetting.setUseFastJsonParser(true);
		httpSetting.setEffect(0);
		httpSetting.setHost(Configuration.getJshopHost());
		// In coupon mode the image comes from receiveCoupon with operation "1" plus couponId, act
		// and source. Otherwise it comes from getCaptcha with an empty couponId.
		if (couponId != 0)
		{
			httpSetting.setFunctionId("receiveCoupon");
			httpSetting.putJsonParam("couponId", "" + couponId);
			httpSetting.putJsonParam("act", act);
			httpSetting.putJsonParam("source", "app-shop");
			httpSetting.putJsonParam("operation", "1");
		} else
		{
			httpSetting.setFunctionId("getCaptcha");
			httpSetting.putJsonParam("couponId", "");
		}
		httpSetting.setListener(new TakeCouponHttpListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * @return void
	 * @Description: 校验验证image http
	 */
	final void submitVerify()
	{
		HttpSetting httpSetting = new HttpSetting();
		// Unlike the image request, this one has user notification turned on.
		httpSetting.setNotifyUser(true);
		httpSetting.setUseFastJsonParser(true);
		final String validCode = ((EditText) verifyResultEdit).getText().toString();
		httpSetting.setHost(Configuration.getJshopHost());
		// Coupon mode repeats the receiveCoupon parameters with operation "2". License mode uses
		// checkCaptcha, and both then add captcha and identity.
		if (couponId != 0)
		{
			httpSetting.setFunctionId("receiveCoupon");
			httpSetting.putJsonParam("couponId", String.valueOf(couponId));
			httpSetting.putJsonParam("act", act);
			httpSetting.putJsonParam("source", "app-shop");
			httpSetting.putJsonParam("operation", "2");
		} else
		{
			httpSetting.setFunctionId("checkCaptcha");
		}

		httpSetting.putJsonParam("captcha", validCode);
		httpSetting.putJsonParam("identity", identity);

		httpSetting.setListener(new CaptchaRequestListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * onDestroy
	 */
	protected void onDestroy()
	{
		try
		{
			// getCurrentFocus can return null when no view has focus. The catch absorbs that
			// failure so super.onDestroy still runs.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// 得到InputMethodManager的实例
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}


	/**
	 * @Description: 缩小价格符号的字号
	 */
	private SpannableString buildPriceSpan(String priceMarker, String priceValue)
	{
		// The RelativeSizeSpan covers only the marker's characters. For example, "¥ " plus "50"
		// gives "¥ 50", with the first two characters drawn at 45% size.
		SpannableString ss = new SpannableString(priceMarker + priceValue);
		ss.setSpan(new RelativeSizeSpan(0.45f), 0,
				priceMarker.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return ss;
	}


}
