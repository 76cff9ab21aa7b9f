/*
 * A list view nested inside a ScrollView that decides which of the two gets vertical drags. It
 * starts at a collapsed 60dp height, adds an inflated header row and turns off over-scroll. On
 * touch down it keeps the gesture once its height equals the parent's height and the parent has
 * scrolled to the list's top. On up or cancel while shorter, it lets the parent intercept again.
 * During a move it gives control back when the list is at its very top and the finger moves down.
 * All of this is skipped while scrollParent is null.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品推荐ListView
 *
 */
public class HomeProductView extends ListView {

    private final int headerStateTop = 0;

    private final int headerStateBottom = 1;

    private List dataList = new ArrayList();

    private ScrollView scrollParent;

    private int scrollHeight;

    private int collapsedHeight = DPIUtil.dip2px(60);

    private boolean isHeaderShown = false;

    private boolean isLoading = false;

    private View headerView;

    private TextView headerText;

    private View progressView;

    private View iconView;

    private int pullThreshold = DPIUtil.dip2px(50);

    /**
     * -1 means no gesture is being tracked; it is reset on up or cancel and seeded from the first
     * event when needed.
     */
    private float lastRawY = -1;

    View extraView;

    public HomeProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFadingEdgeLength(0);
        setCacheColorHint(Color.TRANSPARENT);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setSelector(R.color.home_transparent);
        // The initial height is collapsedHeight; onInterceptTouchEvent compares the current layout
        // height with the parent's height.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, collapsedHeight));
        
        headerView = ViewInflater.inflate(R.layout.home_product_header, null);
        headerText = (TextView)headerView.findViewById(R.id.header_header_text);
        progressView = headerView.findViewById(android.R.id.progress);
        iconView = headerView.findViewById(android.R.id.icon);
        
        // The header is added with no data and cannot be selected, and it guarantees that
        // getChildAt(0) exists in onTouchEvent.
        addHeaderView(headerView, null, false);
        
        super.setOnScrollListener(new HomeProductScrollListener(this));
        
    }

    @Override
    @TargetApi(9)
    public void setOverScrollMode(int mode){

        // 始终禁用overscroll
    	super.setOverScrollMode(2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A one-pixel tolerance counts the parent as scrolled to the list when its scrollY is
            // at least getTop() - 1.
            if (getLayoutParams().height == getScrollHeight() && scrollParent != null && scrollParent.getScrollY() >= getTop() - 1) {
                setParentTouchIntercept(false);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (getLayoutParams().height < getScrollHeight())
                setParentTouchIntercept(true);
            break;
        default:
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastRawY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down, e.g. from 500 to 512 gives 12; with the
                // first item at its top edge, the parent may then intercept and scroll.
                int deltaY = (int) (ev.getRawY() - lastRawY);
                lastRawY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0 && deltaY > 0) {
                	setParentTouchIntercept(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * true lets the parent intercept touch events, and false forbids it for the current gesture.
     */
    private void setParentTouchIntercept(boolean flag) {
        if (scrollParent != null) {
            scrollParent.requestDisallowInterceptTouchEvent(!flag);
        }
    }

    /**
     * The parent's height is cached the first time it is nonzero; a zero reading, as before
     * layout, is retried on the next call.
     */
    private int getScrollHeight() {
        if (scrollHeight == 0 && scrollParent != null) {
            scrollHeight = scrollParent.getHeight();
        }
        return scrollHeight;
    }
}
