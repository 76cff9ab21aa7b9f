/*
 * Touch handler that clears a phone, email or consignee name field when its value is non-empty and
 * fails its CommonUtil check. Empty fields are left alone. Returning false lets the view go on to
 * handle the touch itself.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;

final class InputValidateTouchListener implements View.OnTouchListener {
    final ReceiptInfoEditNewActivity activity;

    InputValidateTouchListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.receive_information_phone_edit:
            case R.id.et_consignee_phone:
                // Both phone ids share one check, and the instanceof guard skips any view with
                // these ids that is not an EditText.
                if (v instanceof EditText) {
                    EditText et = (EditText) v;
                    if (!TextUtils.isEmpty(et.getText().toString()) && !CommonUtil.checkPhone(et.getText().toString())) {
                        et.setText("");
                        break;
                    }
                }
                break;
            case R.id.receive_information_email_edit:
                // A non-empty email that fails the check is cleared, and emailCheckSkipped is reset.
                if (!TextUtils.isEmpty(((EditText) v).getText().toString()) && !CommonUtil.checkEmailWithSuffix(((EditText) v).getText().toString())) {
                    ((EditText) v).setText("");
                    this.activity.emailCheckSkipped = false;
                    break;
                }
                break;
            case R.id.et_consignee_name:
                // The consignee name is checked with checkUsername, so a name that check rejects
                // is wiped to an empty string on the next touch.
                if (!TextUtils.isEmpty(((EditText) v).getText().toString()) && !CommonUtil.checkUsername(((EditText) v).getText().toString())) {
                    ((EditText) v).setText("");
                    break;
                }
        }
        return false;
    }
}
