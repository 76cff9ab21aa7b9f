/*
 * Adapts a list of recommended products for a RecyclerView, with an optional header view and an
 * optional footer view wrapped around the product rows. getItemViewType, getItemCount and
 * bindViewHolder all use the presence of those two views to map adapter positions onto list
 * indexes. Each product row shows an image, a name (with a fresh-goods prefix bitmap when
 * flagged), a weight and a price. Clicks are handed to listener classes that receive the view
 * holder, which can reach back to this adapter for isRepeatClick, jumpToProduct and addToCart.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.cart.CombineOrderInteractor;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.engine.entity.CartFreshBundle;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.ui.SimpleRTFTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class CombineOrderAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference as passed to the constructor; bindViewHolder casts each element to
     * CartRecommend, so an element of any other type throws ClassCastException when its row is
     * bound.
     */
    List<?> items;
    int from; //页面来源
    protected IMyActivity myActivity;
    /**
     * Millisecond timestamp of the last click that isRepeatClick let through; starting at 0 means
     * the first click is always accepted.
     */
    protected long lastClickTime = 0;
    private CombineOrderInteractor cartHelper;
    /**
     * Built once per adapter and reused for every row's image load, so all product images share
     * the same rounded-corner displayer.
     */
    private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));//商品图片的圆角弧度

    private int sourceType;

    /**
     * When present, the header occupies position 0 and pushes every data row down by one.
     */
    private View mHeaderView;
    private View footerView;

    public void setFrom(int from) {
        this.from = from;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Signals an insertion at position 0 so RecyclerView shifts the existing rows instead of
        // rebinding them all.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 for the header, 1 for the footer and 2 for a product row; for example, with
        // both views set and 3 items the count is 5, position 0 gives 0, position 4 gives 1, and
        // positions 1 to 3 give 2.
        if (mHeaderView == null && footerView == null) return 2;
        if (position == 0) return 0;
        if (footerView != null && position == getItemCount() - 1) return 1;
        return 2;
    }

    /**
     * Rejects clicks less than 800 ms after the last accepted one, and only accepted clicks move
     * the timestamp; e.g. accepted at 1000, a tap at 1500 is a repeat, and a tap at 1900 is
     * accepted because 900 ≥ 800.
     */
    protected boolean isRepeatClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 800) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
    /**
     * 商品详情
     */
    protected void jumpToProduct(CartRecommend bean) {

        SourceEntity sourceEntity = new SourceEntity("shoppingCart_product", null);
        // wareId must parse as a long, so an empty or non-numeric id throws NumberFormatException
        // here.
        CartHelper.openProduct(myActivity.getThisActivity(), Long.parseLong(bean.wareId), bean.name,
                bean.imageUrl, "", "", sourceEntity, 0);
    }

    /**
     * 加入购物车
     */
    public void addToCart(final String skuId, final String sourceValue) {
        SourceEntity sourceEntity = new SourceEntity("shoppingCart_product", "");
        // Always adds a quantity of 1 and passes along the sourceType supplied to the constructor.
        cartHelper.addSingleProductToCart(myActivity, skuId, 1, sourceValue, sourceEntity, sourceType);
    }



    public CombineOrderAdapter(IMyActivity baseActivity, List<?> items, int sourceType) {
        this.items = items;
        this.myActivity = baseActivity;
        cartHelper = new CombineOrderInteractor();
        this.sourceType = sourceType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CombineOrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public CombineOrderViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the supplied views directly; every other type inflates a
        // fresh row without attaching it, since RecyclerView attaches it itself.
        if (mHeaderView != null && viewType == 0) {
            return new CombineOrderViewHolder(mHeaderView);
        }
        if (footerView != null && viewType == 1) {
            return new CombineOrderViewHolder(footerView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.combine_order_item, parent, false);
        return new CombineOrderViewHolder(view);
    }

    public void bindViewHolder(CombineOrderViewHolder viewHolder, int pos) {
        // Only product rows receive data; with a header present the index drops by one, so
        // position 3 binds items.get(2), while bindData still gets the unshifted position for its
        // divider check.
        if (getItemViewType(pos) == 2) {
            if (mHeaderView == null) {
                viewHolder.bindData((CartRecommend) items.get(pos), pos);
            } else {
                viewHolder.bindData((CartRecommend) items.get(pos - 1), pos);
            }
        } else if (getItemViewType(pos) == 0) {

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for each extra view that is set: none gives items.size(), either
        // one alone gives +1, and both give +2.
        if (mHeaderView == null && footerView == null) {
            return items.size();
        } else if (mHeaderView == null && footerView != null) {
            return items.size() + 1;
        } else if (mHeaderView != null && footerView == null) {
            return items.size() + 1;
        } else {
            return items.size() + 2;
        }
    }


    class CombineOrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Listener classes can reach the owning adapter through this field, because they are given
         * only the holder.
         */
        final CombineOrderAdapter adapter = CombineOrderAdapter.this;
        public View divider;
        public TextView priceView, weightView;
        public ImageView imageView;
        public SimpleRTFTextView nameView;
        public RelativeLayout recommendLayout;
        public ImageButton cartButton;
        public RelativeLayout cartButtonLayout;

        CombineOrderViewHolder(View itemView) {
            super(itemView);

            // Header and footer views lack the row ids, so the lookups are skipped and these
            // fields stay null; bindViewHolder only calls bindData for type-2 rows, which keeps it
            // off these holders.
            if ( itemView == mHeaderView || itemView == footerView) return;
            divider = itemView.findViewById(R.id.shopping_cart_edit_devider);
            priceView = (TextView) itemView.findViewById(R.id.cart_single_product_price_item);
            weightView = (TextView) itemView.findViewById(R.id.cart_single_product_weight);
            imageView = (ImageView) itemView.findViewById(R.id.cart_single_product_image_item);
            nameView = (SimpleRTFTextView) itemView.findViewById(R.id.cart_single_product_name_item);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommendation_content);
            cartButton = (ImageButton) itemView.findViewById(R.id.btn_shop_cart);
            cartButtonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_shop_cart_layout);

        }

        void bindData(CartRecommend bean, int pos) {
            // Every row except the one at the last adapter position shows its divider, so with a
            // footer present even the last product row keeps it.
            if (pos < getItemCount() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }

            JDImageUtils.displayImage(bean.imageUrl, imageView, mDisplayImageOptions);
            // 0x20 位表示生鲜商品
            if ((bean.wareType & 0x20) == 32) {
                CartFreshBundle bundle = CartEngine.getInstance().freshBundle;
                Bitmap bmp;
                // Prefers the bitmap held in the engine's shared fresh bundle, and otherwise
                // decodes the bundled label drawable on every bind.
                if (bundle != null && bundle.freshImage != null) {
                    bmp = bundle.freshImage.bitmap;
                } else {
                    bmp = BitmapFactory.decodeResource(myActivity.getThisActivity().getResources(), R.drawable.shopping_cart_label_jd_fresh);
                }
                nameView.setNStock(false);
                nameView.setPrefixBitmaps(bmp);
                nameView.setText(bean.name);
            }else {
                    nameView.setNStock(false);
                    nameView.clearPrefixBitmaps();

                nameView.setText(bean.name);
            }
            weightView.setText(bean.weight);
            // An empty price leaves the view blank instead of formatting an empty value into the
            // price string resource.
            priceView.setText(TextUtils.isEmpty(bean.jdPrice)?"":myActivity.getThisActivity().getString(R.string.pg_home_jdpirce,bean.jdPrice));

            // Listeners are recreated on every bind so a recycled holder always acts on its
            // current bean and position.
            recommendLayout.setOnClickListener(new CombineItemClickListener(this, bean, pos));
            cartButtonLayout.setOnClickListener(new CombineItemButtonClickListener(this));
            cartButton.setOnClickListener(new CombineItemAddClickListener(this, bean, pos));


        }
    }

}
