/*
 * Shows shop categories as rows in a popup list, drawing the row at selectedIndex with a selected
 * background, text colour and check icon. A tap on a row goes through ShopPopupClickListener to
 * the ItemClickCallback with the row position. The adapter does not change the selection itself;
 * callers call setSelectedIndex, which redraws the list.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.ItemClickCallback;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ShopPopupAdapter extends BaseAdapter {

    private Context mContext;
    ItemClickCallback listener;
    /**
     * Any value that matches no position, such as -1, leaves every row unselected.
     */
    private int selectedIndex;
    private ArrayList<JShopNewShopBean.ShopCategory> mList;

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    public ShopPopupAdapter(Context mContext, ArrayList<JShopNewShopBean.ShopCategory> mList, int index, ItemClickCallback listener) {
        this.mContext = mContext;
        this.mList = mList;
        this.selectedIndex = index;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged makes the list rebuild its rows, so the highlight moves at once.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public JShopNewShopBean.ShopCategory getOption(int position) {
        // Returns null for a null or empty list, but for a non-empty list a position outside its
        // range still throws.
        return mList != null && mList.size() > 0 ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row's styling is
        // set from scratch.
        View view = ImageUtil.inflate(this.mContext, R.layout.jshop_good_shop_pop_view_item, null);
        // Every row gets a fixed height of 28 dp at full width.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(28)));
        LinearLayout container = (LinearLayout) view.findViewById(R.id.item_container);
        TextView nameView = (TextView) view.findViewById(R.id.item_name);
        if (position == selectedIndex) {
            container.setBackgroundResource(R.drawable.jshop_good_shop_pop_view_item_selected);
            nameView.setTextColor(0xfff23030);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.jshop_selected_icon);
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set first:
            // a 12 dp square here.
            drawable.setBounds(0,0,DPIUtil.dip2px(12),DPIUtil.dip2px(12));
            nameView.setCompoundDrawables(drawable,null,null,null);
            nameView.setCompoundDrawablePadding(DPIUtil.dip2px(5));
        } else {
            container.setBackgroundResource(R.drawable.jshop_good_shop_pop_view_item_selector);
            nameView.setTextColor(0xff232326);
            // Clearing the icon removes the check mark from unselected rows.
            nameView.setCompoundDrawables(null,null,null,null);
        }
        JShopNewShopBean.ShopCategory entity = getOption(position);
        if (entity != null) {
            nameView.setText(entity.name);
        }
        // The listener is attached to the inner container, so taps are handled only within it.
        container.setOnClickListener(new ShopPopupClickListener(this, position));
        return view;
    }
}
