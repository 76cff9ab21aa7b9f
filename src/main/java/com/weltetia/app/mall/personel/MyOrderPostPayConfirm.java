/*
 * Collects the details of a post-office remittance for one order and submits them. onCreate reads
 * the order id from the intent, seeds the payment date with today's date, and wires the city,
 * payment channel, pay method and date pickers through separate listeners that each receive this
 * activity. submitPayInfo checks that the three choices have been made and that the remittance
 * number and amount are filled in. It then disables the submit button and sends a
 * "confirmSubmitInfo" request whose reply goes to PostOrderSubmitListener. A failed check is shown
 * either as a deferred alert dialog or as an inline field error.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ErrorTipUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮局汇款订单
 */
public class MyOrderPostPayConfirm extends MyActivity {


	/**
	 * -1 is the "not chosen" state that submitPayInfo rejects; any other value is the position
	 * picked in the matching list.
	 */
	int cityIndex = -1;
	int selectPaymentIndex = -1;
	int payMethodIndex = -1;

	/**
	 * These hold the date behind payDateText. payMonth follows Calendar's zero-based months, so
	 * updatePayDate adds 1 when it formats the date.
	 */
	int payYear;
	int payMonth;
	int payDay;
	/**
	 * Code arrays read from resources in onCreate, kept beside the display labels that are given
	 * to the click listeners.
	 */
	String[] cityValues;
	String[] selectPaymentValues;

	DatePickerDialog.OnDateSetListener dateSetListener = new PayDateSetListener(this);
	Button submitButton;
	TextView payOrderIdText;
	TextView cityChoosedText;
	String orderId;
	private Intent intent;
	TextView selectPaymentText;
	TextView payDateText;
	TextView payMethodText;
	TextView bankNameText;
	TextView payMoneyText;
	TextView payRemarkText;
	private ImageButton cityChoosedButton;
	private ImageButton selectPaymentButton;
	private ImageButton payMethodButton;

	/**
	 * Formats the date without zero padding: payMonth 2 and payDay 5 appear as "<year>-3-5". That
	 * exact text is what submitPayInfo sends as "paydate".
	 */
	static void updatePayDate(MyOrderPostPayConfirm confirm) {
		confirm.payDateText.setText(confirm.payYear + "-" + (confirm.payMonth + 1) + "-" + confirm.payDay);
	}

