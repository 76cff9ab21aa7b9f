/*
 * Keeps the picker's input text selection in step with focus: gaining focus selects all text, and
 * losing it clears the selection and hands the view to the picker for validation.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

/**
 * NumberPicker输入框的焦点监听类
 * */
class PickerFocusListener implements View.OnFocusChangeListener {

    final NumberPicker  picker;

    /**
     * 构造器
     * */
    PickerFocusListener(NumberPicker picker) {
        this.picker = picker;
    }

    /**
     * 获得焦点时全选输入内容，失去焦点时取消选择并校验输入
     * */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            picker.mInputText.selectAll();
        } else {
            picker.mInputText.setSelection(0, 0);
            picker.validateInputTextView(v);
        }
    }
}
