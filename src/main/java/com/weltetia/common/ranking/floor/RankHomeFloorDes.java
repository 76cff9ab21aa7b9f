/*
 * Builds one horizontally scrolling product floor of a ranking home page from a RankFloorsEntity.
 * The constructor stores the tracking context, initView inflates the layout and finds its views,
 * and then initData fills them. initData joins the first rankInfo entry's product wareIds into a
 * comma string and sets the divider and the banner. When products exist, it binds the list with
 * exposure and item-click listeners that get this view, the entity and that string. The final
 * methods report product and headline clicks tagged _Downlist.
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

public class RankHomeFloorDes extends LinearLayout {

	private final static String TAG = "RankHomeFloorDiscount";
	private final static String mTag = "Rank_MTA";
	Context mContext;
	private RecyclerView recyclerView;
	private boolean isLastFloor;
	private ViewGroup rootView;
	private View viewDivider;
    RankAddress rankAddress;
    String bigEntry;
    int floorNumber;
    String pageParams;
    String abTest;
    String rankTitle;
    private SimpleDraweeView ivBanner;

	public RankHomeFloorDes(Context context, RankHome.RankFloorsEntity rankFloorsEntity, boolean isLastFloor, RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle) {
		super(context);
		this.mContext = context;
		this.isLastFloor = isLastFloor;
		this.rankAddress = rankAddress;
		this.bigEntry = bigEntry;
		this.floorNumber = floorNumber;
		this.pageParams = pageParams;
		this.abTest = abTest;
		this.rankTitle = rankTitle;
		// initView must run before initData, which writes to the views that initView looks up.
		initView();
		initData(rankFloorsEntity);
	}

	private void initView(){
		ImageUtil.inflate(R.layout.rank_floor_item_des, this);
		rootView = (ViewGroup) findViewById(R.id.root_view);
		recyclerView = (RecyclerView) findViewById(R.id.view_content);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
				LinearLayoutManager.HORIZONTAL, false));
		viewDivider = findViewById(R.id.view_divider);
		ivBanner = (SimpleDraweeView)findViewById(R.id.rank_main_banner);
	}
	
	private void initData(RankHome.RankFloorsEntity rankFloorsEntity) {
		// Each product adds its wareId and a comma, and a null product adds only a comma, e.g.
		// wareIds 5, null, 7 give "5,,7,". A missing first entry or product list leaves the string
		// empty.
		StringBuilder productIds = new StringBuilder();
		if(rankFloorsEntity != null && rankFloorsEntity.rankInfo != null && rankFloorsEntity.rankInfo.size() > 0 && rankFloorsEntity.rankInfo.get(0) != null && rankFloorsEntity.rankInfo.get(0).products != null){
			for (int i = 0; i < rankFloorsEntity.rankInfo.get(0).products.size(); i++) {
				if(rankFloorsEntity.rankInfo.get(0).products.get(i) != null){
					productIds.append(rankFloorsEntity.rankInfo.get(0).products.get(i).wareId).append(",");
				}else{
					productIds.append(",");
				}
			}
		}
		if (rankFloorsEntity != null) {
			if(isLastFloor){
				viewDivider.setVisibility(View.GONE);
			}else {
				viewDivider.setVisibility(View.VISIBLE);
			}
			if(!TextUtils.isEmpty(rankFloorsEntity.banner)){
				JDImageUtils.displayImage(rankFloorsEntity.banner, ivBanner);
			}else{
				// An empty or null banner URL falls back to the bundled banner drawable.
				ivBanner.setImageResource(R.drawable.rank_main_banner_des);
			}
			// Stays "" unless the first entry has products, and this value goes to the banner
			// listener below.
			String cateId = "";
			// The list is shown only when the first rankInfo entry exists with a non-empty product
			// list, and its cateId is read in the same branch.
			if(rankFloorsEntity.rankInfo != null && rankFloorsEntity.rankInfo.size() != 0 && rankFloorsEntity.rankInfo.get(0) != null && rankFloorsEntity.rankInfo.get(0).products != null && rankFloorsEntity.rankInfo.get(0).products.size() != 0){
				cateId = rankFloorsEntity.rankInfo.get(0).cateId;
				recyclerView.setVisibility(View.VISIBLE);
				
				RankExposureHelper.bindExposure(recyclerView, 1, new DesExposureListener(this, rankFloorsEntity, productIds.toString()));
				
				recyclerView.setHasFixedSize(true);
				// The adapter gets the whole rankInfo list, while the listeners around it share
				// the id string built above.
				RankHomeSubRecyclerAdapter rankHomeRecyclerAdapter = new RankHomeSubRecyclerAdapter(mContext,rankFloorsEntity.rankInfo, 7);
				recyclerView.setAdapter(rankHomeRecyclerAdapter);
				rankHomeRecyclerAdapter.setItemSelectListener(new DesItemClickListener(this, rankFloorsEntity, productIds.toString()));
			}else{
				recyclerView.setVisibility(View.GONE);
			}
		
			// The banner click is wired whenever the entity exists, with "" as cateId when the
			// list is hidden.
			ivBanner.setOnClickListener(new DesBannerClickListener(this, cateId));
		}else{
			// A null entity only hides the list; the divider and banner keep their layout state
			// and no listeners are set.
			recyclerView.setVisibility(View.GONE);
		}
	}
	
	//商品点击
	final void onProductClickEvent(int resourceValue, int bigEntryInt, String productIds, String abTest) {
		if(Log.D){
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeProduct\nevent param: "+resourceValue+"_"+bigEntryInt+"_"+productIds+"_"+abTest+"_Downlist\npage: RankHomeActivity\npage params: "+pageParams+"\npage_id: ProcurementRanking_HomeMain");
		}
		// The param joins the arguments with underscores and ends in _Downlist, e.g. 2, 1, "5,,7,"
		// and "b" give "2_1_5,,7,_b_Downlist".
		JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeProduct", resourceValue+"_"+bigEntryInt+"_"+productIds+"_"+abTest+"_Downlist", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}
	
	//头条点击
	final void onHeadLineClickEvent(int currentItem) {
		if(Log.D){
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHeadline\nevent param: "+currentItem+"_Downlist\npage: RankHomeActivity\npage params: "+pageParams+"\npage_id: ProcurementRanking_HomeMain");
		}
		
		// Sends the headline event with param currentItem plus "_Downlist", so 4 gives
		// "4_Downlist".
		JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeHeadline", currentItem+"_Downlist", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}
}
