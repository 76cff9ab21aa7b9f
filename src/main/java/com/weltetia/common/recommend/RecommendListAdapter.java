/*
 * Backs a list of recommendation items by handing storage, counts, view types, and view-holder
 * creation and binding to one RecommendUtil. The constructor sets the guide flag and seeds the
 * data. updateData replaces or appends items, and getView reuses row views through holders stored
 * in their tags.
 */
package com.weltetia.common.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.recommend.forlist.RecommendViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢专用的Adapter
 *
 */
public final class RecommendListAdapter extends BaseAdapter {
  private BaseActivity activity;
  private RecommendUtil recommendUtil;
  private RecommendUtil.OnRecommendClickedListener clickListener;

  public RecommendListAdapter(BaseActivity activity, ArrayList<RecommendItem> recommendItems) {
    this.activity = activity;
    recommendUtil = new RecommendUtil();

    //根据第一个商品的canNegFeedback属性设置setShowGuide
    if(recommendItems != null && recommendItems.size() > 0){
      //不一定第一行是商品
      for(int i= 0 ; i < recommendItems.size() ; i++) {
        if(recommendItems.get(i).type == 0){
          recommendUtil.setShowGuide(recommendItems.get(i).product.isCanNegFeedback());
          break;
        }
      }
    }
    updateData(recommendItems, true);
  }

  /**
   * When fromClear is set, the stored data is cleared first. If RecommendUtil then has no list,
   * the given list becomes the list; otherwise its items are appended.
   */
  public final void updateData(ArrayList<RecommendItem> recommendItems, boolean fromClear) {
    if(fromClear){
      recommendUtil.clearRecommendData();
    }
    if(recommendUtil.getRecommendItemList() == null) {
      recommendUtil.setRecommendProductItemList(recommendItems);
    } else {
      recommendUtil.getRecommendItemList().addAll(recommendItems);
    }
  }
  public final List<?> getList() {
    return recommendUtil.getRecommendItemList();
  }

  @Override
  public final int getCount() {
    return recommendUtil.getRecommendItemCount();
  }

  @Override
  public final Object getItem(int position) {
    // Rows are not exposed through getItem; callers read the items through getList instead.
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  /**
   * convertView与ViewHolder绑定并复用
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    RecommendViewHolder holder = null;
    if (convertView == null) {
      // The click listener is attached only when a holder is created, so setClickListener must be
      // called before rows are built; later changes never reach rows that already exist.
      holder = (RecommendViewHolder) recommendUtil.onCreateRecommedViewHolder(activity, type, 0);
      holder.setClickedListener(clickListener);
      convertView = holder.itemView;
      convertView.setTag(holder);
    } else {
      holder = (RecommendViewHolder) convertView.getTag();
    }

    if (holder != null)
      recommendUtil.onBindRecommendViewHolder(holder, position, activity);
    return convertView;
  }

  public final void setClickListener(RecommendUtil.OnRecommendClickedListener clickListener) {
    this.clickListener = clickListener;
  }


  @Override
  public final int getViewTypeCount() {
    // The list view requires every getItemViewType result to lie between 0 and this count minus
    // one.
    return recommendUtil.getRecommendTypes();
  }
  @Override
  public final int getItemViewType(int position) {
    return recommendUtil.getRecommendItemType(position, 0);
  }

}
