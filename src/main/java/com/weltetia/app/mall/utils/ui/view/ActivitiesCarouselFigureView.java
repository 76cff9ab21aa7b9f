/*
 * A FrameLayout that stacks a custom ViewPager and a row of dot indicators centred at its bottom,
 * with automatic paging driven by a Handler. initCarousel must run first: on its first call it
 * creates the pager and the dot row, and every call passes the data to the pager. createCursor
 * then rebuilds the dots and lights the current one, and each page selection moves the lit dot and
 * schedules another delayed message.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 活动轮播view
 * */
public class ActivitiesCarouselFigureView extends FrameLayout implements
		ViewPager.OnPageChangeListener {

	ActivitiesCarouselFigureViewPager pager ;// 轮播VIEW
	private LinearLayout cursorContent;// 底部游标
	private int oldCursorPosition;// 前一个游标位置
	long token = -1;// 检查下一页动画TOKEN
	private Handler handler = new ActivitiesCarouselHandler(this);// 异步操作
	boolean isPause;

	public ActivitiesCarouselFigureView(Context context) {
		super(context);
	}

	public ActivitiesCarouselFigureView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/***
	 * 初始化轮播view
	 * 
	 * @param height
	 *            view高度
	 * */
	public void initCarousel(final BaseActivity context,
			final ArrayList<CompleteOrderContinue> carouselData, ViewGroup rootView,
			final int height, final boolean isProgress, CompleteOrderActivity.ContinueCallback listener,
			String TAG, String page) {
		// 开始初始化轮播view 以及其数据
		if (pager == null)// 设置轮播view
		{
			// Created only once, so later initCarousel calls reuse the same pager and only refresh
			// its data.
			pager =  new ActivitiesCarouselFigureViewPager(context);
			// 设置轮播view高宽
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, height);
			params.setMargins(0, 0, 0, 0);
			pager.setPadding(0, 0, 0, 0);
			pager.setLayoutParams(params);
			pager.setOnPageChangeListener(this);
			pager.setPendingTask(new ActivitiesCarouselCursorTask(this));
			this.addView(pager);
		}

		// Built here but not attached until createCursor finds at least two pages.
		if (cursorContent == null)// 设置游标
		{
			cursorContent = new LinearLayout(getContext());
			FrameLayout.LayoutParams params_cursorContent = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_cursorContent.setMargins(0, 0, 0, DPIUtil.dip2px(6));
			params_cursorContent.gravity = Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL;// 底部居中
			cursorContent.setPadding(0, 0, 0, 0);
			cursorContent.setOrientation(LinearLayout.HORIZONTAL);
			cursorContent.setLayoutParams(params_cursorContent);
		}

		pager.setupCarousel(context, carouselData, rootView, isProgress , listener, TAG, page);
	}

	/***
	 * 创建游标标记数量
	 * 
	 * @param size
	 *            游标数量
	 * */
	public void createCursor(final int size) {
		if (Log.D)
			Log.d("CarouselFigureView", " -->> createCursor size = " + size);
		// Zero pages hides the whole view, one page shows the pager but hides the dots, and two or
		// more rebuild one grey 13dp dot per page.
		if (size < 1) {
			setVisibility(View.GONE);
		} else {
			if (getVisibility() == View.GONE)
				setVisibility(View.VISIBLE);

			if (size < 2) {
				cursorContent.setVisibility(View.GONE);
			} else {
				if (cursorContent.getVisibility() == View.GONE)
					cursorContent.setVisibility(View.VISIBLE);

				// Old dots are removed so repeated calls with a new size never stack extra dots.
				cursorContent.removeAllViews();// 清除游标
				for (int i = 0; i < size && size>1; i++) {

					// 设置游标属性
					View cursorView = ImageUtil.inflate(R.layout.cursor_item, null);
					ImageView cursor = (ImageView) cursorView
							.findViewById(R.id.cursor_item_image);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DPIUtil.dip2px(13), DPIUtil.dip2px(13));
					params.gravity = Gravity.CENTER;
					params.setMargins(0, 0, DPIUtil.dip2px(7), 0);
					cursor.setLayoutParams(params);
					cursor.setScaleType(ImageView.ScaleType.CENTER);
					cursor.setImageResource(R.drawable.icon_gallery_point_grey);

					cursorContent.addView(cursorView);
				}

				// The pager item is mapped through getRealPosition before a dot is lit.
				openLight(pager.getRealPosition(pager.getCurrentItem()));// 打开当前游标

				// Added only once; because it follows the pager, the FrameLayout draws it above
				// the pages.
				if (cursorContent.getParent() == null)
					this.addView(cursorContent);
			}
		}
	}

	/**
	 * 
	 * @param position
	 *            打开游标位置
	 */
	private void openLight(int position) {
		// 打开当前游标
		if (cursorContent != null) {
			ImageView currentCursor = (ImageView) cursorContent
					.getChildAt(position);
			if (currentCursor != null)
				currentCursor
						.setImageResource(R.drawable.icon_gallery_point_white);
		}

		// Recorded even when no dot exists at that index, so closeLight later targets the same
		// index.
		this.oldCursorPosition = position;
	}

	/**
	 * 
	 * @param position
	 *            关闭游标位置
	 */
	private void closeLight(int position) {
		// 关闭前一个游标
		if (cursorContent != null) {
			ImageView oldCursor = (ImageView) cursorContent
					.getChildAt(position);
			if (oldCursor != null)
				oldCursor
						.setImageResource(R.drawable.icon_gallery_point_grey);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The old index must be read and dimmed before openLight overwrites oldCursorPosition.
		closeLight(oldCursorPosition);// 关闭前一个游标
		openLight(position);// 打开当前游标
		scheduleNextSlide();// 检测下一次滚动视图
	}

	/**
	 * 自动滚动
	 */
	final synchronized void scheduleNextSlide() {
		// 间隔4s 滚动到下一页
		if (pager != null) {
			// Each call replaces token with the current time and sends it with the message, so
			// only the most recently sent message carries a token equal to the field.
			token = System.currentTimeMillis();
			final Message message = Message.obtain();
			// what carries the pager item that was current when the slide was scheduled.
			message.what = pager.getCurrentItem();
			message.obj = token;
			handler.sendMessageDelayed(message, 4 * 1000);
		}
	}
}
