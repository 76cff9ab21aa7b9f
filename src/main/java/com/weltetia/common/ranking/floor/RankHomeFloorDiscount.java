/*
 * Builds one product floor of a ranking home page in one of two styles chosen by uiStyle51, which
 * picks both the layout and the adapter type. The constructor stores the tracking context,
 * initView inflates the layout and finds its views, and initData then fills them. initData joins
 * the first rankInfo entry's wareIds into a comma string and sets the divider and the banner. It
 * then binds the horizontal list with exposure and click listeners given this view, the entity and
 * that string. The final methods report product and headline clicks tagged _Sale.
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

public class RankHomeFloorDiscount extends LinearLayout{

	private final static String TAG = "RankHomeFloorDiscount";
	private final static String mTag = "Rank_MTA";
	Context mContext;
	private RecyclerView recyclerView;
	private boolean isLastFloor;
	private ViewGroup rootView;
	private View viewDivider;
	private boolean uiStyle51;
    RankAddress rankAddress;
    String bigEntry;
    int floorNumber;
    String pageParams;
    String abTest;
    String rankTitle;
    private SimpleDraweeView ivBanner;

	public RankHomeFloorDiscount(Context context, RankHome.RankFloorsEntity rankFloorsEntity, boolean isLastFloor, RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle, boolean uiStyle51) {
		super(context);
		this.mContext = context;
		this.isLastFloor = isLastFloor;
		this.rankAddress = rankAddress;
		this.bigEntry = bigEntry;
		this.floorNumber = floorNumber;
		this.pageParams = pageParams;
		this.abTest = abTest;
		this.rankTitle = rankTitle;
		// uiStyle51 has to be assigned before initView, which reads it to choose between the _51
		// and _2 layouts.
		this.uiStyle51 = uiStyle51;
		initView();
		initData(rankFloorsEntity);
	}
	
	private void initView(){
		ImageUtil.inflate(uiStyle51?R.layout.rank_floor_item_discount_51:R.layout.rank_floor_item_discount_2, this);
		rootView = (ViewGroup) findViewById(R.id.root_view);
		recyclerView = (RecyclerView) findViewById(R.id.view_content);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
				LinearLayoutManager.HORIZONTAL, false));
		viewDivider = findViewById(R.id.view_divider);
		ivBanner = (SimpleDraweeView)findViewById(R.id.rank_main_banner);
	}
	
	private void initData(RankHome.RankFloorsEntity rankFloorsEntity) {
		// Built as in the other floors: each product adds its wareId plus a comma and a null
		// product adds a bare comma, e.g. 5, null, 7 give "5,,7,".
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
				// A null or empty banner URL uses the bundled discount drawable instead.
				ivBanner.setImageResource(R.drawable.rank_main_banner_discount);
			}
			// Remains "" unless the first entry has a non-empty product list; the banner listener
			// receives it either way.
			String cateId = "";
			if(rankFloorsEntity.rankInfo != null && rankFloorsEntity.rankInfo.size() != 0 && rankFloorsEntity.rankInfo.get(0) != null && rankFloorsEntity.rankInfo.get(0).products != null && rankFloorsEntity.rankInfo.get(0).products.size() != 0){
				cateId = rankFloorsEntity.rankInfo.get(0).cateId;
				recyclerView.setVisibility(View.VISIBLE);
				
				RankExposureHelper.bindExposure(recyclerView, 1, new DiscountExposureListener(this, rankFloorsEntity, productIds.toString()));
				
				recyclerView.setHasFixedSize(true);
				// The adapter type follows the style flag: 9 when uiStyle51 is true, 1 otherwise.
				RankHomeSubRecyclerAdapter rankHomeRecyclerAdapter = new RankHomeSubRecyclerAdapter(mContext,rankFloorsEntity.rankInfo, uiStyle51?9:1);
				recyclerView.setAdapter(rankHomeRecyclerAdapter);
				
				// The exposure and item-click listeners both get this view, the entity and the
				// same product id string.
				rankHomeRecyclerAdapter.setItemSelectListener(new DiscountItemClickListener(this, rankFloorsEntity, productIds.toString()));
			}else{
				recyclerView.setVisibility(View.GONE);
			}
			
			// The banner click is wired whenever the entity is non-null, even when the list is
			// hidden.
			ivBanner.setOnClickListener(new DiscountBannerClickListener(this, cateId));
		}else{
			// A null entity hides only the list and sets no click listeners.
			recyclerView.setVisibility(View.GONE);
		}
	}
	
	//商品点击
	final void onProductClickEvent(int resourceValue, int bigEntryInt, String productIds, String abTest) {
		if(Log.D){
			// The debug line prints only the event id, the big entry, pageParams and the resource
			// value, not the full param sent below.
			Log.d("Rank_MTA", "ProcurementRanking_HomeProduct, " + bigEntryInt +", "+pageParams+", "+resourceValue);
		}
		// The param is resourceValue_bigEntryInt_productIds_abTest_Sale, e.g. 2, 1, "5,," and "b"
		// give "2_1_5,,_b_Sale".
		JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeProduct", resourceValue+"_"+bigEntryInt+"_"+productIds+"_"+abTest+"_Sale", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}

	//头条点击
	final void onHeadLineClickEvent(int currentItem) {
		if(Log.D){
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHeadline\nevent param: "+currentItem+"_Sale\npage: RankHomeActivity\npage params: "+pageParams+"\npage_id: ProcurementRanking_HomeMain");
		}
		
		// The headline param is currentItem plus "_Sale", so 0 gives "0_Sale".
		JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeHeadline", currentItem+"_Sale", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}
}
