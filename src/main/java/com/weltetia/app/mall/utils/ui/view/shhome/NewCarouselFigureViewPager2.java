/*
 * Runs a home-floor carousel in which each page shows one element. One leading page is added, so
 * pager position 0 stands for the last element and position p stands for element p-1. bind stores
 * the fragment, the parent and the element list, passes a Pager2AttachTask to the activity's post,
 * and registers internalPageListener with the superclass. A listener given to
 * setOnPageChangeListener is only stored. While a gesture is in progress, onTouch keeps the parent
 * from taking over the touch stream.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HomeFloorHelper;

import java.util.ArrayList;

public class NewCarouselFigureViewPager2 extends ViewPager implements
		View.OnTouchListener {
	int overlapOffset = -DPIUtil.dip2px(2.0F);
	private HomeFloorHelper pageHelper = new HomeFloorHelper();

	int itemCount;
	/**
	 * Starts true, so only the first attach runs ViewPager's own onAttachedToWindow; every later
	 * attach skips it.
	 */
	private boolean attachPending = true;
	CarouselAdapter2 adapter;
	JDHomeSHFragment fragment;
	private ViewGroup parentView;
	private ArrayList elements;
	private Runnable postTask;
	private final int tagKey = R.id.product_common_tag;

	public NewCarouselFigureViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewCarouselFigureViewPager2(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		if(attachPending){
			super.onAttachedToWindow();
		}
		attachPending = false;
	}

	/**
	 * Holds the caller's listener. It is kept here rather than registered with ViewPager, which
	 * only ever receives internalPageListener.
	 */
	ViewPager.OnPageChangeListener pageChangeListener;

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Position 0 reports the last element, and positions 1..size report element position-1: position 3
	 * reports element 2. Positions past size report nothing.
	 */
	public void reportCurrentExposure() {
		if (fragment == null || elements == null || elements.size() == 0)
			return;
		//最前端
		if (getCurrentItem() == 0) {
			fragment.reportExposure(((HomeFloorNewElement) elements.get(elements.size() - 1))
					.getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
		}
		//无限滚动
		else if ((getCurrentItem() - elements.size()) <= 0)
			fragment.reportExposure(
					((HomeFloorNewElement) elements
							.get(getCurrentItem() - 1)).getSourceValue(),
					JDHomeFragment.EXPOSURE_TYPE);
	}

	/**
	 * Built with a reference to this pager. bind registers it through
	 * super.setOnPageChangeListener, because the overridden setter only stores listeners.
	 */
	private ViewPager.OnPageChangeListener internalPageListener = new Pager2PageListener(this);

	final public void bind(JDHomeSHFragment fragment, HomeFloorNewElements module,
			ViewGroup parent) {
		parentView = parent;
		this.fragment = fragment;
		this.setOnTouchListener(this);
		if (module != null) {
			elements = module.getData();
			if (elements != null && elements.size() > 0) {
				// Set only when the module has elements, so an empty or null module leaves the
				// earlier count in place.
				itemCount = elements.size();
				final ArrayList list = elements;
				fragment.activity.post(new Pager2AttachTask(this, list));
			}
		}
		// The extra task is posted on every bind, even when the module is null or empty, and after
		// the attach task.
		if (postTask != null) {
			fragment.activity.post(postTask);
		}
		super.setOnPageChangeListener(internalPageListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			// Up and cancel give interception back to the parent. Every other action, including
			// down and move, asks the parent to stay out until the gesture ends.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (parentView != null)
					parentView.requestDisallowInterceptTouchEvent(false);
			}
			break;
			default: {
				if (parentView != null)
					parentView.requestDisallowInterceptTouchEvent(true);
			}
		}
		// The event is fed to the pager's own handling. Anything it throws is swallowed, and
		// returning true marks every event as consumed.
		try {
			onTouchEvent(event);
		} catch (Throwable e) {
		}
		return true;
	}

	public final int getItemCount() {
		return itemCount;
	}

	/**
	 * Removes the leading page and wraps by the adapter's real count. With 4 elements, position 0
	 * gives -1 % 4 = -1, plus 4 is 3, the last element. Position 5 gives 4 % 4 = 0. With no
	 * adapter or a count of 0 it returns 0.
	 */
	public final int getRealPosition(int position) {
		if (adapter == null)
			return 0;
		final int count = adapter.getRealCount();
		if (count == 0)
			return 0;
		int realPosition = (position - 1) % count;
		if (realPosition < 0) {
			realPosition += count;
		}
		return realPosition;
	}

	/**
	 * The adapter is kept so getRealPosition can read its real count. Until this runs,
	 * getRealPosition returns 0.
	 */
	public final CarouselAdapter2 createAdapter(ArrayList elements) {
		adapter = new CarouselAdapter2(this, elements);
		return adapter;
	}

	public final void setPostTask(Runnable postTask) {
		this.postTask = postTask;
	}

	/**
	 * Loads only when the view has no recorded url, the url is null, the url differs from the
	 * recorded one, or the status tag equals 3. Otherwise a repeated request for the same image is
	 * skipped. The url is recorded under product_common_tag before display starts.
	 */
	protected static void loadImage(ImageView imageView, String url, boolean roundCorner) {
		if (imageView.getTag(R.id.product_common_tag) == null || url == null || !url
				.equals(imageView.getTag(R.id.product_common_tag)) || imageView.getTag(JDImageUtils.STATUS_TAG)
				.equals(3)) {
			imageView.setTag(R.id.product_common_tag, url);
			JDImageUtils.displayImage(url, imageView, null, true);
		}
	}
}
