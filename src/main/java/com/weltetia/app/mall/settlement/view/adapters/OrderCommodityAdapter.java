/*
 * Binds the product rows of an order to image, stock and remote-fee views, reusing a ViewHolder
 * kept in each row's tag. Each bind first resets the views, then gives the item's mark priority
 * over any stock display. Without a mark, the stock status picks one of these: a greyed no-stock
 * icon, plain text, or, for in-stock items, a remote-fee label. The label appears when the item's
 * numeric id matches a remote SKU in the order's freight details.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCommodityAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private ArrayList<OrderCommodity> commodities;
    private Context context;

    /**
     * Supplies the freight details and the remote-fee text used for in-stock items. When it is
     * null, the remote-fee check is skipped.
     */
    private NewCurrentOrder currentOrder;

    public OrderCommodityAdapter(ArrayList<OrderCommodity> commodities, NewCurrentOrder currentOrder, Context context) {
        this.commodities = commodities;
        this.currentOrder = currentOrder;
        this.context = context;
    }

    /**
     * Only swaps the list reference; the list view redraws only after notifyDataSetChanged is
     * called.
     */
    public void setCommodities(ArrayList<OrderCommodity> commodities) {
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        return commodities != null ? commodities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Created once per inflated row and stored with setTag, so later binds skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        SimpleDraweeView imageView;
        TextView bigText;
        /** 无货图标 */
        ImageView noStockIcon;
        /** 显示库存状态 */
        TextView otherStockText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.fill_order_product_container, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView
                    .findViewById(R.id.product_list_item_left_image);
            holder.noStockIcon = (ImageView) convertView.findViewById(R.id.product_list_item_left_no_stock);
            holder.otherStockText = (TextView) convertView.findViewById(R.id.product_list_item_left_other_stock);
            holder.bigText = (TextView) convertView.findViewById(R.id.product_list_item_big_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderCommodity commodity = commodities.get(position);

        // The stock views, the remote-fee label and the image alpha are reset first because
        // holders are reused across positions.
        holder.noStockIcon.setVisibility(View.GONE);
        holder.otherStockText.setVisibility(View.GONE);
        holder.bigText.setVisibility(View.GONE);
        holder.imageView.setAlpha(1.0f);
        // The image is loaded before any status branch, so every path, including the mark path,
        // shows it.
        JDImageUtils.displayImage(commodity.getImageUrl(), holder.imageView);

        // 角标优先显示，角标显示之后，无货状态都不用显示
        if (commodity.mark != null) {
            // MarkViewHelper receives the stock views and the image, and none of the stock-status
            // logic below runs for marked items.
            MarkViewHelper.getInstance().applyMarkDefault(commodity.mark, holder.otherStockText, holder.noStockIcon, holder.imageView);
        } else {
            // A stock status of exactly "-" skips all stock display.
            if (!TextUtils.equals(commodity.getStockStatus(), "-")) {
                // Out-of-stock items show only the no-stock icon and dim the image to half
                // opacity.
                if (commodity.isNoStock()) {
                    holder.noStockIcon.setVisibility(View.VISIBLE);
                    holder.otherStockText.setVisibility(View.GONE);
                    holder.bigText.setVisibility(View.GONE);
                    holder.imageView.setAlpha(0.5f);
                } else if (TextUtils.equals(commodity.getStockStatus(), "现货")) {
                    holder.imageView.setAlpha(1.0f);
                    // 现货状态不显示
                    holder.otherStockText.setVisibility(View.GONE);
                    holder.noStockIcon.setVisibility(View.GONE);

                    if (null != currentOrder) {
                        ArrayList<YunFeiDetail> yunFeiDetail = currentOrder.getYunFeiDetails();
                        // getId must hold a decimal long value; any other text makes parseLong
                        // throw NumberFormatException during binding.
                        long skuId = Long.parseLong(commodity.getId());
                        holder.bigText.setVisibility(View.GONE);
                        if (null != yunFeiDetail) {
                            final int len = yunFeiDetail.size();
                            // Scans every freight detail and its SKUs in order, and the first
                            // remote SKU whose id matches ends the search.
                            for (int j = 0; j < len; j++) {
                                List<YunFeiShowSku> yunFeiShowSku = yunFeiDetail.get(j).getShowSku();
                                if (null != yunFeiShowSku) {
                                    for (YunFeiShowSku sku : yunFeiShowSku) {
                                        if (sku.isRemoteSku) {
                                            if (skuId == sku.skuId) {
                                                holder.bigText.setVisibility(View.VISIBLE);
                                                String remoteFeeChar = currentOrder.getRemoteFeeChar();
                                                if (!TextUtils.isEmpty(remoteFeeChar)) {
                                                    holder.bigText.setText(remoteFeeChar);
                                                } else {
                                                    // An empty remoteFeeChar falls back to the
                                                    // fill_order_super_big_msg string resource.
                                                    holder.bigText.setText(context.getResources().getString(R.string.fill_order_super_big_msg));
                                                }
                                                // Returning early is equivalent to the final return,
                                                // since nothing else is bound after the label.
                                                return convertView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any other non-"-" status, besides no stock and "现货", is shown as centered
                    // text over the image.
                    holder.noStockIcon.setVisibility(View.GONE);
                    holder.bigText.setVisibility(View.GONE);
                    holder.otherStockText.setVisibility(View.VISIBLE);
                    holder.otherStockText.setText(commodity.getStockStatus());
                    holder.otherStockText.setGravity(Gravity.CENTER_HORIZONTAL);//文本居中对齐
                    holder.imageView.setAlpha(1.0f);
                }
            }
        }
        return convertView;
    }
}
