/*
 * Plain holder for a sign result: award list, per-date entries, button, rule and sign texts, a
 * no-award message, a jump target, a sub-code with its message, and page and activity ids.
 */
package com.weltetia.common.babel.model.entity.personal;

import com.weltetia.common.babel.model.entity.SignDateEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * @desc 签到结果类
 */
public class SignResultEntity {
    public List<AwardEntity> awardList;

    public String btnText;

    public JumpEntity jump;

    public List<SignDateEntity> list;

    public String noAwardTxt;

    public String p_activityId;

    public String p_pageId;

    public String rule;

    public String signText;

    public String srv;

    public String statistics;

    public String subCode;

    public String subCodeMsg;

}
