/*
 * Shows a ranked list of hot events for one area in a pull-to-refresh list and can scroll to an
 * event passed in by the calling page. onCreate sends an AB-test request and then runs initData
 * before initView, because initView reads the address, rankId and entry values that initData
 * copies from the intent. initView binds the views, settles the address from the intent, the
 * global address or a fixed default, and sends a rank-data request through getHotEventData2.
 * Tapping the city text may open an address popup, and the retry button sends the rank request
 * again. The static helpers take the activity as an argument and change its shared view fields and
 * flags, and moveToPosition needs rankInfo and its activity list to be filled before it is called.
 */
package com.weltetia.common.ranking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.adapter.RankHotEventRecyclerAdapter;
import com.weltetia.common.ranking.bean.Areas;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.common.ranking.view.AddressPopupWindow;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 榜单热门活动
 */
public class RankHotEventActivity extends MyActivity implements View.OnClickListener {

    // RecyclerView
    PullToRefreshRecyclerView recyclerView;

    // layout
    LinearLayoutManager layoutManager;

    // adapter
    RankHotEventRecyclerAdapter adapter;
    /**
     * moveToPosition sets this to true.
     */
    boolean isLoading;

    //标题部分
    View titleBar;
    ImageView backButton;
    TextView titleText;
    TextView cityText;

    //请求失败
    LinearLayout errorLayout;

    // 页面参数
    String provinceId;
    String cityId;
    String rankId;
    private String cateId;
    RankAddress address;
    private String bigEntry;
    private String smallEntry;
    String floorNumber;
    private String shopGuideTitle;
    String abTest;
    String activityId;
    String activityIds;
    /**
     * getHotEventData2 sets this back to false before each rank-data request.
     */
    private boolean requestSent = false ;
    /**
     * Starts true and is set to false the first time the anchoring branch of moveToPosition runs,
     * so a later call does not scroll again.
     */
    boolean needAnchor = true;
    // 请求结果
    Areas areas;
    RankInfo rankInfo;

    /*地址弹框*/
    private AddressPopupWindow addressPopup;
    /*当前定位地址*/
    private RankAddress currentAddress;

    private ViewGroup contentView;

    private Button retryButton;

    private String areaAbTest;

    /**
     * Set to true at the start of moveToPosition and cleared by clearMoveToPending.
     */
    boolean moveToPending = false;

    float pullOffset = 0.0F;

    /**
     * Always clears moveToPending on the given activity and always returns false, whatever value
     * pending holds.
     */
    static boolean clearMoveToPending(RankHotEventActivity activity, boolean pending) {
        activity.moveToPending = false;
        return false;
    }

