/*
 * Models one order's detail for both plain orders and append-plan orders. parseModel unwraps the
 * "orderdetail" object and fills the top level, user and order info from that one flat object.
 * parseZhuihaoModel deserializes the given object as it is. Getters choose between plain-order
 * fields and appendplan or appenddetaillist values, and derived enums are converted lazily and
 * cached in non-key fields.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.lottery.lib.constants.Constants;
import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.constants.Constants.OrderStatus;
import com.jd.lottery.lib.constants.Constants.WinStatus;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.jd.droidlib.model.Model;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.lottery.lib.constants.Constants.StopFlag;
import com.jd.lottery.lib.engine.jdlop.model.zucai.BaseGameData;
import com.jd.lottery.lib.constants.Constants.PayType;

/**
 * 订单详情
 */
public final class OrderDetail extends Entity {
	private static final long serialVersionUID = 1L;

	public static OrderDetail parseModel(JSONObject jsonObject) throws JSONException {
		L.d("@@@@@@@@@@@@" + jsonObject.toString());
		// Replaces the argument with the nested object, so everything below reads only the
		// "orderdetail" part of the payload.
		jsonObject = jsonObject.getJSONObject("orderdetail");
		L.d("@@@@@@@@@@@@" + jsonObject.toString());
		final JSONSerializer serializer = new JSONSerializer(null);
		final OrderDetail orderDetail = (OrderDetail) serializer.deserialize(jsonObject, OrderDetail.class);
		// The same flat JSON object is deserialized three times, so user and order-info fields are
		// read from the top level of "orderdetail" rather than from nested objects.
		orderDetail.user = (UserInfoEntity) serializer.deserialize(jsonObject, UserInfoEntity.class);
		orderDetail.orderinfo = (OrderDetail.OrderInfo) serializer.deserialize(jsonObject, OrderDetail.OrderInfo.class);
		return orderDetail;
	}

	public static OrderDetail parseZhuihaoModel(JSONObject jsonObject) throws JSONException {
		L.d("@@@@@@@@@@@@" + jsonObject.toString());
		final JSONSerializer serializer = new JSONSerializer(null);
		// Unlike parseModel there is no unwrapping and no extra passes, so user and orderinfo are
		// set only if the object holds them under their own keys.
		final OrderDetail orderDetail = (OrderDetail) serializer.deserialize(jsonObject, OrderDetail.class);
		return orderDetail;
	}

	/**
	 * 订单基本信息
	 */
	@Key(optional = true)
	private OrderDetail.OrderInfo orderinfo;
	/**
	 * 追号信息
	 */
	@Key(optional = true)
	private OrderDetail.AppendPlan appendplan;

	/**
	 * 追号认购信息列表
	 */
	@Key(optional = true)
	private OrderDetail.AppendDetail[] appenddetaillist;

	/**
	 * 注数
	 */
	@Key(optional = true)
	private int totalstake;
	/**
	 * 倍数
	 */
	@Key(optional = true)
	private int multi;
	/**
	 * 投注选号.
	 */
	@Key(optional = true)
	private OrderDetail.BetContent[] betcontentlist;

	/**
	 * 用户信息
	 */
	@Key(optional = true)
	private UserInfoEntity user;

	/**
	 * 总金额
	 */
	@Key(optional = true)
	private double lotterytotalfee;

	/**
	 * 红色号码
	 */
	@Key(optional = true)
	public String luckynumred;

	/**
	 * 蓝色号码
	 */
	@Key(optional = true)
	public String luckynumblue;

	/**
	 * 彩种分类
	 */
	@Key(optional = true)
	private int lotterycategory;

	/**
	 * 开奖奖金
	 */
	@Key(optional = true)
	private double awardfee;

	/**
	 * 竞彩详情
	 */
	@Key(name = "details", optional = true)
	public OrderDetail.JCDetail[] jcdetails;

	@Key(optional = true)
	public OrderDetail.JCIssues[] jcissues;

	/**
	 * Cache for getLotteryType on plain orders; it is not used when appendplan is present.
	 */
	private LotteryType mLotteryType;

	public final int getMulti() {
		return multi;
	}

	public final int getTotalStake() {
		return totalstake;
	}

	public final OrderDetail.OrderInfo getOrderInfo() {
		return orderinfo;
	}

	public final OrderDetail.AppendPlan getAppendplan() {
		return appendplan;
	}

	public final OrderDetail.AppendDetail[] getAppenddetaillist() {
		// A missing list becomes a new empty array, so callers can loop without a null check.
		if (appenddetaillist == null) {
			return new OrderDetail.AppendDetail[0];
		}
		return appenddetaillist;
	}

