/*
 * Holds a response's code, message, data, error code and error message, all as strings.
 */
package com.weltetia.common.babel.model.entity.personal;

/**
 * @desc Toast, 提示语类
 */
public class SpecialFlow {

    public String code;
    public String data;
    public String errorCode;
    public String errorMessage;
    public String message;
}
