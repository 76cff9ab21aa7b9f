/*
 * Hosts a tabbed news page: a title bar with back, search and share buttons, a sliding tab strip
 * bound to a ViewPager fed by FxPagerDataSource, and an optional XView overlay. onCreateViews
 * builds the views and then calls loadData. loadData takes an optional "channel" from the intent's
 * "params" JSON and asks the presenter for page 1. Results return through one Observable, whose
 * eight event names are handled by listener objects holding the fragment. A page PV is sent at
 * most once between pauses, from onResume or setUserVisibleHint. The fragment also shows a
 * custom-tab guide popup and a loading dialog.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.discover.StateManager;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.model.source.FxPagerDataSource;
import com.weltetia.app.mall.faxianV2.mvp.presenter.ExpressNewsPresenter;
import com.weltetia.app.mall.faxianV2.view.adapter.FxFragmentStatePagerAdapter;
import com.weltetia.app.mall.faxianV2.view.widget.ExpressNewsPagerSlidingTabStrip;
import com.weltetia.app.mall.faxianV2.view.widget.LoadingDialog;
import com.weltetia.app.mall.utils.SpUtil;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMemeHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ExpressNewsFragment extends BaseFragment implements View.OnClickListener {

    ExpressNewsPresenter.BannerListProvider pageData;
    private ExpressNewsPresenter presenter;

    ShareInfo shareInfo;
    private ImageView shareButton;
    View searchView;
    ImageView titleLogo;
    ViewPager mViewPager;
    FxPagerDataSource tabModel;
    ExpressNewsPagerSlidingTabStrip tabStrip;
    private FxFragmentStatePagerAdapter pagerAdapter;
    JumpEntity searchJump;
    JDProgressBar progressBar;
    int pageState;
    private ViewGroup rootView;
    private Observable mObservable;
    XView xView;
    /**
     * Starts true and turns false on the first shouldShowXView call in this instance. After that,
     * a call on the day already stored returns false.
     */
    private boolean firstShow = true;
    LoadingDialog loadingDialog;
    /** The custom tab guide while it shows. */
    public PopupWindow guideWindow;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_express_news, null);
        this.rootView = (ViewGroup) rootView.findViewById(R.id.root_view);
        rootView.setBackgroundColor(0xffffffff);
        if (getActivity()!=null && getActivity().getWindow()!=null){
            getActivity().getWindow().setBackgroundDrawable(null);
        }
        SharedPreferencesUtil.putString("faxian_kuaibao_source", getPageParam());
        setIsUseBasePV(false);
        // Views are set up before loadData, so the pager adapter and tab strip exist when results
        // are bound.
        initTitleBar(rootView);
        initViews(rootView);
        loadData();
        return rootView;
    }

    @Override
    public String getPageParam() {
        return channel;
    }

    /**
     * Defaults to "2" and is replaced only by a non-empty "channel" from the intent params.
     * getPageParam returns it.
     */
    private String channel = "2";

    final void loadData() {
        Intent intent = thisActivity.getIntent();
        JSONObject params = null;
        if (intent != null) {
            // For example, params {"channel":"5"} makes channel "5", while {"channel":""} keeps
            // "2". If parsing gives null, the presenter receives null params.
            params = JsonParser.parseParamsJsonFromString(intent.getStringExtra("params"));
            if (params != null) {
                String chan = params.optString("channel");
                if (chan != null && chan.length() > 0)
                    channel = chan;
            }
        }
        getPresenter().loadNews(thisActivity, getObservable(), params, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendPagePv();
        if (xView != null) {
            xView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-arms the PV, so the next resume or visibility change sends one again.
        pvSent = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (xView != null) {
            xView.onStop();
        }
        if (tabStrip != null) {
            tabStrip.onStop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Back starts MainFrameActivity with extra "to" = 0, then finishes this activity.
                Bundle bundle = new Bundle();
                bundle.putInt("to", 0);
                Intent intent = new Intent(thisActivity, MainFrameActivity.class);
                intent.putExtras(bundle);
                thisActivity.startActivity(intent);
                thisActivity.finish();
                break;
            case R.id.search:
                String searchWord = "";
                // Without a searchJump, the plain search screen opens. With one, the jump runs and
                // its "name" param, cast to String, becomes the reported word. The word is empty
                // when "name" is missing.
                if (searchJump == null) {
                    DeepLinkMemeHelper.startSearchActivity(thisActivity, null);
                } else {
                    JumpUtil.execJump(thisActivity, searchJump, 4);
                    Object obj = searchJump.getParamValue("name");
                    searchWord = obj == null ? "" : (String) obj;
                }

                JDMtaUtils.onClickWithPageId(getContext(),
                        "Discover_Search", this.getClass().getSimpleName(), searchWord,
                        "DiscoverMain");
                break;
            case R.id.express_title_share:
                // A tap does nothing until shareInfo has been set.
                if (shareInfo != null) {
                    ShareUtil.panel(getActivity(), shareInfo);
                    JDMtaUtils.onClickWithPageId(getContext(),
                            "Discover_Share", ExpressNewsFragment.class.getSimpleName(), "", "",
                            "DiscoverMain");
                }
                break;
        }
    }

    private void initTitleBar(View rootView) {
        ImageView left = (ImageView) rootView.findViewById(R.id.left);
        left.setBackgroundResource(R.drawable.common_title_back_normal);
        left.setOnClickListener(this);
        titleLogo = (ImageView) rootView.findViewById(R.id.middle_title);
        shareButton = (ImageView) rootView.findViewById(R.id.express_title_share);
        shareButton.setOnClickListener(this);
        searchView = rootView.findViewById(R.id.search);
        searchView.setOnClickListener(this);
        searchView.setVisibility(View.GONE);
    }

    private void initViews(View rootView) {
        tabStrip = (ExpressNewsPagerSlidingTabStrip) rootView.findViewById(R.id.middle);
        tabStrip.attachTo((RelativeLayout) rootView.findViewById(R.id.bottom), false);
        tabStrip.setFinishListener(new TabPageChangeListener(this));
        tabStrip.setTabSwitchListener(new TabSwitchListener(this));
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        progressBar = (JDProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        tabModel = new FxPagerDataSource();
        pagerAdapter = new FxFragmentStatePagerAdapter(getChildFragmentManager(), tabModel);
        mViewPager.setAdapter(pagerAdapter);
        // ll_viewpager gets a global layout listener holding this fragment.
        rootView.findViewById(R.id.ll_viewpager).getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        StateManager.loadReadedIds();
    }

    public void onNewIntent(Intent intent) {
        if (tabStrip != null) {
            tabStrip.handleIntent(intent);
        }
    }

    final ExpressNewsPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ExpressNewsPresenter();
        }
        return presenter;
    }

    /**
     * Built once on first use and reused. Each of the eight event names is bound to its own
     * listener holding this fragment.
     */
    final Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        } else
            mObservable = new Observable()
                    .subscribe("indexBanner", new IndexBannerListener(this))
                    .subscribe("customTabSucceed", new CustomTabSucceedListener(this))
                    .subscribe("customTabFailed", new CustomTabFailedListener(this))
                    .subscribe("error", new NewsErrorListener(this))
                    .subscribe("webViews", new WebViewsListener(this))
                    .subscribe("titleLogo", new TitleLogoListener(this))
                    .subscribe("searchJump", new SearchJumpListener(this))
                    .subscribe("shareInfo", new ShareInfoListener(this));
        return mObservable;
    }

    /**
     * A null provider is ignored. Channel ids, tab names, ids and types go into tabModel before
     * the adapter is refreshed. The tab strip then gets the same provider, the pager and the
     * current intent.
     */
    final void bindData(ExpressNewsPresenter.BannerListProvider bannerList) {
        if (bannerList != null) {
            if (pagerAdapter != null) {
                tabModel.setChannelIds(bannerList.getChannelIds());
                tabModel.setTabNames(bannerList.getTabNames());
                tabModel.setTabIds(bannerList.getTabIds());
                tabModel.setTabTypes(bannerList.getTabTypes());
                pagerAdapter.notifyDataSetChanged();
            }
            if (tabStrip != null) {
                tabStrip.setTabModel(bannerList);
                tabStrip.bindTabModel(bannerList);
                tabStrip.setVisibility(View.VISIBLE);
                tabStrip.setTabTitles(bannerList.getTabNames(), bannerList.getTabIds());
                tabStrip.setViewPager(mViewPager);
                tabStrip.handleIntent(thisActivity.getIntent());
                // Tab counts are updated only for data that did not come from cache.
                if (!bannerList.isCache()) {
                    tabStrip.updateTabCounts(bannerList.getTabCounts());
                }
            }

        }

    }

    /**
     * Scans every "xview" entry with non-empty content. Each content item whose jump des is "m"
     * and that passes shouldShowXView builds an entity. A later match overwrites an earlier one,
     * so the last qualifying item is the one shown.
     */
    final void handleWebViews(ArrayList<FaxianEntity.FXWebView> webViews) {
        XViewEntity xViewEntity = null;
        if (webViews != null) {
            for (FaxianEntity.FXWebView webView : webViews) {
                if (webView != null) {
                    if ("xview".equals(webView.type) && webView.content != null && webView.content.size() > 0) {
                        for (FaxianEntity.WebViewContent wvc : webView.content) {
                            if (wvc != null) {
                                if ("m".equals(wvc.jump.des)) {
                                    if (shouldShowXView(wvc.showTimes)) {
                                        xViewEntity = new XViewEntity();
                                        xViewEntity.url = String.valueOf(wvc.jump.getParamValue("url"));
                                        // Seconds become milliseconds as a long, for example 5
                                        // becomes 5000L.
                                        xViewEntity.autoRemoveDelayTime = wvc.showSeconds * 1000L;
                                        // A passThrough of 1 lets touches through. Any other value
                                        // intercepts them.
                                        xViewEntity.isIntercepted = 1 == wvc.passThrough ? false : true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (xViewEntity != null)
            this.showXView(xViewEntity);
    }

    /**
     * Tracks the shown date (yyyy-MM-dd) and a daily count in preferences. For example, with today
     * stored, count 2, max 3 and firstShow true, it shows and stores 3. A later instance on the
     * same day sees 3, which is not below 3, so it hides. On a new day it stores today with count
     * 1 and shows without checking the max.
     */
    private boolean shouldShowXView(int maxShowTimes) {
        boolean shouldShow = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        String lastShowTime = SpUtil.getString("KAUIBAO_XVIEW_SHOWTIME");
        int showTimes = SpUtil.getInteger("KAUIBAO_XVIEW_SHOWTIMES");
        if (now.equals(lastShowTime)) {
            if (firstShow && showTimes < maxShowTimes) {
                firstShow = false;
                SpUtil.putString("KAUIBAO_XVIEW_SHOWTIME", now);
                SpUtil.putInteger("KAUIBAO_XVIEW_SHOWTIMES", ++showTimes);
            } else {
                shouldShow = false;
            }
        } else {
            firstShow = false;
            SpUtil.putString("KAUIBAO_XVIEW_SHOWTIME", now);
            SpUtil.putInteger("KAUIBAO_XVIEW_SHOWTIMES", 1);
        }

        return shouldShow;
    }

    /**
     * Needs rootView. An existing XView is reused as is, so a new entity is only used when none
     * exists yet.
     */
    private void showXView(XViewEntity xViewEntity) {
        if (rootView != null) {
            if (xView == null) {
                xView = XViewHelper.createXView(thisActivity, rootView, ExpressNewsFragment.class.getSimpleName(), xViewEntity, new XViewCloseListener(this));
            }
            if (xView != null) {
                xView.autoShowXView();
            }
        }
    }

    //pv上报变量
    boolean pvSent = false;

    //发送pv
    private void sendPagePv() {
        // onResume and setUserVisibleHint both call this, and the flag keeps it to one PV until
        // onPause clears it.
        if (!pvSent) {
            pvSent = true;
            JDMtaUtils.sendPagePv(JdSdk.getInstance().getApplicationContext(), this, "2", "DiscoverMain", "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        sendPagePv();
    }

    /**
     * Builds a 247×140 dp popup and stores it in guideWindow. Taps on its root, arrow mask and
     * image each go to a listener that gets this window. It is shown at the top right, offset down
     * by 49 dp plus the status bar height, and only while the activity is not finishing and
     * rootView exists.
     */
    final void showGuide() {
        if (thisActivity == null) {
            return;
        }
        View contentView = LayoutInflater.from(thisActivity).inflate(R.layout.layout_custom_tab_guide, null);
        View maskView = contentView.findViewById(R.id.view_arrow_mask);
        SimpleDraweeView imageView = (SimpleDraweeView) contentView.findViewById(R.id.sv_guide);
        final PopupWindow guideWindow = this.guideWindow = new PopupWindow(contentView,
                DPIUtil.dip2px(thisActivity, 247), DPIUtil.dip2px(thisActivity, 140));
        contentView.setOnClickListener(new GuideRootClickListener(this, guideWindow));
        maskView.setOnClickListener(new GuideArrowClickListener(this, guideWindow));
        imageView.setOnClickListener(new GuideImageClickListener(this, guideWindow));
        guideWindow.setOutsideTouchable(true);
        guideWindow.setFocusable(true);
        guideWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (!thisActivity.isFinishing() && rootView!=null){
            guideWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, 0,
                    DPIUtil.dip2px(49) +
                            UnStatusBarTintUtil.getStatusBarHeight(thisActivity));
        }

    }


    /**
     * A null window is ignored. The click is reported and the login-gated LoginCallback runs only
     * when accepted while the tab strip exists.
     */
    final void dismissGuide(PopupWindow window, boolean accept) {
        if (window != null) {
            window.dismiss();
            if (accept && tabStrip != null) {
                JDMtaUtils.onClickWithPageId(getContext(), "Discover_Popup",
                        this.getClass().getSimpleName(), "DiscoverMain");
                LoginUserHelper.getInstance().executeLoginRunnable(thisActivity, new LoginCallback(this, accept));
            }
        }
    }


    /**
     * Mode 1 always builds a new dialog, while other modes reuse the existing one. Non-1 modes
     * post DismissGuideRunnable 2000 ms later on the calling thread's looper.
     */
    final void showLoadingDialog(int mode) {
        if (loadingDialog == null || mode == 1) {
            loadingDialog = new LoadingDialog(thisActivity);
        }
        loadingDialog.setMode(mode);
        loadingDialog.show();
        if (mode != 1) {
            Handler handler = new Handler();
            handler.postDelayed(new DismissGuideRunnable(this), 2000);
        }
    }

    /**
     * Window visible-frame height minus 89.5 dp. For example, a frame from 0 to 1000 px gives 731
     * if dip2px returns 269.
     */
    final int getVisibleHeight(View contentView) {
        Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        return outRect.bottom - outRect.top - DPIUtil.dip2px(89.5f);
    }

}
