/*
 * Shows a rotating game-charge banner: a custom ViewPager with a row of indicator dots laid over
 * its bottom-left corner. The pager loads its own banners and reports back through this view,
 * which builds the dots in setPageCount. Each page selection moves the highlighted dot and
 * schedules a handler message five seconds later carrying the current item and a timestamp.
 */
package com.weltetia.common.gamecharge;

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
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

/**
 * 游戏充值轮播广告类
 *
 */
public class GameChargeFigureView extends FrameLayout implements ViewPager.OnPageChangeListener
{

	/**
	 * Created in initViews but added to this layout only when setPageCount gets two or more pages.
	 */
	private LinearLayout indicatorLayout;
	
	/**
	 * Index of the dot that is currently highlighted, so onPageSelected can reset it to normal.
	 */
	private int currentIndex;
	/**
	 * Holds the last page passed to setPage.
	 */
	private int selectedPosition;
	
	GameChargeFigureViewPager viewPager;
	
	private int dotSize = DPIUtil.dip2px(1);
	private int dotSpacing = dotSize;
	
	/**
	 * Both constructors cast the context to MyActivity, so the view can only be created inside a
	 * MyActivity; any other context throws ClassCastException.
	 */
	public GameChargeFigureView(Context context)
	{
		super(context);
		initViews((MyActivity)context, DPIUtil.dip2px(120), true);
	}
	
	public GameChargeFigureView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews((MyActivity)context, DPIUtil.dip2px(120), true);
	}

	/**
	 * 切换到指定页
	 */
	public final void setPage(int page)
	{
		viewPager.setScrollOffset(page);
		selectedPosition = page;
	}
	
	/**
	 * 初始化组件
	 * @param context
	 */
	private void initViews(MyActivity context, int bannerHeight, boolean autoScroll) {
		// The null checks keep a repeated call from adding a second pager or indicator row.
		if(viewPager == null)
		{
			viewPager = new GameChargeFigureViewPager(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, bannerHeight);
			layoutParams.setMargins(0, 0, 0, 0);
			viewPager.setPadding(0, 0, 0, 0);
			viewPager.setLayoutParams(layoutParams);
			viewPager.setOnPageChangeListener(this);
			viewPager.setCallback(new FigurePageListener(this));
			this.addView(viewPager);
		}
		if(indicatorLayout == null)
		{
			indicatorLayout = new LinearLayout(getContext());
			LayoutParams parms = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Places the dot row at the bottom, 13dp from the left and 10dp above the bottom edge.
			parms.setMargins(DPIUtil.dip2px(13), 0, 0, DPIUtil.dip2px(10));
			parms.gravity = Gravity.BOTTOM;
			indicatorLayout.setPadding(0, 0, 0, 0);
			indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
			indicatorLayout.setLayoutParams(parms);

		}
		// Passes this view to the pager so its banner loading can call back here.
		viewPager.loadBanner(context, this, true);
	}
	
	/**
	 * 设置页标
	 */
	final public void setPageCount(int count)
	{
		// A count of 0 or less changes nothing and a count of 1 hides the dots. For 3, the row is
		// cleared and rebuilt with three 13dp dots, each with a 7dp right margin, and the pager's
		// current item is highlighted.
		if(count > 0)
		{
			if(count < 2) {
				indicatorLayout.setVisibility(View.GONE);
			} else {
				indicatorLayout.setVisibility(View.VISIBLE);
				indicatorLayout.removeAllViews();
				for (int i = 0; i < count && count > 1; i++) {
					View indicatorView = ViewInflater.inflate(R.layout.channel_indicator_dot, null);
					ImageView dotImg = (ImageView)indicatorView.findViewById(R.id.dot_img);
					LinearLayout.LayoutParams paramsDotImg = new LinearLayout.LayoutParams(DPIUtil.dip2px(13),
							DPIUtil.dip2px(13));
					paramsDotImg.gravity = Gravity.CENTER;
					paramsDotImg.setMargins(0, 0, DPIUtil.dip2px(7), 0);
					dotImg.setLayoutParams(paramsDotImg);
					dotImg.setScaleType(ImageView.ScaleType.CENTER);
					dotImg.setImageResource(R.drawable.dot_normal);
					indicatorLayout.addView(indicatorView);
				}
					
				selectIndicator(viewPager.getCurrentItem());
				// The row is attached only once, even if setPageCount is called again.
				if(indicatorLayout.getParent() == null) {
					addView(indicatorLayout);
				}					
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
    
    /**
     * Set by each startAutoScroll call, which also sends the same value as the message's obj.
     */
    long lastSwitchTime = -1L;
    private final int switchInterval = 5000;

	private Handler handler = new FigureHandler(this);

	@Override
	public void onPageSelected(int position) {
		// Resets the previously highlighted dot, highlights the new one, then schedules the next
		// automatic switch.
		int oldIndex = currentIndex;
		if(indicatorLayout != null)
		{
			ImageView dotImg = (ImageView) indicatorLayout.getChildAt(oldIndex);
			if(dotImg != null)
			{
				dotImg.setImageResource(R.drawable.dot_normal);
			}
		}
		selectIndicator(position);
		startAutoScroll();
	}
    
    /**
     * Each call queues a new message after switchInterval (5000 ms), with what set to the current
     * item and obj set to this call's timestamp; earlier queued messages are not removed here.
     */
    final synchronized void startAutoScroll()
    {
        if(viewPager == null)
            return;
        lastSwitchTime = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = viewPager.getCurrentItem();
        msg.obj = Long.valueOf(lastSwitchTime);
        handler.sendMessageDelayed(msg, switchInterval);
    }

	/**
	 * currentIndex is updated even when no dot exists at that position, such as before
	 * setPageCount has built the row.
	 */
	private void selectIndicator(int position)
	{
		if(indicatorLayout!=null){
			ImageView dotImg = (ImageView) indicatorLayout.getChildAt(position);
			if(dotImg != null)
			{
				dotImg.setImageResource(R.drawable.dot_press);
			}
		}		
		currentIndex = position;
	}
}
