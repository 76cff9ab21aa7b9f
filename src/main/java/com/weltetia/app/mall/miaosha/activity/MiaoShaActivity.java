/*
 * Runs the flash-sale screen, where three radio tabs with ids 1, 2 and 3 switch between the list,
 * brand and MiaoShaNewLiangfanFragment fragments in one container. onCreate builds the views,
 * starts an asynchronous tab-image request and checks a starting tab taken from the intent. Tab
 * changes and EventBus events then go through the listener classes and showFragment, which hides
 * every existing fragment and shows the chosen one. Badges come from updateTabBadge, which keeps
 * the last acknowledged notify id per tab in shared preferences. The attentTab.showIndicator flag
 * links the third-tab event to back-key handling.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaBrandFragment;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaListFragment;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaNewLiangfanFragment;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaTabButton;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 抢购Activity
 *
 */
public class MiaoShaActivity extends MiaoShaWithCommonTitleActivity {
    /**
     * Padding around badge text, derived from the design value 6 by DPIUtil.
     */
    private static final int tabTagPadding = DPIUtil.getWidthByDesignValue720(6);
    MiaoShaListFragment listFragment;
    MiaoShaBrandFragment brandFragment;
    MiaoShaNewLiangfanFragment newLiangfanFragment;
    RadioGroup tabGroup;
    MiaoShaTabButton listTab;
    private MiaoShaTabButton brandTab;
    MiaoShaTabButton attentTab;

