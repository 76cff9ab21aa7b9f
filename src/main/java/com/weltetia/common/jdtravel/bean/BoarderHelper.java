package com.weltetia.common.jdtravel.bean;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.Passenger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The boarders picked for the domestic booking, kept while the booking pages are open, and the
 * document types that the booked ticket takes (none given: the form offers all).
 */
public final class BoarderHelper {
	private static final List<Boarder> selectedBoarders = new ArrayList<Boarder>();
	private static CardTypeConfig cardTypeConfig;
	private static boolean boarderSelectFlag;
	private static boolean boarderEditFlag;
	private static boolean specialVendor;
	private static boolean backToSearch;
	private static boolean couponChanged;
	private static String orderLabel = "";
	private static PackageInfo packageInfo;

	/** A package booking (a fixed number of boarders at least), set by the page that sells it. */
	public static class PackageInfo {
		public int minBoarderCount;
	}

	/** The document type codes a ticket takes, joined by "/". */
	public static class CardTypeConfig {
		public String cardTypes;
	}

	public static boolean hasCardTypeConfig() {
		return cardTypeConfig != null;
	}

	public static CardTypeConfig getCardTypeConfig() {
		return cardTypeConfig;
	}

	/** The day ages count on: the departure day of the booking, else today. */
	public static Calendar getCurrentCalendar() {
		return FlightDetailData.getDepartDate() != null ? FlightDetailData.getDepartDate() : Calendar.getInstance();
	}

	public static List<Boarder> getSelectedBoarders() {
		return selectedBoarders;
	}

	/** Keeps the pick, and books it: FlightDetailData's passengers, which the price and the order read. */
	public static void saveSelectedBoarders(List<Boarder> boarders) {
		List<Boarder> picked = new ArrayList<Boarder>(boarders);
		selectedBoarders.clear();
		selectedBoarders.addAll(picked);
		List<Passenger> passengers = new ArrayList<Passenger>();
		for (Boarder boarder : picked) {
			passengers.add(toPassenger(boarder));
		}
		FlightDetailData.setPassengers(passengers);
	}

	public static void removeBoarder(Boarder boarder) {
		selectedBoarders.remove(boarder);
		List<Passenger> passengers = FlightDetailData.getPassengers();
		for (int i = 0; i < passengers.size(); i++) {
			if (boarder.idNumber.equalsIgnoreCase(passengers.get(i).certId)
					&& boarder.getPapersType().equals(passengers.get(i).certType)) {
				passengers.remove(i);
				return;
			}
		}
	}

	private static Passenger toPassenger(Boarder boarder) {
		Passenger passenger = new Passenger();
		passenger.firstName = boarder.passengerId;
		passenger.fullName = boarder.name;
		passenger.psgType = boarder.ticketType;
		passenger.setCertType(boarder.getPapersType());
		passenger.certId = boarder.idNumber;
		passenger.birthDate = boarder.birthday;
		passenger.selected = true;
		return passenger;
	}

	/** Two boarders under one full name, compared without case. */
	public static boolean hasSameName(List<Boarder> boarders) {
		Set<String> names = new HashSet<String>();
		for (Boarder boarder : boarders) {
			if (!names.add(boarder.name.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	public static int getChildCount(List<Boarder> boarders) {
		int count = 0;
		for (Boarder boarder : boarders) {
			if (boarder.isChild()) {
				count++;
			}
		}
		return count;
	}

	public static void setBoarderSelectFlag(boolean flag) {
		boarderSelectFlag = flag;
	}

	public static void setBoarderEditFlag(boolean flag) {
		boarderEditFlag = flag;
	}

	/** The booked leg is sold by the vendor that takes its own price query (source 124207). */
	public static void setSpecialVendor(boolean special) {
		specialVendor = special;
	}

	/** The booking was given up (a sold-out flight): the fill-order page goes back to the search. */
	public static boolean isBackToSearch() {
		return backToSearch;
	}

	public static void setBackToSearch(boolean back) {
		backToSearch = back;
	}

	/** The coupon list was answered again since the fill-order page last showed it. */
	public static boolean isCouponChanged() {
		return couponChanged;
	}

	public static void setCouponChanged(boolean changed) {
		couponChanged = changed;
	}

	/** The analytics label of the order being submitted (delivery, trip and email). */
	public static void setOrderLabel(String label) {
		orderLabel = label;
	}

	public static boolean isPackageOrder() {
		return packageInfo != null;
	}

	public static PackageInfo getPackageInfo() {
		return packageInfo;
	}

	/** A child booked with no boarder of 18 or more on the departure day. */
	public static boolean hasMinorWithChild(List<Boarder> boarders) {
		if (getChildCount(boarders) == 0) {
			return false;
		}
		Calendar adultBirthday = (Calendar) getCurrentCalendar().clone();
		adultBirthday.add(Calendar.YEAR, -18);
		for (Boarder boarder : boarders) {
			if (!boarder.isChild() && boarder.birthday != null
					&& !boarder.birthday.after(adultBirthday.getTime())) {
				return false;
			}
		}
		return true;
	}

	/** The booked classes' promotion reduction, in whole yuan. */
	public static int getDiscount() {
		int discount = 0;
		if (FlightDetailData.getDepartSelectedItem() != null) {
			discount += (int) FlightDetailData.getDepartSelectedItem().promotionPrice;
		}
		if (!FlightDetailData.isOneWay() && FlightDetailData.getReturnSelectedItem() != null) {
			discount += (int) FlightDetailData.getReturnSelectedItem().promotionPrice;
		}
		return discount;
	}

	public static boolean hasDiscount() {
		return getDiscount() > 0;
	}
}
