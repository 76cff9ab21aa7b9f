/*
 * Fills a grid of product cells for either phone top-up prices or data-flow packages, depending on
 * which setter was called last. setPriceList sets mode 0 and setFlowProduct sets mode 1. That mode
 * is both the view type and the key for getItemCount, so every cell in one pass uses the same
 * layout. Binding looks up each cell's entry by position and blanks and disables cells past the
 * end of the data. Each cell's click handler is built from this adapter, the entry (possibly null)
 * and the position. The selection setters only store an index, so callers must refresh to show a
 * change.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.common.util.ChargeConfig;
import com.weltetia.common.phonecharge.charge.engin.entity.PczPriceList;
import com.weltetia.common.phonecharge.charge.engin.entity.RscFlowProduct;

import java.util.List;

public class NineGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Display mode: 0 for phone prices, 1 for flow products. It is returned as the view type for
     * every position.
     */
    private int type = 0;
    ProductSelectListener listener;
    PczPriceList priceList;
    private RscFlowProduct flowProduct;
    /**
     * Index of the highlighted phone cell. -1 matches no position, so nothing is selected.
     */
    int selectedPhonePosition = -1;
    int selectedFlowPosition = -1;
    /**
     * Fallback face-price labels from resources, indexed by grid position, used when an entry has
     * no face price of its own.
     */
    String[] phonePrices;
    String[] flowPrices;
    /**
     * Set from the price list's provider in setPriceList. It keeps its previous value when a null
     * list is passed.
     */
    boolean customProvider;
    public NineGridAdapter(Context context) {
        mContext = context;
        phonePrices = mContext.getResources().getStringArray(R.array.phone_price_list);
        flowPrices = mContext.getResources().getStringArray(R.array.flow_list);
    }

    public void setListener(ProductSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = null;
        View itemView = null;
        // viewType is the current mode from getItemViewType, so 0 picks the phone layout and 1 the
        // flow layout.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.charge_phone_price_item, parent, false);
                itemHolder = new PhoneItemHolder(itemView);
                break;
            case 1:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.charge_flow_price_item, parent, false);
                itemHolder = new FlowItemHolder(itemView);
                break;
            case 2:
                break;
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any holder that is not a phone holder is cast to the flow holder.
        if (viewHolder instanceof PhoneItemHolder) {
            bindPhoneItem((PhoneItemHolder)viewHolder, position);
        } else {
            bindFlowItem((FlowItemHolder)viewHolder, position);
        }
    }

    /**
     * Returns null when no price list is set, its SKU list is null, or the position is past its
     * end. The phone grid always has nine cells, so with four SKUs, positions 4 to 8 get null.
     */
    private PczPriceList.SkuListEntity getSkuEntity(int position) {
        PczPriceList.SkuListEntity entity = null;
        if (priceList != null) {
            List<PczPriceList.SkuListEntity> list = priceList.getSkuList();
            if (list != null && list.size() > position) {
                entity = list.get(position);
            }
        }
        return entity;
    }

    private void bindPhoneItem(PhoneItemHolder holder, int position) {
        PczPriceList.SkuListEntity entity = getSkuEntity(position);
        // Cells without an entry are blanked and disabled, but they still get a click listener
        // carrying a null entry.
        if (entity == null) {
            holder.priceView.setText("");
            holder.salePriceView.setText("");
            holder.rootView.setEnabled(false);
        } else {
            String facePrice = entity.facePrice;
            // Face price text: an empty value falls back to this position's resource label plus
            // the yuan suffix, an all-digit value like "50" becomes "50元", and anything else is
            // shown unchanged.
            if (TextUtils.isEmpty(facePrice)) {
                holder.priceView.setText(phonePrices[position] + "元");
            } else if (TextUtils.isDigitsOnly(facePrice)) {
                holder.priceView.setText(facePrice + "元");
            } else {
                holder.priceView.setText(facePrice);
            }
            // jdPrice is divided by 100.0 before formatting, so 4980 gives "49.8". An empty
            // formatted result hides the sale price line.
            String jdPrice = String.valueOf(entity.jdPrice / 100.0);
            jdPrice = ChargeConfig.formatPrice(jdPrice);
            if (TextUtils.isEmpty(jdPrice)) {
                holder.salePriceView.setText("");
                holder.salePriceView.setVisibility(View.GONE);
            } else {
                holder.salePriceView.setText("售价:" + jdPrice);
                holder.salePriceView.setVisibility(View.VISIBLE);
            }
            holder.rootView.setEnabled(true);


            // Custom entries enable only the two texts and leave the root enabled from above.
            // Flagged entries with a face price enable all three. Every other entry disables the
            // root and both texts, overriding the enable just set.
            if (entity.custom) {
                holder.priceView.setEnabled(true);
                holder.salePriceView.setEnabled(true);
            } else if (entity.flag && !TextUtils.isEmpty(entity.facePrice)) {
                holder.rootView.setEnabled(true);
                holder.priceView.setEnabled(true);
                holder.salePriceView.setEnabled(true);
            } else {
                holder.rootView.setEnabled(false);
                holder.priceView.setEnabled(false);
                holder.salePriceView.setEnabled(false);
            }

            if (selectedPhonePosition == position) {
                holder.rootView.setSelected(true);
            } else {
                holder.rootView.setSelected(false);
            }
        }
        holder.rootView.setOnClickListener(new PhonePriceClickListener(this, entity, position));
    }

    /**
     * Same lookup rules as getSkuEntity, applied to the flow product's face product list.
     */
    private RscFlowProduct.FaceProductsBean getFaceProduct(int position) {
        RscFlowProduct.FaceProductsBean entity = null;
        if (flowProduct != null) {
            List<RscFlowProduct.FaceProductsBean> list = flowProduct.faceProducts;
            if (list != null && list.size() > position) {
                entity = list.get(position);
            }
        }
        return entity;
    }
    private void bindFlowItem(FlowItemHolder holder, int position) {
        RscFlowProduct.FaceProductsBean entity = getFaceProduct(position);
        // Stays false for a null entry and is passed to the click listener.
        boolean isSpecial = false;
        // Selection is applied before the null check, so empty cells also follow the selected
        // index.
        if (selectedFlowPosition == position) {
            holder.rootView.setSelected(true);
        } else {
            holder.rootView.setSelected(false);
        }
        if (entity == null) {
            holder.rootView.setEnabled(false);
            holder.priceView.setText("");
            holder.couponView.setVisibility(View.GONE);
        } else {
            int faceAmount = entity.faceAmount;
            isSpecial = entity.isSpecial;
            // A special package with a positive amount shows the formatted amount and puts the
            // special-package label on the second line. With an amount of 0 or less, the label
            // becomes the main text and the second line is hidden.
            if (isSpecial) {
                if (faceAmount > 0) {
                    holder.priceView.setText(ChargeConfig.formatFlowAmount(faceAmount));
                    holder.salePriceView.setText("特色特惠包");
                    holder.salePriceView.setVisibility(View.VISIBLE);
                } else {
                    holder.priceView.setText("特色特惠包");
                    holder.salePriceView.setVisibility(View.GONE);
                }
            } else {
                holder.priceView.setText(ChargeConfig.formatFlowAmount(faceAmount));
                holder.salePriceView.setVisibility(View.GONE);
            }
            // The coupon badge shows only for entries with a discount.
            if (entity.havDiscount) {
                holder.couponView.setVisibility(View.VISIBLE);
            } else {
                holder.couponView.setVisibility(View.GONE);
            }
            // Here a true flag disables the cell, the opposite of its effect in the phone grid.
            if (entity.flag) {
                holder.rootView.setEnabled(false);
                holder.priceView.setEnabled(false);
                holder.salePriceView.setEnabled(false);
            } else {
                holder.rootView.setEnabled(true);
                holder.priceView.setEnabled(true);
                holder.salePriceView.setEnabled(true);
            }
        }

        holder.rootView.setOnClickListener(new FlowPriceClickListener(this, entity, isSpecial, position));
    }

    static class PhoneItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView priceView;
        TextView salePriceView;


        public PhoneItemHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            salePriceView = (TextView) itemView.findViewById(R.id.tv_sale_price);
        }
    }

    static class FlowItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        SimpleDraweeView couponView;
        TextView priceView;
        TextView salePriceView;

        public FlowItemHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            couponView = (SimpleDraweeView) itemView.findViewById(R.id.iv_coupon);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            salePriceView = (TextView) itemView.findViewById(R.id.tv_sale_price);
        }
    }

    /**
     * Switches to phone mode. The grid then always has nine cells, however many SKUs the list
     * holds.
     */
    public void setPriceList(PczPriceList priceList) {
        type = 0;
        this.priceList = priceList;
        if (priceList != null) {
            customProvider = ChargeConfig.isCustomProvider(priceList.provider);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the index and triggers no refresh, so the highlight appears on the next bind.
     */
    public void setSelectedPhonePosition(int position) {
        selectedPhonePosition = position;
    }

    public void setSelectedFlowPosition(int position) {
        selectedFlowPosition = position;
    }

    /**
     * Switches to flow mode. The cell count then comes from getFlowItemCount.
     */
    public void setFlowProduct(RscFlowProduct flowProduct) {
        type = 1;
        this.flowProduct = flowProduct;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Mode 0 always gives nine cells, even with no price list, in which case all nine render
        // as empty disabled cells.
        switch (type) {
            case 0:
                count = 9;
                break;
            case 1:
                count = getFlowItemCount();
                break;
            case 2:
                count = 0;
                break;
        }

        return count;
    }

    // Rounds the flow product count up to full rows of three, at most nine
    private int getFlowItemCount() {
        // With 5 products this gives 6 cells, and position 5 binds as an empty disabled cell. A
        // null product or null list gives 0, and an empty list gives 3.
        int resCount = 0;
        if (flowProduct != null && flowProduct.faceProducts != null) {
            int faceCount = flowProduct.faceProducts.size();
            if (faceCount > 3) {
                if (faceCount > 6) {
                    resCount = 9;
                } else {
                    resCount = 6;
                }
            } else {
                resCount = 3;
            }
        }
        return resCount;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }
}
