/*
 * Wraps a JShopNewShopFigureViewPager that is 120 dp high and lays a horizontal row of dot images
 * over its bottom edge. initView creates the pager and makes this view its page listener and its
 * parent. Banner data reaches the pager through setData, and createCursor builds one dot per
 * banner. On each page change the previous dot turns grey, the new one turns white, and a message
 * is queued on a FigureViewHandler for 5 seconds later, tagged with the page index and a timestamp
 * token. When the view is detached from the window, the message for the current page is removed.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.ShopBannerItem;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class JShopNewShopFigureView extends FrameLayout implements ViewPager.OnPageChangeListener{

	JShopNewShopFigureViewPager pager;
	private LinearLayout cursorContent;
	private int cursorHeight = DPIUtil.dip2px(1);
	private int cursorWidth = cursorHeight;
	/**
	 * Index of the dot that openLight last turned white, so the next page change can turn it grey
	 * again.
	 */
	private int oldCursorPosition;
	/**
	 * Timestamp of the most recent startAutoScroll, sent as the message obj. It is -1 until the
	 * first call.
	 */
	long token = -1;
	/**
	 * Page index used as the message what. stopAutoScroll can only remove messages posted under
	 * this index.
	 */
	private int currentPosition = 0;
	private Handler handler = new FigureViewHandler(this);
	

	public JShopNewShopFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be a BaseActivity, because any other context throws ClassCastException
		// on this cast.
		BaseActivity baseActivity = (BaseActivity) context;
		initView(baseActivity,DPIUtil.dip2px(120), true);
	}
	
	public JShopNewShopFigureView(Context context) {
		super(context);
		BaseActivity baseActivity = (BaseActivity) context;
		initView(baseActivity,DPIUtil.dip2px(120), true);
	}
	
	/**
	 * Because of the null checks, repeat calls reuse the existing pager and dot row. pager.init
	 * still runs on every call, passing the current activity and onlyUseCache.
	 */
	public void initView(BaseActivity activity, int height , boolean onlyUseCache){
		if(pager == null){
			pager = new JShopNewShopFigureViewPager(activity);
			LinearLayout.LayoutParams	lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
			lp.setMargins(0, 0, 0, 0);
			pager.setPadding(0, 0, 0, 0);
			pager.setLayoutParams(lp);
			pager.setOnPageChangeListener(this);
			pager.setCallback(new JShopFigureCursorRunnable(this));
			addView(pager);
		}
		if(cursorContent == null){
			// The row is only configured here. createCursor attaches it, with its own layout
			// params, the first time there are two or more dots.
			cursorContent = new LinearLayout(getContext());
			FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(DPIUtil.dip2px(13), 0, 0, DPIUtil.dip2px(10));
			lp.gravity = Gravity.BOTTOM;
			cursorContent.setPadding(0, 0, 0, 0);
			cursorContent.setOrientation(LinearLayout.HORIZONTAL);
			cursorContent.setLayoutParams(lp);
		}
		pager.init(activity, this, onlyUseCache);
	}

	public void setData(ArrayList<ShopBannerItem> list) {
		if(pager != null){
			pager.setData(list);
		}
	}

	/**
	 * A size of 0 or less leaves the dots untouched, and a single banner hides the row. Otherwise
	 * the old dots are removed and size grey dots are added, each 13 dp square with a 7 dp gap on
	 * the right. For example, size 3 gives three dots, with the current page's dot white.
	 */
	public void createCursor(int size) {
		if(Log.D){
			Log.d("JShopNewShopFigureView", " -->> createCursor size = " + size);
		}
		if(size < 1){
			return;
		}
		if(size < 2){
			cursorContent.setVisibility(View.GONE);
			return;
		}
		cursorContent.setVisibility(View.VISIBLE);
		cursorContent.removeAllViews();
		View cursor = null;
		ImageView image =null;
		int len = size;
		LinearLayout.LayoutParams lp = null;
		for (int i = 0; i < len && len >1; i++) {
			cursor = ImageUtil.inflate(R.layout.cursor_item, null);
			image = (ImageView)cursor.findViewById(R.id.cursor_item_image);
			lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(13),DPIUtil.dip2px(13));
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, DPIUtil.dip2px(7), 0);
			image.setLayoutParams(lp);
			image.setScaleType(ImageView.ScaleType.CENTER);
			image.setImageResource(com.weltetia.app.pay.R.drawable.icon_gallery_point_grey);
			cursorContent.addView(cursor);
		}
		// Highlights the pager's current page, which also resets oldCursorPosition to that page.
		openLight(pager.getCurrentItem());
		// The row is added only once; later calls rebuild the dots inside the same row.
		if(cursorContent.getParent() == null){
			FrameLayout.LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp1.gravity = Gravity.BOTTOM | Gravity.CENTER;
			addView(cursorContent,lp1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The order matters: closeLight must read oldCursorPosition before openLight overwrites
		// it.
		closeLight(oldCursorPosition);
		openLight(position);
		startAutoScroll();
	}
	
	/**
	 * Each call posts a new message without removing older ones. The fresh token distinguishes the
	 * latest message. For example, while on page 2 it posts what = 2, due 5000 ms later.
	 */
	final synchronized void startAutoScroll() {
		if(pager != null) {
			token = System.currentTimeMillis(); 
			Message msg = handler.obtainMessage(); 
			currentPosition = this.pager.getCurrentItem(); 
			msg.what = currentPosition; 
			msg.obj = token; 
			handler.sendMessageDelayed(msg, 5000); 
		}
	}
	
	public void stopAutoScroll() {
		// Only messages whose what equals currentPosition are removed, so a message posted for an
		// earlier page stays queued.
		if (handler != null && handler.hasMessages(currentPosition)) {
			handler.removeMessages(currentPosition);
		}
	}

	
	/**
	 * Out-of-range indexes are ignored, because getChildAt returns null for them.
	 */
	private void closeLight(int oldCursorPosition) {
		if(cursorContent !=null){
			View cursor = cursorContent.getChildAt(oldCursorPosition);
			if(cursor != null){
				ImageView image =(ImageView) cursor;
				image.setImageResource(com.weltetia.app.pay.R.drawable.icon_gallery_point_grey);
			}

		}
	}

	private void openLight(int cursorPosition) {
		if(cursorContent!=null){
			View cursor = cursorContent.getChildAt(cursorPosition);
			if(cursor != null){
				ImageView image = (ImageView)cursor;
				image.setImageResource(com.weltetia.app.pay.R.drawable.icon_gallery_point_white);
			}
		}
		oldCursorPosition = cursorPosition;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the pending message for the current page once the view leaves the window.
		stopAutoScroll();
	}

}
