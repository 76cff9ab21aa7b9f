/*
 * Holds one passenger as plain string fields and writes it out in two JSON shapes. toJson gives
 * the shape the passenger list stores, while OrderRequestBuilder reads the fields directly for the
 * order body. The birthday checks parse passengerBirthday and compare it with the departure date
 * from FlightDetailData2. equals matches passengers by their document and personal fields, and
 * hashCode returns a constant to stay consistent with it.
 */
package com.weltetia.common.jdtravel.flight;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.weltetia.common.jdtravel.util.CalendarUtil;
import com.weltetia.common.jdtravel.util.DateUtils2;
import org.json.JSONObject;

public final class Passenger2 implements Serializable {
	public Long id;
	public String userId;
	public String name;// 乘机人姓名
	/**
	 * 乘机人身份枚举值，儿童为 CHD
	 */
	public String ticketType;
	public String papersType;// 证件类型
	public String papersNumber;// 乘机人证件号码
	public String passengerMobile;// 乘机人手机号
	public String passengerBirthday;// 乘机人生日
	public String henchMan;// 随行成人
	public String sex;// 性别
	public String identityVaildDate;// 乘机人证件时间
	public String nationality;// 乘机人国籍
	public String identity;
	public String surName;// 乘机人姓
	public String givenName;// 乘机人名
	public String certificateCountry;// 乘机人签发国
	/**
	 * Starts as an empty list so callers can add to it without a null check.
	 */
	public List<ItemCount> insurances = new ArrayList<ItemCount>();// 乘机人保险信息
	public boolean selected;

	/**
	 * Every string except id starts as "" because equals calls methods on these fields and would
	 * throw on a fresh instance holding nulls.
	 */
	public Passenger2() {
		userId = "";
		name = "";
		ticketType = "";
		papersType = "";
		papersNumber = "";
		passengerMobile = "";
		passengerBirthday = "";
		henchMan = "";
		sex = "";
		identityVaildDate = "";
		nationality = "";
		identity = "";
		surName = "";
		givenName = "";
		certificateCountry = "";
		selected = false;
	}

	/**
	 * The passenger as the passenger list keeps it (the keys that the list's parser reads).
	 */
	public final JSONObject toJson() throws org.json.JSONException {
		// Leaves out name, mobile, henchMan, identity and insurances; only these ten keys go into
		// the stored form.
		JSONObject json = new JSONObject();
		json.put("surName", surName);
		json.put("givenName", givenName);
		json.put("sex", sex);
		json.put("nationality", nationality);
		json.put("certificateCountry", certificateCountry);
		json.put("ticketType", ticketType);
		json.put("papersType", papersType);
		json.put("papersNumber", papersNumber);
		json.put("passengerBirthday", passengerBirthday);
		json.put("identityVaildDate", identityVaildDate);
		return json;
	}

	/**
	 * Reads the shared selection, not a passenger's own list, and returns an empty object when
	 * there is no selection. An empty list makes get(0) throw, and the catch turns that into an
	 * empty object too.
	 */
	public final static JSONObject buildInsuranceJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// 只取第一个保险
			if (FlightDetailData2.getSelectedItems() != null && FlightDetailData2.getSelectedItems().get(0) != null) {
				JSONObject obj = FlightDetailData2.getSelectedItems().get(0).toJson();
				jsonObject.put("InsuranceMO", obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * 生日先按 "yyyy年MM月dd日" 解析，失败再按 "yyyy-MM-dd" 解析，然后与出发日期比较
	 * 
	 * @return
	 */
	public final boolean isBirthdayBeforeLimit() {
		// If both patterns fail the result stays false, so an empty or badly formed birthday never
		// counts as passing the check.
		boolean targetResult = false;
		try {
			{
				Date date = DateUtils2.parseDateWithPattern(passengerBirthday, "yyyy年MM月dd日");
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				// The result comes from CalendarUtil.isChild against the departure date.
				boolean result = CalendarUtil.isChild(cal, FlightDetailData2.getStartDate());
				targetResult = result;
			}
		} catch (ParseException e) {
			try {
				Date date = DateUtils2.parseDateWithPattern(passengerBirthday, "yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				boolean result = CalendarUtil.isChild(cal, FlightDetailData2.getStartDate());
				targetResult = result;
			} catch (ParseException e2) {
				e2.printStackTrace();
			}
		}
		return targetResult;
	}

	/**
	 * Same two-pattern parse as isBirthdayBeforeLimit but decided by CalendarUtil.isAfter; if
	 * neither pattern parses the result is false.
	 */
	public final boolean isBirthdayAfterLimit() {
		boolean targetResult = false;
		try {
			{
				Date date = DateUtils2.parseDateWithPattern(passengerBirthday, "yyyy年MM月dd日");
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				boolean result = CalendarUtil.isAfter(cal, FlightDetailData2.getStartDate());
				targetResult = result;
			}
		} catch (ParseException e) {
			try {
				Date date = DateUtils2.parseDateWithPattern(passengerBirthday, "yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				boolean result = CalendarUtil.isAfter(cal, FlightDetailData2.getStartDate());
				targetResult = result;
			} catch (ParseException e2) {
				e2.printStackTrace();
			}
		}
		return targetResult;
	}

	public final boolean isSameNameAs(Passenger2 other) {
		// Two null name parts count as equal, and a null on only one side makes the names differ.
		return other != null && equalsNullSafe(surName, other.surName) && equalsNullSafe(givenName, other.givenName);
	}

	private static boolean equalsNullSafe(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public final boolean isChild() {
		// The match is exact and case-sensitive, unlike equals, which compares ticketType ignoring
		// case.
		return "CHD".equals(ticketType);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Passenger2)) return false;

		Passenger2 passenger = (Passenger2)o;

		// Papers number, papers type, birthday and valid date must match exactly; name, ticket
		// type, nationality, country and sex ignore case. surName, givenName, id and mobile are
		// not compared.
		return papersNumber.equals(passenger.papersNumber) && papersType.equals(passenger.papersType) && name.equalsIgnoreCase(passenger.name) &&
				ticketType.equalsIgnoreCase(passenger.ticketType) && passengerBirthday.equals(passenger.passengerBirthday) && identityVaildDate.equals(passenger.identityVaildDate) &&
				nationality.equalsIgnoreCase(passenger.nationality) && certificateCountry.equalsIgnoreCase(passenger.certificateCountry) && sex.equalsIgnoreCase(passenger.sex);
	}

	@Override
	public final int hashCode() {
		// A constant always agrees with equals, whichever fields it compares, but every passenger
		// lands in the same bucket of a hashed collection.
		return 0;
	}

	@Override
	public final String toString() {
		// Leaves out id, userId, insurances and selected.
		StringBuilder sb = new StringBuilder();
		sb.append("Passenger----").append(">");
		sb.append("name:").append(name);
		sb.append(", ticketType:").append(ticketType);
		sb.append(", papersType:").append(papersType);
		sb.append(", papersNumber:").append(papersNumber);
		sb.append(", passengerMobile:").append(passengerMobile);
		sb.append(", passengerBirthday:").append(passengerBirthday);
		sb.append(", henchMan:").append(henchMan);
		sb.append(", sex:").append(sex);
		sb.append(", identityVaildDate:").append(identityVaildDate);
		sb.append(", nationality:").append(nationality);
		sb.append(", identity:").append(identity);
		sb.append(", surName:").append(surName);
		sb.append(", givenName:").append(givenName);
		sb.append(", certificateCountry:").append(certificateCountry);
		return sb.toString();
	}
}
