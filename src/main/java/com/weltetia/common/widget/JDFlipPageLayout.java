package com.weltetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Two pages one above the other: the provider's header view first, the adapter's page second.
 * Dragging up at the end of the first page flips to the second, when the provider allows it;
 * flipBack returns to the first.
 */
public class JDFlipPageLayout extends FrameLayout {

    /**
     * The second page.
     */
    public interface Adapter {
        View getView();
    }

    /**
     * A page that the layout flips: its view, and whether it is scrolled to its top or bottom.
     */
    public interface IFlipPage {
        View getRootView();

        boolean isFlipToTop();

        boolean isFlipToBottom();
    }

    /**
     * Told which page (0 or 1) now shows.
     */
    public interface OnFlipListener {
        void onFlip(int page);
    }

    private FlipPageProvider provider;
    private Adapter adapter;
    private OnFlipListener listener;
    private View firstPage;
    private View secondPage;
    private int currentPage;
    private float downY;
    private final int touchSlop;

    public JDFlipPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setup(FlipPageProvider provider, Adapter adapter) {
        this.provider = provider;
        this.adapter = adapter;
        removeAllViews();
        firstPage = provider.getHeaderView();
        secondPage = adapter.getView();
        addView(firstPage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(secondPage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.listener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void flip() {
        if (provider != null && provider.isFrameEnabled() && currentPage == 0) {
            showPage(1);
        }
    }

    public void flipBack() {
        if (currentPage == 1) {
            showPage(0);
        }
    }

    private void showPage(int page) {
        currentPage = page;
        firstPage.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        secondPage.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onFlip(page);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (currentPage == 0 && provider != null) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - event.getY() > touchSlop && provider.isScrolledToBottom()) {
                    flip();
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
