/*
 * Add-to-cart listener for a product detail page that runs the base handling first. If the add
 * failed, it reports the failure code. If the add succeeded with ybSelect entries or gift pools,
 * it finds the product in the returned cart and sends follow-up requests, which report back
 * through ShoppingBaseController$1$1 and $1$2. A successful add without those extras just shows
 * toast type 0, unless val$isCartRecom is set. Every onEnd then starts ShoppingBaseController$1$3
 * to store the product locally and, if a PDShoppingCartListener was given, posts
 * ShoppingBaseController$1$4 to refresh the view with the result.
 */
package com.weltetia.common.controller;

import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class ShoppingBaseController$1 extends ShoppingBaseController.AddShoppingWithYBListener {
    final IMyActivity val$myActivity;
    final ArrayList val$ybSelect;
    final ArrayList val$giftPoolsId;
    final boolean val$isCartRecom;
    final ProductDetailEntityBase val$product;
    final String val$skuTag;
    final ShoppingBaseController.PDShoppingCartListener val$pdShoppingCartlistener;

    ShoppingBaseController$1(IMyActivity activity, IMyActivity myActivity, ArrayList ybSelect, ArrayList giftPoolsId, boolean isCartRecom, ProductDetailEntityBase product, String skuTag, ShoppingBaseController.PDShoppingCartListener pdShoppingCartlistener) {
        this.val$myActivity = myActivity;
        this.val$ybSelect = ybSelect;
        this.val$giftPoolsId = giftPoolsId;
        this.val$isCartRecom = isCartRecom;
        this.val$product = product;
        this.val$skuTag = skuTag;
        this.val$pdShoppingCartlistener = pdShoppingCartlistener;
        super(activity);
    }

    public void onEnd(CartResponse response) {
        // Because code starts at 2, a null response is treated as a failure: showToast gets 2, the
        // local save still runs and the refresh gets false.
        int code = 2;
        super.onEnd(response);
        if (response != null) {
            code = response.getResultCode();
        }
        // The middle branch needs code 0, which can only happen with a non-null response, so
        // response.getInfo() below is never called on null.
        if (code != 0) {
            ShoppingBaseController.showToast(this.val$myActivity, code);
        } else if ((this.val$ybSelect != null && this.val$ybSelect.size() != 0) || (this.val$giftPoolsId != null && !this.val$giftPoolsId.isEmpty())) {
            CartResponseInfo info = response.getInfo();
            // A null info skips both follow-up requests and shows no toast in this branch.
            if (info != null) {
                ArrayList<CartSkuGiftSummary> skuGifts = null;
                // packGifts is filled only by a suit match, and skuGifts only by a sku or gift
                // match that runs when no suit matched, so at most one of them ends up non-null.
                ArrayList<CartPackGiftSummary> packGifts = null;
                // set once the product has been found among suits, skus or gifts
                boolean found = false;
                ArrayList<CartResponseSuit> suits = info.getSuits();
                if (suits != null) {
                    for (CartResponseSuit suit : suits) {
                        // Suits whose sType is "4" are skipped entirely.
                        if (!"4".equals(suit.getsType())) {
                            for (CartSkuSummary sku : (ArrayList<CartSkuSummary>) (ArrayList) suit.getSkus()) {
                                if (sku.getSkuId().equals(this.val$product.skuId)) {
                                    if (this.val$ybSelect != null && this.val$ybSelect.size() > 0) {
                                        // Only the first entry of ybSelect is updated, and it is
                                        // written back into the same list object the constructor
                                        // received.
                                        CartResponseNewYBDetail ybBean = (CartResponseNewYBDetail) this.val$ybSelect.get(0);
                                        ybBean.setrSuitId(suit.getPackId());
                                        ybBean.setPlatformNum(sku.getNum() + "");
                                        ybBean.setSkuId(sku.getSkuId());
                                        this.val$ybSelect.set(0, ybBean);
                                    }
                                    found = true;
                                    if (this.val$giftPoolsId != null) {
                                        packGifts = new ArrayList<>();
                                        ArrayList<CartSkuGiftSummary> suitSkuGifts = new ArrayList<>();
                                        suitSkuGifts.add(new CartSkuGiftSummary(sku.getSkuId(), this.val$giftPoolsId, Integer.valueOf(sku.getNum())));
                                        packGifts.add(new CartPackGiftSummary(suit.getPackId(), suit.getNum(), suitSkuGifts, suit.getsType()));
                                    }
                                    // The break leaves only this suit's sku loop, so later suits
                                    // are still scanned, and a later match rebuilds packGifts and
                                    // rewrites the first yb entry. Example: with suit s1 of type
                                    // "4" and suit s2 of type "1" holding the sku, s1 is skipped
                                    // and s2 matches. packGifts then holds one summary with s2's
                                    // pack id, num and type, wrapping one sku gift that carries
                                    // the sku's num.
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!found) {
                    ArrayList<CartResponseSku> skus = info.getSkus();
                    if (skus != null) {
                        for (CartResponseSku sku : skus) {
                            // There is no break here, so the last matching sku sets the values.
                            if (sku.getSkuId().equals(this.val$product.skuId)) {
                                if (this.val$ybSelect != null && this.val$ybSelect.size() > 0) {
                                    CartResponseNewYBDetail ybBean = (CartResponseNewYBDetail) this.val$ybSelect.get(0);
                                    ybBean.setPlatformNum(sku.getNum() + "");
                                    ybBean.setSkuId(sku.getSkuId());
                                    this.val$ybSelect.set(0, ybBean);
                                }
                                found = true;
                                if (this.val$giftPoolsId != null) {
                                    skuGifts = new ArrayList<>();
                                    skuGifts.add(new CartSkuGiftSummary(sku.getSkuId(), this.val$giftPoolsId, Integer.valueOf(sku.getNum())));
                                }
                            }
                        }
                    }
                }
                // Gifts are searched only when neither the suits nor the skus held the product.
                if (!found) {
                    ArrayList<CartResponseGift> gifts = info.getGifts();
                    if (Log.D) {
                        Log.d("ShoppingController", " onEnd ---> gifts : " + (gifts != null ? Integer.valueOf(gifts.size()) : null));
                    }
                    if (gifts != null) {
                        for (CartResponseSku gift : gifts) {
                            if (gift.getSkuId().equals(this.val$product.skuId)) {
                                if (this.val$ybSelect != null && this.val$ybSelect.size() > 0) {
                                    CartResponseNewYBDetail ybBean = (CartResponseNewYBDetail) this.val$ybSelect.get(0);
                                    ybBean.setPlatformNum(gift.getNum() + "");
                                    ybBean.setSkuId(gift.getSkuId());
                                    this.val$ybSelect.set(0, ybBean);
                                }
                                if (this.val$giftPoolsId != null) {
                                    skuGifts = new ArrayList<>();
                                    skuGifts.add(new CartSkuGiftSummary(gift.getSkuId(), this.val$giftPoolsId, Integer.valueOf(gift.getNum())));
                                }
                            }
                        }
                    }
                }
                // If the product was not found anywhere, the yb list is still sent, unchanged.
                if (this.val$ybSelect != null && this.val$ybSelect.size() > 0) {
                    // The yb and gift requests are independent, so when both are sent each
                    // listener may show its own toast.
                    ShoppingBaseController.addNewYbAddNOCache(this.val$myActivity, this.val$ybSelect, new ShoppingBaseController$1$1(this));
                }
                if (skuGifts != null || packGifts != null) {
                    ShoppingBaseController.batchChangeGift(this.val$myActivity, skuGifts, packGifts, new ShoppingBaseController$1$2(this));
                }
            }
        } else if (!this.val$isCartRecom) {
            ShoppingBaseController.showToast(this.val$myActivity, 0);
        }
        // This thread is started whatever the result code, after the toast choice has been made.
        new ShoppingBaseController$1$3(this).start();
        if (this.val$pdShoppingCartlistener != null) {
            // Posting puts the refresh on the activity's queue instead of running it inside this
            // callback.
            this.val$myActivity.post(new ShoppingBaseController$1$4(this, code));
        }
    }

    public void onError(String error) {
        super.onError(error);
    }
}
