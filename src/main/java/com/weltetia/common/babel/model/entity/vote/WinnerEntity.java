/*
 * Pairs a winner's pin string with the award name won.
 */
package com.weltetia.common.babel.model.entity.vote;

public class WinnerEntity {
    public String pin;//用户名
    public String awardName;//奖项名称
}
