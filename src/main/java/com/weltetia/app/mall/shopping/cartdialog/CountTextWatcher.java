/*
 * Keeps the count field of EditProductCountDialog numeric and in range as the user types. Each
 * edit is parsed, checked against the accessory limit and maxNum, then written back through
 * setNum. The watcher detaches itself during the rewrite so that setNum's setText does not
 * re-enter afterTextChanged.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class CountTextWatcher implements TextWatcher {

    final EditProductCountDialog dialog;

    CountTextWatcher(EditProductCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every exit path below must re-attach the watcher, or later edits would go unchecked.
        dialog.numInput.removeTextChangedListener(this);
        int changedNum = dialog.num;
        if (!TextUtils.isEmpty(s.toString())) {
            try {
                changedNum = Integer
                        .parseInt(s.toString());

                boolean overLimit = dialog.exceedsLimit(changedNum);

                // exceedsLimit has already rewritten the text to the limit, so this branch only
                // warns and re-attaches.
                if (overLimit) {
                    ToastUtils
                            .showToast(dialog.context.getString(R.string.cart_pack_not_exceed_main_product_num));
                    dialog.numInput.addTextChangedListener(this);
                    return;
                }

                // E.g. with maxNum 99, typed 150 becomes 99 with a toast (type 2 uses the pack
                // wording), and typed 0 becomes 1.
                if (changedNum > dialog.maxNum) {
                    changedNum = dialog.maxNum;
                    if (dialog.type == 2) {
                        ToastUtils.showToastY(dialog.context
                                .getString(R.string.cart_pack_num_less_than,
                                        dialog.maxNum));
                    } else {
                        ToastUtils.showToastY(dialog.context
                                .getString(R.string.cart_product_num_less_than,
                                        dialog.maxNum));
                    }
                } else if (changedNum < 1) {
                    changedNum = 1;
                }

                dialog.setNum(changedNum);
            } catch (NumberFormatException e) {
                changedNum = dialog.num;
                dialog.setNum(changedNum);
            }
        } else {
            // An empty field stays empty; only the minus button is disabled.
            dialog.reduceButton.setEnabled(false);
        }
        dialog.numInput.addTextChangedListener(this);
    }
}
