/*
 * Shows a DeliveryTimeView inside a bottom dialog. The constructor builds and configures the
 * picker, wires its close control to dismiss, and wraps the caller's listener so a completed
 * selection also closes the dialog. Afterwards callers only show or dismiss it.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.TimePickerModel;
import com.weltetia.common.ui.JDBottomDialog;

import java.util.List;

/**
 * 送货时间选择弹框
 */
public class DeliveryTimeDialog {
    private DeliveryTimeView picker;
    private JDBottomDialog dialog;

    public DeliveryTimeDialog(Context context, List<TimePickerModel> models, DeliveryTimeView.OnTimeSelectedListener listener) {
        this(context, models, null, listener);
    }

    public DeliveryTimeDialog(Context context, List<TimePickerModel> timePickerModels, String title, DeliveryTimeView.OnTimeSelectedListener listener) {
        picker = new DeliveryTimeView(context);
        dialog = new JDBottomDialog(context);
        dialog.addContentWithHeight(picker.getRootView(), null, true);
        // A null or empty title leaves the picker's own title in place.
        if (!TextUtils.isEmpty(title)) {
            picker.setTitle(title);
        }
        // Order: models are set before setup, listeners are attached next, and restoreCurrentTab
        // runs last.
        picker.setTimePickerModels(timePickerModels);
        picker.setup();
        picker.setCloseListener(new DismissClickListener(this));
        picker.setTimeSelectedListener(new DeliveryTimeListenerAdapter(this, listener));
        picker.restoreCurrentTab();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Deprecated; the anchor view is ignored and the dialog appears at the bottom, the same as
     * show().
     */
    @Deprecated
    public void showAt(View top) {
        show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
