/*
 * The contract between ComplexRadioGroup and its children: the group reads and sets the checked
 * state and listens for changes the item reports.
 */
package com.weltetia.common.babel.common.utils.view;

import android.view.View;

/**
 * 可选中的子项（底部导航的图片页签），由 ComplexRadioGroup 管理单选。
 */
public interface CheckableItem {
    boolean isChecked();

    void setChecked(boolean checked);

    void setOnCheckedChangeListener(ChildCheckedListener listener);

    interface ChildCheckedListener {
        void onCheckedChanged(View item, boolean isChecked);
    }
}
