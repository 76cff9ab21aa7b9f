package com.weltetia.app.mall.shoppinggift;

import android.content.Context;

import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;

/**
 * Adds nothing to EditProductCountDialog beyond its constructor.
 */
public final class GiftSelectDialog extends EditProductCountDialog {

    public GiftSelectDialog(Context context, int theme, final EditProductCountDialog.EditCountCallback callback) {
        super(context, theme, callback);
    }
}
