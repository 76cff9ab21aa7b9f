/*
 * Builds the body of a bet order. Each setter only stores a value in a field marked with @Key, and
 * those fields form the request. The constructor passes 2001 to NormalRequest. The reply is read
 * as OrderPlaced, both through the serializer getSelrializer returns and through parseModel.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places a bet: the game, issue and bet content, the buyer's real-name details, how the order is paid (its parts in yuan) and the
 * time it was sent (set by RequestManager.requestPlaceOrder). The reply is the new order's ids.
 */
public class PlaceOrderRequest extends NormalRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * pin and paytype are the only keys here without optional = true.
	 */
	@Key
	private String pin;
	@Key(optional = true)
	private String fullname;
	@Key(optional = true)
	private String idcardnumber;
	@Key(optional = true)
	private String mobile;
	@Key(optional = true)
	private int usertype;
	@Key
	private int paytype;
	@Key(optional = true)
	private String paypassword;
	@Key(optional = true)
	private double onlinepayfee;
	@Key(optional = true)
	private double preferfee;
	@Key(optional = true)
	private double scorepayfee;
	@Key(optional = true)
	private double couponpayfee;
	@Key(optional = true)
	private String couponids;
	/**
	 * Public and without a setter, unlike every other field, so it can be assigned directly.
	 */
	@Key(optional = true)
	public long clienttime;
	@Key(optional = true)
	private int lotterycategory;
	@Key(optional = true)
	private int playtype;
	@Key(optional = true)
	private long issuename;
	@Key(optional = true)
	private String betcontent;
	@Key(optional = true)
	private int zhushu;
	@Key(optional = true)
	private int multiple;
	@Key(optional = true)
	private int term;
	@Key(optional = true)
	private boolean additional;
	@Key(optional = true)
	private int stopflag;
	@Key(optional = true)
	private double totalfee;

	public PlaceOrderRequest() {
		// 2001 is handed to NormalRequest unchanged and is not used anywhere else in this class.
		super(2001);
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setFullName(String fullName) {
		this.fullname = fullName;
	}

	public void setIdcardNumber(String idcardNumber) {
		this.idcardnumber = idcardNumber;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserType(int userType) {
		this.usertype = userType;
	}

	public void setPayType(Constants.PayType payType) {
		// Stores the enum's numeric code rather than the enum: Mixed_Balance_Online stores 5. A
		// null payType throws NullPointerException here.
		this.paytype = payType.getCode();
	}

	public void setPayPassword(String payPassword) {
		this.paypassword = payPassword;
	}

	/**
	 * Each payment part is a double in yuan and is stored as given. The parts and the total
	 * (setTotalFee) are set separately.
	 */
	public void setOnlinepayfee(double onlinepayfee) {
		this.onlinepayfee = onlinepayfee;
	}

	public void setPreferfee(double preferfee) {
		this.preferfee = preferfee;
	}

	public void setScorepayfee(double scorepayfee) {
		this.scorepayfee = scorepayfee;
	}

	public void setCouponpayfee(double couponpayfee) {
		this.couponpayfee = couponpayfee;
	}

	public void setCouponIds(String couponIds) {
		this.couponids = couponIds;
	}

	public void setLotteryCategory(int lotteryCategory) {
		// A raw category number, stored without checking it against any lottery type.
		this.lotterycategory = lotteryCategory;
	}

	public void setPlayType(int playType) {
		this.playtype = playType;
	}

	public void setIssueName(long issueName) {
		this.issuename = issueName;
	}

	/** The bet in the game's upload form (Formatter.upload_formatter), bets joined by ";". */
	public void setBetContent(String betContent) {
		this.betcontent = betContent;
	}

	/** Bets per issue, the multiple and the number of issues. */
	public void setBetCount(int zhushu, int multiple, int term) {
		// Stores the three counts as given. The total fee is not derived from them here; it comes
		// only from setTotalFee.
		this.zhushu = zhushu;
		this.multiple = multiple;
		this.term = term;
	}

	public void setAdditional(boolean additional) {
		this.additional = additional;
	}

	public void setStopFlag(int stopFlag) {
		// Takes a raw int code, such as Constants.StopFlag.StopWhenWin.getCode(), which is 1.
		this.stopflag = stopFlag;
	}

	public void setTotalFee(double totalFee) {
		this.totalfee = totalFee;
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		// The serializer is built for OrderPlaced, so the reply maps to the new order's class
		// rather than to this request's class.
		return new JSONSerializer2(OrderPlaced.class, null);
	}

	@Override
	public Model parseModel(String responseText) throws ErrorCodeException, JSONException {
		// new JSONObject throws JSONException when the reply text is not a JSON object, before
		// OrderPlaced sees it.
		return OrderPlaced.parseModel(new JSONObject(responseText));
	}
}
