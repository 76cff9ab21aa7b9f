/*
 * Turns the virtual-order JSON string into a bean tree through JDJSON: an order type, one redirect
 * protocol and a list of ware infos, each holding display messages.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSON;

import java.io.Serializable;
import java.util.List;

/**
 * 虚拟订单（充值、机票、彩票等）在订单列表中的信息，由订单 JSON 中的 virtualOrderInfo 字符串解析。
 */
public class VirtualOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String virtualOrderType;
	public RedirectProtocol redirectProtocol;
	public List<VirtualWareInfo> wareInfos;

	/**
	 * 空串或无法解析时返回 null。
	 */
	public static VirtualOrderInfo parse(String json) {
		if (json == null || json.length() == 0) {
			return null;
		}
		// Any runtime exception from malformed input is swallowed, so callers only need a null
		// check.
		try {
			return JDJSON.parseObject(json, VirtualOrderInfo.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * type 为 "M" 时打开 url，为 "Native" 时按 param（JSON 字符串）打开原生页。
	 */
	public static class RedirectProtocol implements Serializable {
		private static final long serialVersionUID = 1L;
		public String type;
		public String url;
		public String param;
	}

	public static class VirtualWareInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public List<VirtualOrderMessage> messages;
	}

	/**
	 * 一行展示信息，显示为 "name:msg"。
	 */
	public static class VirtualOrderMessage implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String msg;
	}
}
