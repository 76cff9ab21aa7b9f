/*
 * Shows a shop's activity feed as a list, with a collapsible shop header, follow and enter-shop
 * buttons, and seckill countdowns that advance while the page is open. onAttach registers state
 * and result listeners with the host activity. readShopInfo copies the title, logo, source and ids
 * from the arguments. onViewCreated binds the views and calls loadPage, which builds the
 * first-page request and hands it to a ShopDynamicPageLoader bound to the list. onDataLoaded
 * advances the countdowns held in each item's activity JSON, repaints the visible rows and queues
 * a delayed message on mHandler. animateHeaderUp and animateHeaderDown compare getScrollY with
 * collapseThreshold, and isHeaderCollapsed keeps either from replaying.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.ShopConcernEntity;
import com.weltetia.common.sample.jshop.JShopDynamicActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JShopHomeEmbedFragment, whose readShopInfo fills the shopId and vendorId copied here,
 * and whose setPageId, addAttachedView and gotoTop this class calls.
 */
public class JShopIndependentDynamicFragment extends JShopHomeEmbedFragment {
    boolean isFirstLoad = true;
    long lastScrollTime;
    long lastClickTime;
    private String fromSource;

    private TextView tipSubText;// 提示语第二行
    private Button tipButton;// 提示语_按钮

    private LinearLayout headerLayout;// listview头部
    private TextView headerTipText;// listview头部提示
    private LinearLayout loadingLayout;// 加载中layout
    private TextView tipTitleText;// 提示语第一行

    /**
     * Cached references into one feed row; when a row has no tag, refreshVisibleSecKill builds one
     * that fills only secKillView, shopDescriptionText and the first three rows.
     */
    static class SecKillViewHolder {
        LinearLayout secKillLayout;
        JShopSecKillView secKillView;
        TextView shopDescriptionText;
        View iconView;
        TextView priceText;
        TextView oldPriceText;
        TextView remainText;
        View priceLayout;
        View badgeView;
        TextView countdownText;
        TextView endTimeText;
        View rowOne;
        View rowTwo;
        View rowThree;
        View rowFour;
        View rowFive;
        View rowSix;
        View mFooter;
        View shadowView;
    }

    /**
     * Set only in onAttach; if the host is not a MyActivity, the failed cast is caught there and
     * this stays null.
     */
    MyActivity mActivity;
    /**
     * Follow/unfollow helper, created in onAttach and again in concernShop if it is still null.
     */
    private com.weltetia.common.sample.jshop.utils.FavHelper mHelper;
    /**
     * Replaced on every loadPage call; the seckill methods read its full product list.
     */
    NextPageLoader pageLoader;

    View emptyView;// 空view
    private TextView tipExtraText;// 提示语第三行
    RelativeLayout shopInfoLayout;// 商铺信息头部
    View mView;
    ImageView concernButton;// 关注
    ListView mListView;// 列表
    ImageView homeToTopButton;// 返回顶部
    private View shopIconLayout;// 商铺图标布局，用于动画
    private ImageView goShopButton;// 进入商铺按钮
    private ImageView tipImage;// 空view图片
    private ImageView shopIcon;// 商铺图标
    private String logoUrl;// 店铺头像
    private TextView shopNameText;// 店铺名称
    private View shopDivider;// 顶部分割线(动画用)
    /**
     * Both ids are copied from the base class in readShopInfo, and each is sent with the feed
     * request only when non-empty.
     */
    String venderId;// 商家ID
    String shopId;// 店铺ID

    ShopConcernEntity shopConcernEntity;// 关注实体类
    String titleText;// 店铺名称
    /**
     * Read only in onViewCreated to pick the follow button's selector; false picks the
     * not-followed image.
     */
    boolean isConcerned = false;
    /**
     * True when the host is a JshopMainShopActivity; it selects the text header in addHeaderTip
     * and the empty-view offset, and it makes gotoTop skip the header reset.
     */
    boolean isMainShop = false;

