/*
 * A pull-to-refresh list for one flash-sale tab. The constructor builds a fixed header once,
 * holding a countdown box and optional banner floors, and a footer once, holding text, a progress
 * bar and an error layout. setHeaderData stores the tab, and the header is filled whenever an
 * adapter is present, so calling setHeaderData before or after setAdapter both end with a filled
 * header. Footer text, footer state, footer height and startNext are queued with post and run
 * later on the UI thread. When the list comes within 20 rows of its end, a history request
 * carrying the tab's gid is posted on the EventBus, at most once per non-null adapter, and the
 * scroll position saved on detach is restored on the next attach.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.CountDownDrawable;
import com.weltetia.common.entity.MiaoShaListBannerEntity;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.common.entity.MiaoShaTabPicEntity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MiaoShaPullToRefreshListView extends PullToRefreshListView{


	/**
	 * 48 dp converted to pixels for the current screen density when the view is created.
	 */
	final int FOOTER_HEIGHT=DPIUtil.dip2px(48);


	/**
	 * Values for setFootState: clearData and setAdapter pass FOOTER_NORMAL, and showFailLayout
	 * passes FOOTER_ERROR.
	 */
	private static final int FOOTER_ERROR = 1;
	private static final int FOOTER_NORMAL = 0;


	/**
	 * Footer text types for setFooterText; initFooter passes the literal 1, the same value as this
	 * constant.
	 */
	private static final int TYPE_FOOTER_CONTINUE = 1;

	private static final int TYPE_FOOTER_RELEASE = 2;

	private static final int TYPE_FOOTER_CONTINUE_HISTORY = 3;
	private static final int TYPE_FOOTER_RELEASE_HISTORY = 4;

	private MiaoShaListFragment fragment;

	View footer;
	TextView footTv;
	TextView footBlank;
	View errorView;

	private JDProgressBar footerProgress;

	private View headerView;
	LinearLayout ll_countdown;
	LinearLayout mHeadFloorsContainer;
	private TextView headMsg;
	private View header;
	private CountDownDrawable dateDrawable;
	private TextView suffixText;
	private MiaoShaTab tab;



	/**
	 * Reset to false, together with hasRequestHistory and mHistoryDataState, each time a non-null
	 * adapter is set.
	 */
	public boolean hasAppendHistory = false;

	/**
	 * Set by the scroll listener when it posts the history request, so the event goes out only
	 * once until the next non-null setAdapter clears it.
	 */
	public boolean hasRequestHistory = false;

	/**
	 * Read only in initFooter, which runs from the constructor while this is still false, so
	 * footer text 1 is requested during construction.
	 */
	public boolean mFirstLv = false;

	public static final int HISTORY_DATA_STATE_LOADING = 0;

	public static final int HISTORY_DATA_STATE_SUCCESS = 1;

	public static final int HISTORY_DATA_STATE_FAILED = -1;

	/**
	 * Starts as FAILED and is put back to FAILED by each non-null setAdapter.
	 */
	public int mHistoryDataState = HISTORY_DATA_STATE_FAILED;

	boolean mEnablePullLoad = false;

	/**
	 * The current tab's gid, sent with the history event; it is -1 until setHeaderData receives a
	 * tab, and again after clearData.
	 */
	int gid = -1;

	/**
	 * Size of each digit box in the countdown drawable: 19 dp wide and 16 dp high, with 13 dp
	 * text, all converted to pixels.
	 */
	private int timeWidth = DPIUtil.dip2px(16 + 3);
	private int timeHeight = DPIUtil.dip2px(16);
	private int textSize = DPIUtil.dip2px(13);
	/**
	 * Holds "<position>_<top>" between detach and attach and is emptied once it has been restored.
	 */
	private String scrollPosition;
	int horizontallScrollX;
	/**
	 * True after a non-null adapter is set and false after clearData; it gates the header refresh
	 * in setHeaderData and the scroll restore on attach.
	 */
	private boolean hasData;

	/**
	 * fragment is assigned before the init calls because initFooter sizes the error view from
	 * fragment.getParentHeight().
	 */
	public MiaoShaPullToRefreshListView(MiaoShaListFragment fragment) {
		super(fragment.thisActivity);
		this.fragment = fragment;
		initRefreshableView();
		initHeader();
		initFooter();
	}

	/**
	 * Turns off the scrolling and drawing caches, dividers and fading edges on the inner list,
	 * then installs the refresh listener.
	 */
	private void initRefreshableView() {
		this.getRefreshableView().setScrollingCacheEnabled(false);
		this.getRefreshableView().setDividerHeight(0);
		this.getRefreshableView().setDrawingCacheEnabled(false);
		this.getRefreshableView().setFadingEdgeLength(0);


		setOnRefreshListener(new RefreshListener(this));

	}


	private void initHeader() {
		// The null check makes this run once. The header is added as a non-selectable list header,
		// and the countdown row is emptied first so that it holds exactly one countdown view.
		if (headerView == null) {
			headerView = ImageUtil.inflate(R.layout.miaosha_list_headerview, null);
			ll_countdown = (LinearLayout) headerView.findViewById(R.id.ll_countdown);
			mHeadFloorsContainer = (LinearLayout) headerView.findViewById(R.id.id_limitbuy_head_floors);
			getRefreshableView().addHeaderView(headerView, null, false);
			if (ll_countdown.getChildCount() != 0) {
				ll_countdown.removeAllViews();
			}
			ll_countdown.addView(getHeaderCountDownView());
		}
	}

	/**
	 * Returns 0 before the header has been measured or if it was never built.
	 */
	public int getHeadHeight() {
		return headerView == null ? 0 : headerView.getMeasuredHeight();
	}

	private void initFooter() {
		if (footer == null) {
			footer = ImageUtil.inflate(R.layout.miaosha_list_footer, null);

			errorView = footer.findViewById(R.id.loading_error_tips_layout);
			footerProgress = (JDProgressBar) footer.findViewById(R.id.id_miaosha_footer_progress);

			// The error layout is given the full parent width and a height one pixel less than the
			// parent height reported by the fragment.
			android.widget.LinearLayout.LayoutParams p = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragment.getParentHeight() - 1);
			errorView.setLayoutParams(p);

			Button btnReload = (Button) errorView.findViewById(R.id.loading_error_but);
			btnReload.setOnClickListener(new ListRetryClickListener(this));

			footTv = (TextView) footer.findViewById(R.id.miaosha_list_footer_text);
			footTv.setClickable(true);
			if (!mFirstLv) {
				setFooterText(1);
			}

			footBlank = (TextView) footer.findViewById(R.id.miaosha_list_footer_blank);

			// The footer is added as a non-selectable footer after all its children are looked up;
			// setFooterEvent then sizes it and installs the touch listener.
			getRefreshableView().addFooterView(footer, null, false);
			setFooterEvent();
		}
	}

	/**
	 * Returns the view to its empty state. setAdapter(null) skips its reset branch, so hasData is
	 * cleared here explicitly; because the countdown row is now empty, the next setHeaderView
	 * rebuilds the countdown view.
	 */
	public void clearData() {
		gid = -1;
		ll_countdown.removeAllViews();
		mHeadFloorsContainer.removeAllViews();
		setAdapter(null);
		hasData = false;
		setFootState(FOOTER_NORMAL);
	}

	/**
	 * Only a non-null adapter marks data as present, refreshes the header from the stored tab and
	 * resets the history flags, so the new list may request history again.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null) {
			hasData = true;
			setFootState(FOOTER_NORMAL);
			setHeaderView();
			mHistoryDataState = HISTORY_DATA_STATE_FAILED;
			hasAppendHistory = false;
			hasRequestHistory = false;
		}
	}

	public boolean isHasData() {
		return hasData;
	}

	/**
	 * Stores the tab and takes its gid; a null tab keeps the old gid. The header is redrawn now
	 * only if data is already shown; otherwise setAdapter redraws it later.
	 */
	public void setHeaderData(MiaoShaTab tab) {
		this.tab = tab;
		if (tab != null) {
			gid = this.tab.gid;
		}
		if (isHasData()) {
			setHeaderView();
		}
	}

	/**
	 * Does nothing without a tab. The floors are cleared and rebuilt from the tab's list, and the
	 * container is hidden when that list is null or empty.
	 */
	private void setHeaderView() {
		if (tab != null) {

			List<MiaoShaTabPicEntity> miaoShaTabPicEntityList = tab.miaoShaTabPicEntityList;
			List<MiaoShaListBannerEntity> miaoShaHeadFloorEntityList = tab.miaoShaHeadFloorEntityList;
			if (miaoShaHeadFloorEntityList != null && miaoShaHeadFloorEntityList.size() > 0) {
				if (mHeadFloorsContainer != null) {
					mHeadFloorsContainer.removeAllViews();
				}
				updateHeadFloors(miaoShaHeadFloorEntityList);
				mHeadFloorsContainer.setVisibility(VISIBLE);
			} else {
				mHeadFloorsContainer.setVisibility(GONE);
			}

			if (ll_countdown.getChildCount() == 0) {
				ll_countdown.addView(getHeaderCountDownView());
			}
			String text = getContext().getString(R.string.limit_buy_time_onsale_new);
			String textend = getContext().getString(R.string.miaosha_brand_end);

			// A negative timeRemain picks the not-yet-started strings. For example, timeRemain -5
			// gives the precast title and the start suffix, while 0 or more gives the on-sale
			// title and the end suffix.
			if (tab.timeRemain < 0) {
				text = getContext().getString(R.string.limit_buy_time_sale_precast);
				textend = getContext().getString(R.string.miaosha_brand_start);
			}

			headMsg.setText(text);
			suffixText.setText(textend);
		}
	}

	/**
	 * Expects hours, minutes and seconds in times[0], times[1] and times[2], and gives
	 * single-digit values a leading zero, so {1, 5, 30} shows 01:05:30. A shorter array or an
	 * unbuilt header throws, and the exception is only printed when Log.D is set.
	 */
	public void setDateDrawable(long[] times) {
		try {
			String h = times[0] + "";
			String m = times[1] + "";
			String s = times[2] + "";

			dateDrawable.setHours(h.length() > 1 ? h : "0" + h);
			dateDrawable.setMinutes(m.length() > 1 ? m : "0" + m);
			dateDrawable.setSeconds(s.length() > 1 ? s : "0" + s);
			dateDrawable.invalidateSelf();
			// Invalidates only the header's measured area instead of the whole list.
			invalidate(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passing true makes the footer text unclickable; passing false makes it clickable again.
	 */
	public void isFooterShow(boolean isShow) {
		if (isShow) {
			footTv.setClickable(false);
		} else {
			footTv.setClickable(true);
		}
	}

	public void showFailLayout() {
		post(new FailLayoutRunnable(this));
		setFootState(FOOTER_ERROR);
	}

	/**
	 * Each call inflates a new header and replaces header, headMsg, dateDrawable and suffixText,
	 * so later countdown and text updates go to the most recently built view. The countdown
	 * drawable starts at 00:00:00 and is shown in an image view added after the suffix text.
	 */
	private View getHeaderCountDownView() {
		header = ImageUtil.inflate(R.layout.app_limit_buy_list_header, null);
		headMsg = (TextView) header.findViewById(R.id.app_limit_buy_list_header_title);
		headMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		LinearLayout headerLayout = (LinearLayout) header.findViewById(R.id.app_limit_buy_list_header_layout);
		ImageView imageView = new SimpleDraweeView(getContext());

		dateDrawable = new CountDownDrawable();

		dateDrawable.setBoxColor(getResources().getColor(R.color.pd_black_25));
	    dateDrawable.setBackgroundColor(getResources().getColor(R.color.pd_black_25));

		dateDrawable.setBoxWidth(timeWidth);
		dateDrawable.setBoxHeight(timeHeight);

		dateDrawable.setTextColor(Color.WHITE);
		dateDrawable.setTextSize(textSize);
		dateDrawable.setHours("00");
		dateDrawable.setMinutes("00");
		dateDrawable.setSeconds("00");


		imageView.setImageDrawable(dateDrawable);

		suffixText = new TextView(getContext());

		suffixText.setTextColor(getResources().getColor(R.color.pd_black_68));
		suffixText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		// Only the countdown image gets explicit params, 80 × 20 dp and centered vertically; the
		// suffix text keeps its default params.
		LayoutParams para = new LayoutParams(DPIUtil.dip2px(80), DPIUtil.dip2px(20));
		para.gravity = Gravity.CENTER_VERTICAL;
		imageView.setLayoutParams(para);

		headerLayout.addView(suffixText);
		headerLayout.addView(imageView);

		return header;
	}

	private void setFooterEvent() {
		updateFooterHeight();
		// The touch listener goes on the inner list, not on this pull-to-refresh wrapper.
		getRefreshableView().setOnTouchListener(new FooterTouchListener(this));
	}

	final void updateFooterHeight() {
		post(new FooterHeightRunnable(this));
	}

	final void updateFooterHeight(final int y) {
		post(new FooterHeightUpdater(this, y));
	}

	/**
	 * Posts one runnable right away and a second one 200 ms later.
	 */
	final void startNext() {
		post(new StartNextRunnable(this));
		postDelayed(new DelayedStartNextRunnable(this), 200);
	}

	/**
	 * Queued with post, like setFootState, so the change runs later on the UI thread rather than
	 * during the call.
	 */
	final void setFooterText(final int t) {
		post(new FooterTextRunnable(this, t));
	}

	public void setFootState(int state) {
		post(new FootStateRunnable(this, state));
	}

	/**
	 * Looks for a descendant of the floors container tagged with the Context object itself, and
	 * returns it only if it is a HorizontalScrollView; otherwise it returns null.
	 */
	public View getHeadHorizontalView() {
		if (mHeadFloorsContainer != null) {
			View view = mHeadFloorsContainer.findViewWithTag(getContext());
			if (view != null && view instanceof HorizontalScrollView) {
				return view;
			}
		}
		return null;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The scroll listener is removed here, and a new one is set in onAttachedToWindow.
		getRefreshableView().setOnScrollListener(null);
		View view = getRefreshableView().getChildAt(0);
		// An empty list gives a top offset of 0. With first visible position 7 and its child at
		// -35 px, the saved string is "7_-35".
		int top = (view == null) ? 0 : view.getTop();
		// Saved as "<firstVisiblePosition>_<top>" and restored in onAttachedToWindow
		scrollPosition = getRefreshableView().getFirstVisiblePosition() + "_" + top;
		// Also records the horizontal offset of the head floor's scroll view, if one exists.
		if (getHeadHorizontalView() != null) {
			HorizontalScrollView svHead = (HorizontalScrollView) getHeadHorizontalView();
			horizontallScrollX = svHead.getScrollX();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getRefreshableView().setOnScrollListener(new HistoryScrollListener());
		if (hasData) {
			if (!TextUtils.isEmpty(scrollPosition)) {
				// Splits at the first underscore, so "7_-35" gives position 7 and top -35. The
				// position is used only if it is below the count of the list's adapter, and the
				// string is cleared after one attempt so that later attaches don't jump back.
				int pos = Integer.parseInt(scrollPosition.substring(0, scrollPosition.indexOf('_')));
				if (pos < getRefreshableView().getAdapter().getCount()) {
					int top = Integer.parseInt(scrollPosition.substring(scrollPosition.indexOf('_') + 1));
					getRefreshableView().setSelectionFromTop(pos, top);
				}
				scrollPosition = "";
			}
		}

		// scrollRunnable is posted after every attach, whether or not a position was restored.
		post(
				scrollRunnable
		);
	}

	/**
	 * Appends without clearing, skipping null entries and entries with an empty pattern;
	 * setHeaderView clears the container before calling this.
	 */
	public void updateHeadFloors(List<MiaoShaListBannerEntity> blocks) {
		for (MiaoShaListBannerEntity miaoShaListBannerEntity : blocks) {
			if (miaoShaListBannerEntity != null) {
				if (!TextUtils.isEmpty(miaoShaListBannerEntity.pattern)) {
					MiaoShaHeadFloor miaoShaHeadFloor = new MiaoShaHeadFloor(getContext(), miaoShaListBannerEntity);
					mHeadFloorsContainer.addView(miaoShaHeadFloor);
				}
			}
		}
	}

	/**
	 * One instance per view, reused on every attach.
	 */
	private Runnable scrollRunnable = new ScrollRunnable(this);

	class HistoryScrollListener implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// When scrolling stops, keeps the largest value of the last visible position minus 2
			// seen so far.
			if(scrollState == SCROLL_STATE_IDLE && scrollDepth < getRefreshableView().getLastVisiblePosition() - 2){
				scrollDepth = getRefreshableView().getLastVisiblePosition() - 2;
			}
		}

		/**
		 * firstVisibleItem > 0 requires the list to have scrolled off its top row. With 50 rows,
		 * first visible row 30 gives 50 - 30 = 20 and sends the request, while first visible row
		 * 29 gives 21 and does not.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Request history data once the list nears its end
			if(firstVisibleItem > 0 && totalItemCount > 0 && totalItemCount - firstVisibleItem <= 20 && !hasRequestHistory){
				hasRequestHistory = true;
				EventBus.getDefault().post(new MiaoShaEvent("24", gid));
			}
		}
	}

	/**
	 * 0 means no idle scroll has been recorded yet, and getScrollDepth then falls back to the
	 * current last visible position minus 2.
	 */
	private int scrollDepth = 0;
	public int getScrollDepth() {
		return scrollDepth == 0?getRefreshableView().getLastVisiblePosition() - 2:scrollDepth;
	}
}
