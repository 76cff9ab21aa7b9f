/*
 * Holds a single user value, holdBeans, kept as a string.
 */
package com.weltetia.common.babel.model.entity.personal;

/**
 * @desc 用户信息实体
 */
public class UserDataEntity {

    public String holdBeans;
}
