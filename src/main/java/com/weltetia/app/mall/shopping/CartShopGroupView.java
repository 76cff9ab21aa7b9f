/*
 * Fills one shop's header row in the cart list from a CartResponseShop. initView reuses or builds
 * a ShopGroupViewHolder cached as a tag on the supplied groupView, then bindShopGroup binds the
 * checkbox first and then the freight row, name and logo. The inherited readOnly flag chooses
 * between two bindings: one driven by ShopCartState.selectAllInShop, and one driven by
 * shop.isChecked that also wires shop links, coupon and piece-order text. Clicks are handled by
 * separate listener classes that receive this view and read its shop, context and actionListener.
 * Some branches send an exposure event once, guarded by a counter on the ShopCartState singleton
 * that is set to 1 after sending.
 */
package com.weltetia.app.mall.shopping;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CartShopGroupView extends CartItemBase {
    /**
     * Package-visible so ShopCheckClickListener logs under the same tag.
     */
    static final String TAG = CartShopGroupView.class.getSimpleName();
    /**
     * The activity used for strings, colors and events; listener classes such as
     * ShopCheckClickListener read it directly.
     */
    BaseActivity context;
    private View groupView;

    /**
     * Nothing is inflated here: groupView must already hold the header layout, since
     * createViewHolder looks up its children by id.
     */
    public CartShopGroupView(BaseActivity fragment, CartResponseShop shop, View groupView, ShopCartInteractor actionListener) {
        super(fragment, actionListener);
        this.context = fragment;
        this.shop = shop;
        this.groupView = groupView;
    }

    /**
     * Picks where the holder is cached: true stores it under the key R.id.cart_shop_group_name and
     * leaves the plain tag alone, false uses the plain tag. True also hides the freight row. Set
     * it before initView, which reads it.
     */
    public boolean tagHolderMode = false;

    @Override
    public void initView() {
        super.initView();
        if (Log.D) {
            Log.d(TAG, " getGroupView -->> view.getTag() ： " + groupView.getTag());
        }
        ShopGroupViewHolder holder = null;
        // Keyed tag: the holder is built on the first bind of this view and reused on later binds.
        if (tagHolderMode) {
            if (groupView.getTag(R.id.cart_shop_group_name) == null) {
                holder = createViewHolder();
                groupView.setTag(R.id.cart_shop_group_name, holder);
            } else {
                holder = (ShopGroupViewHolder) groupView.getTag(R.id.cart_shop_group_name);
            }
        } else {
            // Plain tag: a tag that is missing or is not a holder is overwritten with a new one.
            if (groupView.getTag() != null && groupView.getTag() instanceof ShopGroupViewHolder) {
                if (Log.D) {
                    Log.i("ViewHolder", "view.getTag instanceof GroupViewHolder" + (groupView.getTag() instanceof ShopGroupViewHolder));
                }
                holder = (ShopGroupViewHolder) groupView.getTag();
            } else {
                holder = createViewHolder();
                groupView.setTag(holder);
            }
        }

        if (holder != null) {
            bindShopGroup(holder);
        }

    }

    /**
     * Each id must exist in groupView's layout, because the bind methods use every field without
     * null checks.
     */
    private ShopGroupViewHolder createViewHolder() {
        ShopGroupViewHolder holder = new ShopGroupViewHolder();
        holder.shopNameTv = (TextView) groupView.findViewById(R.id.cart_shop_group_name);
        holder.checkBox = (CheckBox) groupView.findViewById(R.id.cart_shop_group_cb);
        holder.arrowIv = (ImageView) groupView.findViewById(R.id.cart_shop_group_index_arrow);
        holder.logoIv = (ImageView) groupView.findViewById(R.id.cart_shop_group_logo);
        holder.takeCouponTv = (TextView) groupView.findViewById(R.id.cart_shop_group_take_coupon);
        holder.pieceOrderTv = (TextView) groupView.findViewById(R.id.cart_shop_group_piece_order);
        holder.couponDivider = groupView.findViewById(R.id.cart_coupon_divider);
        holder.freightIntroIv = (SimpleDraweeView) groupView.findViewById(R.id.cart_shop_group_freight_introduce);
        holder.freightTextTv = (TextView) groupView.findViewById(R.id.cart_shop_group_freight_text);
        holder.freightLayout = (LinearLayout) groupView.findViewById(R.id.cart_shop_group_freight_layout);
        return holder;
    }

    /**
     * The branches below set visibility both ways, because the holder's views are reused from
     * whichever shop was bound before.
     */
    private void bindShopGroup(ShopGroupViewHolder holder) {
        if (readOnly) {
            bindSelectedState(holder);
        } else {
            bindEditState(holder);
        }

        bindFreight(holder);

        String shopName = shop.shopName;
        // A null or empty name falls back by venderType: 0, 99 and 3 each use their own string
        // resource, and any other type shows an empty name. For example, an empty name with
        // venderType 3 shows the third of those resources.
        if (TextUtils.isEmpty(shopName)) {
            if (shop.venderType == 0) {
                shopName = context.getString(R.string.cart_shop_group_pop);
            } else if (shop.venderType == 99) {
                shopName = context.getString(R.string.cart_shop_group_jd);
            } else if (shop.venderType == 3) {
                shopName = context.getString(R.string.cart_shop_global_group_jd);
            } else {
                shopName = "";
            }
        }
        holder.shopNameTv.setText(shopName);
        if (Log.D) {
            Log.d(TAG, " getGroupView ---> getShopName() : " + shop.shopName);
        }

        // The logo is always visible. venderType 99 and any unlisted type get 19x19 dp, 2 gets
        // 18x16 dp and 3 gets 18x18 dp; the size is set on every bind because a reused view keeps
        // the previous shop's size.
        holder.logoIv.setVisibility(View.VISIBLE);
        if (shop.venderType == 99) {
            holder.logoIv.setImageResource(R.drawable.cart_shop_jd_icon);
            setViewSize(holder.logoIv, DPIUtil.dip2px(19), DPIUtil.dip2px(19));
        } else if (shop.venderType == 2) {
            holder.logoIv.setImageResource(R.drawable.cart_shop_full_reduction);
            setViewSize(holder.logoIv, DPIUtil.dip2px(18), DPIUtil.dip2px(16));
        } else if (shop.venderType == 3) {
            holder.logoIv.setImageResource(R.drawable.label_31);
            setViewSize(holder.logoIv, DPIUtil.dip2px(18), DPIUtil.dip2px(18));
        } else {
            holder.logoIv.setImageResource(R.drawable.cart_shop_pop_icon);
            setViewSize(holder.logoIv, DPIUtil.dip2px(19), DPIUtil.dip2px(19));
        }

        // Sent only while editedGiftCount is 0, editedPosition is 10, venderType is not -1 and
        // venderId is negative; setting the counter to 1 suppresses the event for later rows while
        // it stays 1.
        if (ShopCartState.getInstance().editedPosition == 10 && ShopCartState.getInstance().editedGiftCount == 0 && (shop.venderType != -1) && shop.venderId < 0) {
            ShoppingCartUtil.sendMtaEvent(context, "Shopcart_VirtualShop_Expo", "", getFragment(), "");
            ShopCartState.getInstance().editedGiftCount = 1;
        }
        if (Log.D) {
            Log.d(TAG, " getGroupView ---> getVenderType() : " + shop.venderType);
        }

    }

    /**
     * Overwrites the icon's current layout params in pixels (callers convert with DPIUtil.dip2px)
     * and sets them back so the new size applies on the next layout.
     */
    private void setViewSize(ImageView iconImageView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iconImageView.setLayoutParams(layoutParams);
    }


    /**
     * The freight row shows only when tagHolderMode and readOnly are both false, venderType is 99
     * or 1 and fareMsg is not empty. Every other case hides it explicitly, so a reused row cannot
     * keep another shop's message.
     */
    private void bindFreight(ShopGroupViewHolder holder) {
        if (tagHolderMode) {
            holder.freightLayout.setVisibility(View.GONE);
        } else if (readOnly) {
            holder.freightLayout.setVisibility(View.GONE);
        } else if (shop.venderType == 99 || shop.venderType == 1) {
            if (!TextUtils.isEmpty(shop.fareMsg)) {
                holder.freightTextTv.setText(shop.fareMsg);
                holder.freightLayout.setVisibility(View.VISIBLE);
            } else {
                holder.freightLayout.setVisibility(View.GONE);
            }
        } else {
            holder.freightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The checkbox reflects ShopCartState.selectAllInShop(shop) rather than shop.isChecked, and
     * ShopCheckClickListener writes any change back to that state.
     */
    private void bindSelectedState(ShopGroupViewHolder holder) {
        if (Log.D) {
            Log.d(TAG, " getGroupView -->> getShopName() ： " + getShop().shopName + " , isGroupSelected : " + ShopCartState.getInstance().selectAllInShop(shop));
        }
        // Re-enabled on every bind because the other binding may have disabled this reused
        // checkbox.
        holder.checkBox.setEnabled(true);
        if (ShopCartState.getInstance().selectAllInShop(shop)) {
            holder.checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
            holder.checkBox.setChecked(false);
        }
        if (Log.D) {
            Log.d(TAG, " getGroupView ---> isChecked : " + holder.checkBox.isChecked());
        }
        holder.checkBox.setOnClickListener(new ShopCheckClickListener(this, holder));
        // The coupon, piece-order, divider, freight image and arrow are hidden, and the name and
        // arrow listeners are cleared, so nothing from the other binding stays clickable.
        holder.takeCouponTv.setVisibility(View.GONE);
        holder.pieceOrderTv.setVisibility(View.GONE);
        holder.couponDivider.setVisibility(View.GONE);
        holder.freightIntroIv.setVisibility(View.GONE);
        holder.arrowIv.setVisibility(View.GONE);
        holder.arrowIv.setOnClickListener(null);
        holder.shopNameTv.setOnClickListener(null);
    }

    /**
     * A shop for which CartStatistics.hasCouponableItem returns false gets a disabled checkbox
     * with the cannot-select background; otherwise the box mirrors shop.isChecked.
     * ShopCheckClickListener2 is attached in both cases.
     */
    private void bindEditState(ShopGroupViewHolder holder) {
        if (Log.D) {
            Log.d(TAG, " getGroupView ---> isEditStatus : " + readOnly);
            Log.d(TAG, " getGroupView ---> isChecked : " + holder.checkBox.isChecked());
            Log.d(TAG, " getGroupView ---> group.isChecked() : " + shop.isChecked);
        }
        if (!CartStatistics.hasCouponableItem(shop)) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setBackgroundResource(R.drawable.cart_product_cannot_select);
        } else {
            holder.checkBox.setEnabled(true);
            if (shop.isChecked) {
                holder.checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
            }
            holder.checkBox.setChecked(shop.isChecked);
        }

        holder.checkBox.setOnClickListener(new ShopCheckClickListener2(this));

        bindShopActions(holder);
        bindCoupon(holder);
    }

    /**
     * venderType -1, 99 and 3 never get a link. Otherwise, a positive venderId and shopId give
     * ShopBrandClickListener, a negative venderId with a linkUrl or promotionId gives
     * PromotionClickListener, and the rest get none. For example, venderType 0 with venderId 5 and
     * shopId 0 ends with no arrow.
     */
    private void bindShopActions(ShopGroupViewHolder holder) {
        if (shop.venderType == -1 || shop.venderType == 99 || shop.venderType == 3) {
            bindShopNameClick(false, holder, null);
        } else if (shop.venderId > 0 && shop.shopId > 0) {
            bindShopNameClick(true, holder, new ShopBrandClickListener(this));

        } else if (shop.venderId < 0 && (!TextUtils.isEmpty(shop.linkUrl) || !TextUtils.isEmpty(shop.promotionId))) {
            bindShopNameClick(true, holder, new PromotionClickListener(this));

        } else {
            bindShopNameClick(false, holder, null);
        }
    }

    /**
     * The arrow appears only when canJump is true and a listener is given; the arrow gets a
     * ShopViewClickForwarder built with the holder, while the name gets the listener itself. Any
     * other case hides the arrow and removes both listeners.
     */
    private void bindShopNameClick(boolean canJump, ShopGroupViewHolder holder, View.OnClickListener clickListener) {
        if (canJump && clickListener != null) {
            holder.arrowIv.setVisibility(View.VISIBLE);
            holder.arrowIv.setOnClickListener(new ShopViewClickForwarder(this, holder));
            holder.shopNameTv.setOnClickListener(clickListener);
        } else {
            holder.arrowIv.setVisibility(View.GONE);
            holder.arrowIv.setOnClickListener(null);
            holder.shopNameTv.setOnClickListener(null);
        }

    }

    /**
     * The divider is hidden in both branches here. bindPieceOrder, called last, shows it only when
     * the coupon and piece-order text are both visible, so calling bindPieceOrder first would let
     * this method hide the divider again.
     */
    private void bindCoupon(ShopGroupViewHolder holder) {
        if (shop.hasCoupon == 1) {
            holder.takeCouponTv.setVisibility(View.VISIBLE);
            holder.couponDivider.setVisibility(View.GONE);
            if (Log.D) {
                Log.d(TAG, " handleCouponPieceOrder ---> modeFresh : " + ShopCartState.getInstance().editedPosition);
                Log.d(TAG, " handleCouponPieceOrder ---> takeCouponExpo : " + ShopCartState.getInstance().editedSuitCount);
                Log.d(TAG, " handleCouponPieceOrder ---> venderType : " + shop.venderType);
            }

            if (shop.venderType == 99) {
                // Sent only while editedSuitCount is 0 and editedPosition is 10, labelled B or A
                // by abTestPlanB; the counter is then set to 1.
                if (ShopCartState.getInstance().editedPosition == 10 && ShopCartState.getInstance().editedSuitCount == 0) {
                    ShoppingCartUtil.sendMtaEvent(context, "Shopcart_ZYCoupon_Expo", abTestPlanB ? "B" : "A", getFragment(), "");
                    ShopCartState.getInstance().editedSuitCount = 1;
                }
            }
            holder.takeCouponTv.setOnClickListener(new CouponClickListener(this));

        } else {
            holder.takeCouponTv.setVisibility(View.GONE);
            holder.couponDivider.setVisibility(View.GONE);
        }

        bindPieceOrder(holder);
    }

    /**
     * venderType 99 and 1 use the shop's message and fareType; every other type builds its own
     * hint from prices.
     */
    private void bindPieceOrder(ShopGroupViewHolder holder) {


        if (shop.venderType != 99 && shop.venderType != 1) {
            holder.freightIntroIv.setVisibility(View.GONE);
            // barance is vendorPrice minus freeFreight, computed by CartToolUtils.subtractDouble.
            // The hint needs a positive freeFreight, a negative barance and at least one checked
            // item: vendorPrice 49 with freeFreight 59 gives -10 and shows it, while 59 gives 0
            // and hides it.
            double barance = CartToolUtils.subtractDouble(shop.vendorPrice, shop.freeFreight);
            //检测满包邮信息
            if (shop.freeFreight > 0 && barance < 0 && CartStatistics.hasCheckedItem(shop)) {
                holder.pieceOrderTv.setVisibility(View.VISIBLE);
                if (shop.hasCoupon == 1) {
                    holder.couponDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.couponDivider.setVisibility(View.GONE);
                }
                holder.pieceOrderTv.setText(R.string.cart_shop_piece_order);
                bindPieceOrderClick(holder);
            } else {
                holder.pieceOrderTv.setVisibility(View.GONE);
                holder.freightIntroIv.setVisibility(View.GONE);
            }
        } else {
            // An empty shopMsg hides the hint, divider and freight image, whatever fareType is.
            if (TextUtils.isEmpty(shop.shopMsg)) {
                holder.pieceOrderTv.setVisibility(View.GONE);
                holder.couponDivider.setVisibility(View.GONE);
                holder.freightIntroIv.setVisibility(View.GONE);
            } else {
                if (shop.hasCoupon == 1) {
                    holder.couponDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.couponDivider.setVisibility(View.GONE);
                }
                holder.pieceOrderTv.setVisibility(View.VISIBLE);
                // fareType 0 shows plain text with no click, and 1 shows colored gap text that
                // opens ShopOrderClickListener. 2 and 3 add the freight image with their own
                // forwarders and text listeners. Any other value hides the row even though shopMsg
                // is set.
                switch (shop.fareType) {
                    case 0:
                        holder.freightIntroIv.setVisibility(View.GONE);
                        holder.pieceOrderTv.setText(shop.shopMsg);
                        holder.pieceOrderTv.setOnClickListener(null);
                        break;
                    case 1://满额包邮
                        // Sent only while editedTotal is 0, which is then set to 1.
                        if (ShopCartState.getInstance().editedTotal == 0) {
                            ShopCartState.getInstance().editedTotal = 1;
                            ShoppingCartUtil.sendMtaEvent(context, "Shopcart_OrderFree_Expo", "", getFragment(), "");
                        }
                        ForegroundColorSpan freeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_F23030));
                        SpannableStringBuilder builder;
                        // Screens that DPIUtil.getWidth() reports as at most 480 show only the
                        // short gap text (the page entity's shortGapText, or
                        // cart_shop_piece_gap_short when it is missing), colored in full. Wider
                        // screens show shopMsg followed by gapText and color only the appended
                        // part: a 10-character shopMsg with a 6-character gapText colors 10 to 16.
                        // Without gapText, shopMsg shows uncolored.
                        if (DPIUtil.getWidth() <= 480) {
                            builder = new SpannableStringBuilder();

                            if (ShopCartState.getInstance().getPageEntity() != null && ShopCartState.getInstance().getPageEntity().pieceGap != null && !TextUtils.isEmpty(ShopCartState.getInstance().getPageEntity().pieceGap.shortGapText)) {
                                builder.append(ShopCartState.getInstance().getPageEntity().pieceGap.shortGapText);
                            } else {
                                builder = new SpannableStringBuilder(context.getResources().getString(R.string.cart_shop_piece_gap_short));
                            }
                            builder.setSpan(freeSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            builder = new SpannableStringBuilder(shop.shopMsg);
                            if (ShopCartState.getInstance().getPageEntity() != null && ShopCartState.getInstance().getPageEntity().pieceGap != null && !TextUtils.isEmpty(ShopCartState.getInstance().getPageEntity().pieceGap.gapText)) {
                                int start = builder.length();
                                builder.append(ShopCartState.getInstance().getPageEntity().pieceGap.gapText);
                                builder.setSpan(freeSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        holder.freightIntroIv.setVisibility(View.GONE);
                        holder.pieceOrderTv.setText(builder);
                        bindPieceOrderClick(holder);
                        break;
                    case 2:
                        holder.pieceOrderTv.setText(shop.shopMsg);
                        holder.freightIntroIv.setVisibility(View.VISIBLE);
                        holder.freightIntroIv.setOnClickListener(new SecondaryViewClickForwarder(this, holder));
                        holder.pieceOrderTv.setOnClickListener(new FreeShippingClickListener(this));
                        break;
                    case 3:
                        holder.pieceOrderTv.setText(shop.shopMsg);
                        holder.freightIntroIv.setVisibility(View.VISIBLE);
                        holder.freightIntroIv.setOnClickListener(new TertiaryViewClickForwarder(this, holder));
                        holder.pieceOrderTv.setOnClickListener(new FreightRuleClickListener(this));
                        break;
                    default:
                        holder.pieceOrderTv.setText("");
                        holder.pieceOrderTv.setVisibility(View.GONE);
                        holder.couponDivider.setVisibility(View.GONE);
                        holder.freightIntroIv.setVisibility(View.GONE);
                        holder.pieceOrderTv.setOnClickListener(null);
                        break;
                }
            }
        }

    }


    /**
     * Shared by the price-based hint and fareType 1, so both open ShopOrderClickListener.
     */
    private void bindPieceOrderClick(ShopGroupViewHolder holder) {
        holder.pieceOrderTv.setOnClickListener(new ShopOrderClickListener(this));
    }

    /**
     * No layout id of its own; the views come from the groupView passed to the constructor.
     */
    @Override
    protected int getLayoutResId() {
        return -1;
    }

    /**
     * Child views looked up once per groupView and cached in its tag; package-visible so
     * ShopCheckClickListener can change the checkbox background.
     */
    static class ShopGroupViewHolder {
        TextView shopNameTv;
        CheckBox checkBox;
        ImageView arrowIv;
        ImageView logoIv;
        TextView takeCouponTv;
        TextView pieceOrderTv;
        View couponDivider;
        SimpleDraweeView freightIntroIv;
        TextView freightTextTv;
        LinearLayout freightLayout;
    }
}
