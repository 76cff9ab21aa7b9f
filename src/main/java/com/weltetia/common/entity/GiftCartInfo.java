/*
 * A gift card or E-card shown at checkout. toList parses a card array, copies each card's fields
 * and computes its expiry hint with expiredText against the caller's current date. compareTo
 * orders the cards for display. Most fields are public and set directly, so the accessors cover
 * only the private date and name values plus the display formats.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 结算页的礼品卡 / 京东 E 卡。Yn 为 1 时可用；type 为 1 时是礼品卡，3 为不可抵扣的卡。
 * 排序：可用的在前，同类里先到期的在前。
 */
public class GiftCartInfo implements Serializable, Comparable<GiftCartInfo>, Cloneable {
	private static final long serialVersionUID = 1L;

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public String Id;
	public String Key;
	public String id;
	public String name;
	public String scope;
	public String message;
	public String disableDesc;
	public String expiredMsg;
	public int type;
	public int Yn;
	public Double leaveMoney;
	public double discountCurUsed;
	public boolean selected;
	public boolean isModify;
	public boolean isSuccess;
	private String discountName;
	private String timeBegin;
	private String timeEnd;
	private String expired = "";

	public GiftCartInfo() {
	}

	/**
	 * 卡数组为 null 时返回 null。type 为这组卡的种类；到期日距 currentDate（yyyy-MM-dd）不超过 expireDay 天的卡
	 * 标上 "(N天后过期)"，当天到期标 "(今天过期)"。
	 */
	public static ArrayList<GiftCartInfo> toList(JSONArrayPoxy array, int type, int expireDay, String currentDate) {
		if (array == null) {
			return null;
		}
		ArrayList<GiftCartInfo> list = new ArrayList<GiftCartInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json == null) {
				continue;
			}
			GiftCartInfo info = new GiftCartInfo();
			info.Id = json.optString("id");
			// The same id goes into both Id and id, so either spelling reads the same value.
			info.id = info.Id;
			info.Key = json.optString("key");
			info.name = json.optString("name");
			info.scope = json.optString("scope");
			info.disableDesc = json.optString("disableDesc");
			info.expiredMsg = json.optString("expiredMsg");
			info.discountName = json.optString("discountName");
			// An item's own type wins over the group type passed in.
			info.type = json.optInt("type", type);
			// A missing Yn counts as 1, so the card is usable unless the source says otherwise.
			info.Yn = json.optInt("Yn", 1);
			// Left null when absent; getLeaveMoneyShow prints that as 0.00.
			info.leaveMoney = json.getDoubleOrNull("leaveMoney");
			info.discountCurUsed = json.optDouble("discountCurUsed", 0);
			info.selected = json.optBoolean("selected");
			info.timeBegin = json.optString("timeBegin");
			info.timeEnd = json.optString("timeEnd");
			// The hint is fixed at parse time and is not recomputed later.
			info.expired = expiredText(info.timeEnd, currentDate, expireDay);
			list.add(info);
		}
		return list;
	}

	static String expiredText(String timeEnd, String currentDate, int expireDay) {
		if (TextUtils.isEmpty(timeEnd) || TextUtils.isEmpty(currentDate) || expireDay <= 0) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// 按日历天数计，不受夏令时影响
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// Only the first ten characters are parsed, which drops any time of day.
			Date end = format.parse(timeEnd.length() > 10 ? timeEnd.substring(0, 10) : timeEnd);
			Date now = format.parse(currentDate.length() > 10 ? currentDate.substring(0, 10) : currentDate);
			// Both dates are midnight UTC, so the difference divides exactly. An end date four
			// days after currentDate gives 4 and "(4天后过期)", and the same day gives 0 and "(今天过期)".
			// A past date, or one more than expireDay days away, gives an empty string.
			long days = (end.getTime() - now.getTime()) / DAY_MILLIS;
			if (days < 0 || days > expireDay) {
				return "";
			}
			return days == 0 ? "(今天过期)" : "(" + days + "天后过期)";
		} catch (ParseException e) {
			return "";
		}
	}

	/** 已选中的卡（原顺序）；表为 null 时返回空表 */
	public static ArrayList<GiftCartInfo> lookupSelectedForList(ArrayList<GiftCartInfo> list) {
		ArrayList<GiftCartInfo> result = new ArrayList<GiftCartInfo>();
		if (list != null) {
			for (GiftCartInfo info : list) {
				if (info != null && info.selected) {
					result.add(info);
				}
			}
		}
		return result;
	}

	@Override
	public int compareTo(GiftCartInfo other) {
		if (isCardCanUsed() != other.isCardCanUsed()) {
			// Usable cards come first. Within the same usability, end dates compare as text, which
			// matches date order for fixed-width year-month-day strings. A null end counts as
			// empty, so it sorts before any date.
			return isCardCanUsed() ? -1 : 1;
		}
		String mine = timeEnd == null ? "" : timeEnd;
		String theirs = other.timeEnd == null ? "" : other.timeEnd;
		return mine.compareTo(theirs);
	}

	public boolean isCardCanUsed() {
		return Yn == 1;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** 接口的卡列表按 JSON 字段名解析（JDJSON.parseArray）时写入 */
	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public void setTimeBegin(String timeBegin) {
		this.timeBegin = timeBegin;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	public String getKey() {
		return Key;
	}

	public int getType() {
		return type;
	}

	public String getDiscountName() {
		return discountName;
	}

	/** 余额，两位小数 */
	public String getLeaveMoneyShow() {
		if (leaveMoney == null) {
			return "0.00";
		}
		// BigDecimal.valueOf goes through the double's decimal text, so 12.345 rounds half up to
		// "12.35" without binary rounding error.
		return BigDecimal.valueOf(leaveMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 有效期 "起 - 止"（只取日期） */
	public String getStartEndTimeShow() {
		return date(timeBegin) + " - " + date(timeEnd);
	}

	/** 到期日 */
	public String getTimeShow() {
		return date(timeEnd);
	}

	public String getExpired() {
		return expired;
	}

	private static String date(String time) {
		if (time == null) {
			return "";
		}
		// Null gives an empty string. Strings of ten characters or fewer are kept whole.
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	/** 副本的选中等状态可单独修改，不影响原对象。 */
	@Override
	public GiftCartInfo clone() {
		// A shallow copy: every field is a primitive, a boxed number or a string, none of which
		// can be changed in place, so the copy shares nothing mutable.
		try {
			return (GiftCartInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
