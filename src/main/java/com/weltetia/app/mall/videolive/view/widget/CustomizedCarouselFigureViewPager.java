/*
 * A ViewPager for a looping picture carousel. In carousel mode the adapter is read as holding two
 * extra pages at each end, so the real items sit at adapter positions 2 to realCount+1.
 * toRealPosition, getRealCount and normalizePosition translate between the two numberings. Once
 * setupCarousel has run, the pager's own touch and page-change listeners stay installed, because
 * the overridden setters only store listeners given by callers. Outside direct touch mode, onTouch
 * asks the parent to stop intercepting while a gesture runs and lets it intercept again on up or
 * cancel.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

public class CustomizedCarouselFigureViewPager extends ViewPager implements View.OnTouchListener {

    /**
     * Makes only the first attach call ViewPager's own onAttachedToWindow.
     */
    private boolean mFirstLayout = true;

    /**
     * 事件拦截层
     */
    private ViewGroup parent;

    /**
     * Switches the adapter numbering to the layout with two extra pages at each end.
     */
    protected boolean isCarousel = false;

    private OnPageChangeListener internalPageListener = new CarouselPageChangeListener(this);

    /**
     * Holds the listener passed to setOnPageChangeListener; it is never installed on the ViewPager
     * itself.
     */
    OnPageChangeListener userPageListener;

    /**
     * When true, onTouch hands each event straight to onTouchEvent, skipping the parent and the
     * caller's touch listener.
     */
    private boolean directTouchMode = false;

    private OnTouchListener userTouchListener;

    public CustomizedCarouselFigureViewPager(Context context) {
        super(context);
    }

    public CustomizedCarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupCarousel(ViewGroup parent, boolean iscarousel) {
        this.parent = parent;
        this.isCarousel = iscarousel;
        // Calls go to super because this class's own setters only store the listener.
        super.setOnTouchListener(this);
        super.setOnPageChangeListener(internalPageListener);
    }

    public void setDirectTouchMode(boolean isDirectTouchMode) {
        this.directTouchMode = isDirectTouchMode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (directTouchMode) {
            return onTouchEvent(event);
        }

        // Up and cancel reach the caller's listener only after the parent is allowed to intercept
        // again; all other actions reach it before the switch.
        if (userTouchListener != null && event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL) {
            userTouchListener.onTouch(v, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (userTouchListener != null) {
                    userTouchListener.onTouch(v, event);
                }
                break;
            default:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Exceptions from the pager's own touch handling are swallowed (printed only when Log.E is
        // set), and the event is always reported as handled.
        try {
            onTouchEvent(event);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void setAdapter(PagerAdapter arg0) {
        super.setAdapter(arg0);
        // Starts on adapter position 2, the first real item. For example, 7 pages means 3 real
        // items, and the pager opens on real item 0.
        if (isCarousel && arg0.getCount() > 1) {
            setCurrentItem(2, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (mFirstLayout) {
            super.onAttachedToWindow();
        }
        mFirstLayout = false;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    /**
     * 查看当前位置
     *
     * @param position 由于循环时图片有副本存在，因此需要计算
     */
    public int toRealPosition(int position) {
        if (getAdapter() == null) {// 界面还没初使化完成
            return 0;
        } else if (isCarousel) {// 循环显示
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }
            // With 3 real items: position 2 gives 0, position 4 gives 2, position 5 gives 0, and
            // position 1 gives -1, which becomes 2.
            int p = (position - 2) % realCount;
            if (p < 0) {
                p += realCount;
            }
            return p;
        } else {
            return position;
        }
    }

    /**
     * 得到真实的图片数量
     */
    public int getRealCount() {
        if (getAdapter() == null) {
            return 0;
        }
        // The four extra pages are subtracted only when the adapter has more than 3 pages. For
        // example, 7 gives 3, and 3 stays 3.
        return isCarousel && getAdapter().getCount() > 3 ? getAdapter().getCount() - 4 : getAdapter().getCount();
    }

    /**
     * 格式化位置
     * 如果需要循环，则格式化后的位置可能出现两个位置到达最终位置
     */
    final int normalizePosition(int position) {
        // With 3 real items, the extra page at position 1 maps to 4 (the last real item) and the
        // extra page at position 5 maps to 2 (the first).
        if (isCarousel && getRealCount() > 1) {
            if (position == 1) { // 向左走
                position = getRealCount() + 1;
            } else if (position == getRealCount() + 2) { // 向右走
                position = 2;
            }
        }
        return position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN reaches the caller's touch listener here with a null view, in both touch
        // modes, before normal dispatch continues.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (userTouchListener != null) {
                    userTouchListener.onTouch(null, ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
