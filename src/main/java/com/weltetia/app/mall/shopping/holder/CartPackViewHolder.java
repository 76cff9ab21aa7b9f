/*
 * Binds the header row of a cart suit in one of two modes, chosen by itemType. Rows of type 4 show
 * a selection checkbox with the suit name and label. Their checked state comes from CartEngine's
 * selected packs when readOnly, otherwise from the pack's own checked flag. Other rows show the
 * suit label and tip, plus an optional entry label with an arrow that makes the whole row
 * clickable.
 */
package com.weltetia.app.mall.shopping.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.corelib.utils.Log;

/**
 * @Description:购物车套装标题布局ViewHolder
 */
public class CartPackViewHolder extends CartHolder {

    /**
     * Container for the checkbox, visible only on itemType 4 rows.
     */
    private RelativeLayout selectLayout;
    private CheckBox selectCheckBox;
    private SimpleDraweeView arrowIcon;
    /**
     * Shows the suit's entryLabel next to the arrow when the row is clickable.
     */
    private TextView combineTv;

    private TextView labelTv;
    private TextView titleTv;


    public CartPackViewHolder(View convertView) {
        super(convertView);
        selectLayout = (RelativeLayout) convertView.findViewById(R.id.cart_pack_select_layout);
        selectCheckBox = (CheckBox) convertView.findViewById(R.id.cart_pack_select_cb);
        arrowIcon = (SimpleDraweeView) convertView.findViewById(R.id.cart_pack_arrow_icon);
        combineTv = (TextView) convertView.findViewById(R.id.cart_pack_combine_tv);
        labelTv = (TextView) convertView.findViewById(R.id.cart_pack_label);
        titleTv = (TextView) convertView.findViewById(R.id.cart_pack_title);
    }

    @Override
    public void bindActivity(BaseActivity activity, Object object, final int position) {
        super.bindActivity(activity, object, position);
        CartResponseSuit suitPack = (CartResponseSuit) object;

        if (suitPack.itemType == 4) {
            // The holder may be reused from a non-type-4 row that attached a
            // PackRootClickListener, so that listener is removed here.
            rootView.setOnClickListener(null);
            selectLayout.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.GONE);
            combineTv.setVisibility(View.GONE);

            // The parent suit, if any, is what makes the selection lookup go through the parent's
            // entry.
            Object object1 = getItem(suitPack.parentPosition);
            CartResponseSuit parentSuit;
            if (object1 instanceof CartResponseSuit) {
                parentSuit = (CartResponseSuit) object1;
            } else {
                parentSuit = null;
            }
            bindSelectBox(suitPack, parentSuit);
            titleTv.setText(suitPack.name);
            labelTv.setText(suitPack.suitLabel);

        } else {
            selectLayout.setVisibility(View.GONE);
            showPackView(suitPack);
        }

    }

    private void showPackView(CartResponseSuit suit) {
        if (Log.D) {
            Log.d("CartPackViewHolder", " createPackView -->> getLinkUrl : " + suit.linkUrl);
        }
        bindPackContent(suit);

    }

    private void bindPackContent(final CartResponseSuit suit) {

        // setOnClickListener also makes the view clickable, so it must come first. The
        // setClickable calls below then decide whether taps actually reach the listener.
        bindRootClick(suit);
        // The row has nothing to open only when there is no link, no promotion id and
        // fullRefundType is not 24.
        if (TextUtils.isEmpty(suit.linkUrl) && TextUtils.isEmpty(suit.promotionId) && suit.fullRefundType != 24) {
            arrowIcon.setVisibility(View.GONE);
            combineTv.setVisibility(View.GONE);
            rootView.setClickable(false);
        } else {
            // In readOnly mode the entry is hidden and the row is not clickable, even when a link
            // or promotion exists.
            if (readOnly) {
                arrowIcon.setVisibility(View.GONE);
                combineTv.setVisibility(View.GONE);
                rootView.setClickable(false);
            } else {
                arrowIcon.setVisibility(View.VISIBLE);
                combineTv.setVisibility(View.VISIBLE);
                String entryLabel = suit.entryLabel;

                // An empty entryLabel hides the arrow and makes the row unclickable, even outside
                // readOnly mode.
                if (!TextUtils.isEmpty(entryLabel)) {
                    arrowIcon.setVisibility(View.VISIBLE);
                    combineTv.setVisibility(View.VISIBLE);
                    combineTv.setText(entryLabel);
                    rootView.setClickable(true);
                } else {
                    combineTv.setText("");
                    arrowIcon.setVisibility(View.GONE);
                    combineTv.setVisibility(View.GONE);
                    rootView.setClickable(false);
                }

                arrowIcon.setImageResource(R.drawable.cart_promotion_red_arrow);

            }
        }

        labelTv.setText(suit.suitLabel);

        titleTv.setText(suit.getSuitTip());

    }

    private void bindRootClick(final CartResponseSuit suit) {
        rootView.setOnClickListener(new PackRootClickListener(this, suit));
    }


    /**
     * True only for a non-null, non-empty gift list.
     */
    private boolean hasGifts(CartResponseSuit suitPack) {
        return suitPack.getGifts() != null && suitPack.getGifts().size() > 0;
    }


    private void bindSelectBox(final CartResponseSuit pack, final CartResponseSuit parentSuit) {
        if (readOnly) {
            if (Log.D) {
                Log.d("CartPackViewHolder", " -->> containsKey : " + CartEngine.getInstance().getSelectedPacks().containsKey(pack.getSuitId()));
                Log.d("CartPackViewHolder", " -->> getSuitId : " + pack.getSuitId());
            }
            boolean containsKey;
            // A top-level pack counts as selected when its suit id is a key in the selected packs.
            if (parentSuit == null) {
                containsKey = CartEngine.getInstance().getSelectedPacks().containsKey(pack.getSuitId());
            } else {
                containsKey = false;
                // A nested pack counts as selected when the parent's selected entry holds any
                // summary for this pack id.
                CartPackSummary parents = CartEngine.getInstance().getSelectedPacks().get(parentSuit.getSuitId());
                if (parents != null) {
                    CartSummary summary = parents.getSku(pack.getPackId());
                    containsKey = (summary != null);
                }
            }
            // The checked state and the background drawable are set together so the two stay in
            // step.
            if (containsKey) {
                selectCheckBox.setChecked(true);
                selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                selectCheckBox.setChecked(false);
                selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
            }

            selectCheckBox.setOnClickListener(new PackCheckListener(CartPackViewHolder.this, pack, parentSuit));

        } else {

            // Outside readOnly mode, selection comes from the pack's own checked flag and clicks
            // go to SuitCheckListener instead of PackCheckListener.
            boolean selectBoolean = pack.isChecked();
            if (selectBoolean) {
                selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
            }
            selectCheckBox.setChecked(selectBoolean);
            selectCheckBox.setOnClickListener(new SuitCheckListener(CartPackViewHolder.this, pack, parentSuit));

        }


    }


}
