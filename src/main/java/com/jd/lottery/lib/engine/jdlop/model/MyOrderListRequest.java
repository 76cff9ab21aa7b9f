/*
 * Requests a user's order list, paged by page and pagesize and filtered by order time type. Every
 * field is sent under its JSON key, and the response is deserialized into MyOrderListEntity. The
 * public constructor queries every lottery type in REQUEST_MYORDERLIST_LOTTERIES, joined into one
 * comma-separated string, with ordertype 0 and empty win and pay status.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.tools.utils.StringUtils;

public class MyOrderListRequest extends NormalRequest {
    private static final long serialVersionUID = 1L;

    /**
     * 数字彩种类
     */
    @Key(name = "lotterycategory")
    private String lotteryCategory;

    @Key
    private int ordertimetype;

    @Key
    private String pin;

    @Key
    private int ordertype;

    /**
     * Empty string when built through the public constructor.
     */
    @Key
    private String winstatus; // 中奖状态 默认值为空

    @Key
    private String paystatus; // 支付状态 默认为空

    @Key(name = "page")
    private int page;

    @Key(name = "pagesize")
    private int pagesize;

    @Override
    public JSONSerializer2 getSelrializer() {
        return new JSONSerializer2(MyOrderListEntity.class, null);
    }

    /**
     * Fixes the filters: all listed lottery types in one comma-separated lotterycategory value,
     * ordertype 0, and winstatus and paystatus as empty strings. Only the time type, pin and
     * paging come from the caller.
     */
    public MyOrderListRequest(int ordertimetype, String pin, int page, int pagesize) {
        this(StringUtils.joinLotteryTypes(Constants.REQUEST_MYORDERLIST_LOTTERIES, ","), ordertimetype, pin, 0, "", "",
                page, pagesize);
    }

    /**
     * Private, so every instance goes through the public constructor's defaults.
     */
    private MyOrderListRequest(String lotterycategory, int ordertimetype, String pin, int ordertype, String winstatus,
            String paystatus, int page, int pagesize) {
        // Every instance passes the same fixed function id, 3001, to NormalRequest.
        super(3001);
        this.lotteryCategory = lotterycategory;
        this.ordertimetype = ordertimetype;
        this.pin = pin;
        this.ordertype = ordertype;
        this.winstatus = winstatus;
        this.paystatus = paystatus;
        this.page = page;
        this.pagesize = pagesize;
    }
}
