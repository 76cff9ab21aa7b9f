/*
 * Applies an option chosen in a list dialog to the add-boarder form, and runs on the UI thread
 * through activity.post. The callback's id picks the target field: 102 sets the ID type and 103
 * sets the name.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.util.BoarderValidator;
import com.weltetia.common.jdtravel.util.DateUtils2;

final class ApplySelectionRunnable implements Runnable {
    final SelectItemCallback listener;
    final int position;
    ApplySelectionRunnable(SelectItemCallback selectItemCallback, int i) {
        listener = selectItemCallback;
        position = i;
    }

    @Override
    public final void run() {
        if (listener.id == 102) {
            listener.activity.idTypeView.setText(listener.items[position]);

            // Choosing 身份证 (ID card) hides the birthday row, its divider and its tip, because the
            // birthday is then filled in from the ID number already typed.
            if (listener.items[position].equals("身份证")) {
                listener.activity.birthdayLayout.setVisibility(View.GONE);
                listener.activity.birthdayDivider.setVisibility(View.GONE);
                listener.activity.birthdayTipView.setVisibility(View.GONE);

                try {
                    // An empty string from validateIdCard marks the number as valid, and only then
                    // are the shown and parsed birthday updated. Any exception is swallowed, so
                    // the earlier values stay.
                    if (BoarderValidator.validateIdCard(listener.activity.idNumberEdit.getText().toString()).equals("")) {
                        listener.activity.birthdayView.setText(BoarderValidator.getIdCardBirthday());
                        listener.activity.birthday = DateUtils2.parseDateWithPattern(BoarderValidator.getIdCardBirthday(),
                                                                                     "yyyy年MM月dd日");
                    }
                }
                catch (Exception ignored) {

                }
            }
            else {
                listener.activity.birthdayLayout.setVisibility(View.VISIBLE);
                listener.activity.birthdayDivider.setVisibility(View.VISIBLE);
                listener.activity.birthdayTipView.setVisibility(View.VISIBLE);
            }
        }
        else if (listener.id == 103) {
            listener.activity.nameView.setText(listener.items[position]);
        }
    }
}
