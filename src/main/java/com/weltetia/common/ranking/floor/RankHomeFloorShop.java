/*
 * Builds one category floor on the ranking home page. The constructor stores the page context,
 * inflates one of two layouts picked by uiStyle51, gives the RecyclerView a horizontal layout
 * manager and then calls initData. initData builds a category list of ids and names from the
 * ranking entries, sets the divider and the banner, and wires the banner click, the exposure and
 * the category-click listeners, each of which is given this floor and that list. The
 * package-private event methods format parameters ending in "_Shop" and pass them, with
 * pageParams, to JDMtaUtils.sendCommonData.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class RankHomeFloorShop extends RelativeLayout {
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
     * Picks the layout below and the adapter type in initData: 11 when true, 3 when false.
     */
    private boolean uiStyle51;

    public RankHomeFloorShop(Context context, RankHome.RankFloorsEntity data, boolean isLastFloor,
                             RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle,
                             boolean uiStyle51) {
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
        this.uiStyle51 = uiStyle51;

        ImageUtil.inflate(uiStyle51 ? R.layout.rank_floor_item_shop_51 : R.layout.rank_floor_item_shop2, this);

        rootView = (ViewGroup) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.view_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        viewDivider = findViewById(R.id.view_divider);
        ivBanner = (SimpleDraweeView) findViewById(R.id.rank_main_banner);
        // Called last, because it needs the views found above.
        initData(data);
    }

    private void initData(RankHome.RankFloorsEntity data) {
        // Holds at most 20 categories. It stays empty when data or rankInfo is null, and the
        // banner listener still receives it in that case.
        ArrayList<RankList.CateListEntity> cateList = new ArrayList<>();
        if (null != data) {
            if (data.rankInfo != null) {
                // The bound is min(size, 20), so only the first 20 entries are read. For example,
                // with 25 entries where entry 4 lacks a name, cateList ends up with 19 items.
                for (int i = 0; i < (data.rankInfo.size() >= 20 ? 20 : data.rankInfo.size()); i++) {
                    // Entries with an empty cateId or cateName are skipped, so positions in
                    // cateList can differ from positions in rankInfo.
                    if (TextUtils.isEmpty(data.rankInfo.get(i).cateId)
                            || TextUtils.isEmpty(data.rankInfo.get(i).cateName)) {
                        continue;
                    }
                    RankList.CateListEntity cateListEntity = new RankList.CateListEntity();
                    cateListEntity.cateId = data.rankInfo.get(i).cateId;
                    cateListEntity.cateName = data.rankInfo.get(i).cateName;
                    cateList.add(cateListEntity);
                }
            }
        }
        if (data != null) {
            // Only the last floor hides its divider.
            if (isLastFloor) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }

            // A remote banner is used if present; otherwise the bundled shop drawable is shown.
            if (!TextUtils.isEmpty(data.banner)) {
                JDImageUtils.displayImage(data.banner, ivBanner);
            } else {
                ivBanner.setImageResource(R.drawable.rank_main_banner_shop);
            }

            // Bound before the rankInfo check, so the banner stays clickable even when the strip
            // is hidden.
            ivBanner.setOnClickListener(new ShopBannerClickListener(this, cateList));

            // The strip is shown whenever rankInfo has any entry, whether or not any of them made
            // it into cateList.
            if (data.rankInfo != null && data.rankInfo.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                //楼层曝光数据上报
                RankExposureHelper.bindExposure(recyclerView, 1, new ShopExposureListener(this, data, cateList));
                recyclerView.setHasFixedSize(true);
                // The adapter shows the full, unfiltered rankInfo, while the click listener below
                // holds the filtered, capped cateList.
                RankHomeSubRecyclerAdapter rankHomeSubRecyclerAdapter = new RankHomeSubRecyclerAdapter(mContext, data.rankInfo, uiStyle51 ? 11 : 3);
                recyclerView.setAdapter(rankHomeSubRecyclerAdapter);
                rankHomeSubRecyclerAdapter.setItemSelectListener(new ShopCateClickListener(this, cateList));
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            // With null data only the strip is hidden; the divider and banner stay as the layout
            // defines them.
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Parameter is the index plus "_Shop", e.g. idx 0 gives "0_Shop".
     */
    final void onHeadLineClickEvent(int idx) {
        if (Log.D) {
            Log.d("Rank_MTA",
                    "event_id: ProcurementRanking_HomeHeadline\n" +
                            "event param: "+idx+"_Shop\n"
                            +"page: RankHomeActivity\n"
                            +"page params: "+pageParams+"\n"
                            +"page_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeHeadline", idx+"_Shop", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    /**
     * Builds idx_index_label_Shop. For example, idx 0, index 2 and label "Phones" give
     * "0_2_Phones_Shop". A label containing underscores makes the fields harder to split apart.
     */
    final void onLabelClickEvent(int idx, int index, String label) {
        if (Log.D) {
            Log.d("Rank_MTA",
                    "event_id: ProcurementRanking_HomeLabel\n" +
                            "event param: "+idx+"_"+index+"_"+label+"_Shop\n"
                            +"page: RankHomeActivity\n"
                            +"page params: "+pageParams+"\n"
                            +"page_id: ProcurementRanking_HomeMain");
        }
        // Empty strings fill unused sendCommonData slots; the order matches the log text above.
        JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeLabel", idx+"_"+index+"_"+label+"_Shop", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }
}
