/*
 * Plain holder for a dialog title and its left and right texts.
 */
package com.weltetia.common.entity.settlement;

/**
 * title和内容实体
 */
public class DialogEntity {
    public String titleText;
    public String leftText;
    public String rightText;

    public DialogEntity() {
    }
}
