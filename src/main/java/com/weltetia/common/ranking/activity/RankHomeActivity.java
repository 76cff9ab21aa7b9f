/*
 * Shows a ranking home page: a pull-to-refresh list whose header holds one floor view per entry of
 * the server's floor list, chosen by each entry's rankId. onCreate fires the home request, builds
 * the views in initUI, and then settles the current address from storage, the LocManager location,
 * and a per-user first-visit flag in shared preferences. It then requests the rank list for that
 * address. requestRankData always reads the shared currentAddress field, so every branch assigns
 * that field before calling it. The scroll listener feeds updateSnapToTop, which posts tasks that
 * drive the floating back-to-top button. onClick routes the title-bar, share, retry and
 * address-picker taps.
 */
package com.weltetia.common.ranking.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.adapter.RankFloorAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.ranking.floor.RankHomeFloorActivity;
import com.weltetia.common.ranking.floor.RankHomeFloorDes;
import com.weltetia.common.ranking.floor.RankHomeFloorDiscount;
import com.weltetia.common.ranking.floor.RankHomeFloorHot;
import com.weltetia.common.ranking.floor.RankHomeFloorHotNew;
import com.weltetia.common.ranking.floor.RankHomeFloorHotSearch;
import com.weltetia.common.ranking.floor.RankHomeFloorHotSearchNew;
import com.weltetia.common.ranking.floor.RankHomeFloorLastDay;
import com.weltetia.common.ranking.floor.RankHomeFloorShop;
import com.weltetia.common.ranking.floor.RankHomeFloorTopic;
import com.weltetia.common.ranking.view.AddressPopupWindow;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新采购排行榜首页
 */
public class RankHomeActivity extends MyActivity implements View.OnClickListener {

    private ViewGroup rootView; //整个页面的容器
    private SimpleDraweeView rankLogo; //顶部左上角logo
    private SimpleDraweeView titleBackButton; //标题栏返回按钮
    TextView cityText; //标题栏地址文字
    private SimpleDraweeView helpButton; //帮助按钮
    private SimpleDraweeView shareButton; //分享按钮
    SimpleDraweeView snapToTopButton; //悬浮 回顶部按钮
    ListView listView; //列表
    LinearLayout headerLayout; //列表头部楼层容器
    /**
     * The PullToRefreshListView from initUI; listView is its refreshable view, and headerLayout is
     * added to that list as its header.
     */
    com.handmark.pulltorefresh.library.PullToRefreshListView pullToRefreshScrollView;
    View errorView; //加载出错界面
    private Button retryButton; //重试按钮
    /**
     * Created only in onCreate when no stored province exists, so a non-null value there means the
     * page is waiting for a location result.
     */
    JDProgressBar progressBar; //进度条

    //请求返回数据
    RankHome rankHome;
    /**
     * openFirstFloor reads this list with the same index it finds in rankHome.rankFloors, so the
     * two lists are expected to line up entry for entry.
     */
    ArrayList<RankHome.RankFloorsEntity> floorEntities;

    private AddressPopupWindow addressPopup; //地址选择弹框
    /**
     * Loaded from RankAddressUtil in onCreate, replaced by locationAddress on a first visit, and
     * swapped in onResume when the stored address differs.
     */
    RankAddress currentAddress; //当前选择的地址
    /**
     * Built in onCreate from LocManager's static fields, falling back to fixed province and city
     * values when no province name is known.
     */
    RankAddress locationAddress; //当前定位的地址

    //排行榜楼层
    RankHomeFloorHot hotFloor;
    RankHomeFloorDiscount discountFloor;
    RankHomeFloorHotNew hotNewFloor;
    RankHomeFloorLastDay lastDayFloor;
    RankHomeFloorHotSearch hotSearchFloor;
    RankHomeFloorHotSearchNew hotSearchNewFloor;
    RankHomeFloorShop shopFloor;

