/*
 * Pull-to-refresh list for one flash-sale tab. Its header holds a countdown and optional banner
 * floors built from a MiaoShaTab, and its footer grows as the user drags past the bottom to fetch
 * the next page or to append history. The helper runnables and PullLoadTouchListener in this
 * package share its package-private fields (footer, footTv, footBlank, mEnablePullLoad, gid and
 * the history flags). Those helpers are queued with post, so view changes run on the UI thread
 * after the current call. setAdapter, setHeaderData and clearData reset that state, and detach and
 * attach save and restore the scroll position.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaListFragment;
import com.weltetia.app.mall.miaosha.view.floor.MiaoShaHeadFloor;
import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.common.entity.MiaoShaListBannerEntity;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.common.entity.MiaoShaTabPicEntity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MiaoShaPullToRefreshListView extends PullToRefreshListView {

  private View headerView;
  LinearLayout mHeadFloorsContainer;
  private View header;
  private TextView suffixText;
  private TextView headMsg;
  private MiaoShaTab tab;
  private TimeDigitsDrawable dateDrawable;
  private JDProgressBar footerProgress;
  private MiaoShaListFragment fragment;
  /**
   * Footer height in px at which a pull counts as ready to load; any pull beyond it becomes bottom
   * padding on footBlank.
   */
  final int FOOTER_HEIGHT = DPIUtil.dip2px(48);
  LinearLayout ll_countdown;
  View footer;
  View errorView;
  TextView footTv;
  TextView footBlank;
  private static final int FOOTER_NORMAL = 0; // 正常状态
  private static final int FOOTER_ERROR = 1; // 加载时出现错误
  private static final int TYPE_FOOTER_CONTINUE = 1; // 继续上拉
  private static final int TYPE_FOOTER_RELEASE = 2; // 释放载入更多
  private static final int TYPE_FOOTER_CONTINUE_HISTORY = 3; // 上拉显示历史
  private static final int TYPE_FOOTER_RELEASE_HISTORY = 4;  // 释放显示历史
  /**
   * Set by NextPageRunnable when it asks for history, and cleared by setAdapter. While it is false
   * on the first list, the footer offers history.
   */
  public boolean hasAppendHistory = false;
  /**
   * Makes HistoryScrollListener send its category-data request only once per adapter.
   */
  public boolean hasRequestHistory = false;
  private boolean hasData;
  /**
   * Marks the first list; only then do the footer labels and NextPageRunnable take the history
   * path.
   */
  public boolean mFirstLv = false;
  /**
   * Starts at HISTORY_DATA_STATE_FAILED, which keeps the history path off until something sets
   * another state.
   */
  public int mHistoryDataState = -1;

  /**
   * Gates all footer pulling, resizing and resetting in the touch listener and the footer
   * runnables; it is false by default.
   */
  boolean mEnablePullLoad = false;
  public static final int HISTORY_DATA_STATE_FAILED  = -1;
  public static final int HISTORY_DATA_STATE_LOADING = 0;
  public static final int HISTORY_DATA_STATE_SUCCESS = 1;
  /**
   * Tab id carried by posted events. It is -1 until setHeaderData receives a tab, and again after
   * clearData.
   */
  int gid = -1;

  private int timeWidth = DPIUtil.dip2px(19);
  private int timeHeight = DPIUtil.dip2px(16);
  private int textSize = DPIUtil.dip2px(13);
  /**
   * Saved on detach as the first visible position and its top offset joined by an underscore, e.g.
   * "12_-35"; cleared once restored.
   */
  private String scrollPosition;
  int horizontallScrollX;
  /**
   * Largest value of last-visible position less 2 seen when scrolling stops; 0 means no depth has
   * been recorded yet.
   */
  private int scrollDepth = 0;

  /**
   * Sets up the inner list, then the header, then the footer. fragment.thisActivity must be usable
   * here because each step inflates layouts from it.
   */
  public MiaoShaPullToRefreshListView(MiaoShaListFragment fragment) {
    super(fragment.thisActivity);
    this.fragment = fragment;
    initRefreshableView();
    initHeader();
    initFooter();
  }

  private void initRefreshableView()
  {
    getRefreshableView().setScrollingCacheEnabled(false);
    getRefreshableView().setDividerHeight(0);
    getRefreshableView().setDrawingCacheEnabled(false);
    getRefreshableView().setFadingEdgeLength(0);
    setOnRefreshListener(new NewBrandRefreshListener(this));
  }

  /**
   * Adds the header once, as a non-selectable list header. The countdown row is cleared first in
   * case the inflated layout brought children, then given a fresh countdown view.
   */
  private void initHeader() {
    if (headerView == null) {
      headerView = ImageUtil.inflate(fragment.thisActivity, R.layout.miaosha_list_headerview, null);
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
   * Returns the last measured height, which is 0 before the first layout pass.
   */
  public int getHeadHeight() {
    if (headerView == null) {
      return 0;
    } else {
      return headerView.getMeasuredHeight();
    }
  }

  /**
   * Builds the footer once: an error panel with a retry button, sized to
   * fragment.getParentHeight() less 1, plus the pull label and a blank spacer. It then wires up
   * touch handling.
   */
  private void initFooter() {
    if (footer == null) {
      footer = ImageUtil.inflate(fragment.thisActivity, R.layout.miaosha_list_footer, null);
      errorView = footer.findViewById(R.id.loading_error_tips_layout);
      footerProgress = (JDProgressBar) footer.findViewById(R.id.id_miaosha_footer_progress);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragment.getParentHeight() - 1);
      errorView.setLayoutParams(params);
      ((Button) errorView.findViewById(R.id.loading_error_but)).setOnClickListener(new FooterClickListener(this));
      footTv = (TextView) footer.findViewById(R.id.miaosha_list_footer_text);
      footTv.setClickable(true);
      // During construction mFirstLv still holds its initial false, so the label starts at the
      // keep-pulling prompt. The text is posted, so it is applied after footTv is assigned.
      if (!mFirstLv) {
        setFooterText(1);
      }
      footBlank = (TextView) footer.findViewById(R.id.miaosha_list_footer_blank);
      // Added as non-selectable, so the footer does not act as a list item.
      getRefreshableView().addFooterView(footer, null, false);
      setFooterEvent();
    }
  }

  /**
   * Returns the list to an empty state. hasData is cleared here because setAdapter(null) leaves it
   * untouched.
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
   * A non-null adapter marks data as present, shows the normal footer, redraws the header from the
   * stored tab and restarts history tracking. A null adapter is only passed through.
   */
  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    if (adapter != null) {
      hasData = true;
      setFootState(FOOTER_NORMAL);
      setHeaderView();
      // Set back to FAILED, so the history prompt stays off until a new state is set for this
      // adapter.
      mHistoryDataState = HISTORY_DATA_STATE_FAILED;
      hasAppendHistory = false;
      hasRequestHistory = false;
    }
  }

  public boolean isHasData() {
    return hasData;
  }

  /**
   * Stores the tab and its gid; a null tab keeps the previous gid. The header is drawn now only if
   * an adapter is set; otherwise setAdapter draws it later.
   */
  public void setHeaderData(MiaoShaTab miaoShaTab) {
    tab = miaoShaTab;
    if (miaoShaTab != null) {
      gid = miaoShaTab.gid;
    }
    if (isHasData()) {
      setHeaderView();
    }
  }

  /**
   * Fills the header from tab. Head floors are rebuilt when the list is non-empty and hidden
   * otherwise, the countdown row is recreated if it was emptied, and the labels follow timeRemain.
   */
  private void setHeaderView() {
    if (tab == null) {
      return;
    }
    List<MiaoShaTabPicEntity> miaoShaTabPicEntityList = tab.miaoShaTabPicEntityList;

    //头部floor布局填充
    List<MiaoShaListBannerEntity> miaoShaHeadFloorEntityList = tab.miaoShaHeadFloorEntityList;
    if (miaoShaHeadFloorEntityList != null && miaoShaHeadFloorEntityList.size() > 0) {
      if (mHeadFloorsContainer != null) {
        mHeadFloorsContainer.removeAllViews();
      }
      updateHeadFloors(miaoShaHeadFloorEntityList);
      mHeadFloorsContainer.setVisibility(View.VISIBLE);
    } else {
      mHeadFloorsContainer.setVisibility(View.GONE);
    }

    //头部时间刷新
    if (ll_countdown.getChildCount() == 0) {
      // clearData or ClearHeaderRunnable may have emptied the row. Re-adding also replaces
      // headMsg, suffixText and dateDrawable with the new views.
      ll_countdown.addView(getHeaderCountDownView());
    }
    String text = "";
    String subText = "";
    // A negative timeRemain shows the pre-sale title with the start suffix; zero or more shows the
    // on-sale title with the end suffix.
    if (tab.timeRemain < 0) {
      text = getContext().getString(R.string.limit_buy_time_sale_precast);
      subText = getContext().getString(R.string.miaosha_brand_start);

    } else {
      text = getContext().getString(R.string.limit_buy_time_onsale_new);
      subText = getContext().getString(R.string.miaosha_brand_end);
    }
    headMsg.setText(text);
    suffixText.setText(subText);
  }

  /**
   * Expects hours, minutes and seconds at indexes 0 to 2, and pads one-digit values: 5 becomes
   * "05" because 0 + "5" concatenates. Any exception, such as a shorter array, is swallowed and
   * printed only when Log.D is set.
   */
  public void setDateDrawable(long[] times) {
    try {
      String hour = times[0] + "";
      String min = times[1] + "";
      String s = times[2] + "";
      dateDrawable.setHours(hour.length() <= 1 ? 0 + hour : hour);
      dateDrawable.setMinutes(min.length() <= 1 ? 0 + min : min);
      dateDrawable.setSeconds(s.length() <= 1 ? 0 + s : s);
      dateDrawable.invalidateSelf();
      // Repaints only a rectangle the size of the countdown header, measured from this view's
      // top-left corner.
      invalidate(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    } catch (Exception e) {
      if (Log.D) e.printStackTrace();
    }
  }

  /**
   * footTv clickability doubles as a switch: PullLoadTouchListener lets the footer be pulled only
   * while footTv is clickable, so show=true stops pulling.
   */
  public void isFooterShow(boolean show) {
    if (show) {
      footTv.setClickable(false);
    } else {
      footTv.setClickable(true);
    }
  }

  /**
   * Queues the header clearing and then the error footer state; both run later on the UI thread,
   * in the order they were posted.
   */
  public void showFailLayout() {
    post(new ClearHeaderRunnable(this));
    setFootState(FOOTER_ERROR);
  }

  /**
   * 创建头部的倒计时View
   */
  private View getHeaderCountDownView() {

    // Each call inflates a new header and replaces header, headMsg, suffixText and dateDrawable,
    // so older views stop receiving updates. The countdown starts at 00:00:00.
    header = ImageUtil
        .inflate(fragment.thisActivity, R.layout.app_limit_buy_list_header, null);
    headMsg = (TextView) header.findViewById(R.id.app_limit_buy_list_header_title);
    headMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

    LinearLayout headerLayout =
        (LinearLayout) header.findViewById(R.id.app_limit_buy_list_header_layout);

    SimpleDraweeView image = new SimpleDraweeView(getContext());
    dateDrawable = new TimeDigitsDrawable();
    dateDrawable.setSeparatorColor(getResources().getColor(R.color.pd_black_25));
    dateDrawable.setBackgroundColor(getResources().getColor(R.color.pd_black_25));
    dateDrawable.setDigitWidth(timeWidth);
    dateDrawable.setBoxHeight(timeHeight);
    dateDrawable.setTextColor(Color.WHITE);
    dateDrawable.setTextSize(textSize);
    dateDrawable.setHours("00");
    dateDrawable.setMinutes("00");
    dateDrawable.setSeconds("00");
    image.setImageDrawable(dateDrawable);

    suffixText = new TextView(getContext());
    suffixText.setTextColor(getResources().getColor(R.color.pd_black_68));
    suffixText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

    // The countdown image is 80 by 20 dp and centered vertically; suffixText is added to the
    // layout ahead of it.
    LinearLayout.LayoutParams imageParams =
        new LinearLayout.LayoutParams(DPIUtil.dip2px(80), DPIUtil.dip2px(20));
    imageParams.gravity = Gravity.CENTER_VERTICAL;
    image.setLayoutParams(imageParams);

    headerLayout.addView(suffixText);
    headerLayout.addView(image);
    return header;
  }

  /**
   * 给footer设置事件
   */
  private void setFooterEvent() {
    // Collapses the footer to its resting height and installs the touch listener that drives
    // pulling. The listener replaces any earlier OnTouchListener on the inner list.
    updateFooterHeight();
    getRefreshableView().setOnTouchListener(new PullLoadTouchListener(this));
  }

  /**
   * 重置footer高度，隐藏footer
   */
  final void updateFooterHeight() {
    // Posts a collapse of the footer to 1 px, applied only while pull loading is enabled and the
    // view is visible.
    post(new ResetFooterRunnable(this));
  }

  /**
   * 动态调整footer高度，用于拖拉footer
   * 
   * @param height footer最新高度
   */
  final void updateFooterHeight(int height) {
    // Posts a resize during a drag; SetFooterHeightRunnable decides how the height is split
    // between the label and padding.
    post(new SetFooterHeightRunnable(this, height));
  }

  /**
   * 请求下一页
   */
  final void startNext() {
    // The padding and label reset is posted first. The page request follows 200 ms later and then
    // collapses the footer.
    post(new ResetFooterPaddingRunnable(this));
    postDelayed(new NextPageRunnable(this), 200);
  }

  /**
   * 设置footer上上拉更多和释放加载更多
   */
  final void setFooterText(int type) {
    // Type codes match the TYPE_FOOTER_* constants; the label change is queued on the UI thread.
    post(new FooterTextRunnable(this, type));
  }

  /**
   * Queued as a PullListStateTask; the callers shown pass FOOTER_NORMAL or FOOTER_ERROR.
   */
  public void setFootState(int state) {
    post(new PullListStateTask(this, state));
  }


  /**
   * Finds the head floor's horizontal scroller by looking for a descendant tagged with this view's
   * Context. Anything that is not a HorizontalScrollView yields null.
   */
  public View getHeadHorizontalView() {
    if (mHeadFloorsContainer != null) {
      View horizontal = mHeadFloorsContainer.findViewWithTag(getContext());
      if (horizontal != null && horizontal instanceof HorizontalScrollView) {
        return horizontal;
      }
    }
    return null;
  }

  /**
   * Removes the scroll listener and saves the scroll position and the head scroller's x offset, so
   * that reattaching can restore them.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    //记录当前滚动的位置
    getRefreshableView().setOnScrollListener(null);
    View v = getRefreshableView().getChildAt(0);
    // An empty list has no child 0, so the top offset is saved as 0.
    int top = (v == null) ? 0 : v.getTop();
    scrollPosition = getRefreshableView().getFirstVisiblePosition() + "_" + top;
    if (getHeadHorizontalView() != null) {
      horizontallScrollX = getHeadHorizontalView().getScrollX();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Reinstalled on every attach, because detach removes it.
    getRefreshableView().setOnScrollListener(new HistoryScrollListener());
    // Restores only when data exists and a position was saved. The position is skipped if the
    // adapter, whose count includes header and footer rows, is now shorter.
    if (hasData && !TextUtils.isEmpty(scrollPosition)) {
      int and = Integer.parseInt(scrollPosition.substring(0, scrollPosition.indexOf('_')));
      if (and < getRefreshableView().getAdapter().getCount()) {
        int top = Integer.parseInt(scrollPosition.substring(scrollPosition.indexOf('_') + 1));
        getRefreshableView().setSelectionFromTop(and, top);
      }
      // Cleared so the same position is not applied again on later attaches.
      scrollPosition = "";
    }
    // Queues scrollRunnable on each attach, behind any work already posted.
    post(scrollRunnable);
  }

  /**
   * add head floor
   */
  public void updateHeadFloors(List<MiaoShaListBannerEntity> entityList) {
    // Appends one MiaoShaHeadFloor per entry with a non-empty pattern, skipping nulls. It does not
    // clear the container, so setHeaderView empties it first.
    for (MiaoShaListBannerEntity entity : entityList) {
      if (entity == null) {
        continue;
      }
      if (!TextUtils.isEmpty(entity.pattern)) {
        MiaoShaHeadFloor miaoShaHeadFloor = new MiaoShaHeadFloor(getContext(), entity);
        mHeadFloorsContainer.addView(miaoShaHeadFloor);
      }
    }
  }


  private Runnable scrollRunnable = new HeadScrollRunnable(this);


  public int getScrollDepth() {
    // Until a scroll stop has recorded a depth, this falls back to the current last visible
    // position less 2; e.g. last visible 10 gives 8.
    return scrollDepth == 0 ? getRefreshableView().getLastVisiblePosition() - 2 : scrollDepth;
  }

  /**
   * Installed in onAttachedToWindow. It tracks the deepest scroll and asks for category data near
   * the end of the list.
   */
  class HistoryScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
      // Depth is updated only when scrolling stops, and only upward, so it keeps the maximum.
      if (scrollState == SCROLL_STATE_IDLE) {
        if (scrollDepth < getRefreshableView().getLastVisiblePosition() - 2) {
          scrollDepth = getRefreshableView().getLastVisiblePosition() - 2;
        }
      }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // This fires within 20 items of the end,
      // e.g. total 30 and first 12 give 18. It fires once until setAdapter resets
      // hasRequestHistory.
      if (firstVisibleItem > 0 && totalItemCount > 0 && totalItemCount - firstVisibleItem <= 20) {
        if (!hasRequestHistory) {
          hasRequestHistory = true;
          // The event carries the current gid, which is -1 when no tab has been set.
          EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_GET_CAGEGORY_DATA", gid));
        }
      }
    }
  }
}
