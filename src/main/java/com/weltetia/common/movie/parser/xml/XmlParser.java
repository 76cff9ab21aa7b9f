/*
 * Parses an XML string synchronously with a namespace-aware SAX parser, delivering all events to
 * the given handler before returning.
 */
package com.weltetia.common.movie.parser.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * xml解析，使用SAXParserFactory.newInstance()创建解析器
 */
public final class XmlParser {
	public static void parse2(final String resultStr,
			final DefaultHandler xmlHandler) throws Exception {
		// getBytes encodes the string with the platform's default charset before parsing.
		InputStream stream = new ByteArrayInputStream(resultStr.getBytes());
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// Android's parser reports local names by default; the JDK's (the host here) only when namespace-aware
		parserFactory.setNamespaceAware(true);
		// 禁止解析外部实体
		try {
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// Parsers that reject these features throw here; the failure is ignored and parsing
			// continues with their defaults.
			e.getMessage();
		}
		SAXParser saxParser = parserFactory.newSAXParser();
		// Any parse error reaches the caller as an exception.
		saxParser.parse(stream, xmlHandler);
	}

}
