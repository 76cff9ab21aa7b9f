/*
 * Runs a recharge screen with a top tab strip, drawn twice in mirrored layouts, that switches
 * between a phone/data fragment and a QQ/game fragment in one container, while tabs 2 and 3 open
 * URLs instead. An incoming "jumpType" extra is mapped into the static jumpTabType, which picks
 * the starting tab, the help page, the analytics label and which price updates reach the price
 * bar. onCreate wires the views and starts an asynchronous config request; initTabs needs tabList
 * filled before it runs. Shared preferences hold per-tab prices, red-spot flags, help URLs, the
 * guide flag and the last sub-tab index.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.model.MoreInfo;
import com.weltetia.common.phonecharge.model.TabList;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.phonecharge.phone.GuideImageHelper;
import com.weltetia.common.phonecharge.phone.PhoneChargeFigureView;
import com.weltetia.common.phonecharge.phone.PhoneFlowChargeFragment;
import com.weltetia.common.phonecharge.phone.QBGameChargeFragment;
import com.weltetia.common.phonecharge.phone.SharePopupWindow;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public class PhoneChargeActivity extends MyActivity implements
		View.OnClickListener {

	// 当前充值类型，由 jumpType 0/1/2/3 分别映射为 2/3/0/1
	public static int jumpTabType = 0;
	
	/**
	 * Set by setSelectedTab on each real tab change and cleared by refreshIfPending, so at most
	 * one delayed refresh is posted per change.
	 */
	public boolean pendingRefresh = true;
	// 子tab（话费/流量）被点击过
	public boolean isTabClicked = false;
	public PhoneChargeFigureView bannerView;
	public TextView orderMoneyText;
	public TextView moneyInfoText;
	public TextView moneyInfoText1;
	public Button submitButton;
	public LinearLayout chargeBtnLayout;
	public PullScrollView scrollView;
	public static boolean hfJdShowConfig = false;
	public static boolean llJdShowConfig = false;
	public QBGameChargeFragment qbGameFragment;
	public PhoneFlowChargeFragment phoneFragment;

	/**
	 * tabsLayout and tabsLayout1 are two copies of the same tab strip; addTab, updateTabStyles and
	 * animateTabIndicator always change both together.
	 */
	RelativeLayout tabsLayout;
	private LinearLayout typeTabsLayout;
	private RelativeLayout tabPressLayout;

	RelativeLayout tabsLayout1;
	private LinearLayout typeTabsLayout1;
	private RelativeLayout tabPressLayout1;
	View line1;
	
	ImageView guideImageView;
	private TextView mTitle = null;
	int selectedTab = 0;
	/**
	 * Pixel width of one tab, computed in initTabs from the display width.
	 */
	private int tabWidth = 0;
	private int tabHeight = 0;
	private int offset1 = 0;
	private int offset2 = 0;
	/**
	 * Current x translation of the tab indicator in pixels; each animation starts from it and then
	 * stores its end value here.
	 */
	private int lastOffset = 0;
	private int newOffset = 0;
	/**
	 * Tab views keyed by tab index, one map per strip; a value is a TextView or an image view
	 * depending on whether the tab has an image URL.
	 */
	private SparseArray<View> typeTabViews;
	private SparseArray<View> typeTabViews1;
	private ViewPager.OnPageChangeListener pageChangeListener = null;

	TextView helpText;
	SimpleDraweeView shopImage;
	LinearLayout shopLayout;
	LinearLayout moreLayout;
	
	private SharePopupWindow tabMenuPopup;
	ArrayList<TabList> tabList = null;
	/**
	 * Holds the normal image for tab i at index i and the selected image at index i + 3.
	 */
	private String[] tabImageUrls = null;

	ImageView moreSpotImage;
	ImageView shopSpotImage;

    ArrayList<MoreInfo> moreInfoList;
	// 油卡充值页地址（配置 oilCardUrl）
	String jiaYouKaUrl;
    int index = 0;

    /**
     * Attaches the soft-input listener to the root resizable layout, so lib_game_charge_main must
     * already be the content view.
     */
    private void setupSoftInputListener() {
        JDResizeRelativeLayout main = (JDResizeRelativeLayout)
                findViewById(R.id.lib_game_charge_main_rl);
        main.setInputSoftListener(new PhoneChargeInputListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_game_charge_main);

		// After recreation the fragment manager restores the fragment by itself, so the field is
		// looked up by tag; the back key and contact results then still reach it.
		if (savedInstanceState != null && phoneFragment == null) {
			phoneFragment = (PhoneFlowChargeFragment) getSupportFragmentManager()
					.findFragmentByTag(PhoneFlowChargeFragment.class.getName());
		}

        setPageId("Charge_HomeMain");

        setupSoftInputListener();

		initTopViews();

		// A missing extra defaults to 2, which maps to jumpTabType 0.
		int type = getIntent().getIntExtra("jumpType", 2);
		
		if(type == 0){
			jumpTabType = 2;
		} else if(type == 1){
			jumpTabType = 3;
		} else if(type == 2){
			jumpTabType = 0;
		} else if(type == 3){
			jumpTabType = 1;
		}
		
		//引导页
		initGuideImage();

		// Values 0 and 1 are sub-tabs of tab 0 (phone/data) and 2 and 3 are sub-tabs of tab 1
		// (QQ/game); the matching sub-tab index is saved under a separate key per group.
		if(jumpTabType == 0 || jumpTabType == 1){
			PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName).putInt("phone_flow_currentTabIndex1", jumpTabType);
		}else if(jumpTabType == 2 || jumpTabType == 3){
			PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName).putInt("qq_game_currentTabIndex1", jumpTabType);
		}
		
		tabsLayout = (RelativeLayout) findViewById(R.id.tabs);
		typeTabsLayout = (LinearLayout) findViewById(R.id.type_tabs);
		tabPressLayout = (RelativeLayout) findViewById(R.id.tabPress);
		tabsLayout1 = (RelativeLayout) findViewById(R.id.tabs1);
		typeTabsLayout1 = (LinearLayout) findViewById(R.id.type_tabs1);
		tabPressLayout1 = (RelativeLayout) findViewById(R.id.tabPress1);
		line1 = findViewById(R.id.line1);

		bannerView = (PhoneChargeFigureView) findViewById(R.id.banner);
		chargeBtnLayout = (LinearLayout) findViewById(R.id.charge_btn_lay);
		moneyInfoText = (TextView) findViewById(R.id.fill_order_money_info);
		moneyInfoText1 = (TextView) findViewById(R.id.fill_order_money_info1);
		orderMoneyText = (TextView) findViewById(R.id.fill_order_money);
		submitButton = (Button) findViewById(R.id.submit_order);
		submitButton.setOnClickListener(new CommitOrderClickListener(this));

        scrollView = (PullScrollView) findViewById(R.id.mPullToRefreshScrollView);
        scrollView.setOnMyScrollListener(new ScrollVisibilityListener(this));
        
		// Tabs are not built here; this only queues the config request, whose listener receives
		// the response.
		requestConfig();
	}
	
	
	/**
	 * Shows the guide image at most once: the flag is written before the image is shown, so later
	 * launches hide it even if this one is left early.
	 */
	private void initGuideImage(){
		guideImageView = (ImageView) findViewById(R.id.lib_phone_charge_ydlay);
		PreferenceStore sp = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
		Boolean isShow = sp != null ? sp.getBoolean("lib_phone_charge_ydlay", false) : false;
		if(isShow){
			guideImageView.setVisibility(View.GONE);
		}else{
			
			// Read from the default store instead of the named main store; the guide appears only
			// when this status equals the success string and at least one image path exists.
			String status = PreferenceStore.getInstance(this)
					.getString("phonecharge_guide_image_status", "");
			if ("phonecharge_guide_image_success".equals(status)) {
				String[] imagePaths = GuideImageHelper.getGuideImagePaths(this);
				if (imagePaths == null || imagePaths.length <= 0) return;
				
				sp.putBoolean("lib_phone_charge_ydlay", true);
				guideImageView.setVisibility(View.VISIBLE);
				Drawable d = Drawable.createFromPath(imagePaths[0]);
				guideImageView.setImageDrawable(d);
				guideImageView.setOnClickListener(new ImageFlipClickListener(this, imagePaths));
			}
		}
	}

	/**
	 * Precondition: tabList is non-null and non-empty, otherwise the width division below throws.
	 */
	final void initTabs() {
	        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        
	        // Three pixels are held back before dividing; for example, a 1083 px wide display with
	        // 2 tabs gives (1083 - 3) / 2 = 540 px per tab.
	        tabWidth = (wm.getDefaultDisplay().getWidth()-3)/tabList.size();
			// -1 is the value of MATCH_PARENT, so each tab fills the strip height.
			tabHeight = -1;

        typeTabViews = new SparseArray<>();
        typeTabViews1 = new SparseArray<>();
        for (int i = 0; i < tabList.size(); i++) {
            try {
                // Both strips get a view for every tab with the same index and id, keeping the two
                // SparseArrays parallel; a failure is logged and that tab is skipped.
                addTab(tabList.get(i).name, i, i, typeTabViews, typeTabsLayout);
                addTab(tabList.get(i).name, i, i, typeTabViews1, typeTabsLayout1);
            } catch (Exception e) {
				Log.d("MainFragment", "addTabList err =  "+e.getMessage());
            }
        }

		
        android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.FILL_PARENT);
        params.leftMargin = 0;
        tabPressLayout.setLayoutParams(params);
        tabPressLayout1.setLayoutParams(params);

		// For jump types 0/1 selectedTab is already 0, so only the styles are applied;
		// setSelectedTab(0) would return early without doing anything.
		if (jumpTabType == 0 || jumpTabType == 1) {
            updateTabStyles(0);
            showTabContent(0);
			
		} else if (jumpTabType == 2 || jumpTabType == 3) {
			setSelectedTab(1);
			showTabContent(1);
		} else if (jumpTabType == 4) {
			setSelectedTab(2);
			showTabContent(2);
		} else if (jumpTabType == 5) {
			setSelectedTab(3);
			showTabContent(3);
		}
	}
	
	/**
	 * Selected text tabs turn red (0xfff23030) and others dark grey (0xff252525), all at 16dp;
	 * image tabs switch to the selected image at i + 3.
	 */
	private void updateTabStyles(int id){
		if(typeTabViews != null){
			for(int i = 0; i < typeTabViews.size(); i++){
				if (typeTabViews.get(i) instanceof TextView) {
					TextView text = (TextView) typeTabViews.get(i);
					if (id == i) {
						text.setTextColor(0xfff23030);
						text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(16));
					} else {
						text.setTextColor(0xff252525);
						text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(16));
					}
					// Assumes the mirrored strip holds a TextView at the same index, which holds
					// while both are built from the same addTab inputs.
					TextView text1 = (TextView) typeTabViews1.get(i);
					if (id == i) {
						text1.setTextColor(0xfff23030);
						text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(16));
					} else {
						text1.setTextColor(0xff252525);
						text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(16));
					}
				} else {
					SimpleDraweeView imageView = (SimpleDraweeView) typeTabViews.get(i);
					if (id == i) {
						if(tabImageUrls.length > i + 3){
							JDImageUtils.displayImage(tabImageUrls[i + 3],imageView);
						}
					} else {
						if(tabImageUrls.length > i - 1){
							JDImageUtils.displayImage(tabImageUrls[i],imageView);
						}
					}
					SimpleDraweeView imageView1 = (SimpleDraweeView) typeTabViews1.get(i);
					if (id == i) {
						if(tabImageUrls.length > i + 3){
							JDImageUtils.displayImage(tabImageUrls[i + 3],imageView1);
						}
					} else {
						if(tabImageUrls.length > i - 1){
							JDImageUtils.displayImage(tabImageUrls[i],imageView1);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds a text tab when there is no image URL for this index, else an image tab; each call
	 * also sets the indicator and divider visibility, so the kind of the last tab added decides
	 * it.
	 */
	private void addTab(String name, int index, int id, SparseArray<View> tempViews, LinearLayout tempLinerLayout) {

		if(tabImageUrls == null || tabImageUrls.length <= index || tabImageUrls[index] == null){
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabWidth, tabHeight);
			
			TextView textView = new TextView(PhoneChargeActivity.this);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(16));
			textView.setLayoutParams(params);
			textView.setSingleLine(true);
			textView.setTextColor(0xff252525);
			textView.setText(name);
			// The tag keeps the tab index on the view; the click listener gets id separately.
			textView.setTag(index);
			
			textView.setOnClickListener(new TabClickListener(this, id));
			showRedSpot(textView, index, name);
			
			tempViews.put(index, textView);
			tempLinerLayout.addView(textView, params);

			tabPressLayout.setVisibility(View.VISIBLE);
			tabPressLayout1.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			
		}else{
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabWidth, tabHeight);
			SimpleDraweeView sImageView = new SimpleDraweeView(this);
			
			sImageView.setLayoutParams(params);
			JDImageUtils.displayImage(tabImageUrls[index],sImageView);
			
			sImageView.setOnClickListener(new TabClickListener(this,id));
			tempViews.put(index, sImageView);
			tempLinerLayout.addView(sImageView, params);
			
			tabPressLayout.setVisibility(View.GONE);
			tabPressLayout1.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}
	}
	
	private void initTopViews(){
		((ImageView) findViewById(com.weltetia.app.pay.R.id.title_back)).setOnClickListener(new TitleBackClickListener(this));
		helpText = (TextView) findViewById(R.id.help);
		helpText.setOnClickListener(new HelpClickListener(this));
		
		shopImage = (SimpleDraweeView) findViewById(R.id.shop);
		shopLayout = (LinearLayout) findViewById(R.id.shop_lay);
		moreSpotImage = (ImageView) findViewById(R.id.more_spot);
		shopSpotImage = (ImageView) findViewById(R.id.shop_spot);
		
		moreLayout = (LinearLayout) findViewById(R.id.more);
		moreLayout.setVisibility(View.VISIBLE);
		moreLayout.setOnClickListener(new QuickFunctionClickListener(this));
	}
	
	/**
	 * The help view is disabled here and is not re-enabled in this method. The analytics label
	 * follows jumpTabType: 1 is data, 2 and 3 are QQ/game, and anything else is phone bill.
	 */
	final void onHelpClick() {
		helpText.setEnabled(false);
		if (jumpTabType == 1) {
			JDMtaUtils.onClickWithPageId(getBaseContext(), "Recharge_Help", this.getClass().getName(),
					"流量", "Charge_HomeMain");
		} else if (jumpTabType == 2) {
			JDMtaUtils.onClickWithPageId(getBaseContext(), "Recharge_Help", this.getClass().getName(),
					"QQ游戏", "Charge_HomeMain");
		}else if (jumpTabType == 3) {
			JDMtaUtils.onClickWithPageId(getBaseContext(), "Recharge_Help", this.getClass().getName(),
					"QQ游戏", "Charge_HomeMain");
		} else {
			JDMtaUtils.onClickWithPageId(getBaseContext(), "Recharge_Help", this.getClass().getName(),
					"话费", "Charge_HomeMain");
		}
		openHelpPage();
	}

	/**
	 * Wraps the URL as the "to" parameter of a serializable map for WebActivity and opens it
	 * inside the frame, not as a plain activity.
	 */
	final void openWebPage(String url) {
		URLParamMap map = new URLParamMap();
		map.put("to", url);

		Intent intent = new Intent(this, WebActivity.class);
		SerializableContainer container = new SerializableContainer();
		container.setMap(map);
		intent.putExtra("urlParamMap", container);
		intent.putExtra("urlAction", this.getClass().getName());
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		startActivityInFrame(intent);
	}

	/**
	 * The help URL key follows jumpTabType: 1 rechargeHelpUrl, 2 qqHelpUrl, 3 gameHelpUrl, and
	 * anything else mobileHelpUrl. The delayed refresh task is posted first, before any early
	 * return.
	 */
	private void openHelpPage() {
		post(new DelayedRefreshTask(this), 500);
		PreferenceStore sp = PreferenceStore.getInstanceWithName(getBaseContext(), PreferenceStore.mainPrefsName);
		String mobileHelpUrl = sp.getString("mobileHelpUrl", "");
		String rechargeHelpUrl = sp.getString("rechargeHelpUrl", "");
		String qqHelpUrl = sp.getString("qqHelpUrl", "");
		String gameHelpUrl = sp.getString("gameHelpUrl", "");
		Intent intent = new Intent(getBaseContext(), WebActivity.class);
		intent.putExtra("isUseRightButton", false);
		if(jumpTabType == 1){
			// The page opens when the stored URL is non-empty or when no network is available;
			// only an empty URL with the network up shows a toast and returns.
			if (!TextUtils.isEmpty(rechargeHelpUrl) || !NetUtils.isNetworkAvailable()) {
				intent.putExtra("url", rechargeHelpUrl);
			}else{
				ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
				return;
			}
		}else if(jumpTabType == 2){
			if (!TextUtils.isEmpty(qqHelpUrl) || !NetUtils.isNetworkAvailable()) {
				intent.putExtra("url", qqHelpUrl);
			}else{
				ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
				return;
			}
		}else if(jumpTabType == 3){
			if (!TextUtils.isEmpty(gameHelpUrl) || !NetUtils.isNetworkAvailable()) {
				intent.putExtra("url", gameHelpUrl);
			}else{
				ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
				return;
			}
		}else {
			if (!TextUtils.isEmpty(mobileHelpUrl) || !NetUtils.isNetworkAvailable()) {
				intent.putExtra("url", mobileHelpUrl);
			}else{
				ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
				return;
			}
		}
		startActivity(intent);
	}


	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so whichever view has focus loses the keyboard.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		Log.d("phone-charge-activity", "onResume");
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		Log.d("phone-charge-activity", "onStop");
		super.onStop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("phone-charge-activity", "onKeyDown");
        // On the phone-bill sub-tab the fragment gets the back key first; if it reports handled,
        // the activity does not finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (jumpTabType == 0) && (phoneFragment != null)) {
            boolean handled = phoneFragment.isBackHandled();
            if (handled) {
                return handled;
            }
        }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reached only when no child view has consumed the touch; on tab 0 it closes the fragment's
	 * phone list.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("phone-charge-activity", "onTouchEvent");
		if(selectedTab == 0){
			if (null != phoneFragment) {
				phoneFragment.hidePhoneList();
			}
		}
		return super.onTouchEvent(event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while tab 0 is selected, so a result that arrives on another
		// tab is dropped here.
		if(selectedTab == 0){
			if (phoneFragment != null) {
				phoneFragment.handleContactResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Returns early on the current tab; for ids 0 and 1 it updates the title controls, logs the
	 * tab click, hides the keyboard, moves the indicator and restyles the tabs.
	 */
	final void setSelectedTab(int id) {
		if (id == selectedTab) {
			return;
		}
		pendingRefresh = true;
		if(id == 2 || id == 3){

		}else{
			boolean isShow = PreferenceStore.getInstanceWithName(getBaseContext(), PreferenceStore.mainPrefsName).getBoolean("open", false);
			if(id == 0){
				// The shop entry appears only on tab 0 and only when the stored "open" flag is
				// true; tab 1 shows help and hides shop and more.
				if(isShow){
					shopLayout.setVisibility(View.VISIBLE);
				}else{
					shopLayout.setVisibility(View.GONE);
				}
				moreLayout.setVisibility(View.VISIBLE);
				helpText.setVisibility(View.GONE);
			}else{
				shopLayout.setVisibility(View.GONE);
				moreLayout.setVisibility(View.GONE);
				helpText.setVisibility(View.VISIBLE);
			}
			
			if (id == 0) {
				JDMtaUtils.onClickWithPageId(this, "Recharge_PhoneDataChargeTab", this.getClass().getName(), "Charge_HomeMain");
			}else if (id == 1) {
				JDMtaUtils.onClickWithPageId(this, "Recharge_QQGameChargeTab", this.getClass().getName(), "Charge_HomeMain");
			}else if (id == 2) {
				JDMtaUtils.onClickWithPageId(this, "Recharge_OilCardTabA", this.getClass().getName(), "Charge_HomeMain");
			}else if (id == 3) {
				JDMtaUtils.onClickWithPageId(this, "Recharge_ChargeLifeTab", this.getClass().getName(), "Charge_HomeMain");
			}
			hideKeyboard();
			// Must run before selectedTab is updated, because the slide distance is measured from
			// the old selection.
			animateTabIndicator(id);
			selectedTab = id;
			updateTabStyles(selectedTab);
		}
	}

	private void animateTabIndicator(int id) {
		// Moves by tabWidth per tab step; with tabWidth 540 going from tab 0 to tab 1, 0 becomes
		// 540, and going back gives 540 - 540 = 0.
		newOffset = lastOffset + tabWidth * (id - selectedTab);
		tabPressLayout.clearAnimation();
		tabPressLayout1.clearAnimation();
		TranslateAnimation animation = new TranslateAnimation(lastOffset, newOffset, 0, 0);
		animation.setDuration(300);
		// Fill-after keeps the indicator at the end offset, since a TranslateAnimation does not
		// change the real layout position.
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		tabPressLayout.startAnimation(animation);
		tabPressLayout1.startAnimation(animation);
		lastOffset = newOffset;
	}
	
	/**
	 * The popup is created once, and its item listener keeps the view passed on that first call;
	 * later calls reuse both.
	 */
	final void showTabMenu(View view) {
		if (tabMenuPopup == null) {
			tabMenuPopup = new SharePopupWindow(this);
			tabMenuPopup.setItemClickListener(new ShareMenuListener(this, view));
		}
		tabMenuPopup.showShareItems();

		// Anchored under the common title bar, 160dp in from the right edge and 15dp up.
		tabMenuPopup.showOrClose(findViewById(com.weltetia.common.R.id.common_title), DPIUtil.getWidth() - DPIUtil.dip2px(160), -DPIUtil.dip2px(15));
	}

	private void requestConfig() {
		HttpSetting setting = new HttpSetting();
		// The request runs on the asynchronous pool without user-facing notice;
		// ChargeConfigListener gets the result with this activity.
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("queryPczConfig");
		setting.setNotifyUser(false);
		setting.setListener(new ChargeConfigListener(this));
		getHttpGroupaAsynPool().add(setting);
	}

    private void showRedSpot(TextView textView, int index, String text){
        //显示小图标
        PreferenceStore sp = PreferenceStore.getInstanceWithName(getBaseContext(), PreferenceStore.mainPrefsName);
        // Indexes 0 to 3 map to the flags red_spot_tab_1 to red_spot_tab_4; other indexes never
        // show a spot.
        if(index == 0 && sp.getBoolean("red_spot_tab_1", false) || index == 1 && sp.getBoolean("red_spot_tab_2", false)
                || index == 2 && sp.getBoolean("red_spot_tab_3", false) || index == 3 && sp.getBoolean("red_spot_tab_4", false)){

            Drawable drawable = getResources().getDrawable(R.drawable.lib_phone_charge_red_spot);
            // The spot's x is measured from the drawable slot, so it starts half a tab to the left
            // and is shifted right by a fixed or text-based amount.
            int right = -tabWidth/2;
            if(index == 0){
                right += DPIUtil.dip2px(40);
            }else if(index == 1){
                right += DPIUtil.dip2px(36);
            }else if(index == 2 || index == 3){
                // For tabs 2 and 3 the shift grows with the label length: 5 characters give 5/2 *
                // 17 + 8.5 = 42.5dp and 4 characters give 34dp. A null text, as passed by
                // showTabContent, adds nothing.
                if(text != null && text.length()%2 == 1){
                    right += DPIUtil.dip2px(text.length()/2 *17 + 8.5f);
                }else if(text != null){
                    right += DPIUtil.dip2px(text.length()/2 *17);
                }
            }
            // Bounds run from -5dp to 2dp vertically and are 7dp wide starting at right, so the
            // spot is a 7dp square raised above the text.
            drawable.setBounds( right, -ChargeUtils.dipToPx(PhoneChargeActivity.this ,5),
                    ChargeUtils.dipToPx(PhoneChargeActivity.this ,7) + right,  ChargeUtils.dipToPx(PhoneChargeActivity.this ,2)); //必须设置图片大小，否则不显示
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

	/**
	 * Clears the red spot on the chosen text tab, redraws spots on tabs 0 and 1 when a fragment
	 * tab is chosen, clears the stored flag for tabs 2 and 3, then shows the fragment or opens the
	 * URL.
	 */
	final void showTabContent(int id) {
		if(typeTabViews != null){
			for(int i = 0; i < typeTabViews.size(); i++){
				View view = typeTabViews.get(i);
				if(view instanceof TextView && id == i){
					TextView textView = (TextView) view;
					textView.setCompoundDrawables(null, null, null, null);
				}else if(view instanceof TextView && (i == 0 || i == 1) && id < 2){
					showRedSpot((TextView) view, i, null);
				}
			}
		}
        if(typeTabViews1 != null){
            for(int i = 0; i < typeTabViews1.size(); i++){
                View view = typeTabViews1.get(i);
                if(view instanceof TextView && id == i){
                    TextView textView = (TextView) view;
                    textView.setCompoundDrawables(null, null, null, null);
                }else if(view instanceof TextView && (i == 0 || i == 1) && id < 2){
                    showRedSpot((TextView) view, i, null);
                }
            }
        }

        PreferenceStore sp = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
        // Only the flags for tabs 2 and 3 are cleared here, so a spot on tab 0 or 1 returns on the
        // next redraw while its flag stays true.
        if(id == 2){
        	sp.putBoolean("red_spot_tab_3", false);
        }else if(id == 3){
        	sp.putBoolean("red_spot_tab_4", false);
        }
		// 切换显示Fragment
		if (id == 0) {
			showPhoneFragment();
		} else if (id == 1) {
			showQBGameFragment();
		} else if (id == 2) {
			openTabUrl(2);
		} else if (id == 3) {
			openTabUrl(3);
		}
	}

	/**
	 * Both fragments are hidden in the same transaction that shows or adds one, so only one is
	 * visible after each commit.
	 */
	private void hideTabFragments(FragmentManager fm, FragmentTransaction tx) {
		if (phoneFragment != null) {
			tx.hide(phoneFragment);
		}
		if (qbGameFragment != null) {
			tx.hide(qbGameFragment);
		}
	}

	private void showPhoneFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tx = fm.beginTransaction();

		String tag = PhoneFlowChargeFragment.class.getName();
		// Looking up by tag reuses a restored or earlier fragment instead of adding a duplicate;
		// the page-view call is made only for an existing fragment.
		phoneFragment = (PhoneFlowChargeFragment) fm.findFragmentByTag(tag);
		hideTabFragments(fm, tx);
		if (phoneFragment != null) {
			tx.show(phoneFragment);
			phoneFragment.sendTabPageView(jumpTabType);
		} else {
			phoneFragment = new PhoneFlowChargeFragment();
			tx.add(R.id.fragment_container, phoneFragment, tag);
		}
		// Allowing state loss lets this commit run after the state has been saved without
		// throwing.
		tx.commitAllowingStateLoss();
	}

	private void showQBGameFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tx = fm.beginTransaction();

		String tag = QBGameChargeFragment.class.getName();
		qbGameFragment = (QBGameChargeFragment) fm.findFragmentByTag(tag);
		hideTabFragments(fm, tx);
		if (qbGameFragment != null) {
			tx.show(qbGameFragment);
			qbGameFragment.sendTabPv(jumpTabType);
		} else {
			qbGameFragment = new QBGameChargeFragment();
			tx.add(R.id.fragment_container, qbGameFragment, tag);
		}
		tx.commitAllowingStateLoss();
	}

	private void openTabUrl(int id) {
		// Needs an entry with a URL at this index; initTabList adds only indexes 0 and 1, with no
		// URL.
		MallPageJumper.jumpToUrl(this, tabList.get(id).url);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (BaseFrameUtil.getInstance().getMainFrameActivity() == null) {
			BaseFrameUtil.getInstance().setCurrentMyActivity(null);
		}
		if (bannerView != null) {
			bannerView.cancelAutoPlay();
		}
		// These lists and phone numbers are static in the fragment and outlive this activity, so
		// they are cleared here only if a fragment was created.
		if (phoneFragment != null) {
			PhoneFlowChargeFragment.phoneRecordList = null;
			PhoneFlowChargeFragment.list = null;
			PhoneFlowChargeFragment.boundPhone = null;
			PhoneFlowChargeFragment.selfPhoneNumber = null;
		}
		// Released after the fragment data is cleared, at the very end of teardown.
		PreferenceStore.release();
	}

	public void setBannerVisibility(int visibility) {
		bannerView.setVisibility(visibility);
	}

	/**
	 * Precondition: price is non-null, since contains is called first. A price containing "-" goes
	 * to setSinglePrice; otherwise it is stored under lib_phone_charge_pric plus the index, and
	 * shown only for the current jumpTabType.
	 */
	public void setPrice(int index, String price) {
		if(price.contains("-")){
			moneyInfoText1.setVisibility(View.GONE);
			moneyInfoText.setVisibility(View.VISIBLE);
			setSinglePrice(index, price);
		}else{
			moneyInfoText.setText(getResources().getString(R.string.lib_phone_charge_last_money));
			moneyInfoText1.setText(getResources().getString(R.string.lib_phone_charge_last_money));
			
			PreferenceStore sp = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
			if(index == 0){
				sp.putString("lib_phone_charge_pric0", price);
			}else if(index == 1){
				sp.putString("lib_phone_charge_pric1", price);
			}else if(index == 2){
				sp.putString("lib_phone_charge_pric2", price);
			}else if(index == 3){
				sp.putString("lib_phone_charge_pric3", price);
			}
			Log.d("setPriceText", (index != jumpTabType)+":"+price);
			if (index == jumpTabType) {
				// A blank price becomes a yen sign followed by 0.00; with that zero value the
				// first info label is shown, and otherwise the second.
				price =  price == null || "".equals(price.trim()) ? "\u00a50.00" : price;
				SpannableString ss = new SpannableString(price);
				ss.setSpan(new TextAppearanceSpan(this, R.style.price_style0), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if("\u00a50.00".equals(price)){
					moneyInfoText1.setVisibility(View.GONE);
					moneyInfoText.setVisibility(View.VISIBLE);
					ss.setSpan(new TextAppearanceSpan(this, R.style.price_style0), 1, price.length() - 3,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					moneyInfoText1.setVisibility(View.VISIBLE);
					moneyInfoText.setVisibility(View.GONE);
					ss.setSpan(new TextAppearanceSpan(this, R.style.price_style1), 1, price.length() - 3,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Assumes at least 4 characters: the sign, one or more digits and 3 decimal
				// characters. For example, a 6-character price styles span 0-1 as the sign, 1-3 as
				// the amount and 3-6 as the decimals.
				ss.setSpan(new TextAppearanceSpan(this, R.style.price_style0), price.length() - 3, price.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				orderMoneyText.setText(ss, TextView.BufferType.SPANNABLE);
				orderMoneyText.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Stores the price under the same keys as setPrice, sets both labels to the fixed sale-price
	 * text and styles the whole string with one style.
	 */
	public void setSinglePrice(int index, String price){
		moneyInfoText.setText("售价：");
		moneyInfoText1.setText("售价：");
		
		PreferenceStore sp = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
		if(index == 0){
			sp.putString("lib_phone_charge_pric0", price);
		}else if(index == 1){
			sp.putString("lib_phone_charge_pric1", price);
		}else if(index == 2){
			sp.putString("lib_phone_charge_pric2", price);
		}else if(index == 3){
			sp.putString("lib_phone_charge_pric3", price);
		}
		Log.d("setPriceText", (index != jumpTabType)+":"+price);
		if (index == jumpTabType) {
			price =  price == null || "".equals(price.trim()) ? "\u00a50.00" : price;
			SpannableString ss = new SpannableString(price);
			ss.setSpan(new TextAppearanceSpan(this, R.style.price_style0), 0, price.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			orderMoneyText.setText(ss, TextView.BufferType.SPANNABLE);
			orderMoneyText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Logs the click, then opens the page now if logged in, or after login through
	 * LoadUrlRunnable.
	 */
	final void onRegularChargeClick(String url) {
		JDMtaUtils.onClickWithPageId(this, "Recharge_RegularCharge", this.getClass().getName(), "Charge_HomeMain");

		if (LoginUser.hasLogin()) {
			openWebPage(url);
		} else {
			LoginUser.getInstance().executeLoginRunnable(this, new LoadUrlRunnable(this, url));
		}
	}

	/**
	 * Both default tabs have type 1 and no image or URL, so addTab builds text tabs for them.
	 */
	final void initTabList(){
		tabList=new ArrayList<TabList>();
		TabList tabL1=new TabList();
		tabL1.name="话费&流量";
		tabL1.type=1;
		tabList.add(tabL1);

		TabList tabL2=new TabList();
		tabL2.name="QQ&点卡";
		tabL2.type=1;
		tabList.add(tabL2);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// -1 marks an intent without jumpType, which is ignored and keeps the current tab.
		int type = intent.getIntExtra("jumpType", -1);
        if(type == -1){
            return;
        }
		if(type == 0){
			jumpTabType = 2;
		} else if(type == 1){
			jumpTabType = 3;
		} else if(type == 2){
			jumpTabType = 0;
		} else if(type == 3){
			jumpTabType = 1;
		}
		
		if(jumpTabType == 0 || jumpTabType == 1){
			PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName).putInt("phone_flow_currentTabIndex1", jumpTabType);
		}else if(jumpTabType == 2 || jumpTabType == 3){
			PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName).putInt("qq_game_currentTabIndex1", jumpTabType);
		}

		if(jumpTabType == 0 || jumpTabType == 1){
            setSelectedTab(0);
            showTabContent(0);
            // The delayed runnable runs 500 ms later, after the tab switch above has been posted.
            post(new PhoneTabClickRunnable(this), 500);
        }else if(jumpTabType == 2 || jumpTabType == 3){
            setSelectedTab(1);
            showTabContent(1);
            post(new GameTabClickRunnable(this), 500);
        }
	}

    /**
     * Runs at most once per tab change: the flag is cleared before posting, and RefreshTask runs
     * 500 ms later.
     */
    public void refreshIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false;
            post(new RefreshTask(this), 500);
        }
    }

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
