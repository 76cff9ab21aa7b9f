/*
 * Plain data holder that the dialog button listeners read through its getters; each url decides
 * whether a click only closes the dialog.
 */
package com.weltetia.app.mall.pay.entity;

/**
 * 收银台页要弹的两按钮框：内容、左右按钮文字和各自要打开的链接（空时只关框）
 */
public class CashierDialogEntity {
    public String content;
    public String leftButtonText;
    public String rightButtonText;
    /**
     * The listeners test these with TextUtils.isEmpty, so null and "" behave alike.
     */
    public String leftButtonUrl;
    public String rightButtonUrl;

    public String getContent() {
        return content;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public String getLeftButtonUrl() {
        return leftButtonUrl;
    }

    public String getRightButtonUrl() {
        return rightButtonUrl;
    }
}
