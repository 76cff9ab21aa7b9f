/*
 * Reads a seat-map reply into a SeatOrderRequest. appSeatInfoShow opens the object and publishes
 * it when it closes, and seat opens a fresh list of seat strings that becomes seatCodes when seat
 * closes. Named values fill or convert fields, several under other names, such as planId into
 * cinemaId and hallName into hallId. Each kept seat string also widens row and column to the
 * largest seen.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SeatOrderRequest;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

final class SeatInfoHandler implements XmlCallback {
	final SerResult result;

	SeatOrderRequest seatInfo;

	List<String> list;

	SeatInfoHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("appSeatInfoShow".equals(name)) {
			seatInfo = new SeatOrderRequest();
		} else if ("seat".equals(name)) {
			list = new ArrayList<String>();
		}
	}

	@Override
	public void endElement(String name) {
		if ("appSeatInfoShow".equals(name)) {
			result.data = seatInfo;
		} else if ("seat".equals(name)) {
			// Each seat element replaces seatCodes with its own list, so if there are several seat
			// elements only the last list remains.
			seatInfo.seatCodes = list;
		}
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			if (value.equals("0"))
				result.success = true;
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("movieId".equals(name))
			seatInfo.movieId = value;
		else if ("planId".equals(name))
			seatInfo.cinemaId = value;
		else if ("hallId".equals(name))
			seatInfo.cinemaName = value;
		else if ("hallName".equals(name))
			seatInfo.hallId = value;
		else if ("showTime".equals(name))
			seatInfo.showTime = value;
		else if ("saleEndTime".equals(name))
			seatInfo.seatArea = value;
		else if ("tMarketPrice".equals(name))
			seatInfo.seatPrice = StringDateUtils.parseDouble(value);
		else if ("jdPrice".equals(name))
			seatInfo.jdPrice = StringDateUtils.parseDouble(value);
		else if ("seatCount".equals(name))
			seatInfo.seatLevel = StringDateUtils.parseInt(value);
		else if ("string".equals(name)) {
			// 座位串以"行:列"开头，记录最大行列数
			if (value.split(";").length > 2) {
				// Only strings with at least three ;-separated parts are looked at, and the first
				// part is split on ':'. "5:12;a;b" raises row to at least 5 and column to at least
				// 12 and is kept. Strings with fewer parts, or with no colon in the first part,
				// are dropped and change nothing.
				String s = value.split(";")[0];
				String[] ss = s.split(":");
				if (ss.length > 1) {
					int x = StringDateUtils.parseInt(ss[0]);
					int y = StringDateUtils.parseInt(ss[1]);
					// row and column only grow, so they end as the maximum over all kept seats,
					// starting from whatever value SeatOrderRequest begins with.
					if (x > seatInfo.row) {
						seatInfo.row = x;
					}
					if (y > seatInfo.column) {
						seatInfo.column = y;
					}
					list.add(value);
				}
			}
		} else if ("conponId".equals(name))
			seatInfo.couponId = value;
		else if ("actId".equals(name))
			seatInfo.couponCode = value;
		else if ("actPrice".equals(name))
			seatInfo.seatId = value;
		else if ("buyLimit".equals(name))
			seatInfo.seatName = value;
		else if ("limitInfo".equals(name))
			seatInfo.hallName = value;
		else if ("userId".equals(name))
			seatInfo.userId = value;

	}
}
