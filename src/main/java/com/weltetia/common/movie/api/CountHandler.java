/*
 * Turns a count reply into a SerResult<String>: errCode and memo go onto the result, the count
 * value is held in a field, and closing body copies it to result.data.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SerResult;

final class CountHandler implements XmlCallback {
	final SerResult result;

	String count;

	CountHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("body".equals(name)) {
		}
	}

	@Override
	public void endElement(String name) {
		if ("body".equals(name))
			result.data = count;
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			if (value.equals("0")) {
				result.success = true;
			}
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("count".equals(name)) {
			// value is a String, so this resolves to String.valueOf(Object), which gives the same
			// text, or "null" when value is null.
			count = String.valueOf(value);
		}
	}
}
