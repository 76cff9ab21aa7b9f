/*
 * Shows a pull-to-refresh list of shop activity posts for whichever host activity it is attached
 * to: followed shops, a shop collection, or posts the user has praised. onAttach stores the host
 * and registers a listener and callback with it, and onDetach calls the host's destroy. The host
 * type and the arguments read in onCreateView decide, in loadData, which server function, extra
 * parameters and starting page a new DynamicListLoader uses. Loading starts at view creation for
 * the collection and praise hosts, and on first display for the followed-shop host. The login
 * prompt, the empty and network-error views, the top update tip and the seckill countdown driven
 * by message 11 on mHandler all use the view fields set in onViewCreated.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ranking.fragment.RankingBaseFragment;
import com.weltetia.common.sample.jshop.JShopDynamicSetActivity;
import com.weltetia.common.sample.jshop.JShopLabelActivity;
import com.weltetia.common.sample.jshop.JShopPraiseDynamicActivity;
import com.weltetia.common.sample.jshop.JshopDynaFragmentActivity;
import com.weltetia.common.sample.jshop.JShopNextPageLoader;
import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.utils.DynamicDataHelper;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.sample.jshop.utils.DynamicParamsParser;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.utils.JShopDynamicUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "关注的店铺" / "店铺合集" / "我赞过的动态"，都是这个Fragment
 *
 */
public class JShopDynamicFragment extends RankingBaseFragment {

    //首页跳转时，标记参数
    String dynamicParams;
    DynamicParamsParser extraHelper;
    /**
     * Its refreshable view is stored in mListView, which loadData hands to the loader and
     * updateSeckillViews walks.
     */
    PullToRefreshListView pullRefreshList;// 列表控件
    /**
     * Starts hidden and is only shown, with the slide animation, by showUpdateTip.
     */
    TextView numberTipView;//刷新提示信息
    ListView mListView;//动态列表
    ImageView homeToTopButton;// 回到顶部按钮

    /**
     * Inflated in onViewCreated and passed to each DynamicListLoader that loadData creates.
     */
    private LinearLayout loadingLayout;// 加载时显示的loading动画
    public String source = "";
    /**
     * Set only in onAttach, and only when the host is a MyActivity; every branch on the host type
     * compares this field.
     */
    MyActivity mActivity;
    String mFrom = "";
    private String activityIds;
    long lastClickTime = 0;
    /**
     * Created on first use by showNetErrorView or showEmptyView around the original mNoDataView,
     * then reused by both.
     */
    private ErrorViewController emptyStateHelper = null;//空页面帮助类
    /**
     * Replaced by the view that the error controller returns each time the network-error or empty
     * view is shown.
     */
    View mNoDataView;// 异常或无数据时显示的页面

    private boolean pendingFirstLoad = true;
    boolean loadRequested = false;//是否已发起过数据加载
    /**
     * Rebuilt on every loadData call, so paging and the product list start over with each load.
     */
    JShopNextPageLoader productLoader;// "店铺动态"、"店铺合集"、"赞过的动态"列表，都用这个类
    private int tabType = -1;
    private String tabId = "";
    String tabName = "";
    private int mPosition = -1;// Fragment所在的位置
    boolean hasShownTip = false;
    private boolean isFirstLoad = true;// 标记是否是第一次显示
    /**
     * Guards updateLoginState so that the first login seen after the view exists triggers exactly
     * one loadData.
     */
    boolean loginShown = false;// 标记是否已在登录状态下加载过数据
    /**
     * When true, loadData keeps the list visible while reloading, and refreshIfNeeded fires one
     * pull-refresh and then clears it.
     */
    boolean isRefresh = false;// 标记是否需要刷新
    boolean isPaused = false;
    boolean canRefresh = true;
    boolean isDetached = false; //判断此Fragment的onDetach()是否被调用过
    LinearLayout loginLayout;// 未登录提示
    private Button loginButton;//登录
    long lastRefreshTime = 0;
    long lastStartTime = 0;
    
