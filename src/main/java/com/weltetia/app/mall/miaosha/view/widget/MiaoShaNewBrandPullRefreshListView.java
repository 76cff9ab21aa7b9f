/*
 * Sets up a list for one brand category with pull-to-refresh turned off, passing the category id
 * to the inherited error footer and an instance of NewBrandScrollListener as its scroll listener.
 * An image footer can be added and removed, with a click listener that is given this view.
 * getFirstItemY and getScrollDepth report how far the list has scrolled, and gotoMiaoShaHome
 * leaves the page.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.miaosha.cache.MiaoShaDimens;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaNewBrandPullRefreshListView extends MiaoShaCommonPullRefreshListView {

	private SimpleDraweeView mFooterView;
	/**
	 * Scaled from screen width: 1080 pixels give a footer 465 high with 30 of top padding,
	 * fractions dropped by integer division.
	 */
	private int footerHeight = DPIUtil.getWidth()* 310/720;
	private int footerPadding = DPIUtil.getWidth() * 20/720;
	int mCategoryId;
	
	public MiaoShaNewBrandPullRefreshListView(BaseActivity baseActivity,int count,int categoryId) {
		super(baseActivity,count);
		this.mCategoryId = categoryId;
        setMode(PullToRefreshBase.Mode.DISABLED);
        getRefreshableView().setScrollingCacheEnabled(false);
        getRefreshableView().setDividerHeight(0);
        getRefreshableView().setVerticalScrollBarEnabled(false);
        setDrawingCacheEnabled(false);
        // With clipping off, rows scroll through the GAP_SMALL top and GAP_LARGE bottom padding
        // instead of being cut at it.
        getRefreshableView().setClipToPadding(false);
        getRefreshableView().setPadding(0, MiaoShaDimens.GAP_SMALL, 0, MiaoShaDimens.GAP_LARGE);
        setFadingEdgeLength(0);
        initErrorFooter("BRAND_INNER_REFRESH",mCategoryId);
		initNoDataFooter();
        // Both footers are prepared, then hidden until needed.
        hideFooterLayout();
        getRefreshableView().setOnScrollListener(new NewBrandScrollListener(this));
	}


	@Override
	public int getScrollDepth() {
		// A zero scrollDepth falls back to the last visible position minus one.
		return scrollDepth == 0? getRefreshableView().getLastVisiblePosition()-1: scrollDepth;
	}


	public int getFirstItemY() {
		// Top of the first visible child, negative once it scrolls partly off; 0 with no children.
		return getRefreshableView() != null && getRefreshableView().getChildCount() > 0? getRefreshableView().getChildAt(0).getTop(): 0;
	}


	public void removeFooter() {
		getRefreshableView().removeFooterView(mFooterView);
	}
	
	/**
	 * 
	 * @param imgUrl 尾部图片
	 * @param color 尾部背景色
	 */
	public void addFooter(String imgUrl, int color){
		// Built once and reused, so the colour and click listener from the first call stay; later
		// calls only load the new image before adding it as a footer.
		if(mFooterView == null){
			mFooterView = new SimpleDraweeView(baseActivity);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					footerHeight);
			mFooterView.setScaleType(ImageView.ScaleType.FIT_XY);
			mFooterView.setLayoutParams(params);
			mFooterView.setPadding(0, footerPadding, 0, 0);
			mFooterView.setBackgroundColor(color);
			mFooterView.setOnClickListener(new NewBrandMergeClickListener(this));
		}
		
		JDImageUtils.displayImage(imgUrl, mFooterView);
		getRefreshableView().addFooterView(mFooterView);
	}

	/**
	 * 跳转到秒杀首页并关闭当前页
	 */
	final void gotoMiaoShaHome(final String from){
		// Opens MiaoShaActivity with the caller's value in the from extra, then finishes the
		// current activity.
		Intent intent = new Intent(baseActivity, MiaoShaActivity.class);
		intent.putExtra("from", from);
		baseActivity.startActivity(intent);
		baseActivity.finish();
	}


	@Override
	protected void onAttachedToWindow() {
		// Only defers to the superclass.
		super.onAttachedToWindow();
	}
	
}
