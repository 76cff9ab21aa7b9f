/*
 * Shows a single rounded button card for viewing the user's lottery result in a vote. update casts
 * the floor entity to VoteItemEntity and forwards it to bindVoteItem. initView must run before
 * bindVoteItem, because resultCard and resultText are null until initView creates them and fixes
 * the row height at 55 dp. bindVoteItem only recolours those views and attaches the click handler.
 */
package com.weltetia.common.babel.view.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.presenter.impl.BabelContextPresenter;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class BabelVoteResultView extends FrameLayout implements FloorView {

  private CardView resultCard;
  private TextView resultText;

  BabelContextPresenter presenter = new BabelContextPresenter(getContext());

  public BabelVoteResultView(@NonNull Context context) {
    super(context);
  }

  @Override public void update(@NonNull BabelExtendEntity entity) {
    bindVoteItem((VoteItemEntity) entity);
  }

  @Override
  public void initView(String s) {
    resultCard = new CardView(getContext());

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
    // The card is inset 60 dp left and right and 5 dp top and bottom, so inside the 55 dp row it
    // is 45 dp tall.
    params.setMargins(DensityUtils.dip2px(60), DensityUtils.dip2px(5), DensityUtils.dip2px(60), DensityUtils.dip2px(5));
    resultCard.setCardElevation(0);
    resultCard.setRadius(DensityUtils.dip2px(3));
    // These are the default red card and white text; bindVoteItem overrides each one only when the
    // config supplies a colour that parses.
    resultCard.setCardBackgroundColor(Color.parseColor("#f02b2b"));
    addView(resultCard,params);

    resultText = new TextView(getContext());
    resultText.setText("查看我的中奖结果");
    resultText.setGravity(Gravity.CENTER);
    resultText.setTextColor(Color.parseColor("#ffffff"));

    resultText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);

    resultCard.addView(resultText);

    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(55));
    setLayoutParams(layoutParams);

  }

  public void bindVoteItem(@NonNull VoteItemEntity item) {

    // The background is reset to transparent first so a reused view drops a colour from an earlier
    // item. It is set again only when sameColor is exactly "1" and backgroundColor parses.
    setBackgroundColor(Color.TRANSPARENT);
    try {
      if ("1".equals(item.config.sameColor)){
        setBackgroundColor(Color.parseColor(item.config.backgroundColor));
      }
    } catch (Exception e) {
    }

    // Each colour is parsed in its own try block, so a missing or bad value for one still lets the
    // other apply. A failure keeps the colour the card or text already had.
    try {
      resultCard.setCardBackgroundColor(Color.parseColor(item.config.lotteryBtnBgColor));
    } catch (Exception e){
    }

    try {
      resultText.setTextColor(Color.parseColor(item.config.lotteryBtnTextColor));
    } catch (Exception e){
    }

    // A new listener is made on each bind so the click refers to the current item.
    resultCard.setOnClickListener(new ResultClickListener(this, item));
  }
}
