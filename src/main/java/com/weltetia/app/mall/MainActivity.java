/*
 * Decides, each time the activity resumes, whether and how to move on to MainFrameActivity.
 * onResume first applies the night-mode brightness to the top-level window. Until startupHandled
 * is set, it then shows a one-time network prompt or runs checkStartupConditions, which checks the
 * MAC/uuid requirement and permissions before calling enterMainFrame. enterMainFrame either starts
 * MainFrameActivity at once or shows a LinkpageView whose NavigationListener callbacks do the jump
 * later. The shared mFinishing flag makes the start-and-finish step run only once, and the
 * getPreName() preference records that it has happened.
 */
package com.weltetia.app.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.app.mall.home.HomeHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.Linkpage.LinkpageCallback;
import com.weltetia.common.Linkpage.LinkpageView;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.GlobalState;
import com.weltetia.common.utils.StartupHelper;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.weltetia.lib.crash.CrashInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
	private Context context;
	/**
	 * Set just before the jump to MainFrameActivity; every jump path checks it first, so if
	 * several callbacks fire, startActivity and finish still run only once.
	 */
	private boolean mFinishing = false;
	boolean netTipShown=false;
	/**
	 * Once true, onResume skips both the prompt and the startup checks; here it is set when the
	 * MAC alert is shown, so a later resume does not show the alert again.
	 */
	private boolean startupHandled=false;
	private boolean showLinkpage = false;

	@Override
	protected void onCreate(Bundle arg0) {
		// Drops whatever extras the launching intent carried before the base class sees the
		// intent, so later getIntent() reads find an empty bundle.
		getIntent().replaceExtras(new Bundle());
		super.onCreate(arg0);
		//初始化要用到的变量
		context = MainActivity.this;

		// 初始化主界面
		setContentView(R.layout.activity_jd_main);
		AuraBundleInstaller.preInstallBundles();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CrashInfo.setRunStage(1);
		// 设置应用亮度
		float lightValue = -1.0f;
		if (com.weltetia.common.utils.CommonUtil.getBooleanFromPreference("nightModeSwitch", false)) {
			lightValue = com.weltetia.common.utils.CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1.0f);
		}
		// Walks up the getParent() chain to the outermost activity, because an embedded child's
		// window is not the one that sets the screen brightness; with a host that has no parent,
		// act becomes that host.
		Activity act = this;
		Activity parentTemp = getParent();
		while (parentTemp != null) {
			act = parentTemp;
			parentTemp = parentTemp.getParent();
		}
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		lp.screenBrightness = lightValue;
		act.getWindow().setAttributes(lp);
		WebViewHelper.getUrlFilterRule();
		HomeHelper.onMainResume(this);
		if(!startupHandled){
			// 首次启动且尚未提示过时，提示连接网络
			if((Configuration.getBooleanProperty("beforeInitTip")&&(!CommonUtil.getBooleanFromPreference("hasInitTip", false)))&&!netTipShown){
				TextView textView = new TextView(getBaseContext());
				textView.setTextSize(18);
				textView.setTextColor(0xffffffff);
				textView.setText(R.string.connect_net_prompt);
				textView.setPadding(0, 0,0, 20);
					final CheckBox checkBox = new CheckBox(getBaseContext());
					checkBox.setText(R.string.no_show_again);

					LinearLayout linearLayout = new LinearLayout(getBaseContext());
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					linearLayout.addView(textView);
					linearLayout.addView(checkBox);
					linearLayout.setPadding(20, 5, 20, 0);
					ScrollView scrollView  = new ScrollView(getBaseContext());
					scrollView.addView(linearLayout);
					DialogController alert = null;

				// The checkbox is passed to the dialog's listener rather than read here, since the
				// dialog is only shown and not awaited.
				alert = new MainExitPromptListener(MainActivity.this, checkBox);
				alert.setTitle(getString(R.string.prompt));
				alert.setPositiveButton(getString(R.string.ok));
				alert.setNegativeButton(getString(R.string.cancel));
				alert.setView(scrollView);
				alert.setCanceledOnTouchOutside(false);
				alert.init(this);
				alert.show();
			}else{
				StartupHelper.beforeStartupCheck();
				checkStartupConditions();
			}
		}

	}

	final void checkStartupConditions() {
		boolean isWifiConnected = true;
		/** 要求使用wifiMac时，需已有uuid或能取到MAC地址 */
		if(Configuration.getBooleanProperty("mustUseWifiMac")){
			// A stored uuid alone is enough; for example, with mustUseWifiMac on, uuid "" and a
			// null MAC, the result is false and the WLAN alert appears.
			isWifiConnected &= !TextUtils.isEmpty(CommonUtil.getStringFromPreference("uuid", "")) || !TextUtils.isEmpty(getMacAddress());
		}
		if(!isWifiConnected){
			startupHandled=true;
			final DialogController mWifiAlert = new MainExitDialogListener(this);
			// Back is disabled and outside touches are ignored, so the only way out of this alert
			// is its single button.
			mWifiAlert.setCanBack(false);
			mWifiAlert.setMessage("示例商城需要您的MAC地址信息，请打开WLAN后再次使用。");
			mWifiAlert.setNeutralButton("确定");
			mWifiAlert.setCanceledOnTouchOutside(false);
			mWifiAlert.init(this);
			mWifiAlert.show();
		}else if (!PermissionHelper.hasNecessaryPermissions()){
			// Only reached when the MAC requirement passes; MainPermissionCallback receives the
			// result of this request.
			PermissionHelper.requestNecessaryPermissions(MainActivity.this, PermissionHelper.generateBundle("mall", "MainActivity", "checkPermission"), new MainPermissionCallback(MainActivity.this));
		}else{
			enterMainFrame();
		}
	}

	/**
	 * Returns null when the Wi-Fi service is absent or getConnectionInfo throws; the caller uses
	 * TextUtils.isEmpty, which treats null and "" alike.
	 */
	private String getMacAddress(){
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String macAddress = null;
		if(wifi!=null){
			try {
				WifiInfo info = wifi.getConnectionInfo();
				macAddress = info.getMacAddress();
			} catch (Exception e) {
				if(Log.E){
					e.printStackTrace();
				}
			}
		}
		return macAddress;
	}

	final void enterMainFrame() {
		StartupHelper.beforeEnterMainFrame();
		// True after any earlier jump, since every jump path writes this key; such launches skip
		// the linkpage entirely.
		boolean showedLinkpage = CommonUtil.getBooleanFromPreference(BaseFrameUtil.getPreName(), false);
		if (showedLinkpage) {
			if (!mFinishing) {
				mFinishing = true;
				if (SDKUtils.isSDKVersionMoreThan16() && MainActivity.this != null) {
				}
				//跳转首页
				Intent intent = new Intent();
				intent.setClassName(MainActivity.this, "com.weltetia.app.mall.MainFrameActivity");
				startActivity(intent);
				CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
				finish();
			}
		} else {
			GlobalState.isFirstLaunch = true;
			if (showLinkpage) {
				// The same list object goes to both the callback and showPages, so the callback's
				// last-page index is measured against the list the pages were shown from.
				BaseFrameUtil.needStartImage = false;
				List<Integer> list = new ArrayList<Integer>();
				LinkpageView linkpageView = new LinkpageView(MainActivity.this, new NavigationListener(list));
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_container);
				frameLayout.addView(linkpageView);
				linkpageView.showPages(list);
			} else {
				if (!mFinishing) {
					mFinishing = true;
					if (SDKUtils.isSDKVersionMoreThan16() && MainActivity.this != null) {
					}
					//跳转首页
					Intent intent = new Intent();
					intent.setClassName(MainActivity.this, "com.weltetia.app.mall.MainFrameActivity");
					startActivity(intent);
					CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
					finish();
				}
			}
		}
	}

	private final class NavigationListener implements LinkpageCallback {
		/**
		 * The empty list is replaced by the constructor argument, so mList is the caller's list,
		 * not a copy.
		 */
		private List<Integer> mList = new ArrayList<Integer>();

		public NavigationListener(List<Integer> list) {
			mList = list;
		}

		@Override
		public final void onFinish() {
			JDMtaUtils.sendCommonData(context, "NewFunctionNavigation_LeftSlideToAPP", "", "", MainActivity.class, "1", MainFrameActivity.class, "", "NewFunctionNavigation_LastPage");
			if (!mFinishing) {
				mFinishing = true;
				if (SDKUtils.isSDKVersionMoreThan16() && MainActivity.this != null) {
					// The slide-left transition is set only on this path; the other jump paths
					// keep the default animation.
					MainActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				//跳转首页
				Intent intent = new Intent();
				intent.setClassName(MainActivity.this, "com.weltetia.app.mall.MainFrameActivity");
				startActivity(intent);
				CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
				finish();
			}
		}

		@Override
		public final void onNoButtonClick(int currentItem) {
			// Only the last page counts; with four pages, only currentItem 3 jumps, and a click on
			// an earlier page does nothing.
			if (currentItem == mList.size() - 1) {
				JDMtaUtils.sendCommonData(context, "NewFunctionNavigation_NoButtonClick", "", "", MainActivity.class, "1", MainFrameActivity.class, "", "NewFunctionNavigation_LastPage");
				if (!mFinishing) {
					mFinishing = true;
					if (SDKUtils.isSDKVersionMoreThan16() && MainActivity.this != null) {
					}
					//跳转首页
					Intent intent = new Intent();
					intent.setClassName(MainActivity.this, "com.weltetia.app.mall.MainFrameActivity");
					startActivity(intent);
					CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
					finish();
				}
			}
		}

		@Override
		public final void onGoRightNowClick(int currentItem) {
			// Same last-page rule as onNoButtonClick; only the analytics event name differs.
			if (currentItem == mList.size() - 1) {
				JDMtaUtils.sendCommonData(context, "NewFunctionNavigation_GoRithtNow", "", "", MainActivity.class, "1", MainFrameActivity.class, "", "NewFunctionNavigation_LastPage");
				if (!mFinishing) {
					mFinishing = true;
					if (SDKUtils.isSDKVersionMoreThan16() && MainActivity.this != null) {
					}
					//跳转首页
					Intent intent = new Intent();
					intent.setClassName(MainActivity.this, "com.weltetia.app.mall.MainFrameActivity");
					startActivity(intent);
					CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
					finish();
				}
			}
		}
	}
}
