/*
 * Grid view that lays out at the full height of its rows and follows an item being dragged across
 * its cells. updateDragPosition maps a point to a cell, hides and restores cell views as the point
 * moves, and reports each move from the previous cell to the new one to positionListener when one
 * is set. lastPosition starts at 0 and afterwards holds the cell of the previous update.
 */
package com.weltetia.app.mall.appcenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import java.lang.reflect.Field;

public class DragGridView extends GridView {
    /**
     * Adapter position of the dragged item; updateDragPosition compares the touched cell with it
     * to choose which view to hide.
     */
    public int dragPosition;

    /**
     * 上一次出现拖动事件的item下标
     */
    private int lastPosition;

    private WindowManager mWindowManager;

    private int statusBarHeight;

    private OnPositionChangeListener positionListener;
    public static interface OnPositionChangeListener {
        public void onPositionChanged(int from, int to);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Uses the largest size a measure spec can carry, because its top two bits hold the mode.
        // With AT_MOST, the grid takes the height of all its rows instead of scrolling on its own.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    Runnable mScrollRunnable=new DragScrollRunnable(this);
    Handler mHandler=new Handler();
    int moveX,moveY;
    int downX,downY;

    /**
     * 根据坐标所在的item更新各item的可见性，并通知位置变化。
     *
     * @param x
     *            坐标x
     * @param y
     *            坐标y
     */
    final void updateDragPosition(int x, int y) {
        int temp = pointToPosition(x, y);
        // Nothing changes while the point stays in the same cell or falls between cells.
        if (temp == lastPosition || temp == AdapterView.INVALID_POSITION) {
            return;
        }

        if (temp < dragPosition) {
            // getChildAt counts only attached views, so positions are offset by the first visible
            // position; cells scrolled off screen give null and are skipped.
            if(getChildAt(temp - getFirstVisiblePosition())!=null)
                getChildAt(temp - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
        } else {
            if(getChildAt(dragPosition - 1 - getFirstVisiblePosition())!=null)
                getChildAt(dragPosition  - 1 - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
        }
        if(getChildAt(lastPosition - getFirstVisiblePosition())!=null)
            getChildAt(lastPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);

        if (positionListener != null) {
            positionListener.onPositionChanged(lastPosition, temp);
        }
        lastPosition = temp;
    }

    private static int getStatusBarHeight(Context context) {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // A top of 0 falls back to reading the platform's internal status_bar_height dimension by
        // reflection; if that throws, the height stays 0.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
