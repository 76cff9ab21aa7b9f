/*
 * Parses a user's order list. parseModel unwraps the envelope with ResultModel.parseModel, maps
 * the body onto this class so orderlist fills with OrderData, and logs the input, the body and
 * each order at debug level. OrderData keeps each code as the raw int from JSON. On the first
 * getter call it converts that int to its enum (pay type, order type, order status, win status or
 * lottery type) and caches the result in a field with no annotation.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.constants.Constants.OrderStatus;
import com.jd.lottery.lib.constants.Constants.OrderType;
import com.jd.lottery.lib.constants.Constants.PayType;
import com.jd.lottery.lib.constants.Constants.WinStatus;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyOrderListEntity extends Entity {
    private static final long serialVersionUID = 1L;
    @Key
    private OrderData[] orderlist;

    public final OrderData[] getOrderlist() {
        return orderlist;
    }

    public static MyOrderListEntity parseModel(JSONObject jsonObject) throws ErrorCodeException, JSONException {
        // Logs the whole raw response before it is unwrapped.
        L.d("@@@@@@@@@@@@" + jsonObject.toString());
        JSONObject body = ResultModel.parseModel(jsonObject);
        L.d("@@@@@@@@@@@@" + body.toString());
        MyOrderListEntity entity = (MyOrderListEntity) new JSONSerializer(null)
                .deserialize(body, MyOrderListEntity.class);
        OrderData[] datas = entity.getOrderlist();
        // Only logs each order; the entity is returned as it was deserialized.
        for (OrderData orderData : datas) {
            L.d("@@@@@@@@@@@@" + orderData);
        }
        return entity;
    }

    /**
     * One order row. It is column-mapped and JSON-mapped by field name, except that
     * lotterycategory is stored in column LotteryType.
     */
    public final static class OrderData extends Entity {
        private static final long serialVersionUID = 1L;

        @Column
        @Key
        private String orderid;

        @Column
        @Key
        private long issueid;

        /**
         * Held as a long here, unlike the String issuename in AwardDataEntity.
         */
        @Column
        @Key
        private long issuename;

        @Column(name = "LotteryType")
        @Key
        private int lotterycategory;

        @Column
        @Key
        private int ordertype;

        @Column
        @Key
        private String buytime;

        @Column
        @Key
        private int payType;

        /**
         * Converts the raw payType code once and returns the cached PayType afterwards. If
         * genByCode returns null, the conversion repeats on each call.
         */
        public final PayType getPayType() {
            if (mPayType == null) {
                mPayType = PayType.genByCode(payType);
            }
            return mPayType;
        }

        @Column
        @Key
        private int orderstatus;

        @Column
        @Key
        private int winstatus;

        @Column
        @Key
        private double awardfee;

        /**
         * Read through getTotalFee, which exposes it under a different name.
         */
        @Column
        @Key
        private double lotterytotalfee;

        @Column
        @Key
        private String erporderid;

        /**
         * Enum caches, each filled lazily by its getter. They have no annotations, so they are
         * never stored or read from JSON.
         */
        private OrderType mOrderType;
        private LotteryType lotteryType;
        private OrderStatus orderStatus;
        private PayType mPayType;
        private WinStatus winStatus;

        /**
         * Maps lotterycategory through LotteryType.getTypeByValue and caches the result.
         */
        public final LotteryType getLotteryType() {

            if (lotteryType == null) {
                lotteryType = LotteryType.getTypeByValue(lotterycategory);
            }
            return lotteryType;
        }

        public final String getErporderid() {
            return erporderid;
        }

        public final String getOrderid() {
            return orderid;
        }

        public final long getIssueid() {
            return issueid;
        }

        public final long getIssuename() {
            return issuename;
        }

        public final String getBuytime() {
            return buytime;
        }

        /**
         * Maps the raw ordertype code through OrderType.genByCode and caches the result.
         */
        public final OrderType getOrdertype() {

            if (mOrderType == null) {
                mOrderType = OrderType.genByCode(ordertype);
            }
            return mOrderType;
        }

        public final double getTotalFee() {
            return lotterytotalfee;
        }

        /**
         * Maps the raw orderstatus code through OrderStatus.genByCode and caches the result.
         */
        public final OrderStatus getOrderstatus() {

            if (orderStatus == null) {
                orderStatus = OrderStatus.genByCode(orderstatus);
            }
            return orderStatus;
        }

        /**
         * Maps the raw winstatus code through WinStatus.genByCode and caches the result.
         */
        public final WinStatus getWinStatus() {

            if (winStatus == null) {
                winStatus = WinStatus.genByCode(winstatus);
            }
            return winStatus;
        }

        public final double getAwardfee() {
            return awardfee;
        }
    }
}
