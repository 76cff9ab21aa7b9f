/*
 * When a title in the preset list is picked, copies it into the title input with the cursor at its
 * end, hides the list, and closes the soft keyboard.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/**
 * 抬头预选列表点击事件
 */
class TitleItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiptInfoEditNewActivity activity;

    TitleItemClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = (String) activity.titleList.get(position);
        // An empty entry leaves the input unchanged, but the list is still hidden and the keyboard
        // is still closed.
        if (!TextUtils.isEmpty(title)) {
            activity.titleEdit.setText(title);
            activity.titleEdit.setSelection(title.length());
        }
        activity.titleListView.setVisibility(View.GONE);// 隐藏
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.titleEdit.getWindowToken(), 0);// 软键盘隐藏
    }
}
