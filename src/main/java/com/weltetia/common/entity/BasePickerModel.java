/*
 * Abstract serializable base that wraps one public picker value of type T.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 选择器数据的基类
 */
public abstract class BasePickerModel<T> implements Serializable {

    public T data;
    
    public BasePickerModel(){

    }


}
