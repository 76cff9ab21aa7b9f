/*
 * Builds one horizontally scrolling product floor on the ranking home page. The constructor stores
 * the page context, then initView inflates one of two layouts, picked by uiStyle51, and gives the
 * RecyclerView a horizontal layout manager. After that, initData joins the wareIds of the first
 * ranking entry into one string, sets the divider and the banner, and wires the exposure,
 * product-click and banner-click listeners, each of which is given this floor. The package-private
 * event methods format an event parameter string ending in "_Last" and pass it, with pageParams,
 * to JDMtaUtils.sendCommonData.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

public class RankHomeFloorLastDay extends LinearLayout {
    private static final String TAG = "RankHomeFloorDiscount";
    /**
     * Log tag used by both event methods when Log.D is set.
     */
    private static final String mTag = "Rank_MTA";

    /**
     * 板块布局定义
     */
    private ViewGroup rootView;
    private RecyclerView recyclerView;
    private View viewDivider;
    private SimpleDraweeView ivBanner;

    Context mContext;
    /**
     * 是否是最后一层楼层
     */
    private boolean isLastFloor;
    /**
     * 地址信息
     */
    RankAddress rankAddress;
    /**
     * 大分类ID
     */
    String bigEntry;
    /**
     * 楼层序号
     */
    int floorNumber;
    /**
     * 页面参数
     */
    String pageParams;
    /**
     * 楼层ABTEST
     */
    String abTest;
    /**
     * 楼层名称
     */
    String rankTitle;
    /**
     * 区域ABTEST
     */
    String areaAbTest;

    /**
     * Picks the layout in initView and the adapter type in initData: 10 when true, 2 when false.
     */
    private boolean uiStyle51;

    public RankHomeFloorLastDay(Context context, RankHome.RankFloorsEntity data, boolean isLastFloor,
                                RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle,
                                String areaAbTest, boolean uiStyle51) {
        super(context);

        mContext = context;
        /**
         * 初始化成员变量
         */
        this.isLastFloor = isLastFloor;
        this.rankAddress = rankAddress;
        this.bigEntry = bigEntry;
        this.floorNumber = floorNumber;
        this.pageParams = pageParams;
        this.abTest = abTest;
        this.rankTitle = rankTitle;
        this.areaAbTest = areaAbTest;

        this.uiStyle51 = uiStyle51;
        // initView must run before initData, because initData uses the divider, banner and
        // RecyclerView that only exist once the layout has been inflated.
        initView();
        initData(data);
    }

    /**
     * 初始化views
     */
    private void initView() {
        // Inflates the chosen layout into this LinearLayout, so the findViewById calls below
        // search that inflated tree.
        ImageUtil.inflate(uiStyle51 ? R.layout.rank_floor_item_discount_51 : R.layout.rank_floor_item_discount_2, this);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.view_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        viewDivider = findViewById(R.id.view_divider);
        ivBanner = (SimpleDraweeView) findViewById(R.id.rank_main_banner);
    }

    /**
     * 初始化数据
     * @param data
     */
    private void initData(RankHome.RankFloorsEntity data) {
        //拼接skuid
        String excuteTimeSku = "";
        // Joins only the products of the first rankInfo entry, each followed by a comma: wareIds
        // 11 and 22 give "11,22,". The string stays empty when data is null, rankInfo is empty or
        // those products are null.
        if (data != null && data.rankInfo != null && data.rankInfo.size() > 0) {
            if (data.rankInfo.get(0).products != null) {
                for (int i = 0; i < data.rankInfo.get(0).products.size(); i++) {
                    excuteTimeSku += data.rankInfo.get(0).products.get(i).wareId + ",";
                }
            }
        }
        if (data != null) {
            // The last floor on the page drops its bottom divider; every other floor shows it.
            if (isLastFloor) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
            // A non-empty banner URL is loaded remotely; otherwise the bundled last-day drawable
            // is shown.
            if (!TextUtils.isEmpty(data.banner)) {
                JDImageUtils.displayImage(data.banner, ivBanner);
            } else {
                ivBanner.setImageResource(R.drawable.rank_main_banner_last_day);
            }
            // The strip is shown only if the first entry exists and has at least one product. The
            // banner click listener is still bound when it is hidden.
            if (data.rankInfo != null && data.rankInfo.size() != 0 && data.rankInfo.get(0) != null && data.rankInfo.get(0).products != null && data.rankInfo.get(0).products.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // The exposure listener gets the same joined wareId string that product clicks
                // report.
                RankExposureHelper.bindExposure(recyclerView, 1, new LastDayExposureListener(this, data, excuteTimeSku));
                recyclerView.setHasFixedSize(true);
                // The adapter gets the whole rankInfo list, not just the first entry's products,
                // along with the style-dependent type.
                RankHomeSubRecyclerAdapter rankHomeSubRecyclerAdapter = new RankHomeSubRecyclerAdapter(mContext, data.rankInfo, uiStyle51 ? 10 : 2);
                recyclerView.setAdapter(rankHomeSubRecyclerAdapter);
                // The item listener also gets the wareId string, so onProductClickEvent can append
                // it to every product event.
                rankHomeSubRecyclerAdapter.setItemSelectListener(new LastDayProductClickListener(this, data, excuteTimeSku));

            } else {
                recyclerView.setVisibility(View.GONE);
            }

            ivBanner.setOnClickListener(new LastDayBannerClickListener(this, data));
        } else {
            // With null data only the strip is hidden; the divider and banner keep whatever the
            // inflated layout gives them.
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a banner or headline event whose parameter is the index plus "_Last", e.g. idx 3
     * gives "3_Last".
     */
    final void onHeadLineClickEvent(int idx) {
        if (Log.D) {
            Log.d(mTag,
                    "event_id: ProcurementRanking_HomeHeadline\n" +
                            "event param: "+idx+"_Last\n"
                            +"page: RankHomeActivity\n"
                            +"page params: "+pageParams+"\n"
                            +"page_id: ProcurementRanking_HomeMain");
        }
        // The empty strings fill sendCommonData parameters this floor does not use; the argument
        // order matches the debug log above.
        JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeHeadline", idx+"_Last", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    /**
     * Builds the parameter as idx_index_wareid_sku_Last. For example, idx 1, index 2, wareid "55"
     * and sku "11,22," give "1_2_55_11,22,_Last", so the trailing comma of the sku string ends up
     * inside the parameter.
     */
    final void onProductClickEvent(int idx, int index, String wareid, String excuteTimeSku) {
        if (Log.D) {
            Log.d(mTag,
                    "event_id: ProcurementRanking_HomeProduct\n" +
                            "event param: "+idx+"_"+index+"_"+wareid+"_"+excuteTimeSku+"_Last\n"
                            +"page: RankHomeActivity\n"
                            +"page params: "+pageParams+"\n"
                            +"page_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeProduct", idx+"_"+index+"_"+wareid+"_"+excuteTimeSku+"_Last", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }
}
