/*
 * Loads a shop's activity feed page by page for a fragment, turning each response into
 * ShopDynamicInfo.ShopActivity items and updating the fragment through runnables queued with its
 * post method. Scroll callbacks compare the fragment's getScrollY() with its stored scrollOffset
 * to collapse or expand its header, and to show the back-to-top button. State is shared on the
 * fragment (lastScrollTime, scrollOffset, loaded) and read back by both scroll callbacks. Comment
 * settings are taken only from the first response parsed.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.ShopConcernEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

final class ShopDynamicPageLoader extends NextPageLoader {
    
	final JShopIndependentDynamicFragment dynamicFragment;
	/**
	 * Set once the first response has supplied interactDown and commentSwitch.
	 */
	private boolean commentInfoLoaded;
	boolean interactDown;
	String commentSwitch;
    
	ShopDynamicPageLoader(JShopIndependentDynamicFragment fragment, IMyActivity aty, AdapterView array, View footer, String functionId, JSONObject params, String next){
		super(aty, array, footer, functionId, params, next);
		this.commentInfoLoaded = false;
		this.interactDown = false;
		this.commentSwitch = "1";
		this.dynamicFragment = fragment;
	}
	
	 @Override
	  protected final void onScroll(AbsListView absListview, int position, int count, int total) {
		    // Throttled: with callbacks at 0, 150 and 250 ms, only those at 0 and 250 are handled.
		    // Main shops skip header handling.
		    if (!dynamicFragment.isMainShop && System.currentTimeMillis() - dynamicFragment.lastScrollTime > 200L) {
		    	dynamicFragment.lastScrollTime = System.currentTimeMillis();
		    	int offset = dynamicFragment.getScrollY();
		    	
		    	// loaded here means the offset grew, so the user is scrolling down.
		    	if (offset > dynamicFragment.scrollOffset){
		    		dynamicFragment.loaded = true;
		    	} else {
		    		dynamicFragment.loaded = false;
		    	} 
		    	// From here on, scrollOffset holds the current offset; lastOffset keeps the previous one.
		    	int lastOffset = dynamicFragment.scrollOffset;
		    	dynamicFragment.scrollOffset = offset;
		    	
		    	// Inside the threshold band the header follows the scroll direction, expanding
		    	// only if the previous offset was positive. Beyond the band only downward
		    	// scrolling collapses it. Returning to 0 from a positive offset expands it.
		    	if(offset != 0 && offset <= dynamicFragment.collapseThreshold) {
		    		if(dynamicFragment.loaded) {
		    			dynamicFragment.animateHeaderUp();
		    		} else if (lastOffset > 0){
		    			dynamicFragment.animateHeaderDown();
		    		} 
		    	} else if(offset > dynamicFragment.collapseThreshold && dynamicFragment.loaded) {
		    		dynamicFragment.animateHeaderUp();
		    	} else if(offset == 0 && lastOffset > 0) {
		    		dynamicFragment.animateHeaderDown();
		    	}
		    }
		    // Runs on every callback, unthrottled; the button shows from the 14th visible item
		    // (index 13) on.
		    if(position > 12) {
		    	dynamicFragment.homeToTopButton.setVisibility(View.VISIBLE);
		    } else {
		    	dynamicFragment.homeToTopButton.setVisibility(View.INVISIBLE);
		    }
	  }

	  @Override
	  protected final void onScrollStateChanged(AbsListView absListview, int statue) {
		  switch(statue) {
		  case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			  if (!dynamicFragment.isMainShop) {
				  int offset = dynamicFragment.getScrollY();
				  
				  if (offset > dynamicFragment.scrollOffset) {
					  dynamicFragment.loaded = true;
				  } else {
					  dynamicFragment.loaded = false;
				  }
				  // At rest, the header expands at the top or after upward movement from a
				  // positive stored offset, and collapses after downward movement.
				  if(offset == 0) {
					  dynamicFragment.animateHeaderDown();
				  } else if((!dynamicFragment.loaded && dynamicFragment.scrollOffset > 0) || (offset == 0 && dynamicFragment.scrollOffset == 0)) {
					  dynamicFragment.animateHeaderDown();
				  } else if(dynamicFragment.loaded && offset > 0){
					  dynamicFragment.animateHeaderUp();
				  }
				  // Saved so the next throttled onScroll compares against the resting position.
				  dynamicFragment.scrollOffset = offset;
			  }
		  }
	  }

	  @Override
	  public final void setSelection(int position) {
	  }

	  @Override
	  protected final MySimpleAdapter createAdapter(IMyActivity imyactivity, HttpGroup httpGroup, AdapterView view, ArrayList<?> list) {
		  // A failing header tip is only printed when Log.E is on; the adapter is still created.
		  try {
			  dynamicFragment.addHeaderTip();
		  } catch (Exception exception) {
			  if (Log.E) {
				  exception.printStackTrace();
			  }
		  }
		  // Empty from/to arrays leave all binding to DynamicItemAdapter. Images use rounded
		  // corners of radius 6.
		  return new DynamicItemAdapter(this, dynamicFragment.mActivity, list, R.layout.jshop_dynamic_fragment_new_item, new String[0], new int[0], true,
				  (new JDDisplayImageOptions()).displayer(new JDRoundedBitmapDisplayer(6)));
	  }

	  @Override
	  protected final void handleHttpSetttingBeforeLoading(HttpGroup.HttpSetting httpsetting) {
		  super.handleHttpSetttingBeforeLoading(httpsetting);
	  }

	  /**
	   * An empty first page is shown by FooterUpdateRunnable; a failed load goes to showError.
	   */
	  @Override
	  protected final void showEmpty(boolean isNetWorkError) {
		  // An empty result without a network error does nothing here.
		  if (isNetWorkError) {
			  showError();
		  }
	  }

	  @Override
	  protected final void showError() {
		  if (Log.D) {
			  Log.d("JShopIndependentDynamicFragment", "showError() -->> ?");
		  }
		  // Only a failure on the first page shows the empty view; later failures keep the items
		  // already loaded.
		  if (getPageNum().intValue() <= 1) {
			  dynamicFragment.post(new ShowEmptyRunnable(this));
		  }
	  }

	  @Override
	  protected final ArrayList<?> toList(final HttpGroup.HttpResponse response) {
		  final JSONObjectProxy jsonobject = response.getJSONObject();
		  // A response without JSON gives an empty page and leaves the page count unchanged.
		  if (jsonobject == null) {
			  return new ArrayList<ShopDynamicInfo.ShopActivity>();
		  }
		  if (jsonobject != null && jsonobject.optJSONObject("shopInfo") != null) {
			  dynamicFragment.shopConcernEntity = new ShopConcernEntity(jsonobject.optJSONObject("shopInfo"));
			  // The entity is stored before the runnable is queued, so the runnable can read it.
			  dynamicFragment.post(new FollowStateRunnable(this));
		  }
		  // ten records per page, rounded up
		  setTotalPage(jsonobject.optInt("totalRecord", 0) % 10 == 0 ? jsonobject
				  .optInt("totalRecord", 0) / 10 : jsonobject.optInt("totalRecord", 0) / 10 + 1);
		  // Later pages keep the first values. Defaults are false and "1".
		  if(!commentInfoLoaded) {
			  commentInfoLoaded = true;
			  interactDown = jsonobject.optBoolean("interactDown", false);
			  commentSwitch = jsonobject.optString("commentSwitch", "1");
		  }
		  ArrayList<ShopDynamicInfo.ShopActivity> list = ShopDynamicInfo.ShopActivity.parseActivities(jsonobject.optJSONArray("result"));
		  // The same list goes to the footer runnable and back to the base loader.
		  dynamicFragment.post(new FooterUpdateRunnable(this, list));
		  return list;
	  }

}
