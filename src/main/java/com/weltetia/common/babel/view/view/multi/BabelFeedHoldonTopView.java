/*
 * Floating top container for the feed tab floor, whose height and offset depend on a state code.
 * setState merges a code into the current one and picks one of four heights. shouldShow and
 * shouldHide compare the floor number carried by a hold-on event with the floor number of the
 * contained BabelFeedTabView. getScrollOffset shifts the view up by tabHideOffset in states 110
 * and 111.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonEvent;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelFeedHoldonTopView extends FloatHoldonTopView {

  private int collapsedHeight;
  private int halfHeight;
  private int expandedHeight;
  private int expandedTabHeight;
  private int currentState;
  private int tabHideOffset;
  private boolean attached;

  public BabelFeedHoldonTopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    collapsedHeight = DPIUtil.getWidthByDesignValue720(96);
    halfHeight = DPIUtil.getWidthByDesignValue720(192);
    expandedTabHeight = DPIUtil.getWidthByDesignValue720(202);
    expandedHeight = DPIUtil.getWidthByDesignValue720(298);
    // Starts in the state with the largest height.
    currentState = 111;
    tabHideOffset = DPIUtil.getWidthByDesignValue720(106);
  }

  @Override
  protected int getBaseHeight() {
    return DPIUtil.getWidthByDesignValue720(96);
  }

  @Override protected int getLayoutWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override protected int getScrollOffset() {
    // States 110 and 111 shift by -tabHideOffset; any other state uses no offset.
    return currentState == 110 || currentState == 111 ? -tabHideOffset : 0;
  }

  @Override protected boolean shouldShow(FloatHoldonEvent.HoldonTopData data) {

    if(data == null || data.showTag == null || contentView == null || !(data.showTag instanceof Integer))
    {
      return false;
    }

    int floorNumber = (int) data.showTag;

    boolean result = false;

    if(contentView instanceof BabelFeedTabView){
      // The tab view reports -1 before its first update, so the floor-number checks below fail
      // until then.
      int localFloorNum = ((BabelFeedTabView) contentView).getFloorNum();
      if(currentState == 110 || currentState == 111){
        //处于隐藏状态中,超过偏移量才显示
        result = (localFloorNum >= 0) && (localFloorNum == floorNumber) && (!attached || getTop() < -tabHideOffset);
      } else {
        // Outside states 110 and 111, the view shows for its own floor when it is detached or its
        // top is not at 0.
        result = (localFloorNum >= 0) && (localFloorNum == floorNumber) && (!attached || getTop() != 0);
      }
    }

    return result;
  }

  @Override protected boolean shouldHide(FloatHoldonEvent.HoldonTopData data) {

    if(data == null || data.hideTag == null || contentView == null || !(data.showTag instanceof Integer))
    {
      return false;
    }

    int floorNumber = (int) data.hideTag;
    boolean result = false;

    if(contentView instanceof BabelFeedTabView){
      int localFloorNum = ((BabelFeedTabView) contentView).getFloorNum();
      // Hides once the event names a floor other than the tab view's own.
      result = (localFloorNum >= 0) && (localFloorNum != floorNumber);
    }

    return result;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
  }

  // 状态按十进制位记录：十位为 1 时额外占用 tabHideOffset 高度，个位为 1 时显示二级 tab
  public void setState(int state, boolean append) {
    ViewGroup.LayoutParams lp = getLayoutParams();
    // When no params exist yet, new ones are built, starting at the collapsed height.
    if (lp == null) {
      lp = new ViewGroup.LayoutParams(getLayoutWidth(), collapsedHeight);
    }

    if(append) {
      // Codes combine bitwise, e.g. 111 & 101 gives 101 and 101 | 110 gives 111; a result outside
      // the four cases leaves lp.height unchanged.
      currentState |= state;
    } else {
      currentState &= state;
    }

    switch (currentState) {
      case 100:
        lp.height = collapsedHeight;
        break;
      case 101:
        lp.height = halfHeight;
        break;
      case 110:
          lp.height = expandedTabHeight;
          break;
      case 111:
        lp.height = expandedHeight;
        break;
    }
  }
}
