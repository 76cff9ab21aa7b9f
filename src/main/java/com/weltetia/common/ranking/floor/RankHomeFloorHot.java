/*
 * Renders one "hot" ranking floor as a banner, up to three category preview tiles and a grid for
 * any further categories, all filled from a RankFloorsEntity. The constructor stores the tracking
 * and page values, inflates and looks up the views in initView, then fills them in bindData.
 * bindData needs those views to exist first. It builds one filtered category list that is handed
 * to the banner, tile and grid click listeners. Two package-private methods report headline and
 * category clicks through JDMtaUtils, and both include pageParams.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.util.RankTrendHelper;
import com.weltetia.common.ranking.adapter.RankHomeGridAdapter;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.bean.RankHome.RankFloorsEntity.RankInfoEntity.ProductsEntity;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class RankHomeFloorHot extends RelativeLayout {

	private ViewGroup rootView;
	public SimpleDraweeView ivBanner;
	public LinearLayout layoutPreview;
	public SimpleDraweeView ivPreview1;
	public SimpleDraweeView ivPreview2;
	public SimpleDraweeView ivPreview3;
	public TextView tvPreview1Des;
	public TextView tvPreview2Des;
	public TextView tvPreview3Des;
	public JDGridView gridMoreCate;
	public RelativeLayout rlPreview1;
	public RelativeLayout rlPreview2;
    public RelativeLayout rlPreview3;
	/**
	 * Decides in bindData whether the divider under this floor is hidden: it is hidden for the
	 * last floor and shown otherwise.
	 */
	private boolean isLastFloor;

	public TextView tvMore1;
	public TextView tvMore2;
	public TextView tvMore3;
	
	public View viewDivider;
	
	Context context;
	RankAddress rankAddress;
	String bigEntry;
	int floorNumber ;
	/**
	 * Sent unchanged as the page-params field of both tracking events.
	 */
	String pageParams;
	String abTest;
	String rankTitle;

	/**
	 * A null floor is accepted: the previews and grid are hidden, and the banner still gets a
	 * click listener with an empty category list.
	 */
	public RankHomeFloorHot(Context context, RankHome.RankFloorsEntity floor, boolean isLastFloor, RankAddress rankAddress, String bigEntry, int floorNumber, String pageParams, String abTest, String rankTitle) {
		super(context);
		this.context = context;
		this.isLastFloor = isLastFloor;
		this.rankAddress = rankAddress;
		this.bigEntry = bigEntry;
		this.floorNumber = floorNumber;
		this.pageParams = pageParams;
		this.abTest = abTest;
		this.rankTitle = rankTitle;
		initView();
		bindData(floor);
	}

	private void initView() {
		// Inflates the layout into this view, so each findViewById below searches that inflated
		// content.
		ImageUtil.inflate(R.layout.rank_floor_item_hot, this);
		rootView = (ViewGroup) findViewById(R.id.root_view);
		ivBanner = (SimpleDraweeView) findViewById(R.id.rank_main_banner);
		layoutPreview = (LinearLayout) findViewById(R.id.ll_preview);
		ivPreview1 = (SimpleDraweeView) findViewById(R.id.iv_product_preview1);
		ivPreview2 = (SimpleDraweeView) findViewById(R.id.iv_product_preview2);
		ivPreview3 = (SimpleDraweeView) findViewById(R.id.iv_product_preview3);

		tvPreview1Des = (TextView) findViewById(R.id.tv_preview1_des);
		tvPreview2Des = (TextView) findViewById(R.id.tv_preview2_des);
		tvPreview3Des = (TextView) findViewById(R.id.tv_preview3_des);

		gridMoreCate = (JDGridView) findViewById(R.id.grid_more_cate);
		rlPreview1 = (RelativeLayout) findViewById(R.id.rl_preview1);
		rlPreview2 = (RelativeLayout) findViewById(R.id.rl_preview2);
		rlPreview3 = (RelativeLayout) findViewById(R.id.rl_preview3);

		tvMore1 = (TextView) findViewById(R.id.tv_more1);
		tvMore2 = (TextView) findViewById(R.id.tv_more2);
		tvMore3 = (TextView) findViewById(R.id.tv_more3);
		
		viewDivider = findViewById(R.id.view_divider);

	}

	/**
	 * The layout is chosen by the number of categories in floor.rankInfo, and every preview tile
	 * shows only the first product's image of its category.
	 */
	private void bindData(RankHome.RankFloorsEntity floor) {

		final ArrayList<RankList.CateListEntity> cateListEntities = new ArrayList<RankList.CateListEntity>();
		
		// collect at most the first 20 categories that have both id and name
		if (floor != null && floor.rankInfo != null) {
			// The loop bound caps at 20. For example, 25 categories scan indices 0 to 19 and 5
			// categories scan 0 to 4. Entries with an empty id or name are skipped, so positions
			// in this list need not match positions in rankInfo.
			for (int i = 0; i < (floor.rankInfo.size()>=20?20:floor.rankInfo.size()); i++) {
			    if (!TextUtils.isEmpty(floor.rankInfo.get(i).cateId) && !TextUtils.isEmpty(floor.rankInfo.get(i).cateName)) {
			        RankList.CateListEntity cateListEntity = new RankList.CateListEntity();
	                cateListEntity.cateId = floor.rankInfo.get(i).cateId;
	                cateListEntity.cateName = floor.rankInfo.get(i).cateName;
	                cateListEntities.add(cateListEntity);
			    }
			}
		}
		
		// Set before the null checks, so the banner is clickable even when floor or rankInfo is
		// null.
		ivBanner.setOnClickListener(new BannerClickListener(this,cateListEntities));
		
		if (floor != null) {
			
			if (isLastFloor) {
				viewDivider.setVisibility(View.GONE);
			} else {
				viewDivider.setVisibility(View.VISIBLE);
			}
			// An empty banner URL falls back to the bundled hot-floor drawable.
			if (!TextUtils.isEmpty(floor.banner)) {
				JDImageUtils.displayImage(floor.banner, ivBanner);
			}else{
			    ivBanner.setImageResource(R.drawable.rank_main_banner_hot);
			}

			List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfoEntitys = floor.rankInfo;
			
			if(rankInfoEntitys != null){
	            // Zero categories hide the tiles and grid. One to three categories fill that many
	            // tiles and hide the grid. Four or more fill all three tiles and show the rest in
	            // the grid. For example, size 2 fills tiles 1 and 2 and makes tile 3 INVISIBLE.
	            switch (rankInfoEntitys.size()) {
	                case 0:
	                    layoutPreview.setVisibility(View.GONE);
	                    gridMoreCate.setVisibility(View.GONE);
	                    break;
	                case 1:
	                    rootView.setVisibility(View.VISIBLE);
	                    layoutPreview.setVisibility(View.VISIBLE);
	                    List<ProductsEntity> products=rankInfoEntitys.get(0).products;
	                    // A category with a null or empty product list gets no image or text, and
	                    // its tile is removed with GONE in this case.
	                    if(products != null && !products.isEmpty()){ 
	                        rlPreview1.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products.get(0).imgPath, ivPreview1);
	                        tvPreview1Des.setText(rankInfoEntitys.get(0).cateName);
	                        // Whether the "more" label shows depends only on RankTrendHelper's
	                        // check of the category name.
	                        tvMore1.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(0).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview1.setVisibility(View.GONE);
	                    }
	                    // INVISIBLE, unlike GONE, keeps the unused tiles' space in the row.
	                    rlPreview2.setVisibility(View.INVISIBLE);
	                    rlPreview3.setVisibility(View.INVISIBLE);
	                    gridMoreCate.setVisibility(View.GONE);
	                    break;
	                case 2:
	                    layoutPreview.setVisibility(View.VISIBLE);
	                    List<ProductsEntity> products1=rankInfoEntitys.get(0).products;
	                    if(products1 != null && !products1.isEmpty()){ 
	                        rlPreview1.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products1.get(0).imgPath, ivPreview1);
	                        tvPreview1Des.setText(rankInfoEntitys.get(0).cateName);
	                        tvMore1.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(0).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview1.setVisibility(View.GONE);
	                    }
	                    List<ProductsEntity> products2=rankInfoEntitys.get(1).products;
	                    if(products2 != null && !products2.isEmpty()){
	                        rlPreview2.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products2.get(0).imgPath, ivPreview2);
	                        tvPreview2Des.setText(rankInfoEntitys.get(1).cateName);
	                        tvMore2.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(1).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview2.setVisibility(View.GONE);
	                    } 
	                    rlPreview3.setVisibility(View.INVISIBLE);
	                    gridMoreCate.setVisibility(View.GONE);
	                    break;
	                case 3:
	                    rootView.setVisibility(View.VISIBLE);
	                    layoutPreview.setVisibility(View.VISIBLE);
	                    List<ProductsEntity> products3=rankInfoEntitys.get(0).products;
	                    if(products3 != null && !products3.isEmpty()){ 
	                        rlPreview1.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products3.get(0).imgPath, ivPreview1);
	                        tvPreview1Des.setText(rankInfoEntitys.get(0).cateName);
	                        tvMore1.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(0).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        // With three or more categories, a tile with no products becomes
	                        // INVISIBLE and keeps its slot.
	                        rlPreview1.setVisibility(View.INVISIBLE);
	                    }
	                    List<ProductsEntity> products4=rankInfoEntitys.get(1).products;
	                    if(products4 != null && !products4.isEmpty()){
	                        rlPreview2.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products4.get(0).imgPath, ivPreview2);
	                        tvPreview2Des.setText(rankInfoEntitys.get(1).cateName);
	                        tvMore2.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(1).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview2.setVisibility(View.INVISIBLE);
	                    } 
	                    List<ProductsEntity> products5=rankInfoEntitys.get(2).products;
	                    if(products5 != null && !products5.isEmpty()){
	                        rlPreview3.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products5.get(0).imgPath, ivPreview3); 
	                        tvPreview3Des.setText(rankInfoEntitys.get(2).cateName);
	                        tvMore3.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(2).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview3.setVisibility(View.INVISIBLE);
	                    }
	                    gridMoreCate.setVisibility(View.GONE);
	                    break;

	                // Reached for sizes of four and above.
	                default:
	                    rootView.setVisibility(View.VISIBLE);
	                    layoutPreview.setVisibility(View.VISIBLE);
	                    List<ProductsEntity> products7=rankInfoEntitys.get(0).products;
	                    if(products7 != null && !products7.isEmpty()){
	                        rlPreview1.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products7.get(0).imgPath, ivPreview1);     
	                        tvPreview1Des.setText(rankInfoEntitys.get(0).cateName);
	                        tvMore1.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(0).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview1.setVisibility(View.INVISIBLE);
	                    }
	                    List<ProductsEntity> products8=rankInfoEntitys.get(1).products;
	                    if(products8!= null && !products8.isEmpty()){
	                        rlPreview2.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products8.get(0).imgPath, ivPreview2); 
	                        tvPreview2Des.setText(rankInfoEntitys.get(1).cateName);
	                        tvMore2.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(1).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview2.setVisibility(View.INVISIBLE);
	                    }
	                    List<ProductsEntity> products9=rankInfoEntitys.get(2).products;
	                    if(products9 != null && !products9.isEmpty()){
	                        rlPreview3.setVisibility(View.VISIBLE);
	                        JDImageUtils.displayImage(products9.get(0).imgPath, ivPreview3);
	                        tvPreview3Des.setText(rankInfoEntitys.get(2).cateName);
	                        tvMore3.setVisibility(RankTrendHelper.isMoreVisible(rankInfoEntitys.get(2).cateName) ? View.VISIBLE : View.GONE);
	                    }else{
	                        rlPreview3.setVisibility(View.INVISIBLE);
	                    }
                        // categories beyond the first three go into the grid
                        gridMoreCate.setVisibility(View.VISIBLE);
                        // The grid gets the categories after the first three. For example, 7
                        // categories give indices 3 to 6, which is four grid cells. subList is a
                        // view backed by floor.rankInfo, not a copy.
                        RankHomeGridAdapter gridAdapter = new RankHomeGridAdapter(
                                context, rankInfoEntitys.subList(3,rankInfoEntitys.size()), 0);
                        gridMoreCate.setAdapter(gridAdapter);
                        // The grid's click listener gets the filtered 20-entry list, not the
                        // sublist the grid displays.
                        gridAdapter.setCateClickListener(new GridCateClickListener(this,cateListEntities));
	                    break;
	            }
	            
	            // Listeners are attached to all three tiles whenever rankInfo is non-null,
	            // including hidden ones. Each one gets the full rankInfo and the filtered list.
	            rlPreview1.setOnClickListener(new Preview1ClickListener(this,rankInfoEntitys,cateListEntities));
	            rlPreview2.setOnClickListener(new Preview2ClickListener(this,rankInfoEntitys,cateListEntities));
	            rlPreview3.setOnClickListener(new Preview3ClickListener(this,rankInfoEntitys,cateListEntities));
			}else{
			    layoutPreview.setVisibility(View.GONE);
				gridMoreCate.setVisibility(View.GONE);
			}
		
		} else {
			layoutPreview.setVisibility(View.GONE);
			gridMoreCate.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports a headline click whose event parameter is the floor id plus "_Hot"; floor 2 gives
	 * "2_Hot". The debug log only mirrors the fields being sent, and only when Log.D is on.
	 */
	final void onHeadLineClickEvent(int floorId) {
		if (Log.D) {
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeHeadline\nevent param: " + floorId
					+ "_Hot\npage: RankHomeActivity\npage params: " + pageParams
					+ "\npage_id: ProcurementRanking_HomeMain");
		}
		JDMtaUtils.sendCommonData(context, "ProcurementRanking_HomeHeadline", floorId + "_Hot", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}

	/**
	 * The event parameter joins floor id, category id and name with underscores, then "_Hot". For
	 * example, 1, 35 and "Phones" give "1_35_Phones_Hot". A null name becomes the text "null"
	 * through string concatenation.
	 */
	final void onCateClickEvent(int floorId, int cateId, String cateName) {
		if (Log.D) {
			Log.d("Rank_MTA", "event_id: ProcurementRanking_HomeLabel\nevent param: " + floorId + "_" + cateId + "_" + cateName
					+ "_Hot\npage: RankHomeActivity\npage params: " + pageParams
					+ "\npage_id: ProcurementRanking_HomeMain");
		}
		JDMtaUtils.sendCommonData(context, "ProcurementRanking_HomeLabel", floorId + "_" + cateId + "_" + cateName + "_Hot", "", "RankHomeActivity", pageParams, "", "", "ProcurementRanking_HomeMain", "");
	}

}
