/*
 * A banner-style image pager with a row of page dots over its bottom edge and a timed
 * auto-advance. setup builds the inner pager once and binds it with this view as its parent.
 * createCursor builds one dot per page once the count is known, and onPageSelected swaps the lit
 * dot and queues the next auto-scroll message. Auto-scroll messages carry the current page in what
 * and a timestamp token in obj. They are cancelled on detach and queued again on attach if none is
 * pending for the current page.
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
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 动态图
 */
public class JShopDynamicFigureView extends FrameLayout implements ViewPager.OnPageChangeListener{
	JShopDynamicFigureViewPager pager;
	private int cursorHeight = DPIUtil.dip2px(1.0F);
	private int cursorSize = cursorHeight;
	private LinearLayout cursorLayout;
	private int oldCursorPosition;
	long token = -1;
	private int currentPage = 0;
	private Handler handler = new AutoScrollHandler(this);
	/**
	 * The context must be a BaseActivity, because it is cast to one for setup.
	 */
	public JShopDynamicFigureView(Context context,AttributeSet attrs) {
		super(context, attrs);
		setup((BaseActivity) context, DPIUtil.dip2px(120.0F), true);
	}

	public void setup(BaseActivity activity,int pageHeight,boolean useCacheFirst){
		// The pager and the dot row are created only on the first call, so later calls just rebind
		// the pager with the new cache setting.
		if(pager==null){
			pager=new JShopDynamicFigureViewPager(activity);
			// The pager is 300/750 of the screen width tall, e.g. a 1080px-wide screen gives a
			// 432px-tall pager.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (DPIUtil.getWidth() * 300) / 750);
			layoutParams.setMargins(0, 0, 0, 0);
			pager.setPadding(0, 0, 0, 0);
			pager.setLayoutParams(layoutParams);
			pager.setOnPageChangeListener(this);
			pager.setTouchEndAction(new TouchEndRunnable(this));
			addView(pager);
		}

		if(cursorLayout==null){
			// The dot row is only built here; createCursor adds it to this view once there are
			// dots.
			cursorLayout = new LinearLayout(getContext());
			android.widget.FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(-2, -2);
			layoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
			cursorLayout.setPadding(0, 0, 0, DPIUtil.dip2px(5.0F));
			cursorLayout.setOrientation(LinearLayout.HORIZONTAL);
			cursorLayout.setLayoutParams(layoutParams);
		}

        pager.bind(activity, this, useCacheFirst);
	}
	
	public void createCursor(int size) {
		if(Log.D){
			Log.d("JShopDynamicFigureView", " -->> createCursor size = "+size);
		}
		// A count below 1 leaves the dots untouched, and a single page hides the row because there
		// is nothing to switch between.
		if(size<1){
			return;
		}

		if(size<2){
			cursorLayout.setVisibility(View.GONE);
			return ;
		}
		
		cursorLayout.setVisibility(View.VISIBLE);
		cursorLayout.removeAllViews();
		for (int i = 0; i < size&&size>1; i++) {
			View cursor=ImageUtil.inflate(R.layout.jshop_cursor_item, null);
			ImageView cursorImage=(ImageView) cursor.findViewById(R.id.cursor_item_image);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity=Gravity.CENTER;
			layoutParams.setMargins(0, 0, DPIUtil.dip2px(7.0F), 0);
			cursorImage.setLayoutParams(layoutParams);
			cursorImage.setScaleType(ImageView.ScaleType.CENTER);
			cursorImage.setImageResource(R.drawable.jshop_figure_view_point_gray);
			cursorLayout.addView(cursor);
		}
		// This lights the dot for the current page. The row is attached only on the first call,
		// while getParent() is still null.
		openLight(pager.getCurrentItem());
		if(cursorLayout.getParent()==null){
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
			addView(cursorLayout, layoutParams);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
        // oldCursorPosition holds the dot lit last, so it is grayed before the new one is lit;
        // each selection also queues a fresh auto-scroll 5 seconds out.
        closeLight(oldCursorPosition);
        openLight(arg0);
		scheduleAutoScroll();
	}

	final synchronized void scheduleAutoScroll() {
		if (pager != null && handler != null) {
			// Each call stores a new timestamp in token and attaches it to the message, so token
			// always matches the most recently queued message, while earlier messages stay queued.
			token = System.currentTimeMillis();
			Message message = handler.obtainMessage();
			currentPage = pager.getCurrentItem();
			message.what = currentPage;
			message.obj = token;
			handler.sendMessageDelayed(message, 5 * 1000);
		}
	}

	/**
	 * 取消滚动
	 */
	public void cancelAutoScroll() {
		// Only messages whose what equals currentPage are removed, that is, those tagged with the
		// page that was current at the last schedule.
		if (handler != null && handler.hasMessages(currentPage)) {
			handler.removeMessages(currentPage);
		}
	}
	
	private void closeLight(int position) {
		if (cursorLayout == null) {
			return;
		}
		ImageView cursor = (ImageView) cursorLayout.getChildAt(position);
		if (cursor != null) {
			cursor.setImageResource(R.drawable.jshop_figure_view_point_gray);
		}
	}

	private void openLight(int position) {
		if (cursorLayout != null) {
			// The position is wrapped by the page count, e.g. with 3 pages position 4 lights dot
			// 1, and the wrapped value becomes oldCursorPosition.
			ImageView cursor = (ImageView) cursorLayout.getChildAt(position % pager.size);
			if (cursor != null) {
				cursor.setImageResource(R.drawable.jshop_figure_view_point_light);
			}
		}
        oldCursorPosition = position % pager.size;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		Log.d("JShopDynamicFigureView", "  ===  onDetachedFromWindow  ===  ");
		super.onDetachedFromWindow();
		cancelAutoScroll();
	}

	@Override
	protected void onAttachedToWindow() {

		Log.d("JShopDynamicFigureView","  ===  onAttachedToWindow  ===  ");
		super.onAttachedToWindow();

		// Auto-scroll is queued again after reattachment unless a message for the current page is
		// still pending, which avoids a duplicate.
		if (handler != null && !handler.hasMessages(currentPage)) {
			scheduleAutoScroll();
		}
	}
}
