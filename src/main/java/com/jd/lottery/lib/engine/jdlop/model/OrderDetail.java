package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.constants.Constants$OrderStatus;
import com.jd.lottery.lib.constants.Constants$WinStatus;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public final class OrderDetail extends Entity {
	private static final long serialVersionUID = 1L;

	/**
	 * Reads the "orderdetail" sub-object and deserializes that same object three times. User and
	 * order info are read from its flat fields. A missing "orderdetail" throws JSONException.
	 */
	public static OrderDetail parseModel(JSONObject jsonObject) throws JSONException {
		L.d("@@@@@@@@@@@@" + jsonObject.toString());
		jsonObject = jsonObject.getJSONObject("orderdetail");
		L.d("@@@@@@@@@@@@" + jsonObject.toString());
		final JSONSerializer serializer = new JSONSerializer(null);
		final OrderDetail orderDetail = (OrderDetail) serializer.deserialize(jsonObject, OrderDetail.class);
		orderDetail.user = (UserInfoEntity) serializer.deserialize(jsonObject, UserInfoEntity.class);
		orderDetail.orderinfo = (OrderDetail$OrderInfo) serializer.deserialize(jsonObject, OrderDetail$OrderInfo.class);
		return orderDetail;
	}

	/**
	 * For append orders the object is used as given: there is no "orderdetail" unwrapping and no
	 * separate user or order info pass.
	 */
	public static OrderDetail parseZhuihaoModel(JSONObject jsonObject) throws JSONException {
		L.d("@@@@@@@@@@@@" + jsonObject.toString());
		final JSONSerializer serializer = new JSONSerializer(null);
		final OrderDetail orderDetail = (OrderDetail) serializer.deserialize(jsonObject, OrderDetail.class);
		return orderDetail;
	}

	/**
	 * 订单基本信息
	 */
	@Key(optional = true)
	private OrderDetail$OrderInfo orderinfo;
	/**
	 * 追号信息
	 */
	@Key(optional = true)
	private OrderDetail$AppendPlan appendplan;

	/**
	 * 追号认购信息列表
	 */
	@Key(optional = true)
	private OrderDetail$AppendDetail[] appenddetaillist;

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
	private OrderDetail$BetContent[] betcontentlist;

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
	public OrderDetail$JCDetail[] jcdetails;

	@Key(optional = true)
	public OrderDetail$JCIssues[] jcissues;

	private LotteryType mLotteryType;

	public final int getMulti() {
		return multi;
	}

	public final int getTotalStake() {
		return totalstake;
	}

	public final OrderDetail$OrderInfo getOrderInfo() {
		return orderinfo;
	}

	public final OrderDetail$AppendPlan getAppendplan() {
		return appendplan;
	}

	/**
	 * Never returns null; an empty array stands in for an absent list.
	 */
	public final OrderDetail$AppendDetail[] getAppenddetaillist() {
		if (appenddetaillist == null) {
			return new OrderDetail$AppendDetail[0];
		}
		return appenddetaillist;
	}

	/**
	 * Never returns null; an empty array stands in for an absent list.
	 */
	public final OrderDetail$BetContent[] getBetList() {
		return betcontentlist == null ? new OrderDetail$BetContent[0] : betcontentlist;
	}

	public final UserInfoEntity getUserInfo() {
		return user;
	}

	/**
	 * A zero or negative total falls back to the append plan's total. That throws if there is no
	 * append plan.
	 */
	public final double getTotalFee() {
		if (lotterytotalfee > 0) {
			return lotterytotalfee;
		}
		return appendplan.appendtotalfee;
	}

	/**
	 * Joins the red and blue numbers with a comma and skips blue when it is empty or "[]". For
	 * example "1,2,3" and "7" give "1,2,3,7". An empty result falls back to the latest non-empty
	 * append detail number, scanning from the end.
	 */
	public final CharSequence getLuckNumber() {
		String value = luckynumred;
		if (luckynumblue != null && !luckynumblue.equals("") && !luckynumblue.equals("[]")) {
			value = value + "," + luckynumblue;
		}

		if (StringUtils.isEmpty(value) && appenddetaillist != null) {
			for (int i = appenddetaillist.length - 1; i >= 0; i--) {
				if (!StringUtils.isEmpty(appenddetaillist[i].luckynum)) {
					value = appenddetaillist[i].luckynum;
					break;
				}
			}

		}
		return getLotteryType().decorNumbers(value);
	}

	/**
	 * The append plan's type takes precedence. Otherwise the type is resolved once from
	 * lotterycategory and cached.
	 */
	public final LotteryType getLotteryType() {
		if (appendplan != null) {
			return appendplan.getLotteryType();
		} else {
			if (mLotteryType == null) {
				mLotteryType = LotteryType.getTypeByValue(lotterycategory);
			}
			return mLotteryType;
		}
	}

	/**
	 * The latest append detail with a status wins, then the order info. Returns null when neither
	 * is present.
	 */
	public final Constants$WinStatus getWinStatus() {
		if (appenddetaillist != null) {
			for (int i = appenddetaillist.length - 1; i >= 0; i--) {
				if (appenddetaillist[i].getWinStatus() != null) {
					return appenddetaillist[i].getWinStatus();
				}
			}
		}
		return orderinfo != null ? orderinfo.getWinStatus() : null;
	}

	public final Constants$OrderStatus getOrderStatus() {
		return orderinfo == null ? null : orderinfo.getOrderStatus();
	}

	/**
	 * For append orders the plan's award fee replaces this order's own fee.
	 */
	public final double getAwardfee() {
		if (appendplan == null) {
			return awardfee;
		}
		return appendplan.getAwardfee();
	}
}
