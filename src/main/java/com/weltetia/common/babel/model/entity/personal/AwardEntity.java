/*
 * Plain holder for one award's display text and type string.
 */
package com.weltetia.common.babel.model.entity.personal;

/**
 * @desc 奖励信息
 */
public class AwardEntity {
    public String text;
    public String type;
}
