/*
 * Extends PagerSlidingTabStrip so the pager's adapter can describe each tab with a TabEntity,
 * which becomes an image tab when it has an image URL and a text tab otherwise.
 * notifyDataSetChanged rebuilds every tab from the adapter, choosing icon, entity or title tabs by
 * the adapter's type, then calls updateTabLayout and registers a FaxianTabLayoutListener. Image
 * tabs hold a fixed-size SimpleDraweeView centered in a FrameLayout and load it with a
 * TabImageLoadCallback.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * tab strip that also supports tabs described by a tab entity,
 * shown as an image or as text
 */
public class FaxianCustomPagerSlidingTab extends PagerSlidingTabStrip {

	public FaxianCustomPagerSlidingTab(Context context) {
		super(context);
	}
	
	public FaxianCustomPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaxianCustomPagerSlidingTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	/**
	 * Implemented by a pager adapter that wants tabs built from TabEntity objects; getTabEntity is
	 * called once per position on each rebuild.
	 */
	public static interface TabEntityProvider{
		public TabEntity getTabEntity(int position);
	}
	
	/*
    	 * (non-Javadoc)
    	 * 
    	 * @see
    	 * com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip#notifyDataSetChanged
    	 * ()
    	 */
    	@Override
    	public void notifyDataSetChanged() {
    		tabsContainer.removeAllViews();
    		// The pager and its adapter must be set before this runs; the count taken here fixes
    		// how many tabs are built.
    		tabCount = pager.getAdapter().getCount();
    		for (int i = 0; i < tabCount; i++) {
    			// IconTabProvider is checked first, so an adapter that implements both interfaces
    			// gets icon tabs.
    			if (pager.getAdapter() instanceof PagerSlidingTabStrip.IconTabProvider) {
    				addIconTab(i,((PagerSlidingTabStrip.IconTabProvider) pager.getAdapter()).getPageIconResId(i));
    			} else if(pager.getAdapter() instanceof TabEntityProvider){
    				addTabEntity(i,((TabEntityProvider) pager.getAdapter()).getTabEntity(i));
    			} else {
    				addTextTab(i, pager.getAdapter().getPageTitle(i));
    			}
    		}
    		updateTabLayout();
    		// Each rebuild registers another FaxianTabLayoutListener on the view tree observer.
    		getViewTreeObserver().addOnGlobalLayoutListener(
    				new FaxianTabLayoutListener(this));
    	}
    	
    	/**
    	 * entity must not be null; a null or empty imgUrl falls back to a text tab that shows
    	 * name.
    	 */
    	private void addTabEntity(int position,TabEntity entity){
    		//add image tab item
    		if(!TextUtils.isEmpty(entity.imgUrl)){
    			addImageTab(position,entity.imgUrl,entity.name);
    		}else{
    			addTextTab(position, entity.name);
    		}
    	}
    	
    	/**
    	 * adds a tab that displays the image at imgUrl
    	 */
    	protected void addImageTab(final int position, final String imgUrl,final String name) {
    		FrameLayout relativeLayout = new FrameLayout(getContext());
    		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
    				DPIUtil.getWidthByDesignValue720(118), 
    				DPIUtil.getWidthByDesignValue720(46));
    		params.gravity = Gravity.CENTER;	
    		SimpleDraweeView imageButton = new SimpleDraweeView(getContext());
    		JDImageUtils.displayImage(imgUrl, imageButton,
    				new TabImageLoadCallback(this, position, name));
    		relativeLayout.addView(imageButton, params);
    		addTab(position, relativeLayout);
    	}
    	
    	@Override
    	public void addTab(int i, View view) {
    		super.addTab(i, view);
    		// When isTabPaddingEnabled() is true, the tab view's padding is set to zero after
    		// super.addTab has run.
    		if(isTabPaddingEnabled()){
    			view.setPadding(0, 0, 0, 0);
    		}
    	}
    	
    	/**
    	 * Moves the indicator to position first and then scrolls the strip to that tab.
    	 */
    	public void selectTab(int position) {
    		updateTabIndicator(position);
    		scrollToTab(position);
    	}
}