	public final OrderDetail.BetContent[] getBetList() {
		return betcontentlist == null ? new OrderDetail.BetContent[0] : betcontentlist;
	}

	public final UserInfoEntity getUserInfo() {
		return user;
	}

	public final double getTotalFee() {
		// A positive lotterytotalfee wins; at 0 the append plan's total is used. For example
		// lotterytotalfee 0 and appendtotalfee 20.0 give 20.0.
		if (lotterytotalfee > 0) {
			return lotterytotalfee;
		}
		return appendplan.appendtotalfee;
	}

	public final CharSequence getLuckNumber() {
		String value = luckynumred;
		// Blue numbers are appended only when they are non-empty and not "[]"; for example red
		// "01,02" and blue "05" give "01,02,05".
		if (luckynumblue != null && !luckynumblue.equals("") && !luckynumblue.equals("[]")) {
			value = value + "," + luckynumblue;
		}

		// With no direct draw numbers, the list is scanned from its end, so the latest append
		// issue that has numbers supplies them.
		if (StringUtils.isEmpty(value) && appenddetaillist != null) {
			for (int i = appenddetaillist.length - 1; i >= 0; i--) {
				if (!StringUtils.isEmpty(appenddetaillist[i].luckynum)) {
					value = appenddetaillist[i].luckynum;
					break;
				}
			}

		}
		// Decoration depends on the resolved lottery type, which comes from appendplan when one
		// exists.
		return getLotteryType().decorNumbers(value);
	}

	public final LotteryType getLotteryType() {
		// The append plan's category takes precedence over this order's own lotterycategory.
		if (appendplan != null) {
			return appendplan.getLotteryType();
		} else {
			if (mLotteryType == null) {
				mLotteryType = LotteryType.getTypeByValue(lotterycategory);
			}
			return mLotteryType;
		}
	}

	public final Constants.WinStatus getWinStatus() {
		if (appenddetaillist != null) {
			// Scanned from the end so the latest append issue with a status decides; only if none
			// has one does the order info decide, and null comes back when that is missing too.
			for (int i = appenddetaillist.length - 1; i >= 0; i--) {
				if (appenddetaillist[i].getWinStatus() != null) {
					return appenddetaillist[i].getWinStatus();
				}
			}
		}
		return orderinfo != null ? orderinfo.getWinStatus() : null;
	}

	public final Constants.OrderStatus getOrderStatus() {
		return orderinfo == null ? null : orderinfo.getOrderStatus();
	}

	public final double getAwardfee() {
		// Plain orders use their own awardfee; append-plan orders use the plan's, even when this
		// order's field is also set.
		if (appendplan == null) {
			return awardfee;
		}
		return appendplan.getAwardfee();
	}

    /**
     * One issue of an append plan, with its own multiple, order id, draw numbers and award.
     */
    public static class AppendDetail extends Model {
    	private static final long serialVersionUID = -1337894055064868966L;

    	/**
    	 * 倍数
    	 */
    	@Key
    	private int multi;

    	/**
    	 * 期号
    	 */
    	@Key
    	private long issuename;
    	/**
    	 * 注单id
    	 */
    	@Key
    	private String orderid;
    	/**
    	 * 应付金额
    	 */
    	@Key
    	private double totalfee;
    	/**
    	 * 注单状态
    	 */
    	@Key
    	private int orderstatus;
    	/**
    	 * 开奖号码
    	 */
    	@Key
    	String luckynum;
    	/**
    	 * 开奖时间
    	 * 
    	 */
    	@Key
    	private String openawardtime;

    	/**
    	 * 开奖奖金
    	 */
    	@Key
    	private double awardfee;
    	/**
    	 * 奖励类型
    	 */
    	@Key
    	private int awardtype;

    	/**
    	 * 中奖状态
    	 */
    	@Key
    	private int winstatus;
    	/**
    	 * Transient cache for getWinStatus, so it is not serialized with the entity.
    	 */
    	private transient Constants.WinStatus winStatus;

    	public int getMulti() {
    		return multi;
    	}

    	public CharSequence getLuckNumber(LotteryType lotteryType) {
    		return lotteryType.decorNumbers(luckynum);
    	}

    	/**
    	 * Converts the code once and caches it; later setWinstatus calls do not refresh the cached
    	 * enum unless setWinStatus is also called.
    	 */
    	public Constants.WinStatus getWinStatus() {
    		if (winStatus == null) {
    			winStatus = Constants.WinStatus.genByCode(winstatus);
    		}

    		return winStatus;
    	}

