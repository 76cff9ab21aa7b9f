/*
 * Lets a user choose a password for a phone-number registration and submit it through the login
 * SDK's setLoginPassword. onCreate and setLoading call updateLoginButton, which reruns
 * checkPasswordValid to set the hint text, its colour and the complete button. onCompleteClick
 * rechecks length, then either submits at once or, when the isUnbind extra is set, first asks for
 * confirmation in a dialog whose confirm listener carries the password. The back key and the
 * length error both go through showDialog, and postPasswordResult wraps a key and tips into a
 * SetPasswordUnbindDialogTask passed to post.
 */
package com.weltetia.app.mall.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class SetPasswordActivity extends MyActivity {
	ImageView titleBack;
	String phoneNumber;
	Button completeButton;
	String countryCode;
	private TextView mTitle;
	private MyEditText passwordEdit;
	private JDProgressBar progressBar;
	private ImageView passwordVisibilityIcon;
	private CheckBox showPasswordCheckBox;
	JDDialog dialog;
	/**
	 * Read by updateLoginButton so the complete button is left alone while a request runs.
	 */
	private boolean isLoading = false;

	/**
	 * Written by checkPasswordValid and read straight after in updateLoginButton, so an empty
	 * field keeps a grey hint rather than red.
	 */
	private boolean passwordEmpty = true;
	private String tipMessage = "";
	private TextView tipText;

	boolean fromUnbind;
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new SetPasswordCheckedListener(this);
	private View.OnClickListener clickListener = new SetPasswordClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_setpassword);
		// 电话号码
		phoneNumber = getIntent().getStringExtra("phoneNumber").toString();
		//地区编号
		countryCode = getIntent().getStringExtra("countryCode");
		// A null countryCode becomes "" before it reaches setLoginPassword; phoneNumber has no
		// such default, and a missing extra makes its toString call throw NullPointerException.
		countryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;
		fromUnbind = getIntent().getBooleanExtra("isUnbind", false);
		initView();
		addTextWatcher();
		bindClickListeners();
		// Run once at start, so an empty field leaves the button disabled and grey.
		updateLoginButton();
	}

	private void initView() {
		tipText = (TextView) findViewById(R.id.show_tip2);
		progressBar = (JDProgressBar) findViewById(R.id.regist_progress_bar);
		passwordEdit = (MyEditText) findViewById(R.id.set_editText1);
		completeButton = (Button) findViewById(R.id.complete);
		passwordVisibilityIcon = (ImageView) findViewById(R.id.setpwd_image);
		mTitle = (TextView) findViewById(R.id.titleText);
		mTitle.setText("手机快速注册");
		showPasswordCheckBox = (CheckBox)findViewById(R.id.checked_password);
		showPasswordCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		titleBack = (ImageView)findViewById(R.id.title_back);
		titleBack.setVisibility(View.VISIBLE);
		// The field starts in visible-password mode.
		passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
	}

	final void setLoading(boolean loading){
		if(loading) {
			isLoading = true;
			completeButton.setEnabled(false);
			passwordEdit.setEnabled(false);
			passwordEdit.setClearEnabled(false);
			showPasswordCheckBox.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			isLoading = false;
			progressBar.setVisibility(View.GONE);
			completeButton.setEnabled(true);
			passwordEdit.setEnabled(true);
			passwordEdit.setClearEnabled(true);
			showPasswordCheckBox.setEnabled(true);
		}
		// When loading ends, this can disable the button again if the current password is invalid,
		// overriding the enable above.
		updateLoginButton();
	}

	final void updateLoginButton() {
		boolean flag = false;
		if (passwordEdit != null) {
			// Trimmed, so trailing spaces do not count against validity here.
			String password = passwordEdit.getText().toString().trim();
			flag = checkPasswordValid(password);
			tipText.setText(tipMessage);
			// Grey for a valid or empty password, red for a non-empty invalid one.
			if (flag || passwordEmpty) {
				tipText.setTextColor(0xFF999999);
			} else {
				tipText.setTextColor(0xFFF02B2B);
			}
		} else {
			// With no field the button is treated as valid.
			flag = true;
		}

		if(Log.D) {
			Log.d("SetPasswordActivity", " updateLoginBtnStatus -->> flag : " + flag);
		}
		// During loading the button is not touched, so text changes cannot re-enable it
		// mid-request.
		if (!isLoading) {
			if(flag) {
				completeButton.setEnabled(true);
				completeButton.setTextColor(0xFFFFFFFF);
			}else {
				completeButton.setEnabled(false);
				completeButton.setTextColor(0xFFbdbdbd);
			}
		}
	}
	
	/**
	 * Rules are applied in order: spaces or illegal characters first, then length 6 to 20.
	 * Passwords of 6 to 9 characters must not be all digits or all letters and must pass
	 * containsLetterOrDigit, while 10 to 20 characters pass. Also sets passwordEmpty and tipMessage,
	 * which updateLoginButton reads.
	 */
	private boolean checkPasswordValid(String password) {
		boolean result = false;
		if(TextUtils.isEmpty(password)) {
			passwordEmpty = true;
			tipMessage = getString(R.string.regist_setPasswordTip);
		}else {
			passwordEmpty = false;
			// Example: "abc 123" fails here before length is checked.
			if(password.contains(" ") || StringUtil2.hasSpaceOrNonAscii(password)){
				tipMessage = getString(R.string.regist_length_contain_emptychar);
			}else if(password.length() < 6 || password.length() > 20) {
				tipMessage = getString(R.string.regist_length_below6_over20);
			}else if(password.length() <= 9) {
				boolean onlyNumber = StringUtil2.isAllDigits(password);
				boolean onlyChars = StringUtil2.isAllLetters(password);
				boolean mixed6 = StringUtil2.containsLetterOrDigit(password);
				if (onlyNumber || onlyChars || !mixed6) {
					tipMessage = getString(R.string.regist_length_below9);
				}else {
					result = true;
					tipMessage = getString(R.string.regist_setPasswordTip);
					if(Log.I) {
						Log.i("SetPasswordActivity", "正常了");
					}
				}
			}else if(password.length() > 9) {
				result = true;
				tipMessage = getString(R.string.regist_setPasswordTip);
			}
		}
		return result;
	}

	private void addTextWatcher() {
		passwordEdit.addTextChangedListener(new SetPasswordTextWatcher(this));
	}
	
	private void bindClickListeners() {
		titleBack.setOnClickListener(clickListener);
		completeButton.setOnClickListener(clickListener);
		passwordVisibilityIcon.setOnClickListener(clickListener);
		findViewById(R.id.login_call_custom_service).setOnClickListener(clickListener);
	}
	

	final void callCustomerService() {
		CommonUtil.getInstance().phoneCall("4000000000");
	}

	final void setPasswordVisible(boolean show) {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegPsdExpress", "SetPasswordActivity");
		Editable text = passwordEdit.getText();
		String password = text == null ? "":text.toString();
		if (show) {
			// Only the show branch swaps the icon background.
			passwordVisibilityIcon.setBackgroundResource(R.drawable.login_switch_in_hide);
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
		} else {
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		}
		if (!TextUtils.isEmpty(password)) {
			// Puts the cursor back at the end after the input type changes.
			passwordEdit.setSelection(password.length());//定位光标到文本尾部
		}
	}

	final void onCompleteClick() {
		String password = passwordEdit.getText().toString();
		int length = password.length();
		// Measured on the untrimmed text, so spaces count toward the 6 to 20 limit.
		if (length < 6 || length > 20) {
			showDialog(this,
					getResources().getString(R.string.pwd_error),
					getResources().getString(R.string.regist_confirm),"check");
			return;  //在处理密码的时候，密码必须是6-20位，不符合直接提示错误
		}
		
		if(fromUnbind) {
			String titleText = getResources().getString(R.string.regist_unbindTitle);
			if(TextUtils.isEmpty(titleText)) {
				titleText = "";
			}
			String msgText = getResources().getString(R.string.regist_unbindMsg_confirm, phoneNumber);
			String rightBtnText = getResources().getString(R.string.regist_confirm);
			JDMtaUtils.onClick(this, "NewLogin_RegPsdUnbindWindow", "SetPasswordActivity");
			// Kept in a field so onDestroy can dismiss it.
			this.dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this, titleText, msgText, "取消", rightBtnText);
			if(dialog.messageView != null) {
				dialog.messageView.setGravity(Gravity.LEFT);
			}
			dialog.setOnLeftButtonClickListener(new UnbindCancelListener(this));
			// Only the confirm listener receives the password; cancel does not submit anything.
			dialog.setOnRightButtonClickListener(new UnbindConfirmListener(this, password));
			dialog.show();
			
		} else {
			submitPassword(password, null);
		}
	}

	final void postPasswordResult(String key, String tips) {
		SetPasswordUnbindDialogTask task = new SetPasswordUnbindDialogTask(this, key, tips);
		post(task);
	}

	final void submitPassword(final String password, final Button unbindBtn) {
		// Locks the field, checkbox and button before the SDK request starts.
		setLoading(true);
		UserUtil.getWJLoginHelper().setLoginPassword(phoneNumber, password,
				countryCode, new SetPasswordCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen on any resume where a user is already logged in.
		if (LoginUserBase.hasLogin()) {
				finish();
		}
	}

	final void showDialog(Context context, String message, String string,
			final String dialogType) {
		// "check" shows a single-button dialog. Every other type shows a two-button dialog whose
		// listeners both receive dialogType. In that branch dialogType.equals is called, so
		// dialogType must not be null.
		if ("check".equals(dialogType)) {
			JDDialog checkDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, string);
			checkDialog.setOnLeftButtonClickListener(new SetPasswordDismissClickListener(this, checkDialog));
			checkDialog.show();
		} else {
			if (dialogType.equals("back")) {
				JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegPsdBackWindow", "SetPasswordActivity");
			}
			JDDialog confirmDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, message, "取消", string);
			confirmDialog.setOnLeftButtonClickListener(new SetPasswordBackClickListener(this, dialogType, confirmDialog));
			confirmDialog.setOnRightButtonClickListener(new SetPasswordDialogClickListener(this, dialogType, confirmDialog));
			confirmDialog.show();
		}
	}

	final void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP reuses an existing LoginActivity in the task and removes the activities above
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	// 按返回键时询问用户是否退出
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(this, getResources().getString(R.string.back_tip),
					getResources().getString(R.string.regist_confirm),"back");
			// Returning true consumes the back key, so leaving happens only through the dialog.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing before the window goes away avoids a leaked-window error; only the unbind
		// dialog is tracked, as the others are local variables.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
