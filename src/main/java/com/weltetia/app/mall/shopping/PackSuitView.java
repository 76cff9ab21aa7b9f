/*
 * Binds one cart suit into a row view supplied by the caller, covering a plain bundle (type "4")
 * and promotion groups. A PackViewHolder cached in the view's tag holds the suit-level widgets,
 * and the type string chooses which header is bound. A bundle gets the title, subtotal and
 * pack-quantity stepper; any other type gets the promotion title and index link. Gift rows are
 * inflated fresh on every bind, while sku rows come from a pool refilled from the previous bind's
 * rows. ShopCartState supplies edit-time overrides: edited pack quantities replace model
 * quantities, and selected packs drive checkbox state in edit mode. priceWidth and numTipWidth are
 * written while the header and stepper are bound and read later in addSkusToPack, so that order
 * matters.
 */
package com.weltetia.app.mall.shopping;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 套装
 * <p/>
 * 包括了普通套装的显示，以及满减、满增等促销的显示。
 */
public class PackSuitView extends CartItemBase {

    /**
     * Activity used to resolve strings, colours and dimensions, and passed to the base class
     * together with the interactor.
     */
    BaseActivity context;
    /**
     * Root row view to bind into; its tag caches the PackViewHolder, so repeated binds skip the
     * findViewById lookups.
     */
    private View view;
    /**
     * Suit model rendered by initView; replaced only through the constructor.
     */
    private CartResponseSuit suit;


    /**
     * Only stores references; nothing is bound until initView runs.
     */
    public PackSuitView(BaseActivity context, CartResponseSuit suit, View view, ShopCartInteractor interactor) {
        super(context, interactor);
        this.context = context;
        this.suit = suit;
        this.view = view;

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void initView() {
        // The base initialisation runs first, then the suit is bound into the stored view.
        super.initView();
        bindSuit(suit, view);
    }


    /**
     * Prepares the suit header, then the gift rows, then the sku rows; the sku pass reads
     * priceWidth, which bindSuitHeader sets for type "4".
     */
    private void bindSuit(final CartResponseSuit suit, View view) {
        String mType = suit.getsType();

        PackViewHolder holder;
        // A null tag means this view has never been bound, so every child is looked up once and
        // cached; a tag of any other class would fail the cast in the else branch.
        if (view.getTag() == null) {
            if (Log.D) {
                Log.d("PackSkuView", " -->> in new tag ");
            }
            holder = new PackViewHolder();
            holder.defaultLayout = view.findViewById(R.id.cart_product_pack_default_layout);
            holder.otherTitleLayout = view.findViewById(R.id.cart_product_pack_other_title_layout);
            holder.subtotalLayout = (RelativeLayout) view.findViewById(R.id.shopping_cart_subtotal);
            holder.giftLayout = (LinearLayout) view.findViewById(R.id.cart_product_zengpin_layout);
            holder.childProductsLayout = (LinearLayout) view.findViewById(R.id.cart_product_child_products_layout);
            holder.commonArrow = (ImageView) view.findViewById(R.id.cart_product_common_index_arrow);


            holder.labelText = (TextView) view.findViewById(R.id.cart_pack_label);
            holder.titleText = (TextView) view.findViewById(R.id.cart_pack_title);
            holder.suitCheckBox = (CheckBox) view.findViewById(R.id.cart_pack_product_cb);
            holder.defaultNumTips = (TextView) view.findViewById(R.id.cart_product_default_pack_num_tips);
            holder.numText = (TextView) view.findViewById(R.id.cart_single_product_et_num);
            holder.subtotalPrice = (TextView) view.findViewById(R.id.cart_product_common_subtal_price);
            holder.packPriceText = (TextView) view.findViewById(R.id.cart_pack_price_tv);
            holder.repriceTip = (TextView) view.findViewById(R.id.cart_product_common_reprice_tip);
            holder.numAddButton = (ImageButton) view.findViewById(R.id.cart_single_product_num_add);
            holder.numReduceButton = (ImageButton) view.findViewById(R.id.cart_single_product_num_reduce);
            holder.numEditLayout = (LinearLayout) view.findViewById(R.id.cart_default_pack_product_num_edit);

            holder.otherTitleText = (TextView) view.findViewById(R.id.cart_product_other_title);

            holder.activityIcon = (TextView) view.findViewById(R.id.product_activity_icon);
            holder.indexArrow = (ImageView) view.findViewById(R.id.cart_product_index_arrow);
            holder.indexText = (TextView) view.findViewById(R.id.cart_product_index_tv);

            holder.topDivider = view.findViewById(R.id.cart_pack_top_divider);
            holder.centerRect = view.findViewById(R.id.cart_pack_center_rect);
            holder.bottomDivider = view.findViewById(R.id.cart_pack_bottom_divider);

            view.setTag(holder);
        } else {
            if (Log.D) {
                Log.d("PackSkuView", " -->> in use tag ");
                Log.i("ViewHolder", "view.getTag instanceof PackViewHolder" + (view.getTag() instanceof PackViewHolder));
            }
            holder = (PackViewHolder) view.getTag();
        }

        // These params are mutated in place; addRule(BELOW, id) overwrites the previous BELOW
        // anchor, so a reused view moves the child list under whichever header is currently
        // visible.
        RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) holder.childProductsLayout.getLayoutParams();
        // Type "4" takes the bundle header with price and quantity; every other type takes the
        // promotion title layout and hides the subtotal.
        if ("4".equals(mType)) {
            holder.otherTitleLayout.setVisibility(View.GONE);
            holder.defaultLayout.setVisibility(View.VISIBLE);
            r1.addRule(RelativeLayout.BELOW, R.id.cart_product_pack_default_layout);

            bindSuitHeader(suit, holder);
        } else {
            r1.addRule(RelativeLayout.BELOW, R.id.cart_product_pack_other_title_layout);
            holder.defaultLayout.setVisibility(View.GONE);
            holder.otherTitleLayout.setVisibility(View.VISIBLE);

            bindPackView(suit, holder);
        }

        // Gift rows are not pooled, so the container is emptied and rebuilt on each bind. With 3
        // gifts, only index 2 gets isLast true and the 8 dp bottom padding.
        holder.giftLayout.removeAllViews();
        if (suit.getGifts() != null && suit.getGifts().size() > 0) {
            holder.giftLayout.setVisibility(View.VISIBLE);
            int size = suit.getGifts().size();
            for (int i = 0; i < size; i++) {
                addGiftView(suit, suit.getGifts().get(i), holder.giftLayout, i == (size - 1));
            }
        } else {
            holder.giftLayout.setVisibility(View.GONE);
        }

        // Sku rows are bound last so the header has already set priceWidth, which is needed for
        // the reprice width check.
        addSkusToPack(suit, view, holder.defaultLayout, holder);
    }

