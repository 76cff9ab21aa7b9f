package com.weltetia.app.mall.coo.comment.entity;

/**
 * 安装问卷对象
 *
 */
public class InstallSurvey {

    /** 问卷ID */
    public String value;
}
