/*
 * Shows a tabbed, paged strip of recommendations for the current product, drawn from three lists
 * on mProduct (recommendList, recommendRankList, recommendAccaList). bindData2View hides the view
 * when all three are empty. Otherwise it picks the first non-empty list and builds a tab for each
 * non-empty list, page dots and a pager adapter. Tab clicks put a different list into the same
 * adapter and rebuild the dots. The "more" button opens a destination chosen by mMoreType, which
 * setMoreText keeps in step with the selected tab. The page listener moves the highlighted dot and
 * wraps the pager past either end.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.adapter.RecommendPagerAdapter;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDViewPager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.deeplinkhelper.DeepLinkJumper;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity.Recommend;
import com.weltetia.common.ranking.RankingJumper;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**type:1-猜你喜欢,2-排行榜,3-配件
 * @ClassName: PDRecommendView
 * @Description: 定义返回数据为ProductDetailEntity.Recommend的ViewPager
 * ProductDetailEntity.Recommend
 *
 */
public class PDRecommendView extends PDBaseLinearView implements  OnPageChangeListener,View.OnClickListener {

	/** 用户点击"更多"按钮时的动作类型*/
	private int mMoreType = 0;
	/**点击更多时，查看更多猜你喜欢*/
	public static final int MORE_RECOMMEND_LIKE = 1;
	/**点击更多时，查看更多商品榜单*/
	public static final int MORE_RECOMMEND_RANK = 2;
	/**点击更多时，查看更多配件专家*/
	public static final int MORE_RECOMMEND_ACCESSORY = 3;

	/**
	 * Holds one dot per page of six items; hidden when there are six or fewer items.
	 */
	private LinearLayout mIndicatorLayout;
	private LinearLayout mTitleLayout;
	private TextView mRecommendMore;
	private TextView mRecommendLike;
	private TextView mRecommendRank;
	private TextView mRecommendAccessory;
	/**
	 * Number of six-item pages, assigned in initIndicator only when the list has more than six
	 * items.
	 */
	private int mPageCount;
	private JDViewPager mRecommendPager;
	
	/**
	 * The list currently shown; initIndicator reads this field, not a parameter, so it must be
	 * assigned before initIndicator runs.
	 */
	private List<Recommend> mRecommendListData;
	private RecommendPagerAdapter mPagerAdapter;
	/**
	 * Product id captured at bind time and used to build the "more" destinations.
	 */
	private long mId;

	public PDRecommendView(Context context) {
		super(context);
	}

	public PDRecommendView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void initView() {
		mRecommendPager = (JDViewPager) findViewById(R.id.product_detail_recommend_pager);
		mRecommendPager.setOnPageChangeListener(this);
		// Keeps up to three pages on each side of the current one alive.
		mRecommendPager.setOffscreenPageLimit(3);
		mIndicatorLayout = (LinearLayout) findViewById(R.id.product_detail_recommend_indicator);
		mTitleLayout = (LinearLayout)findViewById(R.id.pd_recommend_title_layout);
		mRecommendMore = (TextView) findViewById(R.id.recommend_more);
		mRecommendMore.setOnClickListener(this);
	}

	public ViewPager getViewPager(){
		return mRecommendPager;
	}

	@Override
	public void onDestoryView(){
        super.onDestoryView();
		mIndicatorLayout = null;
		mTitleLayout = null;
	}

