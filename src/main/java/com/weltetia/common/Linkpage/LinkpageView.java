/*
 * Hosts a full-size ViewPager that shows guide images and reports taps and the end of the guide to
 * a LinkpageCallback. showPages builds the adapter and maps image taps to onNoButtonClick and
 * button taps to onGoRightNowClick. A page-change listener detects a drag that starts and ends on
 * the last page and then calls onFinish. Detaching from the window drops the adapter and the
 * pager, after which showPages attaches nothing and the listener returns at once.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import java.util.List;

public class LinkpageView extends FrameLayout{

    private LinkpageAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void onDetachedFromWindow() {
        adapter = null;
        if (null != viewPager) {
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDetachedFromWindow();
    }

    private final LinkpageCallback callback;
    private List<Integer> pages;
    /** 最后一页上开始拖动时为 true */
    private boolean draggingOnLastPage;

    public LinkpageView(Context context, LinkpageCallback callback) {
        super(context);
        this.callback = callback;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (viewPager == null || pages == null) {
                    return;
                }
                // With three pages, a drag that starts on item 2 sets the flag, and if the pager
                // is still on item 2 at IDLE, onFinish is called; swiping back to item 1 leaves
                // onLast false, so nothing fires.
                boolean onLast = viewPager.getCurrentItem() == pages.size() - 1;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    draggingOnLastPage = onLast;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 在最后一页拖动后仍停在最后一页，即继续左滑离开
                    if (draggingOnLastPage && onLast && LinkpageView.this.callback != null) {
                        LinkpageView.this.callback.onFinish();
                    }
                    // Reset on every idle so the next drag is judged afresh.
                    draggingOnLastPage = false;
                }
            }
        });
    }

    /**
     * 依次显示这些图片资源作为引导页
     */
    public void showPages(List<Integer> imageResIds) {
        pages = imageResIds;
        adapter = new LinkpageAdapter(getContext(), imageResIds, new LinkpageListener() {
            @Override
            public void onPicClick(int position) {
                if (callback != null) {
                    callback.onNoButtonClick(position);
                }
            }

            @Override
            public void onBtnClick(int position) {
                if (callback != null) {
                    callback.onGoRightNowClick(position);
                }
            }
        });
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
    }
}