    	/**
    	 * @return the issuename
    	 */
    	public long getIssuename() {
    		return issuename;
    	}

    	/**
    	 * @param issuename
    	 *            the issuename to set
    	 */
    	public void setIssuename(final long issuename) {
    		this.issuename = issuename;
    	}

    	/**
    	 * @return the orderid
    	 */
    	public String getOrderid() {
    		return orderid;
    	}

    	/**
    	 * @param orderid
    	 *            the orderid to set
    	 */
    	public void setOrderid(final String orderid) {
    		this.orderid = orderid;
    	}

    	/**
    	 * @return the totalfee
    	 */
    	public double getTotalfee() {
    		return totalfee;
    	}

    	/**
    	 * @param totalfee
    	 *            the totalfee to set
    	 */
    	public void setTotalfee(final double totalfee) {
    		this.totalfee = totalfee;
    	}

    	/**
    	 * @return the orderstatus
    	 */
    	public int getOrderstatus() {
    		return orderstatus;
    	}

    	/**
    	 * 注单状态
    	 */
    	public Constants.OrderStatus getOrderstatus2() {
    		// Converts on every call, with no cache, unlike getWinStatus.
    		return Constants.OrderStatus.genByCode(orderstatus);
    	}

    	/**
    	 * @param orderstatus
    	 *            the orderstatus to set
    	 */
    	public void setOrderstatus(final int orderstatus) {
    		this.orderstatus = orderstatus;
    	}

    	/**
    	 * @return the openawardtime
    	 */
    	public String getOpenawardtime() {
    		return openawardtime;
    	}

    	/**
    	 * @param openawardtime
    	 *            the openawardtime to set
    	 */
    	public void setOpenawardtime(final String openawardtime) {
    		this.openawardtime = openawardtime;
    	}

    	/**
    	 * @return the awardfee
    	 */
    	public double getAwardfee() {
    		return awardfee;
    	}

    	/**
    	 * @param awardfee
    	 *            the awardfee to set
    	 */
    	public void setAwardfee(final double awardfee) {
    		this.awardfee = awardfee;
    	}

    	/**
    	 * @return the awardtype
    	 */
    	public int getAwardtype() {
    		return awardtype;
    	}

    	/**
    	 * @param awardtype
    	 *            the awardtype to set
    	 */
    	public void setAwardtype(final int awardtype) {
    		this.awardtype = awardtype;
    	}

    	/**
    	 * @return the winstatus
    	 */
    	public int getWinstatus() {
    		return winstatus;
    	}

    	/**
    	 * @param winstatus
    	 *            the winstatus to set
    	 */
    	public void setWinstatus(final int winstatus) {
    		this.winstatus = winstatus;
    	}

    	/**
    	 * @param winStatus
    	 *            the winStatus to set
    	 */
    	public void setWinStatus(final Constants.WinStatus winStatus) {
    		this.winStatus = winStatus;
    	}

    }

    /**
     * Append-plan summary: issues finished and planned, amounts bet, the stop rule and the total
     * award.
     */
    public static class AppendPlan extends Entity {

    	private static final long serialVersionUID = 1L;

    	/**
    	 * 已经完成期数
    	 */
    	@Key
    	@Column
    	public int finishissues;

    	/**
    	 * 总投注期数
    	 */
    	@Key
    	@Column
    	public int totalissues;
    	/**
    	 * 已投注额
    	 */
    	@Key
    	@Column
    	public double betfee;

    	/**
    	 * 总投注额.
    	 */
    	@Key
    	@Column
    	public double appendtotalfee;

    	/**
    	 * 停追标识
    	 */
    	@Key
    	@Column
    	private int stopflag;

    	/**
    	 * 中奖停止期号
    	 */
    	@Key
    	@Column
    	private long stopaward;

    	/**
    	 * 彩种
    	 */
    	@Key
    	@Column
    	private int lotterycategory;

    	@Key
    	@Column
    	private double awardfee;

    	/**
    	 * Lazy caches for getLotteryType and getStopFlag, filled from the raw codes on first call.
    	 */
    	private LotteryType mLotteryType;
    	private Constants.StopFlag mStopFlag;

    	public LotteryType getLotteryType() {
    		if (mLotteryType == null) {
    			mLotteryType = LotteryType.getTypeByValue(lotterycategory);
    		}
    		return mLotteryType;
    	}

    	public Constants.StopFlag getStopFlag() {
    		if (mStopFlag == null) {
    			mStopFlag = Constants.StopFlag.genByCode(stopflag);
    		}
    		return mStopFlag;
    	}

    	public double getAwardfee() {
    		return awardfee;
    	}
    }

