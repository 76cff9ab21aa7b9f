package com.weltetia.common.jdtravel.bean;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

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

	public static void saveSelectedBoarders(List<Boarder> boarders) {
		List<Boarder> picked = new ArrayList<Boarder>(boarders);
		selectedBoarders.clear();
		selectedBoarders.addAll(picked);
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
}
