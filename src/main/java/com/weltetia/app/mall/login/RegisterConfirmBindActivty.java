/*
 * Confirmation screen that reads phoneNum, countryCode, pin and headImageUrl from the launching
 * intent and shows the nickname and avatar. Go-login, continue-register, customer-service and back
 * taps all pass through one shared listener. unbind sends the stored phone and country code to the
 * login helper, and RegisterConfirmBindPwdExpireCallback receives the result. The hardware back
 * key is intercepted to show a leave-confirmation dialog instead of closing at once.
 */
package com.weltetia.app.mall.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class RegisterConfirmBindActivty extends MyActivity {

	private ImageView userIconView;
	private TextView userNickText;
	Button goLoginButton;
	Button continueRegisterButton;
	TextView customServiceText;
	
	String phoneNum;
	String countryCode;
	
	private View.OnClickListener clickListener = new RegisterConfirmBindClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register_confirm_bind);
		
		userIconView = (ImageView)findViewById(R.id.login_user_icon);
		// Default avatar shown until the intent is read; it remains when no image URL is given.
		userIconView.setImageResource(R.drawable.jd_user_headimg_default);
		userNickText = (TextView)findViewById(R.id.login_user_nick);
		goLoginButton = (Button)findViewById(R.id.login_go_login);
		continueRegisterButton = (Button)findViewById(R.id.login_continue_register);
		goLoginButton.setOnClickListener(clickListener);
		continueRegisterButton.setOnClickListener(clickListener);
		
		customServiceText = (TextView)findViewById(R.id.login_call_custom_service);
		customServiceText.setOnClickListener(clickListener);
		
		TextView mTitle = (TextView)findViewById(R.id.titleText);
		mTitle.setText(R.string.register_confirm_title);
		ImageView backButton = (ImageView)findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		setTitleBack(backButton);
		
		// A view keeps only its last click listener, so this replaces any listener set by
		// setTitleBack.
		backButton.setOnClickListener(clickListener);
		
		if (getIntent() != null) {
			String tempPhoneNum = getIntent().getStringExtra("phoneNum");
			String tempCountryCode = getIntent().getStringExtra("countryCode");
			
			// Missing extras become empty strings, so unbind never passes null.
			phoneNum = tempPhoneNum == null ? "" : tempPhoneNum;
			countryCode = tempCountryCode == null ? "" : tempCountryCode;
			
			String tempPin = getIntent().getStringExtra("pin");
			if (!TextUtils.isEmpty(tempPin)) {
				userNickText.setText(tempPin);
			}
			
			String headImageUrl = getIntent().getStringExtra("headImageUrl");
			
			if (!TextUtils.isEmpty(headImageUrl)) {
				// Uses the default avatar while loading, on failure and for an empty URI.
				JDDisplayImageOptions cacheOptions=new JDDisplayImageOptions()
										.showImageOnLoading(R.drawable.jd_user_headimg_default)
										.showImageOnFail(R.drawable.jd_user_headimg_default)
										.showImageForEmptyUri(R.drawable.jd_user_headimg_default);
				JDImageUtils.displayImage(headImageUrl, userIconView, cacheOptions);
			} else {
				userIconView.setImageResource(R.drawable.jd_user_headimg_default);
			}
			
			
		}
	}

	final void callCustomService() {
		CommonUtil.getInstance().phoneCall("4000000000");
	}
	
	final void unbind() {
		// RegisterConfirmBindPwdExpireCallback receives the result.
		UserUtil.getWJLoginHelper().unBindPhoneNum(phoneNum, countryCode, new RegisterConfirmBindPwdExpireCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean superResult = false;
		// Consumes the back key by returning true and asks for confirmation; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			superResult = true;
			showDialog();
		} else {
			superResult = super.onKeyDown(keyCode, event);
		}
		return superResult;
	}


	/**
	 * 弹出确认对话框
	 */
	final void showDialog() {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegBackWindow", "RegisterConfirmBindActivty");

		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
				getString(R.string.back_tip), "取消", getString(R.string.regist_confirm));
		dialog.setOnLeftButtonClickListener(new RegisterConfirmBindCancelListener(this, dialog));
		dialog.setOnRightButtonClickListener(new RegisterConfirmBindExitListener(this, dialog));
		dialog.show();
	}

}
