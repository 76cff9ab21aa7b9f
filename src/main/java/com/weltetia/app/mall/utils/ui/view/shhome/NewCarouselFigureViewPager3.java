/*
 * Runs a home-floor carousel whose pages each hold up to three elements. bind splits the module's
 * elements into groups of three, and there is one leading page, so position p stands for group
 * p-1. bind passes a Pager3AttachTask with the groups, plus any task from setPostTask, to the
 * activity's post, then registers its own listener with the superclass. A listener passed to
 * setOnPageChangeListener is only stored. Touch events keep the parent from intercepting until up
 * or cancel, and getRealPosition maps pager positions back to group indexes.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HomeFloorHelper;

import java.util.ArrayList;

public class NewCarouselFigureViewPager3 extends ViewPager implements
		View.OnTouchListener {

	private int overlapOffset = -DPIUtil.dip2px(2.0F);
	private HomeFloorHelper pageHelper = new HomeFloorHelper();
	MyActivity activity;
	int itemCount;
	/**
	 * Lets ViewPager's onAttachedToWindow run on the first attach only.
	 */
	private boolean attachPending = true;
	CarouselAdapter3 adapter;
	JDHomeSHFragment fragment;
	private ViewGroup parentView;
	/**
	 * Each entry is an ArrayList of up to three elements, and each entry fills one pager page.
	 */
	private ArrayList pageGroups;
	private Runnable postTask;
	private final int tagKey = R.id.product_common_tag;

	public NewCarouselFigureViewPager3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewCarouselFigureViewPager3(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		if(attachPending){
			super.onAttachedToWindow();
		}
		attachPending = false;
	}

	ViewPager.OnPageChangeListener pageChangeListener;

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Reports every element of the group on screen. At position 0 the group is read as
	 * pageGroups.get(0), indexed directly by the current item. For positions 1 to size it reads
	 * group position-1, so position 2 reports group 1. Positions past size report nothing.
	 */
	public void reportCurrentExposure() {
		if (fragment == null || pageGroups == null || pageGroups.size() == 0)
			return;
		//最前端
		if (getCurrentItem() == 0) {
			for (int i = 0; i < ((ArrayList) pageGroups.get(getCurrentItem())).size(); i++) {
				fragment.reportExposure(
						((HomeFloorNewElement) ((ArrayList) pageGroups
								.get(getCurrentItem())).get(i)).getSourceValue(),
						JDHomeFragment.EXPOSURE_TYPE);
			}
		}
		//无限滚动
		else if ((getCurrentItem() - pageGroups.size()) <= 0) {
			for (int i = 0; i < ((ArrayList) pageGroups.get(getCurrentItem() - 1)).size(); i++) {
				fragment.reportExposure(
						((HomeFloorNewElement) ((ArrayList) pageGroups
								.get(getCurrentItem() - 1)).get(i)).getSourceValue(),
						JDHomeFragment.EXPOSURE_TYPE);
			}
		}
	}

	final public void bind(final JDHomeSHFragment fragment, HomeFloorNewElements module,
			ViewGroup parent) {
		parentView = parent;
		this.fragment = fragment;
		// Cached from the fragment at bind time, so the activity is only set once bind has run.
		this.activity = fragment.activity;
		this.setOnTouchListener(this);
		if (module != null) {
			ArrayList elements = module.getData();
			pageGroups = new ArrayList();
			ArrayList list = new ArrayList();
			// group the elements into pages of three
			for (int i = 0; i < elements.size(); i++) {
				list.add(elements.get(i));
				// Closes a group after every third element. For example, 7 elements give groups of
				// 3 and 3, and the last element goes into a trailing group below.
				if (((i + 1) % 3) == 0) {
					pageGroups.add(list);
					list = new ArrayList();
				}
			}
			// Adds a trailing partial group only when it is non-empty, so a count divisible by
			// three adds no empty page.
			if (list.size() > 0) {
				pageGroups.add(list);
			}
			if (pageGroups != null && pageGroups.size() > 0) {
				// Counts pages, which are groups, not elements. 7 elements give itemCount 3.
				itemCount = pageGroups.size();
				final ArrayList list1 = pageGroups;
				fragment.activity.post(new Pager3AttachTask(this, list1));
			}

		}
		// Posted on every bind, after the attach task, whether or not the module had data.
		if (postTask != null) {
			fragment.activity.post(postTask);
		}
		super.setOnPageChangeListener(internalPageListener);
	}

	/**
	 * Registered with the superclass in bind. The caller's listener stays only in
	 * pageChangeListener.
	 */
	private ViewPager.OnPageChangeListener internalPageListener = new Pager3PageListener(this);

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any action other than up or cancel asks the parent not to intercept. Up and cancel
		// release it again.
		switch (event.getAction()) {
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
		// Runs the pager's own touch handling, swallows any throwable from it, and reports every
		// event as consumed.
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
	 * Maps a pager position to a group index by removing the leading page and wrapping. With 3
	 * groups, position 0 gives -1 % 3 = -1, plus 3 is 2, and position 4 gives 3 % 3 = 0. With no
	 * adapter or zero groups it returns 0.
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
	 * The adapter is stored so getRealPosition can read its real count.
	 */
	public final CarouselAdapter3 createAdapter(ArrayList elements) {
		adapter = new CarouselAdapter3(this, elements);
		return adapter;
	}

	public final void setPostTask(Runnable postTask) {
		this.postTask = postTask;
	}
}
