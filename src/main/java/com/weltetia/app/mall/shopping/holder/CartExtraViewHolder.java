/*
 * Binds one extra row under a cart item (a gift, suit gift, promotion, Jbean promotion or service
 * row) into a single ExtrasItemView. bindActivity reads the row's type from ICartBeanType and
 * dispatches to a bind method. The gift and promotion binds first walk parent positions: from the
 * row to its SKU, then from that SKU to an enclosing suit. They then fill tag, name, price or
 * action text and listeners, and most finish with setDividerStyle. The same view is refilled on
 * every bind, so several branches set a listener to null rather than leave an earlier one
 * attached.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.view.ExtrasItemView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.entity.cart.cartinterface.ICartBeanType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 赠品、服务、促销等附加项ViewHolder
 */
public class CartExtraViewHolder extends CartHolder {

    private ExtrasItemView extrasItemView;

    @Override
    public void bindActivity(BaseActivity activity, Object object, int position) {
        super.bindActivity(activity, object, position);

        // Stays 0 when the object doesn't implement ICartBeanType, null included, so the switch
        // falls to default and this class changes nothing in the view.
        int cartBeanType = 0;
        if (object instanceof ICartBeanType) {
            if (Log.D) {
                Log.d("CartRecycleAdapter", " show ---> ICartBeanType : ");
            }
            final ICartBeanType beanType = (ICartBeanType) object;
            cartBeanType = beanType.getType();
        }

        if (Log.D) {
            Log.d("CartRecycleAdapter", " show ---> cartBeanType : " + cartBeanType);
        }

        // Each type value selects a bind method and the cast it depends on: 5 and 6 expect a
        // CartResponseGift, 7 and 8 a CartPromotion, 9 a CartResonseYBSelected and 10 a
        // CartResponseSku; any other value binds nothing here.
        switch (cartBeanType) {
            case 5:
                bindGift((CartResponseGift) object);
                break;
            case 6:
                bindSuitGift((CartResponseGift) object);
                break;
            case 7:
                bindPromotion((CartPromotion) object);
                break;
            case 8:
                bindJbeanPromotion((CartPromotion) object);
                break;
            case 9:
                bindYbSelected((CartResonseYBSelected) object);
                break;
            case 10:
                bindSkuService((CartResponseSku) object);
                break;

            default:
                break;
        }
    }

