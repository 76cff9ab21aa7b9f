/*
 * Shows order commodities as image tiles with a stock marker. getView keeps a ViewHolder in each
 * row's tag to avoid repeated lookups. On each bind it resets the markers and opacity, then
 * applies the commodity's stock status. getCount treats a null list as empty, but getItem and
 * getView read the list directly.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import android.view.Gravity;

public final class ProductListAdapter extends BaseAdapter
{
    private ArrayList<OrderCommodity> commodities;

    public ProductListAdapter(ArrayList<OrderCommodity> commodities)
    {
        this.commodities = commodities;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged must follow for the list to redraw.
     */
    public final void setCommodities(ArrayList<OrderCommodity> commodities)
    {
        this.commodities = commodities;
    }

    @Override
    public final int getCount()
    {
        int count;
        if (this.commodities != null)
            count = this.commodities.size();
        else
            count = 0;
        return count;
    }

    @Override
    public final Object getItem(int position)
    {
        // No range check is made: a position outside the list makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return this.commodities.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // The holder is created once per inflated row and stored as its tag, so a reused row must
        // carry that tag.
        if (convertView == null)
        {
            convertView = ImageUtil.inflate(R.layout.fill_order_product_container, null);
            holder = new ViewHolder();
            holder.image = ((SimpleDraweeView)convertView.findViewById(R.id.product_list_item_left_image));
            holder.noStockIcon = ((ImageView)convertView.findViewById(R.id.product_list_item_left_no_stock));
            holder.otherStockText = ((TextView)convertView.findViewById(R.id.product_list_item_left_other_stock));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        OrderCommodity commodity = this.commodities.get(position);
        // Rows are reused, so the markers and opacity are reset first; otherwise a tile could keep
        // the previous item's icon, text or dimming.
        holder.noStockIcon.setVisibility(View.GONE);
        holder.otherStockText.setVisibility(View.GONE);
        holder.image.setAlpha(1.0F);
        JDImageUtils.displayImage(commodity.getImageUrl(), holder.image);
        // A stock status of "-" shows no marker and keeps the image at full opacity.
        if (!TextUtils.equals(commodity.getStockStatus(), "-"))
        {
            // Out-of-stock items show the no-stock icon and are drawn at half opacity.
            if (commodity.isNoStock())
            {
                holder.noStockIcon.setVisibility(View.VISIBLE);
                holder.image.setAlpha(0.5F);
            }
            else
            {
                // "现货" shows no text; any other status that is not "-" is written into
                // otherStockText, centred horizontally.
                if (!TextUtils.equals(commodity.getStockStatus(), "现货"))
                {
                    holder.otherStockText.setVisibility(View.VISIBLE);
                    holder.otherStockText.setText(commodity.getStockStatus());
                    holder.otherStockText.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                holder.image.setAlpha(1.0F);
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of the three child views, stored as the row's tag.
     */
    static final class ViewHolder
    {
        SimpleDraweeView image;
        ImageView noStockIcon;
        TextView otherStockText;
    }
}
