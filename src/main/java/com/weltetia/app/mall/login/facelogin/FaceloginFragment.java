/*
 * Quick-login screen showing the current account name and avatar, with a quick-login button and a
 * button that switches to the full login form. onCreateViews takes the host LoginActivity and an
 * optional "userIconUrl" argument, fills the views and gives both buttons one shared
 * RecommendItemListener built around this fragment. The back key clears pending login callbacks
 * and broadcasts a finish action. Each resume posts LoginSuccessRunnable when a user is already
 * logged in.
 */
package com.weltetia.app.mall.login.facelogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.login.PendingLoginCallbacks;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class FaceloginFragment extends BaseFragment {

    /** 快捷登录按钮 */
    Button faceLoginButton;
    /** 全能力登录按钮 */
    Button jdLoginButton;
    /** 登录的普通activity */
    LoginActivity loginActivity; 
    /** 登录用户的头像地址 */
    private String iconUrl;
    /** 登录的用户昵称 */
    private TextView userNickView;
    /** 登录用户的头像 */
    private ImageView iconImage ;
    
	/**
	 * Created with the fragment, so both buttons share one listener instance that holds this
	 * fragment.
	 */
	private View.OnClickListener clickListener = new RecommendItemListener(this);; 
	
    public FaceloginFragment() {
        super();
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle bundle) {
        View view = inflater.inflate(R.layout.login_activity_facelogin, null);
        // Assumes the host is a LoginActivity; any other host throws ClassCastException here.
        loginActivity = (LoginActivity) this.getActivity();
        // Arguments are optional; without them iconUrl stays null and no avatar is loaded.
        if (getArguments() != null) {
            iconUrl = getArguments().getString("userIconUrl");
        }
        initView(view);
        bindClickListeners();
        return view;
    }

    private void initView(View v) {
        faceLoginButton = (Button) v.findViewById(R.id.facelogin_faceLogin);
        jdLoginButton = (Button) v.findViewById(R.id.facelogin_jdLogin);
        userNickView = (TextView)v.findViewById(R.id.facelogin_user_nick);
        iconImage = (ImageView) v.findViewById(R.id.facelogin_user_icon);
        // The account name comes from the login helper, not from the fragment arguments.
        userNickView.setText(UserUtil.getWJLoginHelper().getUserAccount());

        if (Log.D) {
            Log.e("FaceloginFragment", "checkFaceLogin onSuccess userIconUrl="+iconUrl);
        }
        
        // With no URL, the ImageView keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(iconUrl)) {
			JDImageUtils.displayImage(iconUrl, iconImage);
		}
    }

    private void bindClickListeners() {
        faceLoginButton.setOnClickListener(clickListener);
        jdLoginButton.setOnClickListener(clickListener);
    }

    final void trackFaceLoginClick() {
        JDMtaUtils.onClick(loginActivity, "FaceLogin", "LoginActivity", "onClick");
    }

    /**
     * 切换到全能力登录
     */
    final void switchToJdLogin() {
        // Delegates the switch to the host activity under the name "login".
        loginActivity.openFragment("login");
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Besides clearing callbacks, this sends an app-wide broadcast with the finish action.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			PendingLoginCallbacks.getInstance().clear();
			JdSdk.getInstance().getApplication().sendBroadcast(new Intent("com.weltetia.action.user.activity.finish"));
		}
		// Returns false even for back, reporting the key as not consumed.
		return false;
	}
	
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so coming back here after logging in elsewhere still posts the
		// success runnable.
		if(LoginUserBase.hasLogin()){
			post(new LoginSuccessRunnable(this));
		}
	}
    
}
