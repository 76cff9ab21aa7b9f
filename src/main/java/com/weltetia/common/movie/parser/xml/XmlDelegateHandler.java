/*
 * Adapts SAX parsing events to an XmlCallback. Starts and ends are forwarded by local name, and
 * text is forwarded paired with the name of the most recently started element.
 */
package com.weltetia.common.movie.parser.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX 接口实现, 将解析事件转发给 XmlCallback
 * 
 * see XmlCallback
 */
public final class XmlDelegateHandler extends DefaultHandler {
	private String tag;
	/**
	 * Must be set before parsing starts, since every event is forwarded to it.
	 */
	private XmlCallback listener;

	public final void setListener(final XmlCallback callback) {
		this.listener = callback;
	}

	/**
	 *startElement后的处理
	 */
	@Override
	public final void characters(final char[] ch, final int start,
			final int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one text node into several calls, and whitespace between elements also
		// arrives here. Each piece is reported under the last started tag, because tag is not
		// cleared on end.
		String str = new String(ch, start, length);
		listener.onValue(tag, str);
	}

	/**
	 *the end of an element 
	 */
	@Override
	public final void endElement(final String uri, final String localName,
			final String name) throws SAXException {
		super.endElement(uri, localName, name);
		listener.endElement(localName);
	}

	/**
	 * new  element has been detected
	 */
	@Override
	public final void startElement(final String uri, final String localName, 
			final String name, final Attributes attributes)	throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Remembered so that later characters calls can name the element their text belongs to.
		tag = localName;
		listener.onStartElement(tag);
	}
}
