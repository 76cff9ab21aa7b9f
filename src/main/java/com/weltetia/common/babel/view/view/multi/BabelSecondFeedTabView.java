/*
 * Horizontal RecyclerView for the second-level tabs of the checked primary tab. update hides the
 * row when there is at most one second-level tab. Otherwise it rebinds the adapter, scrolls to the
 * checked second tab and shows the row. In both cases it passes a state code to the parent's
 * hold-on top view, then rebuilds the background. A tab click calls scrollToTop, which posts a
 * scroll event on the EventBus unless the row sits inside a floating hold-on container.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.support.BabelScrollEvent;
import com.weltetia.common.babel.common.support.ColorUtil;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.ViewBackgrounds;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelSecondFeedTabAdapter;
import com.weltetia.common.babel.view.adapter.TabListeners;
import com.weltetia.common.babel.view.view.TabBackgroundDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelSecondFeedTabView extends RecyclerView implements FloorView<FloorEntity> {

  Context context;
  BabelSecondFeedTabAdapter adapter;
  private int position;
  private View parentView;
  FloorEntity floorEntity;
  /**
   * Starts empty and the adapter copies it, so the adapter's list only follows the floor after the
   * first update.
   */
  private List<ProductTabEntity> tabs = new ArrayList<>();
  private TabBackgroundDrawable background;

  public BabelSecondFeedTabView(Context context) {
    this(context, null);
  }

  public BabelSecondFeedTabView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public void initView(String storeId) {
    // Fixed height of 96 in 720-wide design units, scaled by DPIUtil.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(96)));
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    setLayoutManager(layoutManager);
    adapter = new BabelSecondFeedTabAdapter(context, tabs);
    setAdapter(adapter);
    adapter.setListener(new TabListeners.OnTabClickListener() {
      @Override public void onTabClick(ProductTabEntity tabEntity, int position) {
        scrollToTop();
      }
    });
  }

  @Override public void update(@NonNull FloorEntity entity) {
    floorEntity = entity;
    int p_checkedTabPosition = floorEntity.p_checkedTabPosition;

    // Hidden when there is no tab list, the checked index is past its end, or the checked tab's
    // second list is null or holds one item or fewer.
    if (floorEntity.tabList == null || p_checkedTabPosition >= floorEntity.tabList.size() || floorEntity.tabList.get(p_checkedTabPosition).secondTabList == null
            || floorEntity.tabList.get(p_checkedTabPosition).secondTabList.size() <= 1) {
      setVisibility( View.GONE );
      // Narrows the hold-on state with 110.
      if(parentView instanceof BabelFeedTabView){
        ((BabelFeedTabView)parentView).getHoldonTopView().setState(110, false);
      }
    }
    else
    {
      adapter.bindFloorEntity(entity);
      // Swaps the list only when a different one arrives; the full refresh below runs either way,
      // since the checked index or colors may have changed.
      if(adapter.getDatas() != floorEntity.tabList.get(p_checkedTabPosition).secondTabList){
        adapter.setDatas(floorEntity.tabList.get(p_checkedTabPosition).secondTabList);
      }
      adapter.notifyDataSetChanged();
      scrollToPosition(floorEntity.p_checkedSecondTabPosition);
      setVisibility( View.VISIBLE );
      // Adds 101 to the hold-on state, e.g. 110 becomes 111.
      if(parentView instanceof BabelFeedTabView){
        ((BabelFeedTabView)parentView).getHoldonTopView().setState(101, true);
      }
    }


    // Feed templates take the sub-tab background color; otherwise floors with sameColor 1 take the
    // floor background, and the rest stay transparent.
    if ("feeds".equals(floorEntity.p_templateAndStyleId) && floorEntity.tabConfig != null && floorEntity.tabConfig.subTabCfg != null) {
      background = new TabBackgroundDrawable(DPIUtil.getWidthByDesignValue720(96), ColorUtil.parseColor(floorEntity.tabConfig.subTabCfg.tabBgColor, Color.TRANSPARENT));
    } else if (floorEntity.sameColor == 1) {
      background =
              new TabBackgroundDrawable(DPIUtil.getWidthByDesignValue720(96), ColorUtil.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
    } else {
      background = new TabBackgroundDrawable(DPIUtil.getWidthByDesignValue720(96), Color.TRANSPARENT);
    }
    ViewBackgrounds.setBackground(this, background);

  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setParent(View parentView) {
    this.parentView = parentView;
  }

  final void scrollToTop() {
    boolean consume = true;

    //处于吸顶悬浮容器中时不滚动
    try {
      if (parentView != null && parentView.getParent() != null) {
        // If this cast throws, the exception is ignored and consume stays true.
        consume = !(((View) parentView.getParent()) instanceof FloatHoldonTopView);
      }
    } catch (Exception ignore) {
    }

    if (consume) {
      // Requires tabConfig on the entity. Style "2" targets the next position with an extra 192
      // design units, e.g. position 4 scrolls to 5; other styles target this floor's own position.
      if(floorEntity.tabConfig.tabStyle.equals("2")){
        EventBus.getDefault().post(new BabelScrollEvent("scroll_to_position", floorEntity.p_babelId, position+1, DPIUtil.getWidthByDesignValue720(192)));
      }else{
        EventBus.getDefault().post(new BabelScrollEvent("scroll_to_position", floorEntity.p_babelId, position));
      }
    }
  }
}
