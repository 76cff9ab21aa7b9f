/*
 * Empties the account field when tapped; setting the text fires the field's text-change listeners
 * just as typed input would.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * “清除输入框”按钮事件监听，执行操作清空输入框数据
 */
final class ClearTextClickListener implements View.OnClickListener {
    private final GameCountEditLay editLay;

    ClearTextClickListener(GameCountEditLay editLay) {
        this.editLay = editLay;
    }

    @Override
    public void onClick(View v) {
        editLay.editText.setText("");
    }

}
