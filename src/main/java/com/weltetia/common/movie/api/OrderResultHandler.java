/*
 * Fills a SerResult<OrderResult> from a ticket-issuing reply. body creates the OrderResult, values
 * copy the ids and convert amounts and pay type through StringDateUtils, and the end of body
 * publishes the object.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.OrderResult;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

/**
 * 处理出票结果xml
 */
final class OrderResultHandler implements XmlCallback {
	final SerResult result;
	/** 订单 */
	OrderResult order;

	OrderResultHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public final void onStartElement(String name) {
		if ("body".equals(name))
			order = new OrderResult();
	}

	@Override
	public final void endElement(String name) {
		if ("body".equals(name))
			result.data = order;
	}

	@Override
	public final void onValue(String name, String value) {
		// Only "0" sets success, but any code is kept as text, so callers can tell failures apart
		// through result.code.
		if ("errCode".equals(name)) {
			if (value.equals("0"))
				result.success = true;
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("jdErpId".equals(name))
			order.jdErpId = value;
		else if ("movieOrderId".equals(name))
			order.movieOrderId = value;
		else if ("totalAmount".equals(name))
			order.totalAmount = StringDateUtils.parseDouble(value);
		else if ("payType".equals(name))
			order.payType = StringDateUtils.parseInt(value);
		else if ("onlineAmount".equals(name))
			order.onlineAmount = StringDateUtils.parseDouble(value);
	}
}
