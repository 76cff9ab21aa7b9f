/*
 * Turns an XML reply into a SerResult<String>: errCode sets code, and success when it is "0", memo
 * is copied, and the content value is held in a field until body closes and then becomes
 * result.data. A later content value overwrites an earlier one.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SerResult;

final class ContentHandler implements XmlCallback {
	final SerResult result;

	String content;

	ContentHandler(SerResult result) {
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
			result.data = content;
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
		else if ("content".equals(name)) {
			content = value;
		}
	}
}
