/*
 * Confirms a custom amount typed into a dialog. It closes the dialog and toggles the soft
 * keyboard. For a positive, parseable amount it formats the value to two decimals, marks the
 * custom value as selected, and asks the fragment to look up its price using the chargeValue given
 * at construction.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;

final class ChargeValueConfirmListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The InputMethodManager is fetched once and cached on the fragment, where
        // DialogDismissShowKeyboardListener reuses it.
        if (fragment.inputMethodManager == null) {
            fragment.inputMethodManager = (InputMethodManager) fragment.chargeActivity.getSystemService("input_method");
        }
        fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        String chargeValueTemp = amountText.getText().toString();
        if (!TextUtils.isEmpty(chargeValueTemp)) {
            try {
                // Zero, negative or unparseable input ends the click with the dialog already
                // closed and nothing selected.
                if (Float.parseFloat(chargeValueTemp) <= 0) {
                    return;
                }
            } catch (Exception e) {

                return;
            }
            // "12.5" becomes "12.50", and this string feeds both the labels and the price search.
            fragment.facePriceText = new DecimalFormat("0.00").format(Float.parseFloat(chargeValueTemp));
            Log.d("PhoneChargeFragment", (new StringBuilder()).append("chargevalue=").append(fragment.facePriceText).toString());
            // Other value choices are cleared before the custom layout is marked selected.
            fragment.clearValueSelection();
            fragment.valueCustomerText.setText((new StringBuilder()).append(fragment.facePriceText).append(fragment.getString(R.string.lib_phone_charge_unit)).toString());
            fragment.valueCustomerValue.setText((new StringBuilder()).append("售价：").append(fragment.facePriceText).append("元").toString());
            fragment.valueCustomerValue.setVisibility(View.VISIBLE);
            fragment.valueCustomerLayout.setSelected(true);
            fragment.searchPrice(fragment.facePriceText, chargeValue);
        }
    }

    final PhoneChargeFragment fragment;
    final JDDialog dialog;
    final EditText amountText;
    final String chargeValue;

    ChargeValueConfirmListener(PhoneChargeFragment phonechargefragment, JDDialog jddialog, EditText edittext, String s) {
        fragment = phonechargefragment;
        dialog = jddialog;
        amountText = edittext;
        chargeValue = s;
    }
}
