/*
 * Clears certain input fields when they are touched, choosing the field by view id, and returns
 * false so the touch still reaches the field.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.JdStringUtils;

class ReceiptInfoTouchListener implements View.OnTouchListener {
    final ReceiptInfoEditNewActivity activity;

    ReceiptInfoTouchListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            // 手机号EditText点击，清空内容
            case R.id.receive_information_phone_edit:
            case R.id.et_consignee_phone:
            case R.id.invoice_put_consignee_phone:
                // Phone fields are cast only after an instanceof check, and a field that is
                // already empty is left as it is.
                if (v instanceof EditText) {
                    EditText phoneEt = (EditText) v;
                    if (!TextUtils.isEmpty(phoneEt.getText().toString())) {
                        phoneEt.setText("");
                    }
                }
                break;
            // Touching the email field empties it and resets skipEmailCheck, but only if it had
            // text.
            case R.id.receive_information_email_edit:
                if (!TextUtils.isEmpty(((EditText) v).getText().toString())) {
                    ((EditText) v).setText("");
                    activity.skipEmailCheck = false;
                }
                break;
            case R.id.et_consignee_name:
                // The name field is cleared only when it holds text that fails checkUsername; a
                // name that passes the check is kept.
                if (!TextUtils.isEmpty(((EditText) v).getText().toString()) && !JdStringUtils.checkUsername(((EditText) v).getText().toString())) {
                    ((EditText) v).setText("");
                }
                break;
        }
        // Returning false leaves the event unconsumed, so focus and the cursor still work after
        // the field is cleared.
        return false;
    }
}
