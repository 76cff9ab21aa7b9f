/*
 * Shows a product page made of stacked header floors (banner, brand, one-yuan, coupon and title
 * rows) above a product RecyclerView, plus a floating category tab bar. Loading starts from a
 * LiangfanLoadRunnable posted in onCreateViews. Results come back as EventBus events on the main
 * thread, and all but one kind must carry this fragment's pageIndex. Those events rebuild the
 * floors, end or fail a refresh, start the page-1 countdown, or request coupons that are later
 * inserted as a floor. showFloors creates the adapter, the tab float view and the scroll listener,
 * and it fills tabPositions. findTabPosition, findTabIndex and onIndexChanged read tabPositions to
 * map between adapter rows and tabs. Events are received only between onStart and onStop, because
 * EventBus registration is tied to those two callbacks.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.adapter.LiangfanProductRecyclerAdapter;
import com.weltetia.app.mall.miaosha.model.coupon.AwardInfoApi;
import com.weltetia.app.mall.miaosha.model.coupon.LiangfanInteractor;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanBannerFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanBaseFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanBrandDayFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanCouponFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanPennyBuyFloor;
import com.weltetia.app.mall.miaosha.view.widget.IndexCallback;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanProductLinearManager;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanTabFloatView;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaLiangfanCategoriesHorizontalView;
import com.weltetia.app.mall.miaosha.view.widget.ScrollStateObservable;
import com.weltetia.app.mall.miaosha.view.widget.ScrollStateObservable.ScrollOffset;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IndexCallback so the category view built in showFloors can report tab changes back
 * through onIndexChanged.
 */
public class MiaoShaLiangfanFragment extends BaseFragment implements IndexCallback {
    /**
     * 京点券Api
     */
    private AwardInfoApi couponApi;

    /**
     *  秒杀剩余时间，秒
     */
    private long timeRemain = 0;
    String functionId;
    private String frameColor;
    private String activityId;
    /**
     * Read from the "pageId" argument. It filters incoming LiangfanEvents, picks the adapter's
     * page info (1 or 2) and decides whether tabs show. Only page 1 runs the expiry countdown.
     */
    int pageIndex;
    /**
     * 悬浮效果控制
     */
    ScrollStateObservable scrollObservable;
    /**
     * 悬浮的分类样式
     */
    MiaoShaLiangfanCategoriesHorizontalView categoriesView = null;
    /**
     * Defaults to -1 when the argument is absent. It is part of the cache key, is matched against
     * MiaoShaEvent.code for a top refresh, and is passed to the adapter and to the switch lookup.
     */
    int brandId;
    private JDMiaoShaUtil countdownUtil;
    private String page_id;
    /**
     * Milliseconds timestamp, set just before showFloors runs. It is used to subtract local time
     * spent on the page from a floor's startRemainTime.
     */
    long floorsShownAt;
    /**
     * 数据请求模块
     */
    LiangfanInteractor liangfanInteractor;
    private boolean checkFromBottom;
    PullToRefreshRecyclerView refreshView;
    LiangfanProductRecyclerAdapter productAdapter;
    private LinearLayout floorContainer;
    RecyclerView mRecyclerView;
    /**
     * One params object is shared by every tab float view created: full width, TAB_HEIGHT tall.
     */
    private ViewGroup.LayoutParams tabLayoutParams;
    /**
     * 定时刷新布局-活动结束
     */
    private View expiredView;
    /**
     * 悬浮tab布局
     */
    LiangfanTabFloatView tabFloatView;
    /**
     * Kept so showFloors can remove the old listener before adding a new one. Without that, each
     * rebuild would stack another scroll listener on the same RecyclerView.
     */
    private RecyclerView.OnScrollListener productScrollListener;
    private ViewGroup brandInnerContainer;
    /**
     * Maps a tab index to the adapter position of that category's header row; rebuilt by
     * buildTabPositions.
     */
    private SparseIntArray tabPositions = new SparseIntArray();
    int scrollDepth = 0;
    private View errorView;

