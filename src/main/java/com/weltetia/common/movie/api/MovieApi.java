/*
 * Entry points that turn one XML reply string into a typed SerResult. Each fetch method builds a
 * fresh SerResult and a matching handler, registers the handler on a new XmlDelegateHandler, runs
 * XmlParser.parse2 and returns the result the handler filled. No state is shared between calls.
 * success, code and memo come from the reply's errCode and memo values, and data is set by each
 * handler when its closing element arrives. updateCouponAvailability parses nothing and instead
 * adjusts a Coupon in place against a price.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlDelegateHandler;
import com.weltetia.common.movie.parser.xml.XmlParser;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.models.NewMoviePlan;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.models.OrderResult;
import com.weltetia.common.movie.models.SeatOrderRequest;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.models.TextPair;
import com.weltetia.common.movie.models.Ticket;

import java.util.List;

public final class MovieApi {

	/**
	 * 出票结果
	 */
	public static SerResult<OrderResult> fetchOrderResult(String xml) throws Exception {
		// The result is created before the handler because the handler writes into it during
		// parsing. Any exception from parse2 reaches the caller, and the partly filled result is
		// dropped.
		SerResult<OrderResult> result = new SerResult<OrderResult>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new OrderResultHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 锁座信息
	 */
	public static SerResult<TextPair> fetchAgentOrder(String xml) throws Exception {
		SerResult<TextPair> result = new SerResult<TextPair>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new AgentOrderHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 电子票列表
	 */
	public static SerResult<List<Ticket>> fetchTicketList(String xml) throws Exception {
		SerResult<List<Ticket>> result = new SerResult<List<Ticket>>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new TicketListHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 放映计划
	 */
	public static SerResult<List<NewMoviePlan>> fetchMoviePlans(String xml) throws Exception {
		SerResult<List<NewMoviePlan>> result = new SerResult<List<NewMoviePlan>>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new MoviePlanHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 座位信息
	 */
	public static SerResult<SeatOrderRequest> fetchSeatInfo(String xml) throws Exception {
		SerResult<SeatOrderRequest> result = new SerResult<SeatOrderRequest>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new SeatInfoHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 订单列表
	 */
	public static SerResult<List<OrderRequest>> fetchMovieOrderList(String xml) throws Exception {
		SerResult<List<OrderRequest>> result = new SerResult<List<OrderRequest>>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new MovieOrderListHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 电影订单
	 */
	public static SerResult<OrderRequest> fetchMovieOrder(String xml) throws Exception {
		SerResult<OrderRequest> result = new SerResult<OrderRequest>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new MovieOrderHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 优惠
	 */
	public static SerResult<List<Coupon>> fetchCoupons(String xml, boolean isBest, double quota)
			throws Exception {
		SerResult<List<Coupon>> result = new SerResult<List<Coupon>>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		// quota and isBest are only passed on to CouponListHandler; this method does not read them
		// itself.
		xdh.setListener(new CouponListHandler(result, quota, isBest));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	/**
	 * 更新可用性
	 */
	public static void updateCouponAvailability(Coupon coupon, double price) {
		// Only status 1 coupons are touched, and for any other status isAvailable keeps its old
		// value. Status 1 first marks the coupon available. For couponType 1 it then compares
		// quota with price: quota 50 with price 40 gives unavailable, while quota 50 with price 50
		// or 60 gives available, because the test is strictly greater.
		if (coupon.status == 1) {
			coupon.isAvailable = true;
			if (coupon.couponType == 1)
				if (coupon.quota > price)
					coupon.isAvailable = false;
				else
					coupon.isAvailable = true;
		}
	}

	/**
	 * 结果标记：成功为"1"，否则为"0"
	 */
	public static SerResult<String> fetchPayFlag(String xml) throws Exception {
		// PayResultHandler sets data to "1" only when errCode "0" arrives after body opens,
		// because opening body resets its counter to 0.
		SerResult<String> result = new SerResult<String>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new PayResultHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	public static SerResult<String> fetchCount(String xml) throws Exception {
		SerResult<String> result = new SerResult<String>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new CountHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}

	public static SerResult<String> fetchContent(String xml) throws Exception {
		SerResult<String> result = new SerResult<String>();
		XmlDelegateHandler xdh = new XmlDelegateHandler();
		xdh.setListener(new ContentHandler(result));
		XmlParser.parse2(xml, xdh);
		return result;
	}
}
