/*
 * Shows promotion gifts in a grid, one recycled row per gift, and paints each row as selectable or
 * disabled. Selection lives in the presenter's selected-gift list, not in the adapter. getView
 * reads that list by gift id to set each checkbox, and GiftCheckClickListener writes to it and
 * then calls notifyDataSetChanged. Each row's root view is tagged with its gift on bind, so the
 * click listener, created once per inflated row, always finds the current gift.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity.ResultBean.GiftListBean;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.PromotionGiftPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class GiftPackAdapter extends BaseAdapter {


    /**
     * Used for inflation, strings and colors, and read by GiftCheckClickListener for the limit
     * toast text.
     */
    BaseActivity mContext;

    /**
     * May be null, which makes the grid empty. getGiftAt does no bounds or null check, so
     * positions must come from getCount.
     */
    List<GiftListBean> giftList;

    /**
     * Read directly by GiftCheckClickListener. It holds the selection, the maximum, the image
     * domain and the view.
     */
    PromotionGiftPresenter presenter;

    public GiftPackAdapter(BaseActivity context, PromotionGiftPresenter presenter, List<GiftListBean> gifts) {
        this.mContext = context;
        this.presenter = presenter;
        this.giftList = gifts;
    }

    @Override
    public int getCount() {
        return giftList != null ? giftList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGiftAt(position);
    }

    /**
     * 获取指定位置的赠品
     */
    private GiftListBean getGiftAt(int pos) {
        return giftList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        GiftViewHolder holder = null;
        // A view without a holder tag is inflated anew instead of being reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shoppingcart_raise_up_grid_item, null);
            holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        GiftListBean gift = getGiftAt(postion);
        if (gift == null) {
            // A null entry is hidden but still takes a position in the count.
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);

            // The presenter's domain is joined directly to imagePath, with no separator added.
            JDImageUtils.displayImage(presenter.getImageDomain() + gift.imagePath, holder.imageView);
            holder.nameTxt.setText(gift.name);
            String price = gift.addMoney;// 附加价格
            if (!TextUtils.isEmpty(price)) {
                // Example: addMoney "9.9" shows the price label followed by 9.9. An empty value
                // clears the text, so a recycled row keeps no old price.
                String priceTxtStr = mContext.getString(R.string.product_jd_price_label) + price;
                holder.priceTxt.setText(priceTxtStr);
            } else {
                holder.priceTxt.setText("");
            }
            // Must be set on every bind, because GiftCheckClickListener reads the gift from this
            // tag when clicked.
            holder.rootView.setTag(gift);
            if (Log.D) {
                Log.d("PackSkuView", " show -->> getGiftMsg : " + gift.giftMsg);
            }
            if (TextUtils.isEmpty(gift.giftMsg)) {
                if (isGiftSelected(gift)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                holder.priceTxt.setTextColor(mContext.getResources().getColor(R.color.c_232326));
                holder.nameTxt.setTextColor(mContext.getResources().getColor(R.color.c_686868));

                // Alpha is reset to full because a recycled row may have been dimmed for a
                // disabled gift. The drawable can be null here.
                if (holder.imageView.getDrawable() != null) {
                    holder.imageView.getDrawable().setAlpha(255);
                }
                holder.tip.setVisibility(View.GONE);
            } else {
                holder.priceTxt.setTextColor(mContext.getResources().getColor(R.color.c_BFBFBF));
                holder.nameTxt.setTextColor(mContext.getResources().getColor(R.color.c_BFBFBF));
                // A gift with a message never shows as checked, whatever the selection list holds.
                holder.checkBox.setChecked(false);
                if (holder.imageView.getDrawable() != null) {
                    holder.imageView.getDrawable().setAlpha(128);
                }
                holder.tip.setText(gift.giftMsg);
                holder.tip.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Matches by id and skips null entries; a null or empty selection means not selected.
     */
    private boolean isGiftSelected(GiftListBean gift) {
        if (presenter.getSelectedGifts() != null && presenter.getSelectedGifts().size() != 0) {
            for (GiftListBean selectedGift : presenter.getSelectedGifts()) {
                if (selectedGift != null && TextUtils.equals(selectedGift.id, gift.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final class GiftViewHolder {

        public View rootView;
        public ImageView imageView;

        public TextView tip;

        public TextView priceTxt;

        public TextView nameTxt;

        public CheckBox checkBox;

        public View checkBoxView;

        GiftViewHolder(View view) {
            rootView = view.findViewById(R.id.r_layout_1);
            imageView = (ImageView) view.findViewById(R.id.img_1);
            nameTxt = (TextView) view.findViewById(R.id.txt_1);
            priceTxt = (TextView) view.findViewById(R.id.txt_2);
            checkBox = (CheckBox) view.findViewById(R.id.cart_pack_product_gift_cb);
            checkBoxView = view.findViewById(R.id.cart_pack_product_gift_cb_view);
            tip = (TextView) view.findViewById(R.id.cart_pack_product_gift_tip);

            // One listener per inflated row, attached to the checkbox overlay view rather than the
            // CheckBox itself.
            checkBoxView.setOnClickListener(new GiftCheckClickListener(this, GiftPackAdapter.this));
        }
    }
}
