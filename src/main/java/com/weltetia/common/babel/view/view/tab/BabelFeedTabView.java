/*
 * Composite floor view that inflates two tab rows, a horizontal tab and a second feed tab, and
 * forwards setup, data and position to both. initView must run first, because it looks up the two
 * children that update and setPosition call. update keeps the entity for getFloorNum, sets a state
 * bit on the shared hold-on-top view according to the tab style, and then passes the same entity
 * to both tabs. The hold-on-top view comes from outside through setHoldonTopView and must be set
 * before update is called.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelFeedHoldonTopView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalWuXianFloorTab;
import com.weltetia.common.babel.view.view.floor.BabelSecondFeedTabView;

public class BabelFeedTabView extends LinearLayout implements FloorPositionable, FloorView<FloorEntity> {
  private BabelHorizontalWuXianFloorTab babelHorizontalNormalTab;
  private BabelSecondFeedTabView babelSecondFeedTabView;
  private FloorEntity floorEntity;
  private BabelFeedHoldonTopView holdonTopView;

  public BabelFeedTabView(Context context) {
    super(context);
  }

  public BabelFeedTabView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initView(String s) {
    // Inflating with this view as root attaches the layout's content here, so the two ids below
    // are found as children of this view.
    LayoutInflater.from(getContext()).inflate(R.layout.babel_feed_second_tab,this);
    babelHorizontalNormalTab = (BabelHorizontalWuXianFloorTab) findViewById(R.id.babel_feed_tab);
    babelSecondFeedTabView = (BabelSecondFeedTabView) findViewById(R.id.babel_feed_second_tab);

    babelHorizontalNormalTab.initView("");
    // Each tab gets this container as its parent after its own initView has run.
    babelHorizontalNormalTab.setParent(this);
    babelSecondFeedTabView.initView("");
    babelSecondFeedTabView.setParent(this);
  }

  @Override
  public void update(@NonNull FloorEntity floorEntity) {
    this.floorEntity = floorEntity;
    // Style "2" sets bit 110 to true, and every other style clears bit 101 instead. tabConfig and
    // its tabStyle must be non-null at this point.
    if(floorEntity.tabConfig.tabStyle.equals("2")) {
      holdonTopView.setStateBit(110, true);
    }else{
      holdonTopView.setStateBit(101, false);
    }
    babelHorizontalNormalTab.update(floorEntity);
    babelSecondFeedTabView.update(floorEntity);
  }

  @Override
  public boolean isLegal(@NonNull FloorEntity floorEntity) {
    return false;
  }

  @Override
  public void setPosition(int position) {
    babelHorizontalNormalTab.setPosition(position);
    babelSecondFeedTabView.setPosition(position);
  }

  @Override
  public int getFloorNum() {
    // -1 means update has not yet bound an entity.
    return floorEntity != null ? floorEntity.p_localFloorNum : -1;
  }

  public void setHoldonTopView(BabelFeedHoldonTopView holdonTopView) {
    this.holdonTopView = holdonTopView;
  }

  public BabelFeedHoldonTopView getHoldonTopView() {
    return holdonTopView;
  }
}
