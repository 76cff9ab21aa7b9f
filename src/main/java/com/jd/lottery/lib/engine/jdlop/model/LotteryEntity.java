/*
 * IssueEntity subtype that adds no fields and is stored in table lottery_issue.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.sql.Table;

@Table(name = "lottery_issue")
public class LotteryEntity extends IssueEntity {
    private static final long serialVersionUID = 1L;
}