	static void submitPayInfo(MyOrderPostPayConfirm confirm) {
		// The checks run in a fixed order and stop at the first failure, so only one problem is
		// reported per tap. A missing choice gets an alert built from a shared prefix plus a
		// field-specific string, while an empty text field gets setError on that field instead.
		boolean invalid;
		if (confirm.cityIndex == -1) {
			confirm.showAlertDialog(confirm.getString(R.string.pg_new_feedback_type_text_hint)
					+ confirm.getString(R.string.pg_post_paytype_confirm_paycity_dialog));
			invalid = true;
		} else if (confirm.selectPaymentIndex == -1) {
			confirm.showAlertDialog(confirm.getString(R.string.pg_new_feedback_type_text_hint)
					+ confirm.getString(R.string.pg_post_paytype_selectpayment_dialog));
			invalid = true;
		} else if (confirm.payMethodIndex == -1) {
			confirm.showAlertDialog(confirm.getString(R.string.pg_new_feedback_type_text_hint)
					+ confirm.getString(R.string.pg_post_paytype_paymethod_dialog));
			invalid = true;
		} else if (TextUtils.isEmpty(confirm.payOrderIdText.getText().toString())) {
			confirm.payOrderIdText.setError(ErrorTipUtils.getErrorTip(confirm.getApplicationContext(),
					R.string.pg_post_paytype_payorderid_error));
			invalid = true;
		} else if (TextUtils.isEmpty(confirm.payMoneyText.getText().toString())) {
			confirm.payMoneyText.setError(ErrorTipUtils.getErrorTip(confirm.getApplicationContext(),
					R.string.pg_post_paytype_paymoney_error));
			invalid = true;
		} else {
			invalid = false;
		}
		if (!invalid) {
			// Clicking is switched off before the request is built, so further taps on the button
			// do not start another submission.
			confirm.submitButton.setClickable(false);
			confirm.submitButton.setPressed(false);
			JSONObject params = new JSONObject();
			try {
				params.put("paymoney", confirm.payMoneyText.getText().toString());
				// City and payment channel are sent as the views' tags, not their visible text,
				// while every other field is sent as the text shown. "payment" is always the fixed
				// code "102".
				params.put("selectpayment", confirm.selectPaymentText.getTag());
				params.put("orderId", confirm.orderId);
				params.put("bankname", confirm.bankNameText.getText().toString());
				params.put("paydate", confirm.payDateText.getText().toString());
				params.put("paymethod", confirm.payMethodText.getText().toString());
				params.put("payorderid", confirm.payOrderIdText.getText().toString());
				params.put("payremark", confirm.payRemarkText.getText().toString());
				params.put("paycity", confirm.cityChoosedText.getTag());
				params.put("payment", "102");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
			httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
			httpSetting.setFunctionId("confirmSubmitInfo");
			httpSetting.setJsonParams(params);
			// The reporter wraps this same setting and is passed, with the activity, into the
			// submit listener.
			ExceptionReporter reporter = new ExceptionReporter(httpSetting);
			httpSetting.setListener(new PostOrderSubmitListener(confirm, reporter));
			httpSetting.setNotifyUser(true);
			confirm.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_post_confrim);
		ImageView titleRefresh = (ImageView) findViewById(R.id.title_back);
		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText(R.string.pg_my_order_post_paytype_confirm);
		setTitleBack(titleRefresh);

		// If the extra is absent orderId is null, and org.json's put drops a key whose value is
		// null, so the request would then carry no "orderId".
		intent = this.getIntent();
		orderId = intent.getStringExtra("orderId");
		submitButton = (Button) findViewById(R.id.post_pay_confrim_btn);

		submitButton.setOnClickListener(new PostPayActionClickListener(this));

		cityChoosedText = (TextView) findViewById(R.id.post_pay_city_choosed_type);
		selectPaymentText = (TextView) findViewById(R.id.post_pay_selectpayment);
		payDateText = (TextView) findViewById(R.id.order_post_pay_paydate);
		// Today's date is only stored here. onCreate never calls updatePayDate, so the date field
		// keeps its layout text until a date is chosen.
		Calendar cal = Calendar.getInstance();// 使用日历类
		payYear = cal.get(Calendar.YEAR);// 得到年
		payMonth = cal.get(Calendar.MONTH);// 得到月，因为从0开始的，所以要加1
		payDay = cal.get(Calendar.DAY_OF_MONTH);// 得到天

		payDateText.setOnClickListener(new PayDateClickListener(this));

		payOrderIdText = (TextView) findViewById(R.id.order_post_pay_payorderid);
		payMethodText = (TextView) findViewById(R.id.order_post_pay_paymethod);
		bankNameText = (TextView) findViewById(R.id.order_post_pay_bankname);
		payMoneyText = (TextView) findViewById(R.id.order_post_pay_paymoney);
		payRemarkText = (TextView) findViewById(R.id.order_post_pay_payremark);

		cityChoosedButton = (ImageButton) findViewById(R.id.post_pay_city_choosed_type_btn);

		selectPaymentButton = (ImageButton) findViewById(R.id.post_pay_choosed_type_btn);

		payMethodButton = (ImageButton) findViewById(R.id.order_post_pay_paymethod_btn);

		// The label text and its arrow button share one listener instance, so both react to a tap
		// the same way. setClickable(true) lets the TextView receive those taps.
		String[] cityChoosedValues = getResources().getStringArray(R.array.pg_post_paytype_payremark_city_arr);
		cityValues = getResources().getStringArray(R.array.pg_post_paytype_payremark_city_int_arr);
		PayCityClickListener payCityClickListener = new PayCityClickListener(this, cityChoosedValues);
		cityChoosedText.setOnClickListener(payCityClickListener);
		cityChoosedText.setClickable(true);
		cityChoosedButton.setOnClickListener(payCityClickListener);

		selectPaymentValues = getResources().getStringArray(R.array.pg_post_paytype_payremark_selectpayment_int_arr);
		String[] selectPaymentChoosedValues = getResources().getStringArray(R.array.pg_post_paytype_payremark_selectpayment_arr);
		PayTypeClickListener payTypeClickListener = new PayTypeClickListener(this, selectPaymentChoosedValues);
		selectPaymentText.setOnClickListener(payTypeClickListener);
		selectPaymentText.setClickable(true);
		selectPaymentButton.setOnClickListener(payTypeClickListener);

		String[] payMethodValues = getResources().getStringArray(R.array.pg_post_paytype_payremark_paymethod_arr);
		// Pay method has no separate code array, so the text shown is exactly what gets submitted.
		PayMethodClickListener payMethodClickListener = new PayMethodClickListener(this, payMethodValues);
		payMethodText.setOnClickListener(payMethodClickListener);
		payMethodText.setClickable(true);
		payMethodButton.setOnClickListener(payMethodClickListener);

	}

	/**
	 * Builds an alert titled with the submit string, with a positive button wired to
	 * DismissDialogListener. It then posts ShowDialogTask, so the dialog is shown later from the
	 * activity's queue rather than within this call.
	 */
	final void showAlertDialog(String alertMessage) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(R.string.pg_make_new_comment_submit);
		alertDialogBuilder.setMessage(alertMessage);
		alertDialogBuilder.setPositiveButton(R.string.alert_comment_discuss_ok, new DismissDialogListener(MyOrderPostPayConfirm.this));
		post(new ShowDialogTask(this, alertDialogBuilder));
	}


}
