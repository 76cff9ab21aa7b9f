/*
 * Builds a settings screen whose rows either toggle a stored preference or start an action. Cache
 * work runs on new threads, a location lookup runs behind a touch-blocking overlay, and a
 * night-mode brightness slider reports changes as broadcast intents. There are also no-image and
 * Wi-Fi upgrade switches, a confirmed logout, and a host setup entry shown only in beta builds.
 * Preference reads and writes go through CommonUtil's shared preferences. The configuration list
 * is first bound to an adapter built from an embedded JSON default, then swapped for one over
 * HomeConfigManager's cached configs when that cache is valid; otherwise an asynchronous fetch is
 * started with a ConfigFetchListener bound to this activity.
 */
package com.weltetia.app.mall.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.account.LogoutManager;
import com.weltetia.app.mall.personel.home.HomeConfigAdapter;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeMoreManager;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.LoginUtils;
import com.weltetia.common.utils.PageTrackUtil;
import com.weltetia.common.utils.TextStyleUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 更多
 *
 */
public class MoreActivity extends MyActivity implements
        OnClickListener {
    /**
     * Overlay built by queryLocation and added to decorView; it stays null until the first
     * location query, so removeLoadingOverlay must tolerate null.
     */
    ViewGroup loadingContainer;
    ProgressBar progressBar;
    /**
     * Window decor captured in queryLocation; removeLoadingOverlay detaches the overlay from it.
     */
    ViewGroup decorView;
    SharedPreferences preferences;
    /**
     * One editor from preferences, shared by the no-image and Wi-Fi upgrade handlers; each change
     * is committed right away, so the value is on disk before the handler returns.
     */
    SharedPreferences.Editor editor;
    private RelativeLayout hostSetupMenu;
    Handler handler = new Handler();
    TextView cityText;
    /**
     * Set true in onResume and cleared in onStop and onDestroy, so it reflects whether the screen
     * is past onResume and not yet stopped.
     */
    boolean isVisible = true;
    CheckBox brightCheckBox;

    private Button logoutButton;

    private LinearLayout configLayout;

    // 配置列表控件
    JDListView configList;
    //远程版
    private HomeConfigAdapter cachedAdapter;
    //本地版
    private HomeConfigAdapter defaultAdapter;
    //配置管理解析类
    private HomeMoreManager homeConfigStore;
    //拉取更新类
    private HomeConfigManager homeConfigManager;

    /**
     * Binds every row and its handler in layout order, then shows the default config list before
     * deciding whether to fetch or reuse the cached one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D) {
            Log.d("MoreActivity", "onCreate() -->> 更多没有采用插件 ！！！");
        }
        setContentView(R.layout.app_more_activity);

        // title
        View titleView = findViewById(R.id.more_activity_title);
        TextView titleTextView = (TextView) titleView
                .findViewById(R.id.titleText);

        // 带样式的标题文字
        titleTextView.setText(TextStyleUtils.getStyledText(10,
                getString(R.string.pg_home_more_title_text)));
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A disabled view no longer dispatches clicks, so a second tap before the activity
                // closes cannot call finish again.
                v.setEnabled(false);
                finish();
            }
        });
        preferences = CommonUtil.getJdSharedPreferences();
        editor = preferences.edit();
        // 缓存图片
        final TextView tvCleanLocPic = (TextView) findViewById(R.id.tv_loc_cache_pic_size);
        // CacheSizeLoader gets this activity and the target TextView and runs on its own thread,
        // keeping that work off the UI thread.
        new Thread(new CacheSizeLoader(this, tvCleanLocPic)).start();
        // 地理位置
        RelativeLayout geoLocationBut = (RelativeLayout) findViewById(R.id.layout_geo_location);
        cityText = (TextView) findViewById(R.id.tv_geo_location_city);
        // Falls back to an empty label when "locProvinceName" was never stored; the save helpers
        // below write the different keys "provinceID" and "provinceName".
        cityText.setText(preferences.getString("locProvinceName", ""));
        geoLocationBut.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                queryLocation(v);
            }
        });
        // 屏幕亮度调节
        RelativeLayout brightBut = (RelativeLayout) findViewById(R.id.layout_bright_adjust);
        brightCheckBox = (CheckBox) findViewById(R.id.checkbox_bright_adjust);
        // The stored switch only decides the initial check state and whether the slider bar starts
        // visible; if false, the bar keeps the visibility set in the layout.
        boolean nightModeSwitch = CommonUtil.getBooleanFromPreference(
                "nightModeSwitch", false);
        brightCheckBox.setChecked(nightModeSwitch);
        final LinearLayout barBrightAdjust = (LinearLayout) findViewById(R.id.bar_screen_bright_adjust);
        if (brightCheckBox.isChecked()) {
            barBrightAdjust.setVisibility(View.VISIBLE);
        }
        // seekbar
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar);
        // seekbar去掉白条的Focus效果
        seekBar.setFocusable(false);
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
                // The progress is divided by 100 and offset by 0.005, so progress 0 sends 0.005
                // and progress 50 sends 10000 / 20000 + 0.005 = 0.505; the value is never zero.
                float alphaProgress = (float) (progress * 200) / (float) 20000 + 0.005f;
                if (Log.D) {
                    Log.d("bright", "setOnSeekBarChangeListener() -->> alphaProgress" + alphaProgress);
                }
                // The new alpha goes out only as the "nightModeAlpha" extra of an
                // "updateScreenBright" broadcast; nothing here writes it to preferences.
                Intent intent = new Intent("updateScreenBright");
                intent.putExtra("nightModeAlpha", alphaProgress);
                sendBroadcast(intent);
            }
        });
        // 获取存储中的亮度值
        float nightModeAlpha;
        // -1 marks a value that was never stored; in that case the seek bar keeps its layout
        // default.
        nightModeAlpha = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1);
        if (nightModeAlpha >= 0) {
            // Stored alpha 0.255 gives (0.255 - 0.005) * 200 = 50; any alpha above 0.505 gives
            // more than 100 and is clamped below.
            int nightModeProgress = Math.round((nightModeAlpha - 0.005f) * 200);
            // 进度最大为100
            nightModeProgress = nightModeProgress > 100 ? 100:nightModeProgress;
            seekBar.setProgress(nightModeProgress);
        }

        brightBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the check box and the slider bar together so the bar is visible exactly
                // when the box is checked; this handler does not write "nightModeSwitch".
                if (brightCheckBox.isChecked()) {
                    brightCheckBox.setChecked(false);
                    barBrightAdjust.setVisibility(View.GONE);
                } else {
                    brightCheckBox.setChecked(true);
                    barBrightAdjust.setVisibility(View.VISIBLE);
                }
                // Unlike the slider broadcast, this one carries no "nightModeAlpha" extra.
                Intent intent = new Intent("updateScreenBright");
                sendBroadcast(intent);

            }
        });

        // 无图
        RelativeLayout loadPicBut = (RelativeLayout) findViewById(R.id.layout_download_pic_by_hand);
        CheckBox loadPicCheckBox = (CheckBox) findViewById(R.id.checkbox_load_pic);
        boolean noImageSwitch = CommonUtil.getBooleanFromPreference(getString(R.string.no_image_switch_key), false);
        loadPicCheckBox.setChecked(noImageSwitch);
        loadPicBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box is looked up inside the clicked row, then flipped, and the new
                // state is stored under the no-image key, defaulting to false when absent.
                if (((CheckBox) v.findViewById(R.id.checkbox_load_pic))
                        .isChecked()) {
                    ((CheckBox) v.findViewById(R.id.checkbox_load_pic))
                            .setChecked(false);
                    editor.putBoolean(getString(R.string.no_image_switch_key), false);
                    editor.commit();
                } else {
                    ((CheckBox) v.findViewById(R.id.checkbox_load_pic))
                            .setChecked(true);
                    editor.putBoolean(getString(R.string.no_image_switch_key), true);
                    editor.commit();
                }
            }
        });
        // WIFI自动更新
        RelativeLayout upgradeBut = (RelativeLayout) findViewById(R.id.layout_upgrade_client);
        CheckBox upgradeCheckBox = (CheckBox) findViewById(R.id.checkbox_upgrade_client);
        // Unlike the other switches, Wi-Fi auto upgrade defaults to on when no value has been
        // stored.
        boolean upgradeSwitch = CommonUtil.getBooleanFromPreference(
                "upgrade_wifi_auto", true);
        upgradeCheckBox.setChecked(upgradeSwitch);
        upgradeBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip-and-commit pattern as the no-image row, using the "upgrade_wifi_auto"
                // key.
                if (((CheckBox) v.findViewById(R.id.checkbox_upgrade_client))
                        .isChecked()) {
                    ((CheckBox) v.findViewById(R.id.checkbox_upgrade_client))
                            .setChecked(false);
                    editor.putBoolean("upgrade_wifi_auto", false);
                    editor.commit();
                } else {
                    ((CheckBox) v.findViewById(R.id.checkbox_upgrade_client))
                            .setChecked(true);
                    editor.putBoolean("upgrade_wifi_auto", true);
                    editor.commit();
                }
            }
        });

        // 清空位置缓存的图片
        RelativeLayout cleanLocCacheBut = (RelativeLayout) findViewById(R.id.layout_clean_loc_cache_pic);
        cleanLocCacheBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanCacheInBackground();
            }
        });
        // 退出
        hostSetupMenu = (RelativeLayout) findViewById(R.id.menu_host_setup);
        // Hidden by default and shown again below only when Configuration.isBeta() is true, so the
        // host setup case in onClick is reachable only in beta builds.
        hostSetupMenu.setVisibility(View.GONE);
        logoutButton = (Button) this.findViewById(R.id.personel_logout_but);
        // Both views route to this activity's onClick, which switches on the view id.
        hostSetupMenu.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        if (Configuration.isBeta()) {
            hostSetupMenu.setVisibility(View.VISIBLE);
            TextView hostSetupTV = (TextView) hostSetupMenu
                    .findViewById(R.id.addtional_item_title);
            hostSetupTV.setText(getString(R.string.more_jd_set_host));
        }

        /**配置列表**/
        // 初始化取得配置管理解析类
        homeConfigStore = HomeMoreManager.getInstance();

        // 初始化配置信息拉取类
        homeConfigManager = HomeConfigManager
                .getInstance();

        // 获取配置列表的布局
        configLayout = (LinearLayout) this
                .findViewById(R.id.more_config_layout);

        // 列表控件
        configList = (JDListView) configLayout
                .findViewById(R.id.addtional_item_list);

        //初始化本地adapter
        List<HomeConfig> localList = homeConfigManager.parseConfigs(
                "{\"jdHomeMore\":[{\"lableName\":\"\u66f4\u591a\",\"componentType\":0,\"functionId\":\"gengduo\",\"sort\":5,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"\u66f4\u591a\u7b2c\u4e8c\u7ea7\u7b2c\u4e00\u7ec4\",\"componentType\":0,\"functionId\":\"empty\",\"sort\":1,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"\u5e94\u7528\u63a8\u8350\",\"componentType\":0,\"lableImage\":\"http://img.mallcdn.example/mobilecms/jfs/t913/132/550581280/5505/35776312/5530c500N7ffed908.jpg\",\"functionId\":\"yingyongtuijian\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"http://m.mall.example/download/androidInner.html?v=t\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"130102\",\"groupid\":4,\"ischildItem\":0,\"showitemId\":1000,\"isshowItem\":0},{\"lableName\":\"\u5173\u4e8e\",\"componentType\":0,\"lableImage\":\"http://img.mallcdn.example/mobilecms/jfs/t1072/216/574803945/5335/c03e5817/5530c56aN30c876c1.jpg\",\"functionId\":\"guanyu\",\"sort\":3,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"\u5173\u4e8e\u7b2c\u4e8c\u7ea7\u7b2c\u4e00\u7ec4\",\"componentType\":0,\"functionId\":\"empty\",\"sort\":1,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"\u68c0\u6d4b\u66f4\u65b0\",\"componentType\":0,\"lableImage\":\"http://img.mallcdn.example/mobilecms/jfs/t1201/207/553628724/5112/8eb1e4e5/5530c60dNfd0b4a82.jpg\",\"functionId\":\"jiancegengxin\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"#FF0000\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"1301030101\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":998,\"isshowItem\":0},{\"lableName\":\"\u4f7f\u7528\u5e2e\u52a9\",\"componentType\":0,\"lableImage\":\"http://img.mallcdn.example/mobilecms/jfs/t940/146/556961345/5636/a23cfc0a/5530c662N4dc5fd25.jpg\",\"functionId\":\"shiyongbangzhu\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"http://m.shop.example/help/app/\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"1301030102\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":998,\"isshowItem\":0}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"13010301\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"130103\",\"groupid\":4,\"ischildItem\":1,\"showitemId\":1000,\"isshowItem\":0}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"1301\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":0,\"grouplevel\":\"13\",\"groupid\":4,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":0}],\"clientQueryTime\":1452483306000,\"code\":\"0\"}");
        // The default adapter is built once from the embedded JSON and reused whenever
        // loadConfigList(false) runs.
        defaultAdapter = new HomeConfigAdapter(this, localList);

        // 加载并显示默认列表
        loadConfigList(false);

        // 缓存是否有效
        if (!homeConfigManager.hasValidCache()) {

            // 无效则重新拉取
            homeConfigManager.fetchConfigs(HttpGroupUtils.getHttpGroupaAsynPool(), new ConfigFetchListener(this));
        } else {
            // A valid cache skips the network and replaces the default adapter right away with one
            // over the cached configs.
            loadConfigList(true);
        }
    }

    // 显示加载遮罩并按当前位置查询城市信息
    private void queryLocation(View view) {
        if (Log.D) {
            Log.d("MoreActivity", " -->>onPreferenceClick ");
        }
        decorView = (ViewGroup) getWindow().peekDecorView();
        ViewGroup group = new RelativeLayout(this);
        // Returning true consumes every touch, so the screen underneath cannot be used while the
        // location query runs.
        group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截遮罩下的点击
                return true;
            }
        });
        loadingContainer = group;
        // Runs after loadingContainer already points at the new, not yet attached group, with
        // progressBar still holding the previous bar, if any.
        removeLoadingOverlay();
        progressBar = new JDProgressBar(this);
        loadingContainer.addView(progressBar);
        // Adding to the decor view with MATCH_PARENT makes the overlay cover the whole window,
        // title included.
        decorView.addView(loadingContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.invalidate();
        // The listener gets this activity and the tapped row; onStop stops location updates and
        // removes the overlay if the screen leaves first.
        LocManager.getInstance().queryInfoByLocation(new LocationQueryListener(this, view));
    }

    // 退出登录
    private void logout(MyActivity activity) {
        // Clears stored login state before telling LogoutManager, then closes the screen; any
        // exception is swallowed and printed only in debug builds, leaving the screen open.
        try {
            LoginUtils.clearLogin(activity);
            LogoutManager.getInstance().onLogout(activity);
            if (logoutListenerList != null) {
                synchronized (logoutListenerList) {
                    for (Object listener : logoutListenerList) {
                    }
                }
            }
            finish();
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Commits at once to the shared preferences under "provinceID".
     */
    void saveProvinceId(String provinceId) {
        CommonUtil.getJdSharedPreferences().edit().putString("provinceID", provinceId).commit();
    }

    /**
     * Always rebinds the list to a fresh adapter over the cached configs by calling
     * loadConfigList(true).
     */
    void reloadConfigList(boolean remote) {
        loadConfigList(true);
    }

    /**
     * Commits at once under "provinceName", not the "locProvinceName" key read in onCreate.
     */
    void saveProvinceName(String provinceName) {
        CommonUtil.getJdSharedPreferences().edit().putString("provinceName", provinceName).commit();
    }

    /**
     * CacheCleaner receives this activity and runs on a new thread so the row's click handler
     * returns at once.
     */
    private void cleanCacheInBackground() {
        new Thread(new CacheCleaner(this)).start();
    }

    /**
     * Can run when no overlay was ever shown; the null checks make it do nothing then, which lets
     * onStop call it unconditionally.
     */
    final void removeLoadingOverlay() {
        if (loadingContainer != null && progressBar != null) {
            loadingContainer.removeView(progressBar);
        }

        if (decorView != null) {
            decorView.removeView(loadingContainer);
        }

    }

    // 加载并显示配置列表
    final void loadConfigList(boolean flag) {

        // true builds a new adapter from homeConfigManager.getConfigs() on every call; false
        // reuses the adapter built from the embedded default.
        if (flag == true) {
            // 如果拉取了线上数据，使用远程adapter
            List<HomeConfig> cachedList = homeConfigManager.getConfigs();
            cachedAdapter = new HomeConfigAdapter(this, cachedList);
            configList.setAdapter(cachedAdapter);
        } else {
            // The item click listener is set again after each adapter swap, with a new
            // ConfigItemClickListener bound to this activity.
            configList.setAdapter(defaultAdapter);
        }

        // 列表控件监听
        configList.setOnItemClickListener(new ConfigItemClickListener(this));
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id; only the logout button and the host setup row register this
        // activity as their listener in this class.
        switch (v.getId()) {
            case R.id.personel_logout_but:
                JDMtaUtils.onClick(getBaseContext(), "MoreOption_LogOut", MoreActivity.class.getName());
                // Confirmation dialog; the right button confirms, and cancelling or closing it
                // leaves the user logged in.
                final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                        MoreActivity.this,
                        "确定退出登录？",
                        "取消",
                        "确定");
                dialog.setCancelable(true);
                // The dialog is dismissed before logout, because logout finishes the activity.
                dialog.setOnRightButtonClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        logout(MoreActivity.this);
                    }
                });
                // If the dialog cannot be shown, the error is printed only when error logging is
                // on, and BaseFrameUtil.exit is called for this activity instead.
                try {
                    dialog.show();
                } catch (Throwable e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                    BaseFrameUtil.exit(this);
                }
                break;
            // Closes every screen through BaseFrameUtil.exitAll.
            case R.id.menu_exit:
                BaseFrameUtil.exitAll();
                break;
            // Posts a HostSetupTask bound to this activity rather than running the setup inside
            // the click.
            case R.id.menu_host_setup:
                post(new HostSetupTask(this));
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marked visible before the login check so the flag is already set while the rows are
        // refreshed.
        isVisible = true;

        PageTrackUtil.onPageResume(this);
        // Logout is offered only to a logged-in user; the state is checked on each resume, so
        // logging in or out elsewhere changes the button on return.
        if (LoginUserBase.hasLogin()) {
            if (null != logoutButton) {
                logoutButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != logoutButton) {
                logoutButton.setVisibility(View.GONE);
            }
        }

        // Refreshes whichever adapter is bound, default or cached, so item state changed while the
        // screen was hidden is redrawn.
        if (configList != null
                && (HomeConfigAdapter) configList.getAdapter() != null) {
            ((HomeConfigAdapter) configList
                    .getAdapter()).notifyDataSetChanged();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping clears the visible flag, ends location updates and removes the overlay, so a
        // query still running does not leave the screen blocked.
        isVisible = false;
        LocManager.getInstance().removeUpdateLocation();
        removeLoadingOverlay();
    }

    @Override
    protected void onDestroy() {
        // Clears the flag again in case onDestroy is reached without onStop having set it.
        super.onDestroy();
        isVisible = false;
    }

}
