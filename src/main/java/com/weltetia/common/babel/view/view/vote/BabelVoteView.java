/*
 * Renders one vote card whose contents a FreelyLayout lays out from node configs, with an optional
 * background image behind them. The constructor stacks the image and the FreelyLayout inside
 * cardContainer, whose margins live in the shared contentParams and change on each bind.
 * bindVoteItem branches on item.type: 10001 builds a full card, 10002 only reserves height, and
 * any other type leaves the layout unchanged. incrementVoteCount updates the displayed vote count.
 * refreshChanceNum stores a new chance number and then asks the engine to refresh.
 */
package com.weltetia.common.babel.view.view.vote;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.vote.VoteItem;
import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.model.entity.vote.VoteResultEntity;
import com.weltetia.common.babel.presenter.impl.BabelContextPresenter;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.freely.FreelyLayout;
import com.weltetia.common.utils.JDImageUtils;

import java.util.Map;

public class BabelVoteView extends FrameLayout implements FloorView {

  BabelContextPresenter presenter = new BabelContextPresenter(getContext());
  final FreelyLayout freelyLayout = new FreelyLayout(getContext());

  /**
   * This is held as a field so bindVoteItem can change the margins on the same object and then
   * reapply it to cardContainer.
   */
  FrameLayout.LayoutParams contentParams;

  private SimpleDraweeView bgImageView;
  private FrameLayout cardContainer;

  public BabelVoteView(@NonNull Context context) {
    super(context);

    bgImageView = new SimpleDraweeView(getContext());
    bgImageView.setVisibility(View.GONE);
    bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

    cardContainer = new FrameLayout(getContext());
    addView(cardContainer,contentParams);

    // The background image is added first, so the FreelyLayout draws above it.
    cardContainer.addView(bgImageView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    cardContainer.addView(freelyLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
  }

  @Override public void update(@NonNull BabelExtendEntity entity) {
    bindVoteItem((VoteItemEntity) entity);
  }

  @Override
  public void initView(String name) {
    if(name.equals("vote_null")){
      return;
    }

  }

  public void bindVoteItem(@NonNull VoteItemEntity item) {

    setBackgroundColor(Color.TRANSPARENT);
    try {
      if ("1".equals(item.config.sameColor)){
        setBackgroundColor(Color.parseColor(item.config.backgroundColor));
      }
    } catch (Exception e) {
    }

    // Width fills the parent; the height is replaced below for types 10001 and 10002.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Sizes are given for a 1125 px wide design
    float scale = DensityUtils.getScreenWidth() / 1125f;

    switch (item.type){
      case 10001:{
        try {
          // bgType "0" paints a solid colour on the FreelyLayout and "1" shows and loads the
          // background image. A null cardConfig or a bad colour throws inside the try and is
          // skipped.
          if ("0".equals(item.cardConfig.bgType)){
            freelyLayout.setBackgroundColor(Color.parseColor(item.cardConfig.bgColor));
          }
        } catch (Exception e) {
        }


        try {
          if ("1".equals(item.cardConfig.bgType)){
            bgImageView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(item.cardConfig.bgPicUrl, bgImageView);
          }
        } catch (Exception e) {
        }

        if (item.freelyNodeCfgs != null){
          // Node positions are scaled by the same screen-to-design ratio as the card height.
          freelyLayout.setNodes(item.freelyNodeCfgs,scale,item.freelyNodeCfgs.toString());
        }
        if (item.voteItem !=null && item.voteItem.getFlexibleDataMap() != null){
          freelyLayout.updateContents(item.voteItem.getFlexibleDataMap());
        }
        freelyLayout.setOnClickListener(new FreelyClickListener(this, item));


        freelyLayout.setStatusListener(new FreelyCallback(this,item));


        // isLeft 2 and 3 put a 10 dp margin on the outer side and 2.5 dp on the inner side, so two
        // such cards leave 5 dp between them. 1 gives 10 dp on both sides, and any other value
        // keeps the earlier margins.
        if (item.isLeft == 2){
          contentParams.leftMargin = DensityUtils.dip2px(10);
          contentParams.rightMargin = DensityUtils.dip2px(2.5f);
        } else if (item.isLeft == 3){
          contentParams.leftMargin = DensityUtils.dip2px(2.5f);
          contentParams.rightMargin = DensityUtils.dip2px(10);
        } else if (item.isLeft == 1){
          contentParams.leftMargin = DensityUtils.dip2px(10);
          contentParams.rightMargin = DensityUtils.dip2px(10);
        }
        contentParams.bottomMargin = DensityUtils.dip2px(10);

        // E.g. a cardConfig height of 450 on a 1080 px screen gives a scale of 0.96, so the card
        // is 432 px plus 10 dp for the bottom margin. Without a height, the fallback is 100 px.
        if (item.cardConfig != null && item.cardConfig.height != 0){
          params.height = (int) (scale * item.cardConfig.height) + DensityUtils.dip2px(10);
        } else {
          params.height = 100;
        }

        // contentParams is set again so that margin changes made on this bind take effect.
        cardContainer.setLayoutParams(contentParams);
        setLayoutParams(params);
      }
        break;
      case 10002:{
        if (item.cardConfig != null && item.cardConfig.height != 0){
          params.height = (int) (scale * item.cardConfig.height) + DensityUtils.dip2px(10);
        } else {
          params.height = 100;
        }
        setLayoutParams(params);

      }
        break;
      default:
        break;
    }
  }

  /**
   * Parses the previous count and treats a null or non-integer value as 0. It stores the
   * incremented value on the VoteItem, writes a labelled count under the itemVoteCount key, and
   * pushes the whole map to the layout; e.g. "41" becomes 42.
   */
  final void incrementVoteCount(final Map<String,String> flexibleMaps, final FreelyLayout freelyLayout, String beforeCount, final VoteItem item) {
    int x = 0;
    try {
      x = Integer.valueOf(beforeCount);
    } catch (Exception e) {

    }
    item.voteCount = String.valueOf(x + 1);
    x++;

    flexibleMaps.put("itemVoteCount", "当前票数：" + String.valueOf(x));
    freelyLayout.updateContents(flexibleMaps);
  }

  /**
   * Returns with no change when either argument, the engine or the chance number is null. If the
   * chance number does not parse, or chanceNumRef is null, the old value is kept, but
   * notifyDataSetChanged is still called.
   */
  final void refreshChanceNum(final VoteResultEntity voteResultEntity, VoteItemEntity entity) {

    if (voteResultEntity == null || entity == null || entity.babelEngine == null || voteResultEntity.chanceNum == null) return;

    try {
      entity.chanceNumRef.chanceNum = Integer.valueOf(voteResultEntity.chanceNum);
    } catch (Exception e) {}

    entity.babelEngine.notifyDataSetChanged();
  }
}
