/*
 * Adapts a list of UserPlusProduct into horizontal item views inside a
 * HeaderFooterRecyclerAdapter, which calls createItemViewHolder, bindItemView and getDataItemCount
 * for the data rows. Each bind inflates nothing new: it adjusts the row margins, fills the holder
 * and attaches a WaresClickListener that gets the adapter, the product and its position. The list
 * can be swapped with setList, and a string set through setPlusWareABtest is kept for use by other
 * code.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.viewholder.HomeHuiYuanPlusWaresItemViewHolder;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.UserPlusProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalHuiYuanPlusAdapter extends HeaderFooterRecyclerAdapter {

    BaseActivity activity;

    public List<UserPlusProduct> productList;

    private LayoutInflater mLayoutInflater;

    String plusWareABtest = "";

    public HorizontalHuiYuanPlusAdapter(BaseActivity activity) {
        this(activity, null);
    }

    /**
     * A null list becomes a new empty list; any other list is kept as the same object, so changes
     * the caller makes to it show up in the adapter.
     */
    public HorizontalHuiYuanPlusAdapter(BaseActivity activity, List<UserPlusProduct> products) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(this.activity);
        if (null == products) {
            productList = new ArrayList<>();
        } else {
            productList = products;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.personal_home_huiyuanplus_wares_item, parent, false);
        return new HomeHuiYuanPlusWaresItemViewHolder(view);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // setList can store null, so binding does nothing in that case.
        if (productList != null) {

            UserPlusProduct product = productList.get(position);
            HomeHuiYuanPlusWaresItemViewHolder waresViewHolder = (HomeHuiYuanPlusWaresItemViewHolder) holder;
            // The first item gets 6 dp on both sides and every other item only on the right,
            // giving even 6 dp gaps between items and at both ends of the row.
            if (position == 0) {
                ((RecyclerView.LayoutParams) waresViewHolder.itemView.getLayoutParams()).setMargins(DPIUtil.dip2px(6), 0, DPIUtil.dip2px(6), 0);
            } else {
                ((RecyclerView.LayoutParams) waresViewHolder.itemView.getLayoutParams()).setMargins(0, 0, DPIUtil.dip2px(6), 0);
            }
            waresViewHolder.bind(product);
            // A new listener is made on each bind, carrying the position the item had at bind
            // time.
            waresViewHolder.setItemClickListener(new WaresClickListener(this, product, position));
        }
    }

    @Override
    public int getDataItemCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data row uses the same view type.
        return 1;
    }

    public void setList(List<UserPlusProduct> list) {
        // Replaces the list without notifying the adapter, so the caller has to ask for a refresh;
        // null is accepted and is treated as empty.
        productList = list;
    }

    public void setPlusWareABtest(String PlusWareABtest) {
        this.plusWareABtest = PlusWareABtest;
    }
}
