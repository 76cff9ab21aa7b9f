/*
 * Fills a SerResult<TextPair> from a seat-lock reply: opening body creates the TextPair, agentId
 * and agentOrderId values become its first and second parts, and closing appLockSeatInfoShow
 * publishes it as result.data. errCode and memo go straight onto the result.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.models.TextPair;

/**
 * 处理锁座结果xml
 */
final class AgentOrderHandler implements XmlCallback {
	final SerResult result;
	TextPair agentOrder;

	AgentOrderHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("body".equals(name))
			this.agentOrder = new TextPair();
	}

	@Override
	public void endElement(String name) {
		if ("appLockSeatInfoShow".equals(name))
			result.data = agentOrder;
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			// Only "0" sets success, and nothing ever clears it; other codes still land in
			// result.code.
			if (value.equals("0"))
				result.success = true;
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("agentOrderId".equals(name))
			agentOrder.second = value;
		else if ("agentId".equals(name))
			agentOrder.first = value;
	}
}
