package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;
import com.jd.lottery.lib.constants.LotteryType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One issue of a game as the issue requests return it: its number, when its sale ends, when it is
 * drawn, its state and, once drawn, its winning numbers. Times are "yyyy-MM-dd HH:mm:ss".
 */
public class IssueEntity extends Entity {
    private static final long serialVersionUID = 1L;

    @Column
    @Key(optional = true)
    public long issuename;

    @Column
    @Key(name = "lotterycategory", optional = true)
    protected int lotterycategory;

    @Column
    @Key(optional = true)
    public String endtime;

    @Column
    @Key(optional = true)
    public String awardtime;

    @Column
    @Key(optional = true)
    public String awardcode;

    @Column
    @Key(optional = true)
    public int issuestate;

    public LotteryType getLotteryType() {
        return LotteryType.getTypeByValue(lotterycategory);
    }

    public Date getEndTime() {
        return parse(endtime);
    }

    public Date getAwardTime() {
        return parse(awardtime);
    }

    public String getAwardCode() {
        return awardcode;
    }

    private static Date parse(String time) {
        if (time == null) {
            return new Date(0);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
