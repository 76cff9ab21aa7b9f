/*
 * Shows a payment-password dialog for the order passed in the launching intent and returns the
 * typed password to the caller through setResult, hashed with Md5Encrypt.md5. The order, read from
 * the "newcurrentOrder" extra, supplies the dialog title and the target used by the
 * retrieve-password link, which opens WebActivity. A text watcher on the password field posts a
 * PasswordInputEnableRunnable on each change.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

public class SecurityPaymentPasswordActivity extends MyActivity implements View.OnClickListener {

	private static final String TAG = SecurityPaymentPasswordActivity.class.getSimpleName();

	/*------------------------- security payment free password page start --------------------------*/

	private NewCurrentOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_payment_password_dialog);
		initView();
		// initView must run before this, because mTitle is looked up there; when the extra holds
		// no order, the layout's own title stays in place.
		order = (NewCurrentOrder) getIntent().getExtras()
				.getSerializable("newcurrentOrder");
		if (order!=null) {
			mTitle.setText(order.getShowSecurityTitle());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//关闭
		case R.id.security_payment_passwort_fill_in_close:
			finish();
			break;
		//确定
		case R.id.security_payment_passwort_fill_in_ok:
			// Empty input is ignored and the dialog stays open. Otherwise only the MD5 digest
			// leaves this activity, under result code 1002 and the extra key "passwordText".
			String passwordText = passwordEdit.getText().toString();
			if(!TextUtils.isEmpty(passwordText)){
				passwordText = Md5Encrypt.md5(passwordText);
				Intent data = new Intent();
				data.putExtra("passwordText", passwordText);
				setResult(1002, data);
				finish();
			}
			break;
		//找回密码
		case R.id.security_payment_passwort_retrieve:
			if(order!=null){
				Boolean isOpenPaymentPassword = order.getIsOpenPaymentPassword();// 是否支持支付密码
				String showSecurityUrl = order.getShowSecurityUrl();// 支付密码相关地址
				String showSecurityFunctionId = order.getShowSecurityFunctionId();// 跳转的functionId
				// All three values must be present, and the flag is checked only for null. The URL
				// is placed under "to" in a URLParamMap wrapped in a SerializableContainer, and
				// the function id is passed as "urlAction"; the dialog itself stays open.
				if (isOpenPaymentPassword!=null && !TextUtils.isEmpty(showSecurityUrl) && !TextUtils.isEmpty(showSecurityFunctionId)) {
					URLParamMap param = new URLParamMap();
					param.put("to",showSecurityUrl);
					Intent intent = new Intent(this, WebActivity.class);
					SerializableContainer c = new SerializableContainer();
					c.setMap(param);
					intent.putExtra("urlParamMap", c);
					intent.putExtra("urlAction", showSecurityFunctionId);
					startActivity(intent);
				}
			}
			break;
		// A click on any other view closes the dialog.
		default:
			finish();
			break;
		}
	}

	Button okButton ;

	private TextView retrieveView,mTitle;

	private EditText passwordEdit;

	private void initView(){
		((ImageView) findViewById(R.id.security_payment_passwort_fill_in_close)).setOnClickListener(this);
		okButton = (Button) findViewById(R.id.security_payment_passwort_fill_in_ok);
		okButton.setOnClickListener(this);
		retrieveView = (TextView) findViewById(R.id.security_payment_passwort_retrieve);
		retrieveView.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.security_payment_passwort_fill_in_password_content);
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(R.id.security_payment_passwort_fill_in_password_content));
		mTitle=(TextView) findViewById(R.id.security_payment_passwort_fill_in_title);
	}

	/**
	 * Keeps the id of the field it watches; only afterTextChanged and beforeTextChanged are left
	 * empty.
	 */
	class PasswordTextWatcher implements TextWatcher{

		final SecurityPaymentPasswordActivity activity = SecurityPaymentPasswordActivity.this;

		private int id;

		public PasswordTextWatcher(int id) {
			super();
			this.id = id;
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			// Only the password field id triggers work: each change posts a runnable with this
			// watcher and the current text. A watcher built with any other id ignores changes.
			switch (id) {
			case R.id.security_payment_passwort_fill_in_password_content:
				post(new PasswordInputEnableRunnable(this,s));
				break;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

	}

	/*------------------------- security payment free password page end --------------------------*/

}
