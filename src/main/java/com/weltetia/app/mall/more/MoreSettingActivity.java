/*
 * Shows a settings screen built from HomeConfig groups in an expandable list. It acts on each
 * tapped item by its functionId: toggling stored switches, clearing caches through confirmation
 * dialogs, querying the location under a touch-blocking overlay, or handing the item to
 * HomeJumpHelper. onCreate fills configList from a built-in JSON menu and binds the list. It then
 * asks HomeMoreManager for the server menu and starts a thread that measures the cache size. Later
 * results patch single items through setItemContent. The static helpers take the activity as their
 * first argument and read and write its package-visible fields, and isActive gates the location
 * dialog.
 */
package com.weltetia.app.mall.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.im.ImManager;
import com.weltetia.app.mall.personel.home.adapter.BaseHomeConfigAdapter;
import com.weltetia.app.mall.personel.home.adapter.SettingConfigAdapter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.content.HomeMoreManager;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.NightModeUtil;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.TextHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingActivity extends MyActivity implements View.OnClickListener {

	/**
	 * Expandable list that setupList binds to settingsAdapter; every group present at bind time is
	 * expanded.
	 */
	private ExpandableListView settingsListView;
	BaseHomeConfigAdapter settingsAdapter;
	/**
	 * Groups of the menu; each group's showItem list holds the clickable rows. loadConfigs clears
	 * and refills this same list rather than assigning a new one.
	 */
	List<HomeConfig> configList = new ArrayList<HomeConfig>();

	private View emptyView;

	/**
	 * Window decor view that the location overlay is added to; it is read again on each
	 * "diliweizhi" click.
	 */
	ViewGroup rootFrameLayout;
	/**
	 * Full-screen container that holds mProgressBar during the location query; hideProgress takes
	 * both out again.
	 */
	ViewGroup progressContainer;
	ProgressBar mProgressBar;

	SharedPreferences prefs;
	/**
	 * Single editor created in onCreate and reused by toggleCheckBox and the brightness toggle,
	 * each use ending with commit.
	 */
	SharedPreferences.Editor prefsEditor;
    
    private RelativeLayout hostSetupLayout;
    private Button logoutButton;

	Handler handler = new Handler();
    /**
     * True while the activity is resumed; showLocationResultDialog shows nothing while it is
     * false.
     */
    boolean isActive = true;
    /**
     * Text for the "qingchubendihuancun" item. loadConfigs re-applies it each time the menu is
     * replaced, and while it is empty setItemContent leaves the item unchanged.
     */
    String cacheSizeText = "";

	HomeMoreManager homeConfigManager;

	/**
	 * Asks for confirmation before a forced clear. The right (OK) button gets a
	 * ClearAllCacheListener and the left (cancel) button a CancelDialogListener, and tapping
	 * outside or pressing back also closes the dialog.
	 */
	static void showForceClearCacheDialog(MoreSettingActivity activity, View view) {
		JDMtaUtils.onClick(activity, "MoreOption_ForceClearPictures", MoreSettingActivity.class.getName());
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
				activity.getString(R.string.local_cache_force_clear_prompt),
				activity.getString(R.string.cancel), activity.getString(R.string.ok));
		dialog.setOnLeftButtonClickListener(new CancelDialogListener(activity, dialog));
		dialog.setOnRightButtonClickListener(new ClearAllCacheListener(activity, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * A null or empty message does nothing at all. Otherwise the dialog is built, but it is shown,
	 * the overlay removed and the clicked row re-enabled only while isActive holds; once the
	 * screen has stopped, onStop has already removed the overlay.
	 */
	static void showLocationResultDialog(MoreSettingActivity activity, View view, String message) {
		if (!TextUtils.isEmpty(message)) {
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, message,
					activity.getString(R.string.ok));
			dialog.setOnLeftButtonClickListener(new DialogDismissListener(activity, dialog));
			// only show while the activity is still in the foreground
			if (activity.isActive) {
				dialog.show();
				activity.hideProgress();
				if (view != null) {
					view.setEnabled(true);
				}
			}
		}
	}

	/**
	 * The online login state is cleared before the IM service logs out. If either throws, the exception is
	 * only printed in debug builds and the activity stays open.
	 */
	static void logout(MoreSettingActivity activity, MyActivity myActivity) {
		try {
			LoginUserBase.logoutOnlineInfo();
			ImManager.getInstance().logoutIMService(myActivity);
			if (activity.logoutListenerList != null) {
				synchronized (activity.logoutListenerList) {
					for (Object listener : activity.logoutListenerList) {}
				}
			}
			activity.finish();
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null view or config is ignored. Any functionId not matched below goes to
	 * HomeJumpHelper with 2.
	 */
	static void onSettingItemClick(MoreSettingActivity activity, HomeConfig config, View view) {
		if (view != null && config != null) {
			String functionId = config.functionId;
			if (TextUtils.equals(functionId, "diliweizhi")) {
				JDMtaUtils.onClick(activity, "MoreOption_LocationSet", MoreSettingActivity.class.getName());
				if (Log.D) {
					Log.d("MoreSettingActivity", " -->>onPreferenceClick ");
				}
				// The decor view is fetched on each click, so the overlay goes onto the window the
				// activity has at that moment.
				activity.rootFrameLayout = (ViewGroup) activity.getWindow().peekDecorView();
				// full-screen overlay that swallows touches while the location is queried
				ViewGroup container = new RelativeLayout(activity);
				container.setOnTouchListener(new ConsumeTouchListener(activity));
				activity.progressContainer = container;
				activity.hideProgress();
				activity.mProgressBar = new JDProgressBar(activity);
				activity.progressContainer.addView(activity.mProgressBar);
				activity.rootFrameLayout.addView(activity.progressContainer,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				activity.rootFrameLayout.invalidate();
				// The callback keeps the clicked view so that showLocationResultDialog can
				// re-enable it when a result message arrives.
				LocManager.getInstance().queryInfoByLocation(new LocationCallback(activity, view));
			} else if (TextUtils.equals(functionId, "liangdutiaojie")) {
				if (view != null) {
					JDMtaUtils.onClick(activity, "MoreOption_BrightSet", MoreSettingActivity.class.getName());
					View checkView = view.findViewById(R.id.personal_item_checkbox);
					if (checkView != null && checkView instanceof CheckBox) {
						CheckBox checkbox = (CheckBox) checkView;
						LinearLayout brightLayout = (LinearLayout) view.findViewById(R.id.bar_screen_bright_adjust);
						// Turning the switch off writes false under two keys: "nightModeSwitch"
						// through a fresh editor and "jd_night_mode_switch" through prefsEditor.
						// It also resets the screen alpha with -1.0F and hides the brightness bar.
						if (checkbox.isChecked()) {
							checkbox.setChecked(false);
							SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
							editor.putBoolean("nightModeSwitch", false);
							editor.commit();
							NightModeUtil.setScreenAlpha(activity, -1.0F, true);
							activity.prefsEditor.putBoolean("jd_night_mode_switch", false);
							brightLayout.setVisibility(View.GONE);
						} else {
							checkbox.setChecked(true);
							// An alpha below zero means none was saved, since -1.0F is the default
							// read here, so 0.1F is stored and used. Example: the first enable
							// reads -1.0F, stores 0.1F and passes 0.1F to setScreenAlpha; a later
							// enable reads the stored 0.1F and skips that write.
							float alpha = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1.0F);
							SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
							if (alpha < 0.0F) {
								editor.putFloat("nightModeAlpha", 0.1F);
								editor.commit();
								alpha = 0.1F;
							}
							editor.putBoolean("nightModeSwitch", true);
							editor.commit();
							NightModeUtil.setScreenAlpha(activity, alpha, false);
							activity.prefsEditor.putBoolean("jd_night_mode_switch", true);
							brightLayout.setVisibility(View.VISIBLE);
						}
						// Commits the "jd_night_mode_switch" value put in whichever branch ran.
						activity.prefsEditor.commit();
					}
				}
			} else if (TextUtils.equals(functionId, "nowifi")) {
				if (view != null) {
					JDMtaUtils.onClick(activity, "MoreOption_DownloadPic", MoreSettingActivity.class.getName());
					View checkView = view.findViewById(R.id.personal_item_checkbox);
					if (checkView != null && checkView instanceof CheckBox) {
						activity.toggleCheckBox((CheckBox) checkView, "jd_no_image_switch");
					}
				}
			} else if (TextUtils.equals(functionId, "wifishengji")) {
				// The reported value is read before the toggle below, so it is the setting before
				// this tap; with nothing stored it reports "true". The toggle then stores the
				// checkbox's flipped state.
				JDMtaUtils.sendCommonData(activity.getBaseContext(), "MyJDmore_WifiautoDL",
						String.valueOf(activity.prefs.getBoolean("upgrade_wifi_auto", true)), "", activity, "", "", "");
				View checkView = view.findViewById(R.id.personal_item_checkbox);
				if (checkView != null && checkView instanceof CheckBox) {
					activity.toggleCheckBox((CheckBox) checkView, "upgrade_wifi_auto");
				}
			} else if (TextUtils.equals(functionId, "qingchubendihuancun")) {
				JDMtaUtils.onClick(activity, "MoreOption_ClearPictures", MoreSettingActivity.class.getName());
				JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
						activity.getString(R.string.local_cache_clear_prompt),
						activity.getString(R.string.cancel), activity.getString(R.string.ok));
				dialog.setOnLeftButtonClickListener(new DialogCancelListener(activity, dialog));
				dialog.setOnRightButtonClickListener(new ClearCacheListener(activity, dialog));
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			} else if (TextUtils.equals(functionId, "jianchaneicunxielou")) {
				View checkView = view.findViewById(R.id.personal_item_checkbox);
				if (checkView != null && checkView instanceof CheckBox) {
					activity.toggleCheckBox((CheckBox) checkView, "leakcanary_flag");
				}
				// The toast appears even when the row has no checkbox.
				ToastUtils.longToast(activity.getApplicationContext(), "请重启应用");
			} else if (TextUtils.equals(functionId, "jdreactdevelop")) {
				View checkView = view.findViewById(R.id.personal_item_checkbox);
				if (checkView != null && checkView instanceof CheckBox) {
					activity.toggleCheckBox((CheckBox) checkView, "react_develop_flag");
				}
			} else {
				HomeJumpHelper.handleHomeConfigWithIndex(activity, config, 2);
			}
		}
	}

	/**
	 * The content reaches the list through a ShowMessageRunnable handed to post, not directly from
	 * the caller's thread.
	 */
	static void postItemContent(MoreSettingActivity activity, String content, String functionId) {
		activity.post(new ShowMessageRunnable(activity, content, functionId));
	}

	/**
	 * Stores under "provinceID" with commit, so the write is finished when the call returns.
	 */
	static void saveProvinceId(MoreSettingActivity activity, String provinceId) {
		CommonUtil.getJdSharedPreferences().edit().putString("provinceID", provinceId).commit();
	}

	/**
	 * Same pattern as saveProvinceId, under the key "provinceName".
	 */
	static void saveProvinceName(MoreSettingActivity activity, String provinceName) {
		CommonUtil.getJdSharedPreferences().edit().putString("provinceName", provinceName).commit();
	}

	/**
	 * Does nothing while configList is empty. Otherwise it creates a SettingConfigAdapter only
	 * when none exists, then calls notifyDataSetChanged on the adapter.
	 */
	static void refreshList(MoreSettingActivity activity) {
		if (activity.configList.size() != 0) {
			if (activity.settingsAdapter == null) {
				activity.settingsAdapter = new SettingConfigAdapter(activity, activity.configList,
						R.layout.personal_setting_view_item);
			}
			activity.settingsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs a CacheSizeCalculator on a new thread on each call, as onCreate does at startup.
	 */
	static void startBackgroundWork(MoreSettingActivity activity) {
		new Thread(new CacheSizeCalculator(activity)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Log.D)
			Log.d("MoreSettingActivity", "onCreate() ");
		setContentView(R.layout.more_setting_activity);
        ((TextView) findViewById(R.id.more_activity_title).findViewById(
                R.id.titleText)).setText(TextHelper.truncate(10, getString(R.string.pg_home_more_title_text)));

        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new MoreSettingBackListener(this));

		// prefs and prefsEditor must be set before loadConfigs, which reads prefs, and before any
		// click handler writes through prefsEditor.
		prefs = CommonUtil.getJdSharedPreferences();
		prefsEditor = prefs.edit();
        
        hostSetupLayout = (RelativeLayout) findViewById(R.id.menu_host_setup);
        // The host setup row stays hidden unless Configuration.isBeta() is true; in that case it
        // is shown with its own title text.
        hostSetupLayout.setVisibility(View.GONE);
        logoutButton = (Button) findViewById(R.id.personel_logout_but);

        hostSetupLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        if (Configuration.isBeta()) {
            hostSetupLayout.setVisibility(View.VISIBLE);
            TextView text = (TextView) hostSetupLayout.findViewById(R.id.addtional_item_title);
            text.setText(getString(R.string.more_jd_set_host));
        }

		// First bind, over the still-empty list, so the list view and its listeners are in place
		// before any data arrives.
		setupList();

        homeConfigManager = HomeMoreManager.getInstance();
        // built-in default menu, shown until the server config arrives
        List<HomeConfig> cachedConfigs = homeConfigManager.parseChildItems("{\"jdHomeMore\":[{\"lableName\":\"更多\",\"componentType\":0,\"functionId\":\"gengduo\",\"sort\":5,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"更多第二级第一组\",\"componentType\":0,\"functionId\":\"empty\",\"sort\":1,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"应用推荐\",\"componentType\":0,\"lableImage\":\"http://img.mall.example/mobilecms/jfs/t913/132/550581280/5505/35776312/5530c500N7ffed908.jpg\",\"functionId\":\"yingyongtuijian\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"http://m.mall.example/download/androidInner.html?v=t\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"130102\",\"groupid\":4,\"ischildItem\":0,\"showitemId\":1000,\"isshowItem\":0},{\"lableName\":\"关于\",\"componentType\":0,\"lableImage\":\"http://img.mall.example/mobilecms/jfs/t1072/216/574803945/5335/c03e5817/5530c56aN30c876c1.jpg\",\"functionId\":\"guanyu\",\"sort\":3,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"关于第二级第一组\",\"componentType\":0,\"functionId\":\"empty\",\"sort\":1,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"检测更新\",\"componentType\":0,\"lableImage\":\"http://img.mall.example/mobilecms/jfs/t1201/207/553628724/5112/8eb1e4e5/5530c60dNfd0b4a82.jpg\",\"functionId\":\"jiancegengxin\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"#FF0000\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"1301030101\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":998,\"isshowItem\":0},{\"lableName\":\"使用帮助\",\"componentType\":0,\"lableImage\":\"http://img.mall.example/mobilecms/jfs/t940/146/556961345/5636/a23cfc0a/5530c662N4dc5fd25.jpg\",\"functionId\":\"shiyongbangzhu\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"http://m.oldmall.example/help/app/\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"1301030102\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":998,\"isshowItem\":0}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"13010301\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"130103\",\"groupid\":4,\"ischildItem\":1,\"showitemId\":1000,\"isshowItem\":0}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"1301\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"13\",\"groupid\":4,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":0}],\"clientQueryTime\":1452483306000,\"code\":\"0\"}");
        // Copies the parsed items into configList and writes the cache-size and province texts
        // back onto them.
        loadConfigs(cachedConfigs);
        // setupList runs again because it expands only as many groups as exist when it runs, and
        // the first call saw none.
        setupList();
        // The server menu is requested on the asynchronous HTTP pool, and HomeMoreCallback2
        // receives the answer.
        homeConfigManager.requestHomeMore(HttpGroupUtils.getHttpGroupaAsynPool(), new HomeMoreCallback2(this));

        // Cache size is measured off the main thread by a CacheSizeCalculator.
        new Thread(new CacheSizeCalculator(this)).start();

	}

	/**
	 * Sets the content of the first row in any group's showItem whose functionId matches; later
	 * matches are left alone. Empty content, an empty functionId or an empty configList changes
	 * nothing. Example: content "12M" for "qingchubendihuancun" found in group 1, row 3, sets that
	 * row's content and stops both loops.
	 */
	final void setItemContent(String content, String functionId) {
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(functionId)) {
			int groupCount = configList.size();
			if (groupCount != 0) {
				boolean shouldBreakLoop = false;

				// shouldBreakLoop ends the outer loop after a match, and the inner break ends the
				// inner one.
				for (int i = 0; i < groupCount && !shouldBreakLoop; i++) {
					HomeConfig group = configList.get(i);
					if (group != null) {
						List<HomeConfig> showItemlist = group.showItem;
						if (showItemlist == null || showItemlist.size() == 0) {
							continue;
						}
						int childCount = showItemlist.size();
						for (int j = 0; j < childCount; j++) {
							HomeConfig config = showItemlist.get(j);
							if (config != null && TextUtils.equals(config.functionId, functionId)) {
								// The row is the same object that was fetched from the list, so
								// the remove and add at j and at i put it back in place and keep
								// the order of rows and groups.
								config.content = content;
								// 删除掉要更新的内容
								showItemlist.remove(j);
								// 将新的内容添加到列表中
								showItemlist.add(j, config);
								group.showItem = showItemlist;
								configList.remove(i);
								configList.add(i, group);
								shouldBreakLoop = true;
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Both null checks let this run before any overlay exists, as it does from onStop and
	 * showLocationResultDialog. The bar comes out of the container, then the container out of the
	 * decor view.
	 */
	final void hideProgress() {
		if (progressContainer != null && mProgressBar != null) {
			progressContainer.removeView(mProgressBar);
		}
		if (rootFrameLayout != null) {
			rootFrameLayout.removeView(progressContainer);
		}
	}

	/**
	 * Each call builds a new SettingConfigAdapter over configList, sets it on the list, expands
	 * its groups and attaches the group, child and long-click listeners again.
	 */
	final void setupList() {
		if (configList == null) {
			return;
		}
		View v = findViewById(R.id.more_setting_items);
        emptyView = v.findViewById(R.id.additional_empty);
		settingsListView = (ExpandableListView) v.findViewById(R.id.addtional_item_list);
		settingsAdapter = new SettingConfigAdapter(MoreSettingActivity.this, configList, R.layout.personal_setting_view_item);
        settingsListView.setAdapter(settingsAdapter);
		settingsListView.setGroupIndicator(null);
        for(int i=0; i<settingsAdapter.getGroupCount(); i++){
        	settingsListView.expandGroup(i);
        }
		settingsListView.setOnGroupClickListener(new ConsumeGroupClickListener(this));
		settingsListView.setOnChildClickListener(new ChildItemClickListener(this));
		settingsListView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	/**
	 * A null list leaves configList as it was.
	 */
	final void loadConfigs(List<HomeConfig> configs) {
		if (configs != null) {
			configList.clear();
			configList.addAll(configs);
			// Replacing the items drops texts set earlier, so the cache size and the saved
			// province name are written back onto the new items.
			setItemContent(cacheSizeText, "qingchubendihuancun");
			setItemContent(prefs.getString("locProvinceName", ""), "diliweizhi");
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.menu_exit:
			BaseFrameUtil.exitDialog();
			break;
		case R.id.menu_host_setup:
            // Opening the host selection is posted rather than run inside the click callback.
            post(new OpenHostSelectRunnable(this));
			break;
		case R.id.personel_logout_but:
			JDMtaUtils.onClick(getBaseContext(), "MoreOption_LogOut", MoreSettingActivity.class.getName());
			final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MoreSettingActivity.this, "确定退出登录？", "取消", "确定");
			jdDialog.setCancelable(true);
			// Only the right (confirm) button gets a listener here.
			jdDialog.setOnRightButtonClickListener(new ClearCacheConfirmListener(this, jdDialog, this));
			try {
				jdDialog.show();
			} catch (Throwable e) {
				if (Log.E)
					e.printStackTrace();
				BaseFrameUtil.exit(MoreSettingActivity.this);
			}
			break;
		default:
			
			break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
		// Night mode is re-applied on every resume.
		NightModeUtil.applyNightMode(this);
		// The logout button is shown only for a logged-in user, checked again on each resume.
		if (LoginUserBase.hasLogin()) {
			if (logoutButton != null) {
				logoutButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (logoutButton != null) {
				logoutButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false;
		// Stops location updates and removes the overlay when the screen is no longer visible, so
		// a query started from "diliweizhi" does not leave the screen blocked on return.
		LocManager.getInstance().removeUpdateLocation();
		hideProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
	}

	/**
	 * Flips the checkbox and stores its new state under prefName with an immediate commit; a null
	 * checkbox or an empty prefName does nothing. Example: a checked box becomes unchecked and
	 * false is stored.
	 */
	final void toggleCheckBox(CheckBox checkbox, String prefName) {
		if (checkbox != null && !TextUtils.isEmpty(prefName)) {
			boolean isChecked = checkbox.isChecked() == false;
			checkbox.setChecked(isChecked);
			prefsEditor.putBoolean(prefName, isChecked);
			prefsEditor.commit();
		}
	}
}