    /**
     * Switches the title bar and its back button, title text and city text together, so the four
     * views never differ in visibility.
     */
    static void setTitleHidden(RankHotEventActivity activity, boolean hidden) {
        if (hidden) {
            activity.titleBar.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.GONE);
            activity.titleText.setVisibility(View.GONE);
            activity.cityText.setVisibility(View.GONE);
        } else {
            activity.titleBar.setVisibility(View.VISIBLE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.cityText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one of the list and the error layout is visible: true shows the error page, and
     * false shows the list.
     */
    static void showErrorPage(RankHotEventActivity activity, boolean showError) {
        activity.recyclerView.setVisibility(showError ? View.GONE : View.VISIBLE);
        activity.errorLayout.setVisibility(!showError ? View.GONE : View.VISIBLE);
    }

    // 根据传入的活动id锚定列表位置
    static void moveToPosition(RankHotEventActivity activity) {
        // Stays 0 when the target is the first activity row, so that row lands flush at the top;
        // any other target gets a 70dp offset.
        int offset = 0;
        activity.moveToPending = true;
        activity.isLoading = true;
        if (Log.D) {
            Log.d("RankHotEventActivity", "moveToPosition");
        }
        if (Log.D) {
            Log.d("RankHotEventActivity",
                    "hot event, activityIdtest: " + activity.activityId + ", activityIdstest: " + activity.activityIds);
        }
        // Anchoring runs only for rankId "rank4001", only once, and only when activityIds does not
        // already start with activityId. For example, activityId "a7" with activityIds "a7,a8"
        // skips it, while "a7" with "a1,a2", an empty activityId, or null activityIds goes ahead.
        if ("rank4001".equals(activity.rankId) && activity.needAnchor
                && (TextUtils.isEmpty(activity.activityId) || activity.activityIds == null
                        || !activity.activityIds.startsWith(activity.activityId))) {
            if (Log.D) {
                Log.d("RankHotEventActivity", "hot event, activityId: " + activity.activityId + ", activityIds: " + activity.activityIds);
            }
            activity.needAnchor = false;
            // Builds the current ids, each followed by a comma, and writes a null entry as " ,".
            // For example, entries a1, null, a3 give "a1, ,a3,".
            StringBuilder nowList = new StringBuilder();
            for (int i = 0; i < activity.rankInfo.rankInfo.activities.size(); i++) {
                nowList.append(activity.rankInfo.rankInfo.activities.get(i) == null ? " ,"
                        : activity.rankInfo.rankInfo.activities.get(i).activityId + ",");
            }
            Log.d("RankHotEventActivity", "hot event test,nowList.toString(): " + nowList.toString());
            Log.d("RankHotEventActivity", "hot event test, activityId: " + activity.activityId + ", activityIds: " + activity.activityIds);
            // A prefix match means the head of the list still matches the ids passed in. For
            // example, "a1,a2" matches "a1,a2,a3,", so the code scrolls to the chosen activity or
            // to the first one after that head.
            if (!TextUtils.isEmpty(activity.activityIds) && nowList.toString().startsWith(activity.activityIds)) {
                if (Log.D) {
                    Log.d("RankHotEventActivity", "前20个活动一致,移动至指定活动或N+1活动");
                }
                if (!TextUtils.isEmpty(activity.activityId)) {
                    if (Log.D) {
                        Log.d("RankHotEventActivity", "hotevent点击具体活动 activityId: " + activity.activityId);
                    }
                    // The probe entity holds only activityId, and indexOf finds the first element
                    // that ActivitiesEntity.equals treats as equal to it. It returns -1 when no
                    // element matches.
                    RankInfo.RankInfoEntity.ActivitiesEntity target = new RankInfo.RankInfoEntity.ActivitiesEntity();
                    target.activityId = activity.activityId;
                    int position = activity.rankInfo.rankInfo.activities.indexOf(target);
                    // A non-empty updatePrompt moves the scroll position down by one, so activity
                    // index 0 maps to position 1.
                    if (!TextUtils.isEmpty(activity.rankInfo.updatePrompt)) {
                        position++;
                    }
                    // The first activity row (position 0 without a prompt, or 1 with one) gets
                    // offset 0, and any other row gets 70dp converted to pixels. For example, with
                    // a prompt present, index 3 becomes position 4 with a 70dp offset.
                    if (TextUtils.isEmpty(activity.rankInfo.updatePrompt)) {
                        if (position != 0) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                    } else if (position != 1) {
                        offset = DPIUtil.dip2px(70.0F);
                    }
                    ((LinearLayoutManager) activity.recyclerView.getRefreshableView().getLayoutManager())
                            .scrollToPositionWithOffset(position, offset);
                } else {
                    if (Log.D) {
                        Log.d("RankHotEventActivity", "hotevent查看更多");
                    }
                    // No single activity was tapped, so the count of leading ids that match is
                    // used as the position. That count is the index of the first activity after
                    // the matched head: "a1,a2,a3" matching gives 3, which is the fourth activity.
                    int position = findActivityPosition(activity.activityIds, activity.rankInfo.rankInfo.activities);
                    // -1 means the ids did not match or the input was empty, and then the list is
                    // not scrolled.
                    if (position != -1) {
                        if (!TextUtils.isEmpty(activity.rankInfo.updatePrompt)) {
                            position++;
                        }
                        if (TextUtils.isEmpty(activity.rankInfo.updatePrompt)) {
                            if (position != 0) {
                                offset = DPIUtil.dip2px(70.0F);
                            }
                        } else if (position != 1) {
                            offset = DPIUtil.dip2px(70.0F);
                        }
                        ((LinearLayoutManager) activity.recyclerView.getRefreshableView().getLayoutManager())
                                .scrollToPositionWithOffset(position, offset);
                    }
                }
            } else if (!TextUtils.isEmpty(activity.activityId) && !TextUtils.isEmpty(activity.activityIds)) {
                if (Log.D) {
                    Log.d("RankHotEventActivity", "前20个商品不一致,自动锚点到第一个未结束促销的商品");
                }
                if (!TextUtils.isEmpty(activity.activityId)) {
                    RankInfo.RankInfoEntity.ActivitiesEntity target = new RankInfo.RankInfoEntity.ActivitiesEntity();
                    target.activityId = activity.activityId;
                    Log.d("RankHotEventActivity", "productPosition:activityId:" + activity.activityId);
                    int position = activity.rankInfo.rankInfo.activities.indexOf(target);
                    Log.d("RankHotEventActivity", "productPosition:" + position);
                    if (position == -1) {
                        ToastUtils.longToast(activity, "榜单已更新，该活动已离开排行榜");
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_hot_event);
        JSONObject params = new JSONObject();
        try {
            params.put("rankId", "rank4001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The AB-test request always uses the fixed rankId "rank4001", not the rankId from the
        // intent, and it is sent before the extras are read.
        RankApi.requestAbTest(this, params, new HotEventDataCallback(this), false);

        initData();
        initView();
    }

    private void initView() {
        // 上方标题部分View
        titleText = (TextView) findViewById(R.id.tv_title);
        cityText = (TextView) findViewById(R.id.tv_title_city);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        cityText.setOnClickListener(this);

        // An address from the intent is used as-is when it carries a province id. Otherwise the
        // code falls back to the global address, and then to a fixed default.
        if(address != null && !TextUtils.isEmpty(address.proviceId)){
            RankAddressUtil.showAddress(cityText, address);
        }else{
            AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
            if(addressGlobal!=null&&!TextUtils.isEmpty(addressGlobal.getIdProvince()+"")){
                if(Log.D){
                    Log.d("RankHotEventActivity", "addressGlobal--> " + addressGlobal.toString());
                }
                JSONObject params = new JSONObject();
                provinceId = addressGlobal.getIdProvince()+"";
                cityId = addressGlobal.getIdCity()+"";
                try {
                    params.put("provinceId", provinceId);
                    // A cityId is sent only for provinces that RankAddressUtil does not treat as
                    // municipalities. getHotEventData2 uses the same test.
                    if (!RankAddressUtil.isMunicipality(provinceId)) {
                        params.put("cityId", cityId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RankApi.requestAreas(this, params, new AddressResultCallback(this));
                // The address is built with ids only and empty names, so the title shows only what
                // RankAddressUtil.showAddress can render from the ids.
                address = new RankAddress(addressGlobal.getIdProvince()+"", "", addressGlobal.getIdCity()+"", "", false);
            }else {
                // 默认北京
                if (Log.D) {
                    Log.d("RankHotEventActivity", "addressGlobal = null");
                }
                // The fallback is province "1" and city "0". Only this branch forces rankId to
                // "rank4001", which replaces whatever the intent gave.
                address = new RankAddress("1", "北京", "0", "", false);
                rankId = "rank4001";
            }
            if(!TextUtils.isEmpty(address.proviceId)){
                RankAddressUtil.showAddress(cityText, address);
            }
        }
        titleBar = findViewById(R.id.ll_title);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        contentView = (ViewGroup) findViewById(R.id.ranking_contentview);

        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.getRefreshableView().setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Attaches the adapter field as it stands when initView runs.
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.getRefreshableView().addOnScrollListener(new ScrollListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnPullEventListener(new PullEventListener(this));

        // 请求失败页
        errorLayout = (LinearLayout) findViewById(R.id.ll_ranking_error);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        // Municipalities and addresses that use province data report the province name, and the
        // rest report the city name. The click handler uses the same rule.
        String areaName = RankAddressUtil.isMunicipality(address.proviceId) ||  address.isUseProvinceData() ? address.getProviceName() : address.getCityName();
        if (Log.D) {
            Log.d("Rank_MTA", "event_id: ProcurementRanking_DefaultLocation\nevent_param: " + areaName + "\npage: RankHotEventActivity\npage param: " + getPageParam() + "\npage id: ProcurementRanking_ActivityListMain");
        }
        JDMtaUtils.sendCommonData(this, "ProcurementRanking_DefaultLocation", areaName,
                "", "RankHotEventActivity", getPageParam(),
                "", "", "ProcurementRanking_ActivityListMain", "");

        // The first rank-data request is sent last, after every view field above has been bound.
        getHotEventData2();
    }

    @Override
    protected void onResume() {
        // Turns off the base page-view flag before super.onResume and sends this page's own page
        // view with getPageParam and the activity-list page id.
        setUseBasePV(false);
        JDMtaUtils.sendPagePv(this, this, getPageParam(), "ProcurementRanking_ActivityListMain", "");
        super.onResume();
    }

    private void initData() {
        // Without an intent every field stays unset. With one, smallEntry defaults to "null" and
        // cateId to "cate9999", and address may stay null until initView fills it.
        if (getIntent() != null) {
            // 列表页传过来的地址
            address = getIntent().getParcelableExtra("rank_address");
            bigEntry = getIntent().getStringExtra("rank_big_entry");
            rankId = getIntent().getStringExtra("rank_id");
            shopGuideTitle = getIntent().getStringExtra("rank_shop_guide_title");
            abTest = getIntent().getStringExtra("rank_ab_test");
            floorNumber = getIntent().getStringExtra("floor_number");
            smallEntry = getIntent().getStringExtra("rank_small_entry");
            if (TextUtils.isEmpty(smallEntry)) {
                smallEntry = "null";
            }

            cateId = getIntent().getStringExtra("cateId");
            if (TextUtils.isEmpty(cateId)) {
                cateId = "cate9999";
            }

            areaAbTest = getIntent().getStringExtra("key_area_abtest");

            activityId = getIntent().getStringExtra("activity_id");
            activityIds = getIntent().getStringExtra("activity_ids");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_city://点击城市
                if (Log.D)
                    Log.d("RankHotEventActivity", "click..." + (address == null ? "address == null" : address.toString() + address.areaAbTest
                    ));
                // The popup opens only when address.areaAbTest is "2" and the province is not a
                // municipality, or when it is "3". In every other case a tap on the city does
                // nothing.
                if (address != null && (("2".equals(address.areaAbTest) && !RankAddressUtil.isMunicipality(address.proviceId)) || "3".equals(address.areaAbTest))) {
                    if (Log.D)
                        Log.d("RankHotEventActivity", "showAddressPopup\n" + address.toString());

                    // Takes the current location from LocManager and uses the same fallback ids,
                    // "1" and "0", when no province name is known.
                    boolean hasLoc = !TextUtils.isEmpty(LocManager.provinceName);
                    currentAddress = new RankAddress(hasLoc ? LocManager.provinceId + "" : "1",
                            hasLoc ? LocManager.provinceName : "北京",
                            hasLoc ?  LocManager.cityId + "" : "0",
                            hasLoc ?  LocManager.cityName : "", false);

                    if (Log.D)
                        Log.d("RankHotEventActivity", "currentRankAddress-->" + currentAddress.toString());
                    addressPopup = new AddressPopupWindow(this, address, address.areaAbTest, currentAddress);
                    if(addressPopup.isShowing()){
                        addressPopup.dismiss();
                        addressPopup = null;
                    }else{
                        // Shows the popup as a drop-down under the tapped city text, and then
                        // binds the listener that handles the address the user chooses.
                        addressPopup.showAsDropDown(v);
                        addressPopup.setOnAddressSelectListener(new AddressPopupCallback(this));
                    }
                    String areaName = RankAddressUtil.isMunicipality(address.proviceId) ||  address.isUseProvinceData() ? address.getProviceName() : address.getCityName();
                    if (Log.D) {
                        Log.d("Rank_MTA", "event_id: ProcurementRanking_Location\nevent param: "
                                + areaName + "\npage: RankHomeActivity\npage params: "
                                + getPageParam() + "\npage_id: ProcurementRanking_ActivityListMain");
                    }
                    JDMtaUtils.sendCommonData(this, "ProcurementRanking_Location", areaName,
                            "", "RankHotEventActivity", getPageParam(),
                            "", "", "ProcurementRanking_ActivityListMain", "");
                }
                break;
            case R.id.btn_retry:
                getHotEventData2();
                break;
        }
    }

    /**
     * Needs address to be non-null. A cityId is added only when the address neither uses province
     * data nor is a municipality. Exceptions are ignored, so the request goes out with whatever
     * keys were added before one was thrown.
     */
    final void getHotEventData2(){
        Log.d("RankHotEventActivity", "getHotEventData()");
        JSONObject params = new JSONObject();
        try {
                params.put("rankId", rankId);
                params.put("cateId", cateId);
                params.put("provinceId", address.proviceId);
                if(!address.isUseProvinceData() && !RankAddressUtil.isMunicipality(address.proviceId)){
                    params.put("cityId", address.cityId);
                }
        } catch (Exception e) {

        }
        if (Log.D) {
            Log.d("RankHotEventActivity", "params: " + params.toString());
        }
        requestSent = false;
        RankApi.requestRankData(this, params, new HotEventResponseCallback(this), true);
    }

    /**
     * For example, an empty abTest, bigEntry "b" and smallEntry "null" give
     * "null_b_null_Activitylist".
     */
    public final String getPageParam(){
        return (TextUtils.isEmpty(abTest) ? "null" : abTest) + "_" + bigEntry + "_" + smallEntry + "_Activitylist";
    }

    /**
     * 返回列表前部与anchorId逐个一致的活动数，不一致或参数为空时返回-1
     */
    static int findActivityPosition(String anchorId, List<RankInfo.RankInfoEntity.ActivitiesEntity> activities) {
        if (Log.D)
            Log.d("RankHotEventActivity", "findPosition " + anchorId);

        // An empty list skips the loop and keeps -1. Only the first min(list size, id count)
        // entries are compared. For example, ids "a1,a2,a3" against a1,a2,a3,a4 give 3, against
        // a1,a2 give 2, and against a1,x give -1.
        int position = -1;
        if (TextUtils.isEmpty(anchorId) || activities == null) {
            return position;
        }

        String[] activityIds = anchorId.split(",");
        for (int i = 0; i < Math.min(activities.size(), activityIds.length); i++) {
            String itemActivityId = activityIds[i];
            if (!itemActivityId.equals(activities.get(i).activityId)) {
                return -1;
            }
            position = i + 1;
        }
        return position;
    }
}
