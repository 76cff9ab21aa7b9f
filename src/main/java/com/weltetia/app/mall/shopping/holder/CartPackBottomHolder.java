/*
 * Binds the bottom row of a cart suit entry: the separators, the subtotal price, the quantity
 * controls and an optional reprice tip. bindActivity finds the item at suitPack.parentPosition and
 * keeps it as the parent suit when it is a CartResponseSuit. The quantity is then read from the
 * pack's own edited entry, or from the parent's edited entry for nested packs. Call order matters:
 * updatePriceView stores priceWidth and bindNumView stores packNumWidth, and bindPackState adds
 * both to decide whether the reprice tip fits on the row.
 */
package com.weltetia.app.mall.shopping.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CartPackBottomHolder extends CartHolder {
    /**
     * Read-only "x N" quantity text, shown in place of the editor when the pack is isNStock.
     */
    private TextView defaultPackNumTips;
    //购买数量
    TextView numEdit;
    ImageButton addButton, reduceButton;
    //加购编辑
    private LinearLayout numEditLayout;

    //底部布局
    private View topDivider;
    private View centerRect;
    private View bottomDivider;

    //重算价格
    private TextView repriceTipTv;

    //合计价格
    private TextView subtotalPriceTv;

    //套装价格
    private TextView packPriceTv;

    //布局控制
    protected int priceWidth = 0;
    /**
     * Pixel width of the quantity tip text plus 8dp, set by bindNumView before bindPackState reads
     * it.
     */
    protected int packNumWidth = 0;

    /**
     * True when the item at parentPosition is a CartResponseSuit, so quantities come from that
     * parent's edited entry.
     */
    boolean isParentSuit;
    private CartResponseSuit parentSuit;

    public CartPackBottomHolder(View convertView) {
        super(convertView);
        defaultPackNumTips = (TextView) convertView.findViewById(R.id.cart_product_default_pack_num_tips);
        numEdit = (TextView) convertView.findViewById(R.id.cart_single_product_et_num);
        subtotalPriceTv = (TextView) convertView.findViewById(R.id.cart_product_common_subtal_price);
        packPriceTv = (TextView) convertView.findViewById(R.id.cart_pack_price_tv);
        repriceTipTv = (TextView) convertView.findViewById(R.id.cart_product_common_reprice_tip);
        addButton = (ImageButton) convertView.findViewById(R.id.cart_single_product_num_add);
        reduceButton = (ImageButton) convertView.findViewById(R.id.cart_single_product_num_reduce);
        numEditLayout = (LinearLayout) convertView.findViewById(R.id.cart_default_pack_product_num_edit);

        topDivider = convertView.findViewById(R.id.cart_pack_top_divider);
        centerRect = convertView.findViewById(R.id.cart_pack_center_rect);
        bottomDivider = convertView.findViewById(R.id.cart_pack_bottom_divider);
    }

    @Override
    public void bindActivity(BaseActivity activity, Object object, final int position) {
        super.bindActivity(activity, object, position);
        CartResponseSuit suitPack = (CartResponseSuit) object;
        // A parent that is a CartResponseShop, or any other type, is treated the same: no parent
        // suit.
        Object parent = getItem(suitPack.parentPosition);
        if (parent instanceof CartResponseSuit) {
            isParentSuit = true;
            parentSuit = (CartResponseSuit) parent;
        } else if (parent instanceof CartResponseShop) {
            isParentSuit = false;
            parentSuit = null;
        } else {
            isParentSuit = false;
            parentSuit = null;
        }
        // isLastForShop is checked first, so a row that is last for both its shop and its pack
        // shows all three separators.
        if (suitPack.isLastForShop) {
            topDivider.setVisibility(View.VISIBLE);
            centerRect.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else if (suitPack.isLastForPack) {
            topDivider.setVisibility(View.VISIBLE);
            centerRect.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.GONE);
            centerRect.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }

        updatePriceView(suitPack);
        // Nested packs are bound against the parent suit; top-level packs pass null so their own
        // suit id is used for lookups.
        if (isParentSuit) {
            if (parentSuit != null) {
                bindPackState(suitPack, parentSuit);
            }
        } else {
            bindPackState(suitPack, null);
        }

    }


    private void updatePriceView(CartResponseSuit pack) {
        if (Log.D) {
            Log.d("CartPackBottomHolder", " createSuitView -->>普通套装 ");
        }
        // With no price text the width reserve is only the 8dp margin, so the width check still
        // counts the padding.
        if (TextUtils.isEmpty(pack.getPriceShow())) {
            subtotalPriceTv.setText("");
            priceWidth = DPIUtil.dip2px(8);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(pack.getPriceShow());
            // Example: "12.50" gives pos 2, so "1" and ".50" are drawn at 0.75 size. "128" has no
            // point, so pos is 3 and the second span is empty.
            int pos = pack.getPriceShow().indexOf(".");
            if (pos == -1) {
                pos = builder.length();
            }
            builder.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.75f), pos, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            subtotalPriceTv.setText(builder);
            // Measured on the plain string with the view's paint, so this is the full-size width
            // and ignores the smaller spans.
            priceWidth =
                (int)
                    (subtotalPriceTv.getPaint().measureText(pack.getPriceShow()) + DPIUtil.dip2px(8));
        }
    }

    private void bindPackState(CartResponseSuit pack, CartResponseSuit parentSuit) {

        // Both branches read the pack's own maxNum and stock-limit flag.
        int max;
        boolean limit;
        if (parentSuit == null) {
            max = pack.maxNum;
            limit = pack.isHasStockLimit;
        } else {
            max = pack.maxNum;
            limit = pack.isHasStockLimit;
        }

        // Runs before the width sums below, because it refreshes the packNumWidth field that the
        // isNStock branch reads.
        bindNumView(pack, parentSuit, 1, max, limit);

        String repriceTip = baseActivity.getString(R.string.cart_reprice_text, pack.getRePrice());
        String packPriceText = "套装价：";
        // This local shadows the field; the isNStock branch copies the field value into it.
        int packNumWidth = 0;
        if (pack.isNStock) {
            numEditLayout.setVisibility(View.GONE);
            defaultPackNumTips.setVisibility(View.VISIBLE);
            packNumWidth = (int) this.packNumWidth;
        } else {
            numEditLayout.setVisibility(View.VISIBLE);
            defaultPackNumTips.setVisibility(View.GONE);
            // While the editor is visible, its fixed dimension is used in place of the measured
            // tip text width.
            packNumWidth = baseActivity.getResources().getDimensionPixelSize(R.dimen.cart_single_product_num_edit_width);
        }
        int packPriceWidth = (int) packPriceTv.getPaint().measureText(packPriceText);
        // Tip text width plus 2dp padding on each side plus an 8dp margin.
        int repriceMinWidth = (int) (repriceTipTv.getPaint().measureText(repriceTip) + DPIUtil.dip2px(2) * 2 + DPIUtil.dip2px(8));
        // Total row demand: quantity area, the "套装价：" label, the reprice tip and the subtotal
        // price.
        int priceWidth = packNumWidth + packPriceWidth + repriceMinWidth + this.priceWidth;
        // Example: if getWidth() returns 1080 and 53dp is 159px, the limit is 921; a demand of 290
        // fits and the tip is shown.
        int repriceMaxWidth = DPIUtil.getWidth() - DPIUtil.dip2px(53);
        bindRepriceTip(pack, repriceTip, priceWidth, repriceMaxWidth);

    }

    private void bindNumView(CartResponseSuit pack, CartResponseSuit parentSuit, int min, int max,
                             boolean isHasStockLimit) {
        int num;
        if (parentSuit == null) {
            // An edited entry keyed by the suit id takes precedence over the server count.
            CartPackSummary cartPackSummary = CartEngine.getInstance().getEditedPacks().get(pack.getSuitId());
            if (cartPackSummary != null) {
                num = cartPackSummary.getNum();
            } else {
                num = pack.getNum();
            }
        } else {
            CartSummary summary = null;
            // For nested packs the parent's edited entry is looked up first, then the child by
            // pack id. Only a CartPackSummary child supplies the number; anything else falls back
            // to pack.getNum().
            CartPackSummary cartPackSummary = CartEngine.getInstance().getEditedPacks().get(parentSuit.getSuitId());
            if (cartPackSummary == null) {
                num = pack.getNum();
            } else {
                summary = cartPackSummary.getSku(pack.getPackId());
                if (summary instanceof CartPackSummary) {
                    CartPackSummary cartPackSummary1 = (CartPackSummary) summary;
                    num = cartPackSummary1.getNum();
                } else {
                    num = pack.getNum();
                }
            }
        }
        String packNumText = baseActivity.getString(R.string.cart_product_num_x) + String.valueOf(num);
        if (Log.D) {
            Log.d("CartPackBottomHolder", " initCommonPackNumView -->> showNum : " + num);
        }
        numEdit.setText(String.valueOf(num));
        defaultPackNumTips.setText(packNumText);
        // Stored in the field so bindPackState can size the row when the read-only tip is shown.
        packNumWidth =
            (int)
                (defaultPackNumTips.getPaint().measureText(packNumText) + DPIUtil.dip2px(8));
        PackNumWatcher watcher = new PackNumWatcher(CartPackBottomHolder.this, max, pack, parentSuit);
        // Add is disabled once the shown count reaches max, for example at 5 of max 5.
        if (num >= max) {
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
        }
        // Reduce is disabled at 1 or below, matching the min of 1 passed by bindPackState.
        if (num <= 1) {
            reduceButton.setEnabled(false);
        } else {
            reduceButton.setEnabled(true);
        }
        addButton.setOnClickListener(new PackAddClickListener(CartPackBottomHolder.this, min, max, pack, parentSuit));
        reduceButton.setOnClickListener(new PackReduceClickListener(CartPackBottomHolder.this, min, max, pack, parentSuit));
        // Any click listener left from a recycled binding is cleared, so only the touch listener
        // reacts to taps on the number.
        numEdit.setOnClickListener(null);
        numEdit.setOnTouchListener(new CartHolder.EditOnTouchListener(num, min, max, pack.getSuitId(), 2, isHasStockLimit, watcher));
    }


    private void bindRepriceTip(CartResponseSuit suit, String repriceTip, int priceWidth, int repriceMaxWidth) {
        // A reprice of zero or less always hides the tip. A positive one is shown only when the
        // row demand is within repriceMaxWidth.
        if (suit.getRePrice() > 0) {
            if (priceWidth > repriceMaxWidth) {
                repriceTipTv.setVisibility(View.GONE);
            } else {
                repriceTipTv.setVisibility(View.VISIBLE);
                repriceTipTv.setText(repriceTip);
            }
        } else {
            repriceTipTv.setVisibility(View.GONE);
        }
    }
}
