/*
 * Holds the order section's views: a header, top and bottom dividers, and four OrderItem views.
 * ButterKnife fills all of them from the item view in the constructor, and the holder keeps no
 * other state or data.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.HomeNext;
import com.weltetia.app.mall.personel.home.view.OrderItem;

import java.util.List;

/**
 * 我的订单
 */
public class HomeOrderViewHolder extends RecyclerView.ViewHolder {
    //head
    @Bind(R.id.personal_home_order_next)
    public HomeNext homeNext;
    @Bind(R.id.personal_home_order_divider_top)
    public View dividerTop;
    @Bind(R.id.personal_home_order_divider_bottom)
    public View dividerBottom;

    //four item
    @Bind({R.id.personal_home_order_1, R.id.personal_home_order_2, R.id.personal_home_order_3,
            R.id.personal_home_order_4})
    public List<OrderItem> orderItems;

    /**
     * The view must contain every bound id, because the binder requires each one.
     */
    public HomeOrderViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }
}
