/*
 * Builds one horizontally scrolling floor of a ranking home page from a RankFloorsEntity. The
 * constructor stores the page's tracking context, inflates the layout, finds its views and then
 * hands the entity to initData. initData joins the first rankInfo entry's activity ids into a
 * comma string and sets the divider and the banner. When activities exist, it also binds the list
 * with exposure and item-click listeners that share that string. The two package-private final
 * methods send headline and label click events tagged _Activitylist, using the stored pageParams.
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
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

public class RankHomeFloorActivity extends RelativeLayout {

	Context mContext;
	private RecyclerView recyclerView;
	/**
	 * Set by initData from the first rankInfo entry's cateId; it stays null when the entity, its
	 * rankInfo list or that first entry is missing.
	 */
	String cateId;
	int floorNumber;
    RankAddress rankAddress;
    String bigEntry;
    String pageParams;
    String abTest;
    String rankTitle;
    String uiStyle;
	private boolean isLastFloor;
	private ViewGroup rootView;
	private View viewDivider;
	private SimpleDraweeView ivBanner;

	public RankHomeFloorActivity(Context context, RankHome.RankFloorsEntity rankFloorsEntity, boolean isLastFloor, RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle, String uiStyle) {
		super(context);
		this.mContext = context;
		this.isLastFloor = isLastFloor;
		this.rankAddress = rankAddress;
		this.bigEntry = bigEntry;
		this.floorNumber = floorNumber;
		this.pageParams = pageParams;
		this.abTest = abTest;
		this.rankTitle = rankTitle;
		this.uiStyle = uiStyle;
		// The lookups below search this view's children, so they rely on this inflate having run
		// first.
		ImageUtil.inflate(R.layout.rank_floor_item_hot_event, this);
		rootView = (ViewGroup) findViewById(R.id.root_view);
		recyclerView = (RecyclerView) findViewById(R.id.view_content);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
				LinearLayoutManager.HORIZONTAL, false));
		viewDivider = findViewById(R.id.view_divider);
		ivBanner = (SimpleDraweeView)findViewById(R.id.rank_main_banner);
		// initData runs last because it writes to the divider, banner and list views found above.
		initData(rankFloorsEntity);
	}

	private void initData(RankHome.RankFloorsEntity rankFloorsEntity) {
		// Holds the first rankInfo entry's activity ids, each followed by a comma. A null activity
		// adds only a comma so positions still line up: ids 11, null, 33 give "11,,33,", and no
		// activities give an empty string.
		StringBuilder activityIds = new StringBuilder();
		if(rankFloorsEntity != null && rankFloorsEntity.rankInfo != null && rankFloorsEntity.rankInfo.size() > 0 && rankFloorsEntity.rankInfo.get(0) != null && rankFloorsEntity.rankInfo.get(0).activities != null){
			for (int i = 0; i < rankFloorsEntity.rankInfo.get(0).activities.size(); i++) {
				if(rankFloorsEntity.rankInfo.get(0).activities.get(i) != null){
					activityIds.append(rankFloorsEntity.rankInfo.get(0).activities.get(i).activityId).append(",");
				}else{
					activityIds.append(",");
				}
			}
		}
		if (rankFloorsEntity != null) {
			if(isLastFloor){
				viewDivider.setVisibility(View.GONE);
			}else {
				viewDivider.setVisibility(View.VISIBLE);
			}
			// TextUtils.isEmpty is true for both null and "", so either case falls back to the
			// bundled banner drawable.
			if(!TextUtils.isEmpty(rankFloorsEntity.banner)){
				JDImageUtils.displayImage(rankFloorsEntity.banner, ivBanner);
			}else{
				ivBanner.setImageResource(R.drawable.rank_main_banner_activity);
			}
			
			if(rankFloorsEntity.rankInfo != null && rankFloorsEntity.rankInfo.size()>0 && rankFloorsEntity.rankInfo.get(0) != null){
				cateId = rankFloorsEntity.rankInfo.get(0).cateId;
			}
			
			// This is the same guard as the id loop plus a non-empty check, so the list is shown
			// only when activityIds has at least one slot.
			if(rankFloorsEntity.rankInfo == null || rankFloorsEntity.rankInfo.size() == 0 || rankFloorsEntity.rankInfo.get(0) == null || rankFloorsEntity.rankInfo.get(0).activities == null || rankFloorsEntity.rankInfo.get(0).activities.size() == 0){
				recyclerView.setVisibility(View.GONE);
			}else{
				recyclerView.setVisibility(View.VISIBLE);
				// The exposure and item-click listeners both receive this view and the same id
				// string built above.
				RankExposureHelper.bindExposure(recyclerView, 1, new ActivityExposureListener(this, activityIds.toString()));
				recyclerView.setHasFixedSize(true);
				RankHomeSubRecyclerAdapter rankHomeRecyclerAdapter = new RankHomeSubRecyclerAdapter(mContext, rankFloorsEntity.rankInfo, 6);
				recyclerView.setAdapter(rankHomeRecyclerAdapter);
				rankHomeRecyclerAdapter.setItemSelectListener(new ActivityItemClickListener(this, activityIds.toString()));
			}
			// The banner click is wired whenever the entity exists, even if the list is hidden.
			ivBanner.setOnClickListener(new ActivityBannerClickListener(this));
		}else{
			// With a null entity only the list is hidden; the divider and banner keep whatever the
			// layout sets, and no listeners are attached.
			recyclerView.setVisibility(View.GONE);
		}
	}

	//头条点击
	final void onHeadLineClickEvent(int currentItem) {
		// Log.D gates the debug print, so the message is only built when debug logging is on.
		if(Log.D){
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHeadline\nevent param: "+currentItem+"_Activitylist\npage: RankHomeActivity\npage params: "+pageParams+"\npage_id: ProcurementRanking_HomeMain");
		}
		JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeHeadline", currentItem+"_Activitylist", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}

	//标签点击
	final void onLabelClickEvent(int resourceValue, int bigEntryInt, String activityIds) {
		if(Log.D){
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeLabel\nevent param: "+resourceValue+"_"+bigEntryInt+"_"+activityIds+"_Activitylist\npage: RankHomeActivity\npage params: "+pageParams+"\npage_id: ProcurementRanking_HomeMain");
		}
		// The param joins the arguments with underscores, e.g. 3, 1 and "11,,33," give
		// "3_1_11,,33,_Activitylist".
		JDMtaUtils.sendCommonData(mContext, "ProcurementRanking_HomeLabel", resourceValue+"_"+bigEntryInt+"_"+activityIds+"_Activitylist", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}
}