    /**
     * 投注选号
     */
    public static class BetContent extends Entity {
    	private static final long serialVersionUID = 1L;

    	/**
    	 * 用户选择号码，每种玩法下格式不一样,双色球，七乐彩，大乐透：1,2,3,4,5,6,12。双胆拖：1,0#01,02,03,04,05|01,02,03,04,05,06,07,08,
    	 * 安徽快3:11,22,33,44,55,09(假设11,22,33是普通号码)
    	 */
    	@Key
    	@Column
    	private String betnum;

    	/**
    	 * 注数+倍数：注数*倍数
    	 */
    	@Key
    	@Column
    	private String stakeandmoney;

    	/**
    	 * 具体彩种玩法
    	 */
    	@Key
    	@Column
    	private String lotterymodel;

    	/**
    	 * @return the lotterymodel
    	 */
    	public String getLotteryModel() {
    		return lotterymodel;
    	}

    	/**
    	 * @return the betnum
    	 */
    	public String getBetNum() {
    		return betnum;
    	}
    }

    /**
     * One play line of a sports-lottery order, read from the "details" key; most values stay as
     * strings as sent.
     */
    public static class JCDetail extends Model {
    	private static final long serialVersionUID = 1L;

    	@Key
    	public String playtype;
    	@Key
    	public String stakecount;
    	@Key
    	public String multiple;
    	@Key
    	public String fee;
    	@Key
    	public String playcode;
    	@Key
    	public String realreferodds;
    	@Key
    	public String selectresult;
    	@Key
    	public int winstatus;
    	@Key
    	public String awardfee;
    }

    /**
     * Adds this order's odds, selected result, the isdan flag and its odds list to the game data
     * it extends.
     */
    public static class JCIssues extends BaseGameData {

    	private static final long serialVersionUID = 1L;

    	@Key(optional = true)
    	public String referodds;

    	@Key(optional = true)
    	public String selectresultname;

    	@Key(optional = true)
    	public int isdan;

    	@Key(optional = true)
    	public OrderDetail.ReferOddsInfo[] lotteryreferoddslist;

    }

    /**
     * Basic order data; the enums for status, pay type and win status are converted lazily from
     * their integer codes.
     */
    public static class OrderInfo extends Entity {
    	private static final long serialVersionUID = 1L;

    	/**
    	 * 彩种期号
    	 */
    	@Key
    	@Column
    	private long issuename;

    	/**
    	 * 父订单
    	 */
    	@Key
    	@Column
    	private String erporderid;
    	/**
    	 * 下单时间
    	 */
    	@Key
    	@Column
    	private String buytime;

    	/**
    	 * 截至时间
    	 */
    	@Key
    	@Column
    	private String endtime;

    	/**
    	 * 订单状态
    	 */
    	@Key
    	@Column
    	private int orderstatus;

    	/**
    	 * 中奖状态
    	 */
    	@Key(optional = true)
    	private int winstatus;

    	@Key
    	@Column
    	private int payType;

    	/**
    	 * Shared by getOrderStatus and getOrderstatus, so the two always return the same cached
    	 * value.
    	 */
    	private Constants.OrderStatus orderStatus;
    	private Constants.PayType mPayType;
    	private Constants.WinStatus winStatus;

    	public long getIssueName() {
    		return issuename;
    	}

    	public String getPlacedTime() {
    		return buytime;
    	}

    	public Constants.OrderStatus getOrderStatus() {
    		if (orderStatus == null) {
    			orderStatus = Constants.OrderStatus.genByCode(orderstatus);
    		}
    		return orderStatus;
    	}

    	public Constants.PayType getPayType() {
    		if (mPayType == null) {
    			mPayType = Constants.PayType.genByCode(payType);
    		}
    		return mPayType;
    	}

    	public Constants.WinStatus getWinStatus() {
    		if (winStatus == null) {
    			winStatus = Constants.WinStatus.genByCode(winstatus);
    		}
    		return winStatus;
    	}
	
    	/**
    	 * @return the orderstatus
    	 */
    	public Constants.OrderStatus getOrderstatus() {
    		if (orderStatus == null) {
    			orderStatus = Constants.OrderStatus.genByCode(orderstatus);
    		}
    		return orderStatus;
    	}

    	public String getErporderid() {
    		return erporderid;
    	}
    }

    /**
     * Pairs an odds value with the lottery type id it belongs to.
     */
    public static class ReferOddsInfo extends Model {
    	private static final long serialVersionUID = 1L;

    	public @Key int lotterytypeid;
    	public @Key String referodds;
    }
}
