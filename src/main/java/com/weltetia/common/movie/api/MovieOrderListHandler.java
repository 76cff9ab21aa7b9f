/*
 * Builds a list of OrderRequest objects from an order-list reply. Opening movieOrderList creates
 * the list, each movieOrder element gets a new OrderRequest that is appended when it closes, and
 * closing movieOrderList publishes the list as result.data. Values map to fields exactly as in
 * MovieOrderHandler, often under other names, so the two handlers must change together for single
 * and listed orders to look alike.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

final class MovieOrderListHandler implements XmlCallback {
	final SerResult result;
	List<OrderRequest> list;
	/**
	 * Replaced at each movieOrder start. Values that arrive after one order closes and before the
	 * next opens still write into the order just added.
	 */
	OrderRequest movieOrder;

	MovieOrderListHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("movieOrderList".equals(name))
			list = new ArrayList<OrderRequest>();
		else if ("movieOrder".equals(name))
			movieOrder = new OrderRequest();
	}

	@Override
	public void endElement(String name) {
		if ("movieOrderList".equals(name)) {
			result.data = list;
		} else if ("movieOrder".equals(name))
			list.add(movieOrder);
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			if (value.equals("0")) {
				result.success = true;
			}
			result.code = value;
		} else if ("memo".equals(name)) {
			result.memo = value;
		} else if ("jdOrderId".equals(name))
			movieOrder.cinemaId = value;
		else if ("movieOrderId".equals(name))
			movieOrder.cinemaName = value;
		else if ("status".equals(name)) {
			// A non-numeric status makes parseInt throw and stops the parse. Codes 1 to 8 map to
			// labels, and anything else, such as 9, stores an empty string in hallName.
			switch (Integer.parseInt(value)) {
			case 1:
				value = "等待付款";
				break;
			case 2:
				value = "出票中";
				break;
			case 3:
				value = "已取消";
				break;
			case 4:
				value = "出票失败";
				break;
			case 5:
				value = "出票成功";
				break;
			case 6:
				value = "退款审核中";
				break;
			case 7:
				value = "已退款";
				break;
			case 8:
				value = "等待付款确认";
				break;
			default:
				value = "";
				break;
			}
			movieOrder.hallName = value;
		} else if ("orderSubmitTime".equals(name))
			movieOrder.couponCode = StringDateUtils.formatDateString(value, "yyyy-MM-ddHH:mm:ss", "yyyy-MM-dd HH:mm");
		else if ("cinemaName".equals(name))
			movieOrder.showDate = value;
		else if ("movieName".equals(name))
			movieOrder.movieName = value;
		else if ("totalMoney".equals(name))
			movieOrder.seatInfo = value;
		else if ("temImg".equals(name))
			movieOrder.ticketCount = value;
		else if ("validate".equals(name))
			movieOrder.ticketPrice = StringDateUtils.formatDateString(value, "yyyy-MM-ddHH:mm:ss", "yyyy-MM-dd");

		else if ("cinemaName".equals(name))
			movieOrder.showDate = value;
		else if ("seatInfo".equals(name))
			movieOrder.sessionId = value;
		else if ("disMoney".equals(name))
			movieOrder.payChannel = value;
		else if ("onlineMoney".equals(name))
			movieOrder.email = value;
		else if ("phone".equals(name))
			movieOrder.phone = value;
		else if ("showTime".equals(name))
			movieOrder.showTime = StringDateUtils.formatDateString(value, "yyyy-MM-ddHH:mm:ss", "yyyy-MM-dd HH:mm");
		else if ("agentName".equals(name))
			movieOrder.remark = value;
		else if ("randCode".equals(name))
			movieOrder.contactName = value;
		else if ("movieImg".equals(name))
			movieOrder.hallId = value;
		else if ("temType".equals(name))
			movieOrder.cinemaAddress = "2D".equals(value) ? "2D兑换券" : ("3D".equals(value) ? "3D兑换券"
					: "通用兑换券");
		else if ("movieType".equals(name))
			movieOrder.movieType = value;
		else if ("agentId".equals(name))
			movieOrder.planId = value;
		else if ("countdown".equals(name))
			movieOrder.orderId = value;
	}
}
