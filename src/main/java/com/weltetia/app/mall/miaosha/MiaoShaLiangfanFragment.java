/*
 * Shows a flash-sale page as a pull-to-refresh RecyclerView whose header is a vertical stack of
 * floors (banner, brand day, penny buy, coupon and product title views) and whose items come from
 * a product adapter. Data arrives through EventBus: onEventMainThread filters LiangfanEvent by
 * pageId, and for the show-floors event it clears the header and rebuilds it in addFloors, which
 * also creates the adapter and the category tab bar. Tab scrolling shares state:
 * computeTabPositions fills tabPositions, findTabIndex and indexOfTabPosition read it, and
 * onPositionChanged scrolls the list and sends a ScrollState to tabObservable, where the floating
 * tab view is registered. Other events drive the refresh spinner, the error view, the start
 * countdown and coupon loading. onDestroy cancels the timer, unregisters from EventBus and drops
 * the observers.
 */
package com.weltetia.app.mall.miaosha;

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
import com.weltetia.app.mall.miaosha.model.a.BrandActivityModel;
import com.weltetia.app.mall.miaosha.model.a.FloorModel;
import com.weltetia.app.mall.miaosha.model.adapter.LiangfanProductRecyclerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanBannerFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanBaseFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanBrandDayFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanCouponFloor;
import com.weltetia.app.mall.miaosha.view.floor.LiangfanPennyBuyFloor;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanProductLinearManager;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanTabFloatView;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaLiangfanCategoriesHorizontalView;
import com.weltetia.app.mall.miaosha.view.widget.ScrollObservable;
import com.weltetia.app.mall.miaosha.view.widget.ScrollPositionListener;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限时抢购
 */
public class MiaoShaLiangfanFragment extends BaseFragment implements ScrollPositionListener{

    // 默认初始值为0
    long timeRemain = 0;
    FloorModel floorModel;
    /**
     * Replaced by a new instance on each coupon-load event that carries both an activity id and a
     * module id.
     */
    private BrandActivityModel couponLoader;
    //先抢再买倒计时
    private CountdownTimer countdownTimer;
    /**
     * Shared scroll observable: addFloors resets it, each new tab float view registers with it,
     * onPositionChanged sends scroll state to it and onDestroy clears its observers.
     */
    ScrollObservable tabObservable;
    /**
     * Floating tab wrapper for the current product floor; each time addFloors builds a tab bar,
     * the old one is removed from tabObservable before it is replaced.
     */
    LiangfanTabFloatView tabFloatView;
    //recyclerview
    RecyclerView mRecyclerView;
    /**
     * Read from the arguments; the initial refresh task is only posted when it is non-empty.
     */
    String functionId;
    /**
     * Set by the last coupon-load event; any later LiangfanEvent whose message equals it starts
     * the refresh spinner, whatever its pageId, and it is passed to the coupon floor.
     */
    String activityId;
    /**
     * Built in onCreateView with match-parent width and the tab height, and given to every new tab
     * float view.
     */
    private ViewGroup.LayoutParams tabLayoutParams;
    /**
     * Recreated for every floor processed until the product floor is reached; its header view is
     * floorContainer.
     */
    LiangfanProductRecyclerAdapter productAdapter;
    PullToRefreshRecyclerView refreshView;
    //横向商品分类
    MiaoShaLiangfanCategoriesHorizontalView categoriesView = null;
    //一些楼层
    LinearLayout floorContainer;
    /**
     * Shown in place of the list when a refresh fails, and hidden again when floors are shown.
     */
    View errorTipsView;
    /**
     * Overlay toggled by hideExpiredView and showExpiredView; a click on it goes to
     * BuyClickListener.
     */
    View expiredView;
    /**
     * Values 1 and 2 select the tracking ids and tab rules in addFloors, and LiangfanEvents with a
     * different pageId skip the typed handlers.
     */
    int pageId;//判断当前是先抢再买楼层还是品牌特卖楼层
    /**
     * String page id used for click tracking and the adapter's page info.
     */
    private String page_id;
    //需要底部显示的品牌或者先抢再买id
    int brandId;
    //tab浮动时的父容器
    private ViewGroup brandContainer;
    /**
     * Taken from the info event, defaulting to "#000000", and passed to the coupon request
     * listener; it stays null until an info event is handled.
     */
    private String frameColor;

