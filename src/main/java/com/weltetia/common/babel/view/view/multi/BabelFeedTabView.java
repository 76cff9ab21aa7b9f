/*
 * Vertical floor that holds the primary feed tab row and the second-level tab row, both inflated
 * from one layout. update stores the entity and sets the state of the linked
 * BabelFeedHoldonTopView from the tab style. It then passes the entity to both rows, and the
 * second row also updates that state. setHoldonTopView must be called before update.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionView;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class BabelFeedTabView extends LinearLayout implements FloorPositionView, FloorView<FloorEntity> {

  private BabelFeedHoldonTopView holdonTopView;
  private BabelSecondFeedTabView babelSecondFeedTabView;
  private BabelHorizontalFeedsTab babelHorizontalNormalTab;
  private FloorEntity floorEntity;

  public BabelFeedTabView(Context context) {
    super(context);
  }

  public BabelFeedTabView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void initView(String storeId) {
    LayoutInflater.from(getContext()).inflate(R.layout.babel_feed_second_tab, this);
    // Both rows get this view as parent so they can reach the hold-on top view through it.
    babelHorizontalNormalTab  = (BabelHorizontalFeedsTab) findViewById(R.id.babel_feed_tab);
    babelSecondFeedTabView  = (BabelSecondFeedTabView) findViewById(R.id.babel_feed_second_tab);
    babelHorizontalNormalTab.initView("");
    babelHorizontalNormalTab.setParent(this);
    babelSecondFeedTabView.initView("");
    babelSecondFeedTabView.setParent(this);
  }

  @Override public void update(@NonNull FloorEntity floorEntity) {
    this.floorEntity = floorEntity;
    // Requires tabConfig on the entity. Style "2" adds code 110 to the state; any other style
    // narrows it with 101.
    if(floorEntity.tabConfig.tabStyle.equals("2"))
    {
      holdonTopView.setState(110, true);
    }
    else
    {
      holdonTopView.setState(101, false);
    }
    // Runs after the state change above, so the second row's own setState call comes last.
    babelHorizontalNormalTab.update(floorEntity);
    babelSecondFeedTabView.update(floorEntity);
  }

  @Override public boolean isLegal(@NonNull FloorEntity entity) {
    return false;
  }

  @Override public void setPosition(int position) {
    babelHorizontalNormalTab.setPosition(position);
    babelSecondFeedTabView.setPosition(position);
  }

  @Override
  public int getFloorNum() {
    // Stays -1 until the first update, which the hold-on view treats as no floor.
    return floorEntity != null ? floorEntity.p_localFloorNum : -1;
  }

  public void setHoldonTopView(BabelFeedHoldonTopView holdonTopView) {
    this.holdonTopView = holdonTopView;
  }

  public BabelFeedHoldonTopView getHoldonTopView() {
    return holdonTopView;
  }
}
