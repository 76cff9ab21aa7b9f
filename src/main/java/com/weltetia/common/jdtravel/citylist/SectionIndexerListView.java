/*
 * ListView that accepts only a CityListAdapter and draws a pinned section header over its rows.
 * The adapter also serves as the scroll listener. When a header view is present, it is measured
 * and laid out after the list itself. updateHeaderView then places it from the adapter's pinned
 * header state for the first visible position, and it is drawn after the rows so it sits on top.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;

/**
 * 自定义listview
 * 
 */
public class SectionIndexerListView extends ListView
{
  private View headerView; //滑动上去的字母分段列表view
  /**
   * Filled in onMeasure and reused whenever the header is laid out.
   */
  private int headerHeight;
  private int headerWidth;
  private boolean headerVisible; //头部分段列表是否可见
  private boolean fastScrollFlag = false;
  public TextView letterTextView; 
  private CityListAdapter adapter;

  public SectionIndexerListView(Context context)
  {
    super(context);
  }

  public SectionIndexerListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SectionIndexerListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.headerView != null)
    {
      measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
      this.headerHeight = this.headerView.getMeasuredHeight();
      this.headerWidth = this.headerView.getMeasuredWidth();
    }
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    if (this.headerView != null)
    {
      this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
      updateHeaderView(getFirstVisiblePosition());
    }
  }

  protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    if (this.headerVisible)
      drawChild(canvas, this.headerView, getDrawingTime());
  }

  public void draw(Canvas canvas)
  {
    super.draw(canvas);
  }

  public void setAdapter(ListAdapter adapter)
  {
    // Only CityListAdapter is accepted. It also becomes the scroll listener,
    // and the previous listener is cleared first.
    if (!(adapter instanceof CityListAdapter))
      throw new IllegalArgumentException(SectionIndexerListView.class.getSimpleName() + " must use adapter of type " + CityListAdapter.class.getSimpleName());
    if (this.adapter != null)
      setOnScrollListener(null);
    this.adapter = ((CityListAdapter)adapter);
    setOnScrollListener(this.adapter);
    super.setAdapter(adapter);
  }

  public CityListAdapter getAdapter()
  {
    return this.adapter;
  }

  public void setLetterTextView(TextView textView)
  {
    this.letterTextView = textView;
  }

  public void showSelectedLetter(String paramString)
  {
    Log.d("SectionIndexerListView", "showSelectedChar paramInt =" + paramString);
    // The update is posted, so it runs later on the view's message queue, not inside this call.
    post(new SectionTextUpdater(this, paramString));
  }

  public void updateHeaderView(int paramInt)
  {
    if (this.headerView == null)
      return;
    View view;
    int j;
    int k;
    // State 0 hides the header and state 1 pins it fully opaque at the top. State 2 pushes it up
    // while the next section arrives, and any other value leaves it unchanged.
    switch (this.adapter.getPinnedHeaderState(paramInt))
    {
    case 0:
      this.headerVisible = false;
      return;
    default:
      return;
    case 1:
      this.adapter.configurePinnedHeader(this.headerView, paramInt, 255);
      if (this.headerView.getTop() != 0)
        this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
      this.headerVisible = true;
      return;
    case 2:
      view = getChildAt(0);
    // With no child at index 0, state 2 changes nothing.
    if (view != null) { 
      j = view.getBottom();
      k = this.headerView.getHeight();
      // push the header up and fade it out while the next section approaches
      int n;
      int alpha = 255;
      // Example: header height 60 and first child bottom 30 give n = -30 and alpha = 30 * 255 / 60
      // = 127, so the header sits 30 px above the top at half opacity.
      if (j < k) {
        n = j - k;
        alpha = (k + n) * 255 / k;
      } else {
        n = 0;
      }
      this.adapter.configurePinnedHeader(this.headerView, paramInt, alpha);
      if (this.headerView.getTop() != n)
        this.headerView.layout(0, n, this.headerWidth, this.headerHeight + n);
      this.headerVisible = true;
    }
    return;
  }
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public boolean isFastScrollEnabled()
  {
    return this.fastScrollFlag;
  }

  public void setFastScrollEnabled(boolean paramBoolean)
  {
    // The argument is ignored and fast scroll is always turned off. isFastScrollEnabled reports
    // fastScrollFlag, which starts false and is not set here.
    super.setFastScrollEnabled(false);
  }
}
