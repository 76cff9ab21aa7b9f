/*
 * Renders a "hot" ranking floor as a banner above a horizontally scrolling RecyclerView that lists
 * every category of the floor. The constructor stores the page and tracking values, then runs
 * initView and then initData, which uses the views found in initView. initData builds a filtered
 * category list and shares it with the exposure listener, the adapter's click listener and the
 * banner listener. Headline and category clicks are reported through JDMtaUtils with pageParams.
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
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class RankHomeFloorHotNew extends LinearLayout {

    private static final String TAG = "RankHomeFloorDiscount";
    private static final String MTA_TAG = "Rank_MTA";
    Context mContext;
    private ViewGroup rootView;
    private RecyclerView recyclerView;
    private boolean isLastFloor;
    private View viewDivider;
    private SimpleDraweeView ivBanner;

    RankAddress rankAddress;
	String bigEntry;
	int floorNumber ;
	String pageParams;
	String abTest;
	String rankTitle;

    public RankHomeFloorHotNew(Context context, RankHome.RankFloorsEntity floor, boolean isLastFloor, RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle) {
        super(context);
        mContext = context;
        this.isLastFloor = isLastFloor;
        this.rankAddress = rankAddress;
		this.bigEntry = bigEntry;
		this.floorNumber = floorNumber;
		this.pageParams = pageParams;
		this.abTest = abTest;
		this.rankTitle = rankTitle;
        initView();
        initData(floor);
    }

    private void initView() {
        ImageUtil.inflate(R.layout.rank_floor_item_hot_new, this);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.view_content);
        // Items scroll horizontally in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        viewDivider = findViewById(R.id.view_divider);
        ivBanner = (SimpleDraweeView)findViewById(R.id.rank_main_banner);
    }

    private void initData(RankHome.RankFloorsEntity floor) {
        
        final ArrayList<RankList.CateListEntity> cateListEntities = new ArrayList<RankList.CateListEntity>();
        
        // collect at most the first 20 categories that have both id and name
        if (floor != null && floor.rankInfo != null) {
            // Same cap as the loop body shows: at most the first 20 entries are scanned, and
            // entries with an empty id or name are skipped.
            for (int i = 0; i < (floor.rankInfo.size()>=20?20:floor.rankInfo.size()); i++) {
                if (!TextUtils.isEmpty(floor.rankInfo.get(i).cateId) && !TextUtils.isEmpty(floor.rankInfo.get(i).cateName)) {
                    RankList.CateListEntity cateListEntity = new RankList.CateListEntity();
                    cateListEntity.cateId = floor.rankInfo.get(i).cateId;
                    cateListEntity.cateName = floor.rankInfo.get(i).cateName;
                    cateListEntities.add(cateListEntity);
                }
            }
        }
        
        // Lists the first category's product wareIds, each followed by a comma, with an empty slot
        // for a null product. For example, products 11, null and 12 give "11,,12,".
        String preExposureIds = "";
        if (floor != null && floor.rankInfo != null && floor.rankInfo.size()>0 && floor.rankInfo.get(0).products != null) {
            for (int i = 0; i < floor.rankInfo.get(0).products.size(); i++) {
                if (floor.rankInfo.get(0).products.get(i) != null) {
                    preExposureIds += floor.rankInfo.get(0).products.get(i).wareId + ",";
                }else{
                    preExposureIds += "" + ",";
                }
            }
        }
        
        if (floor != null) {
            if (isLastFloor) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(floor.banner)){
                JDImageUtils.displayImage(floor.banner, ivBanner);
            }else{
                ivBanner.setImageResource(R.drawable.rank_main_banner_hot);
            }
            // The list is shown only when rankInfo is non-null and non-empty; otherwise it is
            // hidden.
            if (floor.rankInfo != null && floor.rankInfo.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // The exposure listener gets the whole floor and the filtered list, and it is
                // bound before the adapter is set.
                RankExposureHelper.bindExposure(recyclerView, 1, new ListExposureListener(this,floor,cateListEntities));
                recyclerView.setHasFixedSize(true);
                // Unlike a split of tiles and grid, the adapter gets the whole rankInfo list, so
                // every category appears in the one scrolling row.
                RankHomeSubRecyclerAdapter adapter = new RankHomeSubRecyclerAdapter(mContext, floor.rankInfo, 8);
                recyclerView.setAdapter(adapter);
                adapter.setCateClickListener(new CateClickListener(this,cateListEntities));
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            
            // The banner listener is set only inside this branch, so a null floor leaves the
            // banner with no click handler.
            ivBanner.setOnClickListener(new NewBannerClickListener(this,cateListEntities));
            
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the headline event with "<floorId>_Hot" as its parameter; a debug copy is logged under
     * MTA_TAG when Log.D is on.
     */
    final void onHeadLineClickEvent(int floorId){
        //上报头条数据
        if(Log.D) {
            Log.d(MTA_TAG, "event_id: " + "ProcurementRanking_HomeHeadline" + "\n" +
                           "event param: " + floorId + "_Hot" + "\n" +
                           "page: RankHomeActivity" + "\n" +
                           "page params: " + pageParams + "\n" +
                           "page_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeHeadline", floorId + "_Hot", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }

    /**
     * Sends the category event with the parameter "<floorId>_<cateId>_<cateName>_Hot", for example
     * "3_12_Shoes_Hot".
     */
    final void onCateClickEvent(int floorId,int cateId, String cateName){
        //上报分类数据
        if(Log.D) {
            Log.d(MTA_TAG, "event_id: " + "ProcurementRanking_HomeLabel" + "\n" +
                           "event param: " + floorId + "_" + cateId + "_" + cateName + "_Hot" + "\n" +
                           "page: RankHomeActivity" + "\n" +
                           "page params: " + pageParams + "\n" +
                           "page_id: ProcurementRanking_HomeMain");
        }
        JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeLabel", floorId + "_" + cateId + "_" + cateName + "_Hot", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
    }
}
