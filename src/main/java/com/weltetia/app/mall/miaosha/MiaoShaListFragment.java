/*
 * Drives the flash-sale tab screen. requestAreaList asks the portal's miaoShaAreaList function for
 * the area tabs. The fragment keeps the tab list, two SparseIntArray maps between tab gid and
 * pager index, and the server time mark timeMillis. The tab strip, pager selection, countdowns and
 * BI reports all read this shared state. Area, personal-category and history loads are queued on
 * the activity's async HTTP pool, with listener objects that hold this fragment. EventBus events
 * arrive between onStart and onStop and drive tab switching, module loads and area requests, the
 * last on a background thread. onResume uses elapsed time to choose between restarting the
 * countdown, reloading one tab and reloading everything.
 */
package com.weltetia.app.mall.miaosha;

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
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.CountDownTimerHelper;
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
 * 秒杀列表的Fragment，由各专区tab页组成
 */
public class MiaoShaListFragment extends BaseFragment {
    View errorView;//网络异常时显示的view
    private View rootView;
    LinearLayoutTabGroup tabGroup;
    ViewPager pager;//内容区域pager
    RelativeLayout noneLayout;//页面内容区域为空时的显示view
    /**
     * Null until assigned; most uses below check it first.
     */
    MiaoShaPagerAdapter pagerAdapter;



    /** 新用户图标*/
    DragImageView newAccountIv;
    /** 历史商品列表 */
    List<MiaoShaProduct> products;
    /** 当前有效tab列表 **/
    List<MiaoShaTab> tabs = new ArrayList<>();
    /** 事件传入的来源页面id **/
    public String sourcePageId;

    /** 倒计时计时器 */
    CountDownTimerHelper miaoShaUtil;

    /** 从其他Activity进来时需要的参数 **/
    int gid = -1;
    /**
     * Sku to locate, taken from the launching intent; -1 means none. It is sent as skuId only for
     * full or first-tab loads, and reloadAll clears it.
     */
    long productId = -1;
    /**
     * gid与tab下标的相互映射
     */
    SparseIntArray gidToIndex = new SparseIntArray();
    /**
     * Inverse of gidToIndex; SparseIntArray.get returns 0 for a missing key, so an index past the
     * last tab yields gid 0, which checkNextTab treats as no next tab.
     */
    SparseIntArray indexToGid = new SparseIntArray();
    /**保存当前tab的BI参数**/
    SparseArray<String> biParams = new SparseArray<>();
    /**
     * Sent as the parameter of every HandSeckill_HistoryBIimpr report.
     */
    String historyBi = "NULL";

    private HttpRequest request;//接口请求对象
    /** 标记接口返回的时间 */
    long timeMillis;

    /**页面pause后为true*/
    private boolean wasPaused = false;
    /** 标记pager是否正在自动选择下一个tab **/
    boolean autoChecking = false;
    /** 标记当前Fragment是否显示 **/
    private boolean isShow = false;
    // 标记是否找到sku对应的item
    boolean productFound = false;
    // 标记是否可以显示new account布局
    boolean showNewAccount = false;
    // 标记当前pager页，默认为0
    int pageIndex = 0;

    String defaultText = "";

    // tab的颜色
    private int[] tabColors = {R.color.c_181818, R.color.c_252525, R.color.c_2F2F2F, R.color.c_373737, R.color.c_414141};

    boolean pendingSelect = false;

    /** 历史商品列表已加载 **/
    boolean historyLoaded = false;

    /**标识是否第一次进入页面，用于BI上报。**/
    private boolean firstResume = true;
    /**标识是否重新加载全部列表**/
    public boolean reloading = false;