    /**
     * Sends a click event tagged with this fragment's name and the page_id taken from the
     * arguments.
     */
    public void trackClick(String eventId) {
        JDMtaUtils.onClickWithPageId(thisActivity, eventId, "MiaoShaLiangfanFragment", "", page_id);
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = ImageUtil.inflate(R.layout.miaosha_liangfan_fragment, null);
        // With no arguments, every field keeps its Java default: functionId stays null, so no load
        // is posted; brandId is 0, not -1; pageIndex is 0.
        final Bundle br = getArguments();
        if (br != null) {
            functionId = br.getString("functionId");
            brandId = br.getInt("brandId", -1);
            pageIndex = br.getInt("pageId");
            page_id = br.getString("page_id");
            checkFromBottom = br.getBoolean("checkFromBottom");
        }
        setPageId(page_id);
        // The observable and interactor are created before initViews and before the load runnable,
        // which both rely on fragment state being ready.
        scrollObservable = new ScrollStateObservable();
        liangfanInteractor = new LiangfanInteractor(thisActivity, pageIndex);
        initViews(view);
        if (!TextUtils.isEmpty(functionId)) {
            // The load runnable is handed to post only when functionId is non-empty. With a
            // missing or empty id the page shows no data.
            post(new LiangfanLoadRunnable(this));
        }
        return view;
    }

