/*
 * Holds one draw's data, stored in table award_data and filled from JSON keys with the same names
 * as the fields. lotterycategory is kept as the raw int in column LotteryType and is mapped to the
 * LotteryType enum only when it is asked for.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.annotation.sql.Table;
import com.jd.droidlib.model.Entity;
import com.jd.lottery.lib.constants.LotteryType;

@Table(name = "award_data")
public class AwardDataEntity extends Entity {
    private static final long serialVersionUID = -7682450713386386097L;

    @Column
    @Key
    public String endtime;

    @Column
    @Key
    public String starttime;

    @Column(name = "LotteryType")
    @Key
    protected int lotterycategory;

    @Column
    @Key
    public long issueid;

    @Column
    @Key
    public String issuename;

    @Column
    @Key
    public String awardtime;

    @Column
    @Key
    public String awardcode;

    /**
     * Cached enum form of lotterycategory. It has no annotation, so it is neither stored nor read
     * from JSON.
     */
    public LotteryType lotteryType;

    /**
     * Resolves the enum once and caches it. If getTypeByValue returns null, the lookup runs again
     * on each call.
     */
    public LotteryType getLotteryType() {
        if (lotteryType == null) {
            lotteryType = LotteryType.getTypeByValue(lotterycategory);
        }
        return lotteryType;
    }
}
