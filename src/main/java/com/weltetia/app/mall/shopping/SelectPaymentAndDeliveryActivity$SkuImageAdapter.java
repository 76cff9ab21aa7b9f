/*
 * Feeds a list or grid with one image cell per settlement SKU, and uses the owning activity both
 * to inflate cells and for its shared image display options. getView reuses the recycled cell when
 * one is passed and inflates a new one otherwise, then loads the SKU's image URL into the cell's
 * image view.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltetia.common.entity.SettlementSku;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public class SelectPaymentAndDeliveryActivity$SkuImageAdapter extends BaseAdapter
{
  final SelectPaymentAndDeliveryActivity activity;
  private ArrayList skuList;

  public SelectPaymentAndDeliveryActivity$SkuImageAdapter(SelectPaymentAndDeliveryActivity paramActivity, ArrayList paramArrayList)
  {
    this.activity = paramActivity;
    this.skuList = paramArrayList;
  }

  public int getCount()
  {
    // A null list counts as empty, so no cells are shown.
    if (this.skuList != null)
      return this.skuList.size();
    return 0;
  }

  public Object getItem(int paramInt)
  {
    if ((this.skuList != null) && (this.skuList.size() > 0))
      return this.skuList.get(paramInt);
    return null;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SettlementSku localSettlementSku = (SettlementSku)getItem(paramInt);
    View localView;
    // A recycled cell is reused as it is, and its image is reloaded below either way.
    if (paramView == null)
      localView = View.inflate(this.activity, 2130903714, null);
    else
      localView = paramView;
    ImageView localImageView = (ImageView)localView.findViewById(2131428256);
    String str = localSettlementSku.getSkuImgUrl();
    ImageUtil.displayImage(str, localImageView, this.activity.mDisplayImageOptions, false);
    return localView;
  }
}