    RankHomeFloorDes desFloor;
    RankHomeFloorTopic topicFloor;
    RankHomeFloorActivity activityFloor;
    RankFloorAdapter adapter;
    /**
     * getStringExtra gives null when the "rank_big_entry" extra is absent, and string
     * concatenation in getPageParams then writes the text "null".
     */
    String bigEntry; //排行榜大入口
    /**
     * The literal text "null" rather than a null reference, so page params always begin with
     * "null_" unless this is reassigned.
     */
    String fromPage = "null";  //来源页面
    /**
     * Upper bound of the loop in addFloors; it must not exceed the size of the list passed there,
     * or floors.get(i) throws.
     */
    int floorCount;  //要显示的楼层个数
    /**
     * When true, addFloors builds the New variants for rank3001 and rank3005, and passes the flag
     * to the discount, last-day, topic, hot-search-new and shop floors.
     */
    boolean newStyle = true;  //是否使用新样式楼层
    /**
     * addFloors sets this for every recognised rankId except rank3007 and does not clear it again.
     */
    boolean hasFloors = false;  //是否添加了非导购榜楼层

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_home_new);
        // The home request starts before the views exist and before any address is known; it sends
        // an empty JSON body, and its result is handled by RankHomeResponseCallback.
        RankApi.requestHome(this, new JSONObject(), new RankHomeResponseCallback(this), false);

        Intent intent = getIntent();
        // A null intent gives an empty string, but an intent without the extra still gives null.
        bigEntry = intent != null ? intent.getStringExtra("rank_big_entry") : "";
        if (Log.D)
            Log.d("RankHomeActivity", "bigEntry-->" + bigEntry);


        // Must run before the address logic below, because showAddress writes into cityText and
        // the progress bar is added to rootView.
        initUI();

        //初始化地址选择区域
        currentAddress = RankAddressUtil.getAddress(getApplicationContext());
        //如果存在地址信息,则直接显示并请求,否则等待定位
        if (!TextUtils.isEmpty(currentAddress.proviceId)) {
            // A stored province means a usable address already exists, so the list is requested
            // right away without waiting for location.
            RankAddressUtil.showAddress(cityText, currentAddress);
            requestRankData();
            // Municipalities and addresses flagged to use province-level data report the province
            // name; every other address reports the city name.
            String eventParam = (RankAddressUtil.isMunicipality(currentAddress.proviceId) || currentAddress.isUseProvinceData()) ?
                    currentAddress.getProviceName() : currentAddress.getCityName();
            if (Log.D)
                Log.d("Rank_MTA", "event_id: ProcurementRanking_DefaultLocation\n" +
                        "event_param: " + eventParam + "\n" +
                        "page: RankHomeActivity\n" +
                        "page param: " + getPageParams() + "\n" +
                        "page id: ProcurementRanking_HomeMain");
            JDMtaUtils.sendCommonData(this, "ProcurementRanking_DefaultLocation", eventParam, "", RankHomeActivity.class.getName(), getPageParams(), "", "", "ProcurementRanking_HomeMain", "");
        } else {
            //如果之前没有选择地址,进度条显示,等待定位回来刷新界面
            progressBar = new JDProgressBar(this);
            // The bar is added to rootView in code, because the layout has no progress view of its
            // own.
            rootView.addView(progressBar);
            progressBar.setVisibility(View.VISIBLE);
        }

        //设置当前地址
        if (Log.D) {
            Log.d("RankHomeActivity", "getCurrentAddress");
        }

        // Only true when the stored address had no province, because that is the only branch that
        // creates the bar.
        if (progressBar != null) {
            //进度条正在显示时等待定位结果
            post(new LocationWaitTask(this));
        }
        //从定位管理器中获取的定位地址
        String provinceId = TextUtils.isEmpty(LocManager.provinceName) ? "" : "" + LocManager.provinceId;
        String cityId = "" + LocManager.cityId;
        locationAddress = new RankAddress(TextUtils.isEmpty(provinceId) ? "1" : provinceId,
                TextUtils.isEmpty(provinceId) ? "北京" : LocManager.provinceName,
                TextUtils.isEmpty(provinceId) ? "0" : cityId,
                TextUtils.isEmpty(provinceId) ? "\ue4c5" : LocManager.cityName, false);

        if (Log.D) {
            Log.d("RankHomeActivity", "currentRankAddress-->" + locationAddress.toString());
        }

        //获取当前用户的首次标志位（键值对存储）
        String keyName = LoginUserBase.hasLogin() ? "jd_rank_main_first_"
                + LoginUserBase.getLoginUserName() : "jd_rank_main_first";
        // A first visit overrides any stored address with the located one and saves it. If a
        // stored address already sent a request above, a second request goes out here with the
        // located address.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(keyName, true)) {
            //如果是第一次，则把自己的地址选择卡的地址选择为定位地址
            currentAddress = locationAddress;
            //地址存储到本机
            RankAddressUtil.saveAddress(getApplicationContext(), currentAddress);
            //设定地址
            post(new DefaultLocationTask(this));
            //刷新数据
            requestRankData();
            // 显示一下Toast
            ToastUtils.longToast(this, "为您推荐" + RankAddressUtil.getDisplayName(currentAddress) + "地区排行榜");
            //把该用户的首次标志设置为false
            keyName = LoginUserBase.hasLogin() ? "jd_rank_main_first_"
                    + LoginUserBase.getLoginUserName() : "jd_rank_main_first";
            // commit() writes synchronously, so the flag is already false on disk before this
            // method returns.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean(keyName, false).commit();

            if (Log.D)
                Log.d("Rank_MTA", "event_id: ProcurementRanking_DefaultLocation\n" +
                        "event param: " + currentAddress.getProviceName() + "/" + currentAddress.getCityName() + "\n" +
                        "page: RankHomeActivity\n" +
                        "page params: " + getPageParams() + "\n" +
                        "page_id: ProcurementRanking_HomeMain");
            // The event param here is always "province/city", unlike the earlier event, which
            // picks only one of the two names.
            JDMtaUtils.sendCommonData(RankHomeActivity.this, "ProcurementRanking_DefaultLocation",
                    currentAddress.getProviceName() + "/" + currentAddress.getCityName(), "",
                    RankHomeActivity.class.getName(), getPageParams(), "", "", "ProcurementRanking_HomeMain", "");

        } else if (currentAddress != null) {
            //如果不是首次，判断自己的地址选择卡与定位地址是否一致
            if (!locationAddress.proviceId.equals(currentAddress.proviceId)
                    || (currentAddress.isUseProvinceData() && !RankAddressUtil.isMunicipality(locationAddress.proviceId) && !locationAddress.proviceId.equals(currentAddress.proviceId))
                    || (!currentAddress.isUseProvinceData() && !RankAddressUtil.isMunicipality(locationAddress.proviceId) && locationAddress.proviceId.equals(currentAddress.proviceId) && !locationAddress.cityId.equals(currentAddress.cityId))) {
                //如果不一致，则处理地址变化
                post(new LocationChangeTask(this));
            }
        }

    }

    /**
     * Builds the request body from currentAddress, giving {"provinceId":"5","cityId":"10"} for a
     * city-level non-municipal address, or {"provinceId":"5"} otherwise.
     */
    private JSONObject buildLocationParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("provinceId", currentAddress.proviceId);
            if (!currentAddress.isUseProvinceData() && !RankAddressUtil.isMunicipality(currentAddress.proviceId)) {
                params.put("cityId", currentAddress.cityId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Log.D) {
            Log.d("RankHomeActivity", "JsonParams-->" + params.toString());
        }
        return params;
    }

    /**
     * 按当前地址请求排行榜数据
     */
    final void requestRankData() {
        // Reads currentAddress at call time, so callers must set that field before calling.
        RankApi.requestRankList(this, buildLocationParams(), new RankResponseCallback(this));
    }

    @Override
    protected void onResume() {
        //自行发送页面pv
        setUseBasePV(false);
        // The page view is reported here with this page's own params and page id, after base
        // page-view reporting has been switched off.
        JDMtaUtils.sendPagePv(this, this, getPageParams(),
                "ProcurementRanking_HomeMain", "");
        super.onResume();
        // Re-reads the stored address so that a choice saved while this page was in the background
        // takes effect on return.
        RankAddress selectAddress = RankAddressUtil.getAddress(getApplicationContext());
        if (Log.D) {
            Log.d("RankHomeActivity", "onResume\n" + currentAddress.toString() + "\n" + selectAddress.toString());
        }
        if (!TextUtils.isEmpty(selectAddress.proviceId)) {
            // Relies on RankAddress.equals; the list is requested again only when the stored
            // address differs from the one in use.
            if (!currentAddress.equals(selectAddress)) {
                currentAddress = selectAddress;
                if (!TextUtils.isEmpty(currentAddress.proviceId)) {
                    RankAddressUtil.showAddress(cityText, currentAddress);
                }
                requestRankData();
            }
        }
    }

    /**
     * 查找最后一个非导购榜楼层的位置
     */
    int findLastFloorIndex(List<RankHome.RankFloorsEntity> floors) {
        // Returns the index of the last non-null entry with a non-empty rankId other than
        // rank3007. Example: [rank3001, rank3007, rank3002, rank3007] gives 2. An empty list, or
        // one with no match, also gives 0, which cannot be told apart from a match at index 0.
        int lastIndex = 0;
        for (int i = 0; i < floors.size(); i++) {
            if (floors.get(i) != null && !TextUtils.isEmpty(floors.get(i).rankId)
                    && !"rank3007".equals(floors.get(i).rankId)) {
                lastIndex = i;
            }
        }
        if (Log.D)
            Log.d("RankHomeActivity", "findLastTipocNumber: " + lastIndex);
        return lastIndex;
    }

    /**
     * 获取指定楼层的标题，没有标题时按榜单类型给出默认标题
     */
    String getRankTitle(RankHome floor, int pos) {
        // pos must be -1 or a valid index into floor.rankFloors, and rankFloors must be non-null.
        // A server title wins; otherwise rankId picks a default title, with unknown ids getting
        // "热卖榜"; -1 or a null entry gives "".
        String title;
        if (pos != -1 && floor.rankFloors.get(pos) != null && !TextUtils.isEmpty(floor.rankFloors.get(pos).rankTitle)) {
            title = floor.rankFloors.get(pos).rankTitle;
        } else if (pos != -1 && floor.rankFloors.get(pos) != null && !TextUtils.isEmpty(floor.rankFloors.get(pos).rankId)) {
            switch (floor.rankFloors.get(pos).rankId) {
                case "rank3001":
                    title = "热卖榜";
                    break;
                case "rank3002":
                    title = "折扣榜";
                    break;
                case "rank3003":
                    title = "降价榜";
                    break;
                case "rank3004":
                    title = "最后疯抢榜";
                    break;
                case "rank3005":
                    title = "热搜榜";
                    break;
                case "rank3006":
                    title = "店铺榜";
                    break;
                case "rank3007":
                    title = "导购榜";
                    break;
                case "rank4001":
                    title = "活动榜";
                    break;
                default:
                    title = "热卖榜";
                    break;
            }
        } else {
            title = "";
        }
        return title;
    }

    /**
     * 根据列表滚动距离控制回顶部按钮的显隐
     */
    void updateSnapToTop(int scrollY) {
        // Cases, checked in order: an empty header at scroll 0 posts one of two tasks, depending
        // on whether the button is VISIBLE or GONE. A scroll under DPIUtil.getHeight() with the
        // button visible posts SnapToTopVisibleTask. A larger scroll with the button gone posts
        // SnapToTopGoneTask. INVISIBLE matches none of these.
        if (snapToTopButton != null) {
            if (headerLayout.getChildCount() == 0 && scrollY == 0) {
                if (snapToTopButton.getVisibility() == View.VISIBLE) {
                    post(new SnapToTopEmptyVisibleTask(this));
                } else if (snapToTopButton.getVisibility() == View.GONE) {
                    post(new SnapToTopEmptyGoneTask(this));
                }
            } else if (scrollY < DPIUtil.getHeight()) {
                if (snapToTopButton.getVisibility() == View.VISIBLE) {
                    post(new SnapToTopVisibleTask(this));
                }
            } else if (snapToTopButton.getVisibility() == View.GONE) {
                post(new SnapToTopGoneTask(this));
            }
        }
    }

    /**
     * 打开第一个非导购榜楼层对应的榜单页
     */
    void openFirstFloor(RankHome home) {
        // Takes the rankId from home.rankFloors but the category data and title from floorEntities
        // at the same index, so floorEntities must be non-null and at least pos+1 long. pos is
        // passed as text, for example "0".
        int pos = findFirstNonTopicFloor(home);
        String rankId = "";
        if (pos != -1 && home.rankFloors.get(pos) != null) {
            rankId = home.rankFloors.get(pos).rankId;
        }
        if (TextUtils.isEmpty(rankId)) {
            return;
        }
        switch (rankId) {
            case "rank3004": {
                // Only the first category of the last-day floor is passed on; with no categories,
                // an empty id is sent.
                String cateId = floorEntities.get(pos) != null && floorEntities.get(pos).rankInfo != null
                        && floorEntities.get(pos).rankInfo.size() > 0 && floorEntities.get(pos).rankInfo.get(0) != null
                        ? floorEntities.get(pos).rankInfo.get(0).cateId : "";
                String title = floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "";
                RankApi.openLastDayRank(this, cateId, "", currentAddress, "", bigEntry, fromPage,
                        "" + pos, title, home.areaAbTest);
                break;
            }
            case "rank3002": {
                String title = floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "";
                RankApi.openDiscountRank(this, "", "", currentAddress, "", bigEntry, fromPage,
                        "" + pos, title);
                break;
            }
            case "rank3006": {
                ArrayList<RankList.CateListEntity> cateList = new ArrayList<>();
                if (floorEntities.get(pos) != null && floorEntities.get(pos).rankInfo != null) {
                    //最多取前20个分类
                    int count = floorEntities.get(pos).rankInfo.size() >= 20 ? 20 : floorEntities.get(pos).rankInfo.size();
                    for (int i = 0; i < count; i++) {
                        if (!TextUtils.isEmpty(floorEntities.get(pos).rankInfo.get(i).cateId)
                                && !TextUtils.isEmpty(floorEntities.get(pos).rankInfo.get(i).cateName)) {
                            RankList.CateListEntity entity = new RankList.CateListEntity();
                            entity.cateId = floorEntities.get(pos).rankInfo.get(i).cateId;
                            entity.cateName = floorEntities.get(pos).rankInfo.get(i).cateName;
                            cateList.add(entity);
                        }
                    }
                }
                String title = floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "";
                RankApi.openShopRank(this, "", "", cateList, currentAddress, bigEntry, fromPage,
                        "" + pos, title);
                break;
            }
            case "rank3001": {
                ArrayList<RankList.CateListEntity> cateList = new ArrayList<>();
                if (floorEntities.get(pos) != null && floorEntities.get(pos).rankInfo != null) {
                    //最多取前20个分类
                    int count = floorEntities.get(pos).rankInfo.size() >= 20 ? 20 : floorEntities.get(pos).rankInfo.size();
                    for (int i = 0; i < count; i++) {
                        if (!TextUtils.isEmpty(floorEntities.get(pos).rankInfo.get(i).cateId)
                                && !TextUtils.isEmpty(floorEntities.get(pos).rankInfo.get(i).cateName)) {
                            RankList.CateListEntity entity = new RankList.CateListEntity();
                            entity.cateId = floorEntities.get(pos).rankInfo.get(i).cateId;
                            entity.cateName = floorEntities.get(pos).rankInfo.get(i).cateName;
                            cateList.add(entity);
                        }
                    }
                }
                String title = floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "";
                RankApi.openHotRank(this, "", cateList, currentAddress, bigEntry, fromPage,
                        "" + pos, title);
                break;
            }
            case "rank3005": {
                // Unlike the other cases, this one also checks floorEntities for null before
                // indexing it.
                String cateId = floorEntities != null && floorEntities.get(pos) != null
                        && floorEntities.get(pos).rankInfo != null && floorEntities.get(pos).rankInfo.size() > 0
                        && floorEntities.get(pos).rankInfo.get(0) != null ? floorEntities.get(pos).rankInfo.get(0).cateId
                        : "";
                String title = floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "";
                RankApi.openHotSearchRank(this, cateId, "", currentAddress, "", bigEntry, fromPage,
                        "" + pos, title);
                break;
            }
            case "rank3003": {
                String title = floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "";
                RankApi.openDesRank(this, "", "", currentAddress, "", bigEntry, fromPage,
                        "" + pos, title);
                break;
            }
            case "rank4001":
                RankApi.openActivityRank(this,
                        floorEntities.get(pos) != null ? floorEntities.get(pos).rankTitle : "", "", "", bigEntry, "",
                        fromPage, "" + pos, currentAddress, "", home.areaAbTest);
                break;
            // The rank3007 floor and unknown ids open no page.
            case "rank3007":
            default:
                break;
        }
    }

    /**
     * 计算列表当前的滚动距离
     */
    int getListScrollY() {
        // Approximates the scroll distance and caps it at the header height. First visible
        // position 0 gives 0; position 1 gives minus the first child's top (top -120 gives 120);
        // any later position gives the full header height. An empty or unmeasured header always
        // gives 0.
        int scrollY = 0;
        if (listView != null && listView.getAdapter() != null && headerLayout != null
                && headerLayout.getChildCount() != 0 && headerLayout.getHeight() != 0) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            if (firstVisiblePosition != 0) {
                if (firstVisiblePosition == 1) {
                    View childAt = listView.getChildAt(0);
                    if (childAt != null) {
                        scrollY = childAt.getTop();
                    }
                    scrollY = -scrollY;
                } else {
                    scrollY = headerLayout.getHeight();
                }
            }
        }
        return scrollY;
    }

    /**
     * 按楼层类型创建楼层并添加到头部容器
     */
    void addFloors(List<RankHome.RankFloorsEntity> floors) {
        // Old floors are removed first, so calling this again rebuilds the header instead of
        // stacking a second set.
        headerLayout.removeAllViews();
        for (int i = 0; i < floorCount; i++) {
            // The last-item flag compares i with floors.size() - 1, not with floorCount, and
            // titles come from rankHome, so floors must match rankHome.rankFloors by index.
            if (floors.get(i) != null && !TextUtils.isEmpty(floors.get(i).rankId)) {
                switch (floors.get(i).rankId) {
                    case "rank3001":
                        hasFloors = true;
                        if (newStyle) {
                            hotNewFloor = new RankHomeFloorHotNew(this, floors.get(i),
                                    i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                    getFloorTitle(rankHome, i));
                            headerLayout.addView(hotNewFloor);
                            // This break leaves the switch, so the old-style hot floor below is
                            // built only when newStyle is false.
                            break;
                        }
                        hotFloor = new RankHomeFloorHot(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i));
                        headerLayout.addView(hotFloor);
                        break;
                    case "rank3002":
                        hasFloors = true;
                        discountFloor = new RankHomeFloorDiscount(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i), newStyle);
                        headerLayout.addView(discountFloor);
                        break;
                    case "rank3004":
                        hasFloors = true;
                        lastDayFloor = new RankHomeFloorLastDay(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i), rankHome.areaAbTest, newStyle);
                        headerLayout.addView(lastDayFloor);
                        break;
                    // The rank3007 floor does not set hasFloors and gets no title argument, unlike
                    // the others.
                    case "rank3007":
                        topicFloor = new RankHomeFloorTopic(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage, newStyle);
                        headerLayout.addView(topicFloor);
                        break;
                    case "rank3005":
                        hasFloors = true;
                        if (newStyle) {
                            hotSearchNewFloor = new RankHomeFloorHotSearchNew(this,
                                    floors.get(i), i == floors.size() - 1, currentAddress,
                                    bigEntry, i, getPageParams(), fromPage, getFloorTitle(rankHome, i), newStyle);
                            headerLayout.addView(hotSearchNewFloor);
                            break;
                        }
                        hotSearchFloor = new RankHomeFloorHotSearch(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i));
                        headerLayout.addView(hotSearchFloor);
                        break;
                    case "rank3006":
                        hasFloors = true;
                        shopFloor = new RankHomeFloorShop(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i), newStyle);
                        headerLayout.addView(shopFloor);
                        break;
                    case "rank3003":
                        hasFloors = true;
                        desFloor = new RankHomeFloorDes(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i));
                        headerLayout.addView(desFloor);
                        break;
                    case "rank4001":
                        hasFloors = true;
                        // A repeated rankId adds another view and overwrites the matching field,
                        // so each field holds only the latest floor of its type.
                        activityFloor = new RankHomeFloorActivity(this, floors.get(i),
                                i == floors.size() - 1, currentAddress, bigEntry, i, getPageParams(), fromPage,
                                getFloorTitle(rankHome, i), rankHome.areaAbTest);
                        headerLayout.addView(activityFloor);
                        break;
                    default:
                        break;
                }
            }
        }
        // Resets the list to the top after the header contents change.
        pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
    }

    /**
     * 切换出错界面与列表的显示
     */
    void showErrorView(boolean show) {
        // The error view and the list are always in opposite states.
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        pullToRefreshScrollView.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * 查找第一个非导购榜楼层的位置
     */
    private static int findFirstNonTopicFloor(RankHome floor) {
        // Skips only non-null rank3007 entries, so a null entry counts as a match and the caller
        // must check it. Example: [rank3007, rank3001] gives 1; a list of all rank3007 entries, or
        // an empty one, gives -1.
        if (floor != null && floor.rankFloors != null && floor.rankFloors.size() > 0) {
            for (int i = 0; i < floor.rankFloors.size(); i++) {
                if (floor.rankFloors.get(i) != null && "rank3007".equals(floor.rankFloors.get(i).rankId)) {
                    continue;
                }
                return i;
            }
        }
        return -1;
    }

    final String getPageParams() {
        // Example: fromPage "null" and bigEntry "abc" give "null_abc_null_RankList"; a missing
        // extra gives "null_null_null_RankList".
        return fromPage + "_" + bigEntry + "_null_RankList";
    }

    /**
     * 获取指定楼层的标题
     */
    static String getFloorTitle(RankHome floor, int pos) {
        // Same lookup as getRankTitle, but without default titles: anything other than a non-empty
        // server title gives "".
        String title = "";
        if (pos != -1 && floor.rankFloors.get(pos) != null && !TextUtils.isEmpty(floor.rankFloors.get(pos).rankTitle)) {
            title = floor.rankFloors.get(pos).rankTitle;
        }
        return title;
    }

    /**
     * 初始化页面控件
     */
    private void initUI() {
        rankLogo = (SimpleDraweeView) findViewById(R.id.iv_rank_logo);
        rankLogo.setVisibility(View.VISIBLE);

        //标题栏
        titleBackButton = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.title_back);
        cityText = (TextView) findViewById(R.id.title_city);
        titleBackButton.setOnClickListener(this);
        cityText.setOnClickListener(this);

        helpButton = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.img_1);
        helpButton.setOnClickListener(this);

        shareButton = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.img_2);
        shareButton.setOnClickListener(this);

        //整个页面
        rootView = (ViewGroup) findViewById(R.id.root_view);

        //回顶部
        snapToTopButton = (SimpleDraweeView) findViewById(R.id.snap_to_top);
        snapToTopButton.setOnClickListener(this);

        //list
        pullToRefreshScrollView = (PullToRefreshListView) findViewById(R.id.ptr_scroll_view);
        listView = pullToRefreshScrollView.getRefreshableView();
        listView.setDivider(null);
        listView.setCacheColorHint(getResources().getColor(com.weltetia.app.pay.R.color.transparent));

        //顶部上提header
        headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        // The header is passed with isSelectable false, so taps on the header row itself are not
        // treated as list item clicks. No adapter is set in this method; on older Android
        // releases, headers must be added before setAdapter.
        listView.addHeaderView(headerLayout, null, false);
        listView.setOnScrollListener(new RankListScrollListener(this));

        // Mode.BOTH allows pulling from either end; RankRefreshListener handles both directions.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefreshScrollView.setOnRefreshListener(new RankRefreshListener(this));
        errorView = findViewById(R.id.ll_ranking_error);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //title返回按钮
            case com.weltetia.app.pay.R.id.title_back:
                //注销地址监听
                LocManager.getInstance().removeUpdateLocation();
                finish();
                break;
            //帮助按钮
            case com.weltetia.app.pay.R.id.img_1:

                Intent intent = new Intent(this, WebActivity.class);
                // Without a loaded home response or a prompt URL, the tap does nothing and reports
                // no event.
                if (rankHome != null && !TextUtils.isEmpty(rankHome.promptUrl)) {
                    intent.putExtra("url", rankHome.promptUrl);
                    startActivityInFrame(intent);

                    if (Log.D)
                        Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHelp\n" +
                                "event param: \n" +
                                "page: RankHomeActivity\n" +
                                "page params: " + getPageParams() + "\n" +
                                "page_id: ProcurementRanking_HomeMain");
                    JDMtaUtils.sendCommonData(RankHomeActivity.this, "ProcurementRanking_HomeHelp", "", "", RankHomeActivity.class.getName(), getPageParams(), "", "", "ProcurementRanking_HomeMain", "");
                }
                break;
            //分享按钮
            case com.weltetia.app.pay.R.id.img_2:
                //点击后暂时禁用按钮，1秒后再处理
                v.setEnabled(false);
                if (rankHome != null) {
                    String shareContent = rankHome.shareContent;
                    String shareUrl = rankHome.shareUrl;
                    // The mail text is the share content followed directly by the URL, with no
                    // separator.
                    String shareMailPicContent = shareContent + shareUrl;
                    String shareTitle = rankHome.shareTitle;
                    BitmapDrawable shareImg = (BitmapDrawable) this.getResources().getDrawable(R.drawable.ranking_share_icon);
                    if(shareImg!=null){
                        ShareUtil.showShareDialog(this, new ShareInfo(shareTitle,shareContent,shareContent, shareUrl, shareMailPicContent, "", null, shareImg.getBitmap()));
                        v.postDelayed(new ShareDelayTask(this,v), 1000);
                    }

                    if (Log.D)
                        Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeShare\n" +
                                "event param: \n" +
                                "page: RankHomeActivity\n" +
                                "page params: " + getPageParams() + "\n" +
                                "page_id: ProcurementRanking_HomeMain");
                    JDMtaUtils.sendCommonData(RankHomeActivity.this, "ProcurementRanking_HomeShare", "", "", RankHomeActivity.class.getName(), getPageParams(), "", "", "ProcurementRanking_HomeMain", "");
                }
                break;
            //悬浮回顶部按钮
            case R.id.snap_to_top:
                //回顶部
                listView.setSelection(0);
                snapToTopButton.setVisibility(View.GONE);
                animateSnapToTop(false);
                break;
            //重试按钮
            case R.id.btn_retry:
                //重新请求数据
                requestRankData();
                break;
            //标题地址
            case R.id.title_city:
                //地址选择控制
                if (rankHome != null && "0".equals(rankHome.code)
                        && (("2".equals(rankHome.areaAbTest) && !RankAddressUtil.isMunicipality(currentAddress.proviceId))
                        || "3".equals(rankHome.areaAbTest))) {
                    if (Log.D)
                        Log.d("RankHomeActivity", "showAddressPopup");
                    // A new popup is built on each tap, and its select listener is attached only
                    // after it is shown.
                    addressPopup = new AddressPopupWindow(this, currentAddress, rankHome.areaAbTest, locationAddress);
                    if (addressPopup.isShowing()) {
                        addressPopup.dismiss();
                        addressPopup = null;
                    } else {
                        addressPopup.showAsDropDown(v);
                        addressPopup.setOnAddressSelectListener(new AddressSelectListener(this));
                    }
                }
                String eventParam = (RankAddressUtil.isMunicipality(currentAddress.proviceId) || currentAddress.isUseProvinceData()) ?
                        currentAddress.getProviceName() : currentAddress.getCityName();
                if (Log.D)
                    Log.d("Rank_MTA", "event_id: ProcurementRanking_Location\n" +
                            "event param: " + eventParam + "\n" +
                            "page: RankHomeActivity\n" +
                            "page params: " + getPageParams() + "\n" +
                            "page_id: ProcurementRanking_HomeMain");
                JDMtaUtils.sendCommonData(this, "ProcurementRanking_Location", eventParam, "", RankHomeActivity.class.getName(), getPageParams(), "", "", "ProcurementRanking_HomeMain", "");
                break;
        }
    }

    //回到顶部按钮显隐
    private void animateSnapToTop(boolean isShown) {
        // The visibility is set before the animation starts, and SnapAnimatorListener receives
        // values running from 0 to 1 when showing, or from 1 to 0 when hiding, over 300 ms.
        if (Log.D)
            Log.d("RankHomeActivity", "startScaleAnimation: " + isShown);
        snapToTopButton.setVisibility(isShown ? View.VISIBLE : View.GONE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(isShown ? 0f : 1.f, isShown ? 1.f : 0f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new SnapAnimatorListener(this,isShown));
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // The references are dropped after super.onDestroy; floorEntities is also emptied, so any
        // other holder of that list sees it empty.
        super.onDestroy();
        if (rankHome != null) {
            rankHome = null;
        }
        if (floorEntities != null) {
            floorEntities.clear();
            floorEntities = null;
        }
        discountFloor = null;
        hotNewFloor = null;
        lastDayFloor = null;
        hotSearchFloor = null;
        shopFloor = null;
        topicFloor = null;
    }
}
