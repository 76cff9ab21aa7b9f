/*
 * Filters the identity-number field as the user types. It strips every character except digits and
 * X or x, and enables the save button only at exactly 18 characters. Input longer than 18 is cut
 * back by one character. All of the work happens in onTextChanged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IdCardTextWatcher implements TextWatcher {
    final NewFillOrderActivity activity;
    
    IdCardTextWatcher(NewFillOrderActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.certificateEdit.getText().toString();
        String prStr = text.toString();
        Pattern p = Pattern.compile("[^xX0-9]"); // 只能输入X或者数字
        Matcher m = p.matcher(prStr);
        String c = m.replaceAll("").trim();
        // Setting the text fires this watcher again with the cleaned value. Returning here leaves
        // the length checks to that nested call.
        if (!text.equals(c)) {
            activity.certificateEdit.setText(c);
            activity.certificateEdit.setSelection(c.length());
            ToastUtils.showToast("身份证号应为数字或字母X组成的18位字符");
            return;
        }
        
        if (s.length() == 18) 
            activity.certificateButton.setEnabled(true);
        else
            activity.certificateButton.setEnabled(false);
        
        // Only the last character is removed, so 19 characters become 18. The setText call
        // re-enters this watcher, which then sees 18 and enables the button.
        if (s.length() > 18) {
            try {
                activity.certificateEdit.setText(s.subSequence(0,
                        s.length() - 1));

                activity.certificateEdit.setSelection(activity.certificateEdit
                        .getText().length());
                ToastUtils.showToast("身份证号最多为18位");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