    /**
     * Maps tab index (keys 0 to n-1) to the adapter position of that tab's row, as filled by
     * computeTabPositions.
     */
    SparseIntArray tabPositions = new SparseIntArray();
    /**
     * Time in milliseconds when the floors were last shown; addFloors subtracts it from the
     * current time to age the start countdown.
     */
    long floorsShowTime;
    /**
     * Listener attached by the latest product floor, kept so it can be removed before a new one is
     * added and the list never holds two from this class.
     */
    private ScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
        // An arguments bundle is required; the reads below run on it without a null check.
        Bundle data = getArguments();
        functionId = data.getString("functionId");
        // -1 marks a missing brand id; the value also keys the countdown cache and filters the
        // scroll-to-top event.
        brandId = data.getInt("brandId", -1);
        pageId = data.getInt("pageId");
        page_id = data.getString("page_id");
        setPageId(page_id);
        tabObservable = new ScrollObservable();
        floorModel = new FloorModel(thisActivity,pageId);
        if (!TextUtils.isEmpty(functionId)) {
            // The first load is queued only when a function id was supplied; otherwise the page
            // waits for events.
            post(new LiangfanRefreshTask(this));
        }
    }

    /**
     * Sends a click event tagged with this fragment's name and its string page id.
     */
    public final void trackClick(String eventId) {
        JDMtaUtils.onClickWithPageId(thisActivity, eventId, "MiaoShaLiangfanFragment", "", page_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the hosting container lays out the returned view.
        View rootView = ImageUtil.inflate(R.layout.miaosha_liangfan_fragment, null);
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.id_miaosha_liangfan_inner_refreshview);
        brandContainer = (ViewGroup) rootView.findViewById(R.id.miaosha_brand_inner);
        // The inner RecyclerView of the pull-to-refresh wrapper; all scrolling and layout-manager
        // calls below go through it.
        mRecyclerView = refreshView.getRefreshableView();

        //楼层添加到这个布局
        floorContainer = new LinearLayout(thisActivity);
        floorContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        floorContainer.setLayoutParams(layoutParams);
        floorContainer.setBackgroundColor(Color.WHITE);

        errorTipsView = rootView.findViewById(R.id.loading_error_tips_layout);
        expiredView = rootView.findViewById(R.id.id_miaosha_liangfan_time_expired_include);
        // A click on the expired overlay is handled by BuyClickListener, built with this fragment.
        expiredView.setOnClickListener(new BuyClickListener(this));

        // A pull gesture is handed to RefreshListener, built with this fragment.
        refreshView.setOnRefreshListener(new RefreshListener(this));

        ((Button)errorTipsView.findViewById(R.id.loading_error_but)).setOnClickListener(new TimedClickListener(this));

        //tab的layoutparams
        tabLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.TAB_HEIGHT);

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so the host handles it.
        return false;
    }

    /**
     * 容器中添加楼层
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void addFloor(LiangfanBaseFloor baseFloor, LiangfanFloorEntity floorEntity) {
        // A view that already has a parent is neither initialized again nor added twice; Android
        // throws IllegalStateException when a view with a parent is added to another container.
        if (baseFloor.getParent() == null) {
            baseFloor.initFloor(floorEntity);
            floorContainer.addView(baseFloor);
        }
    }

    /**
     * 通过添加楼层index添加楼层
     *
     * @param floors 楼层集合
     */
    @SuppressWarnings("rawtypes")
    private void addFloors(List<LiangfanFloorEntity> floors) {
        // Reassigned for each floor; the instance from the product floor is the one passed to the
        // new ScrollListener.
        ScrollObservable.ScrollState scrollState;
        if (tabObservable != null) {
            // Resets the shared scroll state to 0 before the header is rebuilt.
            tabObservable.notifyReset(0);
        }
        boolean productShown = false;
        for (LiangfanFloorEntity floorEntity : floors) {
            // A null entry or type 0 ends the loop, so no later floor is built, including the
            // product floor.
            if (floorEntity == null || floorEntity.floorType == 0) {
                // 类型不存在的问题,直接跳出
                break;
            }
            LiangfanBaseFloor floor = null;
            // Banner floors are built only when they have a banner image; the view id is set to
            // the floor type so addCouponFloor can find a 201 banner later.
            if (floorEntity.floorType == 1 || floorEntity.floorType == 201) {
                if (!TextUtils.isEmpty(floorEntity.bannerImage)){
                    floor = new LiangfanBannerFloor(thisActivity);
                    floor.setId(floorEntity.floorType);
                    addFloor(floor, floorEntity);
                }
            }

            if (floorEntity.floorType == 2) {
                // Built only when there is at least one brand; it gets the RecyclerView, a 20
                // design-unit bottom padding and a light grey background.
                if (floorEntity.brands != null && floorEntity.brands.size() > 0) {
                    floorEntity.titleFailImage = R.drawable.miaosha_liangfan_brandday;
                    floor = new LiangfanBrandDayFloor(thisActivity, mRecyclerView);
                    floor.setId(floorEntity.floorType);
                    floor.setPadding(0, 0, 0, DPIUtil.getWidthByDesignValue720(20));
                    floor.setBackgroundColor(0xfff9f9f9);
                    addFloor(floor, floorEntity);
                }
            }
            if (floorEntity.floorType == 3) {
                // The penny-buy floor is skipped when its goods list is null or empty.
                if (floorEntity.goodsList != null && floorEntity.goodsList.size() > 0){
                    floorEntity.titleFailImage = R.drawable.miaosha_liangfan_penny_buy;
                    floor = new LiangfanPennyBuyFloor(thisActivity);
                    floor.setId(floorEntity.floorType);
                    addFloor(floor, floorEntity);
                }
            }
            // A floor counts as a flash sale only when both its start and end remaining times are
            // positive; this flag reaches the adapter only while the adapter is still being
            // created.
            final boolean isQiangGou = (floorEntity.startRemainTime > 0 && floorEntity.endRemainTime > 0);

            /**
             * 商品列表楼层显示开始------start
             */
            //商品显示列表显示方式
            //默认linear显示方式
            // Once the product floor is shown, later floors keep its adapter.
            if (!productShown) {
                // Each pass creates a new vertical layout manager and adapter, so a floor that
                // comes before the product floor leaves no adapter of its own behind.
                LiangfanProductLinearManager linearLayoutManager = new LiangfanProductLinearManager(thisActivity, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                productAdapter = new LiangfanProductRecyclerAdapter(thisActivity, isQiangGou, brandId);
                // Any pageId other than 1 or 2 leaves the adapter without page info.
                if (pageId==1) {//如果是先抢再买楼层
                    productAdapter.setPageInfo("DiscountGroup_ProductTab",page_id,"MiaoShaLiangfanFragment");
                }else if (pageId==2){//如果是品牌特卖楼层
                    productAdapter.setPageInfo("DiscountSpecial_Product",page_id,"MiaoShaLiangfanFragment");
                }
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setAdapter(productAdapter);
                // 优化：如果已知RecyclerView的改变不会影响大小，则调用此方法试图提高性能
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // floorContainer becomes the adapter header, so the banner, brand and title views
                // scroll with the products.
                productAdapter.setHeaderLayout(floorContainer);
            }
            scrollState = new ScrollObservable.ScrollState();

            /**
             * 商品列表楼层显示结束------end
             */

            if (floorEntity.floorType == 4 || floorEntity.floorType == 202) {
                // Product floors are types 4 and 202; one with no goods adds nothing, and
                // productShown stays false.
                if (floorEntity.goodsList != null && floorEntity.goodsList.size() > 0) {
                    //这里为抢购楼层,先抢再买倒计时
                    if (floorEntity.startRemainTime>0) {
                        long costTime = System.currentTimeMillis() - floorsShowTime;
                        // The cached remaining time is aged by the time since the floors were
                        // shown; with startRemainTime 60 and 500 ms elapsed, 60000 minus 500 gives
                        // 59500 under "liangfan_key" plus brandId.
                        TimeRemainCache.getInstance().put("liangfan_key" + brandId, Math.abs(1000 * floorEntity.startRemainTime - costTime));
                    }
                    floorEntity.titleFailImage = R.drawable.miaosha_liangfan_overflow_buy;

                    LinearLayout titleFloor = new LinearLayout(getContext());
                    // With no floor image the title is a 1 design-unit white strip; otherwise it
                    // holds a title image with right corner text.
                    if(TextUtils.isEmpty(floorEntity.floorImage)){
                        titleFloor.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(1)));
                        titleFloor.setBackgroundColor(Color.WHITE);
                    }else{
                        // The outer row is 2 design units taller than the white title inside it,
                        // so a 2-unit strip of its grey background shows below the title.
                        titleFloor.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_HEIGHT+DPIUtil.getWidthByDesignValue720(2)));
                        titleFloor.setBackgroundColor(0xfff9f9f9);

                        RelativeLayout layout = new RelativeLayout(getContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_HEIGHT);
                        layout.setBackgroundColor(Color.WHITE);
                        JDDisplayImageOptions displayOptions = new JDDisplayImageOptions();
                        // No image is shown for an empty URI, while loading and failure both fall
                        // back to the floor's titleFailImage set above.
                        displayOptions.showImageForEmptyUri(null);
                        layout.setLayoutParams(layoutParams);

                        //顶部图片
                        SimpleDraweeView floorTitleView = new SimpleDraweeView(getContext());
                        floorTitleView.setScaleType(ImageView.ScaleType.FIT_XY);
                        RelativeLayout.LayoutParams floorRlp = new RelativeLayout.LayoutParams(
                                LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_IMAGE_WIDTH, LiangfanConstants.FloorValue.BASE_FLOOR_TITLE_IMAGE_HEIGHT);
                        floorRlp.setMargins(0,DPIUtil.getWidthByDesignValue720(18),0,0);
                        floorTitleView.setLayoutParams(floorRlp);
                        displayOptions.showImageOnLoading(floorEntity.titleFailImage);
                        displayOptions.showImageOnFail(floorEntity.titleFailImage);
                        JDImageUtils.displayImage(floorEntity.floorImage, floorTitleView, displayOptions);

                        TextView corner = new TextView(getContext());
                        RelativeLayout.LayoutParams cornerRlp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        cornerRlp.addRule(RelativeLayout.CENTER_VERTICAL);
                        cornerRlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        corner.setLayoutParams(cornerRlp);
                        corner.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                        corner.setTextColor(0xfff02b2b);
                        // Corner text is red, 12 dp, centred vertically against the right edge.
                        corner.setText(floorEntity.getRightCorner());

                        layout.addView(corner);
                        layout.addView(floorTitleView);

                        layout.setPadding(LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN,0,LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN,0);
                        titleFloor.addView(layout);
                    }
                    // The title row goes into the header after any floors added earlier in this
                    // loop.
                    floorContainer.addView(titleFloor);

                    //这里是分类
                    if (floorEntity.categories != null && floorEntity.categories.size() > 0) {
                        // Page 1 always builds tabs when there are categories; page 2 builds them
                        // only when showTab is 1.
                        if (pageId == 1 || (pageId == 2 && floorEntity.showTab == 1)) {
                            computeTabPositions(floorEntity.categories);
                            //设置floatview
                            if (tabFloatView != null) {
                                // The previous float view is unregistered so only the newest one
                                // receives scroll state.
                                tabObservable.deleteObserver(tabFloatView);
                            }
                            tabFloatView = new LiangfanTabFloatView(thisActivity);
                            tabFloatView.setLayoutParams(tabLayoutParams);
                            tabObservable.addObserver(tabFloatView);
                            //设置滚动条
                            categoriesView = new MiaoShaLiangfanCategoriesHorizontalView(thisActivity);
                            categoriesView.setTag(floorEntity.id);
                            categoriesView.setTabs(floorEntity.categories);
                            // Tab taps come back to onPositionChanged through this listener.
                            categoriesView.setPositionListener(this);
                            tabFloatView.setFloatParentView(brandContainer);
                            tabFloatView.setFloatView(categoriesView);
                            productAdapter.setTabFloatView(tabFloatView);
                        }
                    } else {
                        // With no categories the adapter drops its float view, and the old tab bar
                        // stops reporting positions.
                        productAdapter.setTabFloatView((LiangfanTabFloatView) null);
                        if (categoriesView != null) {
                            categoriesView.setPositionListener(null);
                        }
                    }

                    // Before the sale starts, each item with showType 0 whose switch is on for its
                    // sku and this brand is pre-checked.
                    if (floorEntity.startRemainTime > 0) {
                        for (int index = 0; index < floorEntity.goodsList.size(); index++) {
                            if (floorEntity.goodsList.get(index).showType == 0 && LiangfanConstants.getSwitch(floorEntity.goodsList.get(index).skuId, brandId)) {
                                floorEntity.goodsList.get(index).isChecked = true;
                            }
                        }
                    }

                    if (productAdapter != null) {
                        productAdapter.setFloorData(floorEntity);
                    }
                    // Marks the product floor as built, so later floors reuse this adapter.
                    productShown = true;
                    if (scrollListener != null) {
                        // The previous scroll listener is removed before the new one is added.
                        mRecyclerView.removeOnScrollListener(scrollListener);
                    }
                    scrollListener = new ScrollListener(this, scrollState);
                    mRecyclerView.addOnScrollListener(scrollListener);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecyclerView!=null) {
            // The lifecycle event carries pageId, and is posted only once the view has been
            // created.
            EventBus.getDefault().post(new LiangfanEvent(pageId,"LIANGFAN.EVENT.ONRESUME"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecyclerView != null) {
            EventBus.getDefault().post(new LiangfanEvent(pageId,"LIANGFAN.EVENT.ONPAUSE"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消定时器
        if (countdownTimer != null) {
            // The countdown must be cancelled so it does not keep calling back into this fragment
            // after destroy.
            countdownTimer.cancel();
        }
        // Unregistered only if registered, since EventBus throws when an unregistered subscriber
        // is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (tabObservable != null) {
            tabObservable.deleteObservers();
        }
        if (categoriesView != null) {
            categoriesView.setPositionListener(null);
        }
        if (tabObservable != null && tabFloatView != null) {
            tabObservable.deleteObservers();
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the view changes below
     * run on the UI thread.
     */
    public void onEventMainThread(BaseEvent paramEvent) {
        if (paramEvent instanceof LiangfanEvent) {
            //判断收到的是否为同个活动id广播
            if (!TextUtils.isEmpty(activityId) && activityId.equals(((LiangfanEvent) paramEvent).getMessage())) {
                refreshView.setRefreshing(true);
            }

        }
        // The typed handlers below run only for LiangfanEvents of this page.
        if (paramEvent instanceof LiangfanEvent && ((LiangfanEvent) paramEvent).pageId == pageId) {
            if ("LIANGFAN.EVENT.LIANGFAN.INFO".equals(((LiangfanEvent) paramEvent).getType())) {
                //主要为了获取frameColor
                try {
                    String jsonString = paramEvent.getMessage();
                    JSONObject jSONObject = new JSONObject(jsonString);
                    JSONObjectProxy jProxy = new JSONObjectProxy(jSONObject);
                    // A missing key gives "#000000"; invalid JSON is logged and leaves the
                    // previous frameColor.
                    frameColor = jProxy.optString("frameColor","#000000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("LIANGFAN.EVENT.TIME.EXPIRED".equals(((LiangfanEvent) paramEvent).getType())) {
                // Only page 1 keeps a start countdown; the remaining time is treated as seconds
                // and multiplied by 1000, so 30 runs a 30000 ms timer.
                if (pageId==1) {//只有先抢再买才需要
                    timeRemain = ((LiangfanEvent) paramEvent).timeRemain;
                    //先取消之前的定时器
                    if (countdownTimer != null) {
                        // An earlier countdown is cancelled first so only one runs.
                        countdownTimer.cancel();
                    }
                    countdownTimer = new CountdownTimer();
                    long remainTime = ((LiangfanEvent) paramEvent).timeRemain;
                    CountdownListener listener = new CountdownListener(this);
                    // 定时器只启动一个
                    if (countdownTimer != null && countdownTimer.isStop()) {
                        countdownTimer.start(remainTime * 1000, 0, listener);
                    }
                }
            }

            if ("LIANGFAN.EVENT.REFRESH.COMPLETE".equals(((LiangfanEvent) paramEvent).getType())) {
               if (refreshView!=null) {
                   refreshView.onRefreshComplete();
               }
            }
            if ("LIANGFAN.EVENT.REFRESH.FAIL".equals(((LiangfanEvent) paramEvent).getType())) {
                if (refreshView!=null) {
                    refreshView.onRefreshComplete();
                    // After a failure the list is hidden and the error view with its retry button
                    // takes its place.
                    refreshView.setVisibility(View.GONE);
                }
                errorTipsView.setVisibility(View.VISIBLE);
            }

            if ("LIANGFAN.EVENT.SHOW.FLOORS".equals(((LiangfanEvent) paramEvent).getType())) {
                try {
                    List<LiangfanFloorEntity> floors = ((LiangfanEvent) paramEvent).floorList;
                    if (floors!=null) {
                        // The show time is recorded before addFloors, which uses it to age the
                        // countdown.
                        floorsShowTime = System.currentTimeMillis();
                        errorTipsView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // The header is cleared first so a refresh does not stack a second copy of
                        // every floor.
                        floorContainer.removeAllViews();
                        addFloors(floors);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if ("LIANGFAN.EVENT.LOAD.COUPONS".equals(((LiangfanEvent) paramEvent).getType())) {
                // Coupons are requested only when both the activity id and the module id are
                // present.
                if (!TextUtils.isEmpty(((LiangfanEvent) paramEvent).activityId) && !TextUtils.isEmpty(((LiangfanEvent) paramEvent).moduleId)) {
                    couponLoader = new BrandActivityModel(thisActivity);
					activityId = ((LiangfanEvent) paramEvent).activityId;
					couponLoader.loadCoupons(
							((LiangfanEvent) paramEvent).activityId,
							((LiangfanEvent) paramEvent).moduleId,
							new GroupRequestListener(this,frameColor));
					// Stored for addCouponFloor, which copies it into the coupon floor's start
					// time.
					timeRemain = ((LiangfanEvent) paramEvent).timeRemain;
                }
            }
        }

        if (paramEvent instanceof MiaoShaEvent) {
            switch (paramEvent.getType()) {
                case "8": {
                    // Only the event for this brand resets the list and starts a refresh.
                    if (((MiaoShaEvent) paramEvent).gid == brandId) {
                        if (tabFloatView != null) {
                            if (tabFloatView.isFloating()) {
                                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(2, LiangfanConstants.FloorValue.TAB_HEIGHT);
                                // While the tab floats, the list jumps to the first product under
                                // the tab and then smooth-scrolls to 0; otherwise it jumps
                                // straight to 0.
                                mRecyclerView.smoothScrollToPosition(0);
                            } else {
                                mRecyclerView.scrollToPosition(0);
                            }
                        }
                        refreshView.setRefreshing(true);
                    }
                }
                break;
                case "17": {
                    // Event "17" smooth-scrolls to the top whatever its brand.
                    mRecyclerView.smoothScrollToPosition(0);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 计算楼层tab的位置
     */
    private void computeTabPositions(List<LiangfanTabEntity> tabs) {
        // Example: tabs with 3, 4 and 5 goods give positions 1, then 3+2+1=6, then 4+6+1=11.
        tabPositions.clear();
        int tabCount = tabs.size();
        tabPositions.put(0,1);//上浮tab默认在第一个楼层下面 1 位置Y坐标为tab层
        int currentTabPosition = 2;//第一个商品的位置
        for (int i = 1; i < tabCount; i++) {
            currentTabPosition =  tabs.get(i-1).goodsSize + currentTabPosition + 1;//+1为tab层
            tabPositions.put(i, currentTabPosition);
        }
    }

    /**
     * 列表位置正好是某个tab时返回该tab的下标,否则返回-1;位置不大于1时返回0
     */
    int indexOfTabPosition(int position) {
        // Positions 0 and 1 return 0; otherwise an exact match is searched, so with positions 1,
        // 6, 11 the value 6 gives 1 and 7 gives -1.
        if (position > 1) {
            for (int index = 0; index < tabPositions.size(); index++) {
                // Keys are 0 to n-1, so a key lookup here also works as an index lookup.
                if (tabPositions.get(index) == position) {
                    return index;
                }
            }
            return -1;
        }
        return 0;
    }

    /**
     * 在id为201的楼层后面插入优惠券楼层
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    void addCouponFloor(ArrayList coupons, String backgroundColor) {
        // The coupon floor is type 301 and starts with the timeRemain from the last coupon-load
        // event.
        LiangfanFloorEntity couponEntity = new LiangfanFloorEntity();
        couponEntity.floorType = 301;
        couponEntity.coupons = coupons;
        couponEntity.startRemainTime = timeRemain;
        couponEntity.backgroundColor = backgroundColor;
        LiangfanCouponFloor couponFloor = new LiangfanCouponFloor(thisActivity);
        couponFloor.setActivityId(activityId);
        // It is inserted right after the first child with id 201; without a 201 banner in the
        // header no coupon floor is added.
        for (int index = 0; index < floorContainer.getChildCount(); index++) {
            View child = floorContainer.getChildAt(index);
            if (child != null && child.getId() == 201) {
                if (couponFloor.getParent() == null) {
                    couponFloor.initFloor(couponEntity);
                    floorContainer.addView(couponFloor, index + 1);
                }
                break;
            }
        }
    }

    /**
     * 根据列表位置计算所在tab的下标
     */
    int findTabIndex(int position) {
        // With positions 1, 6, 11: 4 gives 0, 6 gives 1, 8 gives 1, 11 gives 2, 15 gives 2, and
        // any position up to 1 gives 0.
        int previousPosition = 0;
        if (position > 1) {
            for (int index = 1; index < tabPositions.size(); index++) {
                int currentPosition = tabPositions.get(index);
                if (position > previousPosition) {
                    if (position < currentPosition) {
                        return index - 1;
                    }
                    if (position == currentPosition) {
                        return index;
                    }
                }
                previousPosition = currentPosition;
            }
            // Positions past the last tab belong to the last tab; with an empty map this returns
            // -1.
            if (position > tabPositions.get(tabPositions.size() - 1)) {
                return tabPositions.size() - 1;
            }
            return -1;
        }
        return previousPosition;
    }

    void hideExpiredView() {
        // The null check covers calls made before onCreateView.
        if (expiredView != null) {
            expiredView.setVisibility(View.GONE);
        }
    }

    void showExpiredView() {
        if (expiredView != null) {
            expiredView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // Returns before the view exists; it also returns once the positions are read if no tab
        // float view is attached.
        if (mRecyclerView==null) {
            return;
        }
        ScrollObservable.ScrollState scrollState = new ScrollObservable.ScrollState();
        int firstCompletelyVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int firstVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastCompletelyVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        int lastVisible = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (tabFloatView == null || productAdapter == null || productAdapter.getTabFloatView() == null) {
            return;
        }
        // The four visible positions from the layout manager and the combined top of the float
        // view and the adapter's float view are sent to every tab observer.
        scrollState.lastVisiblePosition = firstCompletelyVisible;
        scrollState.firstVisibleItem = firstVisible;
        scrollState.visibleItemCount = lastCompletelyVisible;
        scrollState.totalItemCount = lastVisible;
        scrollState.top = tabFloatView.getTop() + productAdapter.getTabFloatView().getTop();
        tabObservable.notifyScrollState(scrollState);

        // Positions up to 2 snap to position 2, the first product, and every target is offset by
        // the tab height so it sits below the floating tab.
        if (position <= 2) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(2, LiangfanConstants.FloorValue.TAB_HEIGHT);
        } else {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, LiangfanConstants.FloorValue.TAB_HEIGHT);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Scroll depth is reported only on hiding, as the last fully visible position, with page-2
        // ids for pageId 2 and group ids otherwise.
        if (hidden) {
            try {
                if (pageId != 2) {
                    JDMtaUtils.onClickWithPageId(thisActivity, "DiscountGroup_ScrollDepth", thisActivity.getClass().getSimpleName(), "" + ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition(), "DiscountGroup_Main");
                } else {
                    JDMtaUtils.onClickWithPageId(thisActivity, "DiscountSpecial_ScrollDepth", thisActivity.getClass().getSimpleName(), "" + ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition(), "DiscountGroup_Special");
                }
            } catch (Exception e) {
                // A missing RecyclerView or layout manager is logged here instead of stopping the
                // hide.
                e.printStackTrace();
            }
        }
    }
}
