/*
 * Keeps a typed amount within limits. Any text with more than two decimal places is trimmed to
 * two, and any value above 500 is replaced with "500.00". The corrected text is written back
 * through amountText, and its cursor is then moved to the end.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

final class AmountInputWatcher implements TextWatcher {
    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

        final String temp = s.toString();

        if (!TextUtils.isEmpty(temp)) {
            // keep at most two digits after the decimal point
            final int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                // Four or more characters from the dot onward means at least three decimals. For
                // "12.345" the dot is at 2 and the length is 6, so the text becomes substring(0,
                // 5), which is "12.34". The early return skips the cap and the cursor move.
                if (temp.length() - posDot >= 4) {

                    amountText.setText(temp.substring(0, posDot + 3));
                    return;
                }
            }


            // cap the amount at 500
            try {
                if (Float.parseFloat(temp) > 500) {
                    amountText.setText(new DecimalFormat(
                            "0.00").format(500.0));
                }
            } catch (final NumberFormatException e) {
            }
            amountText.setSelection(amountText.getText()
                    .toString().length());
        }

    }

    final PhoneChargeFragment fragment;
    final EditText amountText;
    AmountInputWatcher(PhoneChargeFragment phonechargefragment, EditText edittext) {
        fragment = phonechargefragment;
        amountText = edittext;
    }
}
