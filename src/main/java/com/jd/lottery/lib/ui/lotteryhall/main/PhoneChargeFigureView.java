/*
 * Shows a swiping banner of activity entries with a row of dot indicators laid over its
 * bottom-left corner. setData copies the entity's activity array into the banner's adapter, then
 * calls createCursor with the item count, which decides whether the whole view, the dots, or both
 * are shown. The view listens to the banner's page changes, and onPageSelected greys the dot
 * recorded in oldCursorPosition and whitens the new one, so that field must match the lit dot.
 * Auto-scrolling is passed straight through to the banner.
 */
package com.jd.lottery.lib.ui.lotteryhall.main;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.BannerEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;

public class PhoneChargeFigureView extends FrameLayout implements OnPageChangeListener {

	private Context mContext;
	private static final String TAG = "PhoneChargeFigureView";
	/**
	 * Index of the dot currently lit white; only openLight writes it, and onPageSelected reads it
	 * to grey the previous dot.
	 */
	private int oldCursorPosition;
	private LotteryBanner lotteryBanner;
	private LinearLayout cursorContent;

	public PhoneChargeFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int defaultHeight = DPIUtil.dip2px(120);
		init(context, defaultHeight);
	}

	public PhoneChargeFigureView(Context context) {
		this(context, null);
	}

	public void init(Context context, int defaultHeight) {

		mContext = context;

		// The null checks keep a second init call from adding another banner or dot row; the
		// banner fills the frame and reports page changes back to this view.
		if (lotteryBanner == null) {
			lotteryBanner = new LotteryBanner(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(0, 0, 0, 0);
			lotteryBanner.setPadding(0, 0, 0, 0);
			lotteryBanner.setLayoutParams(layoutParams);
			lotteryBanner.setOnPageChangeListener(this);
			addView(lotteryBanner);
		}

		// The dot row is only configured here, bottom-aligned with 13dp left and 10dp bottom
		// margins; createCursor attaches it once there are at least two items.
		if (cursorContent == null) {
			cursorContent = new LinearLayout(getContext());
			LayoutParams cursorParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			cursorParam.setMargins(DPIUtil.dip2px(13), 0, 0, DPIUtil.dip2px(10));
			cursorParam.gravity = Gravity.BOTTOM;
			cursorContent.setPadding(0, 0, 0, 0);
			cursorContent.setOrientation(LinearLayout.HORIZONTAL);
			
			cursorContent.setLayoutParams(cursorParam);
		}

	}

	/**
	 * 设置数据
	 */
	public void setData(BannerEntity banner_data) {
		// With no data, createCursor(0) hides the whole view and the banner's adapter is cleared.
		if (banner_data == null) {
			createCursor(0);
			if (lotteryBanner != null) {
				lotteryBanner.setAdapter(null);
			}
			return;
		}
		ArrayList slideItems = new ArrayList();
		for (int i = 0; i < banner_data.activityList.length; i++) {
			slideItems.add(banner_data.activityList[i]);
		}
		if (lotteryBanner != null) {
			lotteryBanner.setAdapter(new BanerViewPagerAdapter(mContext, slideItems));
		}

		createCursor(slideItems.size());
	}

	/**
	 * 创建焦点
	 */
	public void createCursor(int size) {
		// Size picks the layout: 0 hides everything, 1 shows the banner without dots, and 2 or
		// more rebuild the dots; for example, size 3 makes three grey dots and then lights the one
		// at the banner's current page.
		if (size <= 0) {
			setVisibility(View.GONE);
		} else if (size < 2) {
			setVisibility(View.VISIBLE);
			cursorContent.setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			cursorContent.setVisibility(View.VISIBLE);
			// Old dots are removed first so that repeated setData calls don't stack extra dots.
			cursorContent.removeAllViews();
			for (int i = 0; i < size; i++) {// 显示ViewPager中项目的数目
				if (size > 1) {// 如果仅有一个项目,圆点导航不显示
					View cursorItem = null;
					// In the lottery client the layout is inflated through the context's inflater
					// service, and otherwise through ViewInflater; both use the same cursor item
					// layout.
					if (LoginManager.getInstance().isLotteryClient()) {
						LayoutInflater mInflater = (LayoutInflater) mContext
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						cursorItem = mInflater.inflate(R.layout.lottery_cursor_item, null);
					} else {
						cursorItem = ViewInflater.inflate(R.layout.lottery_cursor_item, null);
					}

					ImageView imageView = (ImageView) cursorItem
							.findViewById(R.id.lottery_cursor_item_image);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							DPIUtil.dip2px(13), DPIUtil.dip2px(13));
					layoutParams.gravity = Gravity.CENTER;
					layoutParams.setMargins(0, 0, DPIUtil.dip2px(7), 0);
					imageView.setLayoutParams(layoutParams);
					imageView.setScaleType(ScaleType.CENTER);
					imageView.setImageResource(R.drawable.icon_gallery_point_grey);

					cursorContent.addView(cursorItem);
				}
			}
			// Lighting the current page also resets oldCursorPosition to it, so the next page
			// change greys the right dot.
			openLight(lotteryBanner.getCurrentItem());
			// The dot row is added after the banner so it draws above it, and only once, because
			// later calls find it already has a parent.
			if (null == cursorContent.getParent()) {
				addView(cursorContent);// 在主窗口上层添加该布局,这样才可以显示
			}

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Order matters: openLight overwrites oldCursorPosition, so the old dot must be greyed
		// first.
		closeLight(oldCursorPosition);
		openLight(position);
	}

	public void startAutoScroll() {
		if (lotteryBanner != null) {
			lotteryBanner.startAutoScroll();
		}
	}

	public void stopAutoScroll() {
		if (lotteryBanner != null) {
			lotteryBanner.stopAutoScroll();
		}
	}

	/**
	 * 关闭灯
	 */
	private void closeLight(int tag) {
		if (cursorContent != null) {
			ImageView imageView = (ImageView) cursorContent.getChildAt(tag);
			if (imageView != null) {
				imageView.setImageResource(R.drawable.icon_gallery_point_grey);
			}
		}
	}

	/**
	 * 打开灯
	 */
	private void openLight(int tag) {
		if (cursorContent != null) {
			ImageView imageView = (ImageView) cursorContent.getChildAt(tag);
			if (imageView != null) {
				imageView.setImageResource(R.drawable.icon_gallery_point_white);
			}
		}
		oldCursorPosition = tag;
	}
}
