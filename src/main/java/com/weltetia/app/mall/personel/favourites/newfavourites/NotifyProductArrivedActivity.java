/*
 * Lets the user ask to be notified when a product reaches a hoped-for price, optionally adding a
 * phone number. onCreate reads the product price, the sku and any earlier hope price from the
 * intent, wires the inputs to listener objects and asks the server for the current setting through
 * getPriceNotify. The static helpers take the activity as a parameter, so listener classes can
 * read its fields, validate the phone number and send the priceNotify request. updateDiscountText
 * turns the hope price into a discount hint. On finish, a caller that came from product detail
 * receives RESULT_OK only after hasChanged has been set.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class NotifyProductArrivedActivity extends MyActivity {

	private TextView titleText;
	private TextView priceLabel;
	EditText hopePriceInput;
	RelativeLayout hopeDiscountLayout;
	TextView discountText;
	View divider;
	CheckBox phoneCheckBox;
	View phoneLayout;
	EditText phoneInput;
	ImageButton clearPhoneButton;
	private Button submitButton;
	Handler handler = new Handler();

	int position;
	String jdPrice;
	long skuId;
	String skuIdText;
	/**
	 * 京东价格
	 */
	private double jdPriceValue = -1;
	/**
	 * notify price
	 */
	String notifyPrice;
	/**
	 * 手机号
	 */
	String phoneNumberText = null;
	boolean isFromProductDetail = false;
	String userPhone;

	/**
	 * Set through markChanged; finish turns it into the result code for a product-detail caller.
	 */
	boolean hasChanged = false;

	/**
	 * Created on first use in updateDiscountText and reused after that.
	 */
	private NumberFormat discountFormat = null;

	CompoundButton.OnCheckedChangeListener checkedListener = new PhoneCheckedChangeListener(this);

	/**
	 * Sets hasChanged to true and returns true.
	 */
	static boolean markChanged(NotifyProductArrivedActivity activity, boolean changed) {
		activity.hasChanged = true;
		return true;
	}

	/**
	 * Accepts the phone number already known to the page or an 11-digit number starting with 1.
	 */
	static boolean isPhoneNumberValid(NotifyProductArrivedActivity activity, String phone) {
		// For example "13800000000" passes, while "23800000000" or a 10-digit number fails unless
		// it equals phoneNumberText.
		return !TextUtils.isEmpty(phone)
				&& (phone.equals(activity.phoneNumberText) || phone.length() == 11 && phone.charAt(0) == '1' && TextUtils.isDigitsOnly(phone));
	}

	/**
	 * Sends the sku and the raw hope-price text to priceNotify. The phone number is added,
	 * encrypted with DesUtil, only while the phone checkbox is checked. The reply goes to
	 * SubmitNotifyListener through the activity's async pool.
	 */
	static void submitPriceNotify(NotifyProductArrivedActivity activity) {
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("priceNotify");
		setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
		setting.setNotifyUser(true);
		setting.putJsonParam("skuId", activity.skuIdText);
		setting.putJsonParam("source", "6");
		setting.putJsonParam("origin", "2");
		if (activity.phoneCheckBox.isChecked()) {
			setting.putJsonParam("phoneNo", DesUtil.encrypt(activity.phoneInput.getText().toString(), "YOUR_KEY"));
		}
		setting.putJsonParam("hopeDiscount", activity.hopePriceInput.getText().toString());
		setting.setListener(new SubmitNotifyListener(activity));
		activity.getHttpGroupaAsynPool().add(setting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setPageId("MyFollow_DownNoticeMain");
		
		
		// Pans instead of resizing and opens the keyboard, since the hope-price input takes focus
		// below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			jdPrice = bundle.getString("JDPrice");
			try {
				// A non-numeric price is caught here and leaves jdPriceValue at -1.
				jdPriceValue = Double.parseDouble(jdPrice);
			} catch (NumberFormatException e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
			skuId = bundle.getLong("skuId");
			// Both fields come from the same extra; a missing skuId key reads as 0, so skuIdText
			// becomes "0".
			skuIdText = String.valueOf(bundle.getLong("skuId"));
			notifyPrice = bundle.getString("notifyPrice");
			position = bundle.getInt("position");
			isFromProductDetail = bundle.getBoolean("isFromPD");
		}

		setContentView(R.layout.notify_for_product_arrived_layout);
		ImageView titleBack = (ImageView) findViewById(R.id.left_button);
		this.setTitleBack(titleBack);

		titleText = (TextView) findViewById(R.id.top_title_text);
		titleText.setText(R.string.notify_for_arrival);

		priceLabel = (TextView) findViewById(R.id.hope_discount_label);
		divider = findViewById(R.id.hope_divider);
		hopePriceInput = (EditText) findViewById(R.id.hope_price_input);
		discountText = (TextView) findViewById(R.id.hope_price_discount);
		hopeDiscountLayout = (RelativeLayout) findViewById(R.id.hope_discount_layout);
		hopeDiscountLayout.setOnClickListener(new HopeDiscountClickListener(this));
		hopePriceInput.addTextChangedListener(new HopePriceTextWatcher(this));
		hopePriceInput.requestFocus();

		phoneCheckBox = (CheckBox) findViewById(R.id.phone_checkbox);
		phoneCheckBox.setOnCheckedChangeListener(checkedListener);
		phoneLayout = findViewById(R.id.phone_number_layout);
		phoneInput = (EditText) findViewById(R.id.phone_number_input);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
		clearPhoneButton = (ImageButton) findViewById(R.id.clean_phone_number);
		clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));
		submitButton = (Button) findViewById(R.id.submit_notify_button);
		submitButton.setOnClickListener(new SubmitClickListener(this));

		// A hope price from the intent is prefilled, with the cursor at its end and its discount
		// shown right away.
		if (!TextUtils.isEmpty(notifyPrice)){
			hopePriceInput.setText(notifyPrice);
			hopePriceInput.setSelection(notifyPrice.length());
			updateDiscountText(notifyPrice);
		}
		
		// skuIdText is null only when the intent had no extras, so the current notify setting is
		// requested in every other case.
		if (!TextUtils.isEmpty(skuIdText)) {
			HttpSetting setting = new HttpSetting();
			setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
			setting.setFunctionId("getPriceNotify");
			setting.putJsonParam("skuId", skuIdText);
			setting.putJsonParam("origin", "2");
			setting.putJsonParam("source", "6");
			setting.setListener(new PriceNotifyListener(this));
			getHttpGroupaAsynPool().add(setting);
		}
	}

	/**
	 * Updates the discount shown next to the hope price. If the hope price is not lower than
	 * the JD price, a hint is shown;
	 * if it is lower and at least 1% of the JD price, the discount is shown as x.x折;
	 * otherwise nothing is shown.
	 */
	final void updateDiscountText(String text) {
		boolean showDiscountText = false;

		// Empty text or an unknown JD price leaves showDiscountText false, which hides the text at
		// the end.
		if (!TextUtils.isEmpty(text) && jdPriceValue > 0) {
			double hopePriceValue = -1;
			try {
				hopePriceValue = Double.parseDouble(text);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
			// Text that fails to parse stays -1 and, like zero or negative prices, shows nothing.
			if (hopePriceValue > 0) {
				if (hopePriceValue < jdPriceValue) {
					// With a JD price of 100, a hope price of 85.99 gives 0.8599, shown times ten
					// and truncated as "8.5折". A hope price of 0.5 gives 0.005, under the 1%
					// floor, so the text hides.
					double percent = hopePriceValue / jdPriceValue;
					if (percent >= 0.01 && percent < 1.0) {
						if (discountFormat == null) {
							try {
								discountFormat = NumberFormat.getInstance();
								discountFormat.setGroupingUsed(false);
								// Exactly one decimal place, truncated, with no grouping
								// separators; the decimal separator follows the default locale.
								discountFormat.setRoundingMode(RoundingMode.DOWN);
								discountFormat.setMaximumFractionDigits(1);
								discountFormat.setMinimumFractionDigits(1);
							} catch (Exception e) {
								if (Log.D) {
									e.printStackTrace();
								}
							}
						}
						if (discountFormat != null) {
							showDiscountText = true;
							discountText.setVisibility(View.VISIBLE);
							discountText.setText(discountFormat.format(percent * 10) + "折");
						}
					}
				} else {
					showDiscountText = true;
					discountText.setVisibility(View.VISIBLE);
					discountText.setText("需低于京东价");
				}
			}
		}

		// Every path that doesn't set the text, including a formatter that failed to build, hides
		// it.
		if (!showDiscountText) {
			discountText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the focus check runs before normal dispatch, so the touched view still
		// receives the event.
		boolean handled = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View curFocus = getCurrentFocus();
			if (null != curFocus && curFocus instanceof EditText) {
				int locations[] = { 0, 0 };
				curFocus.getLocationInWindow(locations);
				int left = locations[0];
				int top = locations[1];
				int bottom = top + curFocus.getHeight();
				int right = left + curFocus.getWidth();
				// a touch outside the focused input hides the keyboard
				if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
					curFocus.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (null != imm) {
						imm.hideSoftInputFromWindow(curFocus.getWindowToken(), 0);
					}
				}
			}
			handled = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go straight to the window's view hierarchy and fall back to
			// onTouchEvent when no view handles them.
			if (!getWindow().superDispatchTouchEvent(ev)) {
				handled = onTouchEvent(ev);
			} else {
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public void finish() {
		// Only a caller from product detail gets a result, and it is RESULT_OK only after a change
		// was marked.
		if (isFromProductDetail) {
			setResult(hasChanged ? RESULT_OK : RESULT_CANCELED);
		}
		super.finish();
	}
}
