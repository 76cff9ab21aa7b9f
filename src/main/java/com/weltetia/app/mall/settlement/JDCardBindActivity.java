/*
 * Lets the user bind a card by typing its key or scanning it. onCreate reads two intent extras
 * that set the input hint and whether the scan icon shows, then wires one click listener to both
 * the confirm button and the scan icon. Scan results return through onActivityResult, where
 * hyphens are stripped before the text goes into the input. bindCard sends the key as a bindJDCard
 * request whose listener handles the reply. UI changes such as errors, hidden tips and the
 * keyboard are posted as tasks rather than done inline.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.utils.DefaultHttpSetting;
import com.weltetia.common.utils.EditTextWatcher;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.Locale;

public class JDCardBindActivity extends MyActivity {

	private final String logTag = "JDCardBindActivity";

	EditText cardNumberEdit;
	private ImageView scanIcon;
	RelativeLayout rootLayout;
	private Button confirmButton;

	TextView messageTips;
	// 扫描控件提示信息
	private String scanMessage;

	//是不是扫描京东卡
	private String isGiftCardScan;

	// 弹出软键盘
	void showKeyboard() {
		if (cardNumberEdit != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(cardNumberEdit, 0);
		}
	}

	// 请求绑定京东卡
	void bindCard(String cardKey) {
		// Empty keys send nothing. The key is upper-cased with Locale.ROOT so the result does not
		// depend on the device language: "ab12cd" becomes "AB12CD".
		if (!TextUtils.isEmpty(cardKey)) {
			HttpGroup.HttpSetting setting = new DefaultHttpSetting();
			setting.setFunctionId("bindJDCard");
			setting.putJsonParam("key", cardKey.toUpperCase(Locale.ROOT));
			setting.setListener(new BindCardListener(this));
			getHttpGroupaAsynPool().add(setting);
		}
	}

	// 使用默认的绑定失败提示
	void showDefaultBindError() {
		// An empty message makes showBindError fall back to the default failure string resource.
		showBindError("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_jdcard_bind);
		Intent intent = getIntent();
		if (null != intent) {
			scanMessage = intent.getStringExtra("scanMessage");
			isGiftCardScan = intent.getStringExtra("isScanGiftGard");
		}
		rootLayout = (RelativeLayout) findViewById(R.id.jdcard_bind_root_layout);
		cardNumberEdit = (EditText) findViewById(R.id.app_jdcard_bind_edit);
		scanIcon = (ImageView) findViewById(R.id.jdCard_bind_scan_icon);
		messageTips = (TextView) findViewById(R.id.jdcard_bind_message_tips);

		if (!TextUtils.isEmpty(scanMessage)) {
			cardNumberEdit.setHint(scanMessage);
		}
		// Only the exact extra "1" shows the scan icon; a missing or different value hides it.
		if ("1".equals(isGiftCardScan)) {
			scanIcon.setVisibility(View.VISIBLE);
		} else {
			scanIcon.setVisibility(View.GONE);
		}
		TextView mTitleText = (TextView) findViewById(R.id.titleText);
		mTitleText.setText(R.string.fill_order_jdcard_bind_title);

		setTitleBack((ImageView) findViewById(R.id.title_back));
		confirmButton = (Button) findViewById(R.id.app_jdcard_bind_button);

		CardClickListener listener = new CardClickListener(this);
		// Kept in a field so that onDestroy can detach it from the input.
		inputWatcher = new EditTextWatcher(cardNumberEdit, new CardInputListener(this));
		cardNumberEdit.addTextChangedListener(inputWatcher);

		confirmButton.setOnClickListener(listener);
		scanIcon.setOnClickListener(listener);

		rootLayout.setOnClickListener(new RootClickListener(this));

		rootLayout.setOnTouchListener(new RootTouchListener(this));
	}

	private TextWatcher inputWatcher;

	@Override
	protected void onResume() {
		super.onResume();
		// ResumeTask runs later through post with a delay of 100, not during onResume itself.
		post(new ResumeTask(this), 100);
	}

	@Override
	public void hideSoftInput() {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	final void hideTips() {
		// Acts only while the tip is visible: it is cleared and hidden, then HideTipsTask is
		// posted with a delay of 100.
		if (rootLayout != null & messageTips != null) {
			if (messageTips.getVisibility() == View.VISIBLE) {
				messageTips.setText("");
				messageTips.setVisibility(View.GONE);
				post(new HideTipsTask(this), 100);
			}
		}
	}

	final void showBindError(String errorMessage) {
		if (TextUtils.isEmpty(errorMessage)) {
			errorMessage = getString(R.string.fill_order_jdcard_bind_failed_tips);
		}
		// The error is shown later by ShowErrorTask through post, not within this call.
		post(new ShowErrorTask(this, errorMessage));
	}

	public final void startScan() {
		onClickEvent("UseJDCard_NewCardSweep");
		Bundle bundle = new Bundle();
		// Uses request code 0. onActivityResult does not check the code and handles any OK result
		// that carries data.
		bundle.putInt("needCallback", 1);
		DeepLinkScanHelper.startCaptureActivityForResult(JDCardBindActivity.this, bundle, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (null != data) {
				String scanResult = data.getStringExtra("content");
				if (Log.D) {
					Log.d(logTag, "content-->" + scanResult);
				}
				hideTips();// 隐藏错误信息
				String disposeScanResult = scanResult;
				if (!TextUtils.isEmpty(disposeScanResult)) {
					// Every hyphen is removed, so "1234-5678-9012-3456" becomes the 16-character
					// "1234567890123456", which also logs the success event. Results of other
					// lengths are still placed in the input, just without that event.
					if (disposeScanResult.contains("-")) {
						// 去除序列号中的"-"
						disposeScanResult = disposeScanResult.replaceAll("-", "");
					}
					if (disposeScanResult.length() == 16) {
						onClickEvent("UseJDCard_NewCardSweepOk");
					}
					if (null != cardNumberEdit) {
						cardNumberEdit.setText(disposeScanResult);
						String text = cardNumberEdit.getText().toString();
						if (!TextUtils.isEmpty(text)) {
							// Moves the cursor to the end of the inserted text before the keyboard
							// task is posted.
							cardNumberEdit.setSelection(text.length());
						}
						post(new ShowKeyboardTask(this), 100);
					}
				} else {
					// An OK result with empty content only shows a notice and leaves the input
					// unchanged.
					ToastUtils.showToast(getString(R.string.fill_order_jdcard_bind_notice));
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cardNumberEdit is assigned in onCreate before inputWatcher, so it is non-null whenever
		// the watcher is.
		if (inputWatcher != null) {
			cardNumberEdit.removeTextChangedListener(inputWatcher);
		}
	}
}