    /**
     * 注册控件
     */
    public void initViews(View v) {
        refreshView = (PullToRefreshRecyclerView) v.findViewById(R.id.id_miaosha_liangfan_inner_refreshview);
        brandInnerContainer = (ViewGroup) v.findViewById(R.id.miaosha_brand_inner);
        mRecyclerView = refreshView.getRefreshableView();
        // The floor container is built in code rather than inflated. showFloors makes it the
        // adapter's header view, so the floors scroll together with the products.
        floorContainer = new LinearLayout(thisActivity);
        floorContainer.setOrientation(LinearLayout.VERTICAL);
        floorContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        floorContainer.setBackgroundColor(Color.WHITE);

        errorView = v.findViewById(R.id.loading_error_tips_layout);
        expiredView = v.findViewById(R.id.id_miaosha_liangfan_time_expired_include);
        // Tapping the "activity ended" layout and pulling to refresh both go to listeners that
        // hold this fragment.
        expiredView.setOnClickListener(new LiangfanRefreshClickListener(this));
        refreshView.setOnRefreshListener(new LiangfanRefreshListener(this));
        initErrorView();
        tabLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LiangfanConstants.FloorValue.TAB_HEIGHT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so key presses are never consumed here.
        return false;
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    /**
     * 显示空视图
     */
    public void showFailLayout() {
        // Hides the list and shows the error layout. A later SHOW.FLOORS event switches them back.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化错误View
     */
    private void initErrorView() {
        //加载失败-重试
        Button butRefresh = (Button) errorView.findViewById(R.id.loading_error_but);
        // The retry button on the error layout is wired to LiangfanTimeClickListener with this
        // fragment.
        butRefresh.setOnClickListener(new LiangfanTimeClickListener(this));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    /**
     * 创建楼层
     */
    private void addFloor(final LiangfanBaseFloor targetFloor, LiangfanFloorEntity entity) {
        // A floor is initialised and added only when it has no parent yet. Android's addView
        // throws for a child that already has a parent.
        if (targetFloor == null) return;
        if (targetFloor.getParent() == null) {
            targetFloor.initFloor(entity);
            floorContainer.addView(targetFloor);
        }
    }

    /**
     * Same rule as addFloor, but inserts at a given child index. insertCouponFloor uses it to
     * place the coupon floor right after the banner.
     */
    private void addFloorAt(final LiangfanBaseFloor targetFloor, LiangfanFloorEntity entity, int position) {
        if (targetFloor == null) return;
        if (targetFloor.getParent() == null) {
            targetFloor.initFloor(entity);
            floorContainer.addView(targetFloor, position);
        }
    }

    /**
     * 逐个展示楼层
     */
    private void showFloors(List<LiangfanFloorEntity> floorList) {
        // Resets observers to position 0 before the header is rebuilt.
        if (scrollObservable != null) {
            scrollObservable.publishPosition(0);
        }
        // Becomes true once a product floor (type 4 or 202 with goods) is configured. After that,
        // later entities no longer recreate the layout manager and adapter.
        boolean productShown = false;
        for (final LiangfanFloorEntity entity : floorList) {
            // A null entity or floorType 0 ends the whole loop, not just this entity, so every
            // later floor is dropped.
            if (entity == null) break;
            if (entity.floorType == 0) break;
            int curFloorType = entity.floorType;
            boolean isHour = false;
            /** 配置楼层信息*/
            /*banner图*/
            if ((curFloorType == 1 || curFloorType == 201) && !TextUtils.isEmpty(entity.bannerImage)) {
                LiangfanBaseFloor floor = new LiangfanBannerFloor(thisActivity);
                if (floor != null) {
                    floor.setId(entity.floorType);
                    addFloor(floor, entity);
                }
            }

            /*品牌专享*/

            if (curFloorType == 2 && null != entity.brands && entity.brands.size() > 0) {
                entity.titleFailImage = R.drawable.miaosha_liangfan_brandday;
                LiangfanBaseFloor floor = new LiangfanBrandDayFloor(thisActivity, getRecyclerView());
                if (floor != null) {
                    floor.setId(entity.floorType);
                    floor.setPadding(0, 0, 0, DPIUtil.getWidthByDesignValue720(20));
                    floor.setBackgroundColor(0xfff9f9f9);

                    addFloor(floor, entity);
                }
            }
            /*1元购*/

            if (curFloorType == 3 && null != entity.goodsList && entity.goodsList.size() > 0) {
                entity.titleFailImage = R.drawable.miaosha_liangfan_penny_buy;
                LiangfanBaseFloor floor = new LiangfanPennyBuyFloor(thisActivity);
                if (floor != null) {
                    floor.setId(entity.floorType);
                    addFloor(floor, entity);
                }
            }
            /** 是否整点秒杀楼层*/
            if (entity.startRemainTime > 0 && entity.endRemainTime > 0) {
                isHour = true;
            }
            /** 配置商品信息*/
            if (!productShown) {
                LiangfanProductLinearManager layoutManager = new LiangfanProductLinearManager(thisActivity, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(layoutManager);

                productAdapter = new LiangfanProductRecyclerAdapter(
                        thisActivity, isHour, brandId);
                if (pageIndex == 1) {
                    productAdapter.setPageInfo("DiscountGroup_ProductTab", page_id, "MiaoShaLiangfanFragment");
                } else if (pageIndex == 2) {
                    productAdapter.setPageInfo("DiscountSpecial_Product", page_id, "MiaoShaLiangfanFragment");
                }

                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setAdapter(productAdapter);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Without setting floorContainer as the header, the floors added above would never
                // appear in the list.
                productAdapter.setHeaderView(floorContainer);
            }

            // A fresh offset is made per entity, but only a product floor hands it to a scroll
            // listener.
            final ScrollOffset scrollOffset = new ScrollOffset();

            // Product floor: type 4 or 202, used only when it has goods.
            if (curFloorType == 4 || curFloorType == 202) {
                if (null != entity.goodsList && entity.goodsList.size() > 0) {
                    long p = entity.startRemainTime;
                    // 扣除本地停留时间后，以毫秒保存到MiaoShaTimeCache
                    if (p > 0) {
                        // Remaining time is p seconds converted to ms, minus the ms elapsed since
                        // floorsShownAt. For example, p=60 with 1500 ms elapsed caches 58500 under
                        // getCacheKey().
                        long durationTemp = System.currentTimeMillis() - floorsShownAt;
                        MiaoShaTimeCache.getInstance().putDuration(getCacheKey(), Math.abs(p * 1000 - durationTemp));
                    }
                    entity.titleFailImage = R.drawable.miaosha_liangfan_overflow_buy;
                    // The title row is added to the header before the tabs are set up, after any
                    // floors already placed.
                    addFloorTitle(entity);

                    if (null != entity.categories
                            && entity.categories.size() > 0) {

                        // Tabs are built on page 1 whenever categories exist, but on page 2 only
                        // when showTab is 1.
                        if (pageIndex == 1 ||
                                (pageIndex == 2 && entity.showTab == 1)) {

                            // Tab positions must be rebuilt from these categories before the new
                            // float view starts reacting to scroll.
                            buildTabPositions(entity.categories);

                            if (tabFloatView != null) {
                                scrollObservable.deleteObserver(tabFloatView);
                            }
                            tabFloatView = new LiangfanTabFloatView(thisActivity);
                            tabFloatView.setLayoutParams(tabLayoutParams);
                            // The previous float view is removed before the new one is added as an
                            // observer. onDestroy removes the rest.
                            scrollObservable.addObserver(tabFloatView);

                            // The new category view is tagged with the floor id and reports tab
                            // taps to this fragment via setListener(this).
                            categoriesView = new MiaoShaLiangfanCategoriesHorizontalView(thisActivity);
                            categoriesView.setTag(entity.id);
                            categoriesView.setTabs(entity.categories);
                            categoriesView.setListener(this);

                            tabFloatView.setFloatParentView(brandInnerContainer);
                            tabFloatView.setFloatView(categoriesView);
                            productAdapter.setFloatView(tabFloatView);
                        }
                    } else {
                        //否则不显示，但是必须置空
                        productAdapter.setFloatView((LiangfanTabFloatView) null);
                        if (categoriesView != null) {
                            categoriesView.setListener(null);
                        }
                    }
                    // Goods are pre-checked only while the start time is positive, for showType 0
                    // items whose switch is on for this sku and brand.
                    if (p > 0) {
                        // 按开关状态预先勾选商品
                        for (int i = 0; i < entity.goodsList.size(); i++) {
                            if (entity.goodsList.get(i).showType == 0 &&
                                    LiangfanConstants.getSwitch(entity.goodsList.get(i).skuId, brandId)) {
                                entity.goodsList.get(i).isChecked = true;
                            }
                        }
                    }

                    if (productAdapter != null) {
                        productAdapter.setFloor(entity);
                    }
                    productShown = true;
                    // The previous listener is replaced by one given the ScrollOffset created for
                    // this entity.
                    if (productScrollListener != null) {
                        mRecyclerView.removeOnScrollListener(productScrollListener);
                    }
                    // The new listener holds this fragment and the offset made for this entity.
                    productScrollListener = new LiangfanScrollListener(this, scrollOffset);
                    mRecyclerView.addOnScrollListener(productScrollListener);
                }
            }
        }
    }

    /**
     * Per-brand key; for example, brandId 5 gives "liangfan_key_5".
     */
    public String getCacheKey() {
        return "liangfan_key_" + brandId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecyclerView != null) {
            // Lifecycle events are tagged with pageIndex and sent only once the views exist.
            EventBus.getDefault().post(new LiangfanEvent(pageIndex, "LIANGFAN.EVENT.ONRESUME"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecyclerView != null) {
            EventBus.getDefault().post(new LiangfanEvent(pageIndex, "LIANGFAN.EVENT.ONPAUSE"));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown and drops all scroll observers and the category callback, so
        // nothing calls back after the fragment is destroyed.
        super.onDestroy();
        if (countdownUtil != null) {
            countdownUtil.countdownCancel();
        }
        if (scrollObservable != null) {
            scrollObservable.deleteObservers();
        }
        if (categoriesView != null) {
            categoriesView.setListener(null);
        }
        if (scrollObservable != null && tabFloatView != null) {
            scrollObservable.deleteObservers();
        }
    }

    /**
     * EventBus delivers this on the main thread by its method-name convention, so views can be
     * touched directly.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof LiangfanEvent) {
            // Any LiangfanEvent whose message equals the stored activityId starts a refresh,
            // whatever its pageId.
            if (!TextUtils.isEmpty(activityId) && activityId.equals(event.getMessage())) {
                refreshView.setRefreshing(true);
            }
        }
        if (event instanceof LiangfanEvent
                && ((LiangfanEvent) event).pageId == this.pageIndex) {//必须一致是同一个页面发出的
            if ("LIANGFAN.EVENT.LIANGFAN.INFO".equals(event.getType())) {//更新边框色
                try {
                    JSONObjectProxy imgPrice = new JSONObjectProxy(new JSONObject(event.getMessage()));
                    if (imgPrice != null) {
                        // The frame colour defaults to "#000000" when the key is missing. It is
                        // used as the coupon background only if it arrives before LOAD.COUPONS;
                        // otherwise null is passed.
                        frameColor = imgPrice.optString("frameColor", "#000000");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if ("LIANGFAN.EVENT.TIME.EXPIRED".equals(event.getType())) {//时间剩余量
                // Only page 1 counts down. The previous countdown is cancelled and a fresh util is
                // made so startCountdown finds it stopped.
                if (pageIndex == 1) {
                    timeRemain = ((LiangfanEvent) event).timeRemain;
                    if (countdownUtil != null) {

                        countdownUtil.countdownCancel();
                    }
                    countdownUtil = new JDMiaoShaUtil();
                    startCountdown(((LiangfanEvent) event).timeRemain, 0);

                }
            }
            if ("LIANGFAN.EVENT.REFRESH.COMPLETE".equals(event.getType())) {//刷新完毕
                onRefreshComplete();
            }
            if ("LIANGFAN.EVENT.REFRESH.FAIL".equals(event.getType())) {//刷新失败
                showFailLayout();
            }
            if ("LIANGFAN.EVENT.SHOW.FLOORS".equals(event.getType())) {//展示楼层

                try {
                    List<LiangfanFloorEntity> floorList = ((LiangfanEvent) event).floorList;
                    if (null != floorList) {
                        // The timestamp is taken before the floors are built, so the time cached
                        // in showFloors already includes the rendering time.
                        floorsShownAt = System.currentTimeMillis();
                        errorView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // Clearing first keeps floors from piling up across refreshes. Each floor
                        // is a new view, so addFloor's parent check passes.
                        floorContainer.removeAllViews();
                        showFloors(floorList);
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }

            }
            if ("LIANGFAN.EVENT.LOAD.COUPONS".equals(event.getType())) {//获取优惠券
                // A coupon request needs both activityId and moduleId. activityId is stored so the
                // refresh check and the coupon floor can use it.
                if (!TextUtils.isEmpty(((LiangfanEvent) event).activityId) &&
                        !TextUtils.isEmpty(((LiangfanEvent) event).moduleId)) {
                    couponApi = new AwardInfoApi(thisActivity);
                    activityId = ((LiangfanEvent) event).activityId;
                    requestCoupons(((LiangfanEvent) event).activityId, ((LiangfanEvent) event).moduleId, frameColor);
                    // timeRemain stored here is later copied into the coupon floor entity by
                    // insertCouponFloor.
                    timeRemain = ((LiangfanEvent) event).timeRemain;
                }
            }
        }
        if (event instanceof MiaoShaEvent) {
            switch (event.getType()) {
                case "MIAOSHA_LIANGFAN_TOP_REFRESH_DATA":
                    // Only the fragment whose brandId matches the event code refreshes.
                    if (((MiaoShaEvent) event).code == brandId) {
                        refreshToTop();
                    }
                    break;
                case "MIAOSHA_LIANGFAN_TOTOP":
                    // Every fragment receiving this event scrolls smoothly to the top.
                    mRecyclerView.smoothScrollToPosition(0);
                    break;
                default:
                    break;
            }
        }
    }

    final void refreshToTop() {
        // Starts the refresh spinner. When tabFloatView is null, no scrolling happens.
        refreshView.setRefreshing();
        if (tabFloatView != null) {
            if (!tabFloatView.isFloating()) {
                // When the tab is not floating, a plain jump to the top is enough.
                mRecyclerView.scrollToPosition(0);
            } else {
                /*
                 * 先让悬浮tab恢复初始状态，再回到顶部
                 * */
                ((LinearLayoutManager) mRecyclerView
                        .getLayoutManager())
                        .scrollToPositionWithOffset(2,
                                LiangfanConstants.FloorValue.TAB_HEIGHT);

                // After the jump to row 2 offset by TAB_HEIGHT (the step noted above), the smooth
                // scroll carries the list to the top.
                mRecyclerView.smoothScrollToPosition(0);

            }
        }
    }

    /**
     * 开启倒计时
     *
     * @param time      倒计时时间，秒
     * @param interval  间隔，秒
     */
    private void startCountdown(long time, long interval) {
        LiangfanCountDownListener countDownListener = new LiangfanCountDownListener(this);

        // A countdown starts only when the util exists and is stopped. Seconds become ms; for
        // example, time 90 with interval 0 gives 90000 and 0.
        if (null != countdownUtil && countdownUtil.isStop()) {
            countdownUtil.setCountdown(time * 1000,// 将秒转换为毫秒，因为要求参数必须为ms毫秒
                    interval * 1000,
                    countDownListener);
        }
    }

    /**
     * 显示'活动结束'布局
     */
    final void showExpiredView() {
        // Shown and hidden through the listener classes that hold this fragment.
        if (expiredView != null) {
            expiredView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏‘活动结束’布局
     */
    final void hideExpiredView() {
        if (expiredView != null) {
            expiredView.setVisibility(View.GONE);
        }
    }

    private void requestCoupons(String activityId, String moduleId, String backgroundColor) {
        // couponApi must already exist; the LOAD.COUPONS handler creates it just before calling
        // this.
        couponApi.requestAwardInfo(activityId, moduleId,
                new LiangfanCouponRequestListener(this, backgroundColor));
    }

    /**
     * Builds a type-301 coupon floor carrying the stored timeRemain and background colour.
     */
    void insertCouponFloor(ArrayList<MiaoShaCouponEntity> mCoupons, String backgroundColor) {
        LiangfanFloorEntity entity = new LiangfanFloorEntity();
        entity.floorType = 301;
        entity.coupons = mCoupons;
        entity.startRemainTime = timeRemain;
        entity.backgroundColor = backgroundColor;
        LiangfanCouponFloor floor = new LiangfanCouponFloor(thisActivity);
        // 将楼层创建的时候，就挂上当前优惠券的id
        floor.setActivityId(activityId);
        // 找到列表的正确位置，即：   通栏之后
        for (int i = 0; i < floorContainer.getChildCount(); i++) {
            // The floor is inserted right after the child with id 201. For example, with children
            // [banner 201, title] it goes in at index 1. With no 201 banner the coupon floor is
            // never added.
            if (floorContainer.getChildAt(i) == null) continue;
            if (floorContainer.getChildAt(i).getId() == 201) {
                addFloorAt(floor, entity, i + 1);// 此时是在bannner之后的
                break;
            }
        }
    }

    /**
     * 添加楼层标题
     */
    private void addFloorTitle(LiangfanFloorEntity entity) {
        LinearLayout layout = new LinearLayout(getContext());

        // Without a floor image, the title is only a white divider one design unit high.
        if (TextUtils.isEmpty(entity.floorImage)) {
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DPIUtil.getWidthByDesignValue720(1)));
            layout.setBackgroundColor(Color.WHITE);
        } else {
            // With an image, a grey strip TITLE_HEIGHT plus two design units tall holds a white
            // bar containing the image and a right-aligned corner label.
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_HEIGHT + DPIUtil.getWidthByDesignValue720(2)));
            layout.setBackgroundColor(0xfff9f9f9);
            RelativeLayout layout1 = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_HEIGHT);
            layout1.setBackgroundColor(Color.WHITE);

            final JDDisplayImageOptions jdOp = new JDDisplayImageOptions();
            // An empty URI shows nothing, while loading and failure show the floor's
            // titleFailImage set by showFloors.
            jdOp.showImageForEmptyUri(null);

            layout1.setLayoutParams(layoutParams1);
            SimpleDraweeView imgV = new SimpleDraweeView(getContext());
            imgV.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_IMAGE_WIDTH,
                    LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_IMAGE_HEIGHT);

            layoutParams2.setMargins(0,
                    DPIUtil.getWidthByDesignValue720(18), 0, 0);
            imgV.setLayoutParams(layoutParams2);

            jdOp.showImageOnLoading(entity.titleFailImage);
            jdOp.showImageOnFail(entity.titleFailImage);
            JDImageUtils.displayImage(entity.floorImage, imgV, jdOp);

            TextView txtView = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            txtView.setLayoutParams(layoutParams3);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Corner text: 12dp, red, vertically centred at the right edge.
            txtView.setTextColor(0xfff02b2b);
            txtView.setText(entity.getRightCorner());
            layout1.addView(txtView);

            layout1.addView(imgV);
            layout1.setPadding(LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN,
                    0, LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN, 0);
            layout.addView(layout1);
        }
        floorContainer.addView(layout);
    }

    /**
     * 要根据类别数量和各个品牌下的商品数量将
     * 悬浮的标志在一个SparseInt中标注出来
     */
    private void buildTabPositions(List<LiangfanTabEntity> list) {
        // Each category takes goodsSize product rows plus one header row. For goodsSize [3,4,2],
        // the result is tab0→1, tab1→2+4=6, tab2→6+5=11.
        tabPositions.clear();
        int size = list.size();

        int searchPosition = 2;

        //1 recyclerview中用到的位置是2来显示title
        //2 tab的位置是1，是相对于product的位置而言的
        tabPositions.put(0, 1);

        for (int i = 1; i < size; i++) {
            searchPosition += (list.get(i - 1).goodsSize + 1);
            tabPositions.put(i, searchPosition);
        }
    }

    /**
     * 查找当前的位置 对应于悬浮多少
     */
    final int findTabPosition(int searchPosition) {
        // Only exact matches count: positions up to 1 give tab 0, and with [1,6,11] the value 6
        // gives 1 while 7 gives -1.
        if (searchPosition <= 1) {
            return 0;
        }
        for (int i = 0; i < tabPositions.size(); i++) {
            if (tabPositions.get(i) == searchPosition) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Range lookup over tabPositions. With [1,6,11]: 4 gives 0, 6 gives 1, 9 gives 1, and 15 falls
     * past the loop and gives 2.
     */
    final int findTabIndex(int firstVisibleItem) {

        if (firstVisibleItem <= 1) {
            return 0;
        }

        int prvPosition = 0;
        int index;
        int currPosition;
        for (index = 1; index < tabPositions.size(); index++) {
            currPosition = tabPositions.get(index);
            if (firstVisibleItem > prvPosition) {
                if (firstVisibleItem < currPosition) {
                    return index - 1;
                } else if (firstVisibleItem == currPosition) {
                    return index;
                }
            }
            prvPosition = currPosition;
        }

        // 位置已在最后一个tab之后
        currPosition = tabPositions.get(tabPositions.size() - 1);
        // With a single tab the loop is skipped and any value above 1 returns 0. With an empty map
        // get(-1) yields 0, so the method returns -1.
        return (firstVisibleItem > currPosition ? (tabPositions.size() - 1) : -1);
    }

    @Override
    public void onIndexChanged(int index) {
        if (null != mRecyclerView) {
            final ScrollOffset scrollOffset = new ScrollOffset();
            // Records the first and last, fully and partly visible positions into the offset's
            // left, right, bottom and height fields.
            scrollOffset.left = ((LinearLayoutManager) mRecyclerView
                    .getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
            scrollOffset.right = ((LinearLayoutManager) mRecyclerView
                    .getLayoutManager())
                    .findFirstVisibleItemPosition();
            scrollOffset.bottom = ((LinearLayoutManager) mRecyclerView
                    .getLayoutManager())
                    .findLastCompletelyVisibleItemPosition();
            scrollOffset.height = ((LinearLayoutManager) mRecyclerView
                    .getLayoutManager())
                    .findLastVisibleItemPosition();

            // Nothing is published or scrolled unless the float view and the adapter's float view
            // are both set.
            if (null == tabFloatView
                    || null == productAdapter
                    || null == productAdapter.getFloatView()) {
                return;
            }
            // top is the sum of the tab float view's top and the adapter's float view top.
            scrollOffset.top = tabFloatView.getTop()
                    + productAdapter.getFloatView().getTop();
            scrollObservable.publishScrollOffset(scrollOffset);
            // Indexes up to 2 snap to row 2; larger values are used directly as the adapter
            // position. Both are offset by TAB_HEIGHT so the row sits below the floating tab.
            if (index <= 2) {
                ((LinearLayoutManager) mRecyclerView
                        .getLayoutManager())
                        .scrollToPositionWithOffset(2,
                                LiangfanConstants.FloorValue.TAB_HEIGHT);

            } else {
                ((LinearLayoutManager) mRecyclerView
                        .getLayoutManager())
                        .scrollToPositionWithOffset(index,
                                LiangfanConstants.FloorValue.TAB_HEIGHT);
            }
        }
    }

    @Override
    public void onIndexSelected(int index) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means events posted while stopped are not handled by this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps EventBus from registering the same subscriber twice, which it rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