    /**
     * Rebuilds the child product list from the pool, binds each sku by suit type, then sets the
     * stepper, reprice tip and top divider that depend on totals gathered during the loop.
     */
    private void addSkusToPack(final CartResponseSuit suit, View view, View defaultView, PackViewHolder defaultViewHolder) {
        // Each element is cast to CartResponseSku inside the loop; an element of any other class
        // would throw ClassCastException there.
        ArrayList<? super CartSkuSummary> skuList = suit.getSkus();
        int skuSize = skuList.size();
        // Smallest positive remaining count among the skus, type "4" only; 0 means no sku reported
        // one.
        int maxNum = 0;
        // Set once any sku of a type "4" suit is unavailable; it switches the pack stepper to a
        // static quantity tip.
        boolean isHadPid5 = false;
        // Taken from hasExtras of the last sku only; in promotion suits it removes the divider's
        // top margin.
        boolean isNotGift = false;

        String mType = suit.getsType();


        CartResponseSku crs;

        final LinearLayout childProductsLayout = defaultViewHolder.childProductsLayout;
        if (Log.D) {
            Log.d("PackSkuView", " addSkuToPack ------------------------------------------------------------------------------>  ");
        }
        // Rows from the last bind go into this view's pool before the container is cleared.
        // Once removed they have no parent, which lets obtainSkuView hand them out again.
        int mLength = childProductsLayout.getChildCount();
        for (int i = 0; i < mLength; i++) {
            View tempSkuView = childProductsLayout.getChildAt(i);

            recycledSkuViews.addLast(tempSkuView);
        }
        childProductsLayout.removeAllViews();
        if (Log.D) {
            Log.i("PackSkuView", " addSkuToPack -->> getName : " + suit.getSuitTip() + " , skuListsize : " + skuSize);
        }
        for (int i = 0; i < skuSize; i++) {
            crs = (CartResponseSku) skuList.get(i);

            final View mSkuteMView = obtainSkuView();
            final CartItemViewHolder holder = getSkuViewHolder(mSkuteMView);

            // Padding is set on every pass because pooled rows keep the padding from their
            // previous position: 7 dp above the first row, 8 dp above the others.
            if (i == 0) {
                mSkuteMView.setPadding(0, DPIUtil.dip2px(7), 0, DPIUtil.dip2px(0));
            } else {
                mSkuteMView.setPadding(0, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(0));
            }

            if (i == skuSize - 1) {
                isNotGift = hasExtras(crs);
            }
            boolean isPid5 = isUnavailable(crs);

            // 先取编辑中的套装数量，没有就取套装自身的数量
            CartPackSummary packSummary = ShopCartState.getInstance().getEditPacks().get(suit.getSuitId());
            // The lookup key is the suit id, so every sku in the loop gets the same pack count.
            int maxNumForProduct = (packSummary != null) ? packSummary.getNum() : suit.getNum();

            loadProductImage(crs, holder.productImage, true);

            // Reset because a pooled row may have shown this icon for a different item.
            holder.productNameNewIcon.setVisibility(View.GONE);

            // Both branches write the margin, so a pooled row never keeps the 8 dp from a row that
            // showed the service icon.
            RelativeLayout.LayoutParams r1 = (RelativeLayout.LayoutParams) holder.productImage.getLayoutParams();
            if (hasExtras(crs)) {
                holder.serviceIcon.setVisibility(View.VISIBLE);
                r1.bottomMargin = DPIUtil.dip2px(8);
            } else {
                holder.serviceIcon.setVisibility(View.GONE);
                r1.bottomMargin = 0;
            }


            // The not-couponable flag is used by the tag bitmap, the price text, the exposure
            // tracking and the row name.
            boolean isTag = ShoppingCartUtil.isNotCouponable(crs);
            setTagBitmap(crs, holder, isTag);

            bindStockView(crs, holder.productName, holder.priceView, holder.stockTipView, holder.productImage, holder.noStockIcon, holder.similarButton);

            trackExposure(crs, isPid5, isTag);

            // These are the same params bindSuit already anchored; the rule is reapplied with the
            // same anchor on every pass.
            RelativeLayout.LayoutParams r2 = (RelativeLayout.LayoutParams) childProductsLayout.getLayoutParams();
            if ("4".equals(mType)) {
                if (isPid5 && !isHadPid5) {
                    isHadPid5 = true;
                }
                // Keeps the minimum positive remaining count. For remains 5, 0, 3: maxNum becomes
                // 5, the 0 is skipped, then 3 replaces it, giving 3.
                int childMaxNum = crs.getRemainNumInt();
                if (childMaxNum > 0) {
                    if (maxNum == 0) {
                        maxNum = childMaxNum;
                    }
                    if (childMaxNum < maxNum) {
                        maxNum = childMaxNum;
                    }
                }
                childProductsLayout.setOnLongClickListener(null);
                r2.addRule(RelativeLayout.BELOW, R.id.cart_product_pack_default_layout);

                // Bundle rows hide their own stepper and checkbox, and their long clicks receive
                // the pack holder, since quantity and selection are handled for the whole suit.
                bindSkuListeners(holder, suit, crs, defaultViewHolder);

                // maxNumForProduct is the pack count shown after each sku's per-pack quantity.
                bindSkuPrice(crs, holder, isPid5, maxNumForProduct, isTag);

                bindPackSkuInfo(suit, crs, holder, true);
            } else {
                childProductsLayout.setOnLongClickListener(null);
                r2.addRule(RelativeLayout.BELOW, R.id.cart_product_pack_other_title_layout);

                // Promotion rows keep their own checkbox and, when available, their own quantity
                // stepper.
                bindSkuRow(suit, holder, crs, mSkuteMView, isPid5);

                bindPackSkuInfo(suit, crs, holder, false);
                setNameView(crs, holder, isPid5, isTag);
            }

            initPanicView(crs, holder);
            initYanBaoView(suit, crs, holder);
            addExtraItems(suit, crs, holder);

            showSkuLabels(crs, holder);

            // Written both ways so a pooled row sheds the edit icon when edit mode is off.
            if (editMode) {
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.editIcon.setVisibility(View.GONE);
            }

            setSkuIcon(crs, holder, isPid5);

            // Pooled rows were removed from their parent before the loop and fresh ones have none,
            // so this addView has no prior parent to conflict with.
            childProductsLayout.addView(mSkuteMView);
        }

        // The top divider's params are set according to the suit type and the flags gathered in
        // the loop.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) defaultViewHolder.topDivider.getLayoutParams();
        if ("4".equals(mType)) {
            p.topMargin = 0;

            // The minimum is 1 and the limit is maxNum, or unusedMaxNum when no sku gave a
            // positive remaining count. This call also sets numTipWidth before the width checks
            // below.
            bindPackNumView(suit, defaultViewHolder, 1, ((maxNum > 0) ? maxNum : unusedMaxNum));

            // The reprice text is formatted with the suit's reprice value and is measured before
            // deciding whether it fits.
            String reprice = context.getString(R.string.cart_reprice_text, suit.getRePrice());
            final int packChangeNumWidth = context.getResources().getDimensionPixelSize(R.dimen.cart_single_product_num_edit_width);
            int packChangeNumTipWidth;
            int repriceWidth;
            // Width of the "套装价：" label as drawn with the pack price text's paint.
            packChangeNumTipWidth = (int) defaultViewHolder.packPriceText.getPaint().measureText("套装价：");
            // Measured text plus 2 dp on each side plus 8 dp of extra spacing.
            repriceWidth = (int) (defaultViewHolder.repriceTip.getPaint().measureText(reprice) + DPIUtil.dip2px(2) * 2 + DPIUtil.dip2px(8));

            // When any sku is unavailable, the stepper is hidden and the static quantity tip is
            // shown, so the tip width counts instead of the stepper width.
            if (isHadPid5) {
                defaultViewHolder.numEditLayout.setVisibility(View.GONE);
                defaultViewHolder.defaultNumTips.setVisibility(View.VISIBLE);

                // Sums label, price, reprice and tip widths. With 60 + 80 + 90 + 40 = 270 px, the
                // tip shows when the screen is wider than 270 px plus 53 dp.
                int titleWidth = packChangeNumTipWidth + priceWidth + repriceWidth + numTipWidth;
                int maxWidth = DPIUtil.getWidth() - DPIUtil.dip2px(53);
                // A reprice of zero or less hides the tip whatever the width.
                if (suit.getRePrice() > 0) {
                    if (titleWidth > maxWidth) {
                        defaultViewHolder.repriceTip.setVisibility(View.GONE);
                    } else {
                        defaultViewHolder.repriceTip.setVisibility(View.VISIBLE);
                        defaultViewHolder.repriceTip.setText(reprice);
                    }
                } else {
                    defaultViewHolder.repriceTip.setVisibility(View.GONE);
                }
            } else {
                defaultViewHolder.numEditLayout.setVisibility(View.VISIBLE);
                defaultViewHolder.defaultNumTips.setVisibility(View.GONE);

                // Same check, but with the fixed stepper width dimension in place of the measured
                // quantity tip.
                int titleWidth = packChangeNumTipWidth + priceWidth + repriceWidth + packChangeNumWidth;
                int maxWidth = DPIUtil.getWidth() - DPIUtil.dip2px(53);
                if (suit.getRePrice() > 0) {
                    if (titleWidth > maxWidth) {
                        defaultViewHolder.repriceTip.setVisibility(View.GONE);
                    } else {
                        defaultViewHolder.repriceTip.setVisibility(View.VISIBLE);
                        defaultViewHolder.repriceTip.setText(reprice);
                    }
                } else {
                    defaultViewHolder.repriceTip.setVisibility(View.GONE);
                }
            }

            // unusedFlagOne chooses between a 1 px divider with the centre block and bottom
            // divider shown, and a 1 dp top divider alone.
            if (unusedFlagOne) {
                p.height = 1;
                defaultViewHolder.topDivider.setVisibility(View.VISIBLE);
                defaultViewHolder.centerRect.setVisibility(View.VISIBLE);
                defaultViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                p.height = DPIUtil.dip2px(1);
                defaultViewHolder.topDivider.setVisibility(View.VISIBLE);
                defaultViewHolder.centerRect.setVisibility(View.GONE);
                defaultViewHolder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            // In promotion suits, the top margin is 0 when the last sku has extras or the suit has
            // gifts, and 8 dp otherwise; the divider style follows unusedFlagOne as above.
            boolean isPromotionZhengping = (suit.getGifts() != null && suit.getGifts().size() > 0);
            if (isNotGift || isPromotionZhengping) {
                p.topMargin = 0;
                if (unusedFlagOne) {
                    p.height = 1;
                    defaultViewHolder.topDivider.setVisibility(View.VISIBLE);
                    defaultViewHolder.centerRect.setVisibility(View.VISIBLE);
                    defaultViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    p.height = DPIUtil.dip2px(1);
                    defaultViewHolder.topDivider.setVisibility(View.VISIBLE);
                    defaultViewHolder.centerRect.setVisibility(View.GONE);
                    defaultViewHolder.bottomDivider.setVisibility(View.GONE);
                }
            } else {
                p.topMargin = DPIUtil.dip2px(8);
                if (Log.D) {
                    Log.d("PackSkuView", " addSkuToPack ---> dip2px topMargin  : " + DPIUtil.dip2px(8));
                }
                if (unusedFlagOne) {
                    p.height = 1;
                    defaultViewHolder.topDivider.setVisibility(View.VISIBLE);
                    defaultViewHolder.centerRect.setVisibility(View.VISIBLE);
                    defaultViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    p.height = DPIUtil.dip2px(1);
                    defaultViewHolder.topDivider.setVisibility(View.VISIBLE);
                    defaultViewHolder.centerRect.setVisibility(View.GONE);
                    defaultViewHolder.bottomDivider.setVisibility(View.GONE);
                }
            }
        }
        if (Log.D) {
            Log.e("PackSkuView", " addSkuToPack ---> size : " + recycledSkuViews.size());
        }
    }

    /**
     * Suit-level widgets, looked up once at first bind and then reused from the row's tag.
     */
    static class PackViewHolder {
        // 普通套装的布局
        View defaultLayout;
        // 其他套装的标题布局
        View otherTitleLayout;
        // 小计的布局
        RelativeLayout subtotalLayout;
        // 赠品布局
        LinearLayout giftLayout;
        // 子商品列表
        LinearLayout childProductsLayout;
        // 跳转箭头
        ImageView commonArrow;

        // 套装的标签
        TextView labelText;
        // 套装的标题
        TextView titleText;
        // 套装的选中checkbox
        CheckBox suitCheckBox;
        // 套装数量提示
        TextView defaultNumTips;
        // 套装数量
        TextView numText;
        // 小计
        TextView subtotalPrice;
        /**
         * Carries the "套装价：" label, whose measured width feeds the reprice fit check.
         */
        TextView packPriceText;
        /**
         * Shown only when the reprice is positive and the combined title width fits the screen.
         */
        TextView repriceTip;
        // 数量加按钮(编辑)
        ImageButton numAddButton;
        // 数量减按钮(编辑)
        ImageButton numReduceButton;
        // 数量编辑控件(编辑)
        LinearLayout numEditLayout;
        // 促销标题
        TextView otherTitleText;
        /**
         * Receives the suit label in the promotion layout.
         */
        TextView activityIcon;
        /**
         * The arrow and index text are shown only outside edit mode, and only when the suit has a
         * link URL or promotion id.
         */
        ImageView indexArrow;
        TextView indexText;

        // 套装商品列表的顶部线条
        View topDivider;
        /**
         * The centre block and bottom divider are visible only when unusedFlagOne is set.
         */
        View centerRect;
        View bottomDivider;
    }

    /**
     * 普通套装的标题与小计
     */
    private void bindSuitHeader(final CartResponseSuit suit, PackViewHolder viewholder) {
        if (Log.D) {
            Log.d("PackSkuView", " createSuitView -->>普通套装 ");
        }
        // The display string is used as-is; only its styling and measured width are derived here.
        String productTotalPriceShow = suit.getPriceShow();
        // 显示总价
        if (TextUtils.isEmpty(productTotalPriceShow)) {
            viewholder.subtotalPrice.setText("");
            // With no price text, 8 dp is still reserved in priceWidth for the later width check.
            priceWidth = DPIUtil.dip2px(8);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(productTotalPriceShow);
            // For "￥1299.00", dotIndex is 5, so the first character and ".00" are drawn at 0.75
            // size. With no dot, the second span covers an empty range at the end.
            int dotIndex = productTotalPriceShow.indexOf(".");
            if (dotIndex == -1) {
                dotIndex = style.length();
            }
            style.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 缩小￥
            style.setSpan(new RelativeSizeSpan(0.75f), dotIndex, style.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 缩小.**

            viewholder.subtotalPrice.setText(style);
            // Measured on the plain string at full text size, plus 8 dp, and read later by the
            // reprice fit check.
            priceWidth = (int) (viewholder.subtotalPrice.getPaint().measureText(productTotalPriceShow) + DPIUtil.dip2px(8));
        }

        viewholder.titleText.setText(suit.getName());

        viewholder.subtotalLayout.setVisibility(View.VISIBLE);

        viewholder.defaultLayout.setVisibility(View.VISIBLE);
        // The long-click listener is rebuilt on every bind with the current suit.
        viewholder.defaultLayout.setOnLongClickListener(new SuitLongClickListener(this, suit));

        // Without a link URL or promotion id the arrow is hidden and the click listener cleared;
        // otherwise the arrow shows only outside edit mode.
        if (TextUtils.isEmpty(suit.linkUrl) && TextUtils.isEmpty(suit.promotionId)) {
            viewholder.commonArrow.setVisibility(View.GONE);
            viewholder.defaultLayout.setOnClickListener(null);
        } else {
            if (editMode) {
                viewholder.commonArrow.setVisibility(View.GONE);
            } else {
                viewholder.commonArrow.setVisibility(View.VISIBLE);
            }
        }

        // Sets the suit checkbox state and listener for the current edit mode.
        bindSuitCheckBox(suit, viewholder);

        if (Log.D) {
            Log.d("PackSkuView", " -->> suitItem.getName() : " + suit.getName());
        }

        // The bundle label text comes straight from the model's suitLabel.
        viewholder.labelText.setText(suit.suitLabel);
    }

    /**
     * In edit mode the checked state is membership of the suit id in the selected packs; otherwise
     * it is the suit's own checked flag. Each mode attaches its own listener, and the background
     * drawable is set to match the checked state.
     */
    private void bindSuitCheckBox(final CartResponseSuit suit, PackViewHolder view) {
        if (editMode) {
            if (Log.D) {
                Log.d("PackSkuView", " -->> containsKey : " + ShopCartState.getInstance().getSelectedPacks().containsKey(suit.getSuitId()));
                Log.d("PackSkuView", " -->> getSuitId : " + suit.getSuitId());
            }
            if (ShopCartState.getInstance().getSelectedPacks().containsKey(suit.getSuitId())) {
                view.suitCheckBox.setChecked(true);
                view.suitCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                view.suitCheckBox.setChecked(false);
                view.suitCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
            }
            view.suitCheckBox.setOnClickListener(new SuitCheckListener(this, suit));

        } else {
            if (suit.isChecked()) {
                view.suitCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                view.suitCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
            }
            view.suitCheckBox.setChecked(suit.isChecked());
            view.suitCheckBox.setOnClickListener(new SuitPackCheckListener(this, suit));
        }
    }

    /**
     * 套装的标题
     */
    private void bindPackView(CartResponseSuit suit, PackViewHolder viewholder) {
        // The type string is read once and passed on to choose the index text and the title
        // padding.
        String mType = suit.getsType();
        if (Log.D) {
            Log.d("PackSkuView", " createPackView -->> getLinkUrl : " + suit.linkUrl);
        }

        bindPackPromotion(suit, viewholder);
        // Promotion suits show no subtotal row.
        viewholder.subtotalLayout.setVisibility(View.GONE);

        bindPromotionLabels(mType, suit, viewholder);
    }

    /**
     * 套装的促销信息
     */
    private void bindPackPromotion(final CartResponseSuit suit, PackViewHolder view) {
        // Same rule as the bundle header: with neither a link URL nor a promotion id there is no
        // arrow, no index text and no title click.
        if (TextUtils.isEmpty(suit.linkUrl) && TextUtils.isEmpty(suit.promotionId)) {
            view.indexArrow.setVisibility(View.GONE);
            view.indexText.setVisibility(View.GONE);
            view.otherTitleLayout.setClickable(false);
        } else {
            if (editMode) {
                view.indexArrow.setVisibility(View.GONE);
                view.indexText.setVisibility(View.GONE);
                view.otherTitleLayout.setClickable(false);
            } else {
                view.indexArrow.setVisibility(View.VISIBLE);
                view.indexText.setVisibility(View.VISIBLE);
                view.indexArrow.setImageResource(R.drawable.cart_promotion_red_arrow);

                // Setting a click listener also makes the title layout clickable again.
                view.otherTitleLayout.setOnClickListener(new SuitPromotionClickListener(this, suit));
            }
        }

    }


    /**
     * 显示标签
     */
    private void bindPromotionLabels(String mType, CartResponseSuit suit, PackViewHolder viewholder) {
        String mCombineTitle;

        mCombineTitle = suit.getSuitTip();

        // The index text is written only outside edit mode, where it is visible.
        if (!editMode) {
            if ("11".equals(mType)) {
                // The condition holds only when the suit is both checked and has reached its
                // condition. Checked but not reached gives the combine-order text.
                if (suit.isChecked() && (!suit.isChecked() || suit.isReachCondition)) {
                    viewholder.indexText.setText(R.string.cart_promotion_stroll_index);
                } else {
                    viewholder.indexText.setText(R.string.cart_promotion_combine_order_index);
                }
            } else if ("16".equals(mType)) {
                // For type "16", only a checked suit that has reached its condition gets a gift
                // text: the reobtain variants when gifts exist, the obtain variants when not, each
                // with the add-money form when addMoney > 0.
                if (suit.isChecked()) {
                    if (suit.isReachCondition) {
                        if (hasGifts(suit)) {
                            if (suit.getAddMoney() > 0) {
                                viewholder.indexText.setText(R.string.cart_promotion_add_money_reobtain_gift);
                            } else {
                                viewholder.indexText.setText(R.string.cart_promotion_reobtain_gift);
                            }
                        } else {
                            if (suit.getAddMoney() > 0) {
                                viewholder.indexText.setText(R.string.cart_promotion_add_money_obtain_gift);
                            } else {
                                viewholder.indexText.setText(R.string.cart_promotion_obtain_gift);
                            }
                        }
                    } else {
                        viewholder.indexText.setText(R.string.cart_promotion_combine_order_index);
                    }
                } else {
                    viewholder.indexText.setText(R.string.cart_promotion_combine_order_index);
                }
            }
        }

        // In the promotion layout the suit label goes on the activity icon, not on labelText.
        viewholder.activityIcon.setText(suit.suitLabel);

        // Titles are prefixed with a run of spaces before the suit tip.
        if ("16".equals(mType)) {
            if (Log.D) {
                Log.d("PackSkuView", " createSuitView -->>满增 ");
            }

            if (suit.getAddMoney() > 0) {
                viewholder.otherTitleText.setText("           " + mCombineTitle);

            } else {
                viewholder.otherTitleText.setText("           " + mCombineTitle);
            }
        } else if ("11".equals(mType)) {
            if (Log.D) {
                Log.d("PackSkuView", " createSuitView -->>满减 ");
            }
            // For type "11", a specialId with bit 0x01 or bit 0x02 set gets the longer space
            // prefix; otherwise the shorter one is used.
            if ((suit.specialId & 0x01) == 0x01) {
                viewholder.otherTitleText.setText("                      " + mCombineTitle);
            } else if ((suit.specialId & 0x02) == 0x02) {
                viewholder.otherTitleText.setText("                      " + mCombineTitle);
            } else {
                viewholder.otherTitleText.setText("           " + mCombineTitle);
            }

        }
    }

    /**
     * True only for a non-null, non-empty gift list.
     */
    private boolean hasGifts(CartResponseSuit suit) {
        return suit.getGifts() != null && suit.getGifts().size() > 0;
    }

    /**
     * Written by bindPackNumView and read by the reprice width check in addSkusToPack; the value
     * persists between binds.
     */
    protected int numTipWidth = 0;
    /**
     * Written only by bindSuitHeader (type "4"), then read by the same width check.
     */
    protected int priceWidth = 0;

    /**
     * 套装的数量编辑
     */
    private void bindPackNumView(final CartResponseSuit suit, PackViewHolder view, final int lowestBuy, final int limitBookNum) {
        final TextView numTips = view.defaultNumTips;
        final TextView numText = view.numText;
        final ImageButton numAddImageButton = view.numAddButton;
        final ImageButton numReduceImageButton = view.numReduceButton;

        // An edited pack quantity in ShopCartState takes precedence over the model quantity.
        final CartPackSummary packsummary = ShopCartState.getInstance().getEditPacks().get(suit.getSuitId());
        int num;
        if (packsummary != null) {
            num = packsummary.getNum();
        } else {
            num = suit.getNum();
        }

        // The quantity label resource followed by the number; this also sets numTipWidth, read
        // later by the reprice fit check.
        String numsString = context.getString(R.string.shopping_cart_product_num_x) + num;

        if (Log.D) {
            Log.d("PackSkuView", " initCommonPackNumView -->> packsummary : " + packsummary);
            Log.d("PackSkuView", " initCommonPackNumView -->> showNum : " + num);
        }
        numText.setText(num + "");
        numTips.setText(numsString);
        // Stored with 8 dp of extra spacing for the reprice width check.
        numTipWidth = (int) (numTips.getPaint().measureText(numsString) + DPIUtil.dip2px(8));

        // 监听套装数量变化
        SuitNumChangeListener numChange = new SuitNumChangeListener(this, limitBookNum, numText, numAddImageButton, numReduceImageButton, suit);

        // The add button is disabled at or above the limit; num 3 with limit 3 disables it.
        if (num >= limitBookNum) {
            numAddImageButton.setEnabled(false);
        } else {
            numAddImageButton.setEnabled(true);
        }

        // Reduce is disabled at 1 or below, using the literal 1; the call in addSkusToPack passes
        // lowestBuy 1 as well.
        if (num <= 1) {
            numReduceImageButton.setEnabled(false);
        } else {
            numReduceImageButton.setEnabled(true);
        }

        numAddImageButton.setOnClickListener(new SuitNumButtonListener(this, numText, numAddImageButton, numReduceImageButton, lowestBuy, limitBookNum, suit));

        numReduceImageButton.setOnClickListener(new SuitNumAltButtonListener(this, numText, numAddImageButton, numReduceImageButton, lowestBuy, limitBookNum, suit));

        numText.setOnClickListener(null);
        // The touch listener gets the shown number, the bounds, the suit id, the constant 2 and
        // the change listener; the sku stepper passes 3 in that position instead.
        numText.setOnTouchListener(new RepeatTouchListener(num, lowestBuy, limitBookNum, suit.getSuitId(), 2, numChange));
    }

    /**
     * Inflates a new row for one gift, shows its image, label, name, price and quantity, and wires
     * its clicks; the checkbox keeps its space but is hidden.
     */
    private void addGiftView(final CartResponseSuit suit, final CartResponseGift gift, LinearLayout giftLayout, boolean isLast) {
        // A new row is inflated every time; bindSuit clears the old ones first.
        View giftView = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
        giftView.setBackgroundDrawable(null);
        if (isLast) {
            giftView.setPadding(0, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8));
        } else {
            giftView.setPadding(0, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(0));
        }

        final View detailLayout = giftView.findViewById(R.id.cart_single_product_detail_layout);
        TextView nickNameTxtView = (TextView) giftView.findViewById(R.id.cart_single_product_name_new);
        TextView lableTxtView = (TextView) giftView.findViewById(R.id.cart_single_product_name_new_icon);
        LinearLayout skuPropertyLayout = (LinearLayout) giftView.findViewById(R.id.cart_single_product_property_layout);
        LinearLayout internationalAndMobileLayout = (LinearLayout) giftView.findViewById(R.id.international_and_mobile_layout);
        TextView priceTxtView = (TextView) giftView.findViewById(R.id.cart_single_product_price);
        TextView stockTipView = (TextView) giftView.findViewById(R.id.cart_single_product_stock_tip);
        TextView numTip = (TextView) giftView.findViewById(R.id.cart_single_product_num_tip);
        TextView numTipNew = (TextView) giftView.findViewById(R.id.cart_single_product_num_tip_new);
        ImageView noStockIcon = (ImageView) giftView.findViewById(R.id.cart_single_no_stock_icon);
        CheckBox checkBox = (CheckBox) giftView.findViewById(R.id.cart_single_product_cb);
        ImageView productImage = (ImageView) giftView.findViewById(R.id.cart_single_product_image);

        RelativeLayout.LayoutParams imageViewLP = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
        // The image is a 75 dp square, and the no-stock icon is offset left and top by half of 75
        // dp minus 55 dp, which is 20 px at density 2.
        imageViewLP.width = imageViewLP.height = DPIUtil.dip2px(75);

        RelativeLayout.LayoutParams noStockIconLP = (RelativeLayout.LayoutParams) noStockIcon.getLayoutParams();

        noStockIconLP.leftMargin = noStockIconLP.topMargin = (DPIUtil.dip2px(75) - DPIUtil.dip2px(55)) / 2;

        loadProductImage(gift, productImage, true);

        // The gift label reads as the add-money form when the suit's addMoney is positive, and as
        // the plain gift label otherwise.
        int flag = suit.getAddMoney() > 0 ? R.string.shopping_cart_product_with_addtional : R.string.shopping_cart_product_zeng_label;

        lableTxtView.setText(context.getResources().getText(flag));
        // A fixed run of spaces is placed before the gift name.
        nickNameTxtView.setText("         " + gift.getName());

        skuPropertyLayout.setVisibility(View.GONE);
        internationalAndMobileLayout.setVisibility(View.GONE);

        priceTxtView.setText(gift.getPriceShow());
        numTip.setVisibility(View.GONE);
        numTipNew.setVisibility(View.VISIBLE);
        numTipNew.setText(context.getString(R.string.shopping_cart_product_num_x) + gift.getNum());
        priceTxtView.setTextColor(context.getResources().getColor(R.color.c_F23030));

        // A null similar-button is passed because gift rows have none.
        bindStockView(gift, nickNameTxtView, priceTxtView, stockTipView, productImage, noStockIcon, null);

        // INVISIBLE rather than GONE, so the checkbox still takes up its layout space.
        checkBox.setVisibility(View.INVISIBLE);

        nickNameTxtView.setOnClickListener(new GiftClickListener(this, gift));

        // The image click and the name long-click both receive detailLayout, while detailLayout
        // holds the long-click listener built from this gift and suit.
        productImage.setOnClickListener(new LongClickForwardListener(this, detailLayout));

        nickNameTxtView.setOnLongClickListener(new LongClickTriggerListener(this, detailLayout));
        detailLayout.setOnLongClickListener(new PackDeleteLongClickListener(this, gift, suit));
        giftLayout.addView(giftView);
    }


    // 回收的商品视图，供下次绑定复用
    private LinkedList<View> recycledSkuViews = new LinkedList<View>();

    /**
     * Returns a parentless row: a pooled one when available, otherwise a freshly inflated one.
     */
    private View obtainSkuView() {
        View view;
        if (recycledSkuViews.isEmpty()) {
            view = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
            view.setBackgroundDrawable(null);
            if (Log.D) {
                Log.d("PackSkuView", " addSkuToPack ---> 1 getSkuId : ");
            }
        } else {
            // Pooled rows come out in the same order addSkusToPack added them, so positions tend
            // to reuse the same row.
            view = recycledSkuViews.poll();
            // A row still attached to a parent cannot be added elsewhere (addView throws
            // IllegalStateException), so a fresh row is inflated in its place.
            if ((view == null) || (view.getParent() != null)) {
                view = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
                if (Log.D) {
                    Log.d("PackSkuView", " addSkuToPack ---> 3 getSkuId : ");
                }
            }
            if (Log.D) {
                Log.d("PackSkuView", " addSkuToPack ---> 2 getSkuId : ");
            }
        }
        return view;
    }

    /**
     * Unavailable skus carry their pack quantity inside the price text; available ones show it in
     * the separate num tip. For sku num 2 and maxNum 3, the unavailable form is "2件/套x3".
     */
    private void bindSkuPrice(CartResponseSku sku, CartItemViewHolder holder, boolean isPid5, int maxNum, boolean isTag) {
        if (isPid5) {
            holder.priceView.setUnavailable(true);
            RelativeLayout.LayoutParams x1 = (RelativeLayout.LayoutParams) holder.priceView.getLayoutParams();
            x1.addRule(RelativeLayout.LEFT_OF, R.id.similar_recommendation_but);

            String packInfo = sku.getNum() + "件/套x" + String.valueOf(maxNum);
            holder.numTip.setVisibility(View.GONE);

            if (isTag) {
                // The split regex matches the separator in the text that follows: "*" after the
                // price-error string, or the decimal point in the plain price.
                holder.priceView.setSplitRegex("\\*");
                holder.priceView.setText(context.getResources().getString(R.string.cart_price_error) + "*" + "    " + packInfo);
            } else {
                holder.priceView.setSplitRegex("\\.");
                holder.priceView.setText(sku.getPriceShow() + " " + packInfo);
            }
        } else {
            holder.priceView.setUnavailable(false);
            RelativeLayout.LayoutParams x1 = (RelativeLayout.LayoutParams) holder.priceView.getLayoutParams();
            // Available rows anchor the price left of the num tip, which is shown with the
            // quantity text.
            x1.addRule(RelativeLayout.LEFT_OF, R.id.cart_single_product_num_tip);

            String packInfo = sku.getNum() + "件/套" + "    x" + String.valueOf(maxNum);
            holder.priceView.setSplitRegex("\\.");
            holder.priceView.setText(sku.getPriceShow());
            holder.numTip.setVisibility(View.VISIBLE);
            holder.numTip.setText(packInfo);
        }
    }

    /**
     * Reuses the CartItemViewHolder cached in a pooled row's tag and creates and caches one for a
     * fresh row.
     */
    private CartItemViewHolder getSkuViewHolder(View mView) {
        // 初始化商品的视图
        CartItemViewHolder holder;
        if (mView.getTag() == null) {
            holder = new CartItemViewHolder(mView);
            if (Log.D) {
                Log.d("PackSkuView", " initSkuViewHolder ---> new Holder ");
            }
            mView.setTag(holder);
        } else {
            if (Log.D) {
                Log.d("PackSkuView", " initSkuViewHolder ---> old holder ");
            }
            holder = (CartItemViewHolder) mView.getTag();
        }
        return holder;
    }

    /**
     * Promotion sku rows get their click listeners and checkbox; unavailable rows get no quantity
     * controls, and available rows get the stepper instead of the num tip.
     */
    private void bindSkuRow(CartResponseSuit suit, CartItemViewHolder holder, final CartResponseSku sku, final View view, boolean isPid5) {
        bindClickListeners(holder, suit, sku);

        holder.productNameNewIcon.setVisibility(View.GONE);

        bindSkuCheckBox(suit, sku, holder.selectCheckBox, holder.selectLayout);

        if (isPid5) {
            holder.numEditLayout.setVisibility(View.GONE);
            holder.numTip.setVisibility(View.GONE);
        } else {
            holder.numTip.setVisibility(View.GONE);
            holder.numEditLayout.setVisibility(View.VISIBLE);
            bindSkuNumLayout(suit, sku, view);
        }

    }

    /**
     * Bundle rows: each tap and long-press target receives a listener, the long-press ones built
     * with the pack holder, and the per-sku stepper and checkbox are hidden.
     */
    private void bindSkuListeners(CartItemViewHolder holder, final CartResponseSuit suit, final CartResponseSku crs, PackViewHolder packHolder) {
        holder.productImage.setOnClickListener(new SkuClickListener(this, crs));
        holder.detailLayout.setOnClickListener(new DetailLayoutClickListener(this, holder));
        holder.productName.setOnClickListener(new PackDetailLayoutClickListener(this, holder));
        holder.priceLayout.setOnClickListener(new PackDetailPriceClickListener(this, holder));
        holder.itemLayout.setOnLongClickListener(new PackItemLongClickListener(this, packHolder));
        holder.priceLayout.setOnLongClickListener(new PackPriceLongClickListener(this, packHolder));
        holder.productImage.setOnLongClickListener(new PackImageLongClickListener(this, packHolder));
        holder.detailLayout.setOnLongClickListener(new PackDetailLongClickListener(this, packHolder));
        holder.productName.setOnLongClickListener(new PackNameLongClickListener(this, packHolder));
        holder.numEditLayout.setVisibility(View.GONE);
        holder.selectCheckBox.setVisibility(View.INVISIBLE);
        holder.productNameNewIcon.setVisibility(View.GONE);
    }

    /**
     * Edit mode reads selection from ShopCartState; otherwise the row's own checked flag is used.
     * Not-couponable rows are disabled outside edit mode.
     */
    private void bindSkuCheckBox(final CartResponseSuit suit, final CartResponseSku crs, final CheckBox checkBox, final LinearLayout selectLayout) {
        checkBox.setVisibility(View.VISIBLE);
        // Taps on the wider select layout are forwarded to the checkbox.
        selectLayout.setOnClickListener(new CheckBoxProxyClickListener(this, checkBox));

        if (editMode) {
            if (Log.D) {
                Log.d("PackSkuView", " addSkuToPack -->> suitItem.getSuitId() : " + suit.getSuitId() + " , crs.getSkuId() : " + crs.getSkuId());
            }
            selectLayout.setEnabled(true);
            checkBox.setEnabled(true);
            if (ShopCartState.getInstance().isSkuSelected(suit, crs)) {
                checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
                checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
            }

            checkBox.setOnClickListener(new SkuPackCheckListener(this, crs, suit));

        } else {
            // A not-couponable sku gets the cannot-select drawable and disabled controls, and its
            // checked state is left unchanged.
            if (ShoppingCartUtil.isNotCouponable(crs)) {
                selectLayout.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setBackgroundResource(R.drawable.cart_product_cannot_select);
            } else {
                selectLayout.setEnabled(true);
                checkBox.setEnabled(true);
                if (crs.isChecked()) {
                    checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
                } else {
                    checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
                }
                checkBox.setChecked(crs.isChecked());
            }
            checkBox.setOnClickListener(new PackCheckListener(this, crs, suit));
        }
    }

    /**
     * 商品的数量
     */
    private void bindSkuNumLayout(final CartResponseSuit suit, final CartResponseSku sku, final View view) {
        // Buttons are found in the row view directly rather than through its holder.
        final ImageButton numAddImageButton = (ImageButton) view.findViewById(R.id.cart_single_product_num_add);
        final ImageButton numReduceImageButton = (ImageButton) view.findViewById(R.id.cart_single_product_num_reduce);

        final int mLimitBookNum;
        // The limit is the remaining count when positive, else the limitBookNum field for books,
        // else unusedMaxNum. Remaining 0 for a book gives limitBookNum.
        if (sku.getRemainNumInt() > 0) {
            mLimitBookNum = sku.getRemainNumInt();
        } else {
            if (sku.isBook()) {
                mLimitBookNum = limitBookNum;
            } else {
                mLimitBookNum = unusedMaxNum;
            }
        }

        final int mLowestBuy;
        // A lowest-buy of 0 or less falls back to 1.
        if (sku.getLowestBuy() > 0) {
            mLowestBuy = sku.getLowestBuy();
        } else {
            mLowestBuy = 1;
        }


        final TextView numText = (TextView) view.findViewById(R.id.cart_single_product_et_num);

        CartPackSummary packsummary = ShopCartState.getInstance().getEditPacks().get(suit.getSuitId());
        int currentNum;
        if (Log.D) {
            Log.d("PackSkuView", " initProductNumLayout -->> packsummary : " + packsummary);
            Log.d("PackSkuView", " initProductNumLayout -->> getRemainNumInt() : " + sku.getRemainNumInt());
        }

        // An edited pack overrides the shown quantity only when it holds an entry with the same
        // sku id; the first match wins.
        if (packsummary != null) {
            int packNum = packsummary.getSkus().size();
            CartSkuSummary temporarySku = null;
            for (int k = 0; k < packNum; k++) {
                CartSkuSummary candidate = packsummary.getSkus().get(k);
                if (candidate != null && candidate.getSkuId().equals(sku.getSkuId())) {
                    temporarySku = candidate;
                    break;
                }
            }
            if (temporarySku != null) {
                currentNum = temporarySku.getNum();
            } else {
                currentNum = sku.getNum();
            }
        } else {
            currentNum = sku.getNum();
        }

        if (Log.D) {
            Log.d("PackSkuView", " initProductNumLayout -->> showNum : " + currentNum);
        }

        numText.setText(String.valueOf(currentNum));

        if (currentNum >= mLimitBookNum) {
            numAddImageButton.setEnabled(false);
        } else {
            numAddImageButton.setEnabled(true);
        }

        // Reduce is disabled at or below the minimum; current 2 with minimum 2 disables it.
        if (currentNum <= mLowestBuy) {
            numReduceImageButton.setEnabled(false);
        } else {
            numReduceImageButton.setEnabled(true);
        }

        // Listeners are attached after the number text is set, because bindNumButtons reads it
        // back.
        bindNumButtons(suit, sku, numText, numAddImageButton, numReduceImageButton, mLowestBuy, mLimitBookNum);
    }

    /**
     * Wires the plus and minus buttons and the repeat-touch listener with the same bounds used to
     * enable the buttons.
     */
    private void bindNumButtons(final CartResponseSuit suit, final CartResponseSku crs, final TextView mNumText, final View addImageButton, final View reduceImageButton, final int mLowestBuy, final int mLimitBookNum) {
        addImageButton.setOnClickListener(new PromotionNumPlusListener(this, mLimitBookNum, mNumText, addImageButton, reduceImageButton, mLowestBuy, suit, crs));

        reduceImageButton.setOnClickListener(new PromotionNumMinusListener(this, mNumText, addImageButton, reduceImageButton, mLowestBuy, mLimitBookNum, suit, crs));

        PackNumChangeListener numChange = new PackNumChangeListener(this, mLimitBookNum, mNumText, addImageButton, reduceImageButton, suit, crs);
        mNumText.setOnClickListener(null);
        // parseInt reads the text set just before the call, so it equals currentNum; run before
        // that setText, it could read a stale value or throw NumberFormatException on empty text.
        mNumText.setOnTouchListener(new RepeatTouchListener(Integer.parseInt(mNumText.getText().toString()), mLowestBuy, mLimitBookNum, crs.getSkuId(), 3, numChange));
    }

}
