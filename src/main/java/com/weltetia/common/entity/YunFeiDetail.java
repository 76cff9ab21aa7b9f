/*
 * Freight details for one vendor: fee strings, freight and SKU lists, remote-area fees and a
 * FreightDetail. The list getters and the text getters never return null to callers.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YunFeiDetail implements Serializable {
	public String yunfei;
	public String yunfeiJZD;
	public String yunfeiJSD;
	private List<YunFeiFreight> freights;
	private List<YunFeiShowSku> showSku;
	public String venderId;
	public String venderName;
	public String imageDomain;

	public double selfTotalFreight;
	public FreightDetail freightDetail;

	/**
	 * 偏远地区运费
	 */
	public String remoteYunfei;

	/**
	 * 偏远地区运费说明
	 */
	public String remoteYunfeiExplainMsg;

	/**
	 * 山西偏远地区运费
	 */
	public String sxRemoteYunfei;

	/**
	 * 山西偏远地区运费说明
	 */
	public String sxRemoteYunfeiExplainMsg;

	/**
	 * 山西运费详情
	 */
	public String sxYunfei;

	/**
	 * Creates and stores an empty list when none is set, so callers can add to the result
	 * directly. A null passed to the setter is replaced on the next get.
	 */
	public List<YunFeiFreight> getFreights() {
		if(freights == null) {
			freights = new ArrayList<YunFeiFreight>();
		}
		return freights;
	}

	public void setFreights(List<YunFeiFreight> freights) {
		this.freights = freights;
	}

	public List<YunFeiShowSku> getShowSku() {
		if(showSku == null) {
			showSku = new ArrayList<YunFeiShowSku>();
		}
		return showSku;
	}

	public void setShowSku(List<YunFeiShowSku> showSku) {
		this.showSku = showSku;
	}

	/**
	 * Both null and "" come back as "". The same rule holds for the yunfei getters below.
	 */
	public String getVenderId() {
		return TextUtils.isEmpty(venderId) ? "" : venderId;
	}

	public String getVenderName() {
		return TextUtils.isEmpty(venderName) ? "" : venderName;
	}

	public String getYunfei() {
		return TextUtils.isEmpty(yunfei) ? "" : yunfei;
	}

	public String getYunfeiJSD() {
		return TextUtils.isEmpty(yunfeiJSD) ? "" : yunfeiJSD;
	}

	public String getYunfeiJZD() {
		return TextUtils.isEmpty(yunfeiJZD) ? "" : yunfeiJZD;
	}

}
