/*
 * Keeps the identity-number input to digits and X. It enables submit only at exactly 18 characters
 * and cuts input longer than 18, showing a toast for each correction.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class CertificateIdTextWatcher implements TextWatcher {
    final CertificateIdPart part;

    CertificateIdTextWatcher(CertificateIdPart part) {
        this.part = part;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (part.certificateEdit == null) {
            return;
        }
        String writeData = part.certificateEdit.getText().toString();
        // Typing 11a0 gives 110. The field is set to 110, which runs this watcher again on the
        // clean text, and the cursor moves to the end.
        String destData = filterCertificateId(writeData.toString());
        if (!writeData.equals(destData)) {
            part.certificateEdit.setText(destData);
            // 以便光标定位到字符后
            part.certificateEdit.setSelection(destData.length());
            String TIP = part.getAppContext().getResources().getString(R.string.certificate_id_18_numbers);
            ToastUtils.showToast(TIP);
        }
        if (s.length() == 18) {
            part.submitButton.setEnabled(true);
        } else {
            part.submitButton.setEnabled(false);
        }
        if (s.length() > 18) {
            try {
                // Drops only the last character. The setText runs this watcher again, so the
                // length is checked anew on the shorter text.
                part.certificateEdit.setText(s.subSequence(0, s.length() - 1));
                part.certificateEdit.setSelection(part.certificateEdit.getText().length());
                String TIP = part.getAppContext().getResources().getString(R.string.certificate_id_max_lenght_18);
                ToastUtils.showToast(TIP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 过滤非法字符
     */
    public String filterCertificateId(String writeData) throws PatternSyntaxException {
        // Removes every character other than digits, x and X.
        writeData = Pattern.compile("[^xX0-9]").matcher(writeData).replaceAll("").trim();
        return writeData;
    }
}