	/**
	 * Rebinds from mProduct; isShowRecommend decides between showing the strip and collapsing it
	 * with GONE.
	 */
	public void bindData2View() {
		if(isShowRecommend()){
			this.setVisibility(View.VISIBLE);
			if(mRecommendListData != null){
				mRecommendListData = null;
			}
			mRecommendListData = mProduct.recommendList;
			// Types run 1 like, 2 rank, 3 accessory, the same order in which initTitle adds tabs,
			// so the chosen list always matches the first tab.
			int type = 1;
			if(mRecommendListData.isEmpty()){
				mRecommendListData = mProduct.recommendRankList;
				type = 2;
				// isShowRecommend already ensured one list is non-empty, so when the first two are
				// empty the accessory list is the one with items.
				if(mRecommendListData.isEmpty()){
					mRecommendListData = mProduct.recommendAccaList;
					type = 3;
				}
			}
			bindRecommendData(mRecommendListData, type);
		}else{
			this.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定推荐模块的数据源
	 */
	public void bindRecommendData(List<Recommend> recommendListData, final int type){
		mMoreType = type;
		initTitle();
		initIndicator();
		mId = mProduct.id;
		mPagerAdapter = new RecommendPagerAdapter(mContext,mProduct);
		// The second argument is true only for the rank list.
		mPagerAdapter.setData(recommendListData,type == 2, type);
		mRecommendPager.setAdapter(mPagerAdapter);
		setMoreText(type);
	}

	/**
	 * @return true:显示模块;false:不显示
	 */
	private boolean isShowRecommend(){
		if(mProduct.recommendAccaList.isEmpty()
				&& mProduct.recommendList.isEmpty()
				&& mProduct.recommendRankList.isEmpty()){
			return false;
		}
		return true;
	}
	/**
	 * Also sets mMoreType, which the "more" button and the adapter read; any other type leaves
	 * both the text and mMoreType unchanged.
	 */
	private void setMoreText(final int type){
		switch (type) {
		case MORE_RECOMMEND_LIKE:
			mRecommendMore.setText(getResources().getText(
					R.string.product_detail_recommend_like_more));
			mMoreType = MORE_RECOMMEND_LIKE;
			break;
		case MORE_RECOMMEND_RANK:
			mRecommendMore.setText(getResources().getText(
					R.string.product_detail_recommend_rank_more));
			mMoreType = MORE_RECOMMEND_RANK;
			break;
		case MORE_RECOMMEND_ACCESSORY:
			mRecommendMore.setText(getResources().getText(
					R.string.product_detail_recommend_accessory_more));
			mMoreType = MORE_RECOMMEND_ACCESSORY;
			break;
		}
	}
	private void initTitle(){
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		if(mTitleLayout!=null){
			mTitleLayout.removeAllViews();
		}
		// Each non-empty list gets a tab, in fixed order, and records an exposure event once per
		// bind.
		if(!mProduct.recommendList.isEmpty()){
			mRecommendLike = getTitleItemView(R.string.product_detail_recommend_like);
			mRecommendLike.setId(R.id.product_detail_recommend_title_like);
			mTitleLayout.addView(mRecommendLike,params);
			ProductDetailTracker.onClick("Productdetail_Like_Expo",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
		}
		if(!mProduct.recommendRankList.isEmpty()){
			mRecommendRank = getTitleItemView(R.string.product_detail_recommend_rank);
			mRecommendRank.setId(R.id.product_detail_recommend_title_rank);
			mTitleLayout.addView(mRecommendRank,params);
			ProductDetailTracker.onClick("Productdetail_Rank_Expo",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
		}
		if(!mProduct.recommendAccaList.isEmpty()){
			mRecommendAccessory = getTitleItemView(R.string.product_detail_recommend_accessory);
			mRecommendAccessory.setId(R.id.product_detail_recommend_title_accessory);
			mTitleLayout.addView(mRecommendAccessory,params);
			ProductDetailTracker.onClick("Productdetail_Accessory_Expo",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
		}
		// Child 0 is the tab for the list bindData2View picked. Alone, it acts as a plain header:
		// left-aligned, black and not clickable. With other tabs, it is shown purple as the
		// selected one.
		TextView tv = (TextView) mTitleLayout.getChildAt(0);
		int count = mTitleLayout.getChildCount();
		if(count == 1){
			tv.setGravity(Gravity.LEFT);
			tv.setTextColor(getResources().getColor(R.color.productdetail_black));
			tv.setOnClickListener(null);
		}else{
			tv.setTextColor(getResources().getColor(R.color.productdetail_purple));
		}
		// Applied to the first tab only, replacing the tab background drawable set in
		// getTitleItemView.
		tv.setBackgroundResource(R.color.white);
	}
	private TextView getTitleItemView(final int stringResId){
		TextView tv = new TextView(mContext);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tv.setText(stringResId);
		tv.setTextColor(getResources().getColor(R.color.productdetail_black));
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.pd_recommend_or_customer_comment);
		tv.setOnClickListener(this);
		return tv;
	}
	/**
	 * Rebuilds the dots for the current list size and turns pager scrolling on or off.
	 */
	private void initIndicator(){
		int count = mRecommendListData.size();
		if(mIndicatorLayout != null){
			mIndicatorLayout.removeAllViews();
			mIndicatorLayout.setVisibility(count <= 6 ? View.GONE : View.VISIBLE);
		}
		// Six or fewer items fit on one page, so swiping is disabled and no dots are shown.
		if(count <= 6){
			mRecommendPager.setCanScroll(false);
		}else{
			mRecommendPager.setCanScroll(true);
			// Ceiling division by six: 14 items gives 2 + 1 = 3 pages, and 12 items gives exactly
			// 2.
			mPageCount = count % 6 == 0 ? count / 6 : count / 6 + 1;
			LayoutParams layoutParams = null;
			for(int i = 0; i < mPageCount; i++){
				View v = new View(mContext);
				// The first dot starts highlighted to match page 0.
				if(i == 0){
					v.setBackgroundResource(R.drawable.pd_blue_circle);
					layoutParams = new LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
				}else{
					v.setBackgroundResource(R.drawable.pd_gray_circle_bg);
					layoutParams = new LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
				}
				layoutParams.leftMargin = 
						layoutParams.rightMargin = DPIUtil.dip2px(2);
				mIndicatorLayout.addView(v, layoutParams);
			}
		}
	}
	/**
	 * Recolours every dot, highlighting only the one at index, and reapplies the same 5dp size
	 * with 2dp side margins.
	 */
	private void updateIndicator(int index){
		LayoutParams layoutParams;
		int count = mIndicatorLayout.getChildCount();
		for(int i = 0; i < count; i++){
			View v = mIndicatorLayout.getChildAt(i);
			if(i == index){
				v.setBackgroundResource(R.drawable.pd_blue_circle);
				layoutParams = new LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
			}else{
				v.setBackgroundResource(R.drawable.pd_gray_circle_bg);
				layoutParams = new LayoutParams(DPIUtil.dip2px(5), DPIUtil.dip2px(5));
			}
			layoutParams.leftMargin = 
					layoutParams.rightMargin = DPIUtil.dip2px(2);
			v.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// The modulo keeps the dot index within mPageCount, e.g. position 4 with 3 pages
		// highlights dot 1.
		updateIndicator(index % mPageCount);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The states 0, 1 and 2 are ViewPager's idle, dragging and settling states.
		switch(state){
		case 0:// idle
            // When the pager comes to rest on the last page after a drag that never settled, as
            // when pulling past the end, it jumps to the first page. The branch below does the
            // reverse from the first page.
            if(mRecommendPager.getCurrentItem() == mRecommendPager.getAdapter().getCount()-1 && !isScrolled) {
            	mRecommendPager.setCurrentItem(0,true);
            } else if(mRecommendPager.getCurrentItem() == 0 && !isScrolled) {
            	mRecommendPager.setCurrentItem(mRecommendPager.getAdapter().getCount()-1,true);
            }
        break;
        case 1:// start Sliding
               isScrolled = false;
        break;
        case 2:// settling
               isScrolled = true;
        break;
		}
	}
	//标记本次拖动是否发生了翻页滑动
	boolean isScrolled;
	/**
	 * The mMoreType chosen by the selected tab picks the destination. For rank, the ranking id
	 * depends on isBookSku. For accessory, Configuration.isBeta picks the host and the product id
	 * is appended as the sku query parameter.
	 */
	private void getRecommndMore(){
		switch (mMoreType) {
		case MORE_RECOMMEND_LIKE:
			ProductDetailTracker.onClick("Productdetail_LikeMore",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			DeepLinkJumper.startRecommendActivity(getContext(), String.valueOf( mId), "");
			break;
		case MORE_RECOMMEND_RANK:
			RankingJumper.startRankingActivity(mContext, mProduct.skuId, "", "",
 "", "Productdetail", mProduct.isBookSku ? "rank3008" : "rank3001");
			ProductDetailTracker.onClick("Productdetail_RankMore",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			break;
		case MORE_RECOMMEND_ACCESSORY:
			String url = Configuration.isBeta() ? "http://h5beta.m.mall.example/active/peijian/html/pjzx.html" : "http://h5.m.mall.example/active/peijian/html/pjzx.html";
			url += "?sku=" + mId;
			PDOrderNavigator.openUrl((MyActivity) mContext, url);
			ProductDetailTracker.onClick("Productdetail_AccessoryMore",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			break;
		}
	}
	/**
	 * Each tab field stays null until initTitle creates that tab, hence the checks.
	 */
	private void refreshTitleView(final boolean isSelectedLike, final boolean isSelectedRank, final boolean isSelectedAccessory){
		int normalColor = getResources().getColor(R.color.productdetail_black);
		int pressedColor = getResources().getColor(R.color.productdetail_purple);
		if(mRecommendLike != null){
			mRecommendLike.setTextColor(isSelectedLike ? pressedColor : normalColor);
		}
		if(mRecommendRank != null){
			mRecommendRank.setTextColor(isSelectedRank ? pressedColor : normalColor);
		}
		if(mRecommendAccessory != null){
			mRecommendAccessory.setTextColor(isSelectedAccessory ? pressedColor : normalColor);
		}
	}

	/**
	 * Simulates a tap, so it goes through onClick and leaves the same state a user tap would.
	 */
	public void scrollToLikeTab(){
		if(mRecommendLike != null){
			mRecommendLike.performClick();
		}
	}
	@Override
	public void onClick(View v) {
		// isChange is false only for the "more" button, which leaves the pager data untouched.
		boolean isChange = true;
		boolean isRank = false;
		switch (v.getId()) {
		case R.id.recommend_more:
			getRecommndMore();
			isChange = false;
			break;
		case R.id.product_detail_recommend_title_like:
			setMoreText(MORE_RECOMMEND_LIKE);
			refreshTitleView(true, false, false);
			mRecommendListData = mProduct.recommendList;
			ProductDetailTracker.onClick("Productdetail_LikeTab",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			break;
		case R.id.product_detail_recommend_title_rank:
			isRank = true;
			setMoreText(MORE_RECOMMEND_RANK);
			refreshTitleView(false, true, false);
			mRecommendListData = mProduct.recommendRankList;
			ProductDetailTracker.onClick("Productdetail_RankTab",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			break;
		case R.id.product_detail_recommend_title_accessory:
			setMoreText(MORE_RECOMMEND_ACCESSORY);
			refreshTitleView(false, false, true);
			mRecommendListData = mProduct.recommendAccaList;
			ProductDetailTracker.onClick("Productdetail_AccessoryTab",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
			break;
		}
		if(isChange){
			if(mPagerAdapter != null){
				// mMoreType was just set by setMoreText, so the adapter's type matches the tab
				// tapped.
				mPagerAdapter.setData(mRecommendListData,isRank,mMoreType);
				mPagerAdapter.notifyDataSetChanged();
			}
			// The dots are rebuilt for the new list size, and the pager returns to page 0 so the
			// highlighted first dot is correct.
			initIndicator();
			mRecommendPager.setCurrentItem(0);
		}
	}
}