    /**
     * Binds a service row from the SKU wrapped in the selected item; when the item or its SKU is
     * null it returns at once, so the view keeps what the previous bind left.
     */
    private void bindYbSelected(CartResonseYBSelected ybSelectedItem) {
        if (ybSelectedItem == null || ybSelectedItem.getYbSku() == null) {
            return;
        }
        // Only the row with giftNo 0 shows the tag; other rows use INVISIBLE rather than GONE so
        // the tag's space is kept and their names line up with the tagged row.
        if (ybSelectedItem.giftNo == 0) {
            extrasItemView.setTagVisibility(View.VISIBLE);
        } else {
            extrasItemView.setTagVisibility(View.INVISIBLE);
        }
        extrasItemView.setTagText("服务");
        final CartResponseSku ybSku = ybSelectedItem.getYbSku();
        extrasItemView.setNameText(ybSku.getName());
        extrasItemView.setPriceText(ybSku.getPriceShow());
        extrasItemView.setActionText("x" + ybSku.getNum());
        extrasItemView.setArrowVisibility(View.INVISIBLE);
        // Unlike bindSkuService, tapping this row opens the product detail of the wrapped SKU.
        extrasItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartHelper.gotoProductDetail(baseActivity, ybSku, getBaseFragment());
            }
        });

        setDividerStyle(ybSelectedItem.isLastForShop, ybSelectedItem.isLastForPack, ybSelectedItem.isShowWhiteLine);

    }

    private void bindSkuService(final CartResponseSku skuService) {
        if (skuService != null) {
            if (skuService.giftNo == 0) {
                extrasItemView.setTagVisibility(View.VISIBLE);
            } else {
                extrasItemView.setTagVisibility(View.INVISIBLE);
            }
            extrasItemView.setTagText("服务");
            extrasItemView.setNameText(skuService.getName());
            extrasItemView.setPriceText(skuService.getPriceShow());
            extrasItemView.setActionText("x" + skuService.getNum());
            extrasItemView.setArrowVisibility(View.INVISIBLE);
            // Cleared because the same view may still carry a click listener from an earlier bind,
            // such as a gift or selected-service row that opened a detail page.
            extrasItemView.setOnClickListener(null);
            setDividerStyle(skuService.isLastForShop, skuService.isLastForPack, skuService.isShowWhiteLine);
        }
    }

    private void bindGift(CartResponseGift gift) {
        CartResponseSku skuItem = null;
        CartResponseSuit suit = null;

        // Parent walk: if the item at gift.parentPosition is a CartResponseSku, that SKU's own
        // parentPosition is checked for a CartResponseSuit; a gift under a plain SKU leaves suit
        // null, and a non-SKU parent leaves both null.
        Object object = getItem(gift.parentPosition);
        if (object instanceof CartResponseSku) {
            skuItem = (CartResponseSku) object;
            object = getItem(skuItem.parentPosition);
            if (object instanceof CartResponseSuit) {
                suit = (CartResponseSuit) object;
            }
        }

        bindMustGift(suit, skuItem, gift);
    }

    /**
     * Binds a gift row under a SKU and returns without touching the view when no SKU parent was
     * found. A SKU with at least one gift pool makes the gift selectable; giftStatus 0 and click
     * category 2 are passed on to fillGiftView.
     */
    protected void bindMustGift(CartResponseSuit suit, CartResponseSku sku, CartResponseGift gift) {
        if (Log.D) {
            Log.d("CartRecycleAdapter", " handleMustGiftItemView ---> skuItem : " + sku);
            Log.d("CartRecycleAdapter", " handleMustGiftItemView ---> getName : " + gift.getName());
            Log.d("CartRecycleAdapter", " handleMustGiftItemView ---> parentPosition : " + gift.parentPosition);
        }

        if (sku == null) {
            return;
        }
        ArrayList<GiftPool> giftPools = sku.getGiftPools();
        if (Log.D) {
            Log.d("CartRecycleAdapter", " addMustGiftToSku ---> size : " + (giftPools == null ? -1 : giftPools.size()));
        }
        // A null list and an empty one both give false, so either renders the fixed,
        // non-selectable layout.
        boolean hasGiftPool = giftPools != null && giftPools.size() > 0;
        fillGiftView(suit, sku, gift, extrasItemView, hasGiftPool, 0, 2);

        setDividerStyle(gift.isLastForShop, gift.isLastForPack, gift.isShowWhiteLine);
    }

    private void bindSuitGift(CartResponseGift gift) {
        CartResponseSku skuItem = null;
        CartResponseSuit suit = null;

        // Same parent walk as bindGift, but no null-SKU check follows: bindSuitGiftView fills the
        // view even when sku and suit are null.
        Object object = getItem(gift.parentPosition);
        if (object instanceof CartResponseSku) {
            skuItem = (CartResponseSku) object;
            object = getItem(skuItem.parentPosition);
            if (object instanceof CartResponseSuit) {
                suit = (CartResponseSuit) object;
            }
        }

        bindSuitGiftView(suit, skuItem, gift);
    }

    /**
     * Suit gifts are never selectable here and report clicks with category 3.
     */
    protected void bindSuitGiftView(CartResponseSuit suit, CartResponseSku sku, CartResponseGift gift) {
        fillGiftView(suit, sku, gift, extrasItemView, false, 0, 3);
        setDividerStyle(gift.isLastForShop, gift.isLastForPack, gift.isShowWhiteLine);
    }

    /**
     * Exactly one divider style is shown, checked in priority order: a row that is last in both
     * its shop and its pack gets the shop divider, and the white line is used only when the row is
     * last in neither.
     */
    private void setDividerStyle(boolean isLastForShop, boolean isLastForPack, boolean isShowWhiteLine) {
        if (isLastForShop) {
            extrasItemView.showShopLastDivider();    //显示最后一个item
        } else if (isLastForPack) {
            extrasItemView.showPackLastDivider();    //显示最后一个子item
        } else if (isShowWhiteLine) {
            extrasItemView.showWhiteLineDivider();
        } else {
            extrasItemView.showNormalDivider();
        }
    }

    /**
     * canSelect chooses between the selectable layout in bindGiftStatus and a fixed layout whose
     * tag and action depend on awardType and stock; giftStatus and clickCategory are only
     * forwarded, to bindGiftStatus and to the click report.
     */
    private void fillGiftView(final CartResponseSuit suit, final CartResponseSku sku, final CartResponseGift gift, ExtrasItemView view, boolean canSelect, final int giftStatus, final int clickCategory) {
        if (Log.D) {
            Log.d("CartRecycleAdapter", " createGift4Sku ---> skuItem : " + sku);
            Log.d("CartRecycleAdapter", " createGift4Sku ---> getName : " + gift.getName());
            Log.d("CartRecycleAdapter", " createGift4Sku ---> parentPosition : " + gift.parentPosition);
        }

        // Default tag; the non-selectable branch below replaces it with a resource string, while
        // the selectable branch keeps it.
        view.setTagText("赠品");

        if (gift.giftNo == 0) {
            view.setTagVisibility(View.VISIBLE);
        } else {
            view.setTagVisibility(View.INVISIBLE);
        }
        view.setNameText(gift.getName());

        //编辑状态不显示跳转
        if (!readOnly) {
            //点击跳转
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartHelper.gotoGiftDetail(baseActivity, gift, getBaseFragment());
                    CartHelper.reportGiftClick(baseActivity, clickCategory, gift, getBaseFragment());
                }
            });
        } else {
            view.setOnClickListener(null);
        }

        // Both flags are computed up front because the selectable branch needs both and the fixed
        // branch needs only the gift's.
        boolean skuUnavailable = isUnavailable(sku);
        boolean giftUnavailable = isUnavailable(gift);

        //可以选赠品
        if (canSelect) {
            bindGiftStatus(suit, sku, giftStatus, skuUnavailable, giftUnavailable, view, gift.getNum());

        } else {
            // awardType 1 shows the accessory tag with a quantity and no action, whatever the
            // stock state.
            if (gift.getAwardType().intValue() == 1) {
                view.setTagText(baseActivity.getString(R.string.cart_must_gift_accessory_tag));
                view.setActionText(baseActivity.getString(R.string.cart_product_num_x) + gift.getNum());
                view.setArrowVisibility(View.GONE);
                view.setOnActionClickListener(null);

            } else {
                view.setTagText(baseActivity.getString(R.string.cart_must_gift_tag));

                // An unavailable gift gets the no-stock text in the price slot and a delete action
                // that opens the confirm dialog; an available one just shows its quantity as the
                // action text.
                if (giftUnavailable) {
                    view.setActionText(baseActivity.getString(R.string.delete));
                    view.setArrowVisibility(View.VISIBLE);
                    view.setPriceText(baseActivity.getString(R.string.cart_gift_common_no_stock));
                    view.setOnActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteGiftDialog(suit, sku, gift);
                        }
                    });
                } else {
                    view.setActionText(baseActivity.getString(R.string.cart_product_num_x) + gift.getNum());
                    view.setArrowVisibility(View.GONE);
                    view.setOnActionClickListener(null);
                }
            }
        }
    }

    /**
     * 删除无货的赠品
     */
    final void showDeleteGiftDialog(final CartResponseSuit suit, final CartResponseSku sku, final CartResponseGift gift) {
        // The left button only closes the dialog; the right button closes it and then deletes,
        // through deleteSuitGift when the gift has an enclosing suit and deleteGift otherwise.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(baseActivity,
                baseActivity.getResources().getString(R.string.delete_must_gift),"我再想想", "删除赠品");
        // Touching outside also dismisses, with no deletion.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (suit == null) {
            dialog.setOnRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //删除
                    CartHelper.deleteGift(baseActivity, sku, gift);
                }
            });
        } else {
            dialog.setOnRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //删除
                    CartHelper.deleteSuitGift(baseActivity, sku, gift, suit);
                }
            });
        }

        // The dialog is shown only while isAdded() is true; otherwise it is built but never
        // displayed.
        if (isAdded()) {
            dialog.show();
        }
    }

    /**
     * Status 0 shows the tag, puts the stock or quantity text in the price slot, and offers a
     * modify action for the SKU and suit unless the SKU is unavailable; any other status hides the
     * tag and moves that text into the action, e.g. status 0, gift in stock, giftNum 2 gives a
     * price text of the num prefix followed by 2.
     */
    private void bindGiftStatus(final CartResponseSuit suit, final CartResponseSku sku, final int giftStatus, boolean skuUnavailable, boolean giftUnavailable, ExtrasItemView view, int giftNum) {
        //未选择赠品
        if (giftStatus == 0) {
            view.setTagVisibility(View.VISIBLE);
            //赠品无货
            if (giftUnavailable) {
                view.setPriceText(baseActivity.getString(R.string.cart_gift_common_no_stock));
            } else { //赠品有货
                view.setPriceText(baseActivity.getString(R.string.cart_product_num_x) + giftNum);
            }

            //skuUnavailable?
            if (skuUnavailable) {
                // With an unavailable SKU no modify action is offered, and GONE removes both
                // action and arrow from the layout.
                view.setActionVisibility(View.GONE);
                view.setArrowVisibility(View.GONE);
            } else {    //skuAvailable => 显示提示框
                view.setActionVisibility(View.VISIBLE);
                view.setArrowVisibility(View.VISIBLE);
                view.setActionText(baseActivity.getString(R.string.cart_gift_modify));
                view.setOnActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CartHelper.showModifyDialog(baseActivity, sku, suit, getBaseFragment());
                    }
                });
            }

        } else {
            //已选赠品
            view.setTagVisibility(View.INVISIBLE);
            //赠品无货
            if (giftUnavailable) {
                view.setActionText(baseActivity.getString(R.string.cart_gift_common_no_stock));
            } else {    //赠品有货
                view.setActionText(baseActivity.getString(R.string.cart_product_num_x) + giftNum);
            }

            view.setActionVisibility(View.VISIBLE);
            view.setArrowVisibility(View.INVISIBLE);
        }
    }


    private void bindPromotion(CartPromotion promotion) {
        CartResponseSku skuItem = null;
        CartResponseSuit suit = null;

        // Same parent walk as bindGift; bindModifyPrivilege accepts null sku and suit and still
        // wires the modify action with them.
        Object object = getItem(promotion.parentPosition);
        if (object instanceof CartResponseSku) {
            skuItem = (CartResponseSku) object;
            object = getItem(skuItem.parentPosition);
            if (object instanceof CartResponseSuit) {
                suit = (CartResponseSuit) object;
            }
        }

        bindModifyPrivilege(suit, skuItem, promotion);
    }

    /**
     * Shows the promotion title under the change-promotion tag with a modify action that opens the
     * modify dialog for the SKU and suit; unlike the gift rows it has no stock or quantity logic.
     */
    protected void bindModifyPrivilege(final CartResponseSuit suit, final CartResponseSku sku, CartPromotion promotion) {
        String title = promotion.title;
        if (Log.D) {
            Log.d("CartRecycleAdapter", " handleModifyPrivilegeItemView --->  : ");
        }
        extrasItemView.setTagVisibility(View.VISIBLE);
        extrasItemView.setTagText(baseActivity.getString(R.string.cart_change_promotion_title));
        extrasItemView.setNameText(title);
        extrasItemView.setActionText(baseActivity.getString(R.string.cart_gift_modify));
        extrasItemView.setArrowVisibility(View.GONE);
        extrasItemView.setActionVisibility(View.VISIBLE);
        extrasItemView.setOnActionClickListener(new View.OnClickListener() {    //促销调整
            @Override
            public void onClick(View v) {
                CartHelper.showModifyDialog(baseActivity, sku, suit, getBaseFragment());
            }
        });

        setDividerStyle(promotion.isLastForShop, promotion.isLastForPack, promotion.isShowWhiteLine);
    }

    private void bindJbeanPromotion(CartPromotion promotion) {
        CartResponseSku skuItem = null;
        CartResponseSuit suit = null;

        Object object = getItem(promotion.parentPosition);
        if (object instanceof CartResponseSku) {
            skuItem = (CartResponseSku) object;
            object = getItem(skuItem.parentPosition);
            if (object instanceof CartResponseSuit) {
                suit = (CartResponseSuit) object;
            }
        }

        bindJbeanView(suit, skuItem, promotion);
    }

    /**
     * checkType 1 offers a cancel action and any other value an attend action; both pass the SKU
     * and suit found by bindJbeanPromotion to CartHelper, and the price is removed with GONE.
     */
    protected void bindJbeanView(final CartResponseSuit suit, final CartResponseSku sku, final CartPromotion promotion) {
        extrasItemView.setTagVisibility(View.VISIBLE);
        extrasItemView.setTagText(baseActivity.getString(R.string.cart_jbean_title));
        extrasItemView.setNameText(promotion.title);
        extrasItemView.setActionVisibility(View.VISIBLE);
        extrasItemView.setPriceVisibility(View.GONE);
        extrasItemView.setArrowVisibility(View.GONE);

        if (promotion.checkType == 1) {
            extrasItemView.setActionText(baseActivity.getString(R.string.cart_jbean_promotion_cancel));
            extrasItemView.setOnActionClickListener(new View.OnClickListener() {    //促销调整
                @Override
                public void onClick(View v) {
                    CartHelper.cancelJbeanPromotion(baseActivity, sku, suit, getBaseFragment());
                }
            });
        } else {
            extrasItemView.setActionText(baseActivity.getString(R.string.cart_jbean_promotion_attend));
            extrasItemView.setOnActionClickListener(new View.OnClickListener() {    //促销调整
                @Override
                public void onClick(View v) {
                    CartHelper.attendJbeanPromotion(baseActivity, sku, suit, promotion, getBaseFragment());
                }
            });
        }

        setDividerStyle(promotion.isLastForShop, promotion.isLastForPack, promotion.isShowWhiteLine);
    }

    /**
     * The row's view is the ExtrasItemView that every bind fills.
     */
    protected CartExtraViewHolder(ExtrasItemView itemView) {
        super(itemView);
        // Kept as the typed view so every bind method can call ExtrasItemView setters without a
        // cast.
        extrasItemView = itemView;
    }
}
