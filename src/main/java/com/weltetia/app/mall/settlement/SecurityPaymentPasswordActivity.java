/*
 * Shows a dialog-style screen where the user types a payment password for an order passed in
 * through the intent extra "newcurrentOrder". onCreate wires the close, ok and retrieve views to
 * onClick and sets the title from that order. Pressing ok with a non-empty password hashes it with
 * Md5Encrypt, returns it to the caller as result code 1002 under "passwordText", and finishes.
 * Close just finishes, while retrieve opens a WebActivity with the order's security URL and
 * function id and leaves this screen open.
 */
package com.weltetia.app.mall.settlement;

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

public class SecurityPaymentPasswordActivity extends MyActivity implements
		View.OnClickListener {
	
	private static final String TAG = SecurityPaymentPasswordActivity.class
			.getSimpleName();
	private TextView titleView;

	private EditText passwordEdit;

	Button okButton;

	private TextView retrieveView;
	
	/**
	 * Read once in onCreate. When the extra is absent it stays null, so the title keeps its layout
	 * text and retrieve does nothing.
	 */
	private NewCurrentOrder currentOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_payment_password_dialog);
		((ImageView) findViewById(R.id.security_payment_passwort_fill_in_close))
				.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.security_payment_passwort_fill_in_ok);
		okButton.setOnClickListener(this);
		retrieveView = (TextView) findViewById(R.id.security_payment_passwort_retrieve);
		retrieveView.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.security_payment_passwort_fill_in_password_content);
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(
				R.id.security_payment_passwort_fill_in_password_content));
		titleView = (TextView) findViewById(R.id.security_payment_passwort_fill_in_title);
		Bundle extras = getIntent().getExtras();
		currentOrder = (NewCurrentOrder) extras.getSerializable("newcurrentOrder");
		if(currentOrder != null){
			titleView.setText(currentOrder.getShowSecurityTitle());
		}
	}

	/**
	 * finish() at the end runs only for cases that reach a break: close, ok with a non-empty
	 * password, and unknown ids. An empty password or any retrieve click returns first, so the
	 * screen stays up.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.security_payment_passwort_fill_in_close:
			break;
		case R.id.security_payment_passwort_fill_in_ok:
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(password)) {
				return;
			} else {
				// Only the MD5 digest leaves this screen, and the caller reads it from the result
				// intent.
				String passwordMd5 = Md5Encrypt.md5(password);
				Intent intent = new Intent();
				intent.putExtra("passwordText", passwordMd5);
				this.setResult(1002,intent);  
				break;
			}
		case R.id.security_payment_passwort_retrieve:
			if(currentOrder != null){
				Boolean isOpenPaymentPassword = currentOrder.getIsOpenPaymentPassword();
				String showSecurityUrl = currentOrder.getShowSecurityUrl();
				String showSecurityFunctionId = currentOrder.getShowSecurityFunctionId();
				// All three order values must be present. The payment-password flag is only
				// checked for null, never for true or false.
				if(isOpenPaymentPassword == null
						|| TextUtils.isEmpty(showSecurityUrl) || TextUtils.isEmpty(showSecurityFunctionId)){
					return;
				}else{
					URLParamMap hashMap = new URLParamMap();
					hashMap.put("to", showSecurityUrl);
					Intent intent = new Intent(this, WebActivity.class);
					SerializableContainer mSerializableMap = new SerializableContainer();
					mSerializableMap.setMap(hashMap);
					intent.putExtra("urlParamMap", mSerializableMap);
					// The URL travels inside the SerializableContainer under the key "to", while
					// the function id is passed separately as "urlAction".
					intent.putExtra("urlAction", showSecurityFunctionId);
					startActivity(intent);
					return;
				}
			}else{
				return;
			}
		default:
			break;
		}
		this.finish();
	}

	final class PasswordTextWatcher implements TextWatcher {
		/**
		 * Fixed to the password field's id, so the switch in onTextChanged always takes that case.
		 */
		private int viewId = R.id.security_payment_passwort_fill_in_password_content;

		public PasswordTextWatcher(int viewId) {
		}

		public final void onTextChanged(final CharSequence valuePart,
				int start, int before, int count) {

			switch (viewId) {
			case R.id.security_payment_passwort_fill_in_password_content:
				// Handle the changed password text on the activity's thread
				post(new Runnable() {
					public void run() {
					}
				});
				break;
			}
		}

		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		public final void afterTextChanged(Editable s) {
		}
	}  
}
