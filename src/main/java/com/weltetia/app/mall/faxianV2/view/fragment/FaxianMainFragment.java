/*
 * Hosts a tabbed discovery page whose title bar, tab strip, pager and pop-ups are built from
 * remote data. onCreateView builds the title bars first, then the pager, then wraps everything in
 * a HuiChangController whose rotate view becomes the fragment's root. loadData hands an Observable
 * to FaxianDataLoader, and the subscribed observers call back into package-level methods such as
 * setupTabStrip, handleWebViews and setupLogo. Theme state from ThemeTitleHelper picks, at each
 * refresh, between the JdThemeTitle and DiscoveryThemeTitle bars, their icons and the tab text
 * colours. The view tree and the controller survive onDestroyView, while listeners, adapter and
 * observers are released there.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.hwsupersdk.sdk.utils.JDImproveSDKUtils;
import com.weltetia.app.discover.StateManager;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.logic.navigation.FaxianFollowNavigator;
import com.weltetia.app.mall.faxianV2.logic.data.FaxianDataLoader;
import com.weltetia.app.mall.faxianV2.common.utils.HuiChangController;
import com.weltetia.app.mall.faxianV2.facade.FaxianFacade;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.DiscoveryThemeTitle;
import com.weltetia.app.mall.faxianV2.view.FaxianActivityHelper;
import com.weltetia.app.mall.faxianV2.view.adapter.FxPagerAdapter;
import com.weltetia.app.mall.faxianV2.view.widget.FxPagerSlidingTabStrip;
import com.weltetia.app.mall.faxianV2.view.widget.StickyNavLayout;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.utils.SpUtil;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMemeHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.messagecenter.view.NoTitleMessageDoorView;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.unification.navigationbar.JDTabFragment;
import com.weltetia.common.unification.navigationbar.NavigationBase;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.JdThemeTitle;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager;
import com.weltetia.common.widget.custom.contentutils.ContentCommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FaxianMainFragment extends JDTabFragment implements View.OnClickListener {

    /**
     * Created lazily in initTabStrip and set to null in onDestroyView, so initTitleBars must run
     * before anything that dereferences it, such as initViewPager.
     */
    private FxPagerSlidingTabStrip tabStrip;
    private ViewPager mViewPager;
    FxPagerAdapter pagerAdapter;
    private StickyNavLayout mainLayout;
    /**
     * The same list instance is handed to the tab strip and the pager adapter, so filling it here
     * is what both of them later render.
     */
    List<FaxianEntity.Banner> banners = new ArrayList<FaxianEntity.Banner>();
    /**
     * Passed to the pager adapter. Weak references let the child fragments it stores be collected
     * without this map keeping them alive.
     */
    SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<WeakReference<Fragment>>();
    /**
     * Defaults to "1" when the launching intent has no "channel" extra. getPageParam returns it.
     */
    private String channel = "1";
    /**
     * Per-instance guard for shouldShowRedPacket. Once any call has returned true on this
     * instance, later same-day calls return false.
     */
    private boolean firstShow = true;

    private FaxianDataLoader dataLoader;

    JumpEntity jumpEntity;

    HuiChangController pageController;
    JdThemeTitle jdTitle;
    DiscoveryThemeTitle discoveryTitle;
    private NoTitleMessageDoorView messageDoorView;
    private IThemeChangeListener mThemeChangeListener;
    private Observable mObservable;
    JDProgressBar progressBar;
    boolean bannerLoaded;
    FrameLayout errorLayout;
    /**
     * Set once handleWebViews hands a popup to the page controller.
     */
    boolean redPacketShown;
    XView xView;
    private View contentView;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper call runs only when the stored flag is exactly "1". A missing key reads as
        // "0" and skips it.
        if("1".equals(CommonUtil.getJdSharedPreferences().getString("hwImproveEnable","0")))
        {
            JDImproveSDKUtils.setVIPSceneStatus(2,2);
        }
        // The inflated tree is cached across onDestroyView/onCreateView. The exposure event is
        // therefore sent only on the first inflation of this instance.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.faxian_main, null);
            contentView.setBackgroundColor(Color.WHITE);
            JDMtaUtils.sendExposureData(thisActivity, this.getClass().getSimpleName(), "DiscoverFollow", "", "DiscoverMainExpo", "", "", "", "");
        }
        setIsUseBasePV(false);
        // Must precede initViewPager: it creates the tab strip that initViewPager immediately
        // uses, which matters after onDestroyView has nulled it.
        initTitleBars(contentView);
        initViewPager(contentView);
        // Read after the views are built, so getPageParam in the next lines already returns the
        // intent's channel.
        readChannelFromIntent();
        // The controller and its rotate view are created once, so returning the cached root keeps
        // the same controller across view recreation.
        if (mRootView == null) {
            mRootView = createPageView(contentView);
        }
        SpUtil.putString("faxian_kuaibao_source", getPageParam());
        return mRootView;
    }

    /**
     * Releases view-bound objects but keeps contentView and mRootView, so the next onCreateView
     * reuses them. Clearing mObservable makes the next loadData build fresh observers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mObservable != null) {
            mObservable.clear();
            mObservable = null;
        }
        if (tabStrip != null) {
            tabStrip.onDestroyView();
            tabStrip = null;
        }
        if (mViewPager != null) {
            // Detaching the adapter stops the pager from holding child fragments for a view that
            // is being discarded.
            mViewPager.setAdapter(null);
            mViewPager = null;
        }
        mainLayout = null;
        pagerAdapter = null;
        progressBar = null;
    }

    @Override
    public void clickNavigation(int cuurentIndex, int clickItemIndex, String tag) {
        // A tap on the tab that is already selected refreshes the visible child page, if it
        // supports drag refresh. The event label is "1_" plus the stored red-point count; with a
        // count of 3 it becomes "1_3".
        if (cuurentIndex == clickItemIndex && pagerAdapter != null && mViewPager != null) {
            // 当前选中的tab被重复点击时刷新
            Fragment fragment = pagerAdapter.getItem(mViewPager.getCurrentItem());
            if (fragment instanceof IDragPullRefresh) {
                ((IDragPullRefresh) fragment).dragPullRefresh();
            }
            JDMtaUtils.onClickWithPageId(thisActivity, "NavigationBar_Discover", FaxianMainFragment.class.getSimpleName(),
                    String.format("1_%d", SharedPreferencesUtil.getInt("NavigationBar_Discover_RedPoint", 0)), "");
        } else if (isJumpFromNavigation()) {
            JDMtaUtils.onClickWithPageId(thisActivity, "NavigationBar_Discover", FaxianMainFragment.class.getSimpleName(),
                    String.format("0_%d", SharedPreferencesUtil.getInt("NavigationBar_Discover_RedPoint", 0)), "");
        }
    }

    private void readChannelFromIntent() {
        Intent intent = thisActivity.getIntent();
        if (intent != null) {
            String c = intent.getStringExtra("channel");
            if (c != null) {
                channel = c;
            }
        }
    }

    @Override
    public String getPageParam() {
        return channel;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    /**
     * Runs on every onResume. It re-applies the intent's tab choice, loads data only if needed,
     * and marks navigation tab 2 as current. It resumes the XView only while the rotate view
     * reports isFaXian, and it re-syncs title visibility and tab colours last.
     */
    public void resume() {

        SharedPreferencesUtil.putString("faxian_kuaibao_source", getPageParam());

        if (tabStrip != null) {
            tabStrip.applyFollowTabIntent(thisActivity.getIntent());
        }
        loadData(false);
        NavigationBarHelper.getInstance().setCurrentTab(2);
        if (pageController != null && pageController.getRotateView() != null && pageController.getRotateView().isFaXian()) {
            if (xView != null) {
                xView.onResume();
            }
        }
        if (pageController != null) {
            pageController.onResume();
        }

        postLayout();
        updateTitleVisibility();
        updateTabTextColor();
    }

    /**
     * INVISIBLE rather than GONE keeps the title bar's space, so the layout does not jump while
     * the views toggle.
     */
    final void hideTitleViews() {
        if (isThemeTitleEnabled()) {
            jdTitle.getLeft1ImageView().setVisibility(View.INVISIBLE);
            jdTitle.getRight1ImageView().setVisibility(View.INVISIBLE);
            jdTitle.getCenterLayout().setVisibility(View.INVISIBLE);
        } else {
            discoveryTitle.getTitleLayout().setVisibility(View.INVISIBLE);
        }
        if (messageDoorView != null) {
            messageDoorView.setVisibility(View.INVISIBLE);
        }
    }

    final void showTitleViews() {
        if (isThemeTitleEnabled()) {
            jdTitle.getLeft1ImageView().setVisibility(View.VISIBLE);
            jdTitle.getRight1ImageView().setVisibility(View.VISIBLE);
            jdTitle.getCenterLayout().setVisibility(View.VISIBLE);
        } else {
            discoveryTitle.getTitleLayout().setVisibility(View.VISIBLE);
        }
        if (messageDoorView != null) {
            messageDoorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Titles stay visible when there is no sticky layout yet, or when the sticky layout says the
     * status-bar background may be set. Otherwise they are hidden.
     */
    private void updateTitleVisibility() {
        if (mainLayout == null || mainLayout.isCanSetStatusBarBg()) {
            showTitleViews();
        } else {
            hideTitleViews();
        }
    }

    /**
     * Defers the layout work to a later message-queue pass, after the views just shown or hidden
     * have been measured.
     */
    final void postLayout() {
        post(new PostLayoutRunnable(this));
    }

    public static boolean isThemeTitleEnabled() {
        return ThemeTitleHelper.isThemeTitleEffected("EXPLORE");
    }

    /**
     * 是否使用亮色风格的标题
     */
    public static boolean isLightThemeTitle() {
        boolean result = false;
        String style = ThemeTitleHelper.getThemeTitleColorStyle("EXPLORE");
        if(isThemeTitleEnabled()){
            if(!"DARK".equals(style)){
                result = true;
            }
        }
        return result;
    }

    /**
     * The door is added whenever the host is not MainFrameActivity, or when the navigation bar
     * does not display messages itself. The same view is reused on every title refresh.
     */
    private void initMessageDoor() {
        if (! (thisActivity instanceof MainFrameActivity) || ! NavigationBase.getInstance().isMsgDisplayType()) {
            if(messageDoorView==null){
                messageDoorView = new NoTitleMessageDoorView(thisActivity);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    DPIUtil.dip2px(37), DPIUtil.dip2px(48));
            lp.rightMargin = DPIUtil.dip2px(5);
            messageDoorView.setLayoutParams(lp);
            // A view may have only one parent, and Android throws if it is added while still
            // attached, so it is detached before being placed in the current title bar.
            if(messageDoorView.getParent()!=null){
                ((ViewGroup)messageDoorView.getParent()).removeView(messageDoorView);
            }

            // The theme bar's right slot is emptied first, so repeated refreshes do not stack
            // several door views.
            if(isThemeTitleEnabled()){
                jdTitle.getRightLayout().removeAllViews();
                jdTitle.setRightView(messageDoorView);
            }else{
                discoveryTitle.setRightView(messageDoorView);
            }
            messageDoorView.getMessageDoorRedDot(thisActivity.getHttpGroupaAsynPool());
            messageDoorView.setVisibility(View.VISIBLE);
            bindMessageDoorButton(messageDoorView.findViewById(R.id.notitle_message_door_btn),messageDoorView.findViewById(R.id.notitle_message_door_img));
            messageDoorView.setMessageClickListener(new MessageDoorClickListener(this));
        }
    }

    private void bindMessageDoorButton(View mMessageDoorButton, View mMessageDoorImg) {
        // Inside MainFrameActivity the button keeps its own behaviour. Elsewhere it gets this
        // fragment's click listener together with the image view.
        if (!(thisActivity instanceof MainFrameActivity)) {
            mMessageDoorButton.setOnClickListener(new MessageDoorButtonClickListener(this,mMessageDoorImg));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stop();
    }

    /**
     * Mirrors resume. The XView is stopped only under the same isFaXian condition, and the
     * controller and tab strip are always told to stop when they exist.
     */
    public void stop() {
        if (pageController != null && pageController.getRotateView() != null && pageController.getRotateView().isFaXian()) {
            if (xView != null) {
                xView.onStop();
            }
        }
        if (pageController != null) {
            pageController.onStop();
        }
        if (tabStrip != null) {
            tabStrip.onStop();
        }
    }

    /**
     * Resets the stored red-point count that clickNavigation reports, and unregisters the theme
     * listener added in initTitleBars so ThemeTitleHelper no longer calls back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtil.putInt("NavigationBar_Discover_RedPoint", 0);
        if (mThemeChangeListener != null) {
            ThemeTitleHelper.removeThemeTitleChangeListener(mThemeChangeListener);
        }
        FaxianActivityHelper.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Inside MainFrameActivity the left button opens follow management and logs it. In any
            // other host it closes the activity.
            case R.id.left:
                if (thisActivity instanceof MainFrameActivity) {
                    FaxianFollowNavigator.openFollowManagement(thisActivity);
                    JDMtaUtils.onClickWithPageId(thisActivity,
                            "Discover_FollowManagement",
                            thisActivity.getClass().getName(),
                            "DiscoverFollow");
                } else {
                    thisActivity.finish();
                }
                break;
            case R.id.search:
                // Without a jump entity from the data, the default search screen opens. Otherwise
                // that entity's jump is executed.
                if (jumpEntity == null) {
                    DeepLinkMemeHelper.startSearchActivity(thisActivity, null);
                } else {
                    JumpUtil.execJump(thisActivity, jumpEntity, 4);
                }
                JDMtaUtils.onClickWithPageId(this.getContext(), "DiscoverFollow_Search", this.getClass().getSimpleName(), "DiscoverMain");
                break;
            default:
                break;
        }
    }

    /**
     * The controller wraps the whole inflated tree, and its rotate view is what the fragment
     * returns as its root.
     */
    private View createPageView(View indexRoot) {
        pageController = new HuiChangController(getActivity(), indexRoot);
        pageController.setStateListener(new PageStateListener(this));
        return pageController.getRotateView();
    }

    private void initTitleBars(View indexRoot) {
        jdTitle = (JdThemeTitle) indexRoot.findViewById(R.id.top);
        discoveryTitle = (DiscoveryThemeTitle) indexRoot.findViewById(R.id.fx_top);
        // true lets the theme bar be chosen when the EXPLORE theme is enabled. The listener
        // registered next can call refreshTitleStyle again when the theme changes.
        refreshTitleStyle(true);
        mThemeChangeListener = new ThemeChangeListener(this, indexRoot);
        if(mThemeChangeListener != null){
            ThemeTitleHelper.setThemeTitleChangeListener("EXPLORE", mThemeChangeListener);
        }
    }

    /**
     * initMessageDoor runs first so the icon methods below find the door view and can set its
     * drawable. The tab strip is then moved into whichever bar is visible, and the logo and tab
     * colours follow the chosen style.
     */
    final void refreshTitleStyle(boolean useThemeLayout) {
        initMessageDoor();
        if (useThemeLayout && isThemeTitleEnabled()) {
            discoveryTitle.setVisibility(View.GONE);
            jdTitle.setVisibility(View.VISIBLE);
            ThemeTitleHelper.loadTitleBg("EXPLORE", jdTitle.getTitleBgImageView(), getContext());
            CustomRefreshStyleObservableManager.getInstance().notifySkinObserver(getTitleTextColor());
            bindLeftRightClicks();
            // A light theme gets the white icon set and a dark one the normal icon set. Either
            // way, the search icon is visible only when a search jump entity has arrived.
            if (isLightThemeTitle()) {
                applyPromotionNavIcons();
            } else {
                applyLightNavIcons();
            }
        } else {
            discoveryTitle.setVisibility(View.VISIBLE);
            jdTitle.setVisibility(View.GONE);
            applyPromotionNavIconsNoTheme();
        }
        initTabStrip();
        setupLogo();
        updateTabTextColor();
    }

    private void initTabStrip(){
        if (tabStrip == null) {
            tabStrip = new FxPagerSlidingTabStrip(thisActivity);
        }
        // Example: if dip2px returned dp values unchanged and the status bar were 24 px, this
        // gives 197 - 24 - 49 = 124.
        int footViewHeight = DPIUtil.dip2px(197) - UnStatusBarTintUtil.getStatusBarHeight(thisActivity) - DPIUtil.dip2px(49);
        // Detaching first lets the same strip move between the two title bars when the theme
        // changes.
        if(tabStrip.getParent()!=null){
            ((ViewGroup)tabStrip.getParent()).removeView(tabStrip);
        }

        if(isThemeTitleEnabled()) {
            jdTitle.addViewToFootView(tabStrip);
            jdTitle.setFootViewHeight(footViewHeight);
        }else{
            discoveryTitle.addViewToFootView(tabStrip);
            discoveryTitle.setFootViewHeight(footViewHeight);
        }
    }

    private void bindLeftRightClicks() {
        jdTitle.getLeft1ImageView().setOnClickListener(new LeftButtonClickListener(this));
        jdTitle.getRight1ImageView().setOnClickListener(new RightButtonClickListener(this));
    }

    private void bindNavClicks() {
        discoveryTitle.getLeftImage().setOnClickListener(new LeftButtonClickListener(this));
        discoveryTitle.getSearchImage().setOnClickListener(new RightButtonClickListener(this));
    }

    private void applyLightNavIcons() {
        if (thisActivity != null && thisActivity instanceof MainFrameActivity) {
            jdTitle.setleft1Drawable(thisActivity.getResources().getDrawable(R.drawable.discovery_follow_normal_icon));
        } else {
            jdTitle.setleft1Drawable(thisActivity.getResources().getDrawable(R.drawable.common_navigator_back));
        }
        if (thisActivity != null) {
            jdTitle.setRight1Drawable(thisActivity.getResources().getDrawable(R.drawable.discovery_search_normal_icon));
        }
        if (jumpEntity != null) {
            jdTitle.getRight1ImageView().setVisibility(View.VISIBLE);
        } else {
            jdTitle.getRight1ImageView().setVisibility(View.GONE);
        }
        if (messageDoorView != null && thisActivity != null) {
            messageDoorView.setMsgImgDrawable("MDChannelMiMe", thisActivity.getResources().getDrawable((thisActivity instanceof MainFrameActivity) ? R.drawable.discover_message_dark_icon : R.drawable.faxian_more_click));
        }
    }

    private void applyPromotionNavIcons() {
        if (messageDoorView != null && thisActivity != null) {
            messageDoorView.setMsgImgDrawable("MDChannelMiMe", thisActivity.getResources().getDrawable((thisActivity instanceof MainFrameActivity) ? R.drawable.discover_message_light_icon : R.drawable.faxian_white_more_click));
        }
        if (thisActivity != null && thisActivity instanceof MainFrameActivity) {
            jdTitle.setleft1Drawable(thisActivity.getResources().getDrawable(R.drawable.discovery_follow_promotion_icon));
        } else {
            jdTitle.setleft1Drawable(thisActivity.getResources().getDrawable(R.drawable.white_back));
        }
        if (thisActivity != null) {
            jdTitle.setRight1Drawable(thisActivity.getResources().getDrawable(R.drawable.discovery_search_promotion_icon));
        }
        if (jumpEntity != null) {
            jdTitle.getRight1ImageView().setVisibility(View.VISIBLE);
        } else {
            jdTitle.getRight1ImageView().setVisibility(View.GONE);
        }
    }

    /**
     * Skinning is turned off so these fixed colours stick. Text is white except under an enabled
     * dark theme, which uses #323232 when selected and #4E4E4E otherwise.
     */
    private void updateTabTextColor() {
        if (tabStrip != null && tabStrip.getTabStrip() != null) {
            tabStrip.getTabStrip().setSkinEnabled(false);
            if (isThemeTitleEnabled()) {
                if (isLightThemeTitle()) {
                    tabStrip.getTabStrip().setSelectedTextColor(Color.parseColor("#FFFFFF"));  //选中时字的颜色
                    tabStrip.getTabStrip().setTextColor(Color.parseColor("#FFFFFF"));          //未选中时字的颜色
                } else {
                    tabStrip.getTabStrip().setSelectedTextColor(Color.parseColor("#323232"));  //选中时字的颜色
                    tabStrip.getTabStrip().setTextColor(Color.parseColor("#4E4E4E"));          //未选中时字的颜色
                }
            } else {
                tabStrip.getTabStrip().setSelectedTextColor(Color.parseColor("#FFFFFF"));  //选中时字的颜色
                tabStrip.getTabStrip().setTextColor(Color.parseColor("#FFFFFF"));          //未选中时字的颜色
            }
        }
    }

    /**
     * Non-theme bar: it always uses the white icon set, shows the left image, and binds its own
     * click listeners, because bindLeftRightClicks only covers the theme bar.
     */
    private void applyPromotionNavIconsNoTheme() {
        if (messageDoorView != null && thisActivity != null) {
            messageDoorView.setMsgImgDrawable("MDChannelMiMe", thisActivity.getResources().getDrawable((thisActivity instanceof MainFrameActivity) ? R.drawable.discover_message_light_icon : R.drawable.faxian_white_more_click));
        }
        discoveryTitle.getLeftImage().setVisibility(View.VISIBLE);
        if (thisActivity instanceof MainFrameActivity) {
            discoveryTitle.setLeftImageResource(R.drawable.discovery_follow_promotion_icon);
        } else {
            discoveryTitle.setLeftImageResource(R.drawable.white_back);
        }
        discoveryTitle.setSearchImageResource(R.drawable.discovery_search_promotion_icon);
        if (jumpEntity != null) {
            discoveryTitle.getSearchImage().setVisibility(View.VISIBLE);
        } else {
            discoveryTitle.getSearchImage().setVisibility(View.GONE);
        }
        bindNavClicks();
    }

    final void onFollowClick() {
        if (thisActivity instanceof MainFrameActivity) {
            FaxianFollowNavigator.openFollowManagement(thisActivity);
            JDMtaUtils.onClickWithPageId(thisActivity,
                    "Discover_FollowManagement",
                    thisActivity.getClass().getName(),
                    "DiscoverFollow");
        } else {
            thisActivity.finish();
        }
    }

    final void onSearchClick() {
        if (jumpEntity == null) {
            DeepLinkMemeHelper.startSearchActivity(thisActivity, null);
        } else {
            JumpUtil.execJump(thisActivity, jumpEntity, 4);
        }
        JDMtaUtils.onClickWithPageId(this.getContext(), "DiscoverFollow_Search", this.getClass().getSimpleName(), "DiscoverMain");
    }

    /**
     * Relies on tabStrip already existing. banners and fragmentRefs are passed by reference into
     * the adapter, so observers that fill banners change what the pager shows.
     */
    private void initViewPager(View viewRoot) {
        mainLayout = (StickyNavLayout) viewRoot.findViewById(R.id.root_view);
        tabStrip.setBanners(banners);
        mViewPager = (ViewPager) viewRoot.findViewById(R.id.viewpager);
        initBottomLayout(viewRoot);
        initErrorLayout(viewRoot);
        progressBar = (JDProgressBar) viewRoot.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        pagerAdapter = new FxPagerAdapter(getChildFragmentManager(), banners, fragmentRefs);
        mViewPager.setAdapter(pagerAdapter);
        // After view recreation, banners may already hold data. The strip is then bound right
        // away, and it redraws its head only if banners were marked loaded.
        if (!ContentCommonUtil.isListEmpty(banners)) {
            setupTabStrip(bannerLoaded);
        }
        // The tablayout inside the strip is the part the sticky layout keeps pinned while
        // scrolling.
        mainLayout.setTopView(tabStrip.findViewById(R.id.tablayout));

        setupTitleCallback();
    }

    private void setupTitleCallback() {
        if (mainLayout != null) {
            mainLayout.setControlTitleCallBack(new ControlTitleCallback(this));
        }
    }

    /**
     * Finds the pull-refresh tip by its view tag. It uses the same colour rule as
     * getTitleTextColor: grey #6a6a6a only for an enabled dark theme, white otherwise.
     */
    final void applyLoadingHeadColor(View v){
        TextView tvTip = (TextView) v.findViewWithTag("com.weltetia.common.widget.LoadingHead.mTextView");
        if (tvTip != null) {
            if (isThemeTitleEnabled()) {
                if (isLightThemeTitle()) {
                    tvTip.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvTip.setTextColor(Color.parseColor("#6a6a6a"));
                }
            } else {
                tvTip.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    public static String getTitleTextColor() {
        if (isThemeTitleEnabled()) {
            if(isLightThemeTitle()){
                return "#ffffff";
            } else {
                return  "#6a6a6a";
            }
        } else {
            return "#ffffff";
        }
    }

    /**
     * The negative top margin pulls this area up under the title foot view, 40 dp less than the
     * foot height. With the 124 px example the margin is -(124 - 40) = -84.
     */
    private void initBottomLayout(View indexRoot) {
        RelativeLayout bottom = (RelativeLayout) indexRoot.findViewById(R.id.bottom);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottom.getLayoutParams();
        if (lp != null) {
            lp.topMargin = -(DPIUtil.dip2px(197) - UnStatusBarTintUtil.getStatusBarHeight(thisActivity) - DPIUtil.dip2px(49) - DPIUtil.dip2px(40));
        }
        // The tab strip anchors its popup to this bottom area.
        tabStrip.attachPopup(bottom);
    }

    private void initErrorLayout(View indexRoot) {
        errorLayout = (FrameLayout) indexRoot.findViewById(R.id.error_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) errorLayout.getLayoutParams();
        if (lp != null) {
            lp.topMargin = -(DPIUtil.dip2px(197) - UnStatusBarTintUtil.getStatusBarHeight(thisActivity) - DPIUtil.dip2px(49) - DPIUtil.dip2px(40));
        }
    }

    /**
     * redrawHead also re-selects the tab named in the intent and refreshes red dots. Otherwise
     * only style and pager binding are applied.
     */
    final void setupTabStrip(boolean redrawHead) {
        if (tabStrip != null) {
            tabStrip.setVisibility(View.VISIBLE);
            if (tabStrip.getTabStrip() != null) {
                // The dark style applies only when the theme is enabled and not light, which
                // matches the grey tab colours in updateTabTextColor.
                tabStrip.getTabStrip().setDarkStyle(isThemeTitleEnabled() && !isLightThemeTitle());
            }
            if (mViewPager != null) {
                tabStrip.setViewPager(mViewPager);
            }
            if (redrawHead) {
                tabStrip.selectTabFromIntent(thisActivity.getIntent());
                tabStrip.refreshRedDot();
            }
        }
    }

    /**
     * Fetches when asked to, when the loader reports it needs a refresh, or when no banners are
     * held yet. Otherwise it only hides the spinner left visible by initViewPager.
     */
    final void loadData(boolean refresh) {
        boolean refresh0 = getDataLoader().needsRefresh();
        if (refresh || refresh0 || banners.size() == 0) {
            StateManager.loadReadedIds();
            // The pager is reset to the first page only when the loader did not itself ask for the
            // refresh.
            if (mViewPager != null && !refresh0) {
                mViewPager.setCurrentItem(0);
            }
            if (tabStrip != null) {
                tabStrip.toggleExpand(true);
            }
            if (mainLayout != null) {
                mainLayout.scrollTo(0, 0);
            }
            // Results come back through the observers of the shared Observable, keyed by names
            // such as "indexBanner" and "error".
            getDataLoader().load(thisActivity, getObservable());
        } else if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    private FaxianDataLoader getDataLoader() {
        if (dataLoader == null) {
            dataLoader = new FaxianDataLoader();
        }
        return dataLoader;
    }

    /**
     * Built once per view lifetime and reused by every load. onDestroyView clears it, so each new
     * view gets new observer instances that point at its widgets.
     */
    private Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        }
        mObservable = new Observable()
                .subscribe("indexBanner", new IndexBannerObserver(this))
                .subscribe("error", new ErrorObserver(this))
                .subscribe("webViews", new WebViewsObserver(this))
                .subscribe("titleLogo", new TitleLogoObserver(this))
                .subscribe("searchJump", new SearchJumpObserver(this));
        return mObservable;
    }

    /**
     * The theme bar gets a fresh 100×30 dp logo view that replaces its centre content. The plain
     * bar just swaps its middle image resource.
     */
    final void setupLogo() {
        if (isThemeTitleEnabled()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    DPIUtil.dip2px(100), DPIUtil.dip2px(30));
            ImageView logo = new ImageView(thisActivity);
            logo.setScaleType(ImageView.ScaleType.FIT_XY);
            logo.setLayoutParams(lp);
            if(isLightThemeTitle()){
                logo.setImageResource(R.drawable.discover_logo_light_icon);
            }else{
                logo.setImageResource(R.drawable.discover_logo_dark_icon);
            }
            jdTitle.getCenterLayout().removeAllViews();
            jdTitle.setCenterView(logo);
        } else {
            discoveryTitle.setMiddleTitleResource(R.drawable.discover_logo_light_icon);
        }
    }

    /**
     * Two kinds of entries are read. "flipwebview" content may start a controller popup, and
     * "xview" content may produce one full-screen XView. If no popup was started, the controller's
     * reverse button is closed.
     */
    final void handleWebViews(ArrayList<FaxianEntity.FXWebView> webViews) {
        HuiChangController.ButtonParams faxianPopupInfo = new HuiChangController.ButtonParams();
        XViewEntity xViewEntity = null;
        if (null != webViews) {
            for (FaxianEntity.FXWebView fxWebView : webViews) {
                if (fxWebView != null) {
                    if ("flipwebview".equals(fxWebView.type)) {
                        if (fxWebView.content != null && fxWebView.content.size() > 0) {
                            for (FaxianEntity.WebViewContent content : fxWebView.content) {
                                if (content != null) {
                                    // Only an "m" content inside its [startTime, endTime] window
                                    // fills the popup. Both bounds are stored either way, even
                                    // when the current time lies outside the window.
                                    if ("m".equals(content.jump.des)) {
                                        long time = System.currentTimeMillis();
                                        if (time <= content.endTime && time >= content.startTime) {
                                            String urlString = String.valueOf(content.jump.getParamValue("url"));
                                            XViewEntity xViewEntity1 = new XViewEntity();
                                            xViewEntity1.url = urlString;
                                            xViewEntity1.isIntercepted = true;
                                            xViewEntity1.needAutoDisplay=true;
                                            xViewEntity1.needNavi= true;
                                            xViewEntity1.needAutoClose = false;
                                            xViewEntity1.needCloseButton = false;
                                            xViewEntity1.subPageToWebActivity = true;
                                            faxianPopupInfo.entity = xViewEntity1;
                                            faxianPopupInfo.leftImageUrl = content.imgUrl;
                                            faxianPopupInfo.isStart = true;
                                        }
                                        SharedPreferencesUtil.putLong("KEY_ROTATE3D_START_TIME", content.startTime);
                                        SharedPreferencesUtil.putLong("KEY_ROTATE3D_END_TIME", content.endTime);
                                    } else if ("Discovery".equals(content.jump.des)) {
                                        faxianPopupInfo.rightImageUrl = content.imgUrl;
                                    }
                                }
                            }
                        }
                        // This check runs once per flipwebview entry, after all its contents are
                        // scanned, so the popup is shown only when an in-window "m" entry left a
                        // non-empty URL.
                        if (faxianPopupInfo.isStart && !TextUtils.isEmpty(faxianPopupInfo.entity.url) && pageController != null) {
                            redPacketShown = true;
                            pageController.show(faxianPopupInfo);
                        }
                    } else if ("xview".equals(fxWebView.type)) {
                        if (fxWebView.content != null && fxWebView.content.size() > 0) {
                            for (FaxianEntity.WebViewContent content : fxWebView.content) {
                                if (content != null) {
                                    // shouldShowRedPacket is evaluated before the shown flag, so
                                    // its stored daily count can advance for each "m" entry
                                    // reached. Setting the flag then blocks later entries, as long
                                    // as FaxianFacade reports it back.
                                    if ("m".equals(content.jump.des) && shouldShowRedPacket(content.showTimes)
                                            && !FaxianFacade.isXViewShown()) {
                                        FaxianFacade.setXViewShown(true);
                                        xViewEntity = new XViewEntity();
                                        xViewEntity.url = String.valueOf(content.jump.getParamValue("url"));
                                        // Seconds become milliseconds: a showSeconds of 5 gives
                                        // 5000.
                                        xViewEntity.autoRemoveDelayTime = content.showSeconds * 1000L;
                                        // Touches are intercepted unless passThrough is exactly 1.
                                        xViewEntity.isIntercepted = !(1 == content.passThrough);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (xViewEntity != null) {
            showXView(xViewEntity);
        }

        // 没有可展示的活动内容时关闭反转按钮
        if (!faxianPopupInfo.isStart || TextUtils.isEmpty(faxianPopupInfo.entity.url)) {
            if (pageController != null && pageController.getRotateView()!= null) {
                pageController.getRotateView().closeReverseButton();
            }
        }
    }

    /**
     * Keeps a per-day count in shared preferences. On a new day it stores a count of 1 and returns
     * true, without comparing against showTimes. On the same day it returns true only if this
     * instance has not shown yet and the count is below showTimes. Example: a stored 1 with
     * showTimes 3 becomes 2 and returns true.
     */
    private boolean shouldShowRedPacket(int showTimes) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String lastDate = SpUtil.getString("FAXIANHONGBAOYULASTSHOWTIME");
        int lastTimes = SpUtil.getInteger(
                "FAXIANHONGBAOYULASTSHOWTIMES");

        if (currentDate.equals(lastDate)) {
            if (firstShow && lastTimes < showTimes) {
                firstShow = false;
                SpUtil.putString("FAXIANHONGBAOYULASTSHOWTIME", currentDate);
                SpUtil.putInteger("FAXIANHONGBAOYULASTSHOWTIMES", lastTimes + 1);
                return true;
            }
        } else {
            firstShow = false;
            SpUtil.putString("FAXIANHONGBAOYULASTSHOWTIME", currentDate);
            SpUtil.putInteger("FAXIANHONGBAOYULASTSHOWTIMES", 1);
            return true;
        }

        return false;
    }

    /**
     * The XView is attached to the first child of the activity's content frame, if that child is a
     * ViewGroup. It is created only once, so later calls show the existing XView and do not use
     * the new entity.
     */
    private void showXView(XViewEntity webViewEntity) {
        ViewGroup contentParent = (ViewGroup) thisActivity.findViewById(android.R.id.content);
        View view = contentParent.getChildAt(0);
        if (view instanceof ViewGroup) {
            if (xView == null) {
                xView = XViewHelper.createXView(thisActivity, (ViewGroup) view, FaxianMainFragment.class.getSimpleName(), webViewEntity, new XViewCallback(this));
            }
            if (xView != null) {
                xView.autoShowXView();
                // With a tinted status bar, the view is pushed down by the bar's height so the two
                // do not overlap.
                if(thisActivity.isStatusBarTintEnable()){
                    ViewGroup.LayoutParams rlParams =xView.getLayoutParams();
                    if(rlParams instanceof ViewGroup.MarginLayoutParams){
                        ((ViewGroup.MarginLayoutParams)rlParams).topMargin = UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
                        xView.setLayoutParams(rlParams);
                    }
                }
            }
            // When the rotate view is not on its isFaXian side, the XView is stopped right after
            // being shown, matching how resume and stop gate it.
            if (pageController != null && pageController.getRotateView()!= null && !pageController.getRotateView().isFaXian()) {
                if (xView != null) {
                    xView.onStop();
                }
            }
        }
    }

    final void launchFaxianActivity() {
        FaxianActivityHelper.launch(thisActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
