/*
 * Plain holder for the cashier desk's back-dialog settings. PayDialogUtils reads the public title
 * and button strings directly and falls back to defaults when they are empty; the two int settings
 * go through accessors and start at 0.
 */
package com.weltetia.common.utils.pay;

/**
 * 收银台页面下发的配置（返回确认框的文案、开关、来源）
 */
public class CashDeskConfig {
    public String title;
    public String leftBtn;
    public String rightBtn;
    public String rightBtnUrl;
    public String source;
    public String finishBtn;
    public String finishUrl;
    public String closeType;
    private int backDialogType;
    private int dialogSwitch;

    public int getBackDialogType() {
        return backDialogType;
    }

    public void setBackDialogType(int backDialogType) {
        this.backDialogType = backDialogType;
    }

    public int getDialogSwitch() {
        return dialogSwitch;
    }

    public void setDialogSwitch(int dialogSwitch) {
        this.dialogSwitch = dialogSwitch;
    }
}
