/*
 * Shows a screen with three tabs that switch between a list fragment, a brand fragment and a third
 * fragment, all placed in R.id.miaosha_contents. onCreate builds the tab buttons with ids 1 to 3,
 * sends an async "seckillTabImg" request handled by MiaoShaDataListener, and checks the tab picked
 * by the "jumpTo" extra. showFragment and setTabTag are static and take the activity explicitly,
 * reading its fragment, tab and manager fields. EventBus is registered in onStart and unregistered
 * in onStop, so MiaoShaEvent messages only arrive while the activity is started.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import android.view.Gravity;

/**
 * 手机秒杀
 */
public class MiaoShaActivity extends MiaoShaWithCommonTitleActivity {

	String title;
	/**
	 * Pixel padding scaled from a value on a 720-wide design, computed once when the class loads.
	 */
	static final int tagPadding = DPIUtil.getWidthByDesignValue720(6);
	/**
	 * True between onResume and onStop.
	 */
	private boolean isShow = false;
	TextView titleText;
	private SimpleDraweeView titleBg;
	RadioGroup tabGroup;
	MiaoShaListFragment listFragment;
	MiaoShaBrandFragment brandFragment;
	MiaoShaLiangfanFragment liangfanFragment;
	FragmentManager mFragmentManager;
	String url;
	/**
	 * View ids of the three tab buttons; a tab's position indexes this array, so position 1 means
	 * the button with id 2.
	 */
	int [] tabIds = new int[]{1,2,3};
	private MiaoShaTabButton listTab,brandTab,attentTab;

