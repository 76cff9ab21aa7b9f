/*
 * Lays out one page of up to six recommendation tiles in two rows of three. setData stores the
 * list, the image options and the product; initView finds the six tiles by their IDs, and
 * bindData2View fills them in list order. Before each tile is bound, bindData2View sets the
 * recommend type that the tile later uses to choose its tracker event. Tiles past the end of the
 * list are made invisible.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;

import java.util.List;

/**
 * 推荐一页多个
 */
public class PDRecommendPageView extends PDBaseLinearView {

	private List<ProductDetailEntity.Recommend> mRecommendList;
	private PDRecommendItemView[] mItemViews;
	private int[] mResIds = {
			//第一行
			R.id.detail_recommend_item1,
			R.id.detail_recommend_item2,
			R.id.detail_recommend_item3,
			//第二行
			R.id.detail_recommend_item4,
			R.id.detail_recommend_item5,
			R.id.detail_recommend_item6
			};
	
	private JDDisplayImageOptions mDisplayImageOptions;

	private ProductDetailEntity mProduct;
	public PDRecommendPageView(Context context) {
		super(context);
		// Both constructors size the tile array to match the six IDs, so initView can fill it by
		// index.
		mItemViews = new PDRecommendItemView[mResIds.length];
	}
	
	public PDRecommendPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItemViews = new PDRecommendItemView[mResIds.length];
	}
	
	public void setData(List<ProductDetailEntity.Recommend> recommendList,JDDisplayImageOptions displayImageOptions,ProductDetailEntity product){
		mRecommendList = recommendList;
		mDisplayImageOptions = displayImageOptions;
		mProduct = product;
	}
	
	/**初始化View*/
	@Override
	protected void initView(){
		for(int i = 0, len = mItemViews.length; i < len; i++){
			PDRecommendItemView itemView = (PDRecommendItemView) findViewById(mResIds[i]);
			mItemViews[i] = itemView;
		}
	}
	/**绑定数据到View上显示*/
	public void bindData2View(boolean isRank,int type,int level) {
		// setData must be called first, or this line throws on a null list.
		final int count = mRecommendList.size();
		for(int i = 0, len = mItemViews.length; i < len; i++){
			PDRecommendItemView itemView = mItemViews[i];
			if(i < count){
				final ProductDetailEntity.Recommend recommend = mRecommendList.get(i);
				// A null entry leaves the tile's previous content in place, but the tile is still
				// made visible.
				if(recommend != null){
					recommend.setRecommendType(type);
					itemView.bindData2View(recommend, mDisplayImageOptions, mProduct);
				}
				// Rank badges appear only on the first three tiles when isRank is set and level is
				// 0; for example, with six items and level 1, no tile shows a badge.
				if (isRank && i < 3 && level == 0) {
					itemView.setRankLevelImage(i);
					itemView.setRankLevelViewVisible(VISIBLE);
				}else{
					itemView.setRankLevelViewVisible(GONE);
				}
				itemView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so a page with four
				// items still keeps the two-by-three grid.
				itemView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
