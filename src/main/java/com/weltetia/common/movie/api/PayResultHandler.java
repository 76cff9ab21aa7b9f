/*
 * Reduces a payment reply to a flag string: opening body sets count to 0, an errCode of "0" raises
 * it to 1 and sets success, and closing body stores "0" or "1" as result.data.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SerResult;

final class PayResultHandler implements XmlCallback {
	final SerResult result;

	Integer count;

	PayResultHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("body".equals(name))
			count = 0;
	}

	@Override
	public void endElement(String name) {
		if ("body".equals(name))
			result.data = String.valueOf(count);
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			if (value.equals("0")) {
				result.success = true;
				count = 1;
			}
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
	}
}
