/*
 * Shows a settings screen as an expandable list of config groups, each holding child items keyed
 * by functionId. On create it attaches itself to a MoreListPresenter, builds the views, and fills
 * the list from an embedded JSON literal. It then asks the presenter for the list; the presenter
 * answers through showHomeMore or showEmpty, and a null or empty answer falls back to the embedded
 * list. A child click is routed by functionId to a location query, a checkbox toggle stored in
 * shared preferences, a cache-clearing dialog, or the shared config navigator. Lifecycle callbacks
 * keep the isVisible flag, which gates dialogs, and manage the location listener and the progress
 * overlay.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.im.ImManager;
import com.weltetia.app.mall.more.MoreSettingSecActivity;
import com.weltetia.app.mall.navigationbar.UnifyRequestDataHolder;
import com.weltetia.app.mall.personel.home.adapter.HomeConfigAdapter;
import com.weltetia.app.mall.personel.home.config.HomeConfigNavigator;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.personel.more.navigator.MoreNavigator;
import com.weltetia.app.mall.personel.more.presenter.MoreListPresenter;
import com.weltetia.app.mall.personel.more.parser.HomeMoreParser;
import com.weltetia.app.mall.personel.more.view.adapter.MoreListAdapter;
import com.weltetia.app.mall.personel.more.view.ui.HomeMoreView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.common.frame.LogoutListener;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.NightModeUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for MoreListPresenter and as the click listener for the host-setup row and
 * the logout button.
 */
public class MoreSettingActivity extends MvpBaseActivity implements View.OnClickListener, HomeMoreView {

    /**
     * Assigned in initView, so setConfigList and the toggles need initView to have run first.
     */
    SharedPreferences sharedPreferences;
    /**
     * One editor from initView, shared by every checkbox toggle and by night mode; each caller
     * commits its own writes.
     */
    private SharedPreferences.Editor editor;

    private RelativeLayout hostSetupLayout;
    private ProgressBar mProgressBar;
    ViewGroup rootFrameLayout;
    ViewGroup modalLayout;
    /**
     * 更多页配置项
     */
    private List<HomeConfig> homeConfigs = new ArrayList<>();
    /**
     * Bound in initListView; refreshAdapter expands groups on it, so it must already exist when
     * refreshAdapter runs.
     */
    private ExpandableListView listView;
    HomeConfigAdapter adapter;

    private View emptyView;
    private Button logoutButton;
    private HomeMoreParser homeMoreParser;

    /**
     * Not used by any method shown here.
     */
    Handler handler = new Handler();
    /**
     * Cleared in onStop and onDestroy, set again in onResume; showDialogMessage shows nothing
     * while it is false.
     */
    private boolean isVisible = true;

    /**
     * Stays empty here, so the setConfigContent call that uses it returns at once.
     */
    String provinceName = "";

    @Override
    protected BaseNavigator createNavigator() {
        // Delegates to the protected hook so a subclass can supply its own navigator.
        return newNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which subclasses may override; onCreate and onResume cast the
        // result to MoreListPresenter, so any override must return that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Log.D) {
            Log.d("MoreSettingActivity", "onCreate() ");
        }

        ((MoreListPresenter) getPresenter()).attachUI(this);
        // Must precede loadLocalHomeMore, because setConfigList reads sharedPreferences, which is
        // only assigned in initView.
        initView();

        // Shows the embedded list at once, so the screen is filled before the presenter's request
        // answers.
        loadLocalHomeMore();

        setPageId("MyJD_Settings");

