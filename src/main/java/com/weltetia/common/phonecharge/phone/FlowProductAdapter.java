package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.FlowProducts;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;
import java.util.List;

public final class FlowProductAdapter extends BaseAdapter
{
  private Context mContext;
  private List<FlowProducts> mList;
  private OnProductSelectListener listener;
  public int selectedPosition;

  public FlowProductAdapter(Context paramContext, List<FlowProducts> paramList, OnProductSelectListener paramOnProductSelectListener, int paramInt)
  {
    this.mContext = paramContext;
    // the list may also be replaced later through setList
    this.mList = paramList;
    this.listener = paramOnProductSelectListener;
    this.selectedPosition = paramInt;
  }

  @Override
  public final int getCount()
  {
    return this.mList == null ? 0 : this.mList.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.mList == null ? null : this.mList.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder2 localViewHolder2;
    if (paramView == null)
    {
      paramView = View.inflate(this.mContext, R.layout.lib_flow_charge_product_item, null);
      localViewHolder2 = new ViewHolder2();
      localViewHolder2.priceText = (TextView)paramView.findViewById(R.id.flow_value);
      localViewHolder2.discountBadge = (TextView)paramView.findViewById(R.id.hui_bj);
      localViewHolder2.discountMessage = (TextView)paramView.findViewById(R.id.hui_message);
      localViewHolder2.tipText = (TextView)paramView.findViewById(R.id.flow_charge_tip);
      paramView.setTag(localViewHolder2);
    }
    else
    {
      localViewHolder2 = (ViewHolder2)paramView.getTag();
    }
    FlowProducts localFlowProducts = this.mList.get(paramInt);
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    localViewHolder2.priceText.setText("¥" + localDecimalFormat.format(Double.parseDouble(localFlowProducts.price)));
    localViewHolder2.priceText.setVisibility(View.VISIBLE);
    if (localFlowProducts.havDiscount)
    {
      localViewHolder2.discountBadge.setVisibility(View.VISIBLE);
      if (localFlowProducts.salesSign == 1)
        localViewHolder2.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_cu_bj);
      else if (localFlowProducts.salesSign == 2)
        localViewHolder2.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_jian_bj);
      else if (localFlowProducts.salesSign == 3)
        localViewHolder2.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_new_bj);
      else if (localFlowProducts.salesSign == 4)
        localViewHolder2.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_re_bj);
      else
        localViewHolder2.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_youhui_bj);
      localViewHolder2.discountMessage.setVisibility(View.VISIBLE);
      localViewHolder2.discountMessage.setText(localFlowProducts.salesDesc);
    }
    else
    {
      localViewHolder2.discountBadge.setVisibility(View.GONE);
      localViewHolder2.discountMessage.setVisibility(View.GONE);
    }
    StringBuilder localStringBuilder = new StringBuilder();
    if (localFlowProducts.faceAmount >= 0)
    {
      if (localFlowProducts.areaUsed == 0)
        localStringBuilder.append("全国通用");
      else if (localFlowProducts.areaUsed == 1)
        localStringBuilder.append("省内适用");
      localStringBuilder.append("，").append(localFlowProducts.effectDate).append("，").append(localFlowProducts.validDate).append("，").append(localFlowProducts.availableCard);
    }
    else
    {
      localStringBuilder.append(localFlowProducts.validDate).append("，");
      if (localFlowProducts.areaUsed == 0)
        localStringBuilder.append("全国通用");
      else if (localFlowProducts.areaUsed == 1)
        localStringBuilder.append("省内适用");
      localStringBuilder.append("，").append(localFlowProducts.effectDate).append("，").append(localFlowProducts.availableCard);
    }
    localViewHolder2.tipText.setText(localStringBuilder.toString());
    localViewHolder2.priceText.setOnClickListener(new ProductClickListener(this, localFlowProducts, paramInt));
    // -1 means nothing selected yet: the first item becomes the default selection
    if (this.selectedPosition == -1)
    {
      if (paramInt == 0)
      {
        reportProductSelected(localFlowProducts);
        localViewHolder2.priceText.setSelected(true);
        this.listener.onItemClick(paramInt);
      }
      else
      {
        localViewHolder2.priceText.setSelected(false);
      }
    }
    else if (paramInt == this.selectedPosition)
    {
      localViewHolder2.priceText.setSelected(true);
      this.listener.onItemClick(paramInt);
    }
    else
    {
      localViewHolder2.priceText.setSelected(false);
    }
    paramView.setOnClickListener(new ForwardClickListener(this, localViewHolder2.priceText));
    return paramView;
  }

  public final void setList(List<FlowProducts> paramList)
  {
    this.mList = paramList;
  }

  final void reportProductSelected(FlowProducts paramFlowProducts)
  {
    String str1 = "";
    if (paramFlowProducts.areaUsed == 0)
      str1 = "全国";
    else if (paramFlowProducts.areaUsed == 1)
      str1 = "省内";
    String str2;
    if (paramFlowProducts.havDiscount)
      str2 = str1 + "_1";
    else
      str2 = str1 + "_0";
    if (paramFlowProducts.salesSign < 0)
      str2 = str2 + "_0";
    else
      str2 = str2 + "_" + paramFlowProducts.salesSign;
    JDMtaUtils.onClickWithPageId(this.mContext, "ChargeHomeMain_DataSelect", getClass().getName(), str2, "Charge_HomeMain");
  }

  private static final class ViewHolder2
  {
    TextView priceText;
    TextView discountBadge;
    TextView discountMessage;
    TextView tipText;
  }
}
