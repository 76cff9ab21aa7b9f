/*
 * Validates every edit of the count field. Empty text shows "¥0.00", a value in 1..maxCount shows
 * value / 100 as the deduction, and anything else toasts and restores originalCount with all text
 * selected.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class JdBeanTextWatcher implements TextWatcher {
    private final JdBeanEditDialog owner;

    JdBeanTextWatcher(JdBeanEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detaching first keeps the setText calls below from re-entering afterTextChanged; the
        // watcher reattaches at the end.
        owner.editText.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            owner.deductionView.setText(owner.formatPrice("0.00"));
        } else {
            try {
                double change = Double.parseDouble(s.toString());
                // Checks run per keystroke: with maxCount 50, typing "4" then "5" yields 45, but a
                // leading "0" is rejected at once because 0 is below 1.
                if (!(change >= 1 && change <= owner.maxCount)) {
                    String text = change < 1 ? owner.context.getResources().getString(R.string.input_valid_jdbean) : owner.context.getResources().getString(R.string.input_more_jdbean);
                    ToastUtils.shortToast(owner.context, text);
                    owner.deductionView.setText(owner.formatPrice(DecimalFormatUtils.format(((double) owner.originalCount / 100))));
                    owner.editText.setText(DecimalFormatUtils.format(owner.originalCount, "#"));
                    // Selecting everything lets the next keystroke replace the restored value.
                    Selection.selectAll(owner.editText.getText());
                } else {
                    // For example, 45 shows "¥" followed by DecimalFormatUtils.format(0.45).
                    owner.deductionView.setText(owner.formatPrice(DecimalFormatUtils.format(change / 100)));
                }
            } catch (NumberFormatException e) {
                ToastUtils.shortToast(owner.context, owner.context.getResources().getString(R.string.input_valid_jdbean));
                owner.deductionView.setText(owner.formatPrice(DecimalFormatUtils.format(((double) owner.originalCount / 100))));
                owner.editText.setText(DecimalFormatUtils.format(owner.originalCount, "#"));
                Selection.selectAll(owner.editText.getText());
            }
        }
        owner.editText.addTextChangedListener(this);
    }
}
