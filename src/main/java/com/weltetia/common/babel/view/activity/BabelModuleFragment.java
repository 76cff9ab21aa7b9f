/*
 * Hosts one page built from "floors": it reads its arguments, builds a BabelEngine, registers a
 * handler or renderer for each floor template key, and hands the engine to a BabelModulePresenter,
 * which loads data and calls back through the BabelModuleView methods here (setFloorList,
 * appendFloorList, setHeadEntity, setFooterState, the float updates and others). setupViews must
 * run before the presenter's init, because it creates the engine and content layout that init and
 * initEngine use. Visibility arrives from onResume, onStop, setUserVisibleHint and
 * onHiddenChanged, and each of these funnels into realResume or realStop, which keep the isShowing
 * flag. Once showPagerView runs, the root holds a PagerSlidingView instead of the floor list, and
 * resume, pause and tab-index calls are passed to it. EventBus events are handled only when their
 * message equals this page's babel id.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatShowRecorder;
import com.weltetia.common.babel.common.utils.FloorUtils;
import com.weltetia.common.babel.common.utils.RefreshHelper;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.model.entity.WebViewEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.babel.presenter.contract.BabelModuleView;
import com.weltetia.common.babel.presenter.contract.BabelXViewListener;
import com.weltetia.common.babel.presenter.contract.FooterView;
import com.weltetia.common.babel.presenter.handler.InfiniteListHandler;
import com.weltetia.common.babel.presenter.handler.FreelyProductHandler;
import com.weltetia.common.babel.presenter.handler.AnchorNavHandler;
import com.weltetia.common.babel.presenter.handler.AdProductHandler;
import com.weltetia.common.babel.presenter.handler.MultiTabHandler;
import com.weltetia.common.babel.presenter.handler.MessageDoorClickListener;
import com.weltetia.common.babel.presenter.impl.BabelModulePresenter;
import com.weltetia.common.babel.view.renderer.AnchorTabRenderer;
import com.weltetia.common.babel.view.renderer.FloorViewRenderer;
import com.weltetia.common.babel.view.view.BabelGoodStuffImgView;
import com.weltetia.common.babel.view.view.BabelGoodStuffListView;
import com.weltetia.common.babel.view.view.BabelTrialView;
import com.weltetia.common.babel.view.view.multi.BabelFeedsView;
import com.weltetia.common.babel.view.view.multi.BabelMultiSlidingView;
import com.weltetia.common.babel.view.view.floor.BabelAdView;
import com.weltetia.common.babel.view.view.floor.BabelAdProductLayout;
import com.weltetia.common.babel.view.view.floor.BabelAdvertWordsView;
import com.weltetia.common.babel.view.view.floor.BabelAnnouncementView;
import com.weltetia.common.babel.view.view.floor.BabelGuide4In1View;
import com.weltetia.common.babel.view.view.floor.BabelGuideArticleView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalGuideView;
import com.weltetia.common.babel.view.view.floor.BabelMedalView;
import com.weltetia.common.babel.view.view.floor.BabelCarouselSwipePicView;
import com.weltetia.common.babel.view.view.floor.BabelHotZoneView;
import com.weltetia.common.babel.view.view.floor.BabelTonglanView;
import com.weltetia.common.babel.view.view.floor.BabelShopView;
import com.weltetia.common.babel.view.view.floor.BabelShopHorizontalView;
import com.weltetia.common.babel.view.view.floor.BabelSignView;
import com.weltetia.common.babel.view.view.floor.TimeLineView;
import com.weltetia.common.babel.view.view.floor.BabelCountDownView;
import com.weltetia.common.babel.view.view.floor.BabelCountDownViewPro;
import com.weltetia.common.babel.view.view.floor.BabelChoujiangWheel;
import com.weltetia.common.babel.view.view.vote.BabelVoteBannerView;
import com.weltetia.common.babel.view.view.vote.BabelVoteResultView;
import com.weltetia.common.babel.view.view.vote.BabelVoteStateTextView;
import com.weltetia.common.babel.view.view.vote.BabelVoteView;
import com.weltetia.common.babel.view.view.vote.BabelVoteWinnerView;
import com.weltetia.common.babel.view.view.floor.BabelChoujiangGuaguale;
import com.weltetia.common.babel.view.view.floor.BabelLoadInputView;
import com.weltetia.common.babel.view.view.floor.BabelLiveView;
import com.weltetia.common.babel.view.renderer.ProductPuTongRenderer;
import com.weltetia.common.babel.view.view.floor.BabelCarouselFigureView;
import com.weltetia.common.babel.view.view.floor.BabelCouponLayout;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalWuXianTab;
import com.weltetia.common.babel.view.view.floor.BabelSecondTab;
import com.weltetia.common.babel.view.view.floor.BabelQuickEntryView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMiaoShaView;
import com.weltetia.common.babel.view.view.floor.BabelMiaoShaCountDownView;
import com.weltetia.common.babel.view.view.floor.BabelAuctionProductView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalRecyclerView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalGroupBuyingView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalPresaleBookingView;
import com.weltetia.common.babel.view.handler.tab.SideslipTabHandler;
import com.weltetia.common.babel.view.view.BabelCategoryLeftRight;
import com.weltetia.common.babel.view.view.BabelDragFloatIcon;
import com.weltetia.common.babel.view.view.BabelFooterView;
import com.weltetia.common.babel.view.view.PagerSlidingView;
import com.weltetia.common.babel.view.view.floating.BabelFloatBanner;
import com.weltetia.common.babel.view.view.nav.BabelBottomNavView;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.module.RNFloorEngin;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TabIndexListener as well as the view contract, so child fragments inside a pager can
 * report tab changes upward through onChildTabChanged, and this fragment can pass its own index to
 * a parent fragment in the same way.
 */
public class BabelModuleFragment extends MvpBaseFragment implements BabelModuleView, TabIndexListener {
    private View root;
    /**
     * Title bar. It is null when the page was created without a head or after removeHead, and
     * setHeadEntity and getContentTopPadding both choose their padding from that null.
     */
    BabelHead head;

    /**楼层显示数据**/
    private BabelModuleLayout contentLayout;
    /**
     * Created by the first showCategoryFloor call only; later calls keep this instance and ignore
     * their entity.
     */
    private BabelCategoryLeftRight categoryView;
    /**
     * Built as a BabelFooterView in initContentView; updateFooter checks the concrete type before
     * using the end text, colour and height setters.
     */
    private FooterView footer;
    /**
     * Non-null means the fragment is in pager mode: realResume and realStop delegate to it instead
     * of posting the module events, and showPagerView will not build a second one.
     */
    private PagerSlidingView pagerView;