    DynamicDataHelper dataHelper;
    boolean totalCountReported = false;// 是否已上报动态总数
    int totalCount = 0;
    FavHelper shopFollowHelper;// 关注店铺
    
    /**
     * Carries message 11, the seckill countdown tick, which refreshSecKillState schedules and
     * onDestroy removes.
     */
    Handler mHandler = new DynamicHandler(this);
    /**
     * Registered with the host in onAttach.
     */
    private ActivityListener activityListener=new ActivityListenerAdapter(this);
    boolean hasPendingRequest=false;
    /**
     * Registered with the host through addCouponCallback in onAttach.
     */
    private ActivityCallback activityCallback = new ActivityCallbackAdapter(this);
    /**
     * Kept across view recreation so onCreateView inflates the layout only once and later returns
     * the same view.
     */
    private View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is already set here, because onAttach runs before onCreate in the fragment
        // lifecycle.
        mActivity.setSubRootView(null);
        setIsUseBasePV(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查登录状态是否发生了变化
        updateLoginState();
    }


    //退出页面时移除秒杀刷新消息
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the one-second seckill updates from running after the
        // fragment is destroyed.
        if (mHandler != null && mHandler.hasMessages(11)) {
            mHandler.removeMessages(11);
        }
    }

    // [PV上报]
    @Override
    public void reportPagePv(Context context) {
        // shop_id is supplied by the base class.
        JDMtaUtils.sendPagePv(context, this, getPageParam(), "ShopDynamicState_Main", shop_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("###########" ,"  ===  onCreateViews  ===  ");
        // 获得上一个页面传过来的数据
        Bundle intentBundle;
        // With arguments, an empty or missing "from" becomes "首页"; with no arguments, the check
        // below sets "其它" instead.
        if (null != (intentBundle = getArguments())) {
            mFrom = intentBundle.getString("from", "");
            if (TextUtils.isEmpty(mFrom)) {
                mFrom = "首页";
            }
            activityIds = intentBundle.getString("activityIds");
            dynamicParams = JShopDynamicUtils.getDynamicParams(intentBundle);
            tabType = intentBundle.getInt("tabType", -1);
            tabId = intentBundle.getString("tabId");
            tabName = intentBundle.getString("tabName");
            mPosition = intentBundle.getInt("position", -1);
            Log.d("JShopDynamicFragment","  On Create ,  mParams  ==  : " + dynamicParams);
        }
        if (TextUtils.isEmpty(mFrom)) {
            mFrom = "其它";
        }
        //第一次视图创建
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_dynamic_fragment, null);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        Log.d("###########" ,"  ===  onViewCreated  ===  ");
        super.onViewCreated(contentView, savedInstanceState);
        pullRefreshList = (PullToRefreshListView) contentView
                .findViewById(R.id.jshop_dynamic_listview);

        mListView = pullRefreshList.getRefreshableView();

        pullRefreshList.setOnRefreshListener(new DynamicRefreshListener(this));
        pullRefreshList.setShowIndicator(false);

        numberTipView = (TextView) contentView
                .findViewById(R.id.jshop_dynamic_number_tip);
        numberTipView.setVisibility(View.GONE);

        // 获取 loadingLayout
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loadingLayout.setGravity(Gravity.CENTER);

        loginLayout = (LinearLayout) contentView.findViewById(R.id.login_layout);
        loginButton = (Button) contentView.findViewById(R.id.login_btn);

        // 添加回顶按钮
        homeToTopButton = (ImageView) contentView.findViewById(R.id.home_to_top);
        // 回顶按钮默认隐藏
        homeToTopButton.setVisibility(View.GONE);
        // 回顶按钮监听器
        homeToTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        mNoDataView = contentView.findViewById(R.id.jshop_error_view);
        mNoDataView.setVisibility(View.GONE);
        // Only shows or hides the login prompt; the list still loads for the collection and praise
        // hosts even when logged out.
        if (LoginUserBase.hasLogin()) {
            loginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
        loginButton.setOnClickListener(new LoginClickListener(this));
        // Marking loginShown here keeps the onResume that follows from calling loadData a second
        // time.
        if (LoginUserBase.hasLogin()) {
            loginShown = true;
        }
        // The followed-shop host is left out here; its first load comes from onPageFirstShow
        // instead.
        if (mActivity instanceof JShopDynamicSetActivity
                || mActivity instanceof JShopPraiseDynamicActivity) {
            loadData("");
        }
    }

    // 首次显示时，延迟50ms执行
    @Override
    protected void onPageFirstShow() {
        // isFirstLoad makes this run once, and the 50 ms post only applies when the host is
        // JshopDynaFragmentActivity.
        if (isFirstLoad) {
            isFirstLoad = false;

            if (mActivity instanceof JshopDynaFragmentActivity) {
                post(new ProductLoadCallback(this),50);
            }

        }
    }


    /**
     * 根据登录状态更新登录提示，首次检测到已登录时加载数据
     */
    public void updateLoginState() {
        // Does nothing before onViewCreated has found loginLayout.
        if(loginLayout != null){
            if(LoginUserBase.hasLogin()){
                loginLayout.setVisibility(View.GONE);
                if (!loginShown) {
                    loginShown = true;
                    Log.d("JShopDynamicFragment"," dynamic getDynamic , showLoginLayout");
                    loadData("");
                }
            } else{
                loginLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 加载数据
     *
     * @param params 未使用
     */
    final void loadData(String params) {
        // The list is hidden during a normal load and kept visible only when isRefresh is set, so
        // a pull-to-refresh doesn't blank the screen.
        loadRequested = true;
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (pullRefreshList != null) {
            pullRefreshList.setVisibility(View.GONE);
        }
        if (isRefresh && pullRefreshList != null) {
            pullRefreshList.setVisibility(View.VISIBLE);
        }

        JSONObject extras = new JSONObject();
        try {
            // Only the fragment at position 0 of the followed-shop host forwards the home-page
            // params; the other positions send just page 1.
            if (mActivity instanceof JshopDynaFragmentActivity) {
                // 关注的店铺动态
                extras.put("page", 1);
                if (mPosition == 0&&!TextUtils.isEmpty(dynamicParams)) {
                    // 来自首页的标记参数
                    extras.put("params", dynamicParams);
                }
            } else if (mActivity instanceof JShopDynamicSetActivity) {
                // 合集id或ids
                extras.put("activityIds", activityIds);
            } else if (mActivity instanceof JShopPraiseDynamicActivity){
                // 赞过的动态
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The default applies to the followed-shop host and to any host not checked below, such as
        // JShopLabelActivity.
        String functionId = "getFlwAndRcmdShopActivityPage";// 关注的店铺动态接口
        if (mActivity instanceof JShopDynamicSetActivity) {
            functionId = "getActivitySetPage";
        }else if (mActivity instanceof JShopPraiseDynamicActivity){
            functionId = "myPraises";
        }
        productLoader = new DynamicListLoader(this, mActivity, mListView,
                loadingLayout, functionId, extras);
        productLoader.setHost(Configuration.getJshopHost());
        productLoader.setNeedNoDateView(false);
        productLoader.setHttpNotifyUser(false);
        productLoader.setPageNumParamKey("page");
        productLoader.setPageSizeParamKey("pageSize");
        // Page numbers go out under the key "page" and sizes under "pageSize", 20 items per
        // request.
        productLoader.setPageSize(20);
        // The collection host starts from page 3; every other host starts from page 1.
        if (mActivity instanceof JshopDynaFragmentActivity || mActivity instanceof JShopPraiseDynamicActivity) {
            productLoader.setCurrentPage(1);
        } else if (mActivity instanceof JShopDynamicSetActivity) {
            // 店铺合集
            productLoader.setCurrentPage(3);
        }
        mActivity.setSubRootView(null);
        // Each loadData call builds a fresh loader, so this always restarts from its configured
        // first page.
        productLoader.showPageOne(true);
    }


    /**
     * 有更新信息时，顶部弹出提示
     *
     * @param jsonObjectProxy
     */
    final void handleUpdateInfo(JSONObjectProxy jsonObjectProxy) {
        String updateTip = jsonObjectProxy.optString("updateInfo");
        // An empty or missing updateInfo shows nothing; otherwise the current time is saved under
        // "jshop_time_stamp" before the tip animates.
        if (!TextUtils.isEmpty(updateTip)) {
            numberTipView.setText(updateTip);
            CommonUtil.putLongToPreference("jshop_time_stamp", System.currentTimeMillis());
            showUpdateTip();
        }
    }

    //商品详情入口
    void openProduct(ShopDynamicInfo.ShopActivity.ProductItem product) {
        // Long.parseLong throws NumberFormatException if wareId is not a plain decimal number.
        com.weltetia.app.mall.utils.ProductNavigator.startProductDetail(mActivity, Long.parseLong(product.wareId), "", null);
    }

    /**
     * 打开店铺首页
     * @param shopEntity
     */
    void openShop(ShopDynamicInfo shopEntity) {
        // A null entity is ignored; otherwise the ids are sent as strings inside a "brand.json"
        // JSON string with a shop-dynamic source.
        if (shopEntity != null) {
            JSONObject brand = new JSONObject();
            try {
                brand.put("shopId", shopEntity.shopId + "");
                brand.put("venderId", shopEntity.venderId + "");
                brand.put("shopname", shopEntity.shopName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("brand.json", brand.toString());
            bundle.putSerializable("source", new SourceEntity("shopDynamic", "店铺动态"));
            DeepLinkJShopHomeHelper.gotoJShopHome(mActivity, bundle);
        }
    }

    /**
     * 展示刷新提示
     */
    private void showUpdateTip() {
        // The tip slides down from one height above its place over 600 ms, stays put for 1500 ms
        // and slides back up over 600 ms, 2700 ms in all.
        int height = numberTipView.getMeasuredHeight();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(numberTipView, "translationY", -height, 0).setDuration(600);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(numberTipView, "translationY", 0, 0).setDuration(1500);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(numberTipView, "translationY", 0, -height).setDuration(600);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim1, anim2, anim3);
        set.addListener(new UpdateAnimatorListener(this));
        set.start();
        // Made visible right after start so the first frame is already offset above its place;
        // hiding it afterwards is left to the listener.
        numberTipView.setVisibility(View.VISIBLE);
    }

    //隐藏刷新提示
    public void hideUpdateTip() {
        if (numberTipView != null) {
            numberTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 触发下拉刷新
     */
    public void refreshIfNeeded() {
        // Posts only one refresh for each time isRefresh is set, since the flag is cleared right
        // after posting.
        if (pullRefreshList != null && isRefresh) {
            post(new RefreshRunnable(new RefreshAnimationListener(this)));
            isRefresh = false;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returning false leaves every key event, including Back, to the host.
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isDetached = false;
        // Hosts that aren't MyActivity leave mActivity unchanged; the four known host types get
        // the same listener and callback.
        if (activity instanceof MyActivity) {
            mActivity = (MyActivity)activity;
            if (mActivity != null && mActivity instanceof JshopDynaFragmentActivity) {
                ((JshopDynaFragmentActivity)mActivity).addListener(activityListener);
                ((JshopDynaFragmentActivity)mActivity).addCouponCallback(activityCallback);
            }else if(mActivity instanceof JShopDynamicSetActivity){
                ((JShopDynamicSetActivity)mActivity).addListener(activityListener);
                ((JShopDynamicSetActivity)mActivity).addCouponCallback(activityCallback);
            }else if(mActivity instanceof JShopLabelActivity){
                ((JShopLabelActivity)mActivity).addListener(activityListener);
                ((JShopLabelActivity)mActivity).addCouponCallback(activityCallback);
            }else if(mActivity instanceof JShopPraiseDynamicActivity){
                ((JShopPraiseDynamicActivity)mActivity).addListener(activityListener);
                ((JShopPraiseDynamicActivity)mActivity).addCouponCallback(activityCallback);
            }
        }
    }

    @Override
    public void onDetach() {
        // The host's destroy is called whenever this fragment detaches, for all four host types.
        isDetached = true;
        if (mActivity != null && mActivity instanceof JshopDynaFragmentActivity) {
            ((JshopDynaFragmentActivity)mActivity).destroy();
        } else if(mActivity instanceof JShopDynamicSetActivity){
            ((JShopDynamicSetActivity)mActivity).destroy();
        } else if(mActivity instanceof JShopLabelActivity){
            ((JShopLabelActivity)mActivity).destroy();
        } else if(mActivity instanceof JShopPraiseDynamicActivity){
            ((JShopPraiseDynamicActivity)mActivity).destroy();
        }
        super.onDetach();
    }


    //网络异常界面处理
    public void showNetErrorView() {
        if (emptyStateHelper == null) {
            emptyStateHelper = new ErrorViewController(mActivity, (LinearLayout) mNoDataView);
        }
        // The returned tip view replaces mNoDataView, so later show and hide calls act on it; its
        // click goes to retryListener.
        mNoDataView = emptyStateHelper.createTipView(retryListener);
        emptyStateHelper.setTipText(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check),"");
        emptyStateHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    //空页面界面处理
    public void showEmptyView() {
        if(emptyStateHelper == null) {
            emptyStateHelper = new ErrorViewController(mActivity, (LinearLayout)mNoDataView);
        }

        // The tip wording and button text depend on the host type, and the button click goes to
        // goToHomeListener.
        mNoDataView = emptyStateHelper.createTipView(goToHomeListener);
        if (mActivity instanceof JShopPraiseDynamicActivity) {
            emptyStateHelper.setTipText("那个.....你还没有赞过的动态呃", "", "");
            emptyStateHelper.setButtonText("去首页赞一个>>");
        }else if(mActivity instanceof JshopDynaFragmentActivity){
            emptyStateHelper.setTipText("暂无内容", "", "");
            emptyStateHelper.setButtonText("去头条看看");
        }else {
            emptyStateHelper.setTipText("暂无内容","","");
            emptyStateHelper.setButtonText("去其它地方看看吧");
        }
        emptyStateHelper.setTipIcon(com.weltetia.common.R.drawable.y_04);
        mNoDataView.setVisibility(View.VISIBLE);

    }

    /**
     * TAB 名称
     * @return
     */
    final String getDisplayTabName() {
        // The collection and praise hosts use fixed names; all other hosts use the tabName
        // argument.
        String displayName = tabName;
        if (mActivity instanceof JShopDynamicSetActivity) {
            displayName = "合集";
        }
        else if(mActivity instanceof JShopPraiseDynamicActivity){
            displayName ="赞过的动态";
        }
        return displayName;
    }

    /**
     * TAB ID
     * @return
     */
    final String getDefaultTabId() {
        return "0";
    }
    // 网络异常页面的点击监听
    View.OnClickListener retryListener = new ReloadClickListener(this);

    // 空页面的点击监听
    View.OnClickListener goToHomeListener = new FindNewShopsClickListener(this);

    // 更新屏幕中可见条目的秒杀信息
    final void updateSeckillViews() {
        // Nothing is updated before a loader exists or the list view is found.
        if (mListView == null || productLoader == null) {
            return;
        }
        // Only the rows now on screen are checked, from the first to the last visible position.
        int firstIndex = mListView.getFirstVisiblePosition();
        ArrayList<?> productList = productLoader.getAllProductList();
        int lastIndex = mListView.getLastVisiblePosition();
        for (int i = firstIndex; i <= lastIndex; ++i) {
            // List positions are one ahead of product indexes, so position 0 maps to -1 and is
            // skipped, and position 5 reads product 4.
            int index = i - 1;
            if (productList == null) {
                break;
            }
            if (index < 0 || index >= productList.size()) {
                continue;
            }
            // The product list must hold ShopDynamicInfo items here. Any other type throws
            // ClassCastException.
            ShopDynamicInfo shopEntity = (ShopDynamicInfo) productList.get(index);
            if (shopEntity == null || shopEntity.getActivityInfo() == null) {
                continue;
            }
            JSONObject jsonObject = shopEntity.getActivityInfo();

            if (jsonObject == null) {
                continue;
            }
            // Values are in milliseconds, and td is the number of whole days left; a missing key
            // reads as 0.
            long intervalTime = jsonObject.optLong("seckillTime") - jsonObject.optLong("passTime");
            long activityType = jsonObject.optLong("activityType");

            long ts = intervalTime / 1000;
            long tm = intervalTime / 1000 / 60;
            long th = intervalTime / 1000 / 60 / 60;
            long td = intervalTime / 1000 / 60 / 60 / 24;

            // Only activity types 4, 5 and 10 with under one day left are updated: 3,600,000 ms
            // gives td 0 and updates, while 90,000,000 ms gives td 1 and is skipped.
            if (!(activityType == 4 || activityType == 5 || activityType == 10)
                    || (activityType == 4 || activityType == 5 || activityType == 10) && td > 0) {
                continue;
            }
            // Child views are numbered from the first visible row, so position i sits at child
            // index i - firstIndex.
            View curView = mListView.getChildAt(i - firstIndex);
            if (curView == null) {
                continue;
            }

            // When the row has no tag, its seckill views are looked up by id each time.
            SecKillViewHolder holder = (SecKillViewHolder) curView.getTag();

            if (holder == null) {
                holder = new SecKillViewHolder();
                holder.seckillView = (JShopSecKillView) curView.findViewById(R.id.shop_description_seckill);
                holder.descriptionView = (TextView) curView.findViewById(R.id.shop_description);
                holder.rowOne = curView.findViewById(R.id.row_one);
                holder.rowTwo = curView.findViewById(R.id.row_two);
                holder.rowThree = curView.findViewById(R.id.row_three);
            }

            // The seckill info is redrawn only when the description view is missing or not
            // visible.
            if (holder.descriptionView == null || holder.descriptionView.getVisibility() != View.VISIBLE) {
                JShopDynamicUtils.showSeckillInfo(mActivity, jsonObject, holder.seckillView, holder.descriptionView, holder.rowOne, holder.rowTwo, holder.rowThree);
            }
        }
    }

    //刷新秒杀
    final void refreshSecKillState() {
        if (mHandler != null) {
            // Queues the next tick one second from now before updating, so the tick keeps
            // repeating until onDestroy removes message 11.
            mHandler.sendEmptyMessageDelayed(11, 1000);
        }
        // Adjusts the seckill times held by the loader first, so updateSeckillViews reads the new
        // values.
        JShopDynamicUtils.updateSeckillTime(productLoader);
        updateSeckillViews();
    }


    /**
     * Holds views looked up inside one list row; updateSeckillViews fills only the first five
     * fields.
     */
    static class SecKillViewHolder {
        JShopSecKillView seckillView;
        TextView descriptionView;
        View rowOne;
        View rowTwo;
        View rowThree;
        View firstView;
        TextView firstText;
        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
        View secondView;
        LinearLayout contentLayout;
        View thirdView;
        View fourthView;
        TextView secondText;
        TextView thirdText;
        ImageView fourthImage;
        View fifthView;
        View sixthView;
        View seventhView;
        TextView fourthText;
        View eighthView;
        View ninthView;
        ImageView fifthImage;
        TextView fifthText;
        TextView sixthText;
        View mFooter;
        View tenthView;

    }

}