    private Bundle mBundle;
    /**
     * Set by animateHeaderUp and cleared by animateHeaderDown and resetHeaderAnimation, so each
     * direction plays once per change of state.
     */
    private boolean isHeaderCollapsed = false;
    long pendingTimestamp = 0;
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    boolean isShowingTip = false;
    boolean needRefresh = false;
    boolean loaded = false;// 列表是否在向下滚动（相对上次采样）
    boolean dataLoaded = false;// 关注状态是否已从首页数据读出

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException here is caught below and logged, which leaves mActivity null,
            // isMainShop false and no listeners registered.
            mActivity = (MyActivity) activity;
            if (mActivity instanceof JshopMainShopActivity) {
                isMainShop = true;
            }
            mHelper = new com.weltetia.common.sample.jshop.utils.FavHelper(mActivity);

            // The two host types use different method names for the same pair of registrations;
            // any other MyActivity host gets no listeners.
            if (mActivity != null && mActivity instanceof JshopMainShopActivity) {
                ((JshopMainShopActivity) mActivity).addScreenObserver(shopStateCallback);
                ((JshopMainShopActivity) mActivity).addResultListener(favoriteListener);
            } else if (mActivity instanceof JShopDynamicActivity) {
                ((JShopDynamicActivity) mActivity).addScreenListener(shopStateCallback);
                ((JShopDynamicActivity) mActivity).addActivityResultListener(favoriteListener);
            }

        } catch (Exception e) {
            Log.e("JShopIndependentDynamicFragment", "JShopNewActivity convert error!!!");
        }

    }

    @Override
    public void onDetach() {
        // Calls destroy on the host whenever this fragment detaches, for the same two host types
        // that onAttach registers with.
        if (mActivity != null && mActivity instanceof JshopMainShopActivity) {
            ((JshopMainShopActivity) mActivity).destroy();
        } else if (mActivity instanceof JShopDynamicActivity) {
            ((JShopDynamicActivity) mActivity).destroy();

        }
        super.onDetach();
    }

    /**
     * Both listener fields are created with the fragment, before onAttach, so they exist when
     * onAttach registers them.
     */
    private com.weltetia.common.sample.jshop.utils.ActivityListener shopStateCallback = new ShopStateListener(this);

    private com.weltetia.common.sample.jshop.utils.ActivityCallback favoriteListener = new ShopFavoriteCallback(this);

    /**
     * Receives message 11, which onDataLoaded queues one second ahead and onDestroy removes.
     */
    Handler mHandler = new DynamicFragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("MyFollow_ShopIndependentDynamicState");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout_ attributes are not applied at inflation; the
        // fragment machinery adds the returned view to the container.
        return inflater.inflate(R.layout.jshop_dynamic_fg_layout, null);
    }

    @Override
    protected void readShopInfo(Bundle mBundle) {
        // The super call comes first because shopId and vendorId are copied from the base class
        // after it. A null bundle leaves every field, mBundle included, unchanged.
        super.readShopInfo(mBundle);

//获取参数店铺标题，店铺图片链接，来源
        try {
            if (mBundle != null) {
                this.mBundle = mBundle;
                // onViewCreated reads titleText and logoUrl, so the header name and logo show only
                // if this has already run.
                titleText = mBundle.getString("title");
                logoUrl = mBundle.getString("url");
                fromSource = mBundle.getString("from");
                shopId = super.shopId;
                venderId = super.vendorId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int scrollOffset = 0;
    /**
     * This is the same 53dp as the spacer header in addHeaderTip; a list scrolled past it counts
     * as collapsed.
     */
    int collapseThreshold = DPIUtil.dip2px(53);//折叠阀值
    /**
     * Computed once at construction from the screen width. Example: width 1080px at density 3
     * makes 240dp 720px, so (1080 - 1 - 720) / 2 = 179 by integer division.
     */
    private int concernOffsetX = (DPIUtil.getWidth() - 1 - DPIUtil.dip2px(240)) / 2;
    /**
     * These are the upward travel distances on collapse: the buttons and divider move by
     * concernOffsetY, and the shop name moves by shopNameOffsetY.
     */
    private int concernOffsetY = DPIUtil.dip2px(66);//关注按钮offset
    private int shopNameOffsetY = DPIUtil.dip2px(39);//店铺名称offset
    /**
     * Sent as pagesize in every first-page request.
     */
    private final int MAX_PAGE_SIZE = 10;//每页的长度

    @TargetApi(21)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view, its third text line and its button start hidden; showNetError and
        // showEmptyState decide later which parts show.
        emptyView = view.findViewById(R.id.jshop_dynamic_empty);
        emptyView.setVisibility(View.GONE);
        tipImage = (ImageView) emptyView.findViewById(R.id.jd_tip_image);
        tipTitleText = (TextView) emptyView.findViewById(R.id.jd_tip_tv1);
        tipSubText = (TextView) emptyView.findViewById(R.id.jd_tip_tv2);
        tipExtraText = (TextView) emptyView.findViewById(R.id.jd_tip_tv3);
        tipExtraText.setVisibility(View.GONE);
        tipButton = (Button) emptyView.findViewById(R.id.jd_tip_button);
        tipButton.setVisibility(View.GONE);
        // The button becomes visible only in showNetError, where it gets the jshop_net_load label.
        tipButton.setOnClickListener(new IndependentFirstPageClickListener(this));

        mListView = (ListView) view.findViewById(R.id.jshop_dynamic_list);
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        // Loading footer handed to the page loader; it is inflated without a parent.
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loadingLayout.setGravity(Gravity.CENTER);
        shopInfoLayout = (RelativeLayout) view.findViewById(R.id.shop_info_layout);
        shopIconLayout = view.findViewById(R.id.shop_icon_layout);

        shopIcon = (ImageView) view.findViewById(R.id.shop_icon);
        // logoUrl comes from readShopInfo and passes through ShopUtils.formatImageUrl before
        // loading.
        JDImageUtils.displayImage(ShopUtils.formatImageUrl(logoUrl), shopIcon);

        shopNameText = (TextView) view.findViewById(R.id.shop_name);
        shopNameText.setText(titleText);

        concernButton = (ImageView) view.findViewById(R.id.dynamic_concern);
        if (isConcerned) {
            concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_yes_selector);
        } else {
            concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_no_selector);
        }
        concernButton.setOnClickListener(new IndependentLoginClickListener(this));

        goShopButton = (ImageView) view.findViewById(R.id.dynamic_go_shop);
        goShopButton.setOnClickListener(new GoShopClickListener(this));
        shopDivider = view.findViewById(R.id.view2);

        homeToTopButton = (ImageView) view.findViewById(R.id.home_to_top);
        homeToTopButton.setOnClickListener(new GotoTopClickListener(this));

        mView = view.findViewById(R.id.view);

        // The header block stays hidden here; animateHeaderDown and resetHeaderAnimation are the
        // methods here that make shopInfoLayout visible.
        shopInfoLayout.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);


        addAttachedView(homeToTopButton);
        // Type 0 is not an accepted activity type, so the first request carries no activityType
        // key.
        loadPage(0);
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        if (mListView != null) {
            // setSelection jumps to the first position with no scroll animation.
            mListView.setSelection(0);
        }
        // Only non-main-shop hosts reset the animated header.
        if (!isMainShop) {
            resetHeaderAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message 11 means it is not delivered after onDestroy.
        if (mHandler != null && mHandler.hasMessages(11))
            mHandler.removeMessages(11);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so key events are never consumed here.
        return false;
    }

    /**
     * 拉取第一页店铺动态
     */
    final void loadPage(long activityType) {
        // Both views stay hidden until the loader or the empty and error handlers show something.
        mListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        JSONObject feedDetail = new JSONObject();
        try {
            feedDetail.put("pagesize", MAX_PAGE_SIZE);
            // The page is fixed at 1, so each call restarts the feed from the first page.
            feedDetail.put("page", 1);
            // The accepted types are 1, 2 and 4 through 8; any other value, such as 0, 3 or 10,
            // leaves the key out.
            if (1 == activityType || 2 == activityType || 4 == activityType || 5 == activityType || 6 == activityType || 7 == activityType || 8 == activityType) {
                feedDetail.put("activityType", activityType);
            }
            if ((!TextUtils.isEmpty(shopId))) {
                feedDetail.put("shopId", shopId);
            }
            if ((!TextUtils.isEmpty(venderId))) {
                feedDetail.put("venderId", venderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // A new loader replaces the old one on every call and is bound to the list, the loading
        // footer, the request name getShopActivityPage, this body and the no-dynamic tip text.
        pageLoader = new ShopDynamicPageLoader(this, mActivity, mListView, loadingLayout, "getShopActivityPage", feedDetail, this.getString(R.string.shop_no_dynamic_tip));
        pageLoader.setHost(Configuration.getJshopHost());
        // The loader's own no-data view and HTTP error notice are turned off; this fragment has
        // showEmptyState and showNetError for those screens.
        pageLoader.setNeedNoDateView(false);
        pageLoader.setHttpNotifyUser(false);

        pageLoader.showPageOne(true);
    }

    /**
     * 返回 ListView 滚动的距离
     */
    public int getScrollY() {
        // The estimate assumes every row is as tall as the first visible child, and header views
        // count as positions. Example: first visible position 2, child height 300px and top -50px
        // give 50 + 600 = 650. With no children the result is 0.
        int scrollY;
        View c = mListView.getChildAt(0);
        if (c == null) {
            scrollY = 0;
        } else {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int top = c.getTop();
            scrollY = -top + firstVisiblePosition * c.getHeight();
        }
        return scrollY;
    }

    /**
     * 头部向上动画
     */
    final void animateHeaderUp() {
        // The flag makes repeated calls do nothing until the header has expanded again.
        if (!isHeaderCollapsed) {
            isHeaderCollapsed = true;
            Log.d("TAG", "  +++startAnimationUp+++  ");

            int scrollYLangth = getScrollY();
            // A list still inside the threshold is scrolled past it by an extra 10dp over 200ms.
            // Example at density 3: threshold 159px and scrollY 40 give a 149px scroll, which ends
            // at 189.
            if (mListView != null && scrollYLangth < collapseThreshold) {
                mListView.smoothScrollBy(collapseThreshold + DPIUtil.dip2px(10) - scrollYLangth, 200);
            }

            // The follow button slides left and the enter-shop button slides right by
            // concernOffsetX, and both rise with the divider; the name rises by shopNameOffsetY.
            ObjectAnimator o0 = ObjectAnimator.ofFloat(concernButton, "translationX", 0, -concernOffsetX);
            ObjectAnimator o1 = ObjectAnimator.ofFloat(concernButton, "translationY", 0, -concernOffsetY);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(goShopButton, "translationX", 0, concernOffsetX);
            ObjectAnimator o3 = ObjectAnimator.ofFloat(goShopButton, "translationY", 0, -concernOffsetY);
            ObjectAnimator o4 = ObjectAnimator.ofFloat(shopDivider, "translationY", 0, -concernOffsetY);
            ObjectAnimator o5 = ObjectAnimator.ofFloat(shopNameText, "translationY", 0, -shopNameOffsetY);
            // The icon layout halves in width and flattens to zero height.
            ObjectAnimator o6 = ObjectAnimator.ofFloat(shopIconLayout, "scaleX", 1, 0.5f);
            ObjectAnimator o7 = ObjectAnimator.ofFloat(shopIconLayout, "scaleY", 1, 0);

            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.setDuration(200);
            animatorSet.playTogether(o0,
                    o1,
                    o2,
                    o3,
                    o4,
                    o5,
                    o6,
                    o7);
            animatorSet.start();

        }
    }

    /**
     * 头部向下动画
     */
    final void animateHeaderDown() {
        // Expands only when the header is collapsed and the list is back within the threshold;
        // otherwise the call does nothing.
        int scrollYLangth = getScrollY();
        if (scrollYLangth < collapseThreshold && isHeaderCollapsed) {
            isHeaderCollapsed = false;
            Log.d("TAG", "  +++startAnimationDown+++  ");
            if (mListView != null && scrollYLangth < collapseThreshold) {
                // Jumps to position 0 before the expand animation starts.
                mListView.setSelection(0);
            }
            shopInfoLayout.setVisibility(View.VISIBLE);

            // Each animator runs from the collapsed value back to 0 or to scale 1, the reverse of
            // animateHeaderUp.
            ObjectAnimator o0 = ObjectAnimator.ofFloat(concernButton, "translationX", -concernOffsetX, 0);
            ObjectAnimator o1 = ObjectAnimator.ofFloat(concernButton, "translationY", -concernOffsetY, 0);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(goShopButton, "translationX", concernOffsetX, 0);
            ObjectAnimator o3 = ObjectAnimator.ofFloat(goShopButton, "translationY", -concernOffsetY, 0);
            ObjectAnimator o4 = ObjectAnimator.ofFloat(shopDivider, "translationY", -concernOffsetY, 0);
            ObjectAnimator o5 = ObjectAnimator.ofFloat(shopNameText, "translationY", -shopNameOffsetY, 0);
            ObjectAnimator o6 = ObjectAnimator.ofFloat(shopIconLayout, "scaleX", 0.5f, 1);
            ObjectAnimator o7 = ObjectAnimator.ofFloat(shopIconLayout, "scaleY", 0, 1);

            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.setDuration(200);
            animatorSet.playTogether(o0,
                    o1,
                    o2,
                    o3,
                    o4,
                    o5,
                    o6,
                    o7);
            animatorSet.start();
        }
    }

    /**
     * 重置列表头部动画
     */
    private void resetHeaderAnimation() {
        // Unlike animateHeaderDown, this checks neither the flag nor the scroll position, and its
        // animators start from the collapsed values whatever the current pose.
        isHeaderCollapsed = false;
        shopInfoLayout.setVisibility(View.VISIBLE);

        ObjectAnimator o0 = ObjectAnimator.ofFloat(concernButton, "translationX", -concernOffsetX, 0);
        ObjectAnimator o1 = ObjectAnimator.ofFloat(concernButton, "translationY", -concernOffsetY, 0);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(goShopButton, "translationX", concernOffsetX, 0);
        ObjectAnimator o3 = ObjectAnimator.ofFloat(goShopButton, "translationY", -concernOffsetY, 0);
        ObjectAnimator o4 = ObjectAnimator.ofFloat(shopDivider, "translationY", -concernOffsetY, 0);
        ObjectAnimator o5 = ObjectAnimator.ofFloat(shopNameText, "translationY", -shopNameOffsetY, 0);
        ObjectAnimator o6 = ObjectAnimator.ofFloat(shopIconLayout, "scaleX", 0.5f, 1);
        ObjectAnimator o7 = ObjectAnimator.ofFloat(shopIconLayout, "scaleY", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(200);
        animatorSet.playTogether(o0,
                o1,
                o2,
                o3,
                o4,
                o5,
                o6,
                o7);
        animatorSet.start();
    }

    /**
     * 打开收藏商品
     */
    void openFavoriteWare(ShopDynamicInfo.ShopActivity.ProductItem wareEntity) {
        // mBundle is set only when readShopInfo receives a non-null bundle, so readShopInfo must
        // have run first.
        if (wareEntity != null) {
            String source = "favoriteList";
            //如果是首页店铺动态跳入，记录首页统计
            if (mBundle.getBoolean("isFromHome", false)) {
                source = "homeFavoriteList";
            }
            String skuId = wareEntity.wareId;
            // wareId must be decimal long text; Long.valueOf throws NumberFormatException for null
            // or non-numeric text.
            ProductNavigator.gotoProductDetail(mActivity, Long.valueOf(skuId),
                    wareEntity.wareName, new SourceEntity(source, null));
        }

    }

    /**
     * 添加列表头部提示语
     */

    final void addHeaderTip() {
        // Runs only when the list has no header, so repeated calls add at most one;
        // refreshVisibleSecKill subtracts this single header when mapping positions to items.
        if (mListView.getHeaderViewsCount() == 0) {
            //主店提示语
            if (isMainShop) {
                headerTipText = new TextView(mActivity);
                headerTipText.setHeight((int) getResources().getDimension(R.dimen.jshop_dynamic_tip_height));
                headerTipText.setGravity(Gravity.CENTER);
                headerTipText.setText(getResources().getString(R.string.jshop_dynamic_tip));
                headerTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                headerTipText.setTextColor(getResources().getColor(R.color.jshop_concern_item_conern_number_color));
                headerTipText.setBackgroundColor(getResources().getColor(R.color.white));

                // Main shop: a 34dp white row holding the dynamic tip text.
                LinearLayout.LayoutParams tipParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(34));
                LinearLayout tipLayout = new LinearLayout(mActivity);
                tipLayout.addView(headerTipText, tipParam);
                mListView.addHeaderView(tipLayout);
            }
            //非主店:默认为一个空布局，只留作头部高度
            else {
                headerTipText = new TextView(mActivity);
                // Other hosts get a 1px-wide, 53dp-tall view on a none background, which only
                // reserves a height equal to collapseThreshold.
                LinearLayout.LayoutParams tipParam = new LinearLayout.LayoutParams(1, DPIUtil.dip2px(53));
                headerLayout = new LinearLayout(mActivity);
                headerLayout.setBackgroundResource(R.drawable.none);
                headerLayout.addView(headerTipText, tipParam);
                mListView.addHeaderView(headerLayout);
            }

        }
    }

    /**
     * 关注店铺
     */
    public void concernShop(final ImageView concernButton, final boolean isConcern) {
        // The helper is created here if onAttach did not create it.
        if (mHelper == null) {
            mHelper = new com.weltetia.common.sample.jshop.utils.FavHelper(mActivity);
        }
        // Without a shopId nothing is sent and FollowResultCallback2 is never invoked.
        if (!TextUtils.isEmpty(shopId)) {
            mHelper.follow(concernButton, isConcern, shopId, new FollowResultCallback2(this, isConcern, concernButton));
        }
    }

    /**
     * 进入店铺主页
     */
    final void gotoShopHome() {
        Intent intent = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            // The ids and name go together as one JSON string under brand.json.
            jsonObject.put("venderId", venderId);
            jsonObject.put("shopname", titleText);
            jsonObject.put("shopId", shopId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("brand.json", jsonObject.toString());

        // The intent is never started itself; it only collects the extras that
        // DeepLinkJShopHomeHelper receives.
        SourceEntity source = new SourceEntity("shop_from_favorite", "");
        if (source != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("source", source);
            intent.putExtras(bundle);
        }
        DeepLinkJShopHomeHelper.gotoJShopHome(mActivity, intent.getExtras());
    }


    /**
     * 显示网络请求失败view
     */
    final void showNetError() {
        // The button is hidden and then shown again, so it ends visible with the reload label.
        mListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tipSubText.setVisibility(View.VISIBLE);
        tipExtraText.setVisibility(View.GONE);
        tipButton.setVisibility(View.GONE);
        tipTitleText.setTextColor(getResources().getColor(R.color.c_848689));
        tipButton.setVisibility(View.VISIBLE);
        tipImage.setBackgroundResource(R.drawable.y_03);
        tipTitleText.setText(getResources().getString(R.string.jshop_net_fail));
        tipSubText.setText(getResources().getString(R.string.jshop_net_check));
        tipButton.setText(getResources().getString(R.string.jshop_net_load));

        // For main-shop hosts the empty view must be a JShopHomeNestedScrollView, or this cast
        // throws ClassCastException.
        if (isMainShop) {
            final JShopHomeNestedScrollView emptyView = (JShopHomeNestedScrollView) this.emptyView;
            emptyView.setTopOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * 显示空界面
     */
    final void showEmptyState() {
        mListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tipSubText.setVisibility(View.VISIBLE);
        // The third text line is made visible but gets no text here, so it keeps whatever it
        // already held.
        tipExtraText.setVisibility(View.VISIBLE);
        tipButton.setVisibility(View.VISIBLE);
        tipTitleText.setTextColor(getResources().getColor(R.color.c_BFBFBF));

        // The button ends hidden, which overrides the VISIBLE set above.
        tipButton.setVisibility(View.GONE);

        tipImage.setBackgroundResource(R.drawable.y_04);
        tipTitleText.setText(getResources().getString(R.string.jshop_no_content));
        tipSubText.setText(getResources().getString(R.string.jshop_go_other_page));
        if (isMainShop) {
            final JShopHomeNestedScrollView emptyView = (JShopHomeNestedScrollView) this.emptyView;
            emptyView.setTopOffset(DPIUtil.dip2px(20));
        }
    }


    /**
     * 更新秒杀倒计时，每次调用推进一秒
     */
    private void updateSecKillTime(NextPageLoader pageLoader) {
        // The argument is only checked for null; the list is read from the pageLoader field.
        if (pageLoader != null) {
            ArrayList shopEntities = this.pageLoader.getAllProductList();
            if (shopEntities != null && shopEntities.size() > 0) {
                ShopDynamicInfo shopProductEntity;
                JSONObject jsonObject;
                for (int i = 0; i < shopEntities.size(); i++) {
                    // Each list item must be a ShopDynamicInfo with non-null activity info, or the
                    // cast or optLong throws.
                    shopProductEntity = (ShopDynamicInfo) shopEntities.get(i);
                    if (shopProductEntity != null) {
                        jsonObject = shopProductEntity.getActivityInfo();
                        long remainTime = jsonObject.optLong("seckillTime", 0);
                        long activityType = jsonObject.optLong("activityType", 0);
                        //获取剩余秒数
                        long calculateTotalSeconds = remainTime / 1000;
                        long calculateTotalMinutes = (remainTime / 1000) / 60;
                        long calculateTotalHours = (remainTime / 1000) / 60 / 60;
                        long calculateTotalDays = (remainTime / 1000) / 60 / 60 / 24;

                        //只处理秒杀类型且剩余不足一天的商品
                        if (activityType != 4 && activityType != 5 && activityType != 10) {
                            continue;
                        } else if ((activityType == 4 || activityType == 5 || activityType == 10) && calculateTotalDays > 0) {
                            continue;
                        }

                        //计算秒杀剩余时间
                        long remainTimeSeconds = jsonObject.optLong("seckillTime", 0) - jsonObject.optLong("passTime", 0);

                        if (remainTimeSeconds <= 0) {//秒杀已经结束
                            com.weltetia.common.sample.jshop.utils.JShopDynamicUtils.setSecKillEnded(jsonObject);
                        } else {
                            long passTime = jsonObject.optLong("passTime", 0) + 1000;
                            try {
                                jsonObject.put("passTime", passTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 按给定时间差更新秒杀倒计时
     */
    final void updateSecKillTimeBy(NextPageLoader pageLoader, long timeOfDifference) {
        // Same filter as updateSecKillTime, but the countdown advances by timeOfDifference in a
        // single step.
        if (pageLoader != null) {
            ArrayList shopEntities = this.pageLoader.getAllProductList();
            if (shopEntities != null && shopEntities.size() > 0) {
                ShopDynamicInfo shopProductEntity;

                for (int i = 0; i < shopEntities.size(); i++) {
                    shopProductEntity = (ShopDynamicInfo) shopEntities.get(i);
                    if (shopProductEntity != null) {
                        JSONObject jsonObject = shopProductEntity.getActivityInfo();
                        long remainTime = jsonObject.optLong("seckillTime", 0);
                        long activityType = jsonObject.optLong("activityType", 0);
                        long calculateTotalSeconds = remainTime / 1000;
                        long calculateTotalMinutes = (remainTime / 1000) / 60;
                        long calculateTotalHours = (remainTime / 1000) / 60 / 60;
                        long calculateTotalDays = (remainTime / 1000) / 60 / 60 / 24;

                        if (activityType != 4 && activityType != 5 && activityType != 10) {
                            continue;
                        } else if ((activityType == 4 || activityType == 5 || activityType == 10) && calculateTotalDays > 0) {
                            continue;
                        }

                        //计算秒杀剩余时间
                        long remainTimeSeconds = jsonObject.optLong("seckillTime", 0) - jsonObject.optLong("passTime", 0) - timeOfDifference;

                        if (remainTimeSeconds <= 0) {
                            com.weltetia.common.sample.jshop.utils.JShopDynamicUtils.setSecKillEnded(jsonObject);
                        } else {
                            long passTime = jsonObject.optLong("passTime", 0) + timeOfDifference;
                            try {
                                jsonObject.put("passTime", passTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新可见的秒杀
     */

    final void refreshVisibleSecKill() {
        if (mListView != null && pageLoader != null) {
            int start = mListView.getFirstVisiblePosition();
            ArrayList shopEntities = pageLoader.getAllProductList();
            for (int i = start, j = mListView.getLastVisiblePosition(); i <= j; i++) {
                // Position i maps to item i-1 because of the one header; position 0 gives -1 and
                // is skipped.
                int currentShopEntityIndex = i - 1;
                if (shopEntities != null && currentShopEntityIndex >= 0 && currentShopEntityIndex < shopEntities.size()) {
                    ShopDynamicInfo shopEntity = (ShopDynamicInfo) shopEntities.get(currentShopEntityIndex);
                    if (shopEntity != null) {
                        JSONObject j1 = shopEntity.getActivityInfo();

                        // Here the one-day filter uses the remaining time, not the raw seckillTime
                        // as in the update methods, so an item passes once less than a day is
                        // left.
                        long remainTime = j1.optLong("seckillTime", 0) - j1.optLong("passTime", 0);

                        long activityType = j1.optLong("activityType", 0);

                        //获取剩余秒数
                        long calculateTotalSeconds = remainTime / 1000;
                        long calculateTotalMinutes = (remainTime / 1000) / 60;
                        long calculateTotalHours = (remainTime / 1000) / 60 / 60;
                        long calculateTotalDays = (remainTime / 1000) / 60 / 60 / 24;

                        //只处理秒杀类型且剩余不足一天的商品
                        if (activityType != 4 && activityType != 5 && activityType != 10) {
                            continue;
                        } else if ((activityType == 4 || activityType == 5 || activityType == 10) && calculateTotalDays > 0) {
                            continue;
                        }

                        // The child index is the position minus the first visible position,
                        // because getChildAt counts only the rows currently laid out.
                        View view = mListView.getChildAt(i - start);
                        if (view != null) {
                            SecKillViewHolder tag = (SecKillViewHolder) view.getTag();
                            // A row without a tag gets a holder built with findViewById, and it is
                            // not stored back on the view.
                            if (tag == null) {
                                tag = new SecKillViewHolder();
                                tag.secKillView = (JShopSecKillView) view.findViewById(R.id.shop_description_seckill);
                                tag.shopDescriptionText = (TextView) view.findViewById(R.id.shop_description);
                                tag.rowOne = view.findViewById(R.id.row_one);
                                tag.rowTwo = view.findViewById(R.id.row_two);
                                tag.rowThree = view.findViewById(R.id.row_three);
                            }

                            // A visible description text marks an ordinary row, which is left
                            // untouched; otherwise showSeckillInfo redraws the countdown from the
                            // activity JSON.
                            if (tag.shopDescriptionText != null && tag.shopDescriptionText.getVisibility() == View.VISIBLE) {
                                //普通的商品描述
                            } else {
                                //更新秒杀布局
                                com.weltetia.common.sample.jshop.utils.JShopDynamicUtils.showSeckillInfo(mActivity, shopEntity.getActivityInfo(), tag.secKillView, tag.shopDescriptionText, tag.rowOne, tag.rowTwo, tag.rowThree);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Queues message 11 one second ahead, then advances every countdown by one tick before
     * repainting, so the visible rows already show the advanced time.
     */
    final void onDataLoaded() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(11, 1000L);
        }
        updateSecKillTime(pageLoader);//调用一次更新秒杀
        refreshVisibleSecKill();
    }


}
