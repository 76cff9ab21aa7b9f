/*
 * Static helpers for parsing numbers, checking blanks, phone numbers and lists, formatting dates,
 * prices and durations, finding a local IP address, and opening a customer-service chat for a
 * ticket order. Several absorb bad input rather than throw: blank strings parse to 0, and
 * unparseable dates or invalid number patterns format to "". isEmpty, which treats whitespace-only
 * text as empty, is the guard used here and by the cache, image and city helpers.
 */
package com.weltetia.common.movie.utils;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.movie.models.TicketOrderInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringDateUtils {
	/**
	 * Only all-digit strings are parsed, so "-5", "1.5" or " 7" give 0.
	 */
	public static int parseInt(String string) {
		if ((!isEmpty(string))
				&& (Pattern.compile("[0-9]*").matcher(string).matches())) {
			return Integer.parseInt(string);
		}
		return 0;
	}

	public static double parseDouble(String string) {
		if (!isEmpty(string)) {
			return Double.parseDouble(string);
		}
		return 0;
	}

	public static boolean isEmpty(String string) {
		return (string == null) || (string.trim().equals(""));
	}

	public static boolean isListEmpty(List list) {
		return (list == null) || (list.size() == 0);
	}

	public static boolean isMobileNumber(String mobiles) {
		if (mobiles == null) {
			return false;
		}
		// The length check and the pattern together require 11 digits starting with 1 and a
		// nonzero second digit: "13812345678" passes, "10812345678" fails.
		if (mobiles.length() != 11) {
			return false;
		}
		Pattern pattern = Pattern.compile("^((11[0-9])|(12[0-9])|(13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}

	public static String formatDateString(String string, String parseFormat,
			String formatFormat) {
		// An unparseable string makes parseDate return null, which formatDate turns into "".
		return formatDate(parseDate(string, parseFormat), formatFormat);
	}

	public static String ellipsize(String string, int maxLength) {
		if (!isEmpty(string)) {
			if (string.length() > maxLength) {
				// Keeps maxLength - 1 characters before the dots: "abcdefgh" with 5 gives
				// "abcd...", seven characters.
				string = string.substring(0, maxLength - 1) + "...";
			}
		} else {
			string = "";
		}
		return string;
	}

	/**
	 * The time of day of a plan time such as "05-01 19:30": the part from beginIndex on; a
	 * shorter string is returned whole, and null gives "".
	 */
	public static String formatTime(String time, int beginIndex) {
		if (isEmpty(time)) {
			return "";
		}
		return time.length() > beginIndex ? time.substring(beginIndex) : time;
	}

	public static String formatDate(Date date, String format) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}

	private static Date parseDate(String date , String format) {
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
		Date date1;
		try {
			date1=simpleDateFormat.parse(date);
		} catch (ParseException e) {
			date1=null;
			e.printStackTrace();
		}
		return date1;
	}

	public static String formatPrice(double price, String format) {
		// Negative prices are clamped to 0 first, so -3 with "0.00" gives "¥0.00".
		return "¥" + formatDecimal(price < 0 ? 0 : price, format);
	}

	public static String formatDecimal(double price, String format) {
		String string = "";
		try {
			// An invalid pattern throws here, and the method then returns "".
			DecimalFormat decimalFormat = new DecimalFormat(format);
			string = decimalFormat.format(price);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	public static String getLocalIpAddress() {

		String ipString = "";

		try {

			// Returns the first non-loopback address met while walking interfaces and their
			// addresses in enumeration order, IPv4 or IPv6; gives "" when none is found or listing
			// fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {

				NetworkInterface intf = en.nextElement();

				for (Enumeration<InetAddress> enumIpAddress = intf
						.getInetAddresses(); enumIpAddress.hasMoreElements();) {

					InetAddress inetAddress = enumIpAddress.nextElement();

					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}

				}

			}

		} catch (SocketException ex) {

		}
		return ipString;

	}

	public static String formatYuanPrice(double price) {
		try {
			// String.valueOf(12.0) is "12.0", whose zero fraction is dropped to give "¥12", while
			// 12.5 gives "¥12.5"; a form like "1.0E7" fails Long.parseLong and yields null.
			String string = String.valueOf(price);
			String[] split = string.split("\\.");
			return (split.length == 2) && Long.parseLong(split[1]) == 0 ? "¥"
					+ split[0] : "¥" + string;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static long[] splitDuration(long duration) {
		// Each unit is the remainder after the larger ones: 90061000 ms gives {1, 1, 1, 1}, and a
		// negative duration clamps every part to 0.
		long days = ((duration / 1000 / 60 / 60 / 24));
		if (days < 0) {
			days = 0;
		}
		long hours = (duration - days * 60 * 60 * 1000 * 24) / 1000 / 60 / 60;
		if (hours < 0) {
			hours = 0;
		}
		long minutes = duration / 1000 / 60 - days * 24 * 60 - hours * 60;
		if (minutes < 0) {
			minutes = 0;
		}
		long seconds = duration / 1000 - days * 24 * 60 * 60 - hours * 60 * 60
				- minutes * 60;
		if (seconds < 0) {
			seconds = 0;
		}
		return new long[] { days, hours, minutes, seconds };
	}

	/**
	 * 三个数中的最小值；有相等的相邻值时返回0
	 */
	public static double strictMin(double a, double b, double c) {
		// Walks the four strict orderings of a, b and c: (3, 1, 2) returns 1, while (5, 2, 2)
		// returns 0 because b equals c.
		if ((a > b) && (b > c)) {
			return c;
		} else if ((a > b) && (b < c)) {
			return b;
		} else if ((a < b) && (b < c)) {
			return a;
		} else if ((a < b) && (b > c)) {
			return a > c ? c : a;
		} else {
			return 0;
		}
	}

	/**
	 * 联系客服：opens the DongDong chat about a show ticket order, as the movie order page does
	 * for its orders (order id, amount in cents, buy time, ticket image).
	 */
	public static void contactCustomer(Context context, TicketOrderInfo order) {
		// The builder is keyed by MovieCityState.getPin(), which may fetch and cache the login
		// name; order must be non-null, and its id, amount and buy time are passed through
		// String.valueOf.
		DDParameterBuilder builder = new DDParameterBuilder(MovieCityState.getPin());
		builder.addFrom("com.jd.start.dd.entryask");
		builder.addCustomeType(0);
		builder.addOrderID(String.valueOf(order.ticketOrderId));
		builder.addOrderValue(String.valueOf(order.realPayAmount));
		builder.addOrderTime(String.valueOf(order.buyTime));
		builder.addProductUrl(order.ticketImg);
		builder.addEntry("sdk_jd_yingpiao");
		builder.addSkillID("13612");
		DeeplinkDongDongHelper.getInstance().startDongDong(context, builder.getBundle());
	}
}
