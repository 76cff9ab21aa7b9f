/*
 * Binds a gift row that belongs to a suit: product image, a label tag, the name, price, quantity
 * and stock display, plus click and long-press handling. bindActivity loads the image, then looks
 * up the row's parent by gift.parentPosition; if that parent isn't a CartResponseSuit, nothing
 * else is bound. The suit's fullRefundType and add-money amount pick the tag text, and setDividers
 * picks which of three divider views show.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

/**
 * 购物车赠品
 */
public class CartGiftViewHolder extends CartHolder {

    TextView productName;
    private CheckBox checkBox;
    private TextView productTag;
    private TextView priceView;
    private TextView stockTipView;
    private TextView numTipView;
    private ImageView noStockIcon;
    private SimpleDraweeView productImage;

    private View topDivider;
    private View centerRect;
    private View bottomDivider;

    public CartGiftViewHolder(View rootView) {
        super(rootView);

        productName = (TextView) rootView.findViewById(R.id.cart_gift_product_name);
        productTag = (TextView) rootView.findViewById(R.id.cart_gift_product_name_icon);
        priceView = (TextView) rootView.findViewById(R.id.cart_gift_product_price);
        stockTipView = (TextView) rootView.findViewById(R.id.cart_gift_product_stock_tip);
        numTipView = (TextView) rootView.findViewById(R.id.cart_gift_product_num_tip);
        noStockIcon = (ImageView) rootView.findViewById(R.id.cart_gift_no_stock_icon);
        checkBox = (CheckBox) rootView.findViewById(R.id.cart_gift_product_cb);
        productImage = (SimpleDraweeView) rootView.findViewById(R.id.cart_gift_product_image);
        topDivider = rootView.findViewById(R.id.cart_gift_top_divider);
        centerRect = rootView.findViewById(R.id.cart_gift_center_rect);
        bottomDivider = rootView.findViewById(R.id.cart_gift_bottom_divider);
    }

    @Override
    public void bindActivity(BaseActivity activity, Object object, int position) {
        super.bindActivity(activity, object, position);

        // Cast without a type check, so the object handed to this holder must be a
        // CartResponseGift.
        final CartResponseGift gift = (CartResponseGift) object;

        // Loaded before the suit check, so a row whose parent is not a suit still gets its image.
        loadProductImage(gift, productImage, false);
        Object o = getItem(gift.parentPosition);
        if (Log.D) {
            Log.d("CartGiftViewHolder", " show ---> object : " + o);
        }
        CartResponseSuit suit = null;

        if (o instanceof CartResponseSuit) {
            suit = (CartResponseSuit) o;
        }
        if (Log.D) {
            Log.d("CartGiftViewHolder", " show ---> skuItem : " + gift);
            Log.d("CartGiftViewHolder", " show ---> suit : " + suit);
        }

        // Without a suit, the text, dividers and listeners keep what an earlier bind set.
        if (suit == null) {
            return;
        }

        int addRes;

        // Tag choice, in order: fullRefundType 24 wins even when there is add money; otherwise an
        // addMoney above 0 picks the amount label, else the plain gift label. The amount case puts
        // a longer run of leading spaces before the name.
        if (suit.fullRefundType == 24) {
            addRes = R.string.cart_product_with_addtional;
            productName.setText("         " + gift.getName());
        } else if (suit.getAddMoney() > 0) {
            addRes = R.string.cart_product_with_addtional_amount;
            productName.setText("             " + gift.getName());
        } else {
            addRes = R.string.cart_product_zeng_label;
            productName.setText("         " + gift.getName());
        }

        productTag.setText(baseActivity.getResources().getText(addRes));
        priceView.setText(gift.getPriceShow());

        numTipView.setVisibility(View.VISIBLE);
        numTipView.setText(baseActivity.getString(R.string.cart_product_num_x) + String.valueOf(gift.getNum()));
        priceView.setTextColor(baseActivity.getResources().getColor(R.color.c_F23030));
        // Called after the text and price color are set, so any change it makes to these views
        // wins over them.
        createSingleView(gift, productName, priceView, stockTipView, productImage, noStockIcon, null);
        // INVISIBLE hides the checkbox while keeping its space in the layout; gift rows are never
        // checked.
        checkBox.setVisibility(View.INVISIBLE);

        setDividers(gift);

        //点击商品
        productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartHelper.gotoGiftDetail(baseActivity, gift, getBaseFragment());
                CartHelper.reportGiftClick(baseActivity, 3, gift, getBaseFragment());
            }
        });

        //点击图片
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productName.performClick();
            }
        });
        //长按商品
        productName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                rootView.performLongClick();
                return true;
            }
        });

        //长按进入编辑模式
        final CartResponseSuit finalSuit = suit;
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View arg0) {
                // In read-only mode the long press is still consumed but does nothing.
                if (!readOnly) {
                    CartHelper.enterEditMode(baseActivity, gift, finalSuit, getBaseFragment());
                }
                return true;
            }
        });
    }

    /**
     * The last row for the shop shows all three views, the last row for a pack shows only the top
     * divider, and any other row shows none.
     */
    private void setDividers(final CartResponseGift gift) {
        if (gift.isLastForShop) {
            topDivider.setVisibility(View.VISIBLE);
            centerRect.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else if (gift.isLastForPack) {
            topDivider.setVisibility(View.VISIBLE);
            centerRect.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.GONE);
            centerRect.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
    }
}