    /**浮层显示数据**/
    private RelativeLayout floatContainer;
    /**
     * Holds at most the bottom navigation view; updateBottomNav also resizes this container,
     * giving it a fixed height when a nav is shown and wrap_content when it is cleared.
     */
    private FrameLayout bottomFloatContainer;//底部浮层容器
    /**
     * Created lazily by updateDragFloat and then only toggled between VISIBLE and GONE.
     */
    private BabelDragFloatIcon dragFloatIcon;
    /**
     * Created lazily by updateFloatBanner and then reused for each later banner entity.
     */
    private BabelFloatBanner floatBanner;
    /**
     * syncParentTab forwards the tab index to the parent only while this is true, so a hidden page
     * does not move its parent's tabs.
     */
    private boolean isShowing = false; //tab是否展示中
    /**
     * Added to the float container in the GONE state and passed to contentLayout as its empty
     * view; a tap scrolls to the top.
     */
    ImageView backTopView;

    /**
     * Read from the arguments on each view creation with a default of true; unlike hasHead and
     * immersiveHeight, the key is not removed.
     */
    private boolean needPullRefresh;//下拉刷新
    /**
     * Only created once a "video_0" floor has arrived (see updateRefreshHelper); until then the
     * resume, stop and refresh calls skip it.
     */
    private RefreshHelper refreshHelper;//刷新帮助类
    /**
     * Used by getContentTopPadding only when there is no head.
     */
    private int immersiveHeight;//沉浸式标题的高度
    /**
     * Keeps the hasHead value after its argument key has been removed, so a recreated view gets
     * the same choice.
     */
    private boolean headArg = true;

    /**
     * Set through setRootJson before the view is created, used once by onCreateViews when the
     * hasBabelRootJson argument is true, then cleared.
     */
    private JDJSONObject rootJson;
    // 楼层引擎
    BabelEngine babelEngine;
    /**
     * Parent of the head view; removeHead detaches the head from it.
     */
    private FrameLayout headContainer;

    /**
     * Created by the first loadRNFloor call and registered as a lifecycle observer; once set,
     * setFloorList hands it to the engine and onConfigurationChanged forwards to it.
     */
    BabelRNManager rnManager;

    //xView配置
    XView xView;
    /**
     * Holds whichever listener was last given to xView: an AutoXViewListener from the first
     * showXViewWithClose, or a new ModuleXViewListener on each showXViewForModule.
     */
    BabelXViewListener xViewListener;
    /**
     * Reset to false by showXViewWithClose; handleWifiXView reads it to decide whether an xView
     * with the same url should be shown again.
     */
    boolean xViewDismissed;
    /**
     * Becomes true when the shown entity does not need auto display, and is cleared when
     * handleWifiXView finds no wifi or no entity.
     */
    boolean xViewNoAutoDisplay;
    /**
     * Reset to false each time showXViewWithClose runs.
     */
    boolean xViewFlagN;

    /**
     * Sent to the parent fragment on each realResume; it is 0 unless other code changes it.
     */
    int pendingTabIndex = 0;


    /**
     * Delegates to the protected newPresenter so a subclass can supply its own presenter; every
     * cast to BabelModulePresenter in this class needs that presenter to be of that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This page needs no navigator, so none is created.
     */
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * Inflates the layout, consumes the arguments, builds the views and engine, wires the
     * presenter and then starts loading, either from an injected root JSON or through the
     * presenter's loadData. It returns the inflated root, which showPagerView may empty later.
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        root = ImageUtil.inflate(getContext(), R.layout.babel_module_fragment, null);
        setPageId("Babel_Native");
        Bundle args = getArguments();
        // Starts from the field, not from true, so a second creation whose arguments no longer
        // hold "hasHead" still reuses the first value.
        boolean hasHead = headArg;
        if (args != null) {
            try {
                // The consumed keys are removed from the fragment's own arguments Bundle. A later
                // getArguments(), including the one passed to the pager, no longer carries them.
                // If the view is created again, hasHead and immersiveHeight keep their field
                // values.
                if (args.containsKey("hasHead")) {
                    hasHead = headArg = args.getBoolean("hasHead", true);
                    args.remove("hasHead");
                }

                if(args.containsKey("immersiveHeight")) {
                    immersiveHeight = args.getInt("immersiveHeight");
                    args.remove("immersiveHeight");
                }

                // Any exception while reading the arguments is swallowed, and the flags then keep
                // whatever values they had reached.
                needPullRefresh = args.getBoolean("needPullRefresh", true);
            } catch (Throwable e) {
            }
        }
        // Order matters: setupViews creates babelEngine and contentLayout, which the presenter's
        // init receives and initEngine configures. Calling init first would pass a null engine.
        setupViews(hasHead);
        ((BabelModulePresenter) getPresenter()).attachUI(this);
        ((BabelModulePresenter) getPresenter()).init(thisActivity,hasHead, needPullRefresh,args, this, babelEngine);
        // The engine is initialised and its handlers registered only after the presenter has
        // received it, but before any data loading starts below.
        initEngine();

        // The injected JSON is used only when the argument flag is set and setRootJson supplied a
        // value; it is cleared afterwards, so a later view creation goes through loadData instead.
        if(args != null && args.getBoolean("hasBabelRootJson", false) && rootJson != null) {
            ((BabelModulePresenter)getPresenter()).loadRootJson(thisActivity, rootJson);
            rootJson = null;
        } else {
            ((BabelModulePresenter) getPresenter()).loadData(thisActivity, getUserVisibleHint());
        }