	// 隐藏其他 fragment 并显示指定的 fragment，eventId 不为空时上报埋点
	static void showFragment(MiaoShaActivity activity, BaseFragment fragment, String eventId) {
		// A null fragment makes the whole call a no-op.
		if (fragment != null) {
			// Every existing fragment is hidden in the same transaction before the target is
			// shown, so only the target is visible after the commit.
			FragmentTransaction transaction = activity.mFragmentManager.beginTransaction();
			if (activity.listFragment != null) {
				transaction.hide(activity.listFragment);
				// Only the list fragment is told its visibility through setIsShow; the others just
				// get onPause when they are not the target.
				if (!(fragment instanceof MiaoShaListFragment)) {
					// onPause is called by hand because hiding a fragment does not move it through
					// its lifecycle.
					activity.listFragment.onPause();
					activity.listFragment.setIsShow(false);
				} else {
					activity.listFragment.setIsShow(true);
				}
			}
			if (activity.brandFragment != null) {
				transaction.hide(activity.brandFragment);
				if (!(fragment instanceof MiaoShaBrandFragment)) {
					activity.brandFragment.onPause();
				}
			}
			if (activity.liangfanFragment != null) {
				transaction.hide(activity.liangfanFragment);
				if (!(fragment instanceof MiaoShaLiangfanFragment)) {
					activity.liangfanFragment.onPause();
				}
			}
			// A fragment that is already added gets a manual onResume to pair with the manual
			// onPause above; a new one is added to the container and the manager drives its
			// lifecycle.
			if (fragment.isAdded()) {
				transaction.show(fragment);
				fragment.onResume();
			} else {
				try {
					transaction.add(R.id.miaosha_contents, fragment);
					transaction.show(fragment);
				} catch (Throwable e) {
					// A failure while adding is only printed; the transaction below is still
					// committed.
					e.printStackTrace();
				}
			}
			// Allowing state loss lets a tab switch after the state was saved without throwing
			// IllegalStateException.
			transaction.commitAllowingStateLoss();
			// The page event is sent only for a non-empty eventId, and any failure while sending
			// is swallowed.
			if (!TextUtils.isEmpty(eventId)) {
				try {
					JDMtaUtils.sendCommonData(activity.getThisActivity(), eventId, "", "", activity, "", "", "",
							"HandSeckill_Main", null);
				} catch (Throwable e) {
					if (Log.E) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// 根据服务端配置为 tab 设置角标和图片
	static void setTabTag(MiaoShaActivity activity, JSONObjectProxy tabConfig, int index) {
		// An index past the array is ignored; index 0 maps to the button with id 1.
		if (index < activity.tabIds.length) {
			MiaoShaTabButton button = (MiaoShaTabButton) activity.tabGroup.findViewById(activity.tabIds[index]);
			// The last notifyId the user has seen is kept per config "id" under
			// "miaosha_notifyId_<id>", with -1 when none is stored.
			int savedNotifyId = CommonUtil.getJdSharedPreferences().getInt("miaosha_notifyId_" + tabConfig.optString("id"), -1);
			int notifyId = tabConfig.optInt("notifyId", -1);
			String tagText = tabConfig.optString("value");
			// A badge is due only when the server notifyId is non-negative, differs from the saved
			// one and comes with text. With saved 3, server 4 and value "new", a badge is due;
			// with server 3, nothing is done.
			if (notifyId >= 0 && notifyId != savedNotifyId && !TextUtils.isEmpty(tagText)) {
				// If that tab is already checked, the notice counts as seen: its notifyId is saved
				// and no badge is drawn.
				if (activity.tabGroup.getCheckedRadioButtonId() == activity.tabIds[index]) {
					SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
					editor.putInt("miaosha_notifyId_" + tabConfig.optString("id"), notifyId);
					editor.commit();
				} else {
					// The badge text is rendered off-screen: it is measured with UNSPECIFIED
					// specs, laid out at its natural size, and its drawing cache bitmap becomes
					// the tab's tag drawable.
					TextView tagView = new TextView(activity);
					tagView.setBackgroundResource(R.drawable.miaosha_tab_tag_bg);
					tagView.setTextSize(18.0f);
					tagView.setTextColor(-1);
					tagView.setGravity(Gravity.CENTER);
					tagView.setPadding(tagPadding, 0, 0, tagPadding);
					tagView.setText(tagText);
					tagView.getText().length();
					tagView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
					tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
					tagView.buildDrawingCache();
					Bitmap drawingCache = tagView.getDrawingCache();
					button.setTagDrawable(new BitmapDrawable(drawingCache));
					// The listener gets the button, the config and this notifyId so it can handle
					// a later check of this tab.
					button.setOnCheckedChangeListener(new TabTagCheckedListener(activity, button, tabConfig, notifyId));
				}
			}
			// Tab images are set whether or not a badge was drawn, with an empty string when a key
			// is missing. tabImg is passed with false and selectTabImg with true.
			button.setTabImage(tabConfig.optString("tabImg", ""), false);
			button.setTabImage(tabConfig.optString("selectTabImg", ""), true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isUseBasePV=false;
		setContentView(R.layout.miaosha);
		title = getIntent().getStringExtra("title");
		mFragmentManager = getSupportFragmentManager();
		setTitleBack((ImageView)findViewById(R.id.title_back));
		titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText(TextUtils.isEmpty(title)?getString(R.string.miaosha_title):title);
		titleBg = (SimpleDraweeView)findViewById(R.id.titleBg);
		tabGroup = (RadioGroup)findViewById(R.id.miaosha_radiogroup);
		// One shared layout params object with weight 1.0 splits the row evenly among the three
		// buttons.
		RadioGroup.LayoutParams radioLp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT,RadioGroup.LayoutParams.FILL_PARENT,1.0f);
		listTab = new MiaoShaTabButton(this, getResources().getDrawable(R.drawable.miaosha_list_normal),getResources().getDrawable(R.drawable.miaosha_list_selected));
		listTab.setLayoutParams(radioLp);
		// These ids must match tabIds and the literal ids looked up in the fallback and in
		// onResume.
		listTab.setId(1);
		tabGroup.addView(listTab);
		brandTab = new MiaoShaTabButton(this,getResources().getDrawable(R.drawable.miaosha_brand_normal),getResources().getDrawable(R.drawable.miaosha_brand_selected));
		brandTab.setLayoutParams(radioLp);
		brandTab.setId(2);
		tabGroup.addView(brandTab);
		attentTab = new MiaoShaTabButton(this,getResources().getDrawable(R.drawable.miaosha_attent_normal),getResources().getDrawable(R.drawable.miaosha_attent_selected));
		attentTab.setLayoutParams(radioLp);
		attentTab.setId(3);
		tabGroup.addView(attentTab);

		listTab.setOnClickListener(tabClickListener);
		brandTab.setOnClickListener(tabClickListener);
		attentTab.setOnClickListener(tabClickListener);

		// Set before the initial setChecked below, so the starting selection also goes through
		// TabCheckListener.
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

		mTitleView = findViewById(R.id.miaosha_title);
		mTitleView.setOnClickListener(new RefreshClickListener(this));
		setupCategoryIcon(true);

		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("seckillTabImg");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setOnTouchEvent(true);
		httpSetting.setEffect(0);
		httpSetting.setListener(new MiaoShaDataListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
		int jumpTo = getIntent().getIntExtra("jumpTo", 0);
		// Values outside 0..2 fall back to 0; for example, jumpTo 5 becomes 0 and checks the
		// button with id 1.
		if(jumpTo<0||jumpTo>2) jumpTo =0;
		if(tabIds==null||tabIds.length==0) tabIds = new int[]{1,2,3};
		if(tabIds!=null&&jumpTo<tabIds.length)
			((MiaoShaTabButton)tabGroup.findViewById(tabIds[jumpTo])).setChecked(true);
		else
			((MiaoShaTabButton)tabGroup.findViewById(1)).setChecked(true);

		Intent oIntent = getIntent();
		// A "SourceParam" extra is reported as a click event carrying its value.
		if (oIntent.hasExtra("SourceParam")) {
			String sHandSeckill_ShareReturn = oIntent.getStringExtra("SourceParam");
			JDMtaUtils.onClick(getBaseContext(),"HandSeckill_ShareReturn",getClass().getName(),sHandSeckill_ShareReturn);
		}
		
	}

	/**
	 * EventBus calls this on the main thread. Types "11" to "13" check tabs 1 to 3, which fires
	 * the check listener; "14" parses the message as JSON for the title style, and parse errors
	 * are only printed.
	 */
	public void onEventMainThread(BaseEvent event) {
		if (event instanceof MiaoShaEvent) {
			switch (event.getType()) {
			case "20":
				refreshData();
				break;
			case "11":
				listTab.setChecked(true);
				break;
			case "12":
				brandTab.setChecked(true);
				break;
			case "13":
				attentTab.setChecked(true);
				break;
			case "14":
				try {
					applyTitleStyle(new JSONObjectProxy(new JSONObject(event.getMessage())));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	private View mTitleView;
	public final void applyTitleStyle(JSONObjectProxy title) {
		// Defaults are white and an empty URL. If parsing "color" throws, "titleImg" is never
		// read, so the URL stays empty and nothing below changes.
		int color = getResources().getColor(R.color.white);
		String bgUrl = "";
		try {
			color = Color.parseColor(title.getString("color"));
			bgUrl = title.getString("titleImg");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The color is applied only together with a non-empty background image URL.
		if(titleBg != null && mTitleView != null && !TextUtils.isEmpty(bgUrl)){
			try {
				mTitleView.setBackgroundColor(color);
			} catch (Exception e) {
				e.printStackTrace();
				mTitleView.setBackgroundColor(getResources().getColor(R.color.white));
			}
			
			JDImageUtils.displayImage(bgUrl, titleBg, null, false, new TitleImageListener(this),null);
		}
	}

	@Override
	final void initContent() {
		mtaPageName = "HandSeckill_Main";
		mtaPageId = "HandSeckill_MyFollow";
		mtaEventId = MiaoShaActivity.class.getSimpleName();
		
	}

	@Override
	protected void onDestroy() {
		// All three fragments are removed in one transaction before super.onDestroy, and then the
		// fields are cleared.
		FragmentTransaction localFragmentTransaction2 = getSupportFragmentManager().beginTransaction();
		if (this.listFragment != null)
			localFragmentTransaction2.remove(this.listFragment);
		if (this.brandFragment != null)
			localFragmentTransaction2.remove(this.brandFragment);
		if (this.liangfanFragment != null)
			localFragmentTransaction2.remove(this.liangfanFragment);
		localFragmentTransaction2.commitAllowingStateLoss();
		listFragment = null;
		brandFragment = null;
		liangfanFragment = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isShow = true;
		// "from" equal to "miaosha_inner" checks the button with id 2. Removing the extra keeps
		// later resumes from selecting it again.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("from")) && getIntent().getStringExtra("from").equals("miaosha_inner")){
			((MiaoShaTabButton)tabGroup.findViewById(2)).setChecked(true);
			getIntent().removeExtra("from");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStop() {
		super.onStop();
		isShow = false;
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets onResume read the new "from" extra; "jumpTo" is read only in
		// onCreate.
		setIntent(intent);
	}

	/**
	 * Field initializers run when the activity is constructed, so this listener already exists
	 * when onCreate attaches it.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(MiaoShaActivity.this);

	private ShareUtil.CallbackListener shareCallback = new ShareCallbackListener(MiaoShaActivity.this);
		
}
