/*
 * Holds configuration in public fields with setters: a URL and an open flag, several help and link
 * URLs, a payback string, lists of MoreInfo and TabList entries, two boolean show flags and an
 * integer showType. Setters assign their argument as given, and any field never set keeps its Java
 * default of null, false or 0.
 */
package com.weltetia.common.phonecharge;

import java.util.ArrayList;

public class QueryRscConfig {
	public String url;
	public boolean open;
	public String oilCardUrl;
	public String couponHelp;
	public String flowHelp;
	public String mobileHelpUrl;
	public String rechargeHelpUrl;
	public String gameHelpUrl;
	public String qqHelpUrl;
	public String payback;
	/**
	 * Stored by reference through the setters below, so later changes to the caller's list show up
	 * here.
	 */
	public ArrayList<MoreInfo> moreInfoList;
	public ArrayList<TabList> tabList;
	public boolean hfJdShowConfig;
	public boolean llJdShowConfig;
	public int showType;
	public void setMobileHelpUrl(String mobileHelpUrl) {
		this.mobileHelpUrl = mobileHelpUrl;
	}
	public void setFlowHelp(String flowHelp) {
		this.flowHelp = flowHelp;
	}
	public void setCouponHelp(String couponHelp) {
		this.couponHelp = couponHelp;
	}
	public void setRechargeHelpUrl(String rechargeHelpUrl) {
		this.rechargeHelpUrl = rechargeHelpUrl;
	}
	public void setQqHelpUrl(String qqHelpUrl) {
		this.qqHelpUrl = qqHelpUrl;
	}
	public void setGameHelpUrl(String gameHelpUrl) {
		this.gameHelpUrl = gameHelpUrl;
	}
	public void setPayback(String payback) {
		this.payback = payback;
	}
	public void setShowType(int showType) {
		this.showType = showType;
	}
	public void setOpen(boolean open) {
		this.open = open;
	}
	public void setOilCardUrl(String oilCardUrl) {
		this.oilCardUrl = oilCardUrl;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setHfJdShowConfig(boolean hfJdShowConfig) {
		this.hfJdShowConfig = hfJdShowConfig;
	}
	public void setLlJdShowConfig(boolean llJdShowConfig) {
		this.llJdShowConfig = llJdShowConfig;
	}

	public void setMoreInfoList(ArrayList<MoreInfo> moreInfoList) {
		this.moreInfoList = moreInfoList;
	}
	public void setTabList(ArrayList<TabList> tabList) {
		this.tabList = tabList;
	}
}
