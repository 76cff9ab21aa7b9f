/*
 * Gift count editor reusing EditProductCountDialog with the current num, fixed values 1, 1000 and
 * 0, and the caller's listener.
 */
package com.weltetia.app.mall.shoppinggift;

import android.content.Context;

import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;

public final class GiftSelectDialog extends EditProductCountDialog {

    public GiftSelectDialog(Context context, int num, final EditProductCountDialog.CountChangeListener callback) {
        super(context, num, 1, 1000, 0, callback);
    }
}
