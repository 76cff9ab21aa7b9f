/*
 * Binds a list of flow products to list rows and tracks a single selected row. Each row shows a
 * formatted price, an optional promotion badge and message, and a tip line. A click on a row is
 * forwarded to its price view, whose ProductClickListener stores the new selectedPosition and
 * calls notifyDataSetChanged. The next binding then marks that row selected and reports it to the
 * OnProductSelectListener. A selectedPosition of -1 makes row 0 the default selection.
 */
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
  /**
   * Row to show as selected. It is -1 until a choice exists, and ProductClickListener writes it
   * directly.
   */
  public int selectedPosition;

  public FlowProductAdapter(Context context, List<FlowProducts> list, OnProductSelectListener onProductSelectListener, int paramInt)
  {
    this.mContext = context;
    // the list may also be replaced later through setList
    this.mList = list;
    this.listener = onProductSelectListener;
    this.selectedPosition = paramInt;
  }

  @Override
  public final int getCount()
  {
    return this.mList == null ? 0 : this.mList.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.mList == null ? null : this.mList.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows are recycled: a fresh view is inflated, and its four text views are cached in a
    // ViewHolder2 tag, only when convertView is null.
    ViewHolder2 holder;
    if (convertView == null)
    {
      convertView = View.inflate(this.mContext, R.layout.lib_flow_charge_product_item, null);
      holder = new ViewHolder2();
      holder.priceText = (TextView)convertView.findViewById(R.id.flow_value);
      holder.discountBadge = (TextView)convertView.findViewById(R.id.hui_bj);
      holder.discountMessage = (TextView)convertView.findViewById(R.id.hui_message);
      holder.tipText = (TextView)convertView.findViewById(R.id.flow_charge_tip);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder2)convertView.getTag();
    }
    FlowProducts flowProducts = this.mList.get(position);
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    // price is a numeric string formatted to two decimals, so "12.5" becomes "¥12.50". A value
    // that does not parse throws NumberFormatException.
    holder.priceText.setText("¥" + decimalFormat.format(Double.parseDouble(flowProducts.price)));
    holder.priceText.setVisibility(View.VISIBLE);
    if (flowProducts.havDiscount)
    {
      holder.discountBadge.setVisibility(View.VISIBLE);
      // salesSign values 1 to 4 pick specific badge backgrounds. Any other value, including
      // negatives, falls back to the generic discount background.
      if (flowProducts.salesSign == 1)
        holder.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_cu_bj);
      else if (flowProducts.salesSign == 2)
        holder.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_jian_bj);
      else if (flowProducts.salesSign == 3)
        holder.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_new_bj);
      else if (flowProducts.salesSign == 4)
        holder.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_re_bj);
      else
        holder.discountBadge.setBackgroundResource(R.drawable.lib_phone_charge_youhui_bj);
      holder.discountMessage.setVisibility(View.VISIBLE);
      holder.discountMessage.setText(flowProducts.salesDesc);
    }
    else
    {
      holder.discountBadge.setVisibility(View.GONE);
      holder.discountMessage.setVisibility(View.GONE);
    }
    StringBuilder builder = new StringBuilder();
    // The tip order depends on faceAmount: a non-negative value puts the area label first, and a
    // negative one puts validDate first. An areaUsed outside 0 and 1 leaves out the area label but
    // keeps its separator.
    if (flowProducts.faceAmount >= 0)
    {
      if (flowProducts.areaUsed == 0)
        builder.append("全国通用");
      else if (flowProducts.areaUsed == 1)
        builder.append("省内适用");
      builder.append("，").append(flowProducts.effectDate).append("，").append(flowProducts.validDate).append("，").append(flowProducts.availableCard);
    }
    else
    {
      builder.append(flowProducts.validDate).append("，");
      if (flowProducts.areaUsed == 0)
        builder.append("全国通用");
      else if (flowProducts.areaUsed == 1)
        builder.append("省内适用");
      builder.append("，").append(flowProducts.effectDate).append("，").append(flowProducts.availableCard);
    }
    holder.tipText.setText(builder.toString());
    // A new click listener is bound on every call because a recycled view still carries the
    // previous row's product and position.
    holder.priceText.setOnClickListener(new ProductClickListener(this, flowProducts, position));
    // -1 means nothing selected yet: the first item becomes the default selection
    if (this.selectedPosition == -1)
    {
      // selectedPosition stays -1 here, so each rebinding of row 0 repeats the report and the
      // callback until a click sets a position.
      if (position == 0)
      {
        reportProductSelected(flowProducts);
        holder.priceText.setSelected(true);
        this.listener.onItemClick(position);
      }
      else
      {
        holder.priceText.setSelected(false);
      }
    }
    else if (position == this.selectedPosition)
    {
      holder.priceText.setSelected(true);
      // The callback runs whenever the selected row is bound, not only when the selection changes.
      this.listener.onItemClick(position);
    }
    else
    {
      holder.priceText.setSelected(false);
    }
    convertView.setOnClickListener(new ForwardClickListener(this, holder.priceText));
    return convertView;
  }

  /**
   * Does not call notifyDataSetChanged, so the caller must, or the visible rows keep showing the
   * old list.
   */
  public final void setList(List<FlowProducts> list)
  {
    this.mList = list;
  }

  /**
   * Sends a click event whose label joins area, discount flag and sales sign with underscores. For
   * example, areaUsed 0, havDiscount true and salesSign 2 give "全国_1_2". An unknown area gives an
   * empty prefix, and a negative sign becomes 0.
   */
  final void reportProductSelected(FlowProducts flowProducts)
  {
    String str1 = "";
    if (flowProducts.areaUsed == 0)
      str1 = "全国";
    else if (flowProducts.areaUsed == 1)
      str1 = "省内";
    String str2;
    if (flowProducts.havDiscount)
      str2 = str1 + "_1";
    else
      str2 = str1 + "_0";
    if (flowProducts.salesSign < 0)
      str2 = str2 + "_0";
    else
      str2 = str2 + "_" + flowProducts.salesSign;
    JDMtaUtils.onClickWithPageId(this.mContext, "ChargeHomeMain_DataSelect", getClass().getName(), str2, "Charge_HomeMain");
  }

  /**
   * Caches the row's text views in the row's tag, so findViewById runs only when a row is
   * inflated.
   */
  private static final class ViewHolder2
  {
    TextView priceText;
    TextView discountBadge;
    TextView discountMessage;
    TextView tipText;
  }
}
