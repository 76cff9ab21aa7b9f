/*
 * Plain serializable text item: name, message and detail text, an id, edit, selection and pop-up
 * flags, and pop-up title and text.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * Description: 通用的
 */
public class ContentMsg implements Serializable {

    public String name;
    public String message;
    public String detailMsg;
    public int id;
    public boolean canEdit;
    public boolean isSelected;
    public boolean isSupportPopUp;
    public boolean isPopSupportPopUp;
    /**
     * 弹窗标题
     **/
    public String titleMessage;
    /**
     * 弹窗文案
     **/
    public String popMessage;

}
