/*
 * Binds AppEntry items to app center grid cells, each showing a screen-sized logo, a name, a
 * slogan, an optional corner badge and a red dot. Cells are inflated once and reused through a
 * view holder kept as the view tag. Every bind sets each child's visibility again, so a recycled
 * cell never keeps the previous entry's badge, dot or hidden state.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * <AppGridAdapter> 应用中心宫格adapter
 *
 *
 */
public final class AppGridAdapter extends BaseAdapter {

    /**
     * Caches a cell's child views so a reused cell skips the findViewById lookups; position holds
     * the last bound index and stays -1 until the first bind.
     */
    static final class ViewHolder2 {
        TextView nameText;
        TextView sloganText;
        // 角标图
        ImageView cornerImage;
        // 应用logo
        ImageView logoImage;
        int position = -1;
        TextView redDotView;
    }

    /** 展示条目列表 */
    private List<AppEntry> entries;
    /** 单个应用icon的动态宽度 */
    private static float iconSize;
    /** 单个展示条目宽度 */
    private static float itemWidth;
    /** 条目之间的间距 */
    private static float itemSpacing;
    private static float titleTopMargin;

    public AppGridAdapter(List<AppEntry> entries) {
        super();
        // The list is held, not copied, so getCount and getView follow later changes made to it.
        this.entries = entries;
        // The sizes are static, so constructing any adapter overwrites the values every instance
        // uses; with a screen width of 720, itemWidth is 225 and itemSpacing about 47.
        iconSize = DPIUtil.getWidthByDesignValue720(64);
        itemWidth = DPIUtil.getWidth() * 0.3125f;
        titleTopMargin = DPIUtil.getWidthByDesignValue720(6);
        itemSpacing = DPIUtil.getWidth() * 0.0653f;
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the entry; the click listeners read the AppEntry
        // from their own list.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // A fresh cell gets its holder and fixed logo size and name margin here; a reused cell
        // already carries both from its first inflation.
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.app_center_grid_item, null);

            holder = new ViewHolder2();
            holder.cornerImage = (ImageView) convertView.findViewById(R.id.cornerPic);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.appLogo);
            holder.nameText = (TextView) convertView.findViewById(R.id.appName);
            holder.sloganText = (TextView) convertView.findViewById(R.id.promoteMsg);
            holder.redDotView = (TextView) convertView.findViewById(R.id.appcenter_reddot);

            // The cast requires the logo and name to sit in a RelativeLayout in the item layout,
            // otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.logoImage.getLayoutParams();
            params.width = (int) iconSize;
            params.height = (int) iconSize;
            holder.logoImage.setLayoutParams(params);

            RelativeLayout.LayoutParams params_name = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
            params_name.topMargin = (int) titleTopMargin;
            holder.nameText.setLayoutParams(params_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        if (position < entries.size()) {
            int cornerPicFlag = entries.get(position).getCornerIcon();
            // Corner flag 2 shows the new badge and 1 the recommend badge; any other value makes
            // the corner image INVISIBLE, so it still keeps its space.
            if (cornerPicFlag == 2) {
                holder.cornerImage.setImageResource(R.drawable.app_center_corner_new);
                holder.cornerImage.setVisibility(View.VISIBLE);
                holder.logoImage.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.sloganText.setVisibility(View.VISIBLE);
            } else if (cornerPicFlag == 1) {
                holder.cornerImage.setImageResource(R.drawable.app_center_corner_recommend);
                holder.cornerImage.setVisibility(View.VISIBLE);
                holder.logoImage.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.sloganText.setVisibility(View.VISIBLE);
            } else {
                holder.cornerImage.setVisibility(View.INVISIBLE);
                holder.logoImage.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.sloganText.setVisibility(View.VISIBLE);
            }

            // Only a red-dot value of exactly 1 shows the dot; any other value removes it with
            // GONE.
            if (entries.get(position).getRedDot() == 1) {
                holder.redDotView.setVisibility(View.VISIBLE);
            } else {
                holder.redDotView.setVisibility(View.GONE);
            }

            JDImageUtils.displayImage(entries.get(position).icon, holder.logoImage);
            holder.nameText.setText(entries.get(position).name);
            holder.sloganText.setText(entries.get(position).getSlogan());
            holder.position = position;
        } else {
            // A position at or past the list size becomes a blank cell that still takes its grid
            // slot, with its red dot removed.
            holder.cornerImage.setVisibility(View.INVISIBLE);
            holder.logoImage.setVisibility(View.INVISIBLE);
            holder.nameText.setVisibility(View.INVISIBLE);
            holder.sloganText.setVisibility(View.INVISIBLE);
            holder.redDotView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
