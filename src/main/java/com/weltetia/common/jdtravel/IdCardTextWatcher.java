/*
 * Watches the ID number field and, when the type shown is 身份证, validates the number at exactly 18
 * characters and fills in the birthday taken from it. Only onTextChanged acts; the before and
 * after hooks are empty.
 */
package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.common.jdtravel.util.BoarderValidator;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.jdsdk.widget.ToastUtils;

final class IdCardTextWatcher implements TextWatcher {
    final FlightAddBoarderActivity activity;
    IdCardTextWatcher(FlightAddBoarderActivity flightAddBoarderActivity) {
        activity = flightAddBoarderActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当证件号达到18位并且证件类型为身份证时，自动获取出生日期
        if (s.length() == 18 && activity.idTypeView.getText().toString().equals("身份证")) {
            String idCard = s.toString();

            // Any exception from validation or date parsing is swallowed, leaving the birthday
            // field and value unchanged.
            try {
                // An empty string from validateIdCard means the number is valid. In that case the
                // text from getIdCardBirthday is shown and parsed with yyyy年MM月dd日; otherwise a
                // toast asks for a correct number.
                if (BoarderValidator.validateIdCard(idCard).equals("")) {
                    activity.birthdayView.setText(BoarderValidator.getIdCardBirthday());
                    activity.birthday = DateUtils2.parseDateWithPattern(BoarderValidator.getIdCardBirthday(),
                                                                        "yyyy年MM月dd日");
                }
                else {
                    ToastUtils.showToast(activity, "证件号码输入不合法，请输入正确的证件号码");
                }
            }
            catch (Exception ignored) {

            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