    TextView titleText;
    private SimpleDraweeView titleBg;
    private ImageView backButton;
    String title;
    String url;
    private FragmentManager mFragmentManager;
    private View mTitleView;
    private boolean isShow = false;
    /**
     * Tab ids in tab order. They must match the setId calls in initViews, because tabs are found
     * with tabGroup.findViewById(tabIds[index]).
     */
    private int[] tabIds = {1, 2, 3};
    /**
     * One listener is shared by all three tabs and receives clicks for whichever tab was pressed.
     */
    private View.OnClickListener tabClickListener = new MiaoShaActivityClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBasePV = false;
        setContentView(R.layout.miaosha);
        title = getIntent().getStringExtra("title");
        mFragmentManager = getSupportFragmentManager();
        initViews();
        initTitleIcons(true);
        requestTabImages();
        // 第一个tab index
        String indexStr = getIntent().getStringExtra("secKillKeyTabIndex");
        // The start index defaults to 0, the list tab. It stays 0 when the extra is missing or not
        // a number; for example "abc" throws NumberFormatException, which is only logged.
        int index = Integer.valueOf("0");
        if (!TextUtils.isEmpty(indexStr)) {
            try {
                index = Integer.valueOf(indexStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Must run before tabIds is indexed below.
        ensureTabIds();
        // An index outside 0 to length-1 falls back to id 1. For example "2" gives tabIds[2] = 3
        // and checks attentTab, while "5" or "-1" checks listTab.
        if (tabIds != null && index >= 0 && index < tabIds.length) {
            ((MiaoShaTabButton) tabGroup.findViewById(tabIds[index])).setChecked(true);
        } else {// 默认显示第一个tab
            ((MiaoShaTabButton) tabGroup.findViewById(1)).setChecked(true);
        }
        // A click is reported only when the intent carries SourceParam.
        reportShareSource(getIntent());
    }

    /**
     * 分享回流埋点
     */
    private void reportShareSource(Intent intent) {

        if (intent.hasExtra("SourceParam")) {
            String sourceParam = intent.getStringExtra("SourceParam");

            JDMtaUtils.onClick(getBaseContext(), "HandSeckill_ShareReturn", getClass().getName(), sourceParam);

        }

    }

    /**
     * Restores the default ids when the array is null or empty, so index lookups still find the
     * tabs.
     */
    private void ensureTabIds() {
        if (tabIds == null || tabIds.length == 0) {
            tabIds = new int[]{1, 2, 3};
        }
    }

    /**
     * "color" is read first. If it is missing or can't be parsed, the exception skips reading
     * "titleImg", the URL stays empty and nothing changes. The background color is applied and the
     * image loaded into titleBg only when there is a non-empty URL and both title views exist.
     */
    public void updateTitleStyle(JSONObjectProxy style) {
        int titleBgColor = getResources().getColor(R.color.white);
        String titleBgUrl = "";
        try {
            titleBgColor = Color.parseColor(style.getString("color"));
            titleBgUrl = style.getString("titleImg");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (titleBg != null && mTitleView != null && !TextUtils.isEmpty(titleBgUrl)) {
            try {
                mTitleView.setBackgroundColor(titleBgColor);
            } catch (Exception e) {
                e.printStackTrace();
                mTitleView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            JDImageUtils.displayImage(titleBgUrl, titleBg, null, false, new MiaoShaImageLoadingListener(this), null);
        }
    }

    private void initTitleViews() {
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(TextUtils.isEmpty(title) ? getString(R.string.miaosha_title) : title);
        titleBg = (SimpleDraweeView) findViewById(R.id.titleBg);
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(new ListToggleClickListener(this));

        initTitleViews();
        tabGroup = (RadioGroup) findViewById(R.id.miaosha_radiogroup);

        // One params object with weight 1 is shared by the three tabs, so each gets an equal
        // weight.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        listTab = new MiaoShaTabButton(this, getResources().getDrawable(R.drawable.miaosha_list_normal),
                getResources().getDrawable(R.drawable.miaosha_list_selected));
        listTab.setLayoutParams(params);
        // Ids 1 to 3 are what tabIds and the findViewById calls in onCreate, onResume and
        // updateTabBadge rely on.
        listTab.setId(1);
        tabGroup.addView(listTab);

        brandTab = new MiaoShaTabButton(this, getResources().getDrawable(R.drawable.miaosha_brand_normal),
                getResources().getDrawable(R.drawable.miaosha_brand_selected));
        brandTab.setLayoutParams(params);
        brandTab.setId(2);
        tabGroup.addView(brandTab);

        attentTab = new MiaoShaTabButton(this, getResources().getDrawable(R.drawable.miaosha_attent_normal),
                getResources().getDrawable(R.drawable.miaosha_attent_selected));
        attentTab.setLayoutParams(params);
        attentTab.setId(3);
        tabGroup.addView(attentTab);

        listTab.setOnClickListener(tabClickListener);
        brandTab.setOnClickListener(tabClickListener);
        attentTab.setOnClickListener(tabClickListener);

        // Selection changes go to TabCheckedChangeListener, separately from the click listener
        // above.
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        mTitleView = findViewById(R.id.miaosha_title);
        mTitleView.setOnClickListener(new ScrollToTopClickListener(this));
    }

    /**
     * 获取秒杀Tab图标
     */
    private void requestTabImages() {
        // Asynchronous request for the seckillTabImg function on the portal host.
        // ActivityDataListener receives the result.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillTabImg");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.setEffect(0);
        httpSetting.setListener(new ActivityDataListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 更新秒杀Tab的角标和图标
     */
    void updateTabBadge(JSONObjectProxy tabJson, int tabIndex) {
        // Only the upper bound is checked, so tabIndex is expected to be non-negative.
        if (tabIndex >= tabIds.length) {
            return;
        }
        MiaoShaTabButton tabBtn = (MiaoShaTabButton) tabGroup.findViewById(tabIds[tabIndex]);
        // Last notify id stored for this tab's "id", or -1 if none has been stored yet.
        int oldNotifyId = CommonUtil.getJdSharedPreferences().getInt("miaosha_notifyId_" + tabJson.optString("id"), -1);
        int newNotifyId = tabJson.optInt("notifyId", -1);
        String tagText = tabJson.optString("value");
        // A badge is considered only for a non-negative notify id that differs from the stored
        // one. For example, stored -1 and new 5 qualifies, but stored 5 and new 5 does not.
        if (newNotifyId >= 0 && newNotifyId != oldNotifyId) {
            if (!TextUtils.isEmpty(tagText)) {
                // If the tab is already selected, the new id is recorded at once and no badge is
                // shown. Otherwise the badge is drawn and a listener carrying the new id is
                // attached.
                if (tabGroup.getCheckedRadioButtonId() == tabIds[tabIndex]) {
                    SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
                    editor.putInt("miaosha_notifyId_" + tabJson.optString("id"), newNotifyId);
                    editor.commit();
                } else {
                    tabBtn.setIndicatorDrawable(createTabTag(tagText));
                    tabBtn.setOnCheckedChangeListener(new MiaoShaNotifyCheckListener(this, tabBtn, tabJson, newNotifyId));
                }

            }
        }
        // The normal and selected icons are requested whatever happened with the badge; a missing
        // key passes an empty string.
        tabBtn.requestImage(tabJson.optString("tabImgSix", ""), false);
        tabBtn.requestImage(tabJson.optString("selectTabImgSix", ""), true);
    }

    /**
     * Renders the text into a styled TextView and turns it into a drawable whose width follows the
     * text length.
     */
    public Drawable createTabTag(String text) {
        TextView tagView = new TextView(this);
        tagView.setBackgroundResource(R.drawable.miaosha_tab_tag_bg);
        tagView.setTextSize(18);
        tagView.setTextColor(Color.WHITE);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(tabTagPadding, 0, tabTagPadding, tabTagPadding);
        tagView.setText(text);
        Bitmap tagBitmap = measureToBitmap(tagView, tagView.getText().length());
        return new BitmapDrawable(tagBitmap); // 得到的bitmap是跟随text长短变化的
    }

    /**
     * Create a bitmap from the view's drawing cache.
     *
     * @param view            a view that will be drawn to a bitmap.
     * @param characterNumber the number of characters of the view's text (not used).
     * @return the view's drawing cache bitmap.
     */

    public static Bitmap measureToBitmap(View view, int characterNumber) {
        // UNSPECIFIED specs let the view take its natural size. The layout call then gives it
        // bounds so the drawing cache has something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * show Fragment
     */
    void showFragment(BaseFragment mFragment, String eventID) {
        // A null target leaves the current fragments untouched.
        if (mFragment == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every existing fragment is hidden, and those not of the target's type also get onPause.
        // The target is shown again below, so the list fragment's show flag records whether it is
        // the target.
        if (listFragment != null) {
            transaction.hide(listFragment);
            if (!(mFragment instanceof MiaoShaListFragment)) {
                listFragment.onPause();
                listFragment.setIsShow(false);
            } else {
                listFragment.setIsShow(true);
            }
        }
        if (brandFragment != null) {
            transaction.hide(brandFragment);
            if (!(mFragment instanceof MiaoShaBrandFragment)) {
                brandFragment.onPause();
            }
        }
        if (newLiangfanFragment != null) {
            transaction.hide(newLiangfanFragment);
            if (!(mFragment instanceof MiaoShaNewLiangfanFragment)) {
                newLiangfanFragment.onPause();
            }
        }
        // A fragment that is already added is shown and given onResume directly. A new one is
        // added into miaosha_contents, and any failure is only logged.
        if (mFragment.isAdded()) {
            transaction.show(mFragment);
            mFragment.onResume();
        } else {
            try {
                transaction.add(R.id.miaosha_contents, mFragment);
                transaction.show(mFragment);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved.
        transaction.commitAllowingStateLoss();
        // An empty eventID skips the analytics report.
        if (!TextUtils.isEmpty(eventID)) {
            try {
                JDMtaUtils.sendCommonData(getThisActivity(), eventID, "", "", this, "", "", "", "HandSeckill_Main", null);


            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * EventBus calls this on the main thread while the activity is registered, between onStart and
     * onStop. Events that are not MiaoShaEvent, or that have an unknown type, are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof MiaoShaEvent) {
            switch (event.getType()) {
                case "MIAOSHA_MYCONCERN_SHOW_TOAST":
                    showMyConcernToast();
                    break;
                case "MIAOSHA_TOTAB_LIST":
                    listTab.setChecked(true);
                    break;
                case "MIAOSHA_TOTAB_BRAND":
                    brandTab.setChecked(true);
                    break;
                case "MIAOSHA_TOTAB_LIANGFAN":
                    // Clearing showIndicator lets onKeyDown intercept the next back press and
                    // return to the list tab.
                    attentTab.showIndicator = false;
                    attentTab.setChecked(true);
                    break;
                case "MIAOSHA_DETAIL_INITSTYLE":
                    try {
                        // The message is parsed as a JSON style object; malformed JSON is only
                        // logged.
                        updateTitleStyle(new JSONObjectProxy(new JSONObject(event.getMessage())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Fragments are removed and their references dropped before super.onDestroy.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (listFragment != null) {
            transaction.remove(listFragment);
            listFragment = null;
        }
        if (brandFragment != null) {
            transaction.remove(brandFragment);
            brandFragment = null;
        }
        if (newLiangfanFragment != null) {
            transaction.remove(newLiangfanFragment);
            newLiangfanFragment = null;
        }
        transaction.commitAllowingStateLoss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;

        // The "from" extra picks a tab once. Removing it afterwards stops later resumes from
        // switching tabs again.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {

            if (getIntent().getStringExtra("from").equals("miaosha_inner")) {
                ((MiaoShaTabButton) tabGroup.findViewById(2)).setChecked(true);
            } else if (getIntent().getStringExtra("from").equals("miaosha_inner_banner")) {
                ((MiaoShaTabButton) tabGroup.findViewById(1)).setChecked(true);
            } else if (getIntent().getStringExtra("from").equals("miaosha_inner_banner")) {
                ((MiaoShaTabButton) tabGroup.findViewById(3)).setChecked(true);
            }
            getIntent().removeExtra("from");   //这里加上来避免重复跳转
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
        // Pairs with the registration in onStart. The isRegistered checks on both sides avoid
        // registering or unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes the following onResume read the new "from" extra.
        setIntent(intent);
    }

    @Override
    public void initContent() {
        eventId = "HandSeckill_Main";
        pageId = "HandSeckill_MyFollow";

        refId = MiaoShaActivity.class.getSimpleName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A back press while showIndicator is false is consumed: the list tab is checked and the
        // flag restored. Any other key, or back with the flag set, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !attentTab.showIndicator) {
            listTab.setChecked(true);
            attentTab.showIndicator = true;
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

}
