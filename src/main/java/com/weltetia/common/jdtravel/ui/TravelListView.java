/*
 * Adds pull-to-refresh, load-more and bottom-reached callbacks to a ListView. init inflates a
 * header, measures it once and hides it above the list with a negative top padding equal to its
 * height. onTouchEvent then follows a finger that starts at the top and moves the header down by a
 * third of the drag, stepping a state (0 idle, 1 pulling, 2 release to refresh, 3 refreshing) that
 * updateHeaderState turns into arrow, text and padding changes. Releasing in state 2 enters state
 * 3 and calls the refresh listener. A scroll listener set in init calls the load-more and bottom
 * listeners near the end, each gated by its own flag.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

public class TravelListView extends ListView {

    /**
     * Returns the shared page size, fixed at 10 because nothing here assigns it.
     */
    public static int getPageSize() {
        return pageSize;
    }

    private static int pageSize = 10;

    ScrollListener scrollListener;
    private View headerView;
    private AnimationDrawable arrowAnimation;

    /**
     * Holds the pull state 0 to 3; onTouchEvent moves it and updateHeaderState renders it.
     */
    private int state;

    private TextView statusText;
    /**
     * Natural height of the header, measured once in init; both the hidden offset and the refresh
     * threshold derive from it.
     */
    private int headerHeight;
    /**
     * Finger y where the current pull began; drag distances are measured from here.
     */
    private float pullStartY;
    // 箭头动画默认只转动一次
    private boolean shouldStartAnimation = false;
    private RefreshListener refreshListener;
    /**
     * Set once pullStartY has been captured in a gesture, so later events do not move the start
     * point; ACTION_UP clears it.
     */
    private boolean touchDownRecorded = false;
    /**
     * Latest first visible position from the scroll listener; 0 means the header row is at the
     * top, the only case where a pull start is recorded.
     */
    int firstVisibleItem;
    int count;
    int headerOffset;
    public boolean pullEnabled = true;
    private ImageView arrowImage;
    /**
     * Load-more and bottom callbacks fire only while these package-visible flags are true; both
     * start false.
     */
    boolean loadMoreEnabled = false;
    boolean bottomEnabled = false;
    public BottomListener onBottomListener;
    public LoadMoreListener onLoadMoreListener;

    public TravelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d("TravelListView", "create 333");
        init(context);
    }

    public TravelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("TravelListView", "create 222");
        init(context);
    }

    private void init(Context context) {
        setCacheColorHint(Color.TRANSPARENT);

        headerView = View.inflate(context, R.layout.flight_pullrefresh_head, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrow);
        statusText = (TextView) headerView.findViewById(R.id.head_title);

        // 测量刚才手动添加的布局参数
        measureView(headerView);
        // The header is measured before it has layout params, so measureView supplies a
        // match-parent width and an unconstrained height.
        headerHeight = headerView.getMeasuredHeight();
        // 初始化的时候将头部布局向上偏移一整个头部的高度
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        // Added as a header so it is list position 0 and counted in totalItemCount.
        addHeaderView(headerView);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                TravelListView.this.firstVisibleItem = firstVisibleItem;
                // Fires whenever the last visible position reaches the total while any items
                // exist, so every scroll callback at the end repeats the call; the header counts
                // as an item here.
                if ((TravelListView.this.firstVisibleItem + visibleItemCount) >= totalItemCount && totalItemCount > 0
                        ) {
                    loadMoreIfNeeded();
                }
                // Exact equality is required here, while the load-more test above accepts anything
                // at or past the end.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    notifyBottomReached();
                }
            }
        });
        // 得到箭头的动画
        arrowAnimation = (AnimationDrawable) arrowImage.getBackground();
        // 0:初始,1:下拉中,2:松开刷新,3:正在刷新
        state = 0;
        // 控制是否能下拉默认为false
        pullEnabled = false;
    }

    /**
     * Called from the scroll listener; does nothing unless a bottom listener is set and
     * bottomEnabled is true.
     */
    public void notifyBottomReached() {
        if (onBottomListener != null && this.bottomEnabled) {
            onBottomListener.onBottomReached();
        }
    }

    /**
     * 测量手动添加布局的尺寸
     *
     * @param view
     */
    private void measureView(View view) {
        // The header has no params yet when called from init, so a match-parent width and
        // wrap-content height are assumed.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // 根据父亲的布局参数来确定宽高的布局参数
        int pWidth = 0;
        int pHeight = 0;
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 decodes as UNSPECIFIED with size 0, so a match-parent width also
        // comes back unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(pWidth, 0, p.width);
        int lpHeight = p.height;
        // An exact positive height is honoured; wrap-content (negative) and 0 give an UNSPECIFIED
        // spec, letting the header report its natural height.
        if (lpHeight > 0) {
            pHeight = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            pHeight = MeasureSpec.makeMeasureSpec(pHeight, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, pHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is taken only when the list shows its top, and only once per
                // gesture.
                if (firstVisibleItem == 0 && !touchDownRecorded) {
                    pullStartY = ev.getY();// 第一次的移动值
                    touchDownRecorded = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY2 = ev.getY();

                // Covers a gesture that began lower down and scrolled the list back to the top:
                // the first move at the top becomes the start point.
                if (firstVisibleItem == 0 && !touchDownRecorded) {
                    pullStartY = currentY2;// 第一次的移动值
                    touchDownRecorded = true;
                }

                // State 3 ignores moves, so a running refresh keeps the header as
                // updateHeaderState left it.
                if (state != 3) {

                    if (state == 1) {
                        // pullEnabled is checked only in state 1; when it is false, the event goes
                        // straight to the list's own handling and the header stops following the
                        // finger.
                        if (!pullEnabled) {
                            return super.onTouchEvent(ev);
                        }
                        // The drag is divided by 3 as resistance. Example: with headerHeight 60, a
                        // drag of 180 px gives 60 and reaches release-to-refresh; dragging back to
                        // or above the start returns to idle.
                        if (((currentY2 - pullStartY) / 3 >= headerHeight) && (currentY2 - pullStartY) > 0) {
                            state = 2;
                            updateHeaderState();
                        } else if ((currentY2 - pullStartY) <= 0) {
                            state = 0;
                            updateHeaderState();
                        }

                    } else if (state == 2) {
                        if (((currentY2 - pullStartY) / 3 < headerHeight) && (currentY2 - pullStartY) > 0) {
                            state = 1;
                            updateHeaderState();
                            // Set after the state 1 update has already run, so it affects a later
                            // entry into state 1 during this gesture; ACTION_UP clears it.
                            shouldStartAnimation = true;
                        } else if ((currentY2 - pullStartY) <= 0) {
                            state = 0;
                            updateHeaderState();
                        }

                    } else if (state == 0) {
                        // Any downward drag from idle starts a pull.
                        if ((currentY2 - pullStartY) > 0) {
                            state = 1;
                            updateHeaderState();
                        }

                    }

                    if (state == 1) {
                        // Top padding is drag / 3 minus headerHeight: with headerHeight 60, a 90
                        // px drag gives -30 (half the header showing) and 180 px gives 0 (the
                        // whole header).
                        headerView.setPadding(0, (int) ((currentY2 - pullStartY) / 3 - headerHeight), 0, 0);
                    }
                    // 松开刷新时
                    if (state == 2) {
                        // Past the threshold the padding turns positive, pushing the header below
                        // its natural place.
                        headerView.setPadding(0, (int) ((currentY2 - pullStartY) / 3 - headerHeight), 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing in state 1 hides the header again; releasing in state 2 pins it fully
                // open in state 3 and calls the refresh listener; state 3 ignores the release.
                if (state == 3) {
                    // 正在刷新的时候不做任何处理
                } else if (state == 1) {
                    state = 0;
                    updateHeaderState();
                } else if (state == 2) {
                    state = 3;
                    updateHeaderState();
                    onRefresh();
                }
                // Resetting lets the next gesture capture a new start point.
                touchDownRecorded = false;// 重置
                shouldStartAnimation = false;
                break;
            default:
                break;
        }

        // Every event also reaches ListView's own handling, so the list keeps its normal touch
        // behaviour while the header is being pulled.
        return super.onTouchEvent(ev);
    }

    /**
     * Does nothing when no refresh listener is set.
     */
    private void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void updateHeaderState() {
        // State 0 restores the hidden offset, 1 shows only the arrow, 2 shows the release text
        // with the arrow animating, and 3 shows the refreshing text and pins the header at padding
        // 0.
        switch (state) {
            case 0:
                arrowImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                arrowAnimation.stop();
                statusText.setText(getResources().getString(R.string.jdtravel_pulldown_refresh));
                // 保证未刷新时的padding还原
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                break;
            case 1:
                arrowImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                arrowAnimation.stop();
                statusText.setText(getResources().getString(R.string.jdtravel_pulldown_refresh));

                // The animation starts here only when the flag was set by an earlier step from 2
                // back to 1, and the flag is consumed so the animation starts once.
                if (shouldStartAnimation) {
                    arrowAnimation.start();
                    shouldStartAnimation = false;
                }
                break;
            case 2:
                arrowImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                arrowAnimation.start();
                statusText.setText(getResources().getString(R.string.jdtravel_up_refresh));
                break;
            case 3:
                arrowImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                arrowAnimation.start();
                statusText.setText(getResources().getString(R.string.jdtravel_refreshing));
                // 保证滚动时的padding正确
                headerView.setPadding(0, 0, 0, 0);
                break;
        }

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public interface BottomListener {
        public void onBottomReached();
    }

    public interface ScrollListener {
        void onScrollPosition(int position, int total);
    }

    /**
     * Called from the scroll listener at the end of the list; needs both a listener and
     * loadMoreEnabled.
     */
    public void loadMoreIfNeeded() {
        if (onLoadMoreListener != null && loadMoreEnabled) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
