/*
 * Handles a tap on a suit's promotion label. It derives a two-number code from the suit's sType
 * and state, sends it in a Shopcart_Label event, and opens either a product list for promotionId
 * or the suit's linkUrl. Repeat clicks and readOnly mode do nothing.
 */
package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class SuitPromotionClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseSuit suit;
    SuitPromotionClickListener(PackSuitView packSuitView, CartResponseSuit suit) {
        this.packView = packSuitView;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        if (packView.isRepeatClick()) {
            return;
        }
        if (packView.readOnly) {
            return;
        }
        // For any sType other than "11" or "16", the code stays 0, 0.
        int[] promotionType = new int[2];
        if ("11".equals(suit.getsType())) {
            promotionType[0] = 0;
            // This evaluates as isChecked() and isReachCondition, because the inner !isChecked()
            // is false once isChecked() holds. A checked suit that has reached its condition gets
            // 0_1; any other suit gets 0_0.
            if (suit.isChecked() && (!suit.isChecked() || suit.isReachCondition)) {
                promotionType[1] = 1;
            } else {
                promotionType[1] = 0;
            }
        } else if ("16".equals(suit.getsType())) {
            // Type "16" splits on getAddMoney: above 0 gives a first code of 2, otherwise 1. When
            // checked and reached, gifts pick the second code. For example, add money with gifts
            // gives 2_5, and no add money without gifts gives 1_2.
            if (suit.getAddMoney() > 0) {
                promotionType[0] = 2;
                if (suit.isChecked() && (!suit.isChecked() || suit.isReachCondition)) {
                    if (packView.hasGifts(suit)) {
                        promotionType[1] = 5;
                    } else {
                        promotionType[1] = 3;
                    }
                } else {
                    promotionType[1] = 0;
                }
            } else {
                promotionType[0] = 1;
                if (suit.isChecked() && (!suit.isChecked() || suit.isReachCondition)) {
                    if (packView.hasGifts(suit)) {
                        promotionType[1] = 4;
                    } else {
                        promotionType[1] = 2;
                    }
                } else {
                    promotionType[1] = 0;
                }
            }
        }
        // A non-empty promotionId takes precedence. Otherwise linkUrl is used for both the event
        // and the navigation, with no check on its value.
        if (!TextUtils.isEmpty(suit.promotionId)) {
            ShoppingCartUtil.sendMtaEvent(packView.context, "Shopcart_Label", suit.promotionId + "_" + promotionType[0] + "_" + promotionType[1], packView.getFragment(), "");
            String skuId = "";
            String promoTip = "";
            // Only the first SKU supplies skuId and the tip. A null or empty list, or a null first
            // entry, leaves both as empty strings.
            if (suit.getSkus() != null && suit.getSkus().size() > 0 && suit.getSkus().get(0) != null) {
                skuId = suit.getSkus().get(0).getSkuId();
                ArrayList<CartPromotion> promotions = suit.getSkus().get(0).getCanSelectPromotions();
                if (promotions != null) {
                    // the first promotion with checkType 1 gives the tip
                    for (CartPromotion promotion : promotions) {
                        if (promotion.checkType == 1) {
                            promoTip = promotion.title;
                            break;
                        }
                    }
                }
            }
            // Any exception from building the bundle or starting the list is logged when Log.E is
            // set and otherwise swallowed, so the tap then has no visible effect.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("skuId", skuId);
                bundle.putString("activityId", suit.promotionId);
                bundle.putString("tip", promoTip);
                // The screen receives the skuId, activityId, tip and inlet extras; inlet is always
                // 1 from this listener.
                bundle.putInt("inlet", 1);
                DeepLinkProductListHelper.startProductListActivity(packView.context, bundle);
            } catch (Exception e) {
                if (Log.E) {
                    Log.e("PackSkuView", " -->> " + e.getMessage());
                }
            }
        } else {
            ShoppingCartUtil.sendMtaEvent(packView.context, "Shopcart_Label", suit.linkUrl + "_" + promotionType[0] + "_" + promotionType[1], packView.getFragment(), "");
            CommonBridge.goToMWithUrl(packView.context, suit.linkUrl);
        }
    }
}
