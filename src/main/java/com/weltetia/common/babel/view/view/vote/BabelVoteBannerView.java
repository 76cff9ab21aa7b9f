/*
 * Renders the header banner of a vote floor: a full-size image with a small rule button pinned to
 * the top-right corner, both built once in the constructor. update casts the floor entity to
 * VoteItemEntity and hands it to bindVoteItem. bindVoteItem loads the header picture, toggles the
 * rule button, applies an optional background colour, attaches the rule click handler and sizes
 * the banner for its RecyclerView slot. initView is empty, so the view is ready to bind as soon as
 * it is constructed.
 */
package com.weltetia.common.babel.view.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

public class BabelVoteBannerView extends FrameLayout implements FloorView {

  private SimpleDraweeView topImageView;
  private SimpleDraweeView hiddenRuleImageView;

  public BabelVoteBannerView(@NonNull Context context) {
    super(context);

    // The banner image fills the whole frame; the frame's own height is set later by bindVoteItem.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
    topImageView = new SimpleDraweeView(getContext());
    topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    addView(topImageView,params);

    hiddenRuleImageView = new SimpleDraweeView(getContext());
    hiddenRuleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    JDImageUtils.displayImage(
        Uri.parse("res://com.weltetia.app.mall.R/2130839401").toString(), hiddenRuleImageView);
    // The rule button is 60 x 20 dp, inset 10 dp from the top and right edges, and is added after
    // the banner image so it draws on top of it.
    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(DensityUtils.dip2px(60),DensityUtils.dip2px(20));
    params1.gravity = Gravity.END | Gravity.TOP;
    params1.rightMargin = DensityUtils.dip2px(10);
    params1.topMargin = DensityUtils.dip2px(10);
    addView(hiddenRuleImageView,params1);

    // The rule button starts hidden. bindVoteItem shows or hides it for each bound item.
    hiddenRuleImageView.setVisibility(View.GONE);
  }

  @Override public void update(@NonNull BabelExtendEntity entity) {
    bindVoteItem((VoteItemEntity) entity);
  }

  @Override
  public void initView(String name) {

  }

  public void bindVoteItem(@NonNull VoteItemEntity item) {

    // The empty string is passed on as the URL when config is null or headPic is empty.
    String url = "";
    if (item.config != null && !TextUtils.isEmpty(item.config.headPic)){
      url = item.config.headPic;
    }
    JDImageUtils.displayImage(url, topImageView);

    // Only the exact string "1" shows the rule button. Any other value, or a null config, hides
    // it, so each bind resets whatever state an earlier item left.
    if(item != null && item.config != null && "1".equals(item.config.showVoteRule)){
      hiddenRuleImageView.setVisibility(View.VISIBLE);
    } else {
      hiddenRuleImageView.setVisibility(View.GONE);
    }

    // A null config or a color that cannot be parsed leaves the background transparent.
    setBackgroundColor(Color.TRANSPARENT);
    try {
      if ("1".equals(item.config.sameColor)){
        setBackgroundColor(Color.parseColor(item.config.backgroundColor));
      }
    } catch (Exception e) {
    }

    // A new listener is made on each bind so a click carries the item currently shown.
    hiddenRuleImageView.setOnClickListener(new BannerClickListener(this,item));

    // 600 is used when headPicHeight is missing or not an integer, including when config is null;
    // e.g. 600 on a 1080 px wide screen gives 600 * 1080 / 1125 = 576 px.
    int height = 600;
    try {
      height = Integer.valueOf(item.config.headPicHeight);
    } catch (Exception e) {}

    // Height is given for a 1125 px wide design and scaled to the screen width
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        (int)(height * DensityUtils.getScreenWidth() / 1125f));
    setLayoutParams(params);
  }
}
