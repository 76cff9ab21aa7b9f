/*
 * Adapter for a horizontal row of second-level tabs, each drawn as a RoundRectTextView.
 * bindFloorEntity takes the checked index and color config from the floor. bindTabView paints the
 * checked row with the selected colors and the rest with the normal ones. A click on another tab
 * records it as checked and notifies the listener.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class BabelSecondFeedTabAdapter extends RecyclerView.Adapter<ProductTabViewHolder> {

  /**
   * The constructor copies items into this list, while setDatas swaps in the caller's list itself.
   */
  private List<ProductTabEntity> datas = new ArrayList<>();
  /**
   * -1 means no tab is checked, so every row gets the normal colors.
   */
  private int checkedPosition = -1;

  private int bgColor = Color.WHITE;
  private int selectedBgColor = 0xb2000000;
  private int textColor = Color.BLACK;
  private int selectedTextColor = Color.WHITE;

  private TabListeners.OnTabClickListener listener;

  @Override public void onBindViewHolder(ProductTabViewHolder holder, int position) {
    bindTabView(holder, position);
  }

  @Override public ProductTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createTabView(parent, viewType);
  }

  public BabelSecondFeedTabAdapter(Context context, List<ProductTabEntity> mDatas) {
    super();
    if(mDatas != null && !mDatas.isEmpty())
    {
      datas.addAll(mDatas);
    }
  }

  public void bindFloorEntity(FloorEntity floorEntity) {
    // The entity must be non-null; a missing tabConfig keeps the current colors.
    this.checkedPosition = floorEntity.p_checkedSecondTabPosition;
    applyTabConfig(floorEntity.tabConfig != null ? floorEntity.tabConfig.subTabCfg : null);
  }

  public void setDatas(List<ProductTabEntity> datas) {
    if(this.datas != datas){
      this.datas = datas;
    }
  }

  public List<ProductTabEntity> getDatas()
  {
    return datas;
  }

  public ProductTabViewHolder createTabView(ViewGroup parent, int viewType) {
    ProductTabViewHolder babelTabViewHolder =
        new ProductTabViewHolder(
            new RoundRectTextView(parent.getContext()));
    return babelTabViewHolder;
  }

  public void bindTabView(ProductTabViewHolder holder, final int position) {

    // Colors are set on both branches because recycled views keep the colors of the row they last
    // showed.
    if (position == checkedPosition) {
      holder.tabView.setTextColor(selectedTextColor);
      holder.tabView.setBackgroundColor(selectedBgColor);
    } else {
      holder.tabView.setTextColor(textColor);
      holder.tabView.setBackgroundColor(bgColor);
    }
    // An empty name clears the recycled view's previous text.
    if (!TextUtils.isEmpty(datas.get(position).getName())) {
      holder.tabView.setText(datas.get(position).getName());
    } else {
      holder.tabView.setText("");
    }

    holder.tabView.setOnClickListener(new TabClickListener(position));
  }

  @Override public int getItemCount() {
    return datas.size();
  }

  public class TabClickListener implements View.OnClickListener {

    int position;

    public TabClickListener(int position) {
      this.position = position;
    }

    @Override public void onClick(View v) {

      // A click on the already checked tab does nothing; only the field changes here, so
      // highlighting follows when rows are next bound.
      if (checkedPosition != position) {
        checkedPosition = position;
        if (listener != null) {
          listener.onTabClick(datas.get(position), position);
        }
      }
    }
  }

  public void setListener(@Nullable TabListeners.OnTabClickListener listener) {
    this.listener = listener;
  }

  private void applyTabConfig(TabConfigEntity appearance){
    if(appearance != null){
      // With a config, the unselected background becomes fully transparent, and each other color
      // passes its current value to parseColor as the fallback.
      bgColor = 0x00000000;
      selectedBgColor = BabelColorUtils.parseColor(appearance.clickedBgColor, selectedBgColor);
      textColor = BabelColorUtils.parseColor(appearance.unSelectColor, textColor);
      selectedTextColor = BabelColorUtils.parseColor(appearance.color, selectedTextColor);
    }
  }
}
