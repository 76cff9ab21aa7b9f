/*
 * Lists flow products as rows with a radio button, amount, price and up to three lines of sales,
 * validity and detail text. The row whose product equals the stored selected product is checked.
 * setSelectedProduct only stores the product, so callers must refresh to show the change.
 * Discounted products get a badge icon on the sales line, chosen by salesSign. Row clicks go to a
 * SpecialProductClickListener built with this adapter, the product and its position.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class SpecialProductAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FlowProduct> products;
    FlowSelectListener listener;
    /**
     * Compared with equals against each row's product, so the check mark follows the product, not
     * its index.
     */
    FlowProduct selectedProduct;

    public SpecialProductAdapter(Context context) {
        mContext = context;
    }

    public void setProducts(List<FlowProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void setListener(FlowSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedProduct(FlowProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout attributes are not applied and
        // RecyclerView assigns default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lib_phone_charge_special_flow_item, null);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        final FlowProduct entity = products.get(position);
        // A null product is not bound and gets no click listener here.
        if (entity != null) {
            if (entity.equals(selectedProduct)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            // faceAmount is shown with an M suffix, so 500 gives "500M".
            holder.amountView.setText(entity.faceAmount + "M");

            // With a null price, the money text is cleared.
            if (entity.price != null) {
                holder.moneyView.setText("¥ " + entity.price);
            } else {
                holder.moneyView.setText("");
            }
            // An empty or null sales or validity text hides its line rather than showing it blank.
            if (!TextUtils.isEmpty(entity.salesDesc)) {
                holder.salesDescView.setText(entity.salesDesc);
                holder.salesDescView.setVisibility(View.VISIBLE);
            } else {
                holder.salesDescView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.validDate)) {
                holder.validDateView.setText(entity.validDate);
                holder.validDateView.setVisibility(View.VISIBLE);
            } else {
                holder.validDateView.setVisibility(View.GONE);
            }
            StringBuilder sb = new StringBuilder();
            // areaUsed 0 gives the nationwide label and 1 the in-province label. Other values add
            // no label.
            if (entity.areaUsed == 0) {
                sb.append("全国通用");
            } else if (entity.areaUsed == 1) {
                sb.append("省内适用");
            }

            // The effect date and available card are each added after a full-width comma, so area
            // 1 plus an effect date gives the in-province label, a comma, then the date.
            if (!TextUtils.isEmpty(entity.effectDate)) {
                sb.append("，").append(entity.effectDate);
            }
            if (!TextUtils.isEmpty(entity.availableCard)) {
                sb.append("，").append(entity.availableCard);
            }
            // The detail line is hidden only when no area label was added and both extra fields
            // are empty.
            if (!TextUtils.isEmpty(sb.toString())) {
                holder.detailView.setText(sb.toString());
                holder.detailView.setVisibility(View.VISIBLE);
            } else {
                holder.detailView.setVisibility(View.GONE);
            }

            // salesSign values 1 to 4 pick one of four specific badges. Any other value falls back
            // to the generic discount badge.
            if (entity.havDiscount){
                Drawable drawable;
                if(entity.salesSign ==1) {// 促
                    drawable = mContext.getResources().getDrawable(R.drawable.lib_phone_charge_cu_bj);
                } else if (entity.salesSign ==2) {// 减
                    drawable = mContext.getResources().getDrawable(R.drawable.lib_phone_charge_jian_bj);
                } else if (entity.salesSign ==3) {// 新
                    drawable = mContext.getResources().getDrawable(R.drawable.lib_phone_charge_new_bj);
                } else if (entity.salesSign ==4) {// 热
                    drawable = mContext.getResources().getDrawable(R.drawable.lib_phone_charge_re_bj);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.lib_phone_charge_youhui_bj);
                }
                // This call is required, or else no icon will appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.salesDescView.setCompoundDrawables(drawable, null, null, null);
                holder.salesDescView.setCompoundDrawablePadding(DPIUtil.dip2px(5));
                // The sales line is forced visible here, even when an empty salesDesc hid it
                // above, so the badge still shows.
                holder.salesDescView.setVisibility(View.VISIBLE);
            } else {
                // Clearing the icon and padding keeps a recycled row from showing a badge left by
                // an earlier product.
                holder.salesDescView.setCompoundDrawables(null, null, null, null);
                holder.salesDescView.setCompoundDrawablePadding(0);
            }
            // The listener is built with the product and position of this bind.
            holder.rootView.setOnClickListener(new SpecialProductClickListener(this, entity, position));
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout leftLayout;
        TextView amountView;
        TextView moneyView;
        RadioButton radioButton;
        LinearLayout centerLayout;
        TextView salesDescView;
        TextView validDateView;
        TextView detailView;
        public Holder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(com.weltetia.common.R.id.root_view);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.special_flow_item_left);
            amountView = (TextView) itemView.findViewById(R.id.special_flow_amount);
            moneyView = (TextView) itemView.findViewById(R.id.special_flow_money);
            radioButton = (RadioButton) itemView.findViewById(R.id.special_flow_item_right);
            centerLayout = (LinearLayout) itemView.findViewById(R.id.special_flow_item_center);
            salesDescView = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv1);
            validDateView = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv2);
            detailView = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv3);
        }
    }

}
