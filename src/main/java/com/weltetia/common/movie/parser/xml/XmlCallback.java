/*
 * Receives element starts, element ends and text values from an XML parse.
 */
package com.weltetia.common.movie.parser.xml;

/**
 * XML 解析回调接口，由 XmlDelegateHandler 调用
 */
public interface XmlCallback {

	void onStartElement(String tag);

	void endElement(String tag);

	void onValue(String tag, String value);
}
