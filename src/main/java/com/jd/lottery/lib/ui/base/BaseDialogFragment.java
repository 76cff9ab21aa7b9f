/*
 * Dialog fragment base that holds one two-button click listener for subclasses to call. Setting a
 * listener replaces the previous one, and the field stays null until it is set.
 */
package com.jd.lottery.lib.ui.base;

import android.support.v4.app.DialogFragment;

/**
 * 全局的据点框基类
 *
 */
public class BaseDialogFragment extends DialogFragment {

    ActionClickListener actionClickListener;

    /**
     * 设置dialog上按钮点击监听
     *
     * @param actionClickListener ActionClickListener
     */
    public void setOnActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * dialog上按钮点击监听
     *
     */
    public interface ActionClickListener {

        /**
         * 按钮1监听
         */
        void onLeftClicked();

        /**
         * 按钮2监听
         */
        void onRightClicked();
    }
}
