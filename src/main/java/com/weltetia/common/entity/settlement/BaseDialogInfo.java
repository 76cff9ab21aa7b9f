/*
 * Serializable holder for a dialog title and middle message, which subclasses such as
 * CharKeyObject fill in.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 提示框基类，包含titile和提示内容，子类根据需求新增字段与方法，如{@link CharKeyObject 京豆}
 *
 */
public class BaseDialogInfo implements Serializable {
       
    public String title;
    
    public String message;// 中间提示信息
    
}
