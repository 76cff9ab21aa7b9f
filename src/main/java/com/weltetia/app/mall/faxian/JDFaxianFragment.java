/*
 * Hosts the discover tab: a title bar, a sliding body with channel tabs, a header banner and a
 * content ViewPager, plus a no-network view and a small update popup. The presenter attached in
 * onCreateViews drives it through the FaxianHomeView callbacks, while EventBus events toggle the
 * header, banner, popup and back-to-top button. Tab ids and pager positions live in two mirrored
 * maps that the package's listener classes read directly. A tab requested through the intent's
 * typeId extra is remembered until tabs containing it arrive.
 */
package com.weltetia.app.mall.faxian;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;
import com.weltetia.app.mall.faxian.common.event.FaxianEntryEvent;
import com.weltetia.app.mall.faxian.common.LikeFlags;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.faxian.model.detail.ArticleHomeModel;
import com.weltetia.app.mall.faxian.navigation.FaxianRouteNavigator;
import com.weltetia.app.mall.faxian.presenter.FaxianPresenter;
import com.weltetia.app.mall.faxian.article.view.FaxianHomeView;
import com.weltetia.app.mall.faxian.view.adapter.FaxianPagerAdapter;
import com.weltetia.app.mall.faxian.view.view.AnimRelativeLayout;
import com.weltetia.app.mall.faxian.view.view.FaxianEntryView;
import com.weltetia.app.mall.faxian.view.view.FaxianTitle;
import com.weltetia.app.mall.home.XView.XViewController;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.app.mall.home.XView.XViewHelper;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.navigationbar.NavigationClickListener;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.ui.view.channel.ChannelTab;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.ui.CameraUtils;
import com.weltetia.common.unification.navigationbar.JDTabFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SDKUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class JDFaxianFragment extends JDTabFragment<FaxianPresenter, FaxianRouteNavigator> implements FaxianHomeView, NavigationClickListener, PersonalMessageObserver {
    /**
     * Created lazily by getInstance and read by BannerClickListener; nothing here sets it back to
     * null.
     */
    static JDFaxianFragment instance = null;

    FaxianTitle titleBar;//标题
    AnimRelativeLayout bodyLayout;//内容，对应一个滑动工具

    private FaxianEntryView entryView;
    private View noWifiView;//无网络

    ChannelTab channelTab;
    RelativeLayout bannerLayout;//表头
    FaxianPagerAdapter pagerAdapter;
    ViewPager viewPager;

    //一些辅助View
    private View snapToTopView;
    PopupWindow popupWindow;

    /**
     * indexByTabId maps tab id to pager position and tabIdByIndex the reverse; both are rebuilt
     * together in showChannelTabs, so tabs with ids 7 and 3 give 7 to 0, 3 to 1 and 0 to 7, 1 to
     * 3.
     */
    SparseIntArray indexByTabId = new SparseIntArray();
    SparseIntArray tabIdByIndex = new SparseIntArray();

    /**
     * Filled from the intent in onResume; checkPendingTab resets it to -1 once the tab is checked.
     */
    private int pendingTypeId = -1;//需要在获取到内容后定位的tab
    /**
     * Given to bodyLayout.setSlideDistance, so the body slides by 87dp in pixels plus one.
     */
    private int headerHeight = DPIUtil.dip2px(87f) + 1;//表头高度，用于内容滑动计算

    private View rootView;
    private TextView popupText;

    private XViewController xView;
    private Handler mHandler = new Handler();
    /**
     * One shared instance, so removeCallbacks can cancel the earlier schedule before a new one.
     */
    private Runnable dismissPopupTask = new DismissPopupTask(this);
    /**
     * Kept so showChannelTabs can remove the previous listener and not stack page callbacks.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected FaxianRouteNavigator createNavigator() {
        return new FaxianRouteNavigator();
    }

    @Override
    protected FaxianPresenter createPresenter() {
        return new FaxianPresenter();
    }

    @Override
    public void clickNavigation(int oldClick, int nowClick, String JumpUrl) {
        if (Log.D) {
            Log.d("navigation-click", "JDFaxianFragment" + "   old-->" + oldClick + " now-->" + nowClick);
        }
    }

    public static JDFaxianFragment getInstance() {
        if (instance == null) {
            instance = new JDFaxianFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The destroy listener and the presenter binding are set up before any view lookup, so the
     * presenter is attached even if inflation returns null; the popup is built in either case.
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {//bindView
        //默认布局
        rootView = ImageUtil.inflate(R.layout.faxian_main, null);

        //生命周期回调
        thisActivity.addDestroyListener(new FragmentDestroyListener(this));
        //给Presenter绑定UI
        getPresenter().attachUI(this);

        if (rootView != null) {
            //标题栏
            titleBar = (FaxianTitle) rootView.findViewById(R.id.common_title);
            //当前Fragment是以Activity形式呈现的
            if (getActivity() instanceof Faxian4EventActivity) {
                // The back button is bound only when the host is Faxian4EventActivity.
                titleBar.bindBackButton((BaseActivity) getActivity(), true);
            }
            titleBar.setTitleListener(new TitleClickListener(this));

            //数据内容
            bodyLayout = (AnimRelativeLayout) rootView.findViewById(R.id.faxian_fragment_body);
            bodyLayout.setSlideDistance(headerHeight);//设置滑动距离

            entryView = (FaxianEntryView) rootView.findViewById(R.id.faxian_entry);

            //无网络
            noWifiView = rootView.findViewById(R.id.faxian_no_wifi);
            ((ImageView) noWifiView.findViewById(R.id.jd_tip_image)).setBackgroundResource(R.drawable.y_03);
            ((TextView) noWifiView.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
            ((TextView) noWifiView.findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
            Button btn = (Button) noWifiView.findViewById(R.id.jd_tip_button);
            btn.setText(R.string.loading_error_again);
            btn.setOnClickListener(new NoWifiRetryListener(this));

            //第二层导航
            channelTab = (ChannelTab) rootView.findViewById(R.id.faxian_fragment_atc_tab);
            channelTab.setTabHeight(DPIUtil.dip2px(40));
            //表头
            bannerLayout = (RelativeLayout) rootView.findViewById(R.id.faxian_fragment_banner);

            //内容Pager
            viewPager = (ViewPager) rootView.findViewById(R.id.faxian_fragment_vp);

            //一些辅助View
            snapToTopView = rootView.findViewById(R.id.snap_to_top);//回顶按钮
            snapToTopView.setOnClickListener(new SnapToTopListener(this));
        }

        //更新条
        popupText = new TextView(getContext());
        popupText.setTextColor(Color.WHITE);
        popupText.setTextSize(10f);
        popupText.setGravity(Gravity.CENTER);

        // Full width and 20dp high; faxian_show_msg anchors it below channelTab.
        popupWindow = new PopupWindow(popupText, ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(20f));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99252525")));
        popupWindow.setOutsideTouchable(true);
        // Focusable with outside touch on, so a tap outside can close it before the two-second
        // timer does.
        popupWindow.setFocusable(true);
        popupWindow.update();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bodyLayout != null) {
            outState.putInt("LayoutHeight", bodyLayout.getHeight());
        }
    }

    /**
     * 事件
     */
    public void onEventMainThread(BaseEvent event) {
        // Events are matched by their type string; unknown types fall through to the empty
        // default.
        switch (event.getType()) {
            case "faxian_show_head":
                if (bodyLayout != null) {
                    bodyLayout.reset();
                }
                break;
            case "faxian_show_msg":
                //文章--显示参数更新
                if (event instanceof ArticleIndexEvent) {
                    // For this event the position field carries the number of new articles, not a
                    // page index.
                    int count = ((ArticleIndexEvent) event).getPosition();
                    // Negative counts show nothing; zero shows the no-more text, and other counts
                    // are capped for display, so 150 becomes 99+ while 42 stays 42.
                    if (count >= 0) {
                        String text;
                        if (count == 0) {
                            text = getResources().getString(R.string.faxian_update_nomore);
                        } else {
                            text = count > 99 ? "99+" : String.valueOf(count);
                            text = String.format(getResources().getString(R.string.faxian_update_article), text);
                        }
                        popupText.setText(text);
                        if (popupWindow != null) {
                            // Dismissing first re-anchors the popup for a repeated message, and
                            // removing the pending task keeps it up a full two seconds after the
                            // latest message.
                            popupWindow.dismiss();
                            popupWindow.showAsDropDown(channelTab);
                            mHandler.removeCallbacks(dismissPopupTask);
                            mHandler.postDelayed(dismissPopupTask, 2000);
                        }
                    }
                }
                break;
            case "faxian_show_top_btn":
                if (snapToTopView != null) {
                    snapToTopView.setVisibility(View.VISIBLE);
                }
                break;
            case "faxian_hide_top_btn":
                if (snapToTopView != null) {
                    snapToTopView.setVisibility(View.GONE);
                }
                break;
            case "faxian_head_already_show":
                // The banner moves opposite to the header: hidden when the header is shown, shown
                // when it hides, but only while the user has not closed it and the presenter
                // reports a guiding banner.
                if (bannerLayout != null
                        && !ArticleHomeModel.loaded
                        && getPresenter().hasGuidingBanner()) {
                    bannerLayout.setVisibility(View.GONE);
                }
                break;
            case "faxian_head_already_hide":
                if (bannerLayout != null
                        && !ArticleHomeModel.loaded
                        && getPresenter().hasGuidingBanner()) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    //数据更新
    @Override
    public final void refreshEntryList(List<FaxianEntryEntity> entryList) {
        if (entryView != null) {
            entryView.refreshEntryList(entryList);
        }
    }

    /**
     * A non-empty list rebuilds tabs, maps and pager from scratch; a null or empty list leaves the
     * screen, including any no-network view, unchanged.
     */
    @Override
    public final void showChannelTabs(List<ChannelTabInfo> tabs, boolean toTop) {
        if (tabs != null && tabs.size() > 0) {
            // Leaves the error state: root background cleared, body shown, no-network view hidden.
            rootView.setBackgroundColor(Color.TRANSPARENT);
            if (bodyLayout != null && bodyLayout.getVisibility() != View.VISIBLE) {
                bodyLayout.setVisibility(View.VISIBLE);
            }
            if (noWifiView.getVisibility() == View.VISIBLE) {
                noWifiView.setVisibility(View.GONE);
            }

            // Clearing first drops ids from an earlier list; a duplicate id keeps its later
            // position in indexByTabId.
            indexByTabId.clear();
            tabIdByIndex.clear();
            int key = 0;
            for (int i = 0; i < tabs.size(); i++) {
                key = tabs.get(i).getId();
                indexByTabId.put(key, i);
                tabIdByIndex.put(i, key);
            }

            channelTab.setTabs(tabs, null, null);
            // A new TabCheckListener each time means its remembered id starts over at -1 for the
            // new tabs.
            channelTab.setOnCheckedChangeListener(new TabCheckListener(this));

            //内容
            if (pagerAdapter != null) {
                pagerAdapter.onDestroy();
                pagerAdapter = null;
            }
            pagerAdapter = new FaxianPagerAdapter(this, tabs, toTop);
            viewPager.setAdapter(pagerAdapter);
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new PageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);//监听页面移动

            // Runs after the maps are filled, so a typeId that arrived before the tabs can now be
            // found.
            checkPendingTab();
        }
    }

    //表头
    @Override
    public final void showBanner(ArticleBannerEntity bannerEntity) {
        // A null entity hides the banner; otherwise only text and listeners are set, and
        // visibility is left to the header events and the close button.
        if (bannerEntity != null) {
            ((TextView) bannerLayout.findViewById(R.id.slogan_text)).setText(bannerEntity.slogan);
            bannerLayout.setOnClickListener(new BannerClickListener(this, bannerEntity));
            SimpleDraweeView closeBtn = (SimpleDraweeView) bannerLayout.findViewById(R.id.close_icon);
            closeBtn.setOnClickListener(new CloseBannerListener(this));
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Log.D) {
            Log.d("JDFaxianFragment", "onResume in");
        }
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).registPersonalMessageObserver(this);
        NavigationBarHelper.getInstance();
        // Index 2 matches the navigationFlag JDFaxianTM puts in the arguments.
        NavigationBarHelper.setCurrent(2);//设置current
        // Read again on every resume; -1 when the extra is absent.
        pendingTypeId = getActivity().getIntent().getIntExtra("typeId", -1);

        // When checkNeedRefresh returns false the existing tabs are kept, the red dot refresh is
        // posted and the pending tab checked now; otherwise the check waits for showChannelTabs.
        if (!getPresenter().checkNeedRefresh()) {
            EventBus.getDefault().post(new FaxianEntryEvent("FAXIAN_GET_RED_DOT"));//刷新消息红点
            checkPendingTab();
        }

        // Removed after use so a later resume does not jump to the same tab again.
        getActivity().getIntent().removeExtra("typeId");

        JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), page_id, shop_id);

        // Logged-in users get a fresh message request; logged-out users get the red dot hidden.
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).requestPersonalMessage(thisActivity.getHttpGroupWithNPSGroup());
        } else {
            if (titleBar != null)
                titleBar.setRightPointVisible(View.GONE);
        }
        if (xView != null) {
            xView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).deregisterPersonalMessageObserver(this);

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Acts only when a tab is pending, exists in indexByTabId and the tab bar is built; otherwise
     * the id is kept for the next call. With typeId 7 and tabs 7 and 3, tab 7 is checked and
     * TabCheckListener moves the pager to position 0.
     */
    private void checkPendingTab() {
        if (pendingTypeId >= 0 && indexByTabId.indexOfKey(pendingTypeId) >= 0 && channelTab != null) {
            channelTab.check(pendingTypeId);
            pendingTypeId = -1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (xView != null) {
            xView.onStop();
        }
        if (mHandler != null) {
            // Drops any pending DismissPopupTask; the popup was already dismissed in onPause,
            // which comes before onStop.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Switches to the error state and sizes the no-network view to its parent's height when known:
     * a 1200px parent and a 600px view gives 1200px params, while a parent not yet laid out,
     * height 0, leaves the size as it is.
     */
    @Override
    public final void reloadTabs() {
        if (bodyLayout != null) {
            bodyLayout.setVisibility(View.GONE);
        }
        if (noWifiView != null) {
            int height = noWifiView.getParent() == null ? 0 : ((View) (noWifiView.getParent())).getHeight();
            if (height > 0 && noWifiView.getHeight() != height) {
                noWifiView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            noWifiView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showHeader(XViewEntity xViewEntity) {
        // The first child of the activity's content frame is the XView container; if it is not a
        // ViewGroup nothing is shown.
        View container = ((ViewGroup) thisActivity.findViewById(android.R.id.content)).getChildAt(0);
        if (container instanceof ViewGroup) {
            // Stored so onResume and onStop can forward to it.
            xView = XViewHelper.createXView(thisActivity, (ViewGroup) container, JDFaxianFragment.class.getSimpleName(), xViewEntity, new XViewListener(this));
            if (xView != null) {
                xView.autoShowXView();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onPersonalMessageReceived(final Map<String, PersonalMessageChannel> channelMap) {
        post(new ShowMessageBadgeTask(this, channelMap));
    }

    /**
     * Assumes a camera exists unless isSDKVersionMoreThan21 is true, in which case CameraUtils
     * decides.
     */
    public static boolean checkCameraHardware(Context context) {
        boolean hasCamera = true;
        if (SDKUtils.isSDKVersionMoreThan21()) {
            hasCamera = CameraUtils.checkCameraHardware(context);
        }
        return hasCamera;
    }

    /**
     * Task module that puts the shared fragment into the tab host: onInit fetches it and sets its
     * arguments once, onShow switches to it.
     */
    public static class JDFaxianTM extends JDTaskModule {
        private JDFaxianFragment fragment;

        public JDFaxianTM() {
            LikeFlags.enabled = false;
        }

        @Override
        public final void onInit() {
            fragment = JDFaxianFragment.getInstance();
            // Arguments are set only while none exist, so a fragment reused through getInstance
            // keeps its first bundle.
            if (fragment.getArguments() == null) {
                getBundle().putInt("com.360buy:navigationFlag", 2);
                fragment.setArguments(getBundle());
            }
        }

        @Override
        public final void onShow() {
            // Uses the same index 2 as the navigation flag and onResume.
            switchFragment(fragment, 2);
        }
    }
}
