/*
 * Runs a flash-sale list screen. It reads a gid, a product id and a group time from the launching
 * intent, requests the session list over HTTP, and keeps a tab strip and a pager of per-session
 * pages in step. The listener objects built with this fragment receive network results, and the
 * package-visible methods work on the state those results fill: the tabs list, the two gid/index
 * maps, and timeMillis, which is the base time for all countdown arithmetic. Lifecycle callbacks
 * stop and restart the countdown, reload stale data, and send page-view and exposure reports.
 * EventBus events, received only between onStart and onStop, drive scrolling, refresh, switching
 * to the next session and loading category and history data.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltaro.apifactory.JMA;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.DragImageView;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaPagerAdapter;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaListTab;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.depend.DependUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀列表页
 */
public class MiaoShaListFragment extends BaseFragment {
    /** 默认为-1 ，启动的时候，如果data不存在tab，则会使用第1个 */
    int currentGid = -1;
    ViewPager viewPager;
    MiaoShaPagerAdapter pagerAdapter;
    LinearLayoutTabGroup tabGroup;
    DragImageView newAccountImage;
    /**
     * Handed to the adapter for currentGid when history data is appended; when non-empty it also
     * triggers the history exposure report.
     */
    List<MiaoShaProduct> products;
    /** 当前页面位置 */
    int currentPosition = 0;
    String pageTag = "";
    int unusedCount;
    /**
     * Maps each session gid to its tab position. updateTabs rebuilds it together with gidByIndex.
     * SparseIntArray.get returns 0 for a missing key, so an unknown gid reads as position 0.
     */
    SparseIntArray indexByGid = new SparseIntArray();
    /**
     * The reverse of indexByGid: maps a position to a gid. A missing position reads as gid 0, and
     * switchToNext relies on this to stop at the last tab.
     */
    SparseIntArray gidByIndex = new SparseIntArray();
    /** 各场次的曝光埋点参数，以gid为键 */
    SparseArray<String> currentBiParams = new SparseArray<>();
    /**
     * Payload of the HandSeckill_HistoryBIimpr report. It is sent both from sendPageView and when
     * history data is appended.
     */
    String historyBiParam = "NULL";
    /**列表内容数据加载失败时显示**/
    View errorView;
    /**
     * updateTabs replaces the contents in place instead of swapping the reference, so the list
     * itself stays the same object.
     */
    List<MiaoShaTab> tabs = new ArrayList<>();
    /**
     * 倒计时的起点时间
     **/
    long timeMillis;
    /**
     * Taken from the intent and sent once as the groupTime parameter of the next list request;
     * loadList then resets it to 0.
     */
    private long groupTime;
    RelativeLayout emptyLayout;
    /**
     * Set in onPause. On the next onResume it chooses between reloading and restarting the
     * countdown from the cached tabs.
     */
    private boolean resumedFromPause = false;
    /** 是否自动跳转到下一个标签 */
    boolean jumpingToNext = false;
    private boolean isShow = false;
    /**
     * Product to locate in the list. It is sent once as skuId and then cleared to -1, and
     * findSkuPosition compares products against it.
     */
    long productId = -1;
    /** 是否已定位到指定商品 */
    boolean skuFound = false;
    boolean hasNewAccountEntry = false;
    /** 标记是否来自精准通 */
    int fromJingZhunTong = 0;
    /**
     * Keeps the first sendPageView call to the plain page view. onResume clears it only when the
     * fragment is shown.
     */
    private boolean firstLoad = true;
    private int[] tabColors = new int[]{
            R.color.c_181818,
            R.color.c_252525,
            R.color.c_2F2F2F,
            R.color.c_373737,
            R.color.c_414141
    };
    /**
     * A fixed 60dp square. adjustNewAccountImage adds its bottom-right rules and margins to this
     * one instance.
     */
    private RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(60), DPIUtil.dip2px(60));
    /**
     * 秒杀的计时器
     **/
    JDMiaoShaUtil miaoShaUtil;
    /**
     * 秒杀的头部业务分类
     **/
    public String categoryTitle;
    boolean unusedFlag = false;
    /**历史是否显示**/
    boolean historyShown = false;

    /** 是否已触发刷新 */
    public boolean refreshing = false;
    /**
     * Holds the most recent session-list request added to the activity's async pool.
     */
    private HttpRequest request;
    private View rootView;
    boolean unusedEnabled = true;
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        isUseBasePV = false;
        rootView = ImageUtil.inflate(R.layout.miaosha_fragment_list, null);
        // Extras come from the host activity's intent, not from fragment arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            currentGid = bundle.getInt("gid", -1);
            productId = bundle.getLong("productId", -1);
            // The presence of the key alone marks the launch as fromJingZhunTong, even when its
            // value is 0.
            if (bundle.containsKey("groupTime")) {
                fromJingZhunTong = 1;
                groupTime = bundle.getLong("groupTime", 0);
            }
            // Bundle.getLong returns the default when the key holds a String. This fallback parses
            // that string form, and productId stays -1 if the string does not parse.
            if (productId < 0) {
                String ms = bundle.getString("productId");
                productId = parseLongOrDefault(ms);
            }
        }
        initView();
        return rootView;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    private void initView() {
        // Runs before any view is found. firstLoad is still true here, so only the page view goes
        // out.
        sendPageView();
        tabGroup = (LinearLayoutTabGroup) rootView.findViewById(R.id.ll_miaosha_tabview);
        viewPager = (ViewPager) rootView.findViewById(R.id.miaosha_fragment_vp);
        newAccountImage = (DragImageView) rootView.findViewById(R.id.id_miaosha_fragment_list_new_account_iv);
        newAccountImage.setClickable(true);
        newAccountImage.setOnClickListener(new MiaoShaAccountClickListener(this));//切换账号点击
        viewPager.addOnPageChangeListener(new MiaoShaPageChangeListener(this));//页面改变时监听
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.app_limit_buy_list_none);
        initErrorView();
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Every reporting failure is caught, so analytics cannot break lifecycle callbacks.
     */
    private void sendPageView() {
        try {

            JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), "HandSeckill_Main", "");

            if (firstLoad) {
                return;
            }

            // The current-session exposure is sent only when parameters were recorded for
            // currentGid.
            if (currentBiParams.size() > 0 && currentBiParams.get(currentGid) != null) {
                JDMtaUtils.sendCommonData(thisActivity, "HandSeckill_CurrentBIimpr", currentBiParams.get(currentGid), "", "", "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
                Log.i("MiaoShaListFragment", "onResume() -- >> HandSeckill_CurrentBIimpr = " + currentBiParams.get(currentGid));
            }

            // The history exposure applies only while the history block is shown and the first
            // session is current. On an empty map gidByIndex.get(0) yields 0.
            if (historyShown && currentGid == gidByIndex.get(0)) {
                JDMtaUtils.sendCommonData(thisActivity, "HandSeckill_HistoryBIimpr", historyBiParam, "", "", "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Adapters are notified even while the fragment is not shown; the isShow gate below
            // covers only reporting and reloading.
            if (pagerAdapter != null) {
                pagerAdapter.notifyAllAdapters();
            }

            if (!isShow) {
                return;
            }

            if (isAdded() && isVisible()) {
                sendPageView();
            }

            if (newAccountImage != null && LoginUserBase.hasLogin() && hasNewAccountEntry && pagerAdapter != null) {
                newAccountImage.setVisibility(View.VISIBLE);
            } else if (newAccountImage != null) {
            }

            // Reloads everything when nothing has been loaded yet (timeMillis 0) or the first
            // session's remaining time has run out.
            if (timeMillis == 0 || tabs == null || isTabExpired()) {
                refreshData();
            } else if (resumedFromPause) {
                // 600000 ms is ten minutes. A longer absence reloads the current session without
                // the loading effect.
                if (System.currentTimeMillis() - CommonUtil.getMiaoShaLeaveTime() > 600000L) {//超过十分钟
                    loadList(currentGid, false);
                } else {
                    MiaoShaTab tab = findTab(currentGid, tabs);
                    if (tab != null) {
                        long gd = tab.timeRemain;
                        // gc is the number of milliseconds since timeMillis, compared in seconds
                        // with the tab's remaining time. For example, timeRemain 300 with 400 s
                        // elapsed means the cached time is stale, so the list is reloaded with the
                        // effect.
                        long gc = System.currentTimeMillis() - timeMillis;
                        if (Math.abs(gd) < gc / 1000) {//此种情况表明时间不对，需要重新加载
                            loadList(currentGid, true);
                            return;
                        }
                        // The countdown restarts from the first tab's remaining time, not from the
                        // current tab's. resumedFromPause is cleared only on this path.
                        startCountdown(tabs.get(0).timeRemain);
                        resumedFromPause = false;
                    }
                }
            }
            firstLoad = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            resumedFromPause = true;
            // The countdown stops and the leave time is stored; onResume uses that time for its
            // ten-minute check.
            cancelCountdown();
            CommonUtil.setMiaoShaLeaveTime(System.currentTimeMillis());
            if (!isHidden()) {
                // Scroll depth is reported as "position_depth", for example "2_15", with depth 0
                // when there is no adapter yet.
                JDMtaUtils.onClickWithPageId(thisActivity, "HandSeckill_ScrollDepth", "MiaoShaActivity", currentPosition + "_"
                        + (pagerAdapter == null ? 0 : pagerAdapter.getScrollDepth2(currentPosition)) + "", "HandSeckill_Main");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so no event reaches a stopped fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so these cases may touch views
     * directly.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof MiaoShaEvent) {
            String type = event.getType();
            switch (type) {
                case "MIAOSHA_LIST_TOTOP":
                    //滑动到顶部
                    if (pagerAdapter != null) {
                        pagerAdapter.scrollToTop(currentPosition);
                    }
                    break;
                case "MIAOSHA_LIST_TOP_REFRESH_DATA":
                    if (pagerAdapter != null) {
                        pagerAdapter.refreshPage(currentPosition);
                    }
                    break;
                case "MIAOSHA_LIST_TO_NEXT":
                    switchToNext();
                    break;
                case "MIAOSHA_LIST_SHOW_ITEM":
                    int code = ((MiaoShaEvent) event).code;
                    post(new SelectTabRunnable(this, code));
                    break;
                case "MIAOSHA_TITLE_CATEGORY_WHOLE_DATA":
                    categoryTitle = event.getMessage();
                    if (pagerAdapter != null) {
                        pagerAdapter.setCategoryKey(currentGid, categoryTitle);
                    }
                    break;
                case "MIAOSHA_LIST_APPEND_HISTORY_DATA":
                    if (products != null && products.size() > 0) {
                        historyShown = true;
                        JDMtaUtils.sendCommonData(thisActivity, "HandSeckill_HistoryBIimpr", historyBiParam, "", "", "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
                    }


                    // The adapter receives the products list whether or not it was empty.
                    pagerAdapter.setProductList(currentGid, products);
                    break;
                case "MIAOSHA_LIST_GET_CAGEGORY_DATA":
                    // Category and history are loaded only for the first session, or when no
                    // session is chosen yet, and only once the adapter holds data for it. The
                    // history state is reset to 0 before both requests.
                    if (currentGid == gidByIndex.get(0) || currentGid == -1) {
                        if (pagerAdapter.hasData(gidByIndex.get(0))) {
                            pagerAdapter.setHistoryDataState(gidByIndex.get(0), 0);
                            loadCategory(gidByIndex.get(0));
                            loadHistory(gidByIndex.get(0));
                        }
                    }
                    break;
                case "MIAOSHA_SEND_LIST_PV_BIIMPR":
                    sendPageView();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * onEventBackgroundThread runs off the main thread, so the list request for the event's code
     * is built there.
     */
    public void onEventBackgroundThread(BaseEvent event) {
        if (event instanceof MiaoShaEvent) {
            String type = event.getType();
            switch (type) {
                case "MIAOSHA_LIST_GET_DATA":
                    loadList(((MiaoShaEvent) event).code, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 主要作用是暂停秒杀的倒计时
     **/
    private void cancelCountdown() {
        if (miaoShaUtil != null) {
            miaoShaUtil.countdownCancel();
        }
    }

    /**
     * gid -1 leaves the choice of session to the server response.
     */
    private void reloadAll() {
        currentGid = -1;
        loadList(currentGid, true);
    }

    /**
     * 请求秒杀场次列表数据
     */
    final void loadList(int gid, boolean animate) {
        // Preloading runs against the tabs already cached, before the new request goes out.
        preloadTabs();
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("miaoShaAreaList");
        setting.setHost(Configuration.getPortalHost());
        if (!animate) {
            setting.setEffect(0);
        }
        setting.setLocalFileCache(false);
        setting.setOnTouchEvent(true);
        // Both branches send gid; -1 is passed through as is.
        if (gid != -1) {
            setting.putJsonParam("gid", gid);
        } else {
            setting.putJsonParam("gid", -1);
        }

        // skuId and groupTime are sent one time each; clearing them keeps later reloads from
        // repeating them.
        if (productId != -1) {
            setting.putJsonParam("skuId", productId);
            productId = -1;
        }

        if (groupTime > 0) {
            setting.putJsonParam("groupTime", groupTime);
            groupTime = 0;
        }

        // Logged-out users are identified by the device UUID instead.
        if (!LoginUserBase.hasLogin()) {
            setting.putJsonParam("identity", StatisticsReportUtil.readDeviceUUID());
        }

        //LBS
        JSONObject object = new JSONObject();
        try {
            object.put("lng", "" + LocManager.longi);
            object.put("lat", "" + LocManager.lati);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setting.putJsonParam("geo", object);

        // 统计异常
        ExceptionReporter exceptionReporter = new ExceptionReporter(setting);

        // The listener receives the requested gid, the exception reporter and the animate flag, so
        // the response can be matched to the request.
        setting.setListener(new MiaoShaListResponseListener(this, gid, exceptionReporter,animate));
        request = thisActivity.getHttpGroupaAsynPool().add(setting);


    }

    /** 上报列表加载的商品 */
    final void reportExposure(String tab, String type, List<MiaoShaProduct> products) {

        String skus = "";
        for (int i = 0; i < products.size(); i++) {
            MiaoShaProduct product = products.get(i);
            if (product == null) {
                continue;
            }
            if (product.getProduct() == null) {
                continue;
            }
            if (skus.isEmpty()) {
                skus = "" + product.getProduct().getId();
            } else {
                skus += "-" + product.getProduct().getId();
            }
        }

        String phoneId = LoginUserBase.getLoginUserName();
        String uuid = DependUtil.getInstance().getDepend().getUUID();

        JSONObject object = new JSONObject();
        try {
            object.put("devicecode", uuid);
            object.put("eventid", "SHandSeckill_Load");
            //第二个字段，加入登录的pin
            object.put("uid", phoneId);
            //第三个字段,加入tab
            object.put("tab", tab);
            //第四个字段,加入type
            object.put("type", type);
            // 第五个字段
            object.put("skus", skus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JMA.report(object);

    }

    /**
     * adjustNewAccountImage runs before the image is made visible, and it repositions only an
     * image that is already visible.
     */
    public void showNewAccountImage(String avatar) {

        adjustNewAccountImage();
        newAccountImage.setVisibility(View.VISIBLE);
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        // The float icon drawable is shown if the avatar fails to load.
        options.showImageOnFail(R.drawable.miaosha_float_icon);
        JDImageUtils.displayImage(avatar, newAccountImage, options, false);
    }

    /**
     * Returns the index of the first non-brand product whose id equals productId and sets
     * skuFound. It returns 0 for a null or empty list, for no target (productId ≤ 0), or when
     * nothing matches.
     */
    final int findSkuPosition(List<MiaoShaProduct> products) {

        if (products == null || products.isEmpty()) {
            return 0;
        }

        if (productId <= 0) {
            return 0;
        }

        for (int i = 0; i < products.size(); i++) {
            if (!products.get(i).isBrand) {
                if (products.get(i).getProduct().getId().longValue() == productId) {
                    skuFound = true;
                    return i;
                }
            }
        }

        return 0;
    }

    @Override
    public void onDestroy() {
        if (miaoShaUtil != null) {
            miaoShaUtil.countdownCancel();
        }
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
        }
        if (indexByGid != null && indexByGid.size() > 0) {
            indexByGid.clear();
        }

        if (gidByIndex != null && gidByIndex.size() > 0) {
            gidByIndex.clear();
        }

        if (tabs != null && tabs.size() > 0) {
            tabs.clear();
        }
        CommonUtil.setMiaoShaLeaveTime(System.currentTimeMillis());
        MiaoShaTimeCache.getInstance().reset();
        super.onDestroy();
    }

    /**
     * 判断tab是否变化了
     */
    final boolean tabsChanged(List<MiaoShaTab> tabs) {

        if (tabs == null || tabs.isEmpty()) {
            return false;
        }

        if (this.tabs == null || this.tabs.size() != tabs.size()) {
            return true;
        }

        for (int i = 0; i < tabs.size(); i++) {
            int tabGid = tabs.get(i).gid;
            if (indexByGid.get(tabGid) != i) {
                return true;
            }
        }

        return false;
    }

    /**
     * Synchronized on the fragment. The tab list is always replaced, but the maps are rebuilt only
     * when isIndexChange is set.
     */
    final synchronized void updateTabs(List<MiaoShaTab> tabs, boolean isIndexChange) {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        this.tabs.clear();
        this.tabs.addAll(tabs);

        if (isIndexChange) {
            indexByGid.clear();
            gidByIndex.clear();

            for (int i = 0; i < tabs.size(); i++) {
                int gid = tabs.get(i).gid;
                indexByGid.put(gid, i);
                gidByIndex.put(i, gid);
            }
        }
    }

    final void buildTabs(List<MiaoShaTab> tabs, JSONObject colors) {

        // The listener is detached first so that removeAllViews, clearCheck and check below fire
        // no selection callbacks; it is attached again at the end.
        tabGroup.setOnCheckedChangeListener(null);
        tabGroup.removeAllViews();
        tabGroup.clearCheck();


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //竖线分隔
        LinearLayout.LayoutParams verticalParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        // At most five tabs are built, even when more sessions exist.
        int n = tabs.size();
        if (n > 5) {
            n = 5;
        }

        int colorNorSeg = getResources().getColor(R.color.white);//正常的分割线
        int colorSelSeg = getResources().getColor(R.color.black);//选中的分割线
        int colorSelFont = getResources().getColor(R.color.pd_red);//选中的字体

        for (int i = 0; i < n; i++) {

            MiaoShaTab tab = tabs.get(i);


            if (tab == null) {
                continue;
            }

            // All three colors are parsed on every pass from the same JSON. A missing or malformed
            // value keeps the previous or resource default.
            try {
                colorNorSeg = Color.parseColor(colors.getString("color"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                colorSelFont = Color.parseColor(colors.getString("selectColor"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                colorSelSeg = Color.parseColor(colors.getString("nSelectColor"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // A 1-pixel divider goes before every tab except the first.
            if (i != 0) {
                TextView verticalLine = new TextView(getActivity());
                verticalLine.setBackgroundColor(colorNorSeg);
                verticalLine.setTextColor(colorSelSeg);
                tabGroup.addView(verticalLine, verticalParams);
            }
            MiaoShaListTab button = new MiaoShaListTab(getActivity());
            // Each tab's view id is its gid, which lets tabGroup.check(gid) select it.
            button.setId(tab.gid);
            // The label reads "in progress" when timeRemain is positive and "soon" otherwise.
            button.init(colorNorSeg, colorSelSeg, colorSelFont, tab.getGroupTime(), (tab.timeRemain > 0 ? getString(R.string.miaosha_list_tab_in) : getString(R.string.miaosha_list_tab_soon)));
            tabGroup.addView(button, params);
        }
        // With no valid gid chosen yet, the first session becomes current. The pager then moves to
        // its index, falling back to 0.
        if (currentGid <= 0) {
            currentGid = tabs.get(0).gid;
        }
        tabGroup.check(currentGid);
        if (viewPager != null) {
            viewPager.setCurrentItem(indexByGid.get(currentGid, 0));
        }
        tabGroup.setOnCheckedChangeListener(new TabSelectListener(this));
        // Passes the colors JSON on to other listeners of MIAOSHA_DETAIL_INITSTYLE.
        EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_DETAIL_INITSTYLE", colors.toString()));

    }

    /**
     * Checks the tab after the pager's current page. Past the last tab gidByIndex yields 0, so
     * nothing happens. jumpingToNext is set before check, which triggers TabSelectListener.
     */
    public void switchToNext() {
        int selectedIndex = viewPager.getCurrentItem();
        int nextGid = gidByIndex.get(selectedIndex + 1);
        if (nextGid <= 0) {
            return;
        }
        jumpingToNext = true;
        tabGroup.check(nextGid);
    }

    /**
     * A negative remaining time is taken as its absolute value. For example, timeMillis 5000 ms
     * ago and timeRemain 60 give gc 5000, augend -5000 and total 55000 ms. Any previous timer is
     * cancelled before a new one is created.
     */
    final void startCountdown(long timeRemain) {
        if (timeRemain < 0) {
            timeRemain = Math.abs(timeRemain);
        }

        long gc = System.currentTimeMillis() - timeMillis;
        long augend = 0 - gc;
        long total = timeRemain * 1000 - gc;

        try {
            if (miaoShaUtil != null) {
                miaoShaUtil.countdownCancel();
            }
            miaoShaUtil = new JDMiaoShaUtil();
            CountDownChangeListener countDownChangeListener = new CountDownChangeListener(this);

            if (miaoShaUtil != null && miaoShaUtil.isStop()) {

                miaoShaUtil.setCountdown(augend,
                        total, countDownChangeListener);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 页面显示时刷新一次数据
     **/
    final void refreshData() {
        // When an adapter exists, any pending product target is dropped and pages 0 and 1 are
        // reset. On the first page everything is reloaded with gid -1; otherwise currentGid is
        // reloaded with the effect.
        refreshing = true;
        if (pagerAdapter != null) {
            productId = -1;
            pagerAdapter.resetPage(0);
            pagerAdapter.resetPage(1);
        }
        if (pagerAdapter != null && viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                reloadAll();
                return;
            }
        }
        loadList(currentGid, true);
    }

    /**
     * 预加载tab
     **/
    private void preloadTabs() {
        if (pagerAdapter == null) {
            return;
        }
        try {

            if (tabs == null || tabs.size() <= 2) {
                return;
            }

            int size = tabs.size();

            for (int i = 2; i < size; i++) {//预加载其它页面

                if (tabs.get(i) == null) {
                    continue;
                }

                if (timeMillis == 0 || System.currentTimeMillis() - timeMillis >= Math.abs(tabs.get(i).timeRemain) * 1000) {
                    post(new ScrollToPositionRunnable(this, i));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the position through indexByGid with a default of -1. It returns null for an
     * unknown gid or a position outside the given list.
     */
    final MiaoShaTab findTab(int gid, List<MiaoShaTab> tabs) {

        MiaoShaTab findTab = null;

        if (indexByGid != null) {
            int index = indexByGid.get(gid, -1);
            if (tabs != null && index >= 0 && tabs.size() > index) {
                findTab = tabs.get(index);
            }
        }

        return findTab;
    }


    public MiaoShaTab getTab(int i) {
        if (tabs != null && tabs.size() > i) {
            return tabs.get(i);
        }
        return null;
    }

    public int getParentHeight() {
        return viewPager.getHeight();
    }

    /**
     * For example, position 3 gives "list_3".
     */
    public String getListTag(int position) {
        return "list_" + position;
    }

    /**
     * 判断第一个场次的剩余时间是否已过
     */
    private boolean isTabExpired() {
        if (tabs == null || tabs.isEmpty() || timeMillis == 0) {
            return true;
        }
        return tabs.get(0).timeRemain * 1000 < System.currentTimeMillis() - timeMillis;
    }

    private void initErrorView() {
        errorView = rootView.findViewById(R.id.loading_error_tips_layout);
        Button resetBut = (Button) rootView.findViewById(R.id.loading_error_but);
        resetBut.setOnClickListener(new RetryClickListener(this));
    }

    /** 请求秒杀的业务分类 **/
    private void loadCategory(final int gid) {
        pagerAdapter.refreshAdapterData(gid);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillPersonalCategory");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new CategoryRequestListener(this, gid));
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 请求秒杀的历史数据
     **/
    private void loadHistory(final int gid) {
        // The gid is marked first-loaded before the request is sent, and the response goes to
        // MiaoShaGoodsResponseListener.
        pagerAdapter.markFirstLoaded(gid);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillListHistory");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new MiaoShaGoodsResponseListener(this, gid));
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 把切换的悬浮按钮定位在其ContainerView的最底端的右侧
     */
    private void adjustNewAccountImage() {
        if (newAccountImage != null && newAccountImage.getVisibility() == View.VISIBLE) {// 只有在这个按钮显示的时候，它的位置才可能需要调整
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Anchored at the bottom right, with a 10dp right margin and a 30dp bottom margin.
            buttonParams.setMargins(0, 0, DPIUtil.dip2px(10), DPIUtil.dip2px(30));
            newAccountImage.setLayoutParams(buttonParams);
        }
    }

    public int getTabIndex(int code) {
        if (indexByGid == null) {
            return 0;
        }
        // An unknown code reads as index 0.
        return indexByGid.get(code);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 解析字符串到long，失败时返回-1
     */
    private long parseLongOrDefault(String s) {
        // Long.valueOf throws on null or non-numeric input; the exception is caught, so the result
        // stays -1.
        long result = -1;
        try {
            try {
                result = Long.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
        }
        return result;
    }


}
