package com.weltetia.common.utils.pay;

/**
 * 收银台返回确认框的按钮回调
 */
public interface PayBackConfirmListener {
    /** 确认离开 */
    void doConfirm();

    /** 留在收银台 */
    void doCancel();
}
