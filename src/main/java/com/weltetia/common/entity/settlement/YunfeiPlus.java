/*
 * Display data for a promotion line, a button and a savings text, each paired with a color string,
 * plus a link URL and an icon, on top of Style.
 */
package com.weltetia.common.entity.settlement;

public class YunfeiPlus extends Style {
    /**
     * "plusMsg":"x_x",
     * "plusMsgColor":"#c41111",
     * "buttonMsg":"xx",
     * "buttonMsgColor":"#c41111",
     * "saveMony":"x_x",
     * "saveMonyColor":"#c41111",
     */
    public String plusMsg;
    public String plusMsgColor;
    public String buttonMsg;
    public String buttonMsgColor;
    public String saveMony;
    public String saveMonyColor;
    public String plusUrl;
    public String plusIcon;
}