        return root;
    }

    /**
     * Builds the engine, the optional head and the back-to-top button. Without a head, the content
     * keeps the padding the layout gives it until setHeadEntity changes it.
     */
    private void setupViews(boolean hasHead) {
        // A new engine is made on each call, so each view creation gets a fresh engine and
        // registry.
        babelEngine = new BabelEngine(getContext(),new BabelCommonHelper());

        headContainer = root.findViewById(R.id.babel_module_head);
        contentLayout = root.findViewById(R.id.babel_module_contents);
        contentLayout.setBabelEngine(babelEngine);

        if (hasHead) {
            head = new BabelHead(thisActivity);
            headContainer.addView(head);

            // Leaves room for the head: the status bar height (only when status bar tint is
            // enabled) plus 49dp. For example, a 72px status bar and a dip2px(49) of 147 give a
            // top padding of 219px.
            contentLayout.setPadding(0, (thisActivity.isStatusBarTintEnable() ? UnStatusBarTintUtil.getStatusBarHeight(thisActivity) : 0) + DensityUtils.dip2px(49), 0, 0);
        }
        bottomFloatContainer = root.findViewById(R.id.babel_module_float_bottom);
        floatContainer = root.findViewById(R.id.babel_module_float);

        backTopView = new ImageView(getContext());
        // Placed at the bottom-right of the float container, 10dp above the bottom, with 12dp
        // padding on every side to enlarge the touch area.
        RelativeLayout.LayoutParams backTopViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        backTopViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backTopViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backTopViewParams.bottomMargin = DensityUtils.dip2px(10);
        backTopView.setLayoutParams(backTopViewParams);

        int paddingValue = DensityUtils.dip2px(12);
        backTopView.setPadding(paddingValue,paddingValue,paddingValue,paddingValue);
        backTopView.setImageResource(com.jd.lib.un.video.R.drawable.button_m_01);
        backTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
        floatContainer.addView(backTopView);
        backTopView.setVisibility(View.GONE);
        // After being added to the float container the button is also handed to contentLayout as
        // its empty view; it starts hidden.
        contentLayout.setEmptyView(backTopView);
    }

    /**
     * Builds the list container, initialises the engine, then maps floor template keys to handlers
     * (behaviour for a floor) and renderers (its view). A key such as "shangpin_wuxianxiala",
     * "anchor_nav" or "multiModuleSideslipTab" is registered in both registries. For most
     * FloorViewRenderer entries the second argument equals the key, but "ttt_wuxian_tab" and
     * "ttt_wuxian_second_tab" pass "shangpin_wuxianxiala", and "ttt_shangpin_miaosha_countdown"
     * passes "shangpin_miaosha".
     */
    private void initEngine() {
        //初始化楼层及容器
        initContentView();
        //初始化engin
        babelEngine.init();
        babelEngine.registerHandler("multiModuleSideslipTab", new SideslipTabHandler());
        babelEngine.registerHandler("multiModuleTab", new MultiTabHandler());
        babelEngine.registerHandler("anchor_nav", new AnchorNavHandler());
        babelEngine.getRenderers().register("anchor_nav", new AnchorTabRenderer());
        babelEngine.getRenderers().register("product_auction_0", new FloorViewRenderer(BabelAuctionProductView.class, "product_auction_0"));
        babelEngine.getRenderers().register("multiModuleSideslipTab", new FloorViewRenderer(BabelMultiSlidingView.class, "multiModuleSideslipTab"));
        babelEngine.getRenderers().register("feeds", new FloorViewRenderer(BabelFeedsView.class, "feeds"));
        // EngineListener receives this fragment and is the engine's way back into the page for
        // floor events.
        babelEngine.setFloorListener(new EngineListener(this));
        // Both infinite-list keys use the same handler class, each given its own key; these
        // templates are also the ones updateFooter styles the footer for.
        babelEngine.registerHandler("shangpin_wuxianxiala",
                new InfiniteListHandler("shangpin_wuxianxiala"));
        babelEngine.registerHandler("shangpin_wuxianxiala_flexible",
                new InfiniteListHandler("shangpin_wuxianxiala_flexible"));
        babelEngine.registerHandler("staggered_waterfall_flow", new MessageDoorClickListener());
        babelEngine.registerHandler("custom_product_flexible", new FreelyProductHandler());
        babelEngine.registerHandler("advertProduct_theme", new AdProductHandler());
        // ProductPuTongRenderer is chosen by layout resource; "shangpin_wuxianxiala" reuses the
        // same layout as "shangpin_putong_4".
        babelEngine.getRenderers().register("shangpin_putong_0", new ProductPuTongRenderer(R.layout.babel_product_normal_big_img));
        babelEngine.getRenderers().register("shangpin_putong_2", new ProductPuTongRenderer(R.layout.babel_shangping_putong_2));
        babelEngine.getRenderers().register("shangpin_putong_4", new ProductPuTongRenderer(R.layout.babel_shangpin_putong_4));
        babelEngine.getRenderers().register("shangpin_wuxianxiala", new ProductPuTongRenderer(R.layout.babel_shangpin_putong_4));
        babelEngine.getRenderers().register("guanggao_lunbo_0", new FloorViewRenderer(BabelCarouselFigureView.class, "guanggao_lunbo_0"));
        babelEngine.getRenderers().register("quickentry_4", new FloorViewRenderer(BabelQuickEntryView.class, "quickentry_4"));
        babelEngine.getRenderers().register("quickentry_5", new FloorViewRenderer(BabelQuickEntryView.class, "quickentry_5"));
        babelEngine.getRenderers().register("coupon_new_1", new FloorViewRenderer(BabelCouponLayout.class, "coupon_new_1"));
        babelEngine.getRenderers().register("coupon_new_2", new FloorViewRenderer(BabelCouponLayout.class, "coupon_new_2"));
        babelEngine.getRenderers().register("coupon_new_3", new FloorViewRenderer(BabelCouponLayout.class, "coupon_new_3"));
        // Registers "coupon_yijianlingqu_1" to "coupon_yijianlingqu_3", all drawn by
        // BabelCouponLayout like the "coupon_new_" keys above.
        for (int style = 1; style <= 3; style++) {
            babelEngine.getRenderers().register("coupon_yijianlingqu_" + style, new FloorViewRenderer(BabelCouponLayout.class, "coupon_yijianlingqu_" + style));
        }
        babelEngine.getRenderers().register("ttt_wuxian_tab", new FloorViewRenderer(BabelHorizontalWuXianTab.class, "shangpin_wuxianxiala"));
        babelEngine.getRenderers().register("ttt_wuxian_second_tab", new FloorViewRenderer(BabelSecondTab.class, "shangpin_wuxianxiala"));
        // Seven keys, "guanggao_zuhe_0" to "guanggao_zuhe_6", all go to BabelAdView.
        for (int style = 0; style <= 6; style++) {
            babelEngine.getRenderers().register("guanggao_zuhe_" + style, new FloorViewRenderer(BabelAdView.class, "guanggao_zuhe_" + style));
        }
        // "waretheme_0" to "waretheme_2" use BabelGuide4In1View, while "waretheme_3" and
        // "waretheme_4" in the next loop use BabelHorizontalGuideView.
        for (int style = 0; style <= 2; style++) {
            babelEngine.getRenderers().register("waretheme_" + style, new FloorViewRenderer(BabelGuide4In1View.class, "waretheme_" + style));
        }
        for (int style = 3; style <= 4; style++) {
            babelEngine.getRenderers().register("waretheme_" + style, new FloorViewRenderer(BabelHorizontalGuideView.class, "waretheme_" + style));
        }
        // "guanggao_lunbo_1" to "guanggao_lunbo_3" use the swipe view; "guanggao_lunbo_0" was
        // registered earlier with BabelCarouselFigureView.
        for (int style = 1; style <= 3; style++) {
            babelEngine.getRenderers().register("guanggao_lunbo_" + style, new FloorViewRenderer(BabelCarouselSwipePicView.class, "guanggao_lunbo_" + style));
        }
        babelEngine.getRenderers().register("medal_0", new FloorViewRenderer(BabelMedalView.class, "medal_0"));
        babelEngine.getRenderers().register("medal_1", new FloorViewRenderer(BabelMedalView.class, "medal_1"));
        babelEngine.getRenderers().register("articletheme_0", new FloorViewRenderer(BabelGuideArticleView.class, "articletheme_0"));
        babelEngine.getRenderers().register("articletheme_1", new FloorViewRenderer(BabelGuideArticleView.class, "articletheme_1"));
        babelEngine.getRenderers().register("hotzone", new FloorViewRenderer(BabelHotZoneView.class, "hotzone"));
        babelEngine.getRenderers().register("guanggao_tonglan", new FloorViewRenderer(BabelTonglanView.class, "guanggao_tonglan"));
        babelEngine.getRenderers().register("countDown", new FloorViewRenderer(BabelCountDownView.class, "countDown"));
        babelEngine.getRenderers().register("countDown_4", new FloorViewRenderer(BabelCountDownViewPro.class, "countDown_4"));
        babelEngine.getRenderers().register("countDown_5", new FloorViewRenderer(BabelCountDownViewPro.class, "countDown_5"));
        babelEngine.getRenderers().register("choujiang_wheel", new FloorViewRenderer(BabelChoujiangWheel.class, "choujiang_wheel"));
        babelEngine.getRenderers().register("choujiang_guaguale", new FloorViewRenderer(BabelChoujiangGuaguale.class, "choujiang_guaguale"));
        babelEngine.getRenderers().register("extend_loadInput", new FloorViewRenderer(BabelLoadInputView.class, "extend_loadInput"));
        babelEngine.getRenderers().register("gonggao", new FloorViewRenderer(BabelAnnouncementView.class, "gonggao"));
        babelEngine.getRenderers().register("advertWords_theme_0", new FloorViewRenderer(BabelAdvertWordsView.class, "advertWords_theme_0"));
        babelEngine.getRenderers().register("advertProduct_theme_2", new FloorViewRenderer(BabelAdProductLayout.class, "advertProduct_theme_2"));
        babelEngine.getRenderers().register("advertProduct_theme_3", new FloorViewRenderer(BabelAdProductLayout.class, "advertProduct_theme_3"));
        // Registers "live_0", "live_1" and "live_2" to BabelLiveView.
        for (int style = 0; style <= 2; style++) {
            babelEngine.getRenderers().register("live_" + style, new FloorViewRenderer(BabelLiveView.class, "live_" + style));
        }
        babelEngine.getRenderers().register("goodStuff_0", new FloorViewRenderer(BabelGoodStuffListView.class, "goodStuff_0"));
        babelEngine.getRenderers().register("goodStuff_1", new FloorViewRenderer(BabelGoodStuffImgView.class, "goodStuff_1"));
        babelEngine.getRenderers().register("advert_try_0", new FloorViewRenderer(BabelTrialView.class, "advert_try_0"));
        babelEngine.getRenderers().register("advert_try_2", new FloorViewRenderer(BabelTrialView.class, "advert_try_2"));
        babelEngine.getRenderers().register("vote_banner", new FloorViewRenderer(BabelVoteBannerView.class, "vote_banner"));
        babelEngine.getRenderers().register("vote_state", new FloorViewRenderer(BabelVoteStateTextView.class, "vote_state"));
        babelEngine.getRenderers().register("vote_resule", new FloorViewRenderer(BabelVoteResultView.class, "vote_resule"));
        babelEngine.getRenderers().register("vote_winner", new FloorViewRenderer(BabelVoteWinnerView.class, "vote_winner"));
        // The three vote styles share BabelVoteView, each keyed by its own name.
        for (String voteStyle : new String[]{"vote_1", "vote_2", "vote_null"}) {
            babelEngine.getRenderers().register(voteStyle, new FloorViewRenderer(BabelVoteView.class, voteStyle));
        }
        babelEngine.getRenderers().register("shangpin_miaosha_12", new FloorViewRenderer(BabelHorizontalMiaoShaView.class, "shangpin_miaosha_12"));
        babelEngine.getRenderers().register("ttt_shangpin_miaosha_countdown", new FloorViewRenderer(BabelMiaoShaCountDownView.class, "shangpin_miaosha"));
        babelEngine.getRenderers().register("shangpin_putong_3", new FloorViewRenderer(BabelHorizontalRecyclerView.class, "shangpin_putong_3"));
        babelEngine.getRenderers().register("preSaleProduct_1", new FloorViewRenderer(BabelHorizontalPresaleBookingView.class, "preSaleProduct_1"));
        babelEngine.getRenderers().register("bookingProduct_1", new FloorViewRenderer(BabelHorizontalPresaleBookingView.class, "bookingProduct_1"));
        babelEngine.getRenderers().register("group_buying_2", new FloorViewRenderer(BabelHorizontalGroupBuyingView.class, "group_buying_2"));
        // Five shop keys share BabelShopView; "shopping_guide_3" is the one shop key with a
        // horizontal view.
        for (String shopStyle : new String[]{"shopping_guide_0", "shopping_guide_1", "shopping_guide_2", "shopping_guide_4", "shop_entrance_0"}) {
            babelEngine.getRenderers().register(shopStyle, new FloorViewRenderer(BabelShopView.class, shopStyle));
        }
        babelEngine.getRenderers().register("shopping_guide_3", new FloorViewRenderer(BabelShopHorizontalView.class, "shopping_guide_3"));
        babelEngine.getRenderers().register("sign", new FloorViewRenderer(BabelSignView.class, "sign"));
        babelEngine.getRenderers().register("timeline", new FloorViewRenderer(TimeLineView.class, "timeline"));
    }

    /**
     * 初始化内容模块
     */
    private void initContentView() {
        // Turns pull-to-refresh on or off from the needPullRefresh argument, then attaches the
        // page (load-more) listener and the footer.
        contentLayout.initPullToRefresh(needPullRefresh);
        contentLayout.setPageListener(new LoadMoreListener(this));

        footer = new BabelFooterView(getActivity());
        // The footer starts in state 5; the presenter changes it later through setFooterState.
        footer.setFooterState(5);
        ((BabelFooterView) footer).setRetryListener(new FooterRetryListener(this));
        contentLayout.setFooterView(footer);
    }

    /**
     * Forwards the change to the RN manager, then forces the floor list to re-lay out: the adapter
     * is marked for relayout before the change is dispatched and the data set is refreshed, so
     * rebound floors measure again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (rnManager != null) {
            rnManager.onConfigurationChanged(newConfig, getActivity());
        }
        // Both fields are null until the view has been created, so a change before then only
        // reaches the RN manager.
        if (babelEngine != null && contentLayout != null) {
            //配置变化后重绘列表
            babelEngine.getAdapter().markNeedRelayout();
            root.dispatchConfigurationChanged(newConfig);
            babelEngine.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Must be called before the view is created, and the arguments must also carry
     * hasBabelRootJson=true, or the JSON is never used.
     */
    public void setRootJson(JDJSONObject rootJson) {
        this.rootJson = rootJson;
    }

    /**
     * 视频楼层的刷新逻辑
     */
    private void updateRefreshHelper(boolean needRefresh) {
        if (refreshHelper != null) {
            if (needRefresh) {
                refreshHelper.onRefresh();
            }
        } else {

            // With no RecyclerView yet nothing is created, and the next call tries again.
            if (contentLayout != null && contentLayout.getRecyclerView() != null) {
                refreshHelper = new RefreshHelper(contentLayout.getRecyclerView());
            }
        }
    }

    /**
     * Forwards the index only while this page is showing and only to a parent that implements
     * TabIndexListener; the instanceof test also rules out a null parent.
     */
    final void syncParentTab(int i) {
        Fragment parentFragment = getParentFragment();
        if (isShowing && parentFragment != null && parentFragment instanceof TabIndexListener) {
            ((TabIndexListener)parentFragment).onChildTabChanged(i);
        }
    }

    /**
     * Called by child fragments of the pager; outside pager mode there is no pager and the index
     * is dropped.
     */
    @Override
    public void onChildTabChanged(int i) {
        if(pagerView != null) {
            pagerView.onScrolled(i);
        }
    }

    /**
     * After the head is detached, setHeadEntity(null) runs with head already null, which sets the
     * content top padding to 0.
     */
    public void removeHead() {
        if(head != null) {
            headContainer.removeView(head);
            head = null;
            setHeadEntity(null);//移除头部后，内容位置向上对齐
        }
    }

    /**
     * Never consumes a key, so the host always handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * realResume runs only when the page is both the visible pager page and not hidden; onStop
     * below always calls realStop, so realStop can run again after setUserVisibleHint(false) or
     * onHiddenChanged(true) has already called it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            realResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        realStop();
    }

    /**
     * Each call runs realResume or realStop without checking the lifecycle state, so a page set
     * visible while the fragment is stopped still runs realResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            realResume();
        } else {
            realStop();
        }
    }

    /**
     * Gives show and hide through a fragment transaction the same resume and stop handling as a
     * pager page change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            realResume();
        } else {
            realStop();
        }
    }

    /**
     * Marks the page as showing, tells the parent its tab index, and resumes the head, the pager
     * or the module (through EventBus events tagged with the babel id and data activity id), the
     * xView, the video refresh helper and FloorUtils.
     */
    private void realResume() {
        isShowing = true;
        syncParentTab(pendingTabIndex);
        if (head != null) {
            head.onResume();
        }
        if (pagerView != null) {
            pagerView.onResume();
        } else {
            EventBus.getDefault().post(new ExpoEvent("babel_module_onresume", ((BabelModulePresenter) getPresenter()).getBabelId()));
            EventBus.getDefault().post(new ExpoEvent("babel_xview_onresume", ((BabelModulePresenter)getPresenter()).getDataActivityId()));
        }
        if (xView != null) {
            xView.onResume();
        }

        if(refreshHelper != null) {
            refreshHelper.onResume();
        }

        FloorUtils.onResume();
    }

    /**
     * Mirror of realResume; it ends by telling the presenter the page stopped, which happens on
     * every call including repeated ones.
     */
    private void realStop() {
        isShowing = false;
        if (head != null) {
            head.onPause();
        }
        if (pagerView != null) {
            pagerView.onPause();
        } else {
            EventBus.getDefault().post(new ExpoEvent("babel_module_onpause", ((BabelModulePresenter) getPresenter()).getBabelId()));
            EventBus.getDefault().post(new ExpoEvent("babel_xview_onstop", ((BabelModulePresenter)getPresenter()).getDataActivityId()));
        }
        if (xView != null) {
            xView.onStop();
        }

        if(refreshHelper != null) {
            refreshHelper.onStop();
        }

        FloorUtils.onStop();
        ((BabelModulePresenter) getPresenter()).onPageStop();
    }

    /**
     * Returns a JSON string such as {"page_param":"<activity id>","babelChannel":"<channel>"}; the
     * channel appears only when the argument exists. A JSONException is only logged, and whatever
     * was added so far is still returned.
     */
    @Override
    public String getPageParam() {
        JSONObject result = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null data activity id leaves
            // "page_param" out.
            result.put("page_param", ((BabelModulePresenter) getPresenter()).getDataActivityId());
            if(getArguments() != null && getArguments().containsKey("babelChannel")) {
                result.put("babelChannel", getArguments().getString("babelChannel"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * Override point used by createPresenter; the result must be a BabelModulePresenter because
     * the rest of the class casts to it.
     */
    protected BabelModulePresenter newPresenter() {
        return new BabelModulePresenter();
    }

    /**
     * These calls reach a singleton and static state rather than anything owned by this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        RNFloorEngin.getInstance().onDestory();
        FloorUtils.onDestroy();
    }

    /**
     * Refreshes the head and picks the content top padding from nameType. nameType 1 is rewritten
     * to 0 when status bar tint is off, and that write changes the passed entity. Example with
     * tint on and a 72px status bar: type 1 with a transparent title gives 72, type 1 with an
     * opaque title gives 0, type 2 gives 72, any other type gives 72 plus 49dp.
     */
    @Override
    public void setHeadEntity(BabelHeadEntity headEntity) {
        if(head == null || headEntity == null) {
            // With no head or no entity the content starts at the top; removeHead relies on this.
            contentLayout.setPadding(0, 0, 0, 0);
        } else {
            headEntity.nameType = (thisActivity.isStatusBarTintEnable() || headEntity.nameType != 1) ? headEntity.nameType : 0;

            head.refreshHead(headEntity);
            if (headEntity.nameType == 1) {
                if (head.isTitleTransparent()) {
                    contentLayout.setPadding(0, thisActivity.isStatusBarTintEnable() ? UnStatusBarTintUtil.getStatusBarHeight(thisActivity) : 0, 0, 0);
                } else {
                    contentLayout.setPadding(0, 0, 0, 0);
                }
            } else if (headEntity.nameType == 2) {
                contentLayout.setPadding(0, thisActivity.isStatusBarTintEnable() ? UnStatusBarTintUtil.getStatusBarHeight(thisActivity) : 0, 0, 0);
            } else {
                contentLayout.setPadding(0, (thisActivity.isStatusBarTintEnable() ? UnStatusBarTintUtil.getStatusBarHeight(thisActivity) : 0) + DensityUtils.dip2px(49), 0, 0);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        if (contentLayout != null) {
            contentLayout.onRefreshComplete();
        }
    }

    @Override
    public void setFooterState(int state) {
        if (footer != null) {
            footer.setFooterState(state);
        }
    }

    /**
     * Replaces the whole list with one synthetic "ttt_exception" floor on a white background; its
     * height equals the content's inner height so it fills the visible area.
     */
    @Override
    public void showExceptionFloor(String advertFuncId) {
        setBackgroundColor("#ffffff");
        List<FloorEntity> list = new ArrayList<>();
        FloorEntity e = new FloorEntity();
        e.template = "ttt_exception";
        e.p_templateAndStyleId = "ttt_exception";
        e.advertFuncId = advertFuncId;
        e.height = contentLayout.getInnerHeight();
        list.add(0, e);
        // Passes true in the slot that setFloorList fills with the inverse of hasNextPage.
        contentLayout.setFloorList(list, true);
    }

    /**
     * A null or empty list is ignored, so the floors already shown stay in place. Otherwise the
     * list replaces the content, the footer is updated, and the RN manager, if one exists, is
     * given to the engine.
     */
    @Override
    public void setFloorList(List<?> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // The cast is unchecked; the presenter must supply FloorEntity elements.
        contentLayout.setFloorList((List<FloorEntity>) data, !((BabelModulePresenter)getPresenter()).hasNextPage());
        updateFooter();
        if(rnManager != null) {
            babelEngine.setRNManager(rnManager);
        }

        refreshForVideoFloor((List<FloorEntity>)data, true);
    }

    /**
     * 视频楼层逻辑
     */
    private void refreshForVideoFloor(List<FloorEntity> data, boolean hasRefresh) {
        if(data != null && !data.isEmpty()) {
            //检测视频楼层,有的话实例化下拉刷新逻辑
            for (FloorEntity floorEntity : data) {
                if ("video_0".equals(floorEntity.p_templateAndStyleId)) {
                    updateRefreshHelper(hasRefresh);
                    break;
                }
            }
        }
    }

    /**
     * Appended pages go straight to the engine with no empty check, and hasRefresh is false, so
     * appending can create the video refresh helper but never triggers a refresh.
     */
    @Override
    public void appendFloorList(List<?> data, boolean isOnCreated,boolean fromCache) {
        babelEngine.appendFloors((List<FloorEntity>)data, isOnCreated,fromCache, !((BabelModulePresenter)getPresenter()).hasNextPage());
        updateFooter();

        refreshForVideoFloor((List<FloorEntity>)data, false);
    }

    /**
     * Styles the footer only when the last floor is one of the three infinite-list templates and
     * the footer is a BabelFooterView: it sets the presenter's end text, the floor's background
     * colour when sameColor is 1 (otherwise an empty colour), and a maximum height.
     */
    void updateFooter() {
        if (babelEngine.hasLastFloor) {
            FloorEntity lastFloor = babelEngine.getLastFloor();
            if (("shangpin_wuxianxiala".equals(lastFloor.template) || "staggered_waterfall_flow".equals(lastFloor.template) || "shangpin_wuxianxiala_flexible".equals(lastFloor.template)) &&
                    footer instanceof BabelFooterView) {
                ((BabelFooterView) footer).setEndText(((BabelModulePresenter)getPresenter()).getEndText());
                ((BabelFooterView) footer).setBgColor(lastFloor.sameColor == 1 ? lastFloor.backgroundColor : "");
                // Falls back to the screen height when the content has not been measured yet
                // (inner height 0 or less).
                int contentHeight = contentLayout.getInnerHeight();
                if (contentHeight <= 0) {
                    contentHeight = DensityUtils.getScreenHeight();
                }

                // Subtracts DensityUtils.scaleSize(96) when the last floor shows a tab; for
                // example, a 1800px content area becomes 1800 minus that scaled 96.
                footer.setMaxHeight(contentHeight - (lastFloor.hasTabFloorShow() ? DensityUtils.scaleSize(96) : 0));
            }
        }
    }

    /**
     * Changes only the pull-to-refresh background, and only once contentLayout exists.
     */
    @Override
    public void setBackgroundColor(String backgroundColor) {
        if (contentLayout != null) {
            contentLayout.setRefreshBackgroundColor(backgroundColor);
        }
    }

    /**
     * The refresh layout is hidden on every call, but the category view is built and added only
     * the first time.
     */
    @Override
    public void showCategoryFloor(FloorEntity floorEntity) {
        if (contentLayout != null) {
            contentLayout.hideRefreshLayout();
        }
        if (categoryView == null) {
            categoryView = new BabelCategoryLeftRight(thisActivity);
            categoryView.init(thisActivity, floorEntity);
            contentLayout.addView(categoryView);
        }
    }

    /**
     * Switches the page to pager mode once: the head and every child of root are removed and a
     * PagerSlidingView takes their place. The JSON is passed to the pager only when the default
     * tab's jump has des "babel". For example, with three navigations and defaultTab 3 the index
     * check fails, babelMode stays false and null is passed.
     */
    @Override
    public void showPagerView(BabelHeadEntity head, TabConfigEntity tab, List<NavigationEntity> navigations, int defaultTab, JDJSONObject jsonObject) {
        if (pagerView == null) {
            boolean babelMode = false;
            if (navigations != null && defaultTab < navigations.size()) {
                JumpEntity jump = navigations.get(defaultTab).jump;
                babelMode = jump != null && "babel".equals(jump.des);
            }

            // removeHead runs first so its padding reset acts on contentLayout before root loses
            // its children.
            removeHead();
            ((ViewGroup)root).removeAllViews();
            pagerView = new PagerSlidingView(thisActivity, getChildFragmentManager());
            ((ViewGroup)root).addView(pagerView);
            if (babelMode) {
                pagerView.bind(head, tab, navigations, getArguments(), jsonObject, defaultTab,  ((BabelModulePresenter)getPresenter()).getBabelId());
            } else {
                pagerView.bind(head, tab, navigations, getArguments(), null, defaultTab,  ((BabelModulePresenter)getPresenter()).getBabelId());
            }
        }
    }

    /**
     * A null entity or an empty picture url hides the icon if it exists. Otherwise the icon is
     * created once (scaleSize(120) square, right edge, vertically centred), shown and bound.
     */
    @Override
    public void updateDragFloat(BabelFloatEntity floatEntity) {
        if(floatEntity == null || TextUtils.isEmpty(floatEntity.pictureUrl)) {
            if(dragFloatIcon != null) {
                dragFloatIcon.setVisibility(View.GONE);
            }
            return;
        }

        if(dragFloatIcon == null) {
            dragFloatIcon = new BabelDragFloatIcon(thisActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.scaleSize(120), DensityUtils.scaleSize(120));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            dragFloatIcon.setLayoutParams(params);
            dragFloatIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            dragFloatIcon.setClickable(true);
            floatContainer.addView(dragFloatIcon);
        }

        dragFloatIcon.setVisibility(View.VISIBLE);
        dragFloatIcon.bindEntity(floatEntity);
        // For style "6", each call adds one to both the total and the daily show count kept by
        // FloatShowRecorder, so every update counts as one more display.
        if("6".equals(floatEntity.styleId)) {
            FloatShowRecorder.save(floatEntity, FloatShowRecorder.getTotalCount(floatEntity) + 1, FloatShowRecorder.getDailyCount(floatEntity) + 1);
        }
    }

    /**
     * A null entity hides an existing banner; otherwise the banner is created once, pinned to the
     * bottom at full width, and updated with the entity.
     */
    @Override
    public void updateFloatBanner(BabelFloatEntity floatEntity) {
        if(floatEntity == null) {
            if(floatBanner != null) {
                floatBanner.setVisibility(View.GONE);
            }
            return;
        }

        if(floatBanner == null) {
            floatBanner = new BabelFloatBanner(thisActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            floatBanner.setLayoutParams(params);
            floatContainer.addView(floatBanner);
        }

        floatBanner.setVisibility(View.VISIBLE);
        floatBanner.update(floatEntity);
    }

    /**
     * Reuses the nav view when the container's first child already is one; otherwise the container
     * is cleared and a new nav is added. A null entity clears the container and lets it wrap its
     * now empty content.
     */
    @Override
    public void updateBottomNav(BabelFloatEntity floatEntity) {
        if(floatEntity != null) {
            BabelBottomNavView navView;
            if(bottomFloatContainer.getChildCount() <= 0 || !(bottomFloatContainer.getChildAt(0) instanceof BabelBottomNavView)) {
                bottomFloatContainer.removeAllViews();
                navView = new BabelBottomNavView(thisActivity);
                bottomFloatContainer.addView(navView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // The height is dip2px(49) plus 6 raw pixels, not 6dp.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(49) + 6);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                bottomFloatContainer.setLayoutParams(layoutParams);
            } else {
                navView = (BabelBottomNavView)bottomFloatContainer.getChildAt(0);
            }

            navView.setNavBackground(floatEntity.bgColor);
            navView.setPageInfo(floatEntity.getMtaActivityId(), floatEntity.getPageId());
            // Each call passes the current tab list, index, style and horizontal reservation, with
            // a listener bound to this fragment and this nav view.
            navView.addFloatTab(floatEntity.tabList, floatEntity.tabIndex, floatEntity.tabNavStyle, floatEntity.horizontalPositionReservation, new BottomNavTabListener(this, navView));
        } else {
            bottomFloatContainer.removeAllViews();

            RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams)bottomFloatContainer.getLayoutParams();
            emptyParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            bottomFloatContainer.setLayoutParams(emptyParams);
        }
    }

    /**
     * Skips the engine when the map is null or empty.
     */
    @Override
    public void updateFloorData(Map<String, FloorData> floorDataMap, UserDataEntity userDataEntity) {
        if(babelEngine != null && floorDataMap != null && floorDataMap.size() > 0) {
            babelEngine.updateFloorData(floorDataMap, userDataEntity);
        }
    }

    /**
     * Scrolls to the floor with the given id. If it is not loaded yet and more pages exist, the
     * presenter stores the target id and loads the next page instead. An empty id does nothing.
     */
    @Override
    public void scrollToFloor(String floorId, int position) {
        if(babelEngine != null) {
            if (!TextUtils.isEmpty(floorId)) {
                int index = babelEngine.indexOfFloor(floorId);
                // When the floor is missing and no next page exists, the else branch still runs
                // and passes the negative index on.
                if (index < 0 && ((BabelModulePresenter) getPresenter()).hasNextPage()) {
                    ((BabelModulePresenter) getPresenter()).setTargetFloorId(floorId);
                    ((BabelModulePresenter) getPresenter()).getNextPageData();
                } else {
                    // A position of 0 or less is replaced by the background-floor offset; for
                    // example, 0 becomes BACKGROUND_FLOOR_OFFSET when a background floor exists,
                    // otherwise 0.
                    int positionSilde = position > 0 ? position : getInitialScrollPosition();
                    contentLayout.scrollToPosition(index, positionSilde, true, getContentTopPadding());
                }
            }
        }
    }

    /**
     * 有背景楼层时滚动需要额外偏移
     * @return 偏移量
     */
    public int getInitialScrollPosition() {
        if(babelEngine.hasBackgroundFloor()) {
            return BabelColorUtils.Dimens.BACKGROUND_FLOOR_OFFSET;
        } else {
            return 0;
        }
    }

    /**
     * Posts module_scroll_to_top with the babel id after scrolling, so listeners keyed to this
     * page can react; the back-to-top button calls this.
     */
    @Override
    public void scrollToTop() {
        contentLayout.scrollToTop();
        EventBus.getDefault().post(new ExpoEvent("module_scroll_to_top", ((BabelModulePresenter) getPresenter()).getBabelId()));
    }

    /**
     * The presenter's progress calls have no visible effect on this page.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Hides the content's loading view once contentLayout exists.
     */
    @Override
    public void resetLoadState() {
        if(contentLayout != null) {
            contentLayout.hideLoadingView();
        }
    }

    /**
     * entity must be non-null here, because its img is read before handleWifiXView's own null
     * check.
     */
    @Override
    public void updateWebView(WebViewEntity entity) {
        if (contentLayout != null) {
            contentLayout.setLoadingText(entity.img);
            handleWifiXView(entity);
        }
    }

    /**
     * 处理WIFI下的xView消息
     */
    private void handleWifiXView(WebViewEntity entity) {
        if (!NetUtils.isWifi() || entity == null) {
            xViewNoAutoDisplay = false;
            return;
        }

        if (xView == null || (!xViewDismissed && !xView.isXViewShow()) || xView.getTag(com.weltetia.app.pay.R.id.image_last_url) == null
                || !entity.getUrl().equals(xView.getTag(com.weltetia.app.pay.R.id.image_last_url))) {
            showXView(entity);
        }
    }

    /**
     * 展示xView
     */
    final void showXView(WebViewEntity entity) {
        if (entity == null) {
            return;
        }
        if(entity.configData != null && entity.configData.closeBtn != null) {
            showXViewWithClose(entity.getXViewEntity(), entity.getSrv(), entity.configData.closeBtn.closePicUrl, entity.configData.closeBtn.x, entity.configData.closeBtn.y);
        } else {
            showXViewWithClose(entity.getXViewEntity(), entity.getSrv(), "", -1f, -1f);
        }
    }

    /**
     * 展示带自定义关闭按钮的xView
     */
    public void showXViewWithClose(XViewEntity entity, String srv, String closeUrl, float closeX, float closeY) {
        View contentView = ((ViewGroup)thisActivity.findViewById(android.R.id.content)).getChildAt(0);
        if (contentView instanceof ViewGroup) {
            if (xView == null) {
                xViewListener = new AutoXViewListener(this);
                xView = XViewHelper.createXView(thisActivity, (ViewGroup)contentView, BabelActivity.class.getSimpleName(), entity, xViewListener);
            } else {
                xView.configXView((ViewGroup)contentView, entity, xViewListener);
            }
            // The srv value is given to whichever listener is current.
            if (xViewListener != null) {
                xViewListener.setSrv(srv);
            }
            xViewDismissed = false;
            xViewFlagN = false;
            xViewNoAutoDisplay = !entity.needAutoDisplay;
            if (xView != null) {
                // The stored url is what handleWifiXView later compares with the next entity's
                // url.
                xView.setTag(com.weltetia.app.pay.R.id.image_last_url, entity.url);

                xView.autoShowXView();
                // Both coordinates must be 0 or more for the custom close button to be configured;
                // the -1 defaults skip it.
                if(closeX >= 0 && closeY >= 0) {//配置了自定义关闭按钮的位置
                    xView.configCloseButton(closeUrl, closeX, closeY);
                }
            }
        }
    }

    /**
     * 按模块展示xView
     */
    public void showXViewForModule(XViewEntity entity, String srv, final String moduleId) {
        View contentView = ((ViewGroup)thisActivity.findViewById(android.R.id.content)).getChildAt(0);
        if (contentView instanceof ViewGroup) {
            xViewListener = new ModuleXViewListener(this);
            if (xViewListener != null) {
                xViewListener.setModuleId(moduleId);
            }
            if (xView == null) {
                xView = XViewHelper.createXView(thisActivity, (ViewGroup)contentView, BabelActivity.class.getSimpleName(), entity, xViewListener);
            } else {
                xView.configXView((ViewGroup)contentView, entity, xViewListener);
            }

            if(xView != null) {
                xView.autoShowXView();
            }
        }
    }

    /**
     * Scrolls the list to the top after a delay.
     */
    @Override
    public void setRefreshing() {
        if (contentLayout != null) {
            contentLayout.scrollToTopDelayed();
        }
    }

    /**
     * 接受处理EventBus事件
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.getMessage() != null && event.getMessage().equals(((BabelModulePresenter) getPresenter()).getBabelId())) {
            if (event instanceof ExpoEvent) {
                switch (event.getType()) {
                    case "tapXView":
                        // Reads the jump params as JSON: "xViewUrl" is the url, an "isPassThrough"
                        // other than "1" makes the view intercept touches, and "needLogin"
                        // defaults to "1". For example,
                        // {"xViewUrl":"u","needLogin":"0","moduleId":"m"} shows an intercepting
                        // xView for module m straight away.
                        Object tapValue = ((ExpoEvent) event).getData();
                        if (tapValue != null && tapValue instanceof JumpEntity) {
                            JumpEntity jumpEntity = (JumpEntity) tapValue;
                            if (!TextUtils.isEmpty(jumpEntity.params)) {
                                JSONObject jsonObject = null;
                                try {
                                    // Params that fail to parse are only logged, and no xView is
                                    // shown.
                                    jsonObject = new JSONObject(jumpEntity.params);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    XViewEntity viewEntity = new XViewEntity();
                                    viewEntity.url = jsonObject.optString("xViewUrl");
                                    String isPassThrough = jsonObject.optString("isPassThrough");
                                    viewEntity.isIntercepted = !"1".equals(isPassThrough);
                                    String needLogin = jsonObject.optString("needLogin", "1");
                                    boolean loginFlag = "1".equals(needLogin);
                                    final String moduleId = jsonObject.optString("moduleId");
                                    if (loginFlag) {
                                        // The runnable shows the module xView after the login
                                        // helper has handled the login step.
                                        LoginUserHelper.getInstance().executeLoginRunnable(thisActivity, new XViewLoginRunnable(this,viewEntity,jumpEntity,moduleId));
                                    } else {
                                        showXViewForModule(viewEntity, jumpEntity.getSrv(), moduleId);
                                    }
                                }
                            }
                        }
                        break;
                    case "scroll_to_position":
                        //处理某个子频道需要滑动的相关信息
                        if (contentLayout != null) {
                            // Scrolls to an explicit position and offset, passing false where
                            // scrollToFloor passes true, with the same top padding as
                            // scrollToFloor.
                            contentLayout.scrollToPosition(((ExpoEvent) event).getPosition(), ((ExpoEvent) event).getOffset(), false, getContentTopPadding());
                        }
                        break;
                    case "babel_module_scroll_to_moduleid_floor":
                        // The event data must be a String floor id; the offset goes through
                        // scrollToFloor's rule that values of 0 or less become the default offset.
                        scrollToFloor((String) ((ExpoEvent) event).getData(), ((ExpoEvent) event).getOffset());
                        break;
                    case "check_tab":
                        if (babelEngine != null) {
                            // Passes the data as a String with the extra and position to the
                            // engine's checkTab.
                            babelEngine.checkTab((String)((ExpoEvent) event).getData(), ((ExpoEvent) event).getExtra(), ((ExpoEvent) event).getPosition());
                        }
                        break;
                    case "babel_module_adapter_notify":
                        if(babelEngine != null) {
                            // Forces the engine to re-render all floors.
                            babelEngine.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Computes the top inset used when scrolling. Without a head it is immersiveHeight; with an
     * immersive head it is 49dp plus the status bar height when tint is on and the title is
     * opaque; with a non-immersive head it is 0. For example, tint on, an opaque title and a 72px
     * status bar give 72 plus dip2px(49).
     */
    public int getContentTopPadding() {
        int paddingTop = 0;
        if (head == null) {
            paddingTop = immersiveHeight;
        } else {
            if (head.isImmersive()) {
                if (thisActivity.isStatusBarTintEnable()
                        && !head.isTitleTransparent()) {
                    paddingTop = UnStatusBarTintUtil
                            .getStatusBarHeight(thisActivity);
                }
                paddingTop += DensityUtils.dip2px(49);
            }
        }
        return paddingTop;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity() != null) {
                View currentFocusView = getActivity().getCurrentFocus();
                if (currentFocusView != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(),
                            0);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Creates the RN manager on first use, ties it to this fragment's lifecycle and sets its load
     * listener; every call then loads the entity for the presenter's data activity id.
     */
    @Override
    public void loadRNFloor(BabelRNEntity entity, String act_id) {
        if (rnManager == null) {
            rnManager = new BabelRNManager();
            getLifecycle().addObserver(rnManager);
            rnManager.setLoadListener(new RNFloorListener(this));
        }

        rnManager.load(thisActivity, entity, ((BabelModulePresenter) getPresenter()).getDataActivityId());
    }
}
