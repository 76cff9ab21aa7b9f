/*
 * For a checked row with tag id 1, focuses the radio button and posts a scroll toward its index;
 * other tag ids are ignored.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.widget.RadioButton;

import com.weltetia.jdsdk.utils.DPIUtil;

class RadioRowCheckListener implements RadioButtonRowContainer.OnCheckedListener {
    final ReceiptInfoEditNewActivity activity;

    RadioRowCheckListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioChecked(int tagId, boolean isCheck, RadioButton radioButton, int indexPosition) {
        switch (tagId) {
            case 1:
                if (radioButton != null) {
                    // The offset is 120 dp plus one button height per index; at density 2, height
                    // 50 and index 3, that is 240 + 150 = 390 pixels.
                    int left = (int) (120 * DPIUtil.getDensity()) + radioButton.getHeight() * indexPosition;
                    activity.focusInputView(radioButton);
                    activity.post(new ScrollToIndexRunnable(activity, indexPosition, left));
                }
                break;
            default:
                break;
        }
    }
}
