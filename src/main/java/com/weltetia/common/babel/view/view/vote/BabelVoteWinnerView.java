/*
 * Shows a vote's winner list in a scrolling panel. initView adds a VoteWinPersonView with 15 dp
 * vertical margins, and it must run before bindVoteItem. bindVoteItem converts the winners into
 * the lottery win entries that the panel expects, then passes them with the configured background
 * picture and text colour to showWinners. The row height is fixed through
 * DensityUtils.toScaledPx(400).
 */
package com.weltetia.common.babel.view.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.model.entity.vote.WinnerEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.ArrayList;
import java.util.List;

public class BabelVoteWinnerView extends FrameLayout implements FloorView {
  private VoteWinPersonView winPersonView;

  public BabelVoteWinnerView(@NonNull Context context) {
    super(context);
  }

  @Override public void update(@NonNull BabelExtendEntity entity) {
    bindVoteItem((VoteItemEntity) entity);
  }

  @Override
  public void initView(String s) {

    winPersonView = new VoteWinPersonView(getContext());

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    int margin = DensityUtils.dip2px(15);
    params.setMargins(0, margin, 0, margin);
    addView(winPersonView, params);

  }

  public void bindVoteItem(@NonNull VoteItemEntity item) {
    // The background is reset to transparent first and set again only when sameColor is exactly
    // "1" and the colour parses.
    setBackgroundColor(Color.TRANSPARENT);
    try {
      if ("1".equals(item.config.sameColor)) {
        setBackgroundColor(Color.parseColor(item.config.backgroundColor));
      }
    } catch (Exception e) {
    }
    // The empty string is passed on as the background URL when config is null or winBgPic is
    // empty.
    String url = "";
    if (item.config != null && !TextUtils.isEmpty(item.config.winBgPic)) {
      url = item.config.winBgPic;
    }

    // With a null or empty winner list showWinners is not called, and the winner view is hidden.
    if (item.winnerEntityList != null && item.winnerEntityList.size() > 0) {
      winPersonView.setVisibility(View.VISIBLE);

      // Each winner's pin becomes the entry name and awardName becomes the prize name, in list
      // order.
      List<GuagualeEntity.WinEntity> infos = new ArrayList<>();
      for (WinnerEntity winner : item.winnerEntityList) {
        GuagualeEntity.WinEntity winEntity = new GuagualeEntity.WinEntity();
        winEntity.name = winner.pin;
        winEntity.prizeName = winner.awardName;
        infos.add(winEntity);
      }

      if (item.config != null) {
        // With a null config, a null colour is passed; showWinners fails to parse it and keeps the
        // title's current colour.
        winPersonView.showWinners(infos, url.toString(), null, 0, item.config.winTextColor);
      } else {
        winPersonView.showWinners(infos, url.toString(), null, 0, null);
      }
    } else {
      winPersonView.setVisibility(View.GONE);
    }

    // The height is the same whether the winner panel is shown or hidden.
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.toScaledPx(400));

    setLayoutParams(params);

  }
}
