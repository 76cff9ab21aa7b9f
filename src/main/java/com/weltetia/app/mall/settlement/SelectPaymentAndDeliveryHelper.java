/*
 * Builds the rows of a payment and delivery block in code. Each call makes a new view with the
 * activity as its context, appends it at the end of the given parent and returns it for the caller
 * to style or fill, so the order of calls is the order on screen.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;

/**
 * 支付及配送页各区块共用：建标题行、文字行和单选行
 */
public class SelectPaymentAndDeliveryHelper {

    public final BaseActivity activity;
    final String pageName;

    public SelectPaymentAndDeliveryHelper(BaseActivity activity, String pageName) {
        this.activity = activity;
        this.pageName = pageName;
    }

    public TextView addTitle(ViewGroup parent) {
        TextView title = new TextView(activity);
        parent.addView(title);
        return title;
    }

    public TextView addText(ViewGroup parent, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        parent.addView(textView);
        return textView;
    }

    /** 一个选项：不可用的置灰且点不动 */
    public RadioButton addRadio(ViewGroup parent, String text, boolean available, boolean checked,
            View.OnClickListener listener) {
        RadioButton radio = new RadioButton(activity);
        radio.setText(TextUtils.isEmpty(text) ? "" : text);
        radio.setEnabled(available);
        radio.setChecked(checked);
        // Only a real click reaches this listener; the setChecked call above does not fire it.
        radio.setOnClickListener(listener);
        parent.addView(radio);
        return radio;
    }
}