    /** 新用户图标布局参数*/
    private RelativeLayout.LayoutParams accountLayoutParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(60), DPIUtil.dip2px(60));

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {

        rootView = ImageUtil.inflate(R.layout.miaosha_fragment_list, null);
        setPageId("HandSeckill_Main");
        /** 从其他Activity进来时需要的参数 **/
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            gid = bundle.getInt("gid", -1);
            productId = bundle.getLong("productId", -1);
        }

        initView();
        return rootView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes no key events, leaving every key to the host.
        return false;
    }

    private void initView() {
        // 专区tab栏
        tabGroup = (LinearLayoutTabGroup) rootView.findViewById(R.id.ll_miaosha_tabview);
        // 专区内容区域pager
        pager = (ViewPager) rootView.findViewById(R.id.miaosha_fragment_vp);
        /**新用户图标**/
        newAccountIv = (DragImageView)rootView.findViewById(R.id.id_miaosha_fragment_list_new_account_iv);
        newAccountIv.setClickable(true);
        newAccountIv.setOnClickListener(new AccountClickListener(MiaoShaListFragment.this));
        // Page changes go to PageChangeListener, which holds a reference back to this fragment.
        pager.addOnPageChangeListener(new PageChangeListener(MiaoShaListFragment.this));

        noneLayout = (RelativeLayout) rootView.findViewById(R.id.app_limit_buy_list_none);
        initErrorView();
    }

    public void setIsShow(boolean isShow) {
        // onResume does its refresh and reporting work only while this flag is true.
        this.isShow = isShow;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.notifyResume();
        }
        if (isShow) {
            if (newAccountIv != null && (LoginUserBase.hasLogin() && showNewAccount && pagerAdapter != null)) {//已经登录
                newAccountIv.setVisibility(View.VISIBLE);
            } else if (newAccountIv != null) {
            }
            // The countdown path applies only when a time mark exists and the first tab's
            // remaining time has not run out since timeMillis; otherwise every tab is reloaded.
            if (timeMillis != 0 && tabs != null && !isFirstTabExpired()) {//在专区倒计时没有结束
                if (wasPaused) {//若之前已退出过页面，重新启动倒计时
                    // Away longer than ten minutes (600000 ms after the leave time saved in
                    // onPause) triggers an area reload without the load bar.
                    if (System.currentTimeMillis() - CommonUtil.getMiaoShaLeaveTime() > 10 * 60 * 1000) {
                        //退出时间超过10分钟，重新加载接口
                        requestAreaList(gid, false);
                    } else {
                        //退出未超过10分钟，重新启动倒计时
                        MiaoShaTab tab = findTab(gid, tabs);
                        if (tab != null) {
                            long leaveTime = tab.timeRemain;
                            // timeRemain is in seconds and the elapsed time is converted from ms.
                            // For example, timeRemain 30 with timeMillis set 45000 ms ago gives 30
                            // < 45. The tab is then reloaded with the load bar, and the early
                            // return skips the BI reports and leaves firstResume as is.
                            if (Math.abs(leaveTime) < ((System.currentTimeMillis() - timeMillis) / 1000)) {
                                // 时间已到，重新加载该tab
                                requestAreaList(gid, true);
                                return;
                            }
                            // The restarted countdown uses the first tab's remaining time;
                            // wasPaused is cleared only here, so the reload paths re-check on the
                            // next resume.
                            startCountdown(tabs.get(0).timeRemain);
                            wasPaused = false;
                        }
                    }
                }
            } else {//专区倒计时已结束,重新刷新数据
                reloadAll();
            }
            //BI曝光上报
            if (!firstResume && !isHidden()) {
                if (biParams.size() > 0 && biParams.get(gid) != null) {
                    JDMtaUtils.sendCommonData(thisActivity, "HandSeckill_CurrentBIimpr", biParams.get(gid), "", "",
                            "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
                    Log.i("MiaoShaListFragment", "onResume() -- >> HandSeckill_CurrentBIimpr = " + (String) biParams.get(gid));
                }
                // History impressions go out only once history has loaded and the current gid is
                // the first tab's.
                if (historyLoaded && gid == indexToGid.get(0)) {
                    JDMtaUtils.sendCommonData(thisActivity, "HandSeckill_HistoryBIimpr", historyBi, "", "",
                            "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
                }
            }
            // Cleared only while isShow is true, so resumes while not shown do not use up the
            // first-resume state.
            firstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Marks the pause, stops the countdown and stores the leave time that onResume checks
            // against its ten-minute limit.
            wasPaused = true;
            stopTimer();
            CommonUtil.setMiaoShaLeaveTime(System.currentTimeMillis());
            if (!isHidden()) {
                // Reports scroll depth as "index_depth": gid at index 1 with depth 3 gives "1_3".
                // Depth is 0 without an adapter, and an unknown gid reads as index 0.
                JDMtaUtils.onClickWithPageId(thisActivity, "HandSeckill_ScrollDepth", "MiaoShaActivity", getIndexOfGid(gid) + "_" + (pagerAdapter == null ? 0 : pagerAdapter.getScrollDepth(getIndexOfGid(gid)))+"","HandSeckill_Main");
            }
        } catch (Exception e) {
            // Any exception in this block is printed and swallowed, so pausing still completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop; both handler methods below receive
        // events only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * MainThread上的事件处理
     *
     * @param event
     */
    public void onEventMainThread(BaseEvent event) {
        if(event instanceof MiaoShaEvent){
            switch (event.getType()) {
                // 跳转到下一个有效tab
                case "2":
                    checkNextTab();
                    break;
                case "5":
                    int tag = ((MiaoShaEvent)event).gid;
                    // Loading the tab is deferred by posting a LoadGidRunnable rather than running
                    // inside the event dispatch.
                    post(new LoadGidRunnable(MiaoShaListFragment.this, tag));
                    break;
                // 加载category模块数据
                case "6":
                    if(pagerAdapter != null){
                        // Category and history loads target pageIndex, which starts at 0.
                        pagerAdapter.loadCategory(pageIndex);
                    }
                    break;
                // 加载历史列表模块数据
                case "15":
                    if(pagerAdapter != null){
                        pagerAdapter.loadHistory(pageIndex);
                    }
                    break;

                case "21"://历史数据加载完毕
                    // historyLoaded is set and the impression is reported only for a non-empty
                    // list; the adapter receives the list, possibly null or empty, in every case.
                    if(products != null && products.size() > 0){
                        historyLoaded = true;
                        JDMtaUtils.sendCommonData(thisActivity, "HandSeckill_HistoryBIimpr", historyBi, "", "",
                                "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
                    }
                    pagerAdapter.setHistoryProducts(gid, products);
                    break;

                case "24":
                    // Personal data loads only when the current gid is the first tab's or unset
                    // (-1), and only if the adapter allows it for that tab. The personal state is
                    // set to 0 before both requests are queued.
                    if (gid == indexToGid.get(0) || gid == -1) {
                        if (pagerAdapter.canLoadPersonal(indexToGid.get(0))) {
                            pagerAdapter.setPersonalState(indexToGid.get(0), 0);
                            loadPersonalCategory(indexToGid.get(0));
                            loadHistory(indexToGid.get(0));
                        }
                    }
                    break;
                case "23":
                    // The message is kept as the source page id and passed to the adapter for the
                    // current gid.
                    sourcePageId = event.getMessage();
                    if(pagerAdapter != null){
                        pagerAdapter.setSourcePageId(gid, sourcePageId);
                    }
                    break;
            }
        }

    }

    /**
     * Type "1" is delivered on EventBus's background thread, so requestAreaList runs off the main
     * thread here and without the load bar.
     */
    public void onEventBackgroundThread(BaseEvent event){
        if(event instanceof MiaoShaEvent){
            switch (event.getType()){
                // 加载专区列表
                case "1":
                    int tag = ((MiaoShaEvent)event).gid;
                    requestAreaList(tag, false);
                    break;
            }
        }
    }


    private void stopTimer() {
        if(miaoShaUtil != null){
            miaoShaUtil.stop();
        }
    }
    private void loadAllArea(){
        // Resetting gid to -1 requests all areas and makes a later buildTabs select the first tab.
        gid = -1;
        requestAreaList(gid, true);
    }

    /**
     * 请求秒杀指定Tab的列表
     *
     * @param gid 指定加载秒杀页某个tab的gid
     */
    final void requestAreaList(int gid, boolean needShowLoadBar) {
        // Before each request, tabs from the third on whose countdowns have run out get a
        // TabTimeoutRunnable posted.
        dispatchTabTimers();
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("miaoShaAreaList");
        setting.setHost(Configuration.getPortalHost());
        if (!needShowLoadBar) {
            // Silent loads set effect 0; otherwise the setting keeps its default effect.
            setting.setEffect(0);
        }
        setting.setLocalFileCache(false);
        setting.setOnTouchEvent(true);
        // Both branches send the given gid; -1 stands for all areas.
        if (gid != -1) {
            setting.putJsonParam("gid", gid);
        } else {
            setting.putJsonParam("gid", -1);
        }
        // 加载全部或第一个专区时，携带skuId参数
        if (productId != -1 &&(gid == -1 || gidToIndex != null && gidToIndex.indexOfKey(gid) >= 0 && gidToIndex.get(gid) == 0)) {
            setting.putJsonParam("skuId", productId);
        }
        if (!LoginUserBase.hasLogin()) {
            // Logged-out users are identified by the device UUID instead.
            setting.putJsonParam("identity", StatisticsReportUtil.readDeviceUUID());
        }
        //把经纬度的参数提交给后台
        JSONObject lbsInfo = new JSONObject();
        try {
            // Coordinates are read from LocManager's static fields at request time and sent as
            // strings.
            lbsInfo.put("lng", "" + LocManager.longi);
            lbsInfo.put("lat", "" + LocManager.lati);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setting.putJsonParam("geo", lbsInfo);
        ExceptionReporter reporter = new ExceptionReporter(setting);
        // The listener gets the requested gid and the load-bar flag; the queued request is kept in
        // request.
        setting.setListener(new AreaListListener(this, gid, reporter, needShowLoadBar));
        request = thisActivity.getHttpGroupaAsynPool().add(setting);
    }
    /**
     * 上报秒杀页加载数据
     *
     * @param tab      tab title
     * @param type     标签
     * @param products 秒杀商品
     */
    final void reportLoad(String tab, String type, List<MiaoShaProduct> products) {
        // Builds a dash-joined sku string: ids 11, 22 and 33 give "11-22-33". Null entries and
        // entries without a product are skipped, and an empty list yields an empty string.
        String skus = "";
        for (int i = 0; i < products.size(); i++) {
            MiaoShaProduct product = products.get(i);
            if (product == null || product.getProduct() == null) {
                continue;
            }
            if(skus.isEmpty()){
                skus += "" + product.getProduct().getId();
            }else {
                skus += "-" + product.getProduct().getId();
            }
        }

        String uid = LoginUserBase.getLoginUserName();
        String uuid = DependUtil.getInstance().getDepend().getUUID();

        JSONObject json = new JSONObject();
        try {
            json.put("devicecode", uuid);
            json.put("eventid", "SHandSeckill_Load");
            json.put("uid", uid);
            json.put("tab", tab);
            json.put("type", type);
            json.put("skus", skus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JMA.report(json);
    }

    /**
     * 展示悬浮图片
     *
     * @param imgUrl 图片地址
     */
    public void showFloatImage(String imgUrl) {
        // adjustFloatImage runs before the view is made visible, so it repositions the icon only
        // if it was already visible.
        adjustFloatImage();
        newAccountIv.setVisibility(View.VISIBLE);
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        // On load failure the local miaosha_float_icon drawable is shown.
        options.showImageOnFail(R.drawable.miaosha_float_icon);
        JDImageUtils.displayImage(imgUrl, newAccountIv, options, false);
    }


    /**
     * 找到指定skuid商品所在的index
     *
     * @param products
     * @return
     */
    final int findProductIndex(List<MiaoShaProduct> products) {
        // Returns 0 both for no match and for a match at index 0; productFound, which is set only
        // here, tells them apart.
        if (products == null || products.isEmpty() || productId <= 0) {
            return 0;
        }
        for (int i = 0; i < products.size(); i++) {
            // Brand entries are skipped; non-brand entries must carry a product with a non-null
            // id, since the id is unboxed here.
            if (!products.get(i).isBrand && (products.get(i).getProduct().getId().longValue() == productId)) {
                productFound = true;
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown, destroys the adapter and empties the maps and tab list; the leave
        // time is stored and MiaoShaTimeCache reset before the superclass teardown.
        if (miaoShaUtil != null) {
            miaoShaUtil.stop();
        }
        if (pagerAdapter != null) {
            pagerAdapter.destroy();
        }
        if (gidToIndex != null && gidToIndex.size() > 0) {
            gidToIndex.clear();
        }
        if (indexToGid != null && indexToGid.size() > 0) {
            indexToGid.clear();
        }
        if (tabs != null && tabs.size() > 0) {
            tabs.clear();
        }
        CommonUtil.setMiaoShaLeaveTime(System.currentTimeMillis());
        MiaoShaTimeCache.getInstance().reset();
        super.onDestroy();
    }

    /**
     * 判断两次返回的tabs是否不一致
     * @param tabs
     * @return
     */
    final boolean tabsChanged(List<MiaoShaTab> tabs){
        // A null or empty new list counts as unchanged.
        if(tabs == null || tabs.isEmpty()){
            return false;
        }
        if(this.tabs == null || this.tabs.size() != tabs.size()){
            return true;
        }
        for(int i=0;i<tabs.size();i++){
            int gid = tabs.get(i).gid;
            // Compares against gidToIndex, so the map must reflect the current tabs. A gid missing
            // from the map reads as 0. Old order [7, 9] against new [9, 7] gives gidToIndex.get(9)
            // = 1, not 0, so the tabs count as changed.
            if(gidToIndex.get(gid) != i){
                return true;
            }
        }
        return false;
    }

    /**
     * 更新Tab数据
     */
    final synchronized void updateTabs(List<MiaoShaTab> tabs, boolean createMap) {
        if(tabs == null || tabs.isEmpty()){
            return;
        }
        this.tabs.clear();
        this.tabs.addAll(tabs);
        // With createMap false only the list is replaced; both maps keep their old positions,
        // which findTab and tabsChanged then read.
        if(createMap){
            gidToIndex.clear();
            indexToGid.clear();
            for (int i = 0; i < tabs.size(); i++) {
                int gid = tabs.get(i).gid;
                gidToIndex.put(gid, i);
                indexToGid.put(i, gid);
            }
        }
    }
    /**
     * 初始化秒杀活动的Tab
     *
     * @param tabs          活动的tab列表
     * @param tabStyleJSON  tab的渲染数据
     */
    final void buildTabs(List<MiaoShaTab> tabs, JSONObject tabStyleJSON) {
        //重建tabs前先移除选中监听
        tabGroup.setOnCheckedChangeListener(null);
        tabGroup.removeAllViews();
        //重建tabs前取消选中状态
        tabGroup.clearCheck();

        LinearLayout.LayoutParams lpTab = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Separators are 1 px wide and full height; tabs share the rest of the width equally
        // through weight 1.
        LinearLayout.LayoutParams lpTabline = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        lpTab.weight = 1f;
        //默认获取第一个tab
        int selected = 0;
        //最多显示5个tab
        int len = tabs.size();
        // Tabs past the fifth get no view but remain in tabs and the maps.
        if (len > 5) {
            len = 5;
        }

        //tab title color
        int colors = getResources().getColor(R.color.white);
        int unSelectedColors = getResources().getColor(R.color.black);
        int selectedColors = getResources().getColor(R.color.pd_red);
        for (int i = 0; i < len; i++) {
            MiaoShaTab tab = tabs.get(i);
            if (tab == null) {
                continue;
            }
            // Each colour keeps its resource default when the style JSON lacks the key or holds an
            // unparsable value.
            try {
                //tab text color
                colors = Color.parseColor(tabStyleJSON.getString("color"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                //tab text seleted color
                selectedColors = Color.parseColor(tabStyleJSON.getString("selectColor"));
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                //tab text unseleted color
                unSelectedColors = Color.parseColor(tabStyleJSON.getString("nSelectColor"));
            }catch (Exception e){
                e.printStackTrace();
            }
            //中间的分割线
            if(i != 0){
                // A separator in the normal colour precedes every tab but the first, so n tabs
                // produce n-1 separators.
                TextView tvTabLine = new TextView(getActivity());
                tvTabLine.setBackgroundColor(colors);
                tvTabLine.setTextColor(unSelectedColors);
                tabGroup.addView(tvTabLine, lpTabline);
            }
            MiaoShaListTab tbTab = new MiaoShaListTab(getActivity());
            // The view id is the tab's gid, which lets tabGroup.check(gid) select it.
            tbTab.setId(tab.gid);
            // The status label is the in-progress string when timeRemain is positive and the
            // upcoming string otherwise, zero included.
            tbTab.init(colors, unSelectedColors, selectedColors, tab.getGroupTime(),
                    tab.timeRemain > 0 ? this.getString(R.string.miaosha_list_tab_in)
                            : this.getString(R.string.miaosha_list_tab_soon));
            tabGroup.addView(tbTab, lpTab);
        }
        //未指定gid时，选中第一个tab
        if (gid <= 0) {
            gid = tabs.get(selected).gid;
        }
        // The selection is made before the listener is attached, so this initial check does not
        // reach TabCheckListener.
        tabGroup.check(gid);
        if(pager != null){
            // The pager moves to the gid's index, or to 0 when the gid is not in gidToIndex.
            pager.setCurrentItem(gidToIndex.get(gid, selected));
        }
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(MiaoShaListFragment.this));
        //tab显示结束
        EventBus.getDefault().post(new MiaoShaEvent("14", tabStyleJSON.toString()));
    }

    /**
     * 使下一个Tab处于check状态
     */
    public void checkNextTab() {
        // A missing next index reads as gid 0, so on the last tab nothing is checked; autoChecking
        // is raised before the switch and is not cleared here.
        int gid = indexToGid.get(pager.getCurrentItem() + 1);
        if (gid > 0) {
            autoChecking = true;
            tabGroup.check(gid);
        }
    }

    /**
     * 根据专区剩余时间启动倒计时
     * @param time 从后台获取的专区剩余时间
     */
    final void startCountdown(long time) {
        // time is in seconds, and a negative value is taken as its magnitude. startTime is the ms
        // elapsed since timeMillis, delay is its negative and interval is the remaining ms. time
        // 60 with 5000 ms elapsed gives delay -5000 and interval 55000.
        if (time < 0) {
            time = Math.abs(time);
        }
        long startTime = System.currentTimeMillis() - timeMillis;
        long delay = 0 - startTime;
        long interval = 1000 * time - startTime;
        try {
            if (miaoShaUtil != null) {
                miaoShaUtil.stop();
            }
            // The old helper is stopped and replaced, so this fragment keeps one countdown at a
            // time.
            miaoShaUtil = new CountDownTimerHelper();
            TabTimerTask task = new TabTimerTask(MiaoShaListFragment.this);
            if(miaoShaUtil != null){
                if(miaoShaUtil.isStop()){
                    miaoShaUtil.start(delay, interval, task);
                }
            }
        } catch (Exception e) {
            if(Log.D){
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新加载
     */
    final void reloadAll() {
        // Marks a full reload. When an adapter exists, productId is cleared so the pending sku is
        // not sent again, and pages 0 and 1 are reset.
        reloading = true;
        //reload之前把productId设置为-1
        if (pagerAdapter != null) {
            productId = -1;
            pagerAdapter.resetPage(0);
            pagerAdapter.resetPage(1);
        }
        // On the first pager page every area is reloaded with gid -1; otherwise, or without an
        // adapter or pager, only the current gid is requested, both with the load bar.
        if (pagerAdapter != null && (pager != null && (pager.getCurrentItem() == 0))) {
            loadAllArea();
        } else {
            requestAreaList(gid, true);
        }
    }

    /**
     * 对倒计时已结束的tab（从第三个起）发送处理任务
     */
    private void dispatchTabTimers() {
        // Only the third tab onward is checked, and with no time mark (timeMillis 0) every such
        // tab counts as timed out. timeRemain -120 with 130000 ms elapsed gives 130000 >= 120000,
        // so a runnable is posted for that index.
        if (pagerAdapter != null && tabs != null && tabs.size() > 2) {
            int size = tabs.size();
            for (int i = 2; i < size; i++) {
                if (timeMillis == 0 || (System.currentTimeMillis() - timeMillis) >= Math.abs(tabs.get(i).timeRemain) * 1000) {
                    post(new TabTimeoutRunnable(this, i));
                }
            }
        }
    }

    /**
     * 根据gid查询Tab
     *
     * @param gid
     * @param list
     * @return
     */
    final MiaoShaTab findTab(int gid, List<MiaoShaTab> list) {
        MiaoShaTab tab = null;
        if (gidToIndex != null) {
            // The index comes from gidToIndex, -1 when missing; an unknown gid or an index past
            // the list end yields null.
            int index = gidToIndex.get(gid, -1);
            if (list != null && index >= 0 && list.size() > index) {
                tab = list.get(index);
            }
        }
        return tab;
    }

    /**
     * 根据index下标获取Tab
     *
     * @param index
     * @return
     */
    public MiaoShaTab getTab(int index) {
        // Returns null for an index past the end of the list.
        if (tabs != null && tabs.size() > index) {
            return tabs.get(index);
        }
        return null;
    }

    /**
     * 获取内容区域pager的高度
     *
     * @return pager高度
     */
    public int getParentHeight() {
        return pager.getHeight();
    }

    /**
     * 获取指定下标tab的tag
     *
     * @param index
     * @return
     */
    public String getListTag(int index) {
        return "list_" + index;
    }

    /**
     * 判断第一个tab是否已经过期
     *
     * @return
     */
    private boolean isFirstTabExpired() {
        // With no tabs or no time mark the first tab counts as expired, which sends onResume to
        // reloadAll. timeRemain 10 with 12000 ms elapsed gives 10000 < 12000, so it is expired.
        if (tabs == null || tabs.isEmpty() || timeMillis == 0) {
            return true;
        }
        MiaoShaTab tab = tabs.get(0);
        boolean expired = (tab.timeRemain * 1000 < (System.currentTimeMillis() - timeMillis));
        return expired;
    }

    /**
     * 初始化加载出错的view
     */
    private void initErrorView() {
        errorView = rootView.findViewById(R.id.loading_error_tips_layout);
        Button retry = (Button) rootView.findViewById(R.id.loading_error_but);
        // Retry is handled by RetryClickListener, which holds this fragment.
        retry.setOnClickListener(new RetryClickListener(MiaoShaListFragment.this));
    }

    /**
     * 加载Category模块数据
     * @param tag
     */
    private void loadPersonalCategory(int tag) {
        // Shows the category loading state for the tab before queuing a silent request whose
        // result goes to CategoryListener with the same tag.
        pagerAdapter.showCategoryLoading(tag);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("seckillPersonalCategory");
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setLocalFileCache(false);
        setting.setOnTouchEvent(true);
        setting.setListener(new CategoryListener(MiaoShaListFragment.this, tag));
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 加载History历史数据
     * @param gid
     */
    private void loadHistory(int gid) {
        // Shows the history loading state before queuing a silent request whose result goes to
        // HistoryListener with the same gid.
        pagerAdapter.showHistoryLoading(gid);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("seckillListHistory");
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setLocalFileCache(false);
        setting.setOnTouchEvent(true);
        setting.setListener(new HistoryListener(MiaoShaListFragment.this, gid));
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 调整悬浮图片的位置
     */
    private void adjustFloatImage() {
        if (newAccountIv != null && newAccountIv.getVisibility() == View.VISIBLE) {
             // Pins the 60 dp icon 10 dp from the right and 30 dp from the bottom of its
             // RelativeLayout parent; the rules accumulate on the shared params object.
             accountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
             accountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
             accountLayoutParams.setMargins(0, 0, DPIUtil.dip2px(10), DPIUtil.dip2px(30));
             newAccountIv.setLayoutParams(accountLayoutParams);
        }
    }
    public int getIndexOfGid(int key){
        // An unknown gid maps to 0, the same index as the first tab.
        return gidToIndex == null ? 0 : gidToIndex.get(key);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
}
