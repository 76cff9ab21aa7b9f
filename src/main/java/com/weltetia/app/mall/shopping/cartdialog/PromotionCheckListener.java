/*
 * Handles a tap on one promotion's radio button in the selection dialog. If the button is checked
 * and the promotion is not the checkType 1 entry that the dialog pre-checks, it sends a
 * Shopcart_ChangeDiscount event and passes the promotion to the dialog's selection listener. The
 * dialog is dismissed after every tap.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.corelib.utils.Log;

/**
 * Promotion selection click listener.
 * Reports analytics and notifies the selection callback.
 */
class PromotionCheckListener implements View.OnClickListener {

    final PromotionSelectDialog dialog;
    final CartPromotion promotion;

    PromotionCheckListener(PromotionSelectDialog dialog, CartPromotion promotion) {
        this.dialog = dialog;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        RadioButton selectedRadio = (RadioButton) v;
        if (Log.D) {
            Log.d("TEST", " -->> onCheckedChanged : " + selectedRadio.isChecked());
        }
        // Tapping the pre-checked entry (checkType 1) again, or a row with a null promotion, skips
        // the report and the callback and only closes the dialog.
        if (selectedRadio.isChecked() && promotion != null && promotion.checkType != 1) {
            if (Log.D) {
                Log.d("TEST", " onCheckedChanged-->> getTitle : " + promotion.title);
                Log.d("TEST", " onCheckedChanged-->> getCheckType : " + promotion.checkType);
                Log.d("TEST", " onCheckedChanged-->> getId : " + promotion.id);
            }
            // The event value starts with 1 for the promotion whose id is -300 and with 0 for any
            // other, so id -300 titled "A" gives "1_A".
            int index = (promotion.id == -300l) ? 1 : 0;
            // Report the discount change
            String eventValues = index + "_" + promotion.title;
            ShoppingCartUtil.sendMtaEvent(dialog.baseActivity, "Shopcart_ChangeDiscount", eventValues,
                    dialog.baseActivity, "");
            if (dialog.selectListener != null) {
                dialog.selectListener.onPromotionSelected(promotion);
            }
        }
        dialog.dismiss();
    }
}
