/*
 * Holds the shake-screen skin settings as a serializable bean that the constructor fills from a
 * JSON object. Each string getter turns a missing or empty value into "", so callers can use the
 * result without a null check. The two Integer fields are kept as parsed and can be null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

public class ShakeSkinData implements Serializable {

	/**
	 * 摇一摇皮肤实体
	 */
	private static final long serialVersionUID = -7409393307153955168L;
	private String iconTitle;
	private String icon;
	private String background;
	private String shakeLogo;
	private String ad;
	private String times;
	private String rule;
	/**
	 * Stays null when the JSON has no "displayRule" key; its getter applies no default.
	 */
	private Integer displayRule;
	private Integer displayRanking;
	private String rankingUrl;
	private String popupBackground;
	private String closeButtond;
	private String popupInnerAn;
	private String popupEdgeAn;
	private String url;
	
	public ShakeSkinData() {
		
	}
	
	/**
	 * Copies each JSON key into the field of the same name through its setter, except
	 * "closeButton", which fills closeButtond. A key that is absent leaves the field null, and the
	 * getter then reports it as "".
	 */
	public ShakeSkinData(JSONObjectProxy itemInfo) {
		setIconTitle(itemInfo.getStringOrNull("iconTitle"));
		setIcon(itemInfo.getStringOrNull("icon"));
		setBackground(itemInfo.getStringOrNull("background"));
		setShakeLogo(itemInfo.getStringOrNull("shakeLogo"));
		setAd(itemInfo.getStringOrNull("ad"));
		setTimes(itemInfo.getStringOrNull("times"));
		setRule(itemInfo.getStringOrNull("rule"));
		// getIntOrNull keeps absence as null instead of using 0, so callers can tell an unset rule
		// from a zero rule.
		setDisplayRule(itemInfo.getIntOrNull("displayRule"));
		setDisplayRanking(itemInfo.getIntOrNull("displayRanking"));
		setRankingUrl(itemInfo.getStringOrNull("rankingUrl"));
		setPopupBackground(itemInfo.getStringOrNull("popupBackground"));
		setCloseButtond(itemInfo.getStringOrNull("closeButton"));
		setPopupEdgeAn(itemInfo.getStringOrNull("popupEdgeAn"));
		setPopupInnerAn(itemInfo.getStringOrNull("popupInnerAn"));
		setUrl(itemInfo.getStringOrNull("url"));		
	}
	
	public String getIconTitle() {
		// Setters store the raw value, including null, and this getter applies the default on
		// read: null and "" both come back as "", and any other text comes back as is.
		return TextUtils.isEmpty(iconTitle) ? "" : iconTitle;
	}
	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}
	public String getIcon() {
		return TextUtils.isEmpty(icon) ? "" : icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getBackground() {
		return TextUtils.isEmpty(background) ? "" : background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getShakeLogo() {
		return TextUtils.isEmpty(shakeLogo) ? "" : shakeLogo;
	}
	public void setShakeLogo(String shakeLogo) {
		this.shakeLogo = shakeLogo;
	}
	public String getAd() {
		return TextUtils.isEmpty(ad) ? "" : ad;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	public String getTimes() {
		return TextUtils.isEmpty(times) ? "" : times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public String getRule() {
		return TextUtils.isEmpty(rule) ? "" : rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	/**
	 * Can return null, so a caller that unboxes it to int would throw a NullPointerException when
	 * the key was missing.
	 */
	public Integer getDisplayRule() {
		return displayRule;
	}
	public void setDisplayRule(Integer displayRule) {
		this.displayRule = displayRule;
	}
	public Integer getDisplayRanking() {
		return displayRanking;
	}
	public void setDisplayRanking(Integer displayRanking) {
		this.displayRanking = displayRanking;
	}
	public String getRankingUrl() {
		return TextUtils.isEmpty(rankingUrl) ? "" : rankingUrl;
	}
	public void setRankingUrl(String rankingUrl) {
		this.rankingUrl = rankingUrl;
	}
	public String getPopupBackground() {
		return TextUtils.isEmpty(popupBackground) ? "" : popupBackground;
	}
	public void setPopupBackground(String popupBackground) {
		this.popupBackground = popupBackground;
	}
	public String getCloseButtond() {
		return TextUtils.isEmpty(closeButtond) ? "" : closeButtond;
	}
	public void setCloseButtond(String closeButtond) {
		this.closeButtond = closeButtond;
	}
	public String getPopupInnerAn() {
		return TextUtils.isEmpty(popupInnerAn) ? "" : popupInnerAn;
	}
	public void setPopupInnerAn(String popupInnerAn) {
		this.popupInnerAn = popupInnerAn;
	}
	public String getPopupEdgeAn() {
		return TextUtils.isEmpty(popupEdgeAn) ? "" : popupEdgeAn;
	}
	public void setPopupEdgeAn(String popupEdgeAn) {
		this.popupEdgeAn = popupEdgeAn;
	}
	public String getUrl() {
		return TextUtils.isEmpty(url) ? "" : url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