        ((MoreListPresenter) getPresenter()).loadMoreList();
    }


    @Override
    protected int createLayout() {
        return R.layout.more_setting_activity;
    }

    protected MoreListPresenter newPresenter() {
        return new MoreListPresenter(this);
    }

    protected MoreNavigator newNavigator() {
        return new MoreNavigator();
    }

    @Override
    public void showEmpty() {
        // An empty answer rebuilds the list from the embedded JSON rather than leaving the screen
        // blank.
        loadLocalHomeMore();
    }

    @Override
    public void showHomeMore(HomeMoreResponse model) {
        // A null model is handled the same way as showEmpty.
        if (null == model) {
            loadLocalHomeMore();
        } else {
            ensureParser();
            // The parser is created lazily, so ensureParser must run before this call.
            List<HomeConfig> childItems =  homeMoreParser.getChildItems(model);
            setConfigList(childItems);
            refreshAdapter();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        // Returning false tells the base class not to retain this view.
        return false;
    }

    @Override
    public void showToast(String toast) {

    }

    private void startCacheSizeLoad() {
        // Runs on a plain new thread each time it is called; onResume calls it on every resume.
        new Thread(new CacheSizeLoadRunnable(this)).start();
    }

    final void showMessage(String msg, String title) {
        // Hands the work to post with a runnable holding this activity, the message and the title.
        post(new ShowMessageRunnable(this, msg, title));
    }


    final void setConfigContent(String content, String functionId) {
        // Returns without change when either argument is empty; for example setConfigList passes
        // provinceName, which is "", so that call does nothing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(functionId)) {return;}
        int size = homeConfigs.size();
        if (size == 0) {return;}
        // Only the first child whose functionId matches is updated: the inner break stops the
        // group and the flag stops the outer loop. With groups A and B both holding "diliweizhi",
        // only A's child gets the content.
        boolean isSetted = false;
        for (int i = 0; i < size && !isSetted; i++) {
            HomeConfig homeConfig = homeConfigs.get(i);
            // Null groups and null children are skipped, and groups with a null or empty showItem
            // list are passed over.
            if (null == homeConfig) {continue;}
            List<HomeConfig> showItem = homeConfig.showItem;
            if (null != showItem && showItem.size() != 0) {
                int length = showItem.size();
                for (int j = 0; j < length; j++) {
                    HomeConfig mConfig = showItem.get(j);
                    if (null == mConfig) {continue;}
                    if (TextUtils.equals(mConfig.functionId, functionId)) {
                        mConfig.content = content;
                        isSetted = true;
                        break;
                    }
                }
            }
        }
    }

    final void refreshAdapter() {
        // An empty list leaves the adapter and list view untouched.
        if (homeConfigs.size() == 0) {return;}
        if (adapter == null) {
            // Used only when no adapter exists yet; this adapter is not set on listView here,
            // since initListView does that.
            adapter = new MoreListAdapter(this, homeConfigs, R.layout.personal_setting_view_item);
        }
        // Expands every group so child items show without a tap, then signals that the data
        // changed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
    }

    final void removeModal() {
        // Each step checks for null, so onStop and showDialogMessage can call this even if
        // showModal never ran.
        if ((modalLayout != null) && (mProgressBar != null)) {
            modalLayout.removeView(mProgressBar);
        }
        if (rootFrameLayout != null) {
            rootFrameLayout.removeView(modalLayout);
        }
    }

    /**
     * 展示定位进度
     */

    private void showModal() {
        // Puts a full-size RelativeLayout holding a JDProgressBar over the window's decor view,
        // shown while a location query is pending.
        rootFrameLayout = (ViewGroup) getWindow().peekDecorView();
        modalLayout = getModal();
        removeModal();

        mProgressBar = new JDProgressBar(this);
        modalLayout.addView(mProgressBar);

        rootFrameLayout.addView(modalLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootFrameLayout.invalidate();
    }

    private ViewGroup getModal() {
        RelativeLayout modal = new RelativeLayout(this);
        // The touch listener is bound to this activity and set on the overlay covering the screen,
        // so it receives touches meant for the views below.
        modal.setOnTouchListener(new ConsumeTouchListener(this));
        return modal;
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // homeConfigs is assigned at declaration and only cleared or added to, so the list
        // reaching this line is never null.
        if(homeConfigs==null){
            return;
        }

        View view = findViewById(R.id.more_setting_items);
        // Both views are looked up inside the more_setting_items container, not the whole window.
        emptyView = view.findViewById(R.id.additional_empty);
        listView = (ExpandableListView) view.findViewById(R.id.addtional_item_list);
        // Builds a fresh adapter and attaches fresh listeners on every call; loadLocalHomeMore
        // calls this each time it succeeds.
        adapter = new MoreListAdapter(this, homeConfigs, R.layout.personal_setting_view_item);
        listView.setAdapter(adapter);
        // A null indicator hides the default group arrow.
        listView.setGroupIndicator(null);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ConsumeGroupClickListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));
        listView.setOnItemLongClickListener(new TagLongClickListener(this));
    }

    private void handleConfigClick(HomeConfig homeConfig, View v) {
        // Routes by functionId; an item whose functionId matches none of the listed strings goes
        // to HomeConfigNavigator with the value 2.
        if (null == v || null == homeConfig) { return; }
        String value = homeConfig.functionId;
        if( TextUtils.equals(value, "diliweizhi") ) {
            openLocationSetting(v);
        }else if( TextUtils.equals(value, "liangdutiaojie") ) {
            toggleNightMode(v);
        }else if( TextUtils.equals(value, "nowifi") ) {
            toggleNoImage(v);
        }else if( TextUtils.equals(value, "wifishengji") ) {
            // Marks "upgrade_wifi_setted" true on the first tap of this row; later taps find it
            // set and skip the write.
            if (!CommonUtil.getBooleanFromPreference("upgrade_wifi_setted",false)) {
                CommonUtil.putBooleanToPreference("upgrade_wifi_setted",true);
            }
            toggleWifiAutoUpgrade(v);
        }else if( TextUtils.equals(value, "qingchubendihuancun") ) {
            clearPicturesPrompt(v);
        }else if( TextUtils.equals(value, "jianchaneicunxielou") )  {
            toggleLeakCanary(v);
        }else if( TextUtils.equals(value, "jdreactdevelop") ) {
            toggleReactDevelop(v);
        }else {
            HomeConfigNavigator.handleConfigClick(this, homeConfig, 2);
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.more_activity_title).findViewById(R.id.titleText)).setText(StringUtil.cutAppointedLengthText(10, getString(R.string.pg_home_more_title_text)));
        ImageView backImage = (ImageView) findViewById(R.id.title_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));
        sharedPreferences = CommonUtil.getJdSharedPreferences();
        editor = sharedPreferences.edit();
        hostSetupLayout = (RelativeLayout) findViewById(R.id.menu_host_setup);
        // Hidden by default; only a beta configuration shows the row, with the debug title.
        hostSetupLayout.setVisibility(View.GONE);

        logoutButton = (Button) findViewById(R.id.personel_logout_but);

        // Both views send clicks to onClick, which switches on the view id.
        hostSetupLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        if (Configuration.isBeta()) {
            hostSetupLayout.setVisibility(View.VISIBLE);
            ((TextView)hostSetupLayout.findViewById(R.id.addtional_item_title)).setText(getString(R.string.more_jd_set_debug));

        }
    }

    private void setConfigList(List<HomeConfig> homeConfigs) {
        // A null list keeps the current items; otherwise the field's list is cleared and refilled
        // in place.
        if (homeConfigs == null) { return; }
        this.homeConfigs.clear();
        this.homeConfigs.addAll(homeConfigs);
        setConfigContent(provinceName, "qingchubendihuancun");
        // Fills the "diliweizhi" child from the stored "locProvinceName", defaulting to an empty
        // string, which setConfigContent ignores.
        setConfigContent(sharedPreferences.getString("locProvinceName",""), "diliweizhi");// 显示储存的地理位置
    }

    private void loadLocalHomeMore() {
        ensureParser();
        // The embedded JSON holds the item tree used when the presenter has no data.
        String fakeJsonString = "{\"jdHomeMore\":[{\"lableName\":\"更多\",\"componentType\":0,\"functionId\":\"gengduo\",\"sort\":1,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"更多第二级第一组\",\"componentType\":0,\"functionId\":\"\",\"sort\":2,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"应用推荐\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t913/132/550581280/5505/35776312/5530c500N7ffed908.jpg\",\"functionId\":\"yingyongtuijian\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"https://m.shop.example/download/androidInner.html?v=t\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"130102\",\"groupid\":4,\"ischildItem\":0,\"showitemId\":4253,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":1,\"maskPartners\":\"google,oem-16honor,oem-cxhuawei16ry,oem-16slejd,oem-16moto\"},{\"lableName\":\"关于\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t1072/216/574803945/5335/c03e5817/5530c56aN30c876c1.jpg\",\"functionId\":\"guanyu\",\"sort\":3,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"chindItem\":[{\"lableName\":\"二维码\",\"componentType\":0,\"functionId\":\"erweima\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"13010302\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},{\"lableName\":\"关于第二级第一组\",\"componentType\":0,\"functionId\":\"guanyulistitems\",\"sort\":2,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"\",\"chnanel\":\"\",\"showItem\":[{\"lableName\":\"检测更新\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t1201/207/553628724/5112/8eb1e4e5/5530c60dNfd0b4a82.jpg\",\"functionId\":\"jiancegengxin\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"#FF0000\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"1301030101\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4257,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},{\"lableName\":\"使用帮助\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t940/146/556961345/5636/a23cfc0a/5530c662N4dc5fd25.jpg\",\"functionId\":\"shiyongbangzhu\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"https://help.shop.example/help/app/\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"1301030102\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4257,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"13010301\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"130103\",\"groupid\":4,\"ischildItem\":1,\"showitemId\":4253,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":1,\"maskPartners\":\"google\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"1301\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1325347200000,\"grouplevel\":\"13\",\"groupid\":4,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],\"clientQueryTime\":1481715605000,\"code\":\"0\"}";
        try {
            List<HomeConfig> homeConfigs = homeMoreParser.parseChildItems(fakeJsonString);
            setConfigList(homeConfigs);
            // Runs only when parsing succeeds; on failure the list and adapter stay as they were,
            // and the stack trace prints only in debug builds.
            initListView();
        }catch (Exception e){
            if(Log.D){
                e.printStackTrace();
            }
        }
    }

    private void ensureParser() {
        // Creates the parser on first use and reuses it for later parses.
        if (homeMoreParser == null) {
            homeMoreParser = new HomeMoreParser();
        }
    }

    /**
     * 清除图片缓存
     */
    final void clearImageCache() {
        // The clearing runs on a new background thread, not on the UI thread.
        new Thread(new ClearImageCacheRunnable(this)).start();
    }

    // ---------定位设置：点击后查询当前位置-----
    private void queryLocation(View v) {
        // Shows the overlay before querying, then passes the view to the callback so it can be
        // re-enabled when a result message is shown.
        if (Log.D) {
            Log.d("MoreSettingActivity", " -->>onPreferenceClick ");
        }

        showModal();

        LocManager.getInstance().queryInfoByLocation(new LocationResultCallback(this, v));
    }

    /**
     * 显示 Dialog 消息
     * @param msg
     */
    final void showDialogMessage(View v, String msg) {
        // An empty message returns before any dialog is built.
        if (TextUtils.isEmpty(msg)) { return; }
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, msg, getString(R.string.ok));
        dialog.setOnLeftButtonClickListener(new DismissDialogListener(this, dialog));
        // While stopped, the dialog is built but not shown, and the overlay removal and view
        // re-enabling here are skipped.
        if(isVisible) {
            dialog.show();
            removeModal();
            setViewEnabled(v, true);
        }
    }

    private void setViewEnabled(View v, boolean state) {
        // A null view is ignored.
        if (null != v) {v.setEnabled(state);}
    }

    /**
     * 保存省份
     * @param provinceName
     */
    final void saveProvinceName(String provinceName) {
        // commit writes synchronously, so the value is stored by the time this returns.
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("provinceName", provinceName).commit();
    }

    /**
     * Stores the id under "provinceID", with a synchronous commit like saveProvinceName.
     */
    final void saveProvinceId(String pid) {
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("provinceID", pid).commit();
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; any other id does nothing.
        switch (v.getId()) {
            case R.id.menu_exit:
                BaseFrameUtil.exitDialog();
                break;
            case R.id.menu_host_setup:
                startActivity(new Intent(this, MoreSettingSecActivity.class));
                break;
            case R.id.personel_logout_but:
                // The tap is recorded before the confirmation dialog; the logout itself waits for
                // the dialog's right button.
                HomeClickTracker.trackClickInPage(this, "MoreOption_LogOut", "", "MyJD_Settings");
                logoutConfirm(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set again here, so dialogs from showDialogMessage can show.
        isVisible = true;
        NightModeUtil.applyNightMode(this);
        updateLogoutButton();
        // When the "more" red-point flag is set, reloads from the presenter and then clears the
        // flag, so later resumes skip the reload until the flag is set again.
        if(UnifyRequestDataHolder.getInstance().getRedPointFlag("more")){
            ((MoreListPresenter) getPresenter()).loadMoreList();
            UnifyRequestDataHolder.getInstance().setMoreFlag(false);
        }
        startCacheSizeLoad();
    }

    private void updateLogoutButton() {
        // The button is shown only while a user is logged in, and the state is checked again on
        // every resume.
        if (LoginUserBase.hasLogin()){
            if(logoutButton != null) logoutButton.setVisibility(View.VISIBLE);
        }else{
            if(logoutButton != null) logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
        // Stops location updates and removes the overlay when the screen leaves view, so a pending
        // query does not leave it covering the window.
        LocManager.getInstance().removeUpdateLocation();
        removeModal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the location listener when the activity is destroyed.
        LocManager.getInstance().unregisterLocationListener();
        isVisible = false;
    }

    // -----退出登陆-----
    public void logoutConfirm(final BaseActivity activity) {
        // The right button runs ClearCacheConfirmListener with this activity, the dialog and the
        // caller's activity.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "确定退出登录？", "取消", "确定");
        dialog.setCancelable(true);
        dialog.setOnRightButtonClickListener(new ClearCacheConfirmListener(this, dialog, activity));
        try {
            dialog.show();
        } catch(Throwable e) {
            if(Log.E) {
                e.printStackTrace();
            }
            // If showing the dialog throws, BaseFrameUtil.exit is called for the activity instead.
            BaseFrameUtil.exit(activity);
        }
    }

    private void logout(BaseActivity activity) {
        try {
            // Order: user logout, then IM logout, then every non-null LogoutListener, then finish;
            // an exception at any step skips the rest, including finish.
            UserUtil.onLogout(activity);
            ImManager.getInstance().logoutIMService(activity);
            if(logoutListenerList != null) {
                // Locks the list while iterating, so listeners are notified against one consistent
                // view of it.
                synchronized(logoutListenerList) {
                    for(LogoutListener listener : logoutListenerList) {
                        if(listener != null)
                            listener.onLogout();
                    }
                }
            }
            finish();
        } catch(Exception e) {
            if(Log.D)
                e.printStackTrace();
        }
    }

    private void openLocationSetting(View v) {
        // Records the tap, then starts the location query, which shows the overlay.
        HomeClickTracker.trackClickInPage(this, "MoreOption_LocationSet", "", "MyJD_Settings");
        queryLocation(v);
    }

    private void toggleNightMode(View v) {
        if (null == v) {return;}
        HomeClickTracker.trackClickInPage(MoreSettingActivity.this, "MoreOption_BrightSet", "", "MyJD_Settings");
        View sub = v.findViewById(R.id.personal_item_checkbox);
        // Acts only when the row holds a CheckBox; the brightness bar's visibility follows the new
        // state.
        if (null != sub && sub instanceof CheckBox) {
            CheckBox cb = (CheckBox) sub;
            LinearLayout ajdustBar = (LinearLayout)v.findViewById(R.id.bar_screen_bright_adjust);
            if (cb.isChecked()) {
                cb.setChecked(false);
                // Turning off stores "nightModeSwitch" false through a fresh editor and resets
                // alpha with -1.0F; "jd_night_mode_switch" goes through the shared editor,
                // committed at the end.
                SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences().edit();
                e.putBoolean("nightModeSwitch", false);
                e.commit();
                NightModeUtil.setScreenAlpha(this, -1.0F, true);
                editor.putBoolean("jd_night_mode_switch", false);
                ajdustBar.setVisibility(View.GONE);
            } else {
                cb.setChecked(true);
                float alpha = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1.0F);
                SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences().edit();
                // A missing or negative stored alpha becomes 0.1: with nothing stored, getFloat
                // returns -1.0, so 0.1 is saved and applied.
                if(alpha < 0) {
                    alpha = 0.1F;
                    e.putFloat("nightModeAlpha", 0.1F);
                    e.commit();
                }
                e.putBoolean("nightModeSwitch", true);
                e.commit();

                NightModeUtil.setScreenAlpha(this, alpha, false);
                editor.putBoolean("jd_night_mode_switch", true);
                ajdustBar.setVisibility(View.VISIBLE);
            }
            // Commits the shared editor's "jd_night_mode_switch" write for either branch.
            editor.commit();
        }
    }

    private void toggleCheckBoxPreference(CheckBox checkBox, String key) {
        // A null box or empty key does nothing.
        if ((null == checkBox) || TextUtils.isEmpty(key)) {
            return;
        }
        // Inverts the box and stores the new state: a checked box becomes unchecked and false is
        // committed under the key.
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        editor.putBoolean(key, checked);
        editor.commit();
    }

    private void toggleNoImage(View v) {
        if (null == v) {return;}
        HomeClickTracker.trackClickInPage(MoreSettingActivity.this, "MoreOption_DownloadPic", "", "MyJD_Settings");
        View sub = v.findViewById(R.id.personal_item_checkbox);
        if (null != sub && sub instanceof CheckBox) {
            CheckBox cb = (CheckBox) sub;
            toggleCheckBoxPreference(cb, "jd_no_image_switch");
        }

    }

    private void toggleWifiAutoUpgrade(View v) {
        // The tracked value is the stored setting before the toggle, defaulting to true when none
        // is stored.
        HomeClickTracker.trackClickInPage(MoreSettingActivity.this, "MyJDmore_WifiautoDL", String.valueOf(sharedPreferences.getBoolean("upgrade_wifi_auto", true)), "MyJD_Settings");
        View sub = v.findViewById(R.id.personal_item_checkbox);
        if (null != sub && sub instanceof CheckBox) {
            CheckBox cb = (CheckBox) sub;
            toggleCheckBoxPreference(cb, "upgrade_wifi_auto");
        }
    }

    private void clearPicturesPrompt(View v) {
        HomeClickTracker.trackClickInPage(MoreSettingActivity.this, "MoreOption_ClearPictures", "", "MyJD_Settings");
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, getString(R.string.local_cache_clear_prompt),
                getString(R.string.cancel), getString(R.string.ok));
        // Left cancels and right clears the disk cache; a tap outside or the back key also
        // cancels.
        dialog.setOnLeftButtonClickListener(new DialogCancelListener(this, dialog));
        dialog.setOnRightButtonClickListener(new ClearDiskCacheListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    final void forceClearPictures(View v) {
        HomeClickTracker.trackClickInPage(MoreSettingActivity.this, "MoreOption_ForceClearPictures", "", "MyJD_Settings");
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MoreSettingActivity.this, getString(R.string.local_cache_force_clear_prompt),
                getString(R.string.cancel), getString(R.string.ok));
        dialog.setOnLeftButtonClickListener(new DialogDismissListener(this, dialog));
        // Left dismisses; right runs ClearAndRestartListener with this activity and the dialog.
        dialog.setOnRightButtonClickListener(new ClearAndRestartListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void toggleLeakCanary(View v) {
        View sub = v.findViewById(R.id.personal_item_checkbox);
        if (null != sub && sub instanceof CheckBox) {
            CheckBox cb = (CheckBox) sub;
            toggleCheckBoxPreference(cb, "leakcanary_flag");
        }
        // The toast shows even when the row holds no CheckBox and nothing was toggled.
        ToastUtils.longToast(getApplicationContext(), "请重启应用");
    }

    private void toggleReactDevelop(View v) {
        View sub = v.findViewById(R.id.personal_item_checkbox);
        // Stores the toggled state under "react_develop_flag" with no tracking or toast.
        if (null != sub && sub instanceof CheckBox) {
            CheckBox cb = (CheckBox) sub;
            toggleCheckBoxPreference(cb, "react_develop_flag");
        }
    }
}
